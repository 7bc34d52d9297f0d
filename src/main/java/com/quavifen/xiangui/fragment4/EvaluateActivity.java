/*
 * Shows the evaluation list screen. onCreate inflates the layout, binds the views through
 * ButterKnife, then styles the header and fills the list view. Clicks on the header's left view
 * close the screen, and clicks on btn_click open EvaluateAddActivity.
 */
package com.quavifen.xiangui.fragment4;

import adapter.EvaluateAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_item)
    ListView lvItem;
    private List<Object> mList;
    private EvaluateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Binding must follow setContentView, since the views are found in the inflated layout. It
        // must also come before initTopView and initView, which dereference the bound fields.
        ButterKnife.bind(this);

        initTopView();
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        // The list holds two Integer zeros, so the adapter receives a list of size two; what each
        // row shows is up to EvaluateAdapter.
        mList.add(0);
        mList.add(0);
        mAdapter=new EvaluateAdapter(this, mList);
        lvItem.setAdapter(mAdapter);
    }

    private void initTopView() {
        // The typeface is loaded from the app assets on every call and applied only to pubLeft,
        // whose size of 18 is in scaled pixels.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("评价详情");
        pubLeft.setTypeface(mTypeface);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                startActivity(new Intent(this,EvaluateAddActivity.class));
                break;
        }
    }
}
