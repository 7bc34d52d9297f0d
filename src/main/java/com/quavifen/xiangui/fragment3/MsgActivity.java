/*
 * Shows a paged list of messages with pull-to-refresh and load-more on scroll, and holds a dialog
 * for replying to a message. onCreate binds the views, then init sets up the header, starts the
 * first page load and installs the refresh and scroll listeners. Every load goes through
 * initListView, which waits 200 ms and requests one page: page 1 replaces the list and adapter,
 * and later pages append. page and isEnd are shared by the refresh handler, the scroll listener
 * and the request callbacks. Refresh resets both, scrolling to the last row advances page, and
 * each response sets isEnd.
 */
package com.quavifen.xiangui.fragment3;

import adapter.MsgAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiMessageList;
import dao.ApiDao.PubStatus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class MsgActivity extends AppCompatActivity {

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
     * Overwritten on every row tap with the input of the newest dialog, which the positive
     * callback then reads.
     */
    private EditText editText;
    /**
     * Next page number passed to initListView. It starts at 1, the scroll listener increments it
     * and refresh resets it to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * While true, initListView does nothing. Each successful response sets it, and pull-to-refresh
     * forces it back to false.
     */
    private Boolean isEnd = false;
    /**
     * Loading row shown under the list while a page after the first is fetched. It is inflated
     * once in init and then added and removed for each such load.
     */
    private View mFooterView;
    /**
     * Rows behind the adapter. It stays null until page 1 succeeds, and the scroll listener checks
     * for that before comparing positions.
     */
    private List<ApiMessageList.DataBean> mList;
    private MsgAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The footer has to exist before initListView runs, because that method may add it. The scroll
     * listener does nothing until the first response has set mList.
     */
    private void init() {
        mFooterView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_footer, null);
        initTopView();
        initListView(page, pagesize);
        initRefresh();
        initLoad();
    }

    /**
     * Opens a reply dialog for the tapped row. The row's position selects which message id from
     * mList the reply is sent for.
     */
    private void initSetOnItemClick() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                View dialog = getLayoutInflater().inflate(R.layout.dialog_tag, null);
                editText = (EditText) dialog.findViewById(R.id.edt_input);
                new MaterialDialog.Builder(MsgActivity.this)
                        .title("留言回复")
                        .customView(dialog, false)
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String mStr = editText.getEditableText().toString().trim();
                                // The input is trimmed first, so text made only of spaces counts
                                // as empty and shows a toast instead of sending a reply.
                                if (!"".equals(mStr)){
                                    initAction(mList.get(position).getId(),mStr);
                                }else {
                                    ToastUtil.show(getApplicationContext(),"不允许为空");
                                }
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends the reply text for message id through GetActionBean and shows the message of the
     * returned PubStatus as a toast. onError takes no action.
     */
    private void initAction(int id,String mStr) {
        new GetActionBean(this).ApiMessageReply(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String result,Object object) {
                Logger.d(result);
                PubStatus mBean = (PubStatus) object;
                ToastUtil.show(getApplicationContext(),mBean.getMessage());
            }
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        },id,mStr);
    }

    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // load the next page once scrolling stops on the last item
                        if (mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            // Example: page 1 returns 10 rows at positions 0 to 9, and scrolling
                            // stops with row 9 as the last visible one. page then goes from 1 to
                            // 2, and initListView requests page 2 with size 10.
                            page++;
                            initListView(page, pagesize);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initRefresh() {
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // isEnd must be cleared first, because initListView does nothing while it is true.
                isEnd = false;
                page = 1;
                initListView(page, pagesize);
                // The indicator closes right after the load is scheduled. The list itself changes
                // only when the delayed request's callback runs.
                refreshMain.refreshComplete();
            }
        });
    }

    /**
     * Loads page mPage of size mPagesize. The callbacks run later, so the captured mPage decides
     * whether they replace or append the rows.
     */
    private void initListView(final int mPage, final int mPagesize) {
        if (!isEnd){
            if (mPage > 1) {
                // mAdapter already exists here, because page only advances once mList, which is
                // set together with mAdapter, is non-null. With 10 rows shown, setSelection(10)
                // scrolls to the footer just added.
                lvMain.addFooterView(mFooterView);
                lvMain.setSelection(mAdapter.getCount());
            }
            // The Handler is created on the calling main thread, so the request starts on that
            // thread 200 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new GetListBean(MsgActivity.this).MmessageList(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String result,Object object) {
                            Logger.d(result);
                            ApiMessageList mBean = (ApiMessageList) object;
                            // isEnd is updated before errcode is checked, so it follows the
                            // response even when the data is not used.
                            isEnd = Boolean.valueOf(mBean.getIsend());
                            if (mBean.getErrcode() == 0){
                                if (mPage > 1) {
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Page 1 replaces the list and builds a new adapter, so a
                                    // refresh drops the rows of earlier pages.
                                    mList = mBean.getData();
                                    mAdapter = new MsgAdapter(MsgActivity.this , mList);
                                    // An empty view that is already attached is reused. Only the
                                    // first time is empty_layout inflated, hidden and added over
                                    // the content at full size; ListView then shows it while the
                                    // adapter is empty.
                                    View emptyView = lvMain.getEmptyView();
                                    if (emptyView == null) {
                                        emptyView = View.inflate(MsgActivity.this, R.layout.empty_layout, null);
                                        emptyView.setVisibility(View.GONE);
                                        MsgActivity.this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    }
                                    lvMain.setEmptyView(emptyView);
                                    lvMain.setAdapter(mAdapter);
                                }
                            }
                            // Removed on every success, including page 1, where no footer was
                            // added.
                            lvMain.removeFooterView(mFooterView);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            // page keeps its incremented value after a failure.
                            lvMain.removeFooterView(mFooterView);
                        }
                    },mPage,mPagesize);
                }
            }, 200);
        }
    }

    /**
     * Loads a font from assets for the left header view and sets the title text.
     */
    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("留言");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    /**
     * Reached through the view binder's debounced listener. A tap on the left header view closes
     * the screen.
     */
    @OnClick(R.id.pub_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
