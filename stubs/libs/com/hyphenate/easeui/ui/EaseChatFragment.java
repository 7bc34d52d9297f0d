/*
 * Stand-in for the old EaseUI module's EaseChatFragment (com.hyphenate.easeui), which no registry
 * serves in this form: the conversation of the logged-in user with the "userId" argument, one row
 * per message (the sender's nickname from the profile provider, else the sender id, beside the
 * text), a text box and a 发送 button. Before each send the helper may set the message's
 * attributes; taps on a sender name or a text go to onAvatarClick and onMessageBubbleClick.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the fragment is a one-to-one text chat only: unlike EaseUI's EaseChatFragment it
 * reads no chat type argument, has no voice, image or extend menu, and never calls the helper's
 * details, long-click, extend-menu or custom-row methods.
 */
public class EaseChatFragment extends Fragment {
    private EaseChatFragmentHelper mHelper;
    private String mToChatUsername;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private ListView mListView;
    private EditText mInput;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = mMessages.get(position);
            Context context = parent.getContext();
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());

            TextView avatar = new TextView(context);
            avatar.setText(user != null && user.getNick() != null ? user.getNick() : message.getFrom());
            avatar.setPadding(12, 12, 12, 12);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.onAvatarClick(message.getFrom());
                }
            });
            TextView bubble = new TextView(context);
            bubble.setText(EaseCommonUtils.getMessageDigest(message, context));
            bubble.setPadding(24, 12, 24, 12);
            bubble.setBackgroundColor(mine ? Color.parseColor("#c8f0c8") : Color.parseColor("#eeeeee"));
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.onMessageBubbleClick(message);
                }
            });

            LinearLayout row = new LinearLayout(context);
            row.setPadding(12, 8, 12, 8);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.addView(mine ? bubble : avatar);
            row.addView(mine ? avatar : bubble);
            return row;
        }
    };

    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            showMessages();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        mHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mToChatUsername = getArguments().getString("userId");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(context);
        mInput = new EditText(context);
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(mInput.getText().toString());
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        showMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    private void sendTextMessage(String content) {
        if (content.length() == 0) return;
        EMMessage message = EMMessage.createTxtSendMessage(content, mToChatUsername);
        // mHelper is used here without the null check EaseUI makes, so setChatFragmentListener has
        // to be called before the first send or tap.
        mHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        mInput.setText("");
        showMessages();
    }

    private void showMessages() {
        mMessages.clear();
        mMessages.addAll(EMClient.getInstance().chatManager()
                .getConversation(EMClient.getInstance().getCurrentUser(), mToChatUsername));
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mMessages.size() - 1);
    }

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
