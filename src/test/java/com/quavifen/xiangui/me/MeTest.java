/*
 * Robolectric tests for the screens reached from the me tab: liked items, adverts, own
 * publications, drafts, settings, the update check and the evaluation pages. Each test registers
 * users and seeds the stub server, either through post calls or by editing server.db objects
 * directly. It then opens a screen through me(), which taps a row on the me tab and builds the
 * activity that tap started. Assertions read list rows and views, wait for toasts or list counts,
 * and check the intents the screen started and the server's db after each action.
 */
package com.quavifen.xiangui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddGoodsActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment4.AdvertActivity;
import com.quavifen.xiangui.fragment4.DraftActivity;
import com.quavifen.xiangui.fragment4.EvaluateActivity;
import com.quavifen.xiangui.fragment4.EvaluateAddActivity;
import com.quavifen.xiangui.fragment4.LevelUpActivity;
import com.quavifen.xiangui.fragment4.PayOnlineActivity;
import com.quavifen.xiangui.fragment4.PraiseActivity;
import com.quavifen.xiangui.fragment4.SendActivity;
import com.quavifen.xiangui.fragment4.SendAdertActivity;
import com.quavifen.xiangui.fragment4.SettingActivity;
import com.suke.widget.SwitchButton;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import config.Urls;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends JobTest {

    /** Publishes (isshow 1) or drafts (0) an item on the server: endpoint api_goods/api_service/api_demand. */
    private static Db.Item item(String phone, String endpoint, String typeid, String title, int isshow) {
        // Every item gets the price 50 and the content title plus "九成新", so tests find rows by
        // that text and expect "￥50"; typeid and isshow are passed through as strings.
        return publish(phone, endpoint, title, "content", title + "九成新", "price", "50", "typeid", typeid, "isshow", "" + isshow);
    }

    /** Adds an advert on the server, paid or not. */
    private static Db.Ad ad(String phone, String keyword, boolean paid) {
        // The url ends in the keyword's length, so "旧机床" (3) and "二手叉车" (4) get different urls.
        post("api_ads", "act", "add", "userkey", key(phone), "keyword", keyword, "url", "http://example.com/" + keyword.length());
        // The new advert is read back as the last entry of server.db.ads, which relies on the add
        // having appended it and on no other advert post running in between.
        Db.Ad ad = server.db.ads.get(server.db.ads.size() - 1);
        // Only paid adverts get their order marked; an unpaid advert keeps an open orderid, which
        // j74a expects the payment screen to receive.
        if (paid) server.markPaid(ad.orderid);
        return ad;
    }

    /** Logs in, taps this row of the me tab and builds the screen it opens. */
    private static <T extends Activity> ActivityController<T> me(String phone, int row, Class<T> type) {
        // started gives the intent the me-tab tap fired for type, and setup() runs the new
        // activity's lifecycle so its views exist when get() is called.
        return Robolectric.buildActivity(type, started(tapMe(phone, row), type)).setup();
    }

    private static String day(long t) {
        // Formats in the JVM's default time zone as yyyy-MM-dd; j74 compares this against the
        // dates the advert row shows.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(t));
    }

    /** Taps the view with this id and waits for the toast. */
    private static void press(View v, int id, String toast) {
        // Clearing the last toast first keeps a toast from an earlier step from satisfying
        // waitForToast.
        ShadowToast.reset();
        v.findViewById(id).performClick();
        waitForToast(toast);
    }

    @Test
    public void j73LikedItemsAreListedAndUnlikeRemovesTheRow() {
        // Two users, so the liked items belong to someone else; the row's title view shows the
        // seller's nickname rather than the item title.
        String seller = register(), me = register();
        Db.Item desk = item(seller, "api_goods", "0", "旧书桌", 1), lamp = item(seller, "api_goods", "0", "旧台灯", 1);
        post("api_fav", "act", "favadd", "userkey", key(me), "itemid", "" + desk.id);
        post("api_fav", "act", "favadd", "userkey", key(me), "itemid", "" + lamp.id);
        PraiseActivity p = me(me, R.id.fragment4_praise_ll, PraiseActivity.class).get();
        ListView lv = p.findViewById(R.id.praise_lv);
        View r = row(lv, "旧书桌九成新");
        assertEquals("￥50", text(r, R.id.praise_price_tv));
        assertEquals(user(seller).nickname, text(r, R.id.praise_title_tv));
        // The count is read after row() has found the desk row, so it checks that both favourites
        // are listed and nothing more.
        assertEquals(2, lv.getCount());

        // Tapping the row body opens the item detail, with goodID set to the item's server id.
        r.findViewById(R.id.ll_main).performClick();
        assertEquals(desk.id, started(p, GoodsDetailActivity.class).getIntExtra("goodID", 0));

        // Unliking is asynchronous: the toast comes first and the row disappears only after the
        // list reloads, hence the wait on the count.
        press(r, R.id.praise_cancle_tv, "已取消赞");
        waitFor(() -> lv.getCount() == 1);
        assertNull(find(lv, "旧书桌九成新"));
        // On the server only the desk's like is removed; the lamp keeps its single like.
        assertEquals(1, server.db.likeCount(lamp.id));
        assertEquals(0, server.db.likeCount(desk.id));
    }

    @Test
    public void j74MyAdvertsShowUnpaidAndPaidRows() {
        String phone = register();
        // One unpaid and one paid advert. Unpaid rows show 未支付 and hide the light-up button, while
        // paid rows show 续费 and show it.
        ad(phone, "旧机床", false);
        Db.Ad paid = ad(phone, "二手叉车", true);
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        ListView lv = a.findViewById(R.id.adert_lv);
        View unpaid = row(lv, "旧机床"), renew = row(lv, "二手叉车");
        assertEquals("未支付", text(unpaid, R.id.adert_item_renewals));
        assertFalse(unpaid.findViewById(R.id.adert_item_light).isShown());
        assertEquals("续费", text(renew, R.id.adert_item_renewals));
        assertTrue(renew.findViewById(R.id.adert_item_light).isShown());
        // The expiry and publish dates come from the paid advert's e_time and s_time, formatted by
        // day().
        assertEquals("到期时间：" + day(paid.e_time), text(renew, R.id.adert_item_expire));
        assertEquals("发布时间：" + day(paid.s_time), text(renew, R.id.adert_item_time));
    }

    @Test
    public void j74aAnUnpaidAdvertOpensThePaymentOfItsOrder() {
        String phone = register();
        Db.Ad ad = ad(phone, "旧机床", false);
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        row(a.findViewById(R.id.adert_lv), "旧机床").findViewById(R.id.adert_item_renewals).performClick();
        // Paying an unpaid advert reuses its existing order: type 0 with the advert's own orderid.
        Intent pay = started(a, PayOnlineActivity.class);
        assertEquals(ad.orderid, pay.getStringExtra("orderid"));
        assertEquals(0, pay.getIntExtra("type", -1));
    }

    @Test
    public void j74bRenewAPaidAdvertPaysANewOrder() {
        String phone = register();
        Db.Ad ad = ad(phone, "二手叉车", true);
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        row(a.findViewById(R.id.adert_lv), "二手叉车").findViewById(R.id.adert_item_renewals).performClick();
        Intent intent = started(a, PayOnlineActivity.class);
        // Renewing a paid advert creates a fresh ad order on the server. It is read back as the
        // last adOrders entry and tied to the advert by adid, and the intent carries type 1 with
        // that new orderid.
        Db.AdOrder renewal = server.db.adOrders.get(server.db.adOrders.size() - 1);
        assertEquals(ad.id, renewal.adid);
        assertEquals(renewal.orderid, intent.getStringExtra("orderid"));
        assertEquals(1, intent.getIntExtra("type", 0));
        PayOnlineActivity pay = open(PayOnlineActivity.class, intent);
        // The payment screen loads the order's amount asynchronously and shows 30.00 for this
        // renewal.
        waitFor(() -> "30.00".equals(text(pay, R.id.pay_money_tv)));
    }

    @Test
    public void j74cDeleteAnAdvert() {
        String phone = register();
        Db.Ad ad = ad(phone, "旧机床", false);
        ad(phone, "二手叉车", true);
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        ListView lv = a.findViewById(R.id.adert_lv);
        // Finding the paid row first makes sure both adverts are listed before the delete, so the
        // later count of one shows a single removal.
        row(lv, "二手叉车");
        row(lv, "旧机床").findViewById(R.id.adert_item_remove).performClick();
        // The reset comes after the click but before confirming, so only the delete's own toast is
        // awaited.
        ShadowToast.reset();
        confirm("是否删除该条广告？");
        waitForToast("删除成功");
        waitFor(() -> lv.getCount() == 1);
        assertNull(find(lv, "旧机床"));
        // The Db.Ad object itself is gone from the server's list.
        assertFalse(server.db.ads.contains(ad));
    }

    @Test
    public void j74dLightUpMovesTheAdvertToTheTop() {
        String phone = register();
        ad(phone, "旧机床", true);
        ad(phone, "二手叉车", true);
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        ListView lv = a.findViewById(R.id.adert_lv);
        // Waits for the list to load before reading child 0, where the later advert 二手叉车 is listed
        // first.
        row(lv, "旧机床");
        assertEquals("二手叉车", text(lv.getChildAt(0), R.id.adert_item_title));
        // Lighting up the older advert moves it to the top once the list reloads.
        press(row(lv, "旧机床"), R.id.adert_item_light, "刷新成功");
        waitFor(() -> "旧机床".equals(text(lv.getChildAt(0), R.id.adert_item_title)));
    }

    @Test
    public void j74eEditAnAdvertKeepsItsPicture() {
        String phone = register();
        Db.Ad ad = ad(phone, "旧机床", true);
        // The picture is set directly on the server object, not through the form, so the test can
        // check that an edit without a new picture keeps it.
        ad.pic = "upload/ad.jpg";
        ActivityController<AdvertActivity> c = me(phone, R.id.fragment4_send_ll, AdvertActivity.class);
        row(c.get().findViewById(R.id.adert_lv), "旧机床").findViewById(R.id.adert_item_edit).performClick();
        // The edit form is prefilled with the advert's keyword and url.
        SendAdertActivity s = next(c.get(), SendAdertActivity.class);
        assertEquals("旧机床", text(s, R.id.sendadert_keyword_edt));
        assertEquals(ad.url, text(s, R.id.sendadert_websit_edt));
        type(s, R.id.sendadert_keyword_edt, "数控机床");
        press(root(s), R.id.sendadert_send_tv, "修改成功");
        assertTrue(s.isFinishing());
        assertEquals("数控机床", ad.keyword);
        assertEquals("upload/ad.jpg", ad.pic);
        // After the restart the list is read again and must show the renamed advert.
        restart(c);
        row(c.get().findViewById(R.id.adert_lv), "数控机床");
    }

    @Test
    public void j75PublishAnAdvertChecksItsFieldsThenUploadsThePictureAndOpensThePayment() {
        // Creates a 600×300 picture named j75ad.jpg for the image picker to offer.
        picture("j75ad.jpg", 600, 300);
        String phone = register();
        AdvertActivity a = me(phone, R.id.fragment4_send_ll, AdvertActivity.class).get();
        a.findViewById(R.id.adert_add).performClick();
        SendAdertActivity s = next(a, SendAdertActivity.class);
        // The note on the form matches getAdsnote() from the global data held by
        // MainFragmentActivity.
        assertEquals(MainFragmentActivity.data.getData().getAdsnote(), text(s, R.id.tv_adsnote));
        // Fields are checked in order, each with its own toast: the keyword first, then the url.
        press(root(s), R.id.sendadert_send_tv, "关键字不能为空");
        type(s, R.id.sendadert_keyword_edt, "旧机床");
        press(root(s), R.id.sendadert_send_tv, "网址不能为空");
        type(s, R.id.sendadert_websit_edt, "http://example.com/jc");

        s.findViewById(R.id.sendadert_img).performClick();
        MultiImageSelectorActivity picker = next(s, MultiImageSelectorActivity.class);
        // A path that does not exist, returned as the picker result, gives the 文件不存在！ toast.
        shadowOf(s).receiveResult(picker.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList("/nowhere/j75.jpg"))));
        waitForToast("文件不存在！");
        s.findViewById(R.id.sendadert_img).performClick();
        picker = next(s, MultiImageSelectorActivity.class);
        // On the second attempt the real file is picked in the picker's UI, and answer passes the
        // picker's result back to s.
        tap(root(picker), "j75ad.jpg");
        answer(s, picker);

        // Publishing creates the advert and a 30.00 order, then opens the payment screen and
        // closes the form.
        press(root(s), R.id.sendadert_send_tv, "请支付广告费用30.00元");
        Db.Ad ad = server.db.ads.get(server.db.ads.size() - 1);
        assertEquals("旧机床", ad.keyword);
        assertEquals("http://example.com/jc", ad.url);
        // ad.pic is the key of the stored upload; a non-empty file shows that the picture bytes
        // reached the server.
        assertTrue(server.db.files.get(ad.pic).length > 0);
        assertEquals(ad.orderid, started(s, PayOnlineActivity.class).getStringExtra("orderid"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void j77MyPublicationsListDeleteAndPolish() {
        String phone = register();
        Db.Item desk = item(phone, "api_goods", "0", "旧书桌", 1), fix = item(phone, "api_service", "0", "上门维修", 1);
        // An isshow 0 draft must stay out of the publications list, hence the count of 2 below.
        item(phone, "api_goods", "0", "草稿书架", 0);
        // A like from a second, freshly registered user gives the desk row 点赞1.
        post("api_fav", "act", "favadd", "userkey", key(register()), "itemid", "" + desk.id);
        SendActivity s = me(phone, R.id.fragment4_adert_ll, SendActivity.class).get();
        ListView lv = s.findViewById(R.id.lv_main);
        View r = row(lv, "旧书桌");
        assertEquals("￥50", text(r, R.id.send_item_price));
        assertEquals("点赞1", text(r, R.id.send_item_upnote));
        assertEquals("留言0", text(r, R.id.send_item_text));
        // The service item, published later, is listed first.
        assertEquals("上门维修", text(lv.getChildAt(0), R.id.send_item_title));
        assertEquals(2, lv.getCount());

        // Polishing gives the desk a higher sort value than the later service item.
        press(r, R.id.sending_item_light, "擦亮成功");
        assertTrue(desk.sort > fix.sort);
        row(lv, "上门维修").findViewById(R.id.sending_item_delete).performClick();
        ShadowToast.reset();
        confirm("是否删除该条发布？");
        waitForToast("删除成功");
        waitFor(() -> lv.getCount() == 1);
        assertFalse(server.db.items.contains(fix));
    }

    @Test
    public void j77MyPublicationsShareEditAndOpen() {
        String phone = register();
        Db.Item desk = item(phone, "api_goods", "0", "旧书桌", 1);
        SendActivity s = me(phone, R.id.fragment4_adert_ll, SendActivity.class).get();
        View r = row(s.findViewById(R.id.lv_main), "旧书桌");

        r.findViewById(R.id.sending_item_share).performClick();
        // idle runs pending main-looper work, so the share dialog exists before it is read.
        idle();
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(d).getTitle().toString());
        ShadowToast.reset();
        // The first option shares to WEIXIN, going by the toast. ShareAction then holds the item's
        // page url under the server's base url and the title "Xiangui：" plus the item title.
        shadowOf(d).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
        assertEquals(server.baseUrl() + "page/item/" + desk.id + ".html", ShareAction.sLastUrl);
        assertEquals("Xiangui：旧书桌", ShareAction.sLastTitle);

        r.findViewById(R.id.sending_item_edit).performClick();
        Intent edit = started(s, AddGoodsActivity.class);
        // Editing opens the add-goods form with action 1 and the item's id.
        assertEquals(1, edit.getIntExtra("action", 0));
        assertEquals(desk.id, edit.getIntExtra("id", 0));
        r.findViewById(R.id.ll_main).performClick();
        assertEquals(desk.id, started(s, GoodsDetailActivity.class).getIntExtra("goodID", 0));
    }

    @Test
    public void j79DraftsAreListedWithTheirKindOpenedAndDeleted() {
        String phone = register();
        // Two kinds of draft, a goods item and a demand with typeid 1, while the published lamp
        // must stay out of the list.
        int deskId = item(phone, "api_goods", "0", "旧书桌", 0).id;
        int fixId = item(phone, "api_demand", "1", "求维修空调", 0).id;
        item(phone, "api_goods", "0", "旧台灯", 1);
        DraftActivity d = me(phone, R.id.fragment4_draft_ll, DraftActivity.class).get();
        ListView lv = d.findViewById(R.id.lv_main);
        // Each draft row prefixes the title with its kind in brackets and shows the content and a
        // non-empty time.
        View desk = row(lv, "【物品发布】 旧书桌");
        assertEquals("旧书桌九成新", text(desk, R.id.draft_item_tv));
        assertFalse(text(desk, R.id.draft_time_tv).isEmpty());
        View fix = row(lv, "【服务需求】 求维修空调");
        assertEquals(2, lv.getCount());

        tap(lv, "【物品发布】 旧书桌");
        Intent edit = started(d, AddGoodsActivity.class);
        assertEquals(1, edit.getIntExtra("action", 0));
        assertEquals(deskId, edit.getIntExtra("id", 0));
        // Deleting a draft takes a long click, followed by a confirmation dialog.
        fix.performLongClick();
        ShadowToast.reset();
        confirm("是否删除该草稿？");
        waitForToast("删除成功");
        // The count is checked right after the toast with no wait, and server.db.item returns null
        // for the deleted id.
        assertEquals(1, lv.getCount());
        assertNull(server.db.item(fixId));
    }

    @Test
    public void j80PushSwitchKeepsItsStateAndTellsThePushService() {
        String phone = register();
        SettingActivity s = me(phone, R.id.fragment4_setting_ll, SettingActivity.class).get();
        SwitchButton sb = s.findViewById(R.id.setting_massage_sbt);
        // Push starts switched on for a new user.
        assertTrue(sb.isChecked());
        sb.toggle();
        // Switching off sets stopped to true in the jpush preferences and stores the string
        // "false" under sp_msg in the data preferences.
        waitFor(() -> s.getSharedPreferences("jpush", 0).getBoolean("stopped", false));
        assertEquals("false", s.getSharedPreferences("data", 0).getString("sp_msg", ""));

        // A newly built screen reads the saved state, so its switch starts off; toggling it back
        // clears stopped and stores "true".
        SettingActivity again = me(phone, R.id.fragment4_setting_ll, SettingActivity.class).get();
        SwitchButton sb2 = again.findViewById(R.id.setting_massage_sbt);
        assertFalse(sb2.isChecked());
        sb2.toggle();
        waitFor(() -> !s.getSharedPreferences("jpush", 0).getBoolean("stopped", true));
        assertEquals("true", s.getSharedPreferences("data", 0).getString("sp_msg", ""));
    }

    @Test
    public void j81AboutUsAndTradeAgreementOpenTheirPages() {
        SettingActivity s = me(register(), R.id.fragment4_setting_ll, SettingActivity.class).get();
        s.findViewById(R.id.setting_about_rl).performClick();
        // started with null matches any target. Both rows fire VIEW intents whose data are the
        // urls held in Urls.
        Intent about = started(s, null);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Urls.aboutus, about.getDataString());
        s.findViewById(R.id.rl_trade_agreement).performClick();
        assertEquals(Urls.tradeAgreement, started(s, null).getDataString());
    }

    @Test
    public void j82ClearCacheShowsTheSizeAndEmptiesIt() throws Exception {
        String phone = register();
        MainFragmentActivity main = loginMain(phone);
        // Empties the cache so the sizes below count only the test file.
        for (File f : main.getCacheDir().listFiles()) f.delete();
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "j82.tmp"))) {
            // 1536 bytes / 1024 = 1.5, shown as 1.5KB.
            out.write(new byte[1536]);
        }
        SettingActivity s = me(phone, R.id.fragment4_setting_ll, SettingActivity.class).get();
        assertEquals("1.5KB", text(s, R.id.tv_catch_size));
        try (FileOutputStream out = new FileOutputStream(new File(s.getCacheDir(), "j82.tmp"))) {
            // Overwrites the same file with 1258291 bytes: 1258291 / 1048576 ≈ 1.2, shown as 1.2MB
            // by a newly built screen.
            out.write(new byte[1258291]);
        }
        SettingActivity big = me(phone, R.id.fragment4_setting_ll, SettingActivity.class).get();
        assertEquals("1.2MB", text(big, R.id.tv_catch_size));
        ShadowToast.reset();
        big.findViewById(R.id.setting_cache_rl).performClick();
        waitForToast("缓存清理成功");
        // After clearing, the label reads 0.0Byte and the cache directory holds no files.
        assertEquals("0.0Byte", text(big, R.id.tv_catch_size));
        assertEquals(0, s.getCacheDir().listFiles().length);
    }

    @Test
    public void j83CheckForUpdatesAndReadThePersonalAgreement() {
        LevelUpActivity l = me(register(), R.id.fragment4_level_ll, LevelUpActivity.class).get();
        ShadowToast.reset();
        l.findViewById(R.id.level_check_rl).performClick();
        // With the server's starting appVersion, the check reports that the app is up to date.
        waitForToast("已是最新版本");
        // Raising server.appVersion to 2 makes the check offer version 1.1; confirming opens the
        // apk under the server's base url.
        server.appVersion = 2;
        l.findViewById(R.id.level_check_rl).performClick();
        confirm("最新版本：1.1");
        Intent apk = started(l, null);
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(server.baseUrl() + "appupdata/app.apk", apk.getDataString());

        l.findViewById(R.id.level_protocol_rl).performClick();
        assertEquals(Urls.peragreement, started(l, null).getDataString());
    }

    @Test
    public void j84EvaluationScreensOpenWhenStarted() {
        // Opened directly with an empty intent rather than from the me tab; its list holds two
        // rows.
        EvaluateActivity e = open(EvaluateActivity.class, new Intent());
        assertEquals("评价详情", text(e, R.id.pub_title));
        assertEquals(2, ((ListView) e.findViewById(R.id.lv_item)).getCount());
        click(root(e), "评价");
        EvaluateAddActivity add = next(e, EvaluateAddActivity.class);
        assertEquals("评价", text(add, R.id.pub_title));
        ShadowToast.reset();
        // Submitting an evaluation shows no toast, starts nothing and leaves the screen open; only
        // the back button closes it.
        click(root(add), "提交评价");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertFalse(add.isFinishing());
        add.findViewById(R.id.pub_left).performClick();
        assertTrue(add.isFinishing());
    }
}
