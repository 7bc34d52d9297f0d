/*
 * Two-level picker for circle categories. On start it requests the top-level categories with
 * parent id 0, shows them in lvType1, highlights the first one and loads its children into
 * lvType2. Tapping a parent reloads the child list for that parent. Tapping a child opens
 * CircleActivity with that child's id as indclass. Both levels use the same ApiCircleCircleclass
 * request and differ only in the parent id passed, while mSeedId ties the child list to the latest
 * parent requested.
 */
package com.quavifen.xiangui.fragment2;

import adapter.ChildAdapter;
import adapter.FatherAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiCircleCircleclass;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能说明：圈子选择列表
 */

public class CircleSelectActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_type1)
    ListView lvType1;
    @Bind(R.id.lv_type2)
    ListView lvType2;
    private FatherAdapter mAdapter1;
    private ChildAdapter mAdapter2;
    private List<ApiCircleCircleclass.DataBean> item_type1;
    private List<ApiCircleCircleclass.DataBean> item_type2;
    /**
     * Parent id of the most recent child request. Replies for any other id are dropped.
     */
    private int mSeedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_select);
        ButterKnife.bind(this);

        initTopView();
        initDefualt();
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("圈子");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    private void initDefualt() {
        // Parent id 0 requests the top level. The adapter and click listener are built only in the
        // reply, so lvType1 stays empty until it arrives, and it stays empty if errcode is not 0.
        new GetListBean(CircleSelectActivity.this).ApiCircleCircleclass(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiCircleCircleclass mBean = (ApiCircleCircleclass) bean;
                if (mBean.getErrcode() == 0) {
                    item_type1 = mBean.getData();
                    mAdapter1 = new FatherAdapter(getApplicationContext(), item_type1);
                    // Highlights row 0 to match the child list that is loaded for item 0 just
                    // below.
                    mAdapter1.setSelectedPosition(0);
                    lvType1.setAdapter(mAdapter1);
                    lvType1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int pid = item_type1.get(position).getId();
                            initSeed(pid);
                            // The highlight moves at once, before the children arrive.
                            // notifyDataSetChanged redraws the rows so the old highlight clears.
                            mAdapter1.setSelectedPosition(position);
                            mAdapter1.notifyDataSetChanged();
                        }
                    });
                    int pid = item_type1.get(0).getId();
                    initSeed(pid);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        }, 0);
    }

    private void initSeed(final int id) {
        // Recorded before the request goes out, so any later call overwrites it before this reply
        // returns.
        mSeedId = id;
        new GetListBean(CircleSelectActivity.this).ApiCircleCircleclass(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiCircleCircleclass mBean = (ApiCircleCircleclass) bean;
                // Drops stale replies. For example, tap parent 5 and then parent 7 before 5's
                // reply comes back: mSeedId is now 7, so the reply for 5 returns here and cannot
                // replace 7's children.
                if (id != mSeedId) {
                    return;
                }
                if (mBean.getErrcode() == 0) {
                    item_type2 = mBean.getData();
                    mAdapter2 = new ChildAdapter(getApplicationContext(), item_type2);
                    lvType2.setAdapter(mAdapter2);
                    lvType2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // item_type2 is replaced together with the adapter, so position
                            // indexes the list currently shown.
                            int indclass = item_type2.get(position).getId();

                            Intent mIntent = new Intent(getApplicationContext(), CircleActivity.class);
                            mIntent.putExtra("indclass", indclass);
                            startActivity(mIntent);
                        }
                    });
                } else {
                    // A non-zero errcode clears the child list instead of leaving the previous
                    // parent's children on screen.
                    lvType2.setAdapter(null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        }, id);
    }

    @OnClick(R.id.pub_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
