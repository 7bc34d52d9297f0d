/*
 * Welcome screen that waits 500 ms, then reads the "firstIn" flag from the "data" preferences to
 * choose a path. On a first launch it shows three guide images in a non-looping banner whose last
 * page reveals a button into MainFragmentActivity. On later launches it passes a stored username
 * and password to LoginDo, or opens MainFragmentActivity directly when either is empty.
 */
package com.quavifen.xiangui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quavifen.xiangui.operation.LoginDo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tool.PUB;

public class WellcomeActivity extends AppCompatActivity {

    @Bind(R.id.wellcome_convenient)
    ConvenientBanner wellcomeConvenient;
    private List<Integer> mList;
    private boolean firstIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so the title removal and
        // full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wellcome_activity);
        ButterKnife.bind(this);
        initShow();
    }

    /**
     * 延时加载引导页
     */
    private void initShow() {
        // A TimerTask runs on the Timer's own background thread, so the work is posted back with
        // runOnUiThread before it touches any views.
        Timer timer = new Timer();
        TimerTask tast = new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        initPics();
                    }
                });

            }
        };
        timer.schedule(tast, 500);
    }

    /**
     * 显示引导页
     */
    private void initPics() {

        SharedPreferences preferences = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install shows the guide pages.
        firstIn = preferences.getBoolean("firstIn", true);
        if (!firstIn) {
            String sp_username = PUB.SharedPreferences(getApplicationContext(), "username", "#read");//用户名
            String sp_password = PUB.SharedPreferences(getApplicationContext(), "password", "#read");//密码
            // Both stored strings must be non-empty to attempt the automatic login; if either is
            // empty, control falls through to the main screen.
            if (sp_username.length() > 0 && sp_password.length() > 0) {
                // The activity is passed in as context; this branch neither starts another screen
                // nor finishes itself.
                LoginDo mLoginDo = new LoginDo(this, sp_username, sp_password);
            } else {
                startActivity(new Intent(WellcomeActivity.this, MainFragmentActivity.class));
                finish();
            }
        } else {
            initData();
            initView();
        }

    }

    private void initData() {
        mList = new ArrayList<Integer>();
        mList.add(R.mipmap.wellcome1);
        mList.add(R.mipmap.wellcome2);
        mList.add(R.mipmap.wellcome3);

    }

    private void initView() {
        // The creator is asked for a new WellcomeHolder for each page, and mList supplies one
        // Integer per page, giving three pages.
        wellcomeConvenient.setPages(new CBViewHolderCreator<Holder>() {
                    @Override
                    public Holder createHolder() {
                        return new WellcomeHolder();
                    }
                }, mList)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.fragment1_banner_shape_unselect, R.drawable.fragment1_banner_shape_select})// 设置两个点图片作为翻页指示器
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);//设置允许手动滑动翻页
        // With looping off, swiping stops at the first and last image instead of wrapping around.
        wellcomeConvenient.setCanLoop(false);

    }

    /**
     * One instance per page: createView inflates the item layout and keeps its views, and UpdateUI
     * then fills them for a given position.
     */
    private class WellcomeHolder implements Holder<Integer> {
        private ImageView im;
        private TextView tv;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.wellcome_item_layout, null);
            im = (ImageView) view.findViewById(R.id.wellcome_im);
            tv = (TextView) view.findViewById(R.id.wellcome_tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    startActivity(new Intent(WellcomeActivity.this, MainFragmentActivity.class));
                    finish();

                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // Position 2 is the third and last entry of mList, and the only page whose text view
            // is made visible as the way into the main screen.
            if (position == 2) {
                tv.setVisibility(View.VISIBLE);
            }
            im.setImageResource(mList.get(position));
        }
    }
}
