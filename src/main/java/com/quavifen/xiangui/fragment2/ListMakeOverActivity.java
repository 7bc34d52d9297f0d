/*
 * Lists a discussion group's members page by page so the user can pick a new group owner. Pages
 * are fetched 200 ms after initListView is called: page 1 replaces the list, and later pages are
 * appended. The scroll listener and pull-to-refresh drive paging through shared page and isEnd
 * fields. Tapping a member asks for confirmation and then sends a transfer request for this group
 * to that member's ruid. The screen closes when the server returns errcode 0.
 */
package com.quavifen.xiangui.fragment2;

import adapter.ListMakeOverAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiCircleUserlist;
import dao.ApiDao.PubStatus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * 选择新圈主
 */
public class ListMakeOverActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.refresh_main)
    PtrClassicFrameLayout refreshMain;

    /**
     * Comes from the "id" intent extra, with 0 if it is absent. It is used for both the member
     * list and the transfer request.
     */
    private int id = 0;//讨论组ID
    private int page = 1;//页码
    private int pagesize = 10;//每页条数
    /**
     * Set from each successful reply. While it is true, initListView returns without a request
     * until a refresh resets it.
     */
    private Boolean isEnd = false;//是否最后一页

    private ListMakeOverAdapter mAdapter;
    private View mFooterView;
    /**
     * Null until the first page arrives. The click handler reads it when a row is tapped, so rows
     * appended later are included.
     */
    private List<ApiCircleUserlist.DataBean> mList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_make_over);
        ButterKnife.bind(this);
        id = this.getIntent().getIntExtra("id", 0);
        init();
    }


    private void init() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent, and reused as the loading footer for every later page.
        mFooterView = mInflater.inflate(R.layout.listview_footer, null);

        initTopView();
        initListView(page, pagesize);
        initRefresh();
        initLoad();
    }

    /**
     * 获取成员列表
     */
    private void initListView(final int mPage, final int mPagesize) {
        // Once the server reports the last page, no further request is made.
        if (isEnd) {
            return;
        }
        //加载更多
        if (mPage > 1) {
            // setSelection uses mAdapter, which only exists after the first page has loaded.
            lvMain.addFooterView(mFooterView);
            lvMain.setSelection(mAdapter.getCount());
        }
        //延迟
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //-------------------------OkGo请求--------------------------
                new GetListBean(ListMakeOverActivity.this).ApiCircleUserlist(new GetListBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object bean) {
                        Logger.d(s);
                        ApiCircleUserlist mBean = (ApiCircleUserlist) bean;
                        // isEnd follows the server regardless of errcode.
                        isEnd = Boolean.valueOf(mBean.getIsend());
                        if (mBean.getErrcode() == 0) {
                            if (mPage > 1) {//加载更多
                                mList.addAll(mBean.getData());
                                mAdapter.notifyDataSetChanged();
                                lvMain.removeFooterView(mFooterView);
                            } else {
                                // The adapter is built with the application context, and a new
                                // list and adapter replace any earlier pages.
                                mList = mBean.getData();//第一页时
                                mAdapter = new ListMakeOverAdapter(getApplicationContext(), mList);
                                lvMain.setAdapter(mAdapter);
                            }
                        } else if (mPage > 1) {
                            // When a later page returns a non-zero errcode, the footer is removed
                            // and page is rolled back so the next scroll retries it. On page 1 the
                            // list stays as it was.
                            lvMain.removeFooterView(mFooterView);
                            page--;
                        }
                        //点击
                        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                // Ignores taps on rows past the data, such as the footer. Example:
                                // with 10 members the footer sits at position 10 and is skipped.
                                if (position >= mList.size()) {
                                    return;
                                }
                                new MaterialDialog.Builder(ListMakeOverActivity.this)
                                        .title("温馨提示")
                                        .content("你确定要把该用户设为圈主么？")
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // The ruid is read when the user confirms, using the
                                                // position captured at the time of the tap.
                                                int touserid = mList.get(position).getRuid();//选中的新圈主ID
                                                initApiCircleTransfer(touserid);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            // Cancel takes no action.
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .show();

                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.e(e.toString());
                        // A failed later page removes its footer and steps page back. A failed
                        // page 1 only shows the error.
                        if (mPage > 1) {
                            lvMain.removeFooterView(mFooterView);
                            page--;
                        }
                        ToastUtil.show(getApplicationContext(), e.toString());
                    }
                }, id, mPage, mPagesize);
            }
        }, 200);
    }

    /**
     * 加载更多
     */
    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Requests the next page when the list stops with its last data row
                        // visible. Example: 10 rows with position 9 visible moves page to 2.
                        if (mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            page++;
                            initListView(page, pagesize);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        //刷新
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so the page 1 reply rebuilds the list.
                isEnd = false;
                page = 1;
                initListView(page, pagesize);
                // The indicator is closed right after the request is scheduled, before the 200 ms
                // delay and the reply.
                refreshMain.refreshComplete();
            }
        });
    }

    /**
     * 转让讨论组
     *
     * @param touserid 新圈主ID
     */
    private void initApiCircleTransfer(int touserid) {
        Logger.d("touserid:" + touserid);
        // Sends this group's id and the chosen user's id to the server. On errcode 0 the screen
        // finishes, and the server message is shown either way.
        new GetActionBean(ListMakeOverActivity.this).ApiCircleTranser(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                // The screen closes only on errcode 0, but the server message is shown as a toast
                // either way. A request error is logged and shown as a toast.
                if (mBean.getErrcode() == 0) {
                    finish();
                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, id, touserid);
    }

    /**
     * 初始化头部
     */
    private void initTopView() {
        // The icon font renders the back glyph in pubLeft. pubRight is left unset on this screen.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("请选择新圈主");
        //返回
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
