/*
 * Turns incoming chat messages into system notifications. onMessageReceived builds display text
 * from the first message of the batch and puts it in a Bundle with the sender id. It then posts
 * this to MyHandler, whose handleMessage calls initChatDialog to show either a heads-up or an
 * ordinary notification that opens the chat screen. Every other callback only logs.
 */
package open.huanxin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.chat.ChatActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.mingle.headsUp.HeadsUp;
import com.mingle.headsUp.HeadsUpManager;
import com.orhanobut.logger.Logger;

import java.util.List;

import tool.NotificationUtils;
import tool.PUB;

public class MyEMMessageListener implements EMMessageListener {
    private Activity mActivity;
    private String username;
    private String nickname;
    /**
     * It is incremented before each batch, so the first batch uses 2. It is only the notification
     * id in the ordinary-notification branch, where each batch gets its own id.
     */
    private int ID = 1;
    /**
     * The no-argument Handler binds to the looper of the constructing thread. HuanXinConfig builds
     * this listener from a callback posted to the main looper, so notifications are built on the
     * main thread.
     */
    private MyHandler myHandler = new MyHandler();

    MaterialDialog.Builder builder;

    public MyEMMessageListener(Activity mActivity) {
        this.mActivity = mActivity;
        builder = new MaterialDialog.Builder(mActivity);

    }

    //收到消息
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        Logger.d("收到消息onMessageReceived:" + messages.toString());
        ID += 1;
        // Only the first message of a batch sets the text and sender; any later messages in it
        // appear only in the log.
        String msg = getDisplayedText(messages.get(0));
        String userid = messages.get(0).getFrom();

        Logger.d("msg:" + msg);
        Message m = new Message();
        Bundle b = new Bundle();
        b.putString("msg", msg);
        b.putString("userid", userid);
        m.setData(b);
        //数据处理抽取到handler中异步
        myHandler.sendMessage(m);
    }

    //收到透传消息
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        Logger.d("收到透传消息:" + messages.toString());
    }

    //收到已读回执
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        Logger.d("收到已读回执:" + messages.toString());
    }

    //收到已送达回执
    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        Logger.d("收到已送达回执:" + message.toString());
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        Logger.d("消息状态变动:" + change.toString());
    }

    /**
     * The text is the library's message digest with a sender prefix, such as "u1: ok" when the
     * sender "u1" has no EaseUser. If a profile exists, its nick replaces the id. A message that
     * mentions the current user returns only the at_your_in_group string formatted with that name,
     * leaving out the digest.
     */
    public String getDisplayedText(EMMessage message) {
        // 设置内容
        String ticker = EaseCommonUtils.getMessageDigest(message, mActivity);
        if (message.getType() == EMMessage.Type.TXT) {
            // The pattern matches "[" plus any two or three characters plus "]". For example,
            // "hi[ab]" becomes "hi[表情]", while "[a]" and "[abcd]" stay as they are.
            ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        if (user != null) {
            if (EaseAtMessageHelper.get().isAtMeMsg(message)) {
                return String.format(mActivity.getString(R.string.at_your_in_group), user.getNick());
            }
            return user.getNick() + ": " + ticker;
        } else {
            if (EaseAtMessageHelper.get().isAtMeMsg(message)) {
                return String.format(mActivity.getString(R.string.at_your_in_group), message.getFrom());
            }
            return message.getFrom() + ": " + ticker;
        }
    }


    /**
     * userid fills the chat title extra and title fills the userId extra; handleMessage passes the
     * same sender id for both, so they match.
     */
    private void initChatDialog(String userid, String msg, String title, String content) {

        Intent i5 = new Intent(mActivity, ChatActivity.class);
        // SINGLE_TOP reuses ChatActivity if it is already on top instead of stacking a second
        // copy.
        i5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i5.putExtra("ChatActivity_Title", userid);
        i5.putExtra("userId", title);
        i5.putExtra("chatType", EMMessage.ChatType.Chat);

        // PUB.version picks the branch: above 20 shows a heads-up, otherwise a notification
        // through NotificationUtils.
        if (PUB.version > 20) {

            // Each heads-up uses request code 11 with FLAG_UPDATE_CURRENT, so all of them share
            // one PendingIntent, whose extras are overwritten by the latest sender.
            PendingIntent i5pi = PendingIntent.getActivity(mActivity, 11,
                    i5, PendingIntent.FLAG_UPDATE_CURRENT);
            final HeadsUpManager manage = HeadsUpManager.getInstant(mActivity);
            HeadsUp.Builder builder = new HeadsUp.Builder(mActivity);
            builder.setContentTitle("新的消息").setDefaults(5).setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(i5pi)
                    .setFullScreenIntent(i5pi, false)
                    .setContentText(content);
            HeadsUp headsUp = builder.buildHeadUp();
            headsUp.setSticky(true);
            // This branch always uses id 1, while the other branch uses the changing ID.
            manage.notify(1, headsUp);

        } else {
            NotificationUtils.createNotif(mActivity, R.mipmap.ic_launcher, content, "新的消息", content, i5, ID, 500);

        }

    }

    class MyHandler extends Handler {
        public MyHandler() {

        }

        public MyHandler(Looper L) {
            super(L);
        }

        // 接受数据
        @Override
        public void handleMessage(Message msg) {
            Log.d("MyHandler", "handleMessage。。。。。。");
            super.handleMessage(msg);
            Bundle b = msg.getData();
            b.getString("msg");
            String userid = b.getString("userid");
            // The nickname field is overwritten with the raw sender id on each message.
            nickname = userid;
            initChatDialog(userid, b.getString("msg"), userid, b.getString("msg"));
        }
    }
}
