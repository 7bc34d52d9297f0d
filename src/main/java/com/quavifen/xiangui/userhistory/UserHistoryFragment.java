/*
 * Shows one paged list of a user's entries, in the category chosen by the type argument 0 to 3.
 * onCreateView binds the views, reads userid and type, requests the first page for that type, and
 * installs a scroll listener. That listener asks for the next page whenever scrolling stops with
 * the last row visible. Each type keeps its own page counter, end flag, data list and adapter.
 * Type 0 calls the news-list request; types 1 to 3 share the list request and pass the type
 * through. One loading flag allows a single pending request, and each success either installs a
 * new adapter for page 1 or appends and refreshes.
 */
package com.quavifen.xiangui.userhistory;

import adapter.UserHistoryAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiUsershop;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class UserHistoryFragment extends Fragment {
    /**
     * Per-type adapters; an instance uses only the one matching its type.
     */
    private UserHistoryAdapter mAdapter1, mAdapter2, mAdapter3;
    private int type = 0;
    private int UserID;
    /**
     * Rows asked for per request.
     */
    private int pagesize = 10;
    /**
     * Next page to request for each type, starting at 1; it advances only after a successful
     * response, so a failed page is asked for again.
     */
    private int page0 = 1, page1 = 1, page2 = 1, page3 = 1;
    /**
     * Set from the server's isend value; once true, the matching getter logs and sends no request.
     */
    private Boolean isend0 = false, isend1 = false, isend2 = false, isend3 = false;
    /**
     * True while a page request is pending.
     */
    private boolean loading = false;
    /**
     * Null until page 1 arrives; later pages are appended into the same list the adapter already
     * holds.
     */
    private List<ApiUsershop.DataBean> data0 = null, data1 = null, data2 = null, data3 = null;
    private UserHistoryAdapter mAdapter0 = null;

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.empty_view)
    TextView emptyView;

    /**
     * A public no-argument constructor lets the system recreate the fragment; state travels in the
     * arguments instead.
     */
    public UserHistoryFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pub_listview, null);
        ButterKnife.bind(this, view);
        lv.setFocusable(false);

        // Runs after binding because it sets the adapter and scroll listener on lv.
        Init();

        return view;
    }

    private void Init() {
        // Arguments come from newInstance; without them nothing loads and lv gets neither adapter
        // nor scroll listener.
        Bundle bundle = getArguments();
        if (bundle != null) {
            UserID = bundle.getInt("userid", 0);
            type = bundle.getInt("type", 0);
            Logger.d("载入type>>>" + type);
            initGetDataBean(type);
            initPageLoad();
        } else {
            Logger.e("ERROR:异常错误");
        }
    }

    private void initGetDataBean(int type) {
        Logger.d("获取数据type>>>" + type);
        switch (type) {
            case 0:
                getBeanZXFB();
                // A value above 1 means this instance already filled mAdapter0 earlier, so it is
                // reattached to the newly bound list while the call above asks for the next page.
                if (page0 > 1)
                    lv.setAdapter(mAdapter0);
                break;
            case 1:
                getBeanWP();
                if (page1 > 1)
                    lv.setAdapter(mAdapter1);
                break;
            case 2:
                getBeanFW();
                if (page2 > 1)
                    lv.setAdapter(mAdapter2);
                break;
            case 3:
                getBeanXQ();
                if (page3 > 1)
                    lv.setAdapter(mAdapter3);
                break;
            // A type outside 0 to 3 shows a toast and loads nothing.
            default:
                ToastUtil.show(getActivity(), "数据请求异常>>>type=" + type);
                break;
        }
    }

    /**
     * 最新发布
     */
    private void getBeanZXFB() {
        // A call while a request is pending is dropped, not queued.
        if (loading)
            return;
        if (!isend0) {
            loading = true;
            new GetListBean(getActivity()).ApiUsershopNewslist(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String s, Object bean) {
                    loading = false;
                    ApiUsershop mBean = (ApiUsershop) bean;
                    if (mBean.getErrcode() == 0) {
                        // Only the exact string "true" ends paging; any other value, e.g. "false",
                        // leaves more pages to load.
                        isend0 = mBean.getIsend().equals("true");
                        // Page 1 builds the adapter over the returned list; later pages append to
                        // that list, so notifying the adapter is enough.
                        if (page0 == 1) {
                            data0 = mBean.getData();
                            mAdapter0 = new UserHistoryAdapter(getActivity(), type, data0);
                            // lv is null after onDestroyView unbinds; the adapter is still kept
                            // for reattaching later.
                            if (lv != null)
                                lv.setAdapter(mAdapter0);
                        } else {
                            data0.addAll(mBean.getData());
                            mAdapter0.notifyDataSetChanged();
                        }
                        // After pages 1 and 2 succeed, page0 is 3.
                        page0++;
                    } else {
                        // Nonzero errcode: the page does not advance and the empty text is set as
                        // the list's empty view.
                        Logger.d(mBean.getMessage());
                        if (lv != null)
                            lv.setEmptyView(emptyView);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Clearing the flag on error lets a later idle scroll retry the same page.
                    loading = false;
                    ToastUtil.show(getActivity(), e.getMessage());
                }
            }, UserID, page0, pagesize);
        } else
            Logger.d("getBeanZXFB>>>加载完毕");
    }

    /**
     * 物品
     */
    private void getBeanWP() {
        if (loading)
            return;
        if (!isend1) {
            loading = true;
            // Same request as types 2 and 3, with 1 as the category argument before the page.
            new GetListBean(getActivity()).ApiUsershopList(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String s, Object bean) {
                    loading = false;
                    ApiUsershop mBean = (ApiUsershop) bean;
                    if (mBean.getErrcode() == 0) {
                        isend1 = mBean.getIsend().equals("true");
                        // Only this type wraps the adapter update in a try; an exception is logged
                        // and page1 still advances.
                        try {
                            if (page1 == 1) {
                                data1 = mBean.getData();
                                mAdapter1 = new UserHistoryAdapter(getActivity(), type, data1);
                                if (lv != null)
                                    lv.setAdapter(mAdapter1);
                            } else {
                                data1.addAll(mBean.getData());
                                mAdapter1.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Logger.w(ex.toString());
                        }
                        page1++;
                    } else {
                        Logger.d(mBean.getMessage());
                        if (lv != null)
                            lv.setEmptyView(emptyView);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    loading = false;
                    ToastUtil.show(getActivity(), e.getMessage());
                }
            }, UserID, 1, page1, pagesize);
        } else
            Logger.d("getBeanWP>>>加载完毕");
    }

    /**
     * 服务
     */
    private void getBeanFW() {
        if (loading)
            return;
        if (!isend2) {
            loading = true;
            // Category argument 2 selects the service entries.
            new GetListBean(getActivity()).ApiUsershopList(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String s, Object bean) {
                    loading = false;
                    ApiUsershop mBean = (ApiUsershop) bean;
                    if (mBean.getErrcode() == 0) {
                        isend2 = mBean.getIsend().equals("true");
                        if (page2 == 1) {
                            data2 = mBean.getData();
                            mAdapter2 = new UserHistoryAdapter(getActivity(), type, data2);
                            if (lv != null)
                                lv.setAdapter(mAdapter2);
                        } else {
                            data2.addAll(mBean.getData());
                            mAdapter2.notifyDataSetChanged();
                        }
                        page2++;
                    } else {
                        Logger.d(mBean.getMessage());
                        if (lv != null)
                            lv.setEmptyView(emptyView);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    loading = false;
                    ToastUtil.show(getActivity(), e.getMessage());
                }
            }, UserID, 2, page2, pagesize);
        } else
            Logger.d("getBeanFW>>>加载完毕");
    }

    /**
     * 需求
     */
    private void getBeanXQ() {
        if (loading)
            return;
        if (!isend3) {
            loading = true;
            // Category argument 3 selects the demand entries.
            new GetListBean(getActivity()).ApiUsershopList(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String s, Object bean) {
                    loading = false;
                    ApiUsershop mBean = (ApiUsershop) bean;
                    if (mBean.getErrcode() == 0) {
                        isend3 = mBean.getIsend().equals("true");
                        if (page3 == 1) {
                            data3 = mBean.getData();
                            mAdapter3 = new UserHistoryAdapter(getActivity(), type, data3);
                            if (lv != null)
                                lv.setAdapter(mAdapter3);
                        } else {
                            data3.addAll(mBean.getData());
                            mAdapter3.notifyDataSetChanged();
                        }
                        page3++;
                    } else {
                        Logger.d(mBean.getMessage());
                        if (lv != null)
                            lv.setEmptyView(emptyView);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    loading = false;
                    ToastUtil.show(getActivity(), e.getMessage());
                }
            }, UserID, 3, page3, pagesize);
        } else
            Logger.d("getBeanXQ>>>加载完毕");
    }

    /**
     * 滚动加载
     */
    private void initPageLoad() {
        // Loads more only when scrolling stops, not on every scroll frame.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://系统停止滚动
                        // With 10 rows the last index is 9, so stopping with row 9 visible
                        // requests the next page; the adapter must already exist from page 1.
                        if (UserHistoryFragment.this.type == 0 && lv.getLastVisiblePosition() == (mAdapter0.getCount() - 1))
                            getBeanZXFB();
                        if (UserHistoryFragment.this.type == 1 && lv.getLastVisiblePosition() == (mAdapter1.getCount() - 1))
                            getBeanWP();
                        if (UserHistoryFragment.this.type == 2 && lv.getLastVisiblePosition() == (mAdapter2.getCount() - 1))
                            getBeanFW();
                        if (UserHistoryFragment.this.type == 3 && lv.getLastVisiblePosition() == (mAdapter3.getCount() - 1))
                            getBeanXQ();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lv and emptyView, which is why the response callbacks check lv before
        // using it.
        ButterKnife.unbind(this);
    }

    /**
     * Stores userid and type under the keys that Init reads back.
     */
    public static UserHistoryFragment newInstance(int userid, int type) {
        Bundle args = new Bundle();
        args.putInt("userid", userid);
        args.putInt("type", type);
        UserHistoryFragment fragment = new UserHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
