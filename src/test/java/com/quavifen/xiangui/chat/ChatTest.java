package com.quavifen.xiangui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import dao.ApiDao.ApiMemberLogin;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import open.huanxin.ChatAction;
import stubserver.Db;
import tool.PUB;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends JobTest {

    /** A new user with the chat account that registration makes ("xg" + id, userkey); returns the login data. */
    private static ApiMemberLogin.DataBean user() throws Exception {
        String phone = register();
        ApiMemberLogin.DataBean d = new Gson().fromJson(post("api_member", "act", "login", "username", phone, "password", "123456"),
                ApiMemberLogin.class).getData();
        EMClient.getInstance().createAccount("xg" + d.getId(), d.getUserkey());
        return d;
    }

    /** Lets the delayed posts fall due (the lists' 200 ms, the chat setup's 2 s), then waits for the condition. */
    private static void after(long ms, BooleanSupplier condition) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitFor(condition);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The owner's goods item with one message per text from the writer; returns the item id. */
    private static int itemWithMessages(ApiMemberLogin.DataBean owner, ApiMemberLogin.DataBean writer, String... texts) {
        post("api_goods", "userkey", owner.getUserkey(), "act", "add", "title", "旧书", "content", "九成新", "price", "10", "isshow", "1");
        int item = 0;
        for (Db.Item it : server.db.items) if (it.userid == owner.getId()) item = it.id;
        for (String t : texts)
            post("api_message", "userkey", writer.getUserkey(), "act", "proposal", "typeid", "2", "itemid", "" + item, "source", "1", "content", t);
        return item;
    }

    /** Logs in, opens the messages tab and taps the entry with this id; returns the screen it opens. */
    private static <T extends android.app.Activity> T fromMessagesTab(ApiMemberLogin.DataBean me, int entry, Class<T> type) {
        MainFragmentActivity m = loginMain(me.getUsername());
        View root = m.getWindow().getDecorView();
        click(root, "消息");
        root.findViewById(entry).performClick();
        return next(m, type);
    }

    /** Scrolls the list to its last row and stops there, as a user's fling does. */
    private static void scrollToEnd(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        after(100, () -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(lv, "mOnScrollListener"))
                .onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void j47ItemMessagesPageRefreshAndOpenTheItemAndTheWriter() throws Exception {
        ApiMemberLogin.DataBean owner = user(), writer = user();
        String[] texts = new String[11];
        for (int i = 0; i < 11; i++) texts[i] = "留言" + (i + 1);
        int item = itemWithMessages(owner, writer, texts);
        MsgActivity a = fromMessagesTab(owner, R.id.fragment3_msg_ll, MsgActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_main);
        after(300, () -> lv.getAdapter() != null && lv.getChildCount() > 0);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(writer.getNickname(), text(lv.getChildAt(0), R.id.tv_type));
        assertTrue(text(lv.getChildAt(0), R.id.tv_info).startsWith("留言11 | 20"));

        scrollToEnd(lv);
        after(300, () -> lv.getAdapter().getCount() == 11);

        post("api_message", "userkey", writer.getUserkey(), "act", "proposal", "typeid", "2", "itemid", "" + item, "source", "1", "content", "新留言");
        PtrFrameLayout ptr = (PtrFrameLayout) a.findViewById(R.id.refresh_main);
        ((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
        after(300, () -> lv.getAdapter().getCount() == 10 && lv.getChildCount() > 0
                && text(lv.getChildAt(0), R.id.tv_info).startsWith("新留言 | "));

        lv.getChildAt(0).findViewById(R.id.btn_details).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(item, detail.getIntExtra("goodID", 0));

        lv.getChildAt(0).findViewById(R.id.img_head).performClick();
        UserHistoryActivity h = next(a, UserHistoryActivity.class);
        waitFor(() -> writer.getNickname().equals(text(h.getWindow().getDecorView(), R.id.tv_name)));
    }

    @Test
    public void j47ReplyGoesToTheWriterAndAnEmptyOneIsRefused() throws Exception {
        ApiMemberLogin.DataBean owner = user(), writer = user();
        itemWithMessages(owner, writer, "还在吗");
        Db.Msg msg = server.db.messages.get(server.db.messages.size() - 1);
        MsgActivity a = fromMessagesTab(owner, R.id.fragment3_msg_ll, MsgActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_main);
        after(300, () -> lv.getChildCount() == 1);
        int count = server.db.messages.size();

        click(lv.getChildAt(0), "回复");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "确定");
        waitForToast("不允许为空");
        assertEquals(count, server.db.messages.size());

        click(lv.getChildAt(0), "回复");
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(" 在的 ");
        click(dialog, "确定");
        waitForToast("回复成功");
        Db.Msg reply = server.db.messages.get(server.db.messages.size() - 1);
        assertEquals("在的", reply.content);
        assertEquals(msg.id, reply.parent);
        assertEquals(writer.getId(), reply.touser);
    }

    @Test
    public void messagesTabSendsAGuestToTheLoginScreen() {
        MainFragmentActivity m = open(MainFragmentActivity.class, null);
        click(m.getWindow().getDecorView(), "消息");
        m.findViewById(R.id.fragment3_msgsys_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    @Test
    public void j48SystemMessageShowsItsPageAndChatsWithItsSender() throws Exception {
        ApiMemberLogin.DataBean owner = user(), applicant = user();
        post("api_circle", "userkey", owner.getUserkey(), "act", "add", "title", "书友会", "tag", "读书");
        int circle = server.db.circles.get(server.db.circles.size() - 1).id;
        post("api_circle", "userkey", applicant.getUserkey(), "act", "join", "id", "" + circle);
        Db.Notice notice = server.db.notices.get(server.db.notices.size() - 1);

        MsgSysActivity a = fromMessagesTab(owner, R.id.fragment3_msgsys_ll, MsgSysActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_msgsys_main);
        after(300, () -> lv.getChildCount() == 1);
        View row = lv.getChildAt(0);
        assertEquals("入圈申请", text(row, R.id.tv_type));
        assertEquals(applicant.getNickname() + "申请加入圈子「书友会」", text(row, R.id.tv_info));

        click(row, "查看详情");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(server.baseUrl() + "page/notice/" + notice.id + ".html", page.getDataString());

        click(row, "联系对方");
        ChatActivity chat = next(a, ChatActivity.class);
        assertEquals(applicant.getNickname(), text(chat.getWindow().getDecorView(), R.id.pub_title));
        assertEquals("xg" + applicant.getId(), chat.getIntent().getStringExtra("userId"));
    }

    @Test
    public void j49ChatShowsSendsWithTheAppsAttributesAndOpensTheWriterAndTheItem() throws Exception {
        ApiMemberLogin.DataBean me = user(), peer = user();
        int item = itemWithMessages(peer, peer);
        loginMain(me.getUsername());
        String meId = "xg" + me.getId(), peerId = "xg" + peer.getId();
        EMMessage hi = EMMessage.createTxtSendMessage("你好", meId);
        hi.setFrom(peerId);
        EMClient.getInstance().chatManager().sendMessage(hi);
        EMMessage card = EMMessage.createTxtSendMessage("旧书", meId);
        card.setFrom(peerId);
        card.setAttribute(MyChatAttribute.Shop, true);
        card.setAttribute(MyChatAttribute.ShopId, item);
        card.setAttribute(MyChatAttribute.ShopType, 1);
        EMClient.getInstance().chatManager().sendMessage(card);

        UserHistoryActivity h = open(UserHistoryActivity.class, new Intent().putExtra("UserID", peer.getId()));
        waitFor(() -> peer.getNickname().equals(text(h.getWindow().getDecorView(), R.id.tv_name)));
        ApiToinfo none = new ApiToinfo();
        none.setData(new ApiToinfo.DataBean());
        new ChatAction(h, " ", peerId, none);
        waitForToast("请输入要聊天的对方的账号");
        assertNull(shadowOf(h).getNextStartedActivity());

        h.findViewById(R.id.img_head).performClick();
        ChatActivity chat = next(h, ChatActivity.class);
        View root = chat.getWindow().getDecorView();
        waitFor(() -> find(root, "你好") != null);
        EditText input = (EditText) all(root).stream().filter(v -> v instanceof EditText).findFirst().get();
        input.setText("在吗");
        click(root, "发送");
        waitFor(() -> find(root, "在吗") != null);
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(meId, peerId);
        EMMessage last = sent.get(sent.size() - 1);
        assertEquals("在吗", last.getText());
        assertEquals("http://www.app-host.example/xiangui/" + server.baseUrl() + "upload/avatar.png", last.getStringAttribute("to_head", null));
        assertEquals(peer.getNickname(), last.getStringAttribute("to_nickname", null));
        assertEquals(me.getPhoto(), last.getStringAttribute("from_head", null));
        assertEquals(me.getNickname(), last.getStringAttribute("from_nickname", null));

        find(root, peerId).performClick();
        Intent history = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(peer.getId(), history.getIntExtra("UserID", 0));
        click(root, "旧书");
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(item, detail.getIntExtra("goodID", 0));
    }

    @Test
    public void chatLoginElsewhereOrRemovalLogsOutAndMessagesReachTheMainScreen() throws Exception {
        String[] toasts = {"帐号在其他设备登录", "帐号已经被移除"};
        for (int i = 0; i < 2; i++) {
            EMClient.reset();
            MainFragmentActivity m = loginMain(user().getUsername());
            PUB.SharedPreferences(m, "password", "123456");
            after(2000, () -> true);
            EMClient.getInstance().notifyDisconnected(206 + i);
            waitForToast(toasts[i]);
            assertEquals("", PUB.SharedPreferences(m, "password", "#read"));
            assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
            assertTrue(m.isFinishing());
        }

        EMClient.reset();
        ApiMemberLogin.DataBean me = user(), peer = user();
        MainFragmentActivity m = loginMain(me.getUsername());
        after(2000, () -> true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(m);
        EMMessage hi = EMMessage.createTxtSendMessage("你好", "xg" + me.getId());
        hi.setFrom("xg" + peer.getId());
        EMClient.getInstance().chatManager().sendMessage(hi);
        NotificationManager nm = (NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(1) != null); // the heads-up notice of the new message
        assertEquals("xg" + peer.getId() + ": 你好", shadowOf(shadowOf(nm).getNotification(1)).getContentText());
        Intent open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("xg" + peer.getId(), open.getStringExtra("userId"));
    }
}
