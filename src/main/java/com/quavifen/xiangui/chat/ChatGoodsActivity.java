/*
 * Shows a Hyphenate EaseUI chat together with a product card, both driven by intent extras.
 * onCreate binds views, detaches MainFragmentActivity's shared message listener and wires the
 * title bar and buttons. It then places an EaseChatFragment in the container and fills the card
 * from the extras. The send button posts the product title as a text message carrying
 * MyChatAttribute product attributes, then swaps in a new chat fragment. The buy button opens
 * BuyGoodsActivity for the same product.
 */
package com.quavifen.xiangui.chat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.BuyGoodsActivity;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 环信聊天商品页面
 */
public class ChatGoodsActivity extends FragmentActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.chat_goods_btn)
    Button chatGoodsBtn;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    private String ChatActivity_Title = "Chat";

    /**
     * Product fields copied from the extras in initSetData and read later by the click handlers.
     */
    private String title, price, img;

    /**
     * Both stay 0 until initSetData runs, and they also default to 0 when the extras lack them.
     */
    private int id, typeid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_goods);
        ButterKnife.bind(this);
        EMClient.getInstance().chatManager().removeMessageListener(MainFragmentActivity.msgListener);
        initTopView();
        initView();

        // Runs last. The click handlers read the product fields only when tapped, by which time
        // this has filled them.
        initSetData();
    }

    /**
     * Unlike initTopView, this has no guard, so an intent without extras throws here.
     */
    private void initSetData() {
        title = getIntent().getExtras().getString("title");
        price = getIntent().getExtras().getString("price");
        img = getIntent().getExtras().getString("img");
        id = getIntent().getExtras().getInt("id", 0);
        typeid = getIntent().getExtras().getInt("typeid", 0);
        // A typeid of 3 hides the buy button. Any other value, including the default 0, shows it.
        if (typeid == 3){
            chatGoodsBtn.setVisibility(View.GONE);
        }else {
            chatGoodsBtn.setVisibility(View.VISIBLE);
        }
        // The price string is shown as it is after a yuan sign, so "25.00" becomes "￥25.00" and a
        // missing price gives "￥null".
        tvPrice.setText("￥" + price);
        // NO_CACHE makes Picasso skip its memory-cache lookup for this image.
        Picasso.with(this).load(img).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgPic);
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        try {
            // Missing extras are logged and "Chat" is kept. A missing key leaves the title null.
            ChatActivity_Title = getIntent().getExtras().getString("ChatActivity_Title");
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        pubTitle.setText(ChatActivity_Title);
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);

        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chatGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BuyGoodsActivity receives the same id and typeid as int extras.
                Intent intent = new Intent(ChatGoodsActivity.this, BuyGoodsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("typeid", typeid);
                startActivity(intent);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = title;
                // The body is the product title, and the recipient comes from the "userId" extra.
                String toChatUsername = getIntent().getExtras().getString("userId");
                //创建一条文本消息
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                message.setAttribute(MyChatAttribute.Shop, true);
                message.setAttribute(MyChatAttribute.ShopId, id);//此处为产品的具体ID
                // ShopId and ShopType are stored as ints, which the bubble-click handler reads
                // back with getIntAttribute.
                message.setAttribute(MyChatAttribute.ShopType, typeid);
                message.setAttribute(MyChatAttribute.ShopImg, img);
                message.setAttribute(MyChatAttribute.ShopName, title);
                // The price attribute carries the yuan sign, matching the card text.
                message.setAttribute(MyChatAttribute.ShopPrice, "￥" + price);

                // from_head and from_nickname are not set on this message, because it is sent
                // directly rather than through the fragment's onSetMessageAttributes.
                message.setAttribute("to_head", getIntent().getStringExtra("to_head"));
                message.setAttribute("to_nickname", getIntent().getStringExtra("to_nickname"));


                //发送消息
                EMClient.getInstance().chatManager().sendMessage(message);
                // Each send replaces the EaseChatFragment in the container.
                initView();
            }
        });
    }

    private void initView() {
        EaseChatFragment easeChatFragment = new EaseChatFragment();
        easeChatFragment.setArguments(getIntent().getExtras());
        easeChatFragment.setChatFragmentListener(chatFragmentHelper);
        // replace is used rather than add, so each call from the send button leaves one chat
        // fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, easeChatFragment).commit();
    }


    @Override
    protected void onDestroy() {
        // Adds back the shared listener that onCreate and onStop removed.
        EMClient.getInstance().chatManager().addMessageListener(MainFragmentActivity.msgListener);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removed at every stop too, and only onDestroy adds it back.
        EMClient.getInstance().chatManager().removeMessageListener(MainFragmentActivity.msgListener);
    }


    /**
     * Same callbacks as ChatActivity's helper, bound to this activity.
     */
    EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper = new EaseChatFragment.EaseChatFragmentHelper() {
        @Override
        public void onSetMessageAttributes(EMMessage message) {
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
            // "xg7" becomes 7. A remainder that is not an int throws NumberFormatException.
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
            if (isShopGoods) {
                String ShopId = message.getStringAttribute(MyChatAttribute.ShopId, "-1");
                String ShopType = message.getStringAttribute(MyChatAttribute.ShopType, "-1");
                // An absent attribute gives "-1", which becomes the -1 fallback. The int written
                // by the send button is returned as stored.
                int iShopId = message.getIntAttribute(MyChatAttribute.ShopId, Integer.parseInt(ShopId));
                int iShopType = message.getIntAttribute(MyChatAttribute.ShopType, Integer.parseInt(ShopType));
                ActionDetails details = new ActionDetails(ChatGoodsActivity.this, iShopId, iShopType);
            }
            // Returning false lets the fragment's default bubble handling run as well.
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
