/*
 * Tests the publish menu and its forms: second-hand and new goods, services, goods and service
 * demands, and circles. The tests cover the order in which fields are checked, drafts, editing
 * from My Publications, sharing after publishing and the category pickers. menu opens AddActivity
 * and keeps it in sMenu, and closeMenu unregisters it from EventBus after every test. form gives a
 * fresh seller's menu and opens one form; pick and photos drive the pickers and hand their results
 * back with answer; fill types the common fields; stored finds the server item by title. Most
 * tests then compare the stored item's fields with the values the form should send.
 */
package com.quavifen.xiangui.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddActivity;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.add.AddGoodsActivity;
import com.quavifen.xiangui.add.AddNeedGoodsActivity;
import com.quavifen.xiangui.add.AddNeedServiceActivity;
import com.quavifen.xiangui.add.AddServiceActivity;
import com.quavifen.xiangui.add.AddressSelectActivity;
import com.quavifen.xiangui.add.CategoryActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment4.DraftActivity;
import com.quavifen.xiangui.fragment4.SendActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import config.StaticPubParameter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends JobTest {
    /**
     * Static because the helpers that set it are static. It holds the last menu opened, for
     * closeMenu.
     */
    private static AddActivity sMenu;

    /** The menu stays registered for MessageEventAdd until destroyed: as its onDestroy does, so later tests' publishes don't reach it. */
    @After
    public void closeMenu() {
        if (sMenu != null) EventBus.getDefault().unregister(sMenu);
        sMenu = null;
    }

    /** Taps the publish tab; the menu's options show after their animations start. */
    private static AddActivity menu(MainFragmentActivity main) {
        main.findViewById(R.id.main_tab_add).performClick();
        sMenu = next(main, AddActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return sMenu;
    }

    /** Taps a menu option and the entry of the list dialog it shows. */
    private static void choose(AddActivity add, String option, int which) {
        click(root(add), option);
        // Picks entry which of the list dialog the option shows. Entry 0 of 发布物品 is the
        // second-hand form and 1 the new-unsold form; for 发布需求 it is goods and then service. idle
        // runs the work the click posts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    /** A new seller's publish menu → this option (and the dialog's entry, or -1) → the form. */
    private static <T extends Activity> T form(String option, int which, Class<T> type) {
        sMenu = menu(loginMain(seller(440305)));
        // which < 0 is for options such as 发布服务 that open their form directly, without a list
        // dialog.
        if (which < 0) click(root(sMenu), option);
        else choose(sMenu, option, which);
        return next(sMenu, type);
    }

    /** Taps the form row with this id, taps the rows with these texts in the picker it opens, and hands its result back. */
    private static void pick(Activity form, int id, Class<? extends Activity> type, String... rows) {
        form.findViewById(id).performClick();
        Activity p = next(form, type);
        // The category picker's list has a different id from the address picker's. Rows are tapped
        // in order, one per level, e.g. 制造业 → 机械制造 → 数控机床.
        for (String row : rows) tap(p.findViewById(type == CategoryActivity.class ? R.id.lv_main : R.id.listview), row);
        answer(form, p);
    }

    /** Writes n JPEGs into the pictures folder the picker lists. */
    private static void images(int n) {
        // Widths 60, 61, … give each picture a different size.
        for (int i = 0; i < n; i++) picture("p" + i + ".jpg", 60 + i, 40);
    }

    /** Taps the grid's add cell and ticks the first n pictures of the picker. */
    private static void photos(Activity form, int n) {
        GridView grid = form.findViewById(R.id.noScrollgridview);
        // The add cell is the grid's last cell, so its position is count − 1.
        int add = grid.getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        Activity p = next(form, PictureSelectorActivity.class);
        ListView lv = first(root(p), ListView.class);
        // Ticks positions 0 to n − 1 of the picker's list before 完成 returns them.
        for (int i = 0; i < n; i++) lv.performItemClick(null, i, i);
        click(root(p), "完成");
        answer(form, p);
    }

    /** Me tab → 我的发布 → the row's edit button; returns the form once it shows the item. */
    private static <T extends Activity> T edit(String phone, String title, Class<T> type) {
        SendActivity s = next(tapMe(phone, R.id.fragment4_adert_ll), SendActivity.class);
        // Finds the row by its title and taps that row's edit button.
        row(s.findViewById(R.id.lv_main), title).findViewById(R.id.sending_item_edit).performClick();
        T a = next(s, type);
        waitFor(() -> title.equals(text(a, R.id.edt_title)));
        return a;
    }

    /** Types title and content, and picks the class, the address and the price where given (null: left out). */
    private static void fill(Activity a, String title, String cls, boolean address, String price) {
        type(a, R.id.edt_title, title);
        // The content is the title followed by 详情, so a test only has to choose the title.
        type(a, R.id.edt_content, title + "详情");
        if (cls != null) pick(a, R.id.ll_type, CategoryActivity.class, cls);
        if (address) pick(a, R.id.ll_address, AddressSelectActivity.class, "广东省 深圳市 南山区");
        if (price != null) type(a, R.id.edt_money, price);
    }

    private static Db.Item stored(String title) {
        // Returns the first item with this title, or null. A test that then reads its fields fails
        // with a NullPointerException.
        for (Db.Item it : server.db.items) if (it.title.equals(title)) return it;
        return null;
    }

    /** Scrolls the list down until it shows this text; returns the view showing it. */
    private static View scrollTo(ListView lv, String text) {
        scrollUntil(lv, () -> find(lv, text) != null);
        return find(lv, text);
    }

    @Test
    public void j85MenuOpensEachFormAndClosingReloadsHomeAndCircles() {
        String phone = seller(440305);
        // Adds circles until the loop index reaches 10; with 3 existing circles it adds 8 (i =
        // 3…10).
        for (int i = server.db.circles.size(); i <= 10; i++) post("api_circle", "act", "add", "userkey", key(phone), "title", "J85圈" + i);
        post("api_circle", "act", "add", "userkey", key(phone), "title", "J85旧圈子");
        publish(phone, "api_goods", "J85旧物品");
        ActivityController<MainFragmentActivity> c = loginController(phone);
        MainFragmentActivity main = c.get();
        scrollTo(main.findViewById(R.id.fragment1_lv), "J85旧物品");
        tap(main, R.id.main_tab_circle);
        waitFor(() -> shows(main, "J85旧圈子"));
        tap(main, R.id.main_tab_home);
        // Published after the main screen has loaded, so these appear only once the menu closes
        // and main reloads.
        publish(phone, "api_goods", "J85新物品");
        post("api_circle", "act", "add", "userkey", key(phone), "title", "J85新圈子");

        AddActivity add = menu(main);
        choose(add, "发布物品", 0);
        // getNextStartedActivity reads the started intent. The second-hand form gets typeid 0 and
        // typename 二手物品.
        Intent goods = shadowOf(add).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(0, goods.getIntExtra("typeid", -1));
        assertEquals("二手物品", goods.getStringExtra("typename"));
        // Entry 1 opens the new-unsold form, which hides the category row.
        choose(add, "发布物品", 1);
        AddGoodsActivity unsold = next(add, AddGoodsActivity.class);
        assertEquals("发布全新滞销商品", text(unsold, R.id.pub_title));
        assertEquals(View.GONE, unsold.findViewById(R.id.ll_type).getVisibility());
        click(root(add), "发布服务");
        next(add, AddServiceActivity.class);
        choose(add, "发布需求", 0);
        next(add, AddNeedGoodsActivity.class);
        choose(add, "发布需求", 1);
        next(add, AddNeedServiceActivity.class);
        add.findViewById(R.id.ll_add_circle).performClick();
        next(add, AddCircleActivity.class);

        // main is paused and stopped as it would be under the menu. Closing the menu and then
        // restarting and resuming main must reload both the home feed and the circles.
        c.pause().stop();
        add.findViewById(R.id.ll_exit).performClick();
        assertTrue(add.isFinishing());
        c.restart().resume();
        scrollTo(main.findViewById(R.id.fragment1_lv), "J85新物品");
        tap(main, R.id.main_tab_circle);
        waitFor(() -> shows(main, "J85新圈子"));
    }

    @Test
    public void j86PublishGoodsChecksEachFieldThenShowsInTheListAndDetail() {
        images(10);
        String phone = seller(440305);
        post("api_userinfo", "act", "edittagname", "userkey", key(phone), "tagname", "批发,零售,定制");
        ActivityController<MainFragmentActivity> c = loginController(phone);
        MainFragmentActivity main = c.get();
        AddActivity add = menu(main);
        choose(add, "发布物品", 0);
        AddGoodsActivity a = next(add, AddGoodsActivity.class);
        assertEquals("发布二手物品", text(a, R.id.pub_title));
        // Each empty required field is refused in turn: title, content, location, then price.
        submit(a, "发布", "标题不能为空");
        type(a, R.id.edt_title, "J86旧机床");
        submit(a, "发布", "内容不能为空");
        type(a, R.id.edt_content, "九成新，可试机");
        submit(a, "发布", "请选择宝贝所在地");
        pick(a, R.id.ll_address, AddressSelectActivity.class, "广东省 深圳市 南山区");
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_address));
        submit(a, "发布", "宝贝价格不能为空");
        type(a, R.id.edt_money, "1200");
        pick(a, R.id.ll_type, CategoryActivity.class, "机械设备");
        pick(a, R.id.ll_type_industry, CategoryActivity.class, "制造业", "机械制造", "数控机床");
        assertEquals("制造业 机械制造 数控机床", text(a, R.id.tv_typr_industry));
        a.findViewById(R.id.ll_tags).performClick();
        android.support.v7.app.AlertDialog tags = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // With the tags 批发,零售,定制, position 2 is 定制 and 0 is 批发. They are shown in tap order with a
        // comma and space, and stored without the space.
        tags.getListView().performItemClick(null, 2, 2);
        tags.getListView().performItemClick(null, 0, 0);
        tags.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("定制, 批发", text(a, R.id.tv_tags));
        click(root(a), "出租");
        click(root(a), "停用");
        click(root(a), "旧货商");
        photos(a, 7);
        photos(a, 2);
        GridView grid = a.findViewById(R.id.noScrollgridview);
        // Seven and then two pictures make nine, and the grid then has nine cells with no add
        // cell.
        assertEquals(9, grid.getCount());

        submit(a, "发布", "发布成功");
        assertTrue(a.isFinishing());
        Db.Item it = stored("J86旧机床");
        // The values the form is expected to send, among them classid 3 for 机械设备, indclass 111 for
        // the industry path picked above and all nine pictures.
        assertEquals(List.of(1, 1, 3, 111, 0, 1, 1, 0, 9), List.of(it.source, it.isshow, it.classid, it.indclass, it.putmode,
                it.condition, it.myrole, it.tid, it.pics.size()));
        assertEquals(List.of("九成新，可试机", "1200", "定制,批发"), List.of(it.content, it.price, it.tagattr));

        // Publishing opens a share dialog titled 分享到. Cancelling it also finishes the menu.
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(share).getTitle().toString());
        share.cancel();
        idle();
        assertTrue(add.isFinishing());
        restart(c);
        ListView feed = main.findViewById(R.id.fragment1_lv);
        scrollTo(feed, "J86旧机床");
        tap(feed, "J86旧机床");
        GoodsDetailActivity d = next(main, GoodsDetailActivity.class);
        // The detail screen loads page/item/<id>.html for the new item.
        waitFor(() -> (server.baseUrl() + "page/item/" + it.id + ".html").equals(loadedUrl(d)));
    }

    @Test
    public void j87EachFormSavesADraftThatShowsInMyDrafts() {
        MainFragmentActivity main = loginMain(seller(440305));
        AddActivity add = menu(main);
        choose(add, "发布物品", 0);
        AddGoodsActivity goods = next(add, AddGoodsActivity.class);
        fill(goods, "J87物品", null, true, "10");
        submit(goods, "保存草稿", "已保存到草稿箱");
        assertTrue(goods.isFinishing());
        click(root(add), "发布服务");
        AddServiceActivity service = next(add, AddServiceActivity.class);
        fill(service, "J87服务", "维修服务", true, "20");
        submit(service, "保存草稿", "已保存到草稿箱");
        choose(add, "发布需求", 0);
        AddNeedGoodsActivity needGoods = next(add, AddNeedGoodsActivity.class);
        fill(needGoods, "J87物品需求", "电子产品", false, "30");
        submit(needGoods, "保存草稿", "已保存到草稿箱");
        choose(add, "发布需求", 1);
        AddNeedServiceActivity needService = next(add, AddNeedServiceActivity.class);
        fill(needService, "J87服务需求", "保洁服务", true, null);
        submit(needService, "保存草稿", "已保存到草稿箱");
        assertTrue(needService.isFinishing());
        // Saving drafts shows no share dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String[] titles = {"J87物品", "J87服务", "J87物品需求", "J87服务需求"};
        // Drafts are stored unshown (isshow 0), with source 1 to 4 in the order the forms are
        // opened here.
        for (int i = 0; i < 4; i++) assertEquals(List.of(i + 1, 0), List.of(stored(titles[i]).source, stored(titles[i]).isshow));

        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_draft_ll);
        DraftActivity d = next(main, DraftActivity.class);
        ListView lv = d.findViewById(R.id.lv_main);
        // My Drafts labels each row with its kind before the title.
        String[] kinds = {"【物品发布】 ", "【服务发布】 ", "【物品需求】 ", "【服务需求】 "};
        for (int i = 0; i < 4; i++) scrollTo(lv, kinds[i] + titles[i]);
        assertEquals(4, lv.getCount());
    }

    @Test
    public void j88EditGoodsShowsTheItemAndKeepsItsPictures() {
        images(1);
        String phone = seller(440305);
        // Repeated pic parameters give the item two pictures.
        Db.Item it = publish(phone, "api_goods", "J88机床", "classid", "3", "indclass", "111", "tagattr", "批发,零售",
                "putmode", "0", "condition", "1", "myrole", "1", "tid", "0", "pic", "a.jpg", "pic", "b.jpg");
        List<String> old = List.copyOf(it.pics);
        AddGoodsActivity a = edit(phone, "J88机床", AddGoodsActivity.class);
        assertEquals("修改物品", text(a, R.id.pub_title));
        assertEquals(List.of("机械设备", "数控机床", "广东省 深圳市 南山区", "批发,零售"), List.of(text(a, R.id.tv_typr_goods),
                text(a, R.id.tv_typr_industry), text(a, R.id.tv_address), text(a, R.id.tv_tags)));
        for (int id : new int[]{R.id.rg_way0, R.id.rg_condition1, R.id.rg_who1}) assertTrue(((RadioButton) a.findViewById(id)).isChecked());
        GridView grid = a.findViewById(R.id.noScrollgridview);
        waitFor(() -> grid.getChildCount() == 3); // both kept pictures, downloaded from the code's picture host, and the add cell
        // Removes the first kept picture. After saving, the old second picture comes first,
        // followed by the newly picked one.
        grid.getChildAt(0).findViewById(R.id.img_item_red_fork).performClick();
        // On the edit form the empty-price message reads 物品, while the new form's reads 宝贝.
        type(a, R.id.edt_money, "");
        submit(a, "发布", "物品价格不能为空");
        type(a, R.id.edt_money, "900");
        type(a, R.id.edt_title, "J88机床降价");
        // 全新 is stored as condition 2.
        click(root(a), "全新");
        photos(a, 1);
        submit(a, "发布", "修改成功");
        assertTrue(a.isFinishing());
        assertEquals(List.of("J88机床降价", "900"), List.of(it.title, it.price));
        assertEquals(List.of(2, 3, 111, 2), List.of(it.condition, it.classid, it.indclass, it.pics.size()));
        assertEquals(old.get(1), it.pics.get(0));
    }

    @Test
    public void j88EditOfAnItemRemovedMeanwhileIsRefusedAndTheButtonComesBack() {
        String phone = seller(440305);
        Db.Item it = publish(phone, "api_goods", "J88旧叉车", "classid", "3", "price", "8");
        AddGoodsActivity a = edit(phone, "J88旧叉车", AddGoodsActivity.class);
        // The item is deleted through the API while the form is open. The save gets the server's
        // refusal, the button is enabled again and the form stays.
        post("api_mypublist", "act", "del", "userkey", key(phone), "id", "" + it.id, "source", "1");
        submit(a, "发布", "信息不存在");
        assertTrue(a.findViewById(R.id.btn_add).isEnabled());
        assertFalse(a.isFinishing());
    }

    @Test
    public void j89PublishServiceChecksEachField() {
        images(1);
        AddServiceActivity a = form("发布服务", -1, AddServiceActivity.class);
        assertEquals("发布服务", text(a, R.id.pub_title));
        submit(a, "发布", "标题不能为空");
        type(a, R.id.edt_title, "J89上门维修");
        submit(a, "发布", "内容不能为空");
        type(a, R.id.edt_content, "空调冰箱");
        submit(a, "发布", "请选择服务类别");
        pick(a, R.id.ll_type, CategoryActivity.class, "维修服务");
        submit(a, "发布", "请选择宝贝所在地");
        pick(a, R.id.ll_address, AddressSelectActivity.class, "广东省 深圳市 南山区");
        submit(a, "发布", "服务费用不能为空");
        type(a, R.id.edt_money, "80");
        photos(a, 1);
        submit(a, "发布", "发布成功");
        Db.Item it = stored("J89上门维修");
        // A service is stored with source 2, and 维修服务 as classid 1.
        assertEquals(List.of(2, 1, 1, "80", 1), List.of(it.source, it.classid, it.isshow, it.price, it.pics.size()));
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void j90EditService() {
        String phone = seller(440305);
        Db.Item it = publish(phone, "api_service", "J90搬家", "classid", "2", "pic", "a.jpg", "pic", "b.jpg");
        AddServiceActivity a = edit(phone, "J90搬家", AddServiceActivity.class);
        assertEquals("修改服务", text(a, R.id.pub_title));
        assertEquals(List.of("搬家物流", "广东省 深圳市 南山区"), List.of(text(a, R.id.tv_type), text(a, R.id.tv_address)));
        type(a, R.id.edt_money, "");
        submit(a, "发布", "服务费用不能为空");
        type(a, R.id.edt_money, "300");
        pick(a, R.id.ll_type, CategoryActivity.class, "保洁服务");
        submit(a, "发布", "修改成功");
        assertEquals(List.of("300", 5, 2), List.of(it.price, it.classid, it.pics.size()));
    }

    @Test
    public void j91PublishGoodsDemandChecksEachField() {
        AddNeedGoodsActivity a = form("发布需求", 0, AddNeedGoodsActivity.class);
        assertEquals("发布物品需求", text(a, R.id.pub_title));
        submit(a, "发布", "标题不能为空");
        type(a, R.id.edt_title, "J91求购叉车");
        submit(a, "发布", "内容不能为空");
        type(a, R.id.edt_content, "三吨");
        submit(a, "发布", "请选择宝贝类别");
        pick(a, R.id.ll_type, CategoryActivity.class, "机械设备");
        submit(a, "发布", "宝贝金额不能为空");
        type(a, R.id.edt_money, "20000");
        click(root(a), "短期");
        submit(a, "发布", "发布成功");
        Db.Item it = stored("J91求购叉车");
        // This form does not ask for an address, so addressid is 0. 短期 is stored as putmode 1.
        assertEquals(List.of(3, 3, 1, 0), List.of(it.source, it.classid, it.putmode, it.addressid));
    }

    @Test
    public void j92EditGoodsDemandKeepsItsPictures() {
        String phone = seller(440305);
        Db.Item it = publish(phone, "api_demand", "J92求购电脑", "typeid", "0", "classid", "2", "putmode", "1", "pic", "a.jpg", "pic", "b.jpg");
        List<String> old = List.copyOf(it.pics);
        AddNeedGoodsActivity a = edit(phone, "J92求购电脑", AddNeedGoodsActivity.class);
        assertEquals("修改物品需求", text(a, R.id.pub_title));
        assertEquals("电子产品", text(a, R.id.tv_type));
        assertTrue(((RadioButton) a.findViewById(R.id.rg_goods1)).isChecked());
        type(a, R.id.edt_money, "");
        submit(a, "发布", "物品金额不能为空");
        type(a, R.id.edt_money, "3000");
        click(root(a), "长期");
        submit(a, "发布", "修改成功");
        // 长期 is stored as putmode 0, and the demand's pictures are kept unchanged.
        assertEquals(List.of("3000", 0, 3), List.of(it.price, it.putmode, it.source));
        assertEquals(old, it.pics);
    }

    @Test
    public void j93PublishServiceDemandWithoutPrice() {
        AddNeedServiceActivity a = form("发布需求", 1, AddNeedServiceActivity.class);
        assertEquals("发布服务需求", text(a, R.id.pub_title));
        submit(a, "发布", "标题不能为空");
        type(a, R.id.edt_title, "J93找保洁");
        submit(a, "发布", "内容不能为空");
        type(a, R.id.edt_content, "每周一次");
        submit(a, "发布", "请选择服务类别");
        pick(a, R.id.ll_type, CategoryActivity.class, "保洁服务");
        submit(a, "发布", "请选择宝贝所在地");
        pick(a, R.id.ll_address, AddressSelectActivity.class, "广东省 深圳市 南山区");
        submit(a, "发布", "发布成功");
        Db.Item it = stored("J93找保洁");
        // A service demand has no price field, so it is stored without a price.
        assertEquals(List.of(4, 5, 1, ""), List.of(it.source, it.classid, it.isshow, it.price));
    }

    @Test
    public void j94EditServiceDemand() {
        String phone = seller(440305);
        Db.Item it = publish(phone, "api_demand", "J94找律师", "typeid", "1", "classid", "4", "pic", "a.jpg", "pic", "b.jpg");
        AddNeedServiceActivity a = edit(phone, "J94找律师", AddNeedServiceActivity.class);
        assertEquals("修改服务需求", text(a, R.id.pub_title));
        assertEquals("法律咨询", text(a, R.id.tv_type));
        type(a, R.id.edt_money, "");
        submit(a, "发布", "服务费用不能为空");
        type(a, R.id.edt_money, "500");
        type(a, R.id.edt_content, "合同纠纷");
        submit(a, "发布", "修改成功");
        assertEquals(List.of("500", "合同纠纷", 4, 2), List.of(it.price, it.content, it.source, it.pics.size()));
    }

    @Test
    public void j95ShareTheNewlyPublishedItem() {
        // Entry 1, the new-unsold form, stores tid 1.
        AddGoodsActivity a = form("发布物品", 1, AddGoodsActivity.class);
        fill(a, "J95积压布料", null, true, "5");
        submit(a, "发布", "发布成功");
        Db.Item it = stored("J95积压布料");
        assertEquals(List.of(1, 1), List.of(it.source, it.tid));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        ShadowToast.reset();
        // Item 0 shares to WEIXIN. The shared text is Share_Info followed by the title, the title
        // equals that text, the link is the item's page, and the menu finishes.
        shadowOf(share).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.sLastPlatform);
        assertEquals(StaticPubParameter.Share_Info + "J95积压布料", ShareAction.sLastText);
        assertEquals(ShareAction.sLastText, ShareAction.sLastTitle);
        assertEquals("点击查看详情", ShareAction.sLastDescription);
        assertEquals(server.baseUrl() + "page/item/" + it.id + ".html", ShareAction.sLastUrl);
        assertTrue(sMenu.isFinishing());
    }

    @Test
    public void j96PickCategoriesAndIndustryToItsLastLevel() {
        AddGoodsActivity a = form("发布物品", 0, AddGoodsActivity.class);
        pick(a, R.id.ll_type, CategoryActivity.class, "电子产品");
        a.findViewById(R.id.ll_type).performClick();
        CategoryActivity back = next(a, CategoryActivity.class);
        assertEquals("物品类别", text(back, R.id.pub_title));
        waitFor(() -> shows(back, "办公家具"));
        // Backing out of the reopened picker keeps the category chosen before.
        back.findViewById(R.id.pub_left).performClick();
        answer(a, back);
        assertEquals("电子产品", text(a, R.id.tv_typr_goods));
        pick(a, R.id.ll_type_industry, CategoryActivity.class, "零售业", "超市便利");
        assertEquals("零售业 超市便利", text(a, R.id.tv_typr_industry));
        fill(a, "J96收银机", null, true, "300");
        submit(a, "保存草稿", "已保存到草稿箱");
        // 电子产品 is stored as classid 2, and 零售业/超市便利 as indclass 21.
        assertEquals(List.of(2, 21), List.of(stored("J96收银机").classid, stored("J96收银机").indclass));
    }
}
