/*
 * Robolectric tests drive the item detail screens for goods, services and demands, plus the shop
 * history, the full-screen photo viewer and the feedback form, against the stub server, and check
 * both the UI and what the server's db recorded. Each test registers users and publishes items
 * through the JobTest helpers, opens a screen from a logged-in or guest main screen, and uses
 * waitFor to wait for asynchronous replies before it asserts. The Events subscriber collects the
 * MessageEvent types posted on the default EventBus. Only the tests that check those types
 * register it, and the @After method unregisters it.
 */
package com.quavifen.xiangui.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.PictureSelectorActivity;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddActivity;
import com.quavifen.xiangui.add.AddGoodsActivity;
import com.quavifen.xiangui.chat.ChatActivity;
import com.quavifen.xiangui.chat.ChatGoodsActivity;
import com.quavifen.xiangui.chat.MyChatAttribute;
import com.quavifen.xiangui.fragment1.BuyGoodsActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment1.NeedDetailActivity;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.umeng.socialize.ShareAction;

import config.StaticPubParameter;
import dao.MessageEvent;
import open.PhotoDraweeView.PDVFullscreensActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import stubserver.Db;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends JobTest {

    /** Records the EventBus events the detail screens post. */
    public static class Events {
        /**
         * Types are kept in arrival order, and the tests compare the whole list, so one extra or
         * repeated post makes List.of(3002) fail.
         */
        public final List<Integer> types = new ArrayList<>();

        /**
         * EventBus finds this method by the annotation and its MessageEvent parameter, so it must
         * stay public.
         */
        @Subscribe
        public void on(MessageEvent e) {
            types.add(e.getType());
        }
    }

    /**
     * A new test object, and so a fresh list, exists for each test method. Tests register it late,
     * just before the step under test, so posts from login and publishing are not counted.
     */
    private final Events events = new Events();

    /** The events of one test only. */
    @After
    public void unregister() {
        // The guard skips the tests that never registered the subscriber.
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    /** Opens the detail screen of the item from the main screen, as the lists do. */
    private static <T extends Activity> T detail(MainFragmentActivity main, int id, int source, Class<T> type) {
        // The constructor is used only for the detail screen it starts. The tests pair source 1
        // with goods, 2 with services and 3 with demands.
        new ActionDetails(main, id, source);
        return next(main, type);
    }

    @Test
    public void j17GoodsDetailShowsRelatedGoodsAndBackPostsNoRefresh() {
        String seller = register();
        // A second item from the same seller is what the first item's detail lists as related
        // goods.
        int id = publish(seller, "api_goods", "旧自行车").id;
        publish(seller, "api_goods", "旧电动车");
        MainFragmentActivity main = loginMain(register());
        EventBus.getDefault().register(events);
        GoodsDetailActivity d = detail(main, id, 1, GoodsDetailActivity.class);
        waitFor(() -> shows(d, "旧电动车"));
        assertEquals("物品详情", text(d, R.id.pub_title));
        assertTrue(find(root(d), "我想要").isShown());
        // Tapping the related item opens another GoodsDetailActivity, and that one lists the first
        // item in turn.
        tap(root(d), "旧电动车");
        GoodsDetailActivity related = next(d, GoodsDetailActivity.class);
        waitFor(() -> shows(related, "旧自行车"));
        // The "<" control closes the related screen. This path posts 3002, while the gone-item
        // notice posts 3001.
        click(root(related), "<");
        assertTrue(related.isFinishing());
        // Only the related screen was closed, so exactly one event is expected.
        assertEquals(List.of(3002), events.types);
    }

    @Test
    public void j17GoneItemShowsTheNoticeWhoseButtonPostsRefreshAndCloses() {
        String seller = register();
        int id = publish(seller, "api_goods", "已卖掉的书").id;
        // Deleting the item through api_mypublist before anyone opens it makes the detail screen
        // show the 温馨提示 notice instead of the item.
        post("api_mypublist", "act", "del", "userkey", key(seller), "id", "" + id, "source", "1");
        MainFragmentActivity main = loginMain(register());
        EventBus.getDefault().register(events);
        GoodsDetailActivity d = detail(main, id, 1, GoodsDetailActivity.class);
        View dialog = root(dialog("温馨提示"));
        assertNotNull(find(dialog, "该信息不存在或已下架"));
        click(dialog, "返回");
        assertTrue(d.isFinishing());
        // The notice's button posts 3001, which differs from the 3002 posted by the plain back in
        // the test above.
        assertEquals(List.of(3001), events.types);
    }

    @Test
    public void j18ServiceDetailLoadsItsPageAndHidesWantForTheOwner() {
        String seller = register();
        int id = publish(seller, "api_service", "上门修电脑").id;
        // The seller logs in, so the viewer owns the item and the want button ends up GONE.
        MainFragmentActivity main = loginMain(seller);
        ServiceDetailActivity d = detail(main, id, 2, ServiceDetailActivity.class);
        waitFor(() -> d.findViewById(R.id.goods_detail_we_want).getVisibility() == View.GONE);
        assertEquals("服务详情", text(d, R.id.pub_title));
        // The body is a web page on the stub server. For id 7 the expected URL is the base URL
        // followed by page/item/7.html.
        assertEquals(server.baseUrl() + "page/item/" + id + ".html", loadedUrl(d));
    }

    @Test
    public void j19DemandDetailOpensTheChatWithoutBuyButton() {
        String seller = register();
        int id = publish(seller, "api_demand", "求购二手冰箱").id;
        MainFragmentActivity main = loginMain(register());
        NeedDetailActivity d = detail(main, id, 3, NeedDetailActivity.class);
        waitFor(() -> loadedUrl(d) != null);
        assertEquals("需求详情", text(d, R.id.pub_title));
        assertEquals(server.baseUrl() + "page/item/" + id + ".html", loadedUrl(d));
        click(root(d), "我想要");
        ChatGoodsActivity chat = next(d, ChatGoodsActivity.class);
        // A chat opened from a demand has no buy button, unlike the goods chat in j23.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_goods_btn).getVisibility());
    }

    @Test
    public void j20LikeTurnsTheLabelToLikedAndStaysLiked() {
        int id = publish(register(), "api_goods", "九成新台灯").id;
        String buyer = register();
        MainFragmentActivity main = loginMain(buyer);
        GoodsDetailActivity d = detail(main, id, 1, GoodsDetailActivity.class);
        waitFor(() -> loadedUrl(d) != null);
        click(root(d), "点赞");
        waitForToast("已赞");
        assertNotNull(find(root(d), "已赞"));
        // A count of exactly 1 for this buyer and item shows that the single tap stored one like.
        assertEquals(1, server.db.likes.stream().filter(l -> l.itemid == id && l.userid == user(buyer).id).count());
        // A new detail screen for the same item must read 已赞 from the server, not from the old
        // screen's label.
        GoodsDetailActivity again = detail(main, id, 1, GoodsDetailActivity.class);
        waitFor(() -> shows(again, "已赞"));
    }

    @Test
    public void j21MessageIsRefusedEmptyAndStoredOnTheItem() {
        int id = publish(register(), "api_service", "代写简历").id;
        String buyer = register();
        MainFragmentActivity main = loginMain(buyer);
        ServiceDetailActivity d = detail(main, id, 2, ServiceDetailActivity.class);
        waitFor(() -> loadedUrl(d) != null);
        click(root(d), "留言");
        View dialog = root(dialog("留言回复"));
        // Two spaces are refused with 不允许为空, so input made only of whitespace counts as empty.
        type(dialog, R.id.edt_input, "  ");
        click(dialog, "确定");
        waitForToast("不允许为空");
        click(root(d), "留言");
        View second = root(dialog("留言回复"));
        type(second, R.id.edt_input, "周末可以吗");
        click(second, "确定");
        waitForToast("留言成功");
        // No other message is sent in this test, so the last stored message is this one.
        Db.Msg m = server.db.messages.get(server.db.messages.size() - 1);
        assertEquals(id, m.itemid);
        assertEquals("周末可以吗", m.content);
        assertEquals(user(buyer).id, m.fromuser);
    }

    @Test
    public void j22ShareHandsTheItemLinkTitleAndPictureToThePlatform() {
        int id = publish(register(), "api_goods", "实木书架", "pic", "shelf.png").id;
        MainFragmentActivity main = loginMain(register());
        GoodsDetailActivity d = detail(main, id, 1, GoodsDetailActivity.class);
        waitFor(() -> loadedUrl(d) != null);
        click(root(d), "分享");
        // Item 0 of the 分享到 list is the target that the WEIXIN toast names.
        shadowOf((AlertDialog) dialog("分享到")).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
        // The ShareAction static fields hold what the last share was given: the item page URL, the
        // Share_Info prefix plus the title, the first stored picture under the base URL, and a
        // fixed description.
        assertEquals(server.baseUrl() + "page/item/" + id + ".html", ShareAction.sLastUrl);
        assertEquals(StaticPubParameter.Share_Info + "实木书架", ShareAction.sLastTitle);
        assertEquals(server.baseUrl() + server.db.item(id).pics.get(0), ShareAction.sLastThumb);
        assertEquals("点击查看详情", ShareAction.sLastDescription);
    }

    @Test
    public void j23WantOpensTheSellerChatThatSendsTheItemCardAndBuys() {
        String seller = register();
        // A price of 99 is expected to appear as ￥99 in the chat header and in the card attribute.
        int id = publish(seller, "api_goods", "儿童滑板车", "price", "99", "pic", "scooter.png").id;
        MainFragmentActivity main = loginMain(register());
        GoodsDetailActivity d = detail(main, id, 1, GoodsDetailActivity.class);
        waitFor(() -> loadedUrl(d) != null);
        click(root(d), "我想要");
        ChatGoodsActivity chat = next(d, ChatGoodsActivity.class);
        Db.User s = user(seller);
        assertEquals(s.nickname, text(chat, R.id.pub_title));
        assertEquals("￥99", text(chat, R.id.tv_price));
        click(root(chat), "发送宝贝");
        // The conversation is looked up by the seller's chat id, which is "xg" followed by the
        // user id. For user 12 that is xg12.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(EMClient.getInstance().getCurrentUser(), "xg" + s.id);
        assertEquals(1, sent.size());
        EMMessage card = sent.get(0);
        assertEquals("儿童滑板车", card.getText());
        // The Shop flag and the ShopId, ShopType, ShopPrice and ShopImg attributes carry the item
        // card. ShopType 1 matches the goods source 1.
        assertTrue(card.getBooleanAttribute(MyChatAttribute.Shop, false));
        assertEquals("" + id, card.getStringAttribute(MyChatAttribute.ShopId, ""));
        assertEquals("1", card.getStringAttribute(MyChatAttribute.ShopType, ""));
        assertEquals("￥99", card.getStringAttribute(MyChatAttribute.ShopPrice, ""));
        assertEquals(server.baseUrl() + server.db.item(id).pics.get(0), card.getStringAttribute(MyChatAttribute.ShopImg, ""));
        assertEquals(s.nickname, card.getStringAttribute("to_nickname", ""));
        waitFor(() -> find(root(chat), "儿童滑板车") != null);
        // The card shows in the chat while the activity still holds a single fragment.
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
        click(root(chat), "购买");
        BuyGoodsActivity buy = next(chat, BuyGoodsActivity.class);
        assertEquals(id, buy.getIntent().getIntExtra("id", 0));
        // The buy screen gets the item id and typeid 1 for goods.
        assertEquals(1, buy.getIntent().getIntExtra("typeid", 0));
    }

    @Test
    public void guestIsSentToLoginByTheThreeDetailActions() {
        int goods = publish(register(), "api_goods", "游客看的椅子").id;
        int service = publish(register(), "api_service", "游客看的保洁").id;
        int demand = publish(register(), "api_demand", "游客看的求购").id;
        // Each row holds an item id, its source, the detail class, and the action label that needs
        // a login.
        Object[][] cases = {{goods, 1, GoodsDetailActivity.class, "点赞"}, {service, 2, ServiceDetailActivity.class, "留言"},
                {demand, 3, NeedDetailActivity.class, "我想要"}};
        for (Object[] c : cases) {
            // Each case needs a fresh guest main screen, because the previous one is finishing
            // once login opens.
            MainFragmentActivity main = guest();
            Activity d = detail(main, (Integer) c[0], (Integer) c[1], (Class<? extends Activity>) c[2]);
            waitFor(() -> loadedUrl(d) != null);
            click(root(d), (String) c[3]);
            started(d, LoginActivity.class);
            // Both the detail screen and the main screen finish when the jump to login happens.
            assertTrue(d.isFinishing());
            assertTrue(main.isFinishing());
        }
        // The guest's tap on 点赞 stored no like for the item.
        assertTrue(server.db.likes.stream().noneMatch(l -> l.itemid == goods));
    }

    @Test
    public void j24ShopHistoryPagesItsFourTabsAndTheAvatarOpensAChat() {
        String seller = register();
        // Eleven goods make the 最新发布 tab page. It shows 10 rows first and 13 after the scroll,
        // which is 11 goods plus the demand plus the service.
        for (int i = 1; i <= 11; i++) publish(seller, "api_goods", "店里的货" + i);
        publish(seller, "api_demand", "店里的需求");
        publish(seller, "api_service", "店里的服务", "pic", "a.png");
        Db.User u = user(seller);
        MainFragmentActivity main = loginMain(register());
        ListView feed = main.findViewById(R.id.fragment1_lv);
        waitFor(() -> feed.getCount() > feed.getHeaderViewsCount());
        // The header rows are skipped so that the first item row is laid out and can be found.
        feed.setSelection(feed.getHeaderViewsCount());
        // The row's avatar opens the publisher's shop history.
        row(root(main), "店里的服务").findViewById(R.id.my_image_view).performClick();
        UserHistoryActivity h = next(main, UserHistoryActivity.class);
        waitFor(() -> shows(h, u.nickname));
        // 暂无签名 appears because the seller set no signature.
        assertTrue(shows(h, "暂无签名"));
        ListView news = tab(h, 0);
        waitFor(() -> news.getCount() == 10);
        scrollToEnd(news);
        waitFor(() -> news.getCount() == 13);
        // tab() only finds tabs whose fragment already has a view, so the 服务 tab is opened before
        // its list is read.
        click(root(h), "服务");
        ListView services = tab(h, 2);
        waitFor(() -> find(services, "店里的服务") != null);
        assertEquals(1, services.getCount());
        // Tab 1 (goods) shows its first page of 10, and tab 3 (demand) shows its single item.
        waitFor(() -> tab(h, 1).getCount() == 10 && tab(h, 3).getCount() == 1);
        tap(services, "店里的服务");
        // The service was the last item published, so its id is the last one in db.items. The
        // detail receives it as the ID extra.
        assertEquals(server.db.items.get(server.db.items.size() - 1).id, next(h, ServiceDetailActivity.class).getIntent().getIntExtra("ID", 0));
        h.findViewById(R.id.img_head).performClick();
        ChatActivity chat = next(h, ChatActivity.class);
        // The avatar chat uses the same "xg" plus user id form as j23, and the nickname is passed
        // as the title.
        assertEquals("xg" + u.id, chat.getIntent().getStringExtra("userId"));
        assertEquals(u.nickname, chat.getIntent().getStringExtra("ChatActivity_Title"));
    }

    @Test
    public void j25FeedPhotosOpenFullScreenAtTheTappedOneAndBackPostsNoRefresh() {
        int id = publish(register(), "api_goods", "两张图的相机", "pic", "front.png", "pic", "back.png").id;
        List<String> pics = server.db.item(id).pics;
        MainFragmentActivity main = loginMain(register());
        ListView feed = main.findViewById(R.id.fragment1_lv);
        waitFor(() -> feed.getCount() > feed.getHeaderViewsCount());
        feed.setSelection(feed.getHeaderViewsCount());
        RecyclerView icons = row(root(main), "两张图的相机").findViewById(R.id.lv_item_rcy);
        waitFor(() -> icons.getChildCount() == 2);
        // Tapping the second picture (index 1) must open the viewer with both URLs, positioned on
        // page 1.
        icons.getChildAt(1).findViewById(R.id.lv_item_icon_sdv).performClick();
        PDVFullscreensActivity f = next(main, PDVFullscreensActivity.class);
        assertEquals(pics, f.getIntent().getStringArrayListExtra("urls"));
        ViewPager pager = f.findViewById(R.id.view_pager_fix);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        // The counter uses a 1-based index: page 0 of 2 reads 1/2.
        waitFor(() -> "1/2".equals(text(f, R.id.tv_num)));
        // The subscriber is registered only now, so only the post made by back is counted.
        EventBus.getDefault().register(events);
        f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(f.isFinishing());
        assertEquals(List.of(3002), events.types);
    }

    @Test
    public void j25PickedPhotoOfTheGoodsFormOpensFullScreen() throws Exception {
        // A 60×40 image with a distinct name, so the picker's list can be searched for it.
        File picked = picture("j25photo.jpg", 60, 40);
        MainFragmentActivity main = loginMain(register());
        tap(main, R.id.main_tab_add);
        AddActivity add = next(main, AddActivity.class);
        add.findViewById(R.id.tv_add_goods).performClick();
        // Item 0 of the 二手物品 dialog leads to the goods form.
        shadowOf((AlertDialog) dialog("二手物品")).clickOnItem(0);
        AddGoodsActivity form = next(add, AddGoodsActivity.class);
        GridView grid = form.findViewById(R.id.noScrollgridview);
        // On the empty grid, position 0 is the cell that opens the picker.
        grid.performItemClick(null, 0, 0);
        PictureSelectorActivity picker = next(form, PictureSelectorActivity.class);
        tap(root(picker), "j25photo.jpg");
        click(root(picker), "完成");
        // answer delivers the picker's result back to the form.
        answer(form, picker);
        // After one pick the grid holds two cells, and position 0 is now the photo, so the next
        // click opens the viewer.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        PDVFullscreensActivity f = next(form, PDVFullscreensActivity.class);
        String url = f.getIntent().getStringExtra("url"); // the picker's copy of the picked photo
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(url.substring("file://".length())).toPath()));
        // The viewer opened from the form shows one page, the single picked photo.
        assertEquals(1, ((ViewPager) f.findViewById(R.id.view_pager_fix)).getAdapter().getCount());
    }

    @Test
    public void j26FeedbackIsRefusedEmptyAndStored() {
        String phone = register();
        MainFragmentActivity main = loginMain(phone);
        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_opinion_ll);
        OpinionActivity o = next(main, OpinionActivity.class);
        // Submitting with no text is refused with 请输入内容, and nothing is sent.
        click(root(o), "提交");
        waitForToast("请输入内容");
        type(o, R.id.edt_content, "希望增加夜间模式");
        click(root(o), "提交");
        waitForToast("提交成功，感谢您的反馈");
        // A successful submit closes the form.
        assertTrue(o.isFinishing());
        Db.Feedback f = server.db.feedbacks.get(server.db.feedbacks.size() - 1);
        assertEquals("希望增加夜间模式", f.content);
        assertEquals(user(phone).id, f.userid);
    }

    /** The list of the shop history's tab (0 最新发布, 1 物品, 2 服务, 3 需求). */
    private static ListView tab(UserHistoryActivity h, int type) {
        // Each fragment carries its tab number in the "type" argument. Fragments without a view
        // are skipped, and an AssertionError is thrown when no tab with that number has a view
        // yet.
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type && f.getView() != null) return f.getView().findViewById(R.id.lv);
        }
        throw new AssertionError("no tab " + type);
    }
}
