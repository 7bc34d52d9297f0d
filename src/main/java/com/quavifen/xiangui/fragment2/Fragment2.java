/*
 * Shows the circles page: a banner loaded from the network, a grid of popular circles, a paged
 * grid of newest circles, and header buttons that open other screens. onCreateView binds the views
 * and runs init, which starts up to three independent requests whose callbacks fill the banner and
 * the two grids. Scrolling svMain to the bottom requests the next newest-circles page, and a pull
 * on refreshMain resets paging and reruns init, so both paths share page, isEnd and mNewList. An
 * EventBus subscription sets isRefresh, which decides whether onResume reloads.
 */
package com.quavifen.xiangui.fragment2;

import adapter.Fragment2NewAdapter;
import adapter.Fragment2PopAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.quavifen.xiangui.operation.GetListBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiBanner;
import dao.ApiDao.ApiFirecircle;
import dao.ApiDao.ApiNewcircle;
import dao.MessageEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import open.tbs.WebCoreAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sample.NetworkImageHolderView;

import tool.ToastUtil;

import view.CircleGridView;
import view.ScrollBottomScrollView;

/**
 * 主页-圈子Fragment
 */

public class Fragment2 extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by unbind in onDestroyView.
     */
    @Bind(R.id.banner_fragment2)
    ConvenientBanner bannerFragment2;
    @Bind(R.id.grideview_popular_circle)
    CircleGridView grideviewPopularCircle;
    @Bind(R.id.grideview_new_circle)
    CircleGridView grideviewNewCircle;
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.refresh_main)
    PtrClassicFrameLayout refreshMain;
    @Bind(R.id.tv_opinion_1)
    TextView tvOpinion1;
    @Bind(R.id.tv_opinion_2)
    TextView tvOpinion2;
    @Bind(R.id.sv_main)
    ScrollBottomScrollView svMain;

    /**
     * Click handlers index mPopList and mNewList by grid position, so each list must hold the same
     * entries its adapter displays.
     */
    private Fragment2PopAdapter mPopAdapter;
    private Fragment2NewAdapter mNewAdapter = null;
    private List<ApiNewcircle.DataBean> mNewList;
    private List<ApiFirecircle.DataBean> mPopList;
    /**
     * page is the last newest-circles page requested, starting at 1 with pagesize items per page.
     * isEnd is copied from each newest-circles response and stops further page requests once it is
     * true.
     */
    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;
    /**
     * isRefresh starts true, so the first onResume runs init. After that, only an event of type
     * 3001 sets it again, and type 3002 clears it.
     */
    private Boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, while the registration lasts
        // until onDestroy. EventBus throws if the same subscriber is registered twice, which is
        // why the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fragment2_layout, null);
        ButterKnife.bind(this, view);

        // initTopView and init need the fields bound just above. initRefresh only installs the
        // pull handler.
        initTopView();
        init();
        initRefresh();

        return view;
    }

    /**
     * 初始化圈子
     */
    private void init() {
        // The three loaders each start their own request and fill their part of the screen in
        // whatever order the responses arrive. initLoad is called again on every init.
        initBannerView();//banner初始化
        initPopularCircleView();//热门圈子
        initNewCircleView(page, pagesize);//最新圈子
        initLoad();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Each pull runs an AsyncRefresh, which resets paging, reruns init on the UI thread and
        // closes the indicator after about half a second.
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new AsyncRefresh().execute();
            }
        });
    }

    /**
     * 滑动加载
     */
    private void initLoad() {
        svMain.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Example: with page 1 shown, reaching the bottom sets page to 2, and that
                // response is appended to mNewList. Once a response has isend true,
                // initNewCircleView sends no further request.
                page += 1;
                initNewCircleView(page, pagesize);
            }
        });
    }

    /**
     * 初始化顶部布局
     */
    private void initTopView() {
        /**=====自定义字体库=====**/
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("圈子");
        pubLeft.setTypeface(iconfont);
        pubRight.setTypeface(iconfont);
        pubLeft.setTextSize(24);
        pubRight.setTextSize(24);
    }


    /**
     * 最新圈子初始化
     */
    private void initNewCircleView(final int mPage, int mPageSize) {
        // isEnd stays true until AsyncRefresh sets it back to false.
        if (!isEnd) {
            new GetListBean(getActivity()).ApiCircleNewcircle(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String s, Object bean) {
                    Logger.d(s);
                    final ApiNewcircle mBean = (ApiNewcircle) bean;
                    isEnd = mBean.getIsend();
                    if (mBean.getErrcode() == 0 & mBean.getData() != null) {
                        // This reads mPage, the page this response was requested for. Page 1, or a
                        // page arriving before any list exists, creates a new adapter, and later
                        // pages append to the list created for page 1.
                        if (mPage == 1 || mNewList == null) {
                            mNewList = mBean.getData();
                            mNewAdapter = new Fragment2NewAdapter(getActivity(), mNewList);
                        } else {
                            mNewList.addAll(mBean.getData());
                            mNewAdapter.notifyDataSetChanged();
                        }
                        // The response can arrive after onDestroyView has set the grid to null.
                        // The list is still updated above, but nothing is attached.
                        if (grideviewNewCircle == null) {
                            return;
                        }
                        //设置适配器
                        if (mNewAdapter != null) {
                            // The adapter is attached again after every successful page. The
                            // listener below reads mNewList at click time, so it also sees
                            // appended items.
                            grideviewNewCircle.setAdapter(mNewAdapter);
                        }

                        grideviewNewCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent mIntent = new Intent(getActivity(), CircleMainActivity.class);
                                mIntent.putExtra("id", mNewList.get(position).getId());
                                startActivity(mIntent);
                            }
                        });
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    Logger.e(e.toString());
                }
            }, mPage, mPageSize);
        }

    }

    /**
     * 热门圈子初始化
     */
    private void initPopularCircleView() {
        // Each successful response replaces the popular list and its adapter. This grid is not
        // paged.
        new GetListBean(getActivity()).ApiCircleFirecircle(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiFirecircle mBean = (ApiFirecircle) bean;
                if (mBean.getErrcode() == 0) {
                    mPopList = mBean.getData();
                    mPopAdapter = new Fragment2PopAdapter(getActivity(), mPopList);
                    //设置适配器
                    grideviewPopularCircle.setAdapter(mPopAdapter);
                    grideviewPopularCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent mIntent = new Intent(getActivity(), CircleMainActivity.class);
                            mIntent.putExtra("id", mPopList.get(position).getId());
                            startActivity(mIntent);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        });
    }

    /**
     * 横幅初始化:从网络加载数据
     */
    private void initBannerView() {
        // The tag lets onDestroy cancel this request. act=list and position=1 are sent as form
        // parameters.
        PostRequest mPostRequest = OkGo.post(Urls.Action("api_banner")).tag(this)
                .params("act", "list")
                .params("position", 1);

        mPostRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(getActivity(), e.toString());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.d(s);
                // Gson maps the response body onto ApiBanner. With errcode 0 the banner is filled;
                // any other value shows the response's message as a toast.
                ApiBanner bean = new Gson().fromJson(s, ApiBanner.class);
                if (bean.getErrcode() == 0) {
                    initBannerData(bean);
                } else {
                    ToastUtil.show(getActivity(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 加载banner
     */
    private void initBannerData(final ApiBanner bean) {
        //重新设置轮播时间
        try {
            // startTurning sets auto-advance to every 4000 ms. The null check covers a response
            // that arrives after onDestroyView, and any exception from the call is only logged.
            if (bannerFragment2 != null) {
                bannerFragment2.startTurning(4000);
            }
        } catch (Exception ex) {
            Logger.i(ex.toString());
        }

        //填充数据
        List<String> mList = new ArrayList<>();
        // Image addresses are built in the same order as bean.getData(), so banner page n and data
        // entry n match for the click handler below.
        for (ApiBanner.DataBean mDate : bean.getData()) {
            mList.add("http://www.image-host.example/app/" + mDate.getPic());
        }
        if (mList != null) {
            // An empty list leaves the banner untouched. setPages creates a NetworkImageHolderView
            // per page, and the two drawables are the indicator's dot images.
            if (mList.size() > 0 && bannerFragment2 != null) {
                bannerFragment2.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, mList)
                        .setPageIndicator(new int[]{R.drawable.fragment1_banner_shape_select, R.drawable.fragment1_banner_shape_unselect})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//翻页指示器
                //点击页面
                bannerFragment2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The captured bean is read at click time, so the clicked page opens its
                        // own entry's url through WebCoreAction.
                        String Url = bean.getData().get(position).getUrl();
                        Logger.d(Url);
                        new WebCoreAction(getActivity(), Url);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which is why later callbacks and AsyncRefresh
        // check the views they touch.
        ButterKnife.unbind(this);
    }

    /**
     * The view binder also wires these ids to this method, and each id selects one screen to open.
     */
    @OnClick({R.id.pub_left, R.id.pub_right, R.id.tv_opinion_1, R.id.tv_opinion_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left: //我的圈子
                // The static MainFragmentActivity.data is read at click time. The -1000 branch
                // also finishes the host activity after starting the login screen.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), MyCircleActivity.class));
                }
                break;
            case R.id.pub_right: //搜索
                startActivity(new Intent(getActivity(), CircleSelectActivity.class));
                break;
            case R.id.tv_opinion_1: //发起意见反馈
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            // Both feedback entries open the same screen.
            case R.id.tv_opinion_2: //发起意见反馈
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            default:
                break;
        }
    }

    //刷新线程
    class AsyncRefresh extends AsyncTask<String, String, String> {

        /**
         * This method runs on a worker thread, so the reset and init are passed to the UI thread
         * through a separate thread and runOnUiThread. The task itself only waits 500 ms, and
         * onPostExecute then closes the indicator whether or not the requests have finished.
         */
        @Override
        protected String doInBackground(String... params) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resetting isEnd and page before init makes initNewCircleView request
                            // page 1, which builds a new list and adapter instead of appending.
                            isEnd = false;
                            page = 1;
                            init();
                        }
                    });
                }
            }).start();

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // refreshMain is null if the view was destroyed during the 500 ms wait.
            if (refreshMain != null) {
                refreshMain.refreshComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only types 3001 and 3002 change isRefresh, and other types are ignored. Delivery on the
        // main thread keeps this in step with onResume.
        if (3002 == messageEvent.getType()) {
            isRefresh = false;
        } else if (3001 == messageEvent.getType()) {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isRefresh is cleared right after init, so later resumes do nothing until another 3001
        // event arrives.
        if (isRefresh) {
            init();
            isRefresh = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTag cancels only the pending OkGo requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        // This pairs with the guarded register in onCreateView, which may have run several times
        // for this one registration.
        EventBus.getDefault().unregister(this);
    }
}
