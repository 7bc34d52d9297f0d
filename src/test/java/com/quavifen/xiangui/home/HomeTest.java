/*
 * Robolectric tests cover the home screen and the screens its tiles open: the banner, the section
 * tiles, the hot circles, the paged feed with pull-to-refresh, keyword search with sort, class,
 * region and filter popups, categories, the goods sections, same-trade, demands and services. Each
 * test publishes items through the stub server for sellers made with a region code, opens the main
 * screen as a guest, and then drives taps, popups and scrolls. Because replies arrive
 * asynchronously, the tests wait on list contents rather than asserting at once. The private
 * helpers read the latest popup, the titles of the laid-out tiles and the refresh listener, so the
 * tests can check the visible order of results.
 */
package com.quavifen.xiangui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddActivity;
import com.quavifen.xiangui.add.CategoryActivity;
import com.quavifen.xiangui.fragment1.ClassifyActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment1.NeedGoodsActivity;
import com.quavifen.xiangui.fragment1.NeedSearchActivity;
import com.quavifen.xiangui.fragment1.SameTreadeGoodsActivity;
import com.quavifen.xiangui.fragment1.SearchActivity;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;
import com.quavifen.xiangui.fragment1.ServiceGoodsActivity;
import com.quavifen.xiangui.fragment1.ServiceSearchActivity;
import com.quavifen.xiangui.fragment1.TypeDetailsActivity;
import com.quavifen.xiangui.province.ProvinceCustomActivity;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.Service.GetAmapLocationService;
import config.Urls;
import open.PhotoDraweeView.PDVFullscreensActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends JobTest {

    /** Taps the item with this text in the dialog showing it. */
    private static void choose(String text) {
        // dialog(text) finds the dialog that shows text, and the same text is then tapped inside
        // it.
        tap(root(dialog(text)), text);
    }

    /** A pull on the list: the layout's refresh listener (its spinner animation, which ends in the call, doesn't run here). */
    private static void pullToRefresh(SwipeRefreshLayout sf) {
        // Reads the layout's private mListener field by reflection and calls onRefresh directly.
        // The helper depends on that field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(sf, "mListener").onRefresh();
    }

    /** The content of the popup shown last. */
    private static View popup() {
        // Robolectric's shadow of the application keeps only the latest PopupWindow, so the popup
        // must be opened just before it is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The titles of the grid's tiles, top to bottom. */
    private static List<String> titles(RecyclerView rv) {
        // Only laid-out children are read, so tiles scrolled off screen are not included.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            l.add(text(rv.getChildAt(i), R.id.goods_items_title));
        return l;
    }

    /** Waits for the screen's first list, so that its reply can't land after a search's. */
    private static void loaded(RecyclerView rv) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
    }

    private static void waitForTitles(RecyclerView rv, String... titles) {
        // Both count and order must match, so a list with an extra, missing or reordered title
        // keeps waiting.
        waitFor(() -> titles(rv).equals(Arrays.asList(titles)));
    }

    @Test
    public void j8HomeShowsBannerTilesHotCirclesAndThePagedFeed() {
        // The tests pair code 440305 with 深圳市 and 330106 with 杭州 (浙江省).
        String seller = seller(440305);
        post("api_circle", "act", "add", "userkey", key(seller), "title", "J8圈子", "tag", "交流", "indclass", "1");
        int hot = server.db.circles.get(server.db.circles.size() - 1).id;
        int first = publish(seller, "api_goods", "J8物品0", "price", "5", "pic", "a.png", "pic", "b.png").id;
        // Eleven goods in all, so the feed needs more than its first page to show both ends.
        for (int i = 1; i <= 10; i++) publish(seller, "api_goods", "J8物品" + i, "price", "5");
        MainFragmentActivity main = guest();
        View root = root(main);

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.head_convenient)).getChildAt(0);
        // The wait needs both banner pages in the adapter and at least one page view laid out
        // before the click.
        waitFor(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // started(main, null) returns the last started intent without checking its class. Here it
        // is the web page for banner 1.
        assertEquals(server.baseUrl() + "page/banner/1.html", started(main, null).getDataString());

        String[] tiles = {"企业闲置", "旧货市场", "同城", "出租", "同行", "超级同行", "需求", "服务", "滞销商品"};
        Class<?> t = TypeDetailsActivity.class, st = SameTreadeGoodsActivity.class;
        Class<?>[] screens = {t, t, t, t, st, st, NeedGoodsActivity.class, ServiceGoodsActivity.class, t};
        for (int i = 0; i < tiles.length; i++) {
            tap(root, tiles[i]);
            // Tiles 6 (需求) and 7 (服务) start screens without a title extra. Every other tile passes
            // its label, so i=4 opens SameTreadeGoodsActivity with title 同行.
            assertEquals(i == 6 || i == 7 ? null : tiles[i], started(main, screens[i]).getStringExtra("title"));
        }
        tap(root, "推广");
        assertEquals(Urls.spread, started(main, null).getDataString());

        tap(root, "J8圈子");
        assertEquals(hot, started(main, null).getIntExtra("id", 0));

        ListView lv = main.findViewById(R.id.fragment1_lv);
        // Both the last and the first of the eleven goods must become reachable by scrolling.
        scrollUntil(lv, () -> find(root, "J8物品10") != null);
        scrollUntil(lv, () -> find(root, "J8物品0") != null);
        View row = row(root, "J8物品0");
        // A price of 5 is shown as ￥5.
        assertEquals("￥5", text(row, R.id.lv_item_price));
        row.performClick();
        Intent detail = started(main, GoodsDetailActivity.class);
        assertEquals(first, detail.getIntExtra("goodID", 0));
        row.findViewById(R.id.my_image_view).performClick();
        Intent history = started(main, UserHistoryActivity.class);
        assertEquals(user(seller).id, history.getIntExtra("UserID", 0));
        RecyclerView pics = row.findViewById(R.id.lv_item_rcy);
        waitFor(() -> pics.getChildCount() == 2);
        pics.getChildAt(1).findViewById(R.id.lv_item_icon_sdv).performClick();
        Intent photo = started(main, PDVFullscreensActivity.class);
        assertEquals(server.db.item(first).pics, photo.getStringArrayListExtra("urls"));
        // Tapping the second picture passes position 1 along with all the item's picture URLs.
        assertEquals(1, photo.getIntExtra("position", 0));

        // This item is published after the feed loaded, so it appears only if the pull reloads the
        // list. Scrolling to the top and idling first let the list settle.
        publish(seller, "api_goods", "J8刷新", "price", "5");
        lv.setSelection(0);
        idle();
        pullToRefresh(main.findViewById(R.id.sf));
        scrollUntil(lv, () -> find(root, "J8刷新") != null);
    }

    @Test
    public void j8ReturningFromThePhotoViewerKeepsTheFeedAndClosingPublishReloadsIt() {
        String seller = seller(440305);
        publish(seller, "api_goods", "J8R旧", "pic", "a.png");
        // An ActivityController lets the test pause and resume main around the child screens, as
        // Android does when another activity covers it.
        ActivityController<MainFragmentActivity> c = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = c.get();
        View root = root(main);
        ListView lv = main.findViewById(R.id.fragment1_lv);
        scrollUntil(lv, () -> find(root, "J8R旧") != null);
        RecyclerView pics = row(root, "J8R旧").findViewById(R.id.lv_item_rcy);
        waitFor(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.lv_item_icon_sdv).performClick();
        PDVFullscreensActivity viewer = next(main, PDVFullscreensActivity.class);
        // Published while the viewer is open. After returning, the feed adapter must be the same
        // object, so the list was not rebuilt.
        publish(seller, "api_goods", "J8R新");
        Object feed = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        c.pause();
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.resume();
        assertSame(feed, ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter());

        main.findViewById(R.id.main_tab_add).performClick();
        AddActivity add = next(main, AddActivity.class);
        // Leaving the publish screen through ll_exit, unlike leaving the viewer, makes the feed
        // reload and show J8R新.
        c.pause();
        add.findViewById(R.id.ll_exit).performClick();
        c.resume();
        lv.setSelection(0);
        scrollUntil(lv, () -> find(root, "J8R新") != null);
    }

    @Test
    public void j9SearchGoodsByKeywordSortClassRegionAndFilterWithAdverts() {
        String s1 = seller(440305), s2 = seller(330106);
        // The goods differ in price, class, seller region and the putmode, condition and myrole
        // fields that the filter popup works on.
        int a = publish(s1, "api_goods", "J9搜甲", "price", "300", "classid", "1", "putmode", "1", "condition", "2", "myrole", "0").id;
        publish(s1, "api_goods", "J9搜乙", "price", "100", "classid", "2", "putmode", "0", "condition", "0", "myrole", "1");
        publish(s2, "api_goods", "J9搜丙", "price", "200", "classid", "1", "putmode", "1", "condition", "1", "myrole", "0");
        post("api_ads", "act", "add", "userkey", key(s2), "keyword", "J9搜", "url", "http://ad.example/j9");
        // The advert is marked paid so that the search serves it for the keyword J9搜.
        server.markPaid(server.db.ads.get(0).orderid);
        MainFragmentActivity main = guest();
        main.findViewById(R.id.fragment1_edit).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        View root = root(search);
        RecyclerView rv = search.findViewById(R.id.search_rcv);
        loaded(rv);
        // The keyword is padded with spaces and still matches the goods.
        type(root, R.id.search_edt, " J9搜 ");
        click(root, "搜索");
        // The advert comes first as its own row titled with its keyword and labelled 广告. Its click
        // opens its URL.
        waitForTitles(rv, "J9搜", "J9搜丙", "J9搜乙", "J9搜甲");
        assertEquals("广告", text(rv.getChildAt(0), R.id.goods_items_address));
        assertEquals("￥100", text(rv.getChildAt(2), R.id.goods_items_price));
        rv.getChildAt(0).performClick();
        assertEquals("http://ad.example/j9", started(search, null).getDataString());
        rv.getChildAt(3).performClick();
        assertEquals(a, started(search, null).getIntExtra("goodID", 0));

        click(root, "排序");
        tap((ListView) popup(), "价格从低到高");
        // In ascending price order, 乙 (100), 丙 (200) and 甲 (300) follow the advert.
        waitForTitles(rv, "J9搜", "J9搜乙", "J9搜丙", "J9搜甲");
        click(root, "分类");
        tap(popup().findViewById(R.id.classify_lv), "办公家具");
        // 办公家具 is class 1, which keeps 丙 and 甲.
        waitForTitles(rv, "J9搜", "J9搜丙", "J9搜甲");
        click(root, "全部");
        tap(popup().findViewById(R.id.lv_province), "广东省");
        tap(popup().findViewById(R.id.lv_city), "深圳市");
        tap(popup().findViewById(R.id.lv_town), "全部");
        // 深圳市 keeps only s1's goods, and 乙 is already out by class, which leaves 甲.
        waitForTitles(rv, "J9搜", "J9搜甲");
        assertEquals("深圳市", text(root, R.id.location));
        click(root, "深圳市");
        tap(popup().findViewById(R.id.lv_province), "全部");
        // Picking 全部 as the province clears the region but keeps the class.
        waitForTitles(rv, "J9搜", "J9搜丙", "J9搜甲");

        click(root, "筛选");
        View f = popup();
        f.findViewById(R.id.filer_group3).performClick();
        f.findViewById(R.id.filer_group).performClick();
        f.findViewById(R.id.filer_group8).performClick();
        type(f, R.id.search_tagview_ledt, "250");
        type(f, R.id.search_tagview_hedt, "400");
        // With these three choices and a price range of 250 to 400, only 甲 at 300 is left.
        click(f, "确定");
        waitForTitles(rv, "J9搜", "J9搜甲");
        click(root, "筛选");
        popup().findViewById(R.id.filer_group2).performClick();
        // Dismissing the popup without 确定 drops the filer_group2 click, so reopening it still
        // shows filer_group3 checked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        click(root, "筛选");
        assertTrue(((RadioButton) popup().findViewById(R.id.filer_group3)).isChecked());
    }

    @Test
    public void j10CategoriesOpenTheSearchForTheirClass() {
        String s = seller(440305);
        publish(s, "api_goods", "J10家具", "classid", "1");
        publish(s, "api_goods", "J10电脑", "classid", "2");
        MainFragmentActivity main = guest();
        tap(root(main), "分类");
        ClassifyActivity c = next(main, ClassifyActivity.class);
        waitFor(() -> shows(c, "五金工具"));
        tap(root(c), "电子产品");
        SearchActivity search = next(c, SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.search_rcv);
        waitFor(() -> !titles(rv).isEmpty());
        // 电子产品 opens the search for class 2, so J10电脑 is listed and the class 1 J10家具 is not.
        assertEquals("J10电脑", titles(rv).get(0));
        assertFalse(titles(rv).contains("J10家具"));
    }

    @Test
    public void j11GoodsSectionPagesSwitchesSectionsAndPicksARegionForSameCity() {
        String sz = seller(440305), hz = seller(330106);
        publish(hz, "api_goods", "J11旧货", "myrole", "1", "classid", "1");
        publish(sz, "api_goods", "J11滞销", "tid", "1", "classid", "1");
        int first = publish(sz, "api_goods", "J11企业0", "myrole", "0").id;
        for (int i = 1; i <= 10; i++) publish(sz, "api_goods", "J11企业" + i, "myrole", "0");
        MainFragmentActivity main = guest();
        tap(root(main), "企业闲置");
        TypeDetailsActivity td = next(main, TypeDetailsActivity.class);
        View root = root(td);
        waitFor(() -> find(root, "办公家具") != null);
        tap(root, "办公家具");
        Intent in = started(td, SearchActivity.class);
        assertEquals("1", in.getStringExtra("classid"));
        // 企业闲置 is section 1, and its class tiles and search box both pass that section.
        assertEquals(1, in.getIntExtra("sectionid", 0));
        td.findViewById(R.id.detail_type_et).performClick();
        assertEquals(1, started(td, null).getIntExtra("sectionid", 0));

        RecyclerView rv = td.findViewById(R.id.detail_rcl);
        scrollUntil(rv, () -> find(root, "J11企业0") != null);
        // J11企业0 sits at adapter position 11 of the section list.
        assertEquals(11, rv.getChildAdapterPosition(row(root, "J11企业0")));
        row(root, "J11企业0").performClick();
        assertEquals(first, started(td, null).getIntExtra("goodID", 0));

        rv.scrollToPosition(0);
        waitFor(() -> find(root, "企业闲置") != null);
        tap(root, "企业闲置");
        // Switching the section to 旧货市场 through the dialog changes the sectionid that its tiles
        // pass to 2.
        choose("旧货市场");
        scrollUntil(rv, () -> find(root, "J11旧货") != null);
        rv.scrollToPosition(0);
        tap(root, "办公家具");
        assertEquals(2, started(td, SearchActivity.class).getIntExtra("sectionid", 0));
        tap(root, "旧货市场");
        choose("同行");
        Intent same = started(td, SameTreadeGoodsActivity.class);
        assertEquals("同行", same.getStringExtra("title"));
        // Choosing 同行 from the dialog opens the same-trade screen instead and finishes this one.
        assertTrue(td.isFinishing());

        tap(root(main), "滞销商品");
        TypeDetailsActivity over = next(main, TypeDetailsActivity.class);
        scrollUntil(over.findViewById(R.id.detail_rcl), () -> shows(over, "J11滞销"));
        // The 滞销商品 section shows its goods but no class tiles.
        assertNull(find(root(over), "办公家具"));

        // The login screen starts the location service, which keeps the phone's city for 同城.
        System.setProperty("xiangui.location", "广东省 深圳市 南山区");
        open(LoginActivity.class, null);
        // Robolectric does not run started services, so the service intent that login started is
        // built and given startCommand here.
        Robolectric.buildService(GetAmapLocationService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        idle();
        tap(root(main), "同城");
        TypeDetailsActivity city = next(main, TypeDetailsActivity.class);
        RecyclerView crv = city.findViewById(R.id.detail_rcl);
        assertEquals("深圳市", text(city, R.id.type_trade_location));
        // The scroll goes until J11滞销 is shown and either fully on screen or at the list's end, so
        // any row after it would already be laid out.
        scrollUntil(crv, () -> answered() && shows(city, "J11滞销")
                && (!crv.canScrollVertically(1) || row(root(city), "J11滞销").getBottom() < crv.getHeight()));
        assertNull(find(root(city), "J11旧货")); // asked with cityname 深圳市: the 杭州 goods that come next are left out
        crv.scrollToPosition(0);
        waitFor(() -> city.findViewById(R.id.type_trade_location) != null);
        city.findViewById(R.id.type_trade_location).performClick();
        ProvinceCustomActivity back = next(city, ProvinceCustomActivity.class);
        // Backing out of the region picker without a choice keeps 深圳市.
        back.onBackPressed();
        answer(city, back);
        assertEquals("深圳市", text(city, R.id.type_trade_location));
        city.findViewById(R.id.type_trade_location).performClick();
        ProvinceCustomActivity p = next(city, ProvinceCustomActivity.class);
        waitFor(() -> shows(p, "浙江省"));
        find(root(p), "浙江省").performClick();
        click(root(p), "确定");
        answer(city, p);
        assertEquals("浙江省", text(city, R.id.type_trade_location));
        crv.scrollToPosition(0);
        // 浙江省 brings in the 杭州 goods and leaves out the 深圳 enterprise goods.
        scrollUntil(crv, () -> shows(city, "J11旧货"));
        assertNull(find(root(city), "J11企业10"));
        // The picked region decides on the tiles and the search box too, which still send the located city's name.
        crv.scrollToPosition(0);
        waitFor(() -> find(root(city), "办公家具") != null);
        tap(root(city), "办公家具");
        SearchActivity tile = next(city, SearchActivity.class);
        city.findViewById(R.id.detail_type_et).performClick();
        for (SearchActivity s : Arrays.asList(tile, next(city, SearchActivity.class))) {
            RecyclerView srv = s.findViewById(R.id.search_rcv);
            waitFor(() -> titles(srv).contains("J11旧货"));
            // Both search screens must show J11旧货 and not J11滞销.
            assertFalse(titles(srv).contains("J11滞销"));
        }
    }

    @Test
    public void j12SameTradeFiltersByTheChosenIndustry() {
        String s = seller(440305);
        // J12机床 has industry code 111 and J12服装 has 22, so filtering by the three-level pick keeps
        // only the machine tool.
        publish(s, "api_goods", "J12机床", "indclass", "111");
        publish(s, "api_goods", "J12服装", "indclass", "22");
        MainFragmentActivity main = guest();
        tap(root(main), "同行");
        SameTreadeGoodsActivity st = next(main, SameTreadeGoodsActivity.class);
        View root = root(st);
        RecyclerView rv = st.findViewById(R.id.detail_rcl);
        scrollUntil(rv, () -> find(root, "J12服装") != null);
        rv.scrollToPosition(0);
        waitFor(() -> find(root, "行业分类") != null);
        tap(root, "行业分类");
        CategoryActivity c = next(st, CategoryActivity.class);
        // The three taps go down the levels 制造业, then 机械制造, then 数控机床. The label joins them with
        // spaces, and the search later sends code 111.
        for (String t : new String[]{"制造业", "机械制造", "数控机床"}) tap(c.findViewById(R.id.lv_main), t);
        answer(st, c);
        assertEquals("制造业 机械制造 数控机床", text(root, R.id.same_trade_idType));
        scrollUntil(rv, () -> find(root, "J12机床") != null && find(root, "J12服装") == null); // the filtered list
        st.findViewById(R.id.same_trade_et).performClick();
        Intent in = started(st, null);
        // The same-trade search box passes section 5 and the chosen industry code.
        assertEquals(5, in.getIntExtra("sectionid", 0));
        assertEquals("111", in.getStringExtra("indcid"));

        rv.scrollToPosition(0);
        waitFor(() -> find(root, "同行") != null);
        tap(root, "同行");
        // In 超级同行 the industry label is GONE, and the list is still the filtered one.
        choose("超级同行");
        scrollUntil(rv, () -> find(root, "J12机床") != null && find(root, "J12服装") == null); // the filtered list
        assertEquals(View.GONE, st.findViewById(R.id.same_trade_idType).getVisibility());

        tap(root(main), "超级同行");
        SameTreadeGoodsActivity sup = next(main, SameTreadeGoodsActivity.class);
        assertEquals(View.GONE, sup.findViewById(R.id.same_trade_idType).getVisibility());
        assertEquals("请输入您生产的产品", ((TextView) sup.findViewById(R.id.same_trade_et)).getHint().toString());
    }

    @Test
    public void j13DemandsShowTheGoodsAndServiceTabs() {
        String s = seller(440305);
        // typeid 0 is a goods demand and typeid 1 is a service demand. The screen shows them on
        // separate tabs.
        int g = publish(s, "api_demand", "J13求购", "typeid", "0", "classid", "1").id;
        publish(s, "api_demand", "J13求服务", "typeid", "1", "classid", "2");
        MainFragmentActivity main = guest();
        tap(root(main), "需求");
        NeedGoodsActivity n = next(main, NeedGoodsActivity.class);
        View root = root(n);
        RecyclerView rv = n.findViewById(R.id.detail_rcl);
        waitFor(() -> find(root, "办公家具") != null);
        tap(root, "办公家具");
        Intent in = started(n, NeedSearchActivity.class);
        assertEquals("1", in.getStringExtra("classid"));
        // The goods tab passes type 0 to the demand search.
        assertEquals(0, in.getIntExtra("type", -1));
        scrollUntil(rv, () -> find(root, "J13求购") != null);
        assertNull(find(root, "J13求服务"));
        row(root, "J13求购").performClick();
        assertEquals(g, started(n, null).getIntExtra("ID", 0));

        rv.scrollToPosition(0);
        waitFor(() -> find(root, "服务需求") != null);
        tap(root, "服务需求");
        waitFor(() -> find(root, "搬家物流") != null);
        tap(root, "搬家物流");
        in = started(n, null);
        assertEquals("2", in.getStringExtra("classid"));
        assertEquals(1, in.getIntExtra("type", -1));
        n.findViewById(R.id.detail_type_et).performClick();
        assertEquals(1, started(n, null).getIntExtra("type", -1));
        scrollUntil(rv, () -> find(root, "J13求服务") != null);
        assertNull(find(root, "J13求购"));
    }

    @Test
    public void j14SearchDemandsByKeywordFilterAndRegion() {
        String sz = seller(440305), hz = seller(330106);
        publish(sz, "api_demand", "J14求长期", "typeid", "0", "price", "50", "putmode", "0");
        publish(sz, "api_demand", "J14求短期", "typeid", "0", "price", "80", "putmode", "1");
        publish(hz, "api_demand", "J14求维修", "typeid", "1", "price", "60");
        publish(sz, "api_demand", "J14求搬家", "typeid", "1", "price", "90");
        // Not found by the keyword, so each search's rows show only once its reply is in (as in j16).
        publish(sz, "api_demand", "别的求购", "typeid", "0");
        publish(sz, "api_demand", "别的服务需求", "typeid", "1");
        MainFragmentActivity main = guest();
        tap(root(main), "需求");
        NeedGoodsActivity n = next(main, NeedGoodsActivity.class);
        n.findViewById(R.id.detail_type_et).performClick();
        NeedSearchActivity goods = next(n, NeedSearchActivity.class);
        // The goods demand search hides its region picker.
        assertEquals(View.GONE, goods.findViewById(R.id.location).getVisibility());
        RecyclerView rv = goods.findViewById(R.id.search_rcv);
        loaded(rv);
        type(goods, R.id.search_edt, "J14求");
        click(root(goods), "搜索");
        waitForTitles(rv, "J14求短期", "J14求长期");
        // The search box is emptied after a search.
        assertEquals("", text(goods, R.id.search_edt));
        click(root(goods), "筛选");
        popup().findViewById(R.id.filer_group2).performClick();
        type(popup(), R.id.search_tagview_hedt, "60");
        click(popup(), "确定");
        // The price cap of 60 keeps 长期 at 50 and drops 短期 at 80.
        waitForTitles(rv, "J14求长期");

        waitFor(() -> shows(n, "服务需求"));
        tap(root(n), "服务需求");
        n.findViewById(R.id.detail_type_et).performClick();
        NeedSearchActivity service = next(n, NeedSearchActivity.class);
        RecyclerView srv = service.findViewById(R.id.search_rcv);
        loaded(srv);
        type(service, R.id.search_edt, "J14求");
        click(root(service), "搜索");
        waitForTitles(srv, "J14求搬家", "J14求维修");
        click(root(service), "全部");
        // 广州市 appearing shows that the region popup has loaded its lists before the province is
        // tapped.
        waitFor(() -> find(popup(), "广州市") != null);
        tap(popup().findViewById(R.id.lv_province), "浙江省");
        waitFor(() -> find(popup(), "杭州市") != null);
        tap(popup().findViewById(R.id.lv_city), "全部");
        // 浙江省 with every city keeps only the 杭州 seller's J14求维修.
        waitForTitles(srv, "J14求维修");
        assertEquals("浙江省", text(service, R.id.location));
    }

    @Test
    public void j15ServicesListTheirClassesAndOpenTheirScreens() {
        String s = seller(440305);
        int sv = publish(s, "api_service", "J15修电脑", "classid", "1", "price", "30").id;
        MainFragmentActivity main = guest();
        tap(root(main), "服务");
        ServiceGoodsActivity sg = next(main, ServiceGoodsActivity.class);
        View root = root(sg);
        waitFor(() -> find(root, "搬家物流") != null);
        tap(root, "搬家物流");
        Intent in = started(sg, ServiceSearchActivity.class);
        // 搬家物流 is class 2.
        assertEquals("2", in.getStringExtra("classid"));
        sg.findViewById(R.id.detail_type_et).performClick();
        started(sg, ServiceSearchActivity.class);
        scrollUntil(sg.findViewById(R.id.detail_rcl), () -> find(root, "J15修电脑") != null);
        row(root, "J15修电脑").performClick();
        in = started(sg, ServiceDetailActivity.class);
        // A service row opens its detail screen with the service id as ID.
        assertEquals(sv, in.getIntExtra("ID", 0));
    }

    @Test
    public void j16SearchServicesByKeywordSortClassRegionAndPrice() {
        String sz = seller(440305), hz = seller(330106);
        int pc = publish(sz, "api_service", "J16修电脑", "price", "80", "classid", "1").id;
        publish(hz, "api_service", "J16修空调", "price", "40", "classid", "1");
        publish(sz, "api_service", "J16搬家", "price", "120", "classid", "2");
        // Not found by the keyword: the first list differs from the search's, so waiting for the
        // search's rows waits for its reply (a sort picked while it loads would be dropped).
        publish(sz, "api_service", "别的服务", "price", "60", "classid", "1");
        MainFragmentActivity main = guest();
        tap(root(main), "服务");
        ServiceGoodsActivity sg = next(main, ServiceGoodsActivity.class);
        sg.findViewById(R.id.detail_type_et).performClick();
        ServiceSearchActivity ss = next(sg, ServiceSearchActivity.class);
        View root = root(ss);
        RecyclerView rv = ss.findViewById(R.id.search_rcv);
        loaded(rv);
        type(root, R.id.search_edt, "J16");
        click(root, "搜索");
        waitForTitles(rv, "J16搬家", "J16修空调", "J16修电脑");
        click(root, "排序");
        tap((ListView) popup(), "价格从高到低");
        // In descending price order the list reads 搬家 (120), 修电脑 (80), 修空调 (40).
        waitForTitles(rv, "J16搬家", "J16修电脑", "J16修空调");
        click(root, "分类");
        tap(popup().findViewById(R.id.classify_lv), "维修服务");
        // 维修服务 is class 1, which drops 搬家.
        waitForTitles(rv, "J16修电脑", "J16修空调");
        click(root, "全部");
        tap(popup().findViewById(R.id.lv_province), "广东省");
        tap(popup().findViewById(R.id.lv_city), "深圳市");
        tap(popup().findViewById(R.id.lv_town), "南山区");
        // 南山区 keeps only the 深圳 seller's J16修电脑.
        waitForTitles(rv, "J16修电脑");
        assertEquals("南山区", text(root, R.id.location));
        rv.getChildAt(0).performClick();
        assertEquals(pc, started(ss, null).getIntExtra("ID", 0));
        click(root, "南山区");
        tap(popup().findViewById(R.id.lv_province), "全部");
        // Picking 全部 as the province clears the region and keeps the class.
        waitForTitles(rv, "J16修电脑", "J16修空调");
        click(root, "筛选");
        type(popup(), R.id.search_tagview_hedt, "50");
        click(popup(), "确定");
        // A price cap of 50 leaves 修空调 at 40.
        waitForTitles(rv, "J16修空调");
    }
}
