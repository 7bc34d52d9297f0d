package com.quavifen.xiangui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.quavifen.xiangui.add.AddActivity;
import com.quavifen.xiangui.fragment1.Fragment1;
import com.quavifen.xiangui.fragment2.Fragment2;
import com.quavifen.xiangui.fragment3.Fragment3;
import com.quavifen.xiangui.fragment4.Fragment4;

import dao.ApiDao.ApiMemberLogin;

import open.huanxin.HuanXinConfig;

/**
 * 主界面：首页、圈子、发布、消息、我的 五个标签。
 * Holds the login bean for every screen (errcode -1000 marks a guest), itself, and the chat
 * message listener that the chat screens detach while they are open.
 */
public class MainFragmentActivity extends AppCompatActivity {

    public static ApiMemberLogin data;
    public static MainFragmentActivity main;
    public static EMMessageListener msgListener;

    /**
     * Tabs 0..3 are home, circles, messages and me; the publish button is no tab.
     */
    private Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabs = new TextView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = this;
        // data must be set before any fragment is made: Fragment4 reads it in onCreateView.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getInt("ActionCode") == 1) {
            data = (ApiMemberLogin) bundle.getSerializable("login");
            // Logs into chat with the same account as LoginDo and registers the listeners.
            new HuanXinConfig(this, "xg" + data.getData().getId(), data.getData().getUserkey(), data.getData());
        } else {
            data = new ApiMemberLogin();
            data.setErrcode(-1000);
            data.setData(new ApiMemberLogin.DataBean());
        }
        setContentView(R.layout.activity_main_tab);

        FragmentManager fm = getSupportFragmentManager();
        mFragments[0] = fm.findFragmentByTag("tab0") != null ? fm.findFragmentByTag("tab0") : new Fragment1();
        mFragments[1] = fm.findFragmentByTag("tab1") != null ? fm.findFragmentByTag("tab1") : new Fragment2();
        mFragments[2] = fm.findFragmentByTag("tab2") != null ? fm.findFragmentByTag("tab2") : new Fragment3();
        mFragments[3] = fm.findFragmentByTag("tab3") != null ? fm.findFragmentByTag("tab3") : new Fragment4();
        mTabs[0] = (TextView) findViewById(R.id.main_tab_home);
        mTabs[1] = (TextView) findViewById(R.id.main_tab_circle);
        mTabs[2] = (TextView) findViewById(R.id.main_tab_msg);
        mTabs[3] = (TextView) findViewById(R.id.main_tab_me);
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        findViewById(R.id.main_tab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainFragmentActivity.this, AddActivity.class));
            }
        });
        showTab(0);
    }

    /**
     * Shows the fragment of the tab and hides the others; a fragment is added the first time its
     * tab is shown.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                if (mFragments[i].isAdded()) {
                    ft.show(mFragments[i]);
                } else {
                    ft.add(R.id.main_content_fl, mFragments[i], "tab" + i);
                }
                mTabs[i].setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                if (mFragments[i].isAdded()) {
                    ft.hide(mFragments[i]);
                }
                mTabs[i].setTextColor(getResources().getColor(R.color.gray));
            }
        }
        ft.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // HuanXinConfig registers its message listener a while after the chat login succeeds;
        // the chat screens, always opened on top of this one, take it from here.
        msgListener = HuanXinConfig.msgListener;
    }
}
