/*
 * Opens the one-to-one chat screen for another user, passing the title, the other user's id, and
 * an avatar URL and nickname taken from the profile bean. A blank title shows a toast instead.
 */
package open.huanxin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavifen.xiangui.chat.ChatActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ApiToinfo;

import tool.ToastUtil;

/**
 * @ 说明:聊天的自定义
 */

public class ChatAction {

    public ChatAction(final Context context, String title, String userid, final  ApiToinfo bean) {

        // The title is trimmed before the check, so a title made only of spaces counts as empty
        // and gets the toast.
        if (!TextUtils.isEmpty(title.trim())) {
            // 需要聊天的用户名，根据实际情况设置
            Intent intent = new Intent(context, ChatActivity.class);

            intent.putExtra("ChatActivity_Title", title);
            // The avatar URL is the fixed base path plus the photo path, so bean.getData() must be
            // non-null here.
            intent.putExtra("to_head", "http://www.app-host.example/xiangui/" + bean.getData().getPhoto());
            intent.putExtra("to_nickname", bean.getData().getNickname());

            intent.putExtra("userId", userid);
            intent.putExtra("chatType", EMMessage.ChatType.Chat);
            context.startActivity(intent);


        } else {
            ToastUtil.show(context, "请输入要聊天的对方的账号");
        }
    }

}
