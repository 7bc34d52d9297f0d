/*
 * Shows one circle's header (title, counts, avatar, background and join/leave button) and a
 * searchable, scroll-paged grid of its goods, all loaded by the id from the launching intent.
 * onCreate either redirects to login or binds the views and calls init, which starts the goods
 * request and the detail request and wires the search box; onResume calls init again. The goods
 * request, the search action and the scroll callback share page, isEnd and mKeyword. The detail
 * response sets btnStatus and isCircleMan, which onClick reads to choose between join, leave and
 * the manage screen.
 */
package com.quavifen.xiangui.fragment2;

import adapter.CircleMainAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.chat.ChatActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.operation.GetListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiCircleDetail;
import dao.ApiDao.ApiCircleGoodslist;
import dao.ApiDao.PubStatus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.AutoLoadListener;
import tool.ToastUtil;

public class CircleMainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to this instance.
     */
    public static CircleMainActivity main;
    @Bind(R.id.btn_click)
    Button btnClick;
    @Bind(R.id.grideview_commodity)
    GridView grideviewCommodity;
    @Bind(R.id.ll_circle_manage)
    LinearLayout llCircleManage;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.img_head)
    SimpleDraweeView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.edt_content)
    EditText edtContent;

    /**
     * Stays false until the detail response reports a non-zero mycreate; onClick opens the manage
     * screen only when it is true.
     */
    private Boolean isCircleMan = false;
    private int id;

    private CircleMainAdapter mAdapter;
    private List<ApiCircleGoodslist.DataBean> mList;
    /**
     * Copied from the detail response; 0 and 1 select join and leave in onClick, and any other
     * value, including 2, makes the add button do nothing. It starts as 0, so a tap before the
     * response arrives issues a join.
     */
    private int btnStatus;
    /**
     * Holds the last submitted search text; the scroll callback reuses it so later pages stay
     * within the same search.
     */
    private String mKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An error code of -1000 in the shared data sends the user to login and closes both
            // this screen and the main one without inflating a layout; any exception thrown in
            // here is only logged.
            if (MainFragmentActivity.data.getErrcode() == -1000){
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                MainFragmentActivity.main.finish();
            }else {
                setContentView(R.layout.activity_circle_main);
                ButterKnife.bind(this);
                main = this;
                // A missing extra gives id 0, which is still sent to both requests.
                id = getIntent().getIntExtra("id", 0);
                init();
            }

        }catch (Exception ex){
            Logger.e(ex.toString());
        }

    }

    /**
     * page is 1-based and grows by one per scroll load; once isEnd is true, initListView does
     * nothing until a new search resets it.
     */
    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;
    private void init() {

        initListView(page, pagesize, "");
        initGetData();

        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input is ignored; otherwise the trimmed text starts a
                // new search and the keyboard is hidden. Returning false lets the default editor
                // action run as well.
                if (edtContent.getEditableText().toString().trim().length() > 0){
                    ActionSearch(edtContent.getEditableText().toString().trim());
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
                }

                return false;
            }
        });

    }

    /**
     * Resetting isEnd and page first matters: without it, a search made after the last page would
     * be skipped by the guard in initListView, or would start from a later page.
     */
    private void ActionSearch(String trim) {
        isEnd = false;
        page = 1;
        mKeyword = trim;
        initListView(page, pagesize, trim);
    }

    //获取圈子详情
    private void initGetData() {
        // Fills the header from the circle detail; a non-zero error code leaves every view as it
        // was.
        new GetActionBean(this).ApiCircleDetail(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiCircleDetail mBean = (ApiCircleDetail) bean;
                if (mBean.getErrcode() == 0){
                    ApiCircleDetail.DataBean mData = mBean.getData();
                    int mycreate = mData.getMycreate();
                    tvName.setText(mData.getTitle());
                    // For example, a total of 12 and a number of 5 give "发布数:12   人数:5".
                    tvInfo.setText("发布数:"+mData.getTotal()+"   人数:"+mData.getNumber());
                    String Url = "http://www.shop.example/app/" + mData.getThumbpic();
                    imgHead.setImageURI(Url);
                    Picasso.with(CircleMainActivity.this)
                            .load("http://www.shop.example/app/" + mData.getBgimg())
                            .into(imgBg);

                    // Statuses 0, 1 and 2 each set their own button label; any other value keeps
                    // the label from the layout.
                    btnStatus = mData.getStatus();
                    Logger.d(btnStatus);
                    if(btnStatus == 0){
                        String btnName ="加入圈子";
                        btnAdd.setText(btnName);
                    }else if (btnStatus == 1){
                        String btnName ="退出圈子";
                        btnAdd.setText(btnName);
                    }else if (btnStatus == 2){
                        String btnName ="已被拉黑";
                        btnAdd.setText(btnName);
                    }

                    // A mycreate of 0 shows the join/leave button and disables the manage entry;
                    // any non-zero value hides the button and enables the manage entry.
                    if (mycreate == 0){
                        isCircleMan = false;
                        btnAdd.setVisibility(View.VISIBLE);
                    }else{
                        isCircleMan = true;
                        btnAdd.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        }, id);
    }

    //请求商品列表
    private void initListView(int mPage, int mPagesize, String keyword) {
        // This guard drops the request once the server has reported the last page.
        if (!isEnd){
             int cid = id;
             new GetListBean(this).ApiGoodslist(new GetListBean.OkGoFinishListener() {
                 @Override
                 public void onSuccess(String s, Object bean) {
                     Logger.d(s);
                     ApiCircleGoodslist mBean = (ApiCircleGoodslist) bean;
                     // isEnd is updated before the error check, so every response changes it,
                     // including a failed one.
                     isEnd = Boolean.valueOf(mBean.getIsend());
                     if(mBean.getErrcode() == 0){
                         // Each response replaces mList and builds a new adapter from that page
                         // alone, so the grid shows the latest page instead of appending to it.
                         // Item clicks read mList, so after scrolling to page 2, position 0 opens
                         // the first good of page 2.
                         mList = mBean.getData();
                         if(mList != null){
                             try{
                                 mAdapter = new CircleMainAdapter(CircleMainActivity.this, mList);
                                 grideviewCommodity.setAdapter(mAdapter);
                             }catch (Exception ex){
                                 Logger.w(ex.toString());
                             }
                         }

                         //滚动实现自动加载
                         AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
                         grideviewCommodity.setOnScrollListener(autoLoadListener);
                         grideviewCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                             @Override
                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                 Intent intent = new Intent(CircleMainActivity.this, GoodsDetailActivity.class);
                                 intent.putExtra("goodID", mList.get(position).getId());
                                 startActivity(intent);
                             }
                         });

                     }else{
                         // An error response empties the grid.
                         grideviewCommodity.setAdapter(null);
                     }

                 }

                 @Override
                 public void onError(Call call, Response response, Exception e) {
                     Logger.e(e.toString());
                 }
             }, cid, keyword, mPage, mPagesize);
         }
    }

    //实现事件回调接口
    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            if (!isEnd){
                page++;
                initListView(page, pagesize, mKeyword);
            }

        }
    };

    @OnClick({R.id.btn_add, R.id.btn_click, R.id.ll_left, R.id.ll_right, R.id.ll_circle_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // A status of 2, or any other value, is ignored here.
                if (btnStatus == 0){
                    initApiCircleJoin();
                }else if(btnStatus == 1){
                    initApiCircleSignout();
                }
                break;
            case R.id.btn_click:
                Intent chat = new Intent(this, ChatActivity.class);
                // Opens a one-to-one chat with the fixed user id "999999".
                chat.putExtra("userId","999999");
                chat.putExtra("chatType", EMMessage.ChatType.Chat);
                startActivity(chat);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(getApplicationContext(), MyCircleActivity.class));
                break;
            case R.id.ll_circle_manage:
                // Taps are ignored unless the detail response marked this user with a non-zero
                // mycreate; the circle id is passed on as the "id" extra.
                if (isCircleMan){
                    Intent mIntent = new Intent(this, CircleManageActivity.class);
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);
                }

                break;
        }
    }

    private void initApiCircleSignout() {
        new GetActionBean(this).ApiCircleSignout(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                // On success the screen closes, but the server message is shown in either case,
                // through the application context so the toast outlives this activity.
                if(mBean.getErrcode() == 0){
                    finish();
                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        }, id);
    }

    private void initApiCircleJoin() {
        new GetActionBean(this).ApiCircleJoin(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                // A successful join changes nothing here: btnStatus and the button label keep
                // their old values until the detail is requested again, for example when onResume
                // calls init.
                if(mBean.getErrcode() == 0){

                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        }, id);
    }


    private void initChatView() {

        // After login succeeds, all groups and conversations are loaded, then a chat with a fixed
        // user is opened and this screen closes.
        EMClient.getInstance().login("YOUR_CHAT_USERNAME", "YOUR_CHAT_PASSWORD", new EMCallBack() {

            @Override
            public void onSuccess() {
                Logger.d("login: onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                String username = "10000000000";

                Intent chat = new Intent(CircleMainActivity.this, ChatActivity.class);
                chat.putExtra("userId",username);
                startActivity(chat);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d("login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Logger.d("login: onError: " + code);
                // The failure toast is posted through runOnUiThread, with the server message
                // appended to the failure text.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
    }

        @Override
        public void onResume() {
            super.onResume();
            // init runs on every resume, including the first one right after onCreate, so both
            // requests are sent again and the editor listener is set again. It reuses the current
            // page field and an empty keyword, not mKeyword.
            init();
        }

        @Override
        protected void onDestroy() {
            // This check keeps a newer instance that has already replaced main from being cleared.
            if (main == this) {
                main = null;
            }
            super.onDestroy();
        }
}
