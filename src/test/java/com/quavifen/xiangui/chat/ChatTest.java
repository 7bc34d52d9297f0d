/*
 * Robolectric tests of the message screens and of the chat built on the Hyphenate EMClient: item
 * messages and replies, system notices, the chat screen's message attributes, and the client's
 * disconnect and new-message handling. Data is set up by posting straight to the server's
 * api_message and api_circle actions. Chat traffic is faked by sending EMMessage objects whose
 * sender is set to the peer, so they reach the logged-in user as incoming. Chat ids are "xg"
 * followed by the server user id. The paging tests show pages of ten: eleven messages split into
 * 10 and 1.
 */
package com.quavifen.xiangui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ApiToinfo;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment3.MsgActivity;
import com.quavifen.xiangui.fragment3.MsgSysActivity;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import open.huanxin.ChatAction;
import stubserver.Db;
import tool.PUB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends JobTest {
    /** The owner's goods item with one message per text from the writer; returns the item id. */
    private static int itemWithMessages(Db.User owner, Db.User writer, String... texts) {
        // Each text becomes a proposal message (typeid 2, source 1) from the writer on the new
        // item. With no texts the item has no messages, which is how j49 gets a plain item for its
        // goods card.
        int item = publish(owner.username, "api_goods", "旧书").id;
        for (String t : texts)
            post("api_message", "userkey", writer.userkey, "act", "proposal", "typeid", "2", "itemid", "" + item, "source", "1", "content", t);
        return item;
    }

    /** Logs in, opens the messages tab and taps the entry with this id; returns the screen it opens. */
    private static <T extends android.app.Activity> T fromMessagesTab(Db.User me, int entry, Class<T> type) {
        MainFragmentActivity m = loginMain(me.username);
        // The tab is found by its label, then the entry inside it by view id.
        click(root(m), "消息");
        tap(m, entry);
        return next(m, type);
    }

    @Test
    public void j47ItemMessagesPageRefreshAndOpenTheItemAndTheWriter() {
        Db.User owner = chatUser(), writer = chatUser();
        String[] texts = new String[11];
        // Eleven messages are one more than a page, so the second page must hold exactly one.
        for (int i = 0; i < 11; i++) texts[i] = "留言" + (i + 1);
        int item = itemWithMessages(owner, writer, texts);
        MsgActivity a = fromMessagesTab(owner, R.id.fragment3_msg_ll, MsgActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_main);
        // A scroll before the first page arrives loads nothing and doesn't crash.
        scrollToEnd(lv);
        after(300, () -> lv.getAdapter() != null && lv.getChildCount() > 0);
        // Newest first: the top row is 留言11, with the writer's nickname and an info line of text,
        // " | ", then a time string.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(writer.nickname, text(lv.getChildAt(0), R.id.tv_type));
        assertTrue(text(lv.getChildAt(0), R.id.tv_info).startsWith("留言11 | 20"));

        scrollToEnd(lv);
        // Scrolling to the end fetches page two, taking the count from 10 to 11.
        after(300, () -> lv.getAdapter().getCount() == 11);

        post("api_message", "userkey", writer.userkey, "act", "proposal", "typeid", "2", "itemid", "" + item, "source", "1", "content", "新留言");
        // A pull refresh starts over at page one: the count falls back to 10 and the newest
        // message, 新留言, is on top.
        pull(a);
        after(300, () -> lv.getAdapter().getCount() == 10 && lv.getChildCount() > 0
                && text(lv.getChildAt(0), R.id.tv_info).startsWith("新留言 | "));

        lv.getChildAt(0).findViewById(R.id.btn_details).performClick();
        // The details button opens the goods detail with the message's item id as goodID.
        assertEquals(item, started(a, GoodsDetailActivity.class).getIntExtra("goodID", 0));

        lv.getChildAt(0).findViewById(R.id.img_head).performClick();
        UserHistoryActivity h = next(a, UserHistoryActivity.class);
        // The writer's profile loads its name asynchronously, hence the poll.
        waitFor(() -> writer.nickname.equals(text(h, R.id.tv_name)));
    }

    @Test
    public void j47ReplyGoesToTheWriterAndAnEmptyOneIsRefused() {
        Db.User owner = chatUser(), writer = chatUser();
        itemWithMessages(owner, writer, "还在吗");
        // The last stored message is the one just posted, and the reply must point to it as its
        // parent.
        Db.Msg msg = server.db.messages.get(server.db.messages.size() - 1);
        MsgActivity a = fromMessagesTab(owner, R.id.fragment3_msg_ll, MsgActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_main);
        after(300, () -> lv.getChildCount() == 1);
        // The count is taken as a baseline so the test can show that the empty reply adds nothing.
        int count = server.db.messages.size();

        click(lv.getChildAt(0), "回复");
        View dialog = root(ShadowDialog.getLatestDialog());
        click(dialog, "确定");
        waitForToast("不允许为空");
        assertEquals(count, server.db.messages.size());

        click(lv.getChildAt(0), "回复");
        dialog = root(ShadowDialog.getLatestDialog());
        // The surrounding spaces are trimmed before sending. The reply then goes to the writer,
        // with the proposal as its parent.
        type(dialog, R.id.edt_input, " 在的 ");
        click(dialog, "确定");
        waitForToast("回复成功");
        Db.Msg reply = server.db.messages.get(server.db.messages.size() - 1);
        assertEquals("在的", reply.content);
        assertEquals(msg.id, reply.parent);
        assertEquals(writer.id, reply.touser);
    }

    @Test
    public void messagesTabSendsAGuestToTheLoginScreen() {
        MainFragmentActivity m = guest();
        click(root(m), "消息");
        tap(m, R.id.fragment3_msgsys_ll);
        started(m, LoginActivity.class);
        // A guest tapping the system-messages entry is sent to login, and the main screen
        // finishes.
        assertTrue(m.isFinishing());
    }

    @Test
    public void j48SystemMessageShowsItsPageAndChatsWithItsSender() {
        Db.User owner = chatUser(), applicant = chatUser();
        post("api_circle", "userkey", owner.userkey, "act", "add", "title", "书友会", "tag", "读书");
        int circle = server.db.circles.get(server.db.circles.size() - 1).id;
        MsgSysActivity a = fromMessagesTab(owner, R.id.fragment3_msgsys_ll, MsgSysActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_msgsys_main);
        after(300, () -> shows(a, "暂无数据"));

        // Another user's join application makes the server add a notice for the owner. The open
        // list shows it only after a pull refresh.
        post("api_circle", "userkey", applicant.userkey, "act", "join", "id", "" + circle);
        Db.Notice notice = server.db.notices.get(server.db.notices.size() - 1);
        pull(a);
        after(300, () -> lv.getChildCount() == 1);
        assertFalse(shows(a, "暂无数据"));
        View row = lv.getChildAt(0);
        assertEquals("入圈申请", text(row, R.id.tv_type));
        // The info line is built from the applicant's nickname and the circle title.
        assertEquals(applicant.nickname + "申请加入圈子「书友会」", text(row, R.id.tv_info));

        click(row, "查看详情");
        Intent page = shadowOf(a).getNextStartedActivity();
        // 查看详情 starts an intent whose data is the server base URL plus page/notice/<id>.html.
        assertEquals(server.baseUrl() + "page/notice/" + notice.id + ".html", page.getDataString());

        click(row, "联系对方");
        ChatActivity chat = next(a, ChatActivity.class);
        assertEquals(applicant.nickname, text(chat, R.id.pub_title));
        // 联系对方 opens a chat titled with the applicant's nickname, addressed to "xg" plus the
        // applicant's id.
        assertEquals("xg" + applicant.id, chat.getIntent().getStringExtra("userId"));
    }

    @Test
    public void j48AScrollAfterAFailedFirstPageIsIgnored() {
        // The user comes through expired(), so the first page load fails. There is no assertion:
        // the test passes if the scroll after that failure throws nothing.
        MainFragmentActivity m = expired(chatUser().username);
        click(root(m), "消息");
        tap(m, R.id.fragment3_msgsys_ll);
        MsgSysActivity a = next(m, MsgSysActivity.class);
        after(300, JobTest::answered);
        scrollToEnd(a.findViewById(R.id.lv_msgsys_main));
    }

    @Test
    public void j49ChatShowsSendsWithTheAppsAttributesAndOpensTheWriterAndTheItem() {
        Db.User me = chatUser(), peer = chatUser();
        // An item of the peer with no messages, used as the target of the goods card.
        int item = itemWithMessages(peer, peer);
        loginMain(me.username);
        String meId = "xg" + me.id, peerId = "xg" + peer.id;
        EMMessage hi = EMMessage.createTxtSendMessage("你好", meId);
        // Setting the sender to the peer makes this arrive as an incoming text in my conversation
        // with the peer.
        hi.setFrom(peerId);
        EMClient.getInstance().chatManager().sendMessage(hi);
        EMMessage card = EMMessage.createTxtSendMessage("旧书", meId);
        card.setFrom(peerId);
        // The Shop attributes turn the message into a goods card for item; clicking its text 旧书
        // later must open that item.
        card.setAttribute(MyChatAttribute.Shop, true);
        card.setAttribute(MyChatAttribute.ShopId, item);
        card.setAttribute(MyChatAttribute.ShopType, 1);
        EMClient.getInstance().chatManager().sendMessage(card);

        UserHistoryActivity h = open(UserHistoryActivity.class, new Intent().putExtra("UserID", peer.id));
        waitFor(() -> peer.nickname.equals(text(h, R.id.tv_name)));
        ApiToinfo none = new ApiToinfo();
        none.setData(new ApiToinfo.DataBean());
        // A blank id is refused with a toast and starts no activity.
        new ChatAction(h, " ", peerId, none);
        waitForToast("请输入要聊天的对方的账号");
        assertNull(shadowOf(h).getNextStartedActivity());

        h.findViewById(R.id.img_head).performClick();
        ChatActivity chat = next(h, ChatActivity.class);
        waitFor(() -> shows(chat, "你好"));
        // The sent message carries profile attributes: to_head is the peer's avatar path under a
        // fixed host prefix, to_nickname is the peer's name, and from_head and from_nickname are
        // my photo and nickname.
        say(chat, "在吗");
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(meId, peerId);
        EMMessage last = sent.get(sent.size() - 1);
        assertEquals("在吗", last.getText());
        assertEquals("http://www.app-host.example/xiangui/" + server.baseUrl() + "upload/avatar.png", last.getStringAttribute("to_head", null));
        assertEquals(peer.nickname, last.getStringAttribute("to_nickname", null));
        assertEquals(me.photo, last.getStringAttribute("from_head", null));
        assertEquals(me.nickname, last.getStringAttribute("from_nickname", null));

        // The view showing the peer's id opens their history with the numeric id, and the card
        // opens the goods detail.
        find(root(chat), peerId).performClick();
        assertEquals(peer.id, started(chat, UserHistoryActivity.class).getIntExtra("UserID", 0));
        click(root(chat), "旧书");
        assertEquals(item, started(chat, GoodsDetailActivity.class).getIntExtra("goodID", 0));
    }

    @Test
    public void chatLoginElsewhereOrRemovalLogsOutAndMessagesReachTheMainScreen() {
        String[] toasts = {"帐号在其他设备登录", "帐号已经被移除"};
        // Two passes over one flow: disconnect code 206 expects the first toast and 207 the
        // second. Each pass must clear the stored password, start login and finish the main
        // screen.
        for (int i = 0; i < 2; i++) {
            EMClient.reset();
            MainFragmentActivity m = loginMain(chatUser().username);
            // A password is stored first so its clearing to "" can be observed.
            PUB.SharedPreferences(m, "password", "123456");
            after(2000, () -> true);
            EMClient.getInstance().notifyDisconnected(206 + i);
            waitForToast(toasts[i]);
            assertEquals("", PUB.SharedPreferences(m, "password", "#read"));
            started(m, LoginActivity.class);
            assertTrue(m.isFinishing());
        }

        EMClient.reset();
        Db.User me = chatUser(), peer = chatUser();
        MainFragmentActivity m = loginMain(me.username);
        after(2000, () -> true);
        // With the main screen paused, an incoming message raises notification 1. Its text is the
        // sender id and the message, and its intent opens ChatActivity for that sender.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(m);
        EMMessage hi = EMMessage.createTxtSendMessage("你好", "xg" + me.id);
        hi.setFrom("xg" + peer.id);
        EMClient.getInstance().chatManager().sendMessage(hi);
        NotificationManager nm = (NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(1) != null); // the heads-up notice of the new message
        assertEquals("xg" + peer.id + ": 你好", shadowOf(shadowOf(nm).getNotification(1)).getContentText());
        Intent open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("xg" + peer.id, open.getStringExtra("userId"));
    }
}
