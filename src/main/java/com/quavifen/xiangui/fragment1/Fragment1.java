/*
 * Builds the home tab. A pull-to-refresh ListView is paged by Fragment1LvAdapter, under a
 * separately inflated header holding an auto-turning banner, a five-column function grid, a
 * horizontal list and two feedback links. onCreateView binds the views and calls initLV, which
 * rebuilds the header, adapter and listeners. onResume calls initLV again while isRefresh is true.
 * EventBus messages 3001 and 3002 set and clear that flag. onDestroy cancels network requests and
 * unregisters from EventBus.
 */
package com.quavifen.xiangui.fragment1;

import adapter.Fragment1FunctionAdapter;
import adapter.Fragment1GroundAdapter;
import adapter.Fragment1LvAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.lzy.okgo.OkGo;

import dao.ApiDao.ApiBanner;
import dao.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import open.tbs.WebCoreAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sample.NetworkImageHolderView;

public class Fragment1 extends Fragment {
    @Bind(R.id.fragment1_edit)
    EditText fragment1Edit;
    @Bind(R.id.fragment1_more_tv)
    TextView fragment1MoreTv;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.sf)
    SwipeRefreshLayout sf;
    @Bind(R.id.fragment1_lv)
    ListView fragment1Lv;
    /**
     * The list header layout. Its child views are found with findViewById because they are not
     * part of the bound layout.
     */
    private View view1;
    private Fragment1LvAdapter mAdapter;
    private ConvenientBanner headConvenient;
    private Fragment1FunctionAdapter functionAdapter;
    private Fragment1GroundAdapter groundAdapter;
    /**
     * Starts true, so the first onResume after onCreateView runs initLV a second time and then
     * clears the flag.
     */
    private Boolean isRefresh = true;
    /**
     * Banner records from the last successful response. A banner click indexes this list to find
     * the target URL.
     */
    private List<ApiBanner.DataBean> statuBean = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, and onCreateView can run again
        // while this fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册事件
        }
        View view = inflater.inflate(R.layout.fragment1_layout, null);
        view1 = inflater.inflate(R.layout.fragment1_lv_head_layout, null);
        ButterKnife.bind(this, view);
        initLV();
        return view;
    }

    /**
     * 接收列表刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any other event type leaves the flag unchanged.
        if (3002 == messageEvent.getType()) {//不再刷新列表
            isRefresh = false;
        } else if (3001 == messageEvent.getType()) {//再次刷新列表
            isRefresh = true;
        }
    }


    private void initLV() {
        initTopview();
        initHeadView();
        sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden on the next line, without waiting for getNetData to
                // finish.
                mAdapter.getNetData(0);
                sf.setRefreshing(false);
            }
        });
        sf.setColorSchemeResources(R.color.colorPrimary);
        // Removing before adding keeps a single copy of the header across repeated initLV calls.
        fragment1Lv.removeHeaderView(view1);
        fragment1Lv.addHeaderView(view1);
        // Each initLV call creates a new adapter, which replaces the previous one along with its
        // loaded rows.
        mAdapter = new Fragment1LvAdapter(getActivity());
        mAdapter.setListener(new Fragment1LvAdapter.OnDataGetFinishListener() {
            @Override
            public void onDataGet(boolean isEnd, String status) {
            }
        });
        fragment1Lv.setAdapter(mAdapter);

        fragment1Lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int last = fragment1Lv.getLastVisiblePosition();
                //列表到底自动加载更多
                if (last == totalItemCount - 2) {
                    mAdapter.getNetData(1);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initTopview() {
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        fragment1MoreTv.setTypeface(iconfont);
        fragment1MoreTv.setTextSize(24);
    }

    /**
     * URLs shown by the banner. The list is cleared and refilled in place, not reassigned, so the
     * list given to setPages is the one that changes before notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();

    private void initHeadView() {
        HomePageData dataMode = new HomePageData();
        dataMode.getBannerData(0, new HomePageData.OnConnectFinishListener<ApiBanner>() {
            @Override
            public void onSuccess(ApiBanner statu) {
                int errorCode = statu.getErrcode();
                // On a nonzero errcode or a failure the banner keeps its current pages.
                if (errorCode == 0 && mList != null) {
                    statuBean = statu.getData();
                    mList.clear();
                    for (ApiBanner.DataBean mDate : statu.getData()) {
                        // Entries are added in the same order as statuBean, so banner position i
                        // maps to statuBean element i.
                        mList.add("http://www.shop-host.example/files/" + mDate.getPic());
                    }
                    headConvenient.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
        headConvenient = (ConvenientBanner) view1.findViewById(R.id.head_convenient);
        headConvenient.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mList)
                //设置指示器是否可见
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.fragment1_banner_shape_unselect, R.drawable.fragment1_banner_shape_select})
                .startTurning(2000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);//允许手动切换
        headConvenient.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = statuBean.get(position).getUrl();
                new WebCoreAction(getActivity(), url);
            }
        });
        RecyclerView functionRecyclerView = (RecyclerView) view1.findViewById(R.id.head_function_recyclerview);
        // Lays out the function entries five per row.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 5);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        functionRecyclerView.setLayoutManager(glm);
        functionAdapter = new Fragment1FunctionAdapter(getActivity());
        functionRecyclerView.setAdapter(functionAdapter);
        RecyclerView groundRecyclerView = (RecyclerView) view1.findViewById(R.id.head_ground_recyclerview);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        groundRecyclerView.setLayoutManager(ll);
        groundAdapter = new Fragment1GroundAdapter(getActivity());
        groundRecyclerView.setAdapter(groundAdapter);
        TextView advice1 = (TextView) view1.findViewById(R.id.fragment1_advice_tv1);
        TextView advice2 = (TextView) view1.findViewById(R.id.fragment1_advice_tv2);
        advice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(intent);
            }
        });
        // Both feedback links open the same OpinionActivity.
        advice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fragment1_edit, R.id.fragment1_more_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment1_edit:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.fragment1_more_tv:
                startActivity(new Intent(getActivity(), ClassifyActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list and header only when a 3001 event, or the initial value, has armed the
        // flag. The rebuild runs once, then the flag is cleared.
        if (isRefresh) {//true则刷新
            initLV();
            isRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every request on the shared OkGo instance, including ones this fragment
        // did not start.
        OkGo.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
    }

}
