/*
 * Shows one user's profile header above four tabbed lists of that user's entries. onCreate reads
 * UserID from the intent and starts the asynchronous profile request. It then builds, without
 * waiting, a pager of four fragments that share that UserID and take types 0 to 3, tied to a tab
 * strip. A successful profile response fills the header and stores mData, which the head-image
 * click later reads to open a chat; until it arrives that click does nothing.
 */
package com.quavifen.xiangui.userhistory;

import adapter.TheFragmentPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.hyphenate.easeui.ApiToinfo;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiUsershopShopinfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

import open.huanxin.ChatAction;

import tool.CircleTransform;
import tool.ToastUtil;

public class UserHistoryActivity extends AppCompatActivity {
    /**
     * Tab labels; their order must match the type index 0 to 3 that Init gives each fragment, and
     * getCount takes its length.
     */
    private String[] titles = {"最新发布", "物品", "服务", "需求"};
    /**
     * Starting page for the pager; nothing here changes it, so the first tab opens.
     */
    private int mPosition = 0;
    private int UserID = 0;

    /**
     * Stays null until the profile request succeeds with errcode 0; onClick checks this before
     * using it.
     */
    private ApiUsershopShopinfo.DataBean mData = null;

    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);
        ButterKnife.bind(this);

        // The left arrow only closes the activity.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to 0 when the extra is absent; read before both calls below because each passes
        // it on.
        UserID = getIntent().getIntExtra("UserID", 0);
        Logger.d("UserID>>>" + UserID);

        // The request returns later, so Init builds the tabs while the header is still empty.
        initGetDataSet();
        Init();
    }

    private void initGetDataSet() {
        new GetActionBean(this).ApiUsershopShopinfo(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                ApiUsershopShopinfo mBean = (ApiUsershopShopinfo) bean;
                if (mBean.getErrcode() == 0) {
                    // Keep the data for onClick, then load the photo cropped to a 200 by 200
                    // circle; onlyScaleDown leaves smaller images unenlarged.
                    mData = mBean.getData();
                    //店铺头像
                    Picasso.with(getApplicationContext())
                            .load(mData.getPhoto())
                            .transform(new CircleTransform())
                            .resize(200, 200)
                            .centerCrop()
                            .onlyScaleDown()
                            .into(imgHead);
                    tvName.setText(mData.getNickname());
                    tvTime.setText(mData.getCometime());
                    // A null or empty signature leaves tvInfo with its layout text.
                    if (!TextUtils.isEmpty(mData.getUsersign())) {
                        tvInfo.setText(mData.getUsersign());
                    }
                } else {
                    // Nonzero errcode: show the server message and leave mData null.
                    ToastUtil.show(getApplicationContext(), mBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the exception message is shown; the header stays unfilled.
                ToastUtil.show(getApplicationContext(), e.getMessage());
            }
        }, UserID);
    }

    private void Init() {
        // Fragment i gets type i, so tab i and page i show the same category.
        final List<Fragment> fragments = new ArrayList<>();

        fragments.add(UserHistoryFragment.newInstance(UserID, 0));
        fragments.add(UserHistoryFragment.newInstance(UserID, 1));
        fragments.add(UserHistoryFragment.newInstance(UserID, 2));
        fragments.add(UserHistoryFragment.newInstance(UserID, 3));

        TheFragmentPagerAdapter adapter = new TheFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                // Normal and selected colours are the same, so only the indicator line marks the
                // current tab.
                clipPagerTitleView.setNormalColor(Color.parseColor("#8c8c8c"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#8c8c8c"));
                clipPagerTitleView.setTextSize(16);
                clipPagerTitleView.setText(titles[i]);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the title's own index, so tapping title 2 moves the pager to page
                        // 2.
                        viewPager.setCurrentItem(i);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#5fcb76"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Ties the strip to the pager so the indicator line follows swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(mPosition, false);
    }

    @OnClick(R.id.img_head)
    public void onClick(View view) {
        // Only img_head is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_head:
                // shop info not loaded yet
                if (mData == null) {
                    break;
                }
                String title = mData.getNickname();
                // The chat id is the user id with an "xg" prefix, e.g. user 42 gives "xg42".
                String userid = "xg" + mData.getUserid();
                ApiToinfo bean = new ApiToinfo();
                ApiToinfo.DataBean data = new ApiToinfo.DataBean();
                data.setNickname(mData.getNickname());
                data.setPhoto(mData.getPhoto());
                bean.setData(data);
                // The object is created only for its effect; it gets the nickname as title plus a
                // bean holding nickname and photo.
                new ChatAction(UserHistoryActivity.this, title, userid, bean);
                break;
        }
    }
}
