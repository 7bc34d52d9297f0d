/*
 * Hosts a Hyphenate EaseUI chat for one conversation under a custom title bar. onCreate binds the
 * views and detaches MainFragmentActivity's shared message listener. It then sets the title from
 * the intent and adds an EaseChatFragment that gets the same intent extras. The fragment reports
 * events through chatFragmentHelper, which adds avatar and nickname attributes to outgoing
 * messages and opens profile or product screens. The shared listener is removed again in onStop
 * and added back only in onDestroy.
 */
package com.quavifen.xiangui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.orhanobut.logger.Logger;

/**
 * 环信聊天页面
 */
public class ChatActivity extends FragmentActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.container)
    FrameLayout container;


    /**
     * Default title, kept only when reading the extras throws.
     */
    private String ChatActivity_Title = "Chat";

    /**
     * Points at the most recently created instance. It is assigned in onCreate and cleared in
     * onDestroy when it still points at that instance.
     */
    public static Activity main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        ButterKnife.bind(this);
        main = this;
        // The shared listener stays detached for as long as this screen exists. onDestroy adds it
        // back.
        EMClient.getInstance().chatManager().removeMessageListener(MainFragmentActivity.msgListener);
        initTopView();
        initView();

    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        // With no extras, the NullPointerException is logged and "Chat" stays. If the extras exist
        // but lack the key, getString returns null and the title shows empty.
        try {
            ChatActivity_Title = getIntent().getExtras().getString("ChatActivity_Title");
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        pubTitle.setText(ChatActivity_Title);
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    private void initView() {
        EaseChatFragment easeChatFragment = new EaseChatFragment();
        // The fragment receives the activity's extras unchanged as its arguments.
        easeChatFragment.setArguments(getIntent().getExtras());
        easeChatFragment.setChatFragmentListener(chatFragmentHelper);
        // The helper is set before the commit, so the fragment's callbacks reach this activity.
        getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commit();
    }


    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().addMessageListener(MainFragmentActivity.msgListener);
        // The identity check stops an older instance, destroyed after a newer one was created,
        // from clearing the newer reference.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }


    /**
     * Only the back view is routed here through the generated binder, and it closes the screen.
     */
    @OnClick({R.id.pub_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is removed at every stop as well, and only onDestroy adds it back.
        EMClient.getInstance().chatManager().removeMessageListener(MainFragmentActivity.msgListener);
    }


    /**
     * Callbacks that EaseChatFragment calls for outgoing messages and for avatar and bubble taps.
     * Empty bodies and false or null returns leave the fragment's default behavior in place.
     */
    EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper = new EaseChatFragment.EaseChatFragmentHelper() {
        @Override
        public void onSetMessageAttributes(EMMessage message) {
            // Receiver avatar and nickname come from intent extras, and the sender's come from
            // MainFragmentActivity.data.
            message.setAttribute("to_head", getIntent().getStringExtra("to_head"));
            message.setAttribute("to_nickname", getIntent().getStringExtra("to_nickname"));

            message.setAttribute("from_head", MainFragmentActivity.data.getData().getPhoto());
            message.setAttribute("from_nickname", MainFragmentActivity.data.getData().getNickname());
        }

        @Override
        public void onEnterToChatDetails() {

        }

        @Override
        public void onAvatarClick(String username) {
            // "xg42" becomes 42. Every "xg" is stripped, and a remainder that is not an int throws
            // NumberFormatException.
            int iUserid = Integer.parseInt(username.replace("xg", ""));
            Intent mIntent = new Intent(getApplicationContext(), UserHistoryActivity.class);
            mIntent.putExtra("UserID", iUserid);
            startActivity(mIntent);

        }

        @Override
        public void onAvatarLongClick(String username) {

        }

        @Override
        public boolean onMessageBubbleClick(EMMessage message) {
            //消息框点击事件，如需覆盖，return true

            boolean isShopGoods = message.getBooleanAttribute(MyChatAttribute.Shop, false);
            // Only messages flagged with MyChatAttribute.Shop open product details.
            if (isShopGoods) {
                String ShopId = message.getStringAttribute(MyChatAttribute.ShopId, "-1");
                String ShopType = message.getStringAttribute(MyChatAttribute.ShopType, "-1");
                // With the attribute absent, the string read gives "-1", which parses to the int
                // fallback -1. An int stored by ChatGoodsActivity's send button is returned
                // directly by the int read.
                int iShopId = message.getIntAttribute(MyChatAttribute.ShopId, Integer.parseInt(ShopId));
                int iShopType = message.getIntAttribute(MyChatAttribute.ShopType, Integer.parseInt(ShopType));
                ActionDetails details = new ActionDetails(ChatActivity.this, iShopId, iShopType);
            }
            // Returning false lets the fragment's own bubble handling run as well.
            return false;

        }

        @Override
        public void onMessageBubbleLongClick(EMMessage message) {
            //消息框长按
        }

        @Override
        public boolean onExtendMenuItemClick(int itemId, View view) {
            return false;
        }

        @Override
        public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
            return null;
        }
    };


}
