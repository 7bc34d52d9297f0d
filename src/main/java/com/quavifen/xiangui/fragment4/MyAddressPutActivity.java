/*
 * Lists one kind of saved address. An AddressAdapter created with TYPE 0 feeds the ListView, an
 * overlay empty view appears when the adapter has no rows, and onRestart asks the adapter to load
 * its data again so entries added elsewhere appear on return. The add button opens
 * AddressAddActivity with the same TYPE, so the list and the add screen work on the same address
 * kind.
 */
package com.quavifen.xiangui.fragment4;

import adapter.AddressAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

public class MyAddressPutActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * The same value goes to the adapter and to the add screen's "type" extra;
     * MyAddressSendActivity uses 1 for its list.
     */
    private static final int TYPE = 0;

    private AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_put);
        ButterKnife.bind(this);

        initTopView();

        initView();
    }

    private void initView() {
        mAdapter = new AddressAdapter(this, TYPE);
        // Inflated with no parent and hidden until the ListView decides it is needed.
        View empty=View.inflate(this,R.layout.empty_layout,null);
        empty.setVisibility(View.GONE);
        // addContentView lays the empty view over the whole window next to the existing layout,
        // because it has no place inside activity_my_address_put.
        addContentView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The ListView then shows the empty view and hides itself whenever the adapter reports
        // zero items, and switches back once rows exist.
        listview.setEmptyView(empty);
        listview.setAdapter(mAdapter);
    }

    private void initTopView() {
        Typeface typeface=Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("收货地址");
        pubLeft.setTypeface(typeface);pubLeft.setTextSize(18);
    }

    /**
     * 返回本页时重新加载地址列表
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // mAdapter is always set in onCreate before any restart can happen, so it is never null
        // here.
        mAdapter.getData();
    }

    @OnClick({R.id.pub_left, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = new Intent(this, AddressAddActivity.class);
                intent.putExtra("type", TYPE);
                // Both extras are read from this intent by the add screen; "alter" is 0 on this
                // path.
                intent.putExtra("alter", 0);
                startActivity(intent);
                break;
        }
    }
}
