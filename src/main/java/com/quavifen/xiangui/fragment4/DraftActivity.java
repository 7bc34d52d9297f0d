/*
 * Draft list screen with pull-to-refresh and paging. getData(0) reloads from page 1, and
 * getData(1) asks for the next page. The adapter reports each finished load through its listener,
 * which closes the refresh header. Taps open the draft's form through ActionAlter, a long press
 * deletes the draft after a confirm dialog, and the list reloads whenever the screen is restarted.
 */
package com.quavifen.xiangui.fragment4;

import adapter.DraftAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.ActionAlter;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;

import dao.ApiDao.ApiMydraftList;
import dao.ApiDao.PubStatus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import tool.ToastUtil;

/**
 * 草稿列表界面: DraftAdapter loads page 1 itself; pull-to-refresh reloads it, and reaching the last
 * row asks for the next page. A tap opens the draft in its form, a long press offers to delete it.
 */
public class DraftActivity extends Activity {

    private TextView pubLeft;
    private TextView pubTitle;
    private ListView lvMain;
    private PtrClassicFrameLayout refreshMain;

    /**
     * Owns the drafts and their paging; every list action here goes through it.
     */
    private DraftAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        pubLeft = (TextView) findViewById(R.id.pub_left);
        pubTitle = (TextView) findViewById(R.id.pub_title);
        lvMain = (ListView) findViewById(R.id.lv_main);
        refreshMain = (PtrClassicFrameLayout) findViewById(R.id.refresh_main);
        // Views must be found first: initView wires listeners onto them.
        initView();
    }

    private void initView() {
        pubTitle.setText("草稿");
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新设置
        refreshMain.setResistance(3);
        // The header closes within 500 ms after refreshComplete.
        refreshMain.setDurationToCloseHeader(500);
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from the first page.
                mAdapter.getData(0);
            }
        });
        mAdapter = new DraftAdapter(this);
        // Called after every load, whether started by a pull, the scroll or onRestart, so the
        // header never stays open; calling refreshComplete when no pull is running has no effect
        // to undo.
        mAdapter.setListener(new DraftAdapter.OnDataGetFinishListener() {
            @Override
            public void onDataGet() {
                refreshMain.refreshComplete();
            }
        });
        // The empty view is added over the whole content and starts hidden; setEmptyView then
        // shows it only while the adapter has no rows.
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        emptyView.setVisibility(View.GONE);
        addContentView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lvMain.setEmptyView(emptyView);
        lvMain.setAdapter(mAdapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's typed getItem gives the draft for the tapped row.
                ApiMydraftList.DataBean draft = mAdapter.getItem(position);
                // Id and source together tell ActionAlter which draft and which form to open.
                new ActionAlter(DraftActivity.this, draft.getId(), draft.getSource());
            }
        });
        lvMain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Final so the nested callbacks can still reach this draft after the dialog
                // closes.
                final ApiMydraftList.DataBean draft = mAdapter.getItem(position);
                new MaterialDialog.Builder(DraftActivity.this)
                        .title("温馨提示")
                        .content("是否删除该草稿？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Sends the same id and source pair to the server to delete the
                                // draft.
                                new MyBusiness().deleteDraft(draft.getId(), draft.getSource(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus statu) {
                                        // The row goes only when the server deleted the draft.
                                        if (statu.getErrcode() == 0) {
                                            mAdapter.remove(draft);
                                        }
                                        // The server's message is shown either way, so a refused
                                        // delete still explains itself.
                                        ToastUtil.show(DraftActivity.this, statu.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // Network or parse failure: the row stays and a fixed
                                        // message is shown.
                                        ToastUtil.show(DraftActivity.this, "删除失败，请稍后重试");
                                    }
                                });
                            }
                        })
                        .show();
                // Consumes the long press so no item click fires after it.
                return true;
            }
        });
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter drops the call while a page is loading or after the last page.
                if (totalItemCount > 0 && lvMain.getLastVisiblePosition() == totalItemCount - 1) {
                    // onScroll fires often while the last row is visible, so this call repeats
                    // many times.
                    mAdapter.getData(1);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, such as after publishing or saving a draft again.
        mAdapter.getData(0);
    }
}
