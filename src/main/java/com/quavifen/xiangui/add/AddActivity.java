/*
 * Menu screen for choosing what to publish: a service, goods, a demand or a new circle, with each
 * option starting its own activity. Three option labels are hidden on creation and revealed by a
 * timed animation. Closing the screen through the exit row, the background or finish posts a
 * MessageEvent of type 3001 on the default EventBus. Between onCreate and onDestroy the activity
 * is itself a subscriber, turning each MessageEventAdd into an AddShare call.
 */
package com.quavifen.xiangui.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.AddShare;

import dao.MessageEvent;
import dao.MessageEventAdd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.AnimationUtil;

public class AddActivity extends Activity {

    @Bind(R.id.tv_add_serve)
    TextView tvAddServe;
    @Bind(R.id.tv_add_goods)
    TextView tvAddGoods;
    @Bind(R.id.tv_add_demand)
    TextView tvAddDemand;
    @Bind(R.id.ll_exit)
    LinearLayout llExit;
    @Bind(R.id.ll_main)
    RelativeLayout llMain;
    @Bind(R.id.ll_add_circle)
    LinearLayout llAddCircle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy; without it, onMessageEvent
        // never receives posts.
        EventBus.getDefault().register(this);
        initAnimation();
    }

    /**
     * 加载动画
     */
    private void initAnimation() {
        tvAddServe.setVisibility(View.GONE);
        tvAddGoods.setVisibility(View.GONE);
        tvAddDemand.setVisibility(View.GONE);
        // At 200 ms the goods label appears with AnimationUtil's move animation. 300 ms after
        // that, 500 ms after start, the service label slides in from the left and the demand label
        // from the right.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAddGoods.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtil.moveToViewLocation();
                tvAddGoods.setAnimation(animation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvAddServe.setVisibility(View.VISIBLE);
                        // makeInAnimation's boolean picks the side: true enters from the left,
                        // false from the right.
                        Animation animations = AnimationUtils.makeInAnimation(getApplicationContext(), true);
                        tvAddServe.setAnimation(animations);
                        Animation animationd = AnimationUtils.makeInAnimation(getApplicationContext(), false);
                        tvAddDemand.setVisibility(View.VISIBLE);
                        tvAddDemand.setAnimation(animationd);
                    }
                }, 300);


            }
        }, 200);
    }

    @OnClick({R.id.tv_add_serve, R.id.tv_add_goods, R.id.tv_add_demand, R.id.ll_exit, R.id.ll_main, R.id.ll_add_circle})
    public void onClick(View view) {
        // Dispatches by view id; the goods and demand dialogs each offer two choices and act on
        // the tapped index.
        switch (view.getId()) {
            case R.id.tv_add_serve:
                startActivity(new Intent(getApplicationContext(), AddServiceActivity.class));
                break;
            case R.id.tv_add_goods:
                final String[] mListTitleGoods = {"二手物品", "全新滞销商品"};
                Dialog mDialog_goods = new AlertDialog.Builder(this, 5)
                        .setItems(mListTitleGoods, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped index, 0 or 1, sent as typeid along with the
                                // matching label as typename. For example, tapping the second item
                                // sends typeid 1 and mListTitleGoods[1].
                                int iTypeID = which;
                                String sTypeName = mListTitleGoods[which].toString();
                                Intent mIntent = new Intent(getApplicationContext(), AddGoodsActivity.class);
                                mIntent.putExtra("typeid", iTypeID);
                                mIntent.putExtra("typename", sTypeName);
                                startActivity(mIntent);
                            }
                        }).show();

                break;
            case R.id.tv_add_demand:
                final String[] mListTitle = {"发布物品需求", "发布服务需求"};
                Dialog mDialog = new AlertDialog.Builder(this, 5)
                        .setItems(mListTitle, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 opens the goods-demand form and 1 the service-demand
                                // form; any other value does nothing.
                                switch (which) {
                                    case 0:
                                        startActivity(new Intent(getApplicationContext(), AddNeedGoodsActivity.class));
                                        break;
                                    case 1:
                                        startActivity(new Intent(getApplicationContext(), AddNeedServiceActivity.class));
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).show();


                break;
            case R.id.ll_exit:
            case R.id.ll_main:
                // The exit row and the background tap both post the type-3001 event and then close
                // the screen.
                initEventBus();
                finish();
                break;
            case R.id.ll_add_circle:

                startActivity(new Intent(getApplicationContext(), AddCircleActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish to take effect; anim_open_close is used for
        // the screen being returned to, and 0 means no animation for this one as it leaves.
        overridePendingTransition(R.anim.anim_open_close, 0);
        initEventBus();
    }

    private void initEventBus() {
        // Type 3001 and this message text are what MessageEvent subscribers receive.
        MessageEvent me = new MessageEvent();
        me.setMsg("返回刷新");
        me.setType(3001);
        EventBus.getDefault().post(me);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering removes the bus's reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers on the UI thread whatever thread posted, so AddShare is built with
     * this activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventAdd messageEvent) {
        String mShareText = messageEvent.getmShareText();
        String mDetail = messageEvent.getmDetail();
        AddShare mShareDo = new AddShare(AddActivity.this, mShareText, mDetail);

    }
}
