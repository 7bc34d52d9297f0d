/*
 * Robolectric tests of the circle features: the circles tab, browsing by category, a circle's own
 * screen, joining and leaving, the user's circle lists, creating a circle and the owner's manage
 * screens. Setup posts api_circle actions (add, invitation, join, remove) to the server. Tests
 * check both the screens and server.db, where these tests read member state 0 after an
 * application, 1 after an invitation, approval or restore, and 2 after a removal. state() gives -1
 * when there is no membership record at all. Picture uploads go through pickAndCrop, which plays
 * both the image picker and the system crop and returns the bytes that the server's stored file
 * must equal.
 */
package com.quavifen.xiangui.circle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddActivity;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.add.CategoryActivity;
import com.quavifen.xiangui.chat.ChatActivity;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment2.CircleActivity;
import com.quavifen.xiangui.fragment2.CircleMainActivity;
import com.quavifen.xiangui.fragment2.CircleManageActivity;
import com.quavifen.xiangui.fragment2.CircleSelectActivity;
import com.quavifen.xiangui.fragment2.ListAuditActivity;
import com.quavifen.xiangui.fragment2.ListBlacklistActivity;
import com.quavifen.xiangui.fragment2.ListMakeOverActivity;
import com.quavifen.xiangui.fragment2.ListOutActivity;
import com.quavifen.xiangui.fragment2.MyCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleTest extends JobTest {
    /** Creates a circle of the user on the server (industry 数控机床) and returns it. */
    private static Db.Circle circle(String phone, String title) {
        post("api_circle", "act", "add", "userkey", key(phone), "title", title, "tag", "介绍", "indclass", "111");
        // The circle is found again by title, so each test appends a user's phone to keep titles
        // unique. An AssertionError naming the title means the add stored nothing.
        for (Db.Circle c : server.db.circles) if (c.title.equals(title)) return c;
        throw new AssertionError(title);
    }

    /** A new user the owner invited into the circle. */
    private static String member(String owner, Db.Circle c) {
        String phone = register();
        // The owner's invitation by phone makes the user a member at once: state 1, as j42 shows.
        post("api_circle", "act", "invitation", "userkey", key(owner), "id", "" + c.id, "mobile", phone);
        return phone;
    }

    private static int state(Db.Circle c, String phone) {
        Db.Member m = server.db.member(c.id, user(phone).id);
        // No record gives -1, which j37 uses to show that leaving deletes the membership.
        return m == null ? -1 : m.state;
    }

    private static String nick(String phone) {
        return user(phone).nickname;
    }

    private static void clearStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /**
     * Picks a picture in the picker stand-in from the trigger, then stands in for the system crop,
     * which nothing answers here: writes the cropped picture where the crop intent says and hands
     * the result back. Returns the bytes written.
     */
    private static byte[] pickAndCrop(Activity a, int trigger, String cropFile) throws Exception {
        File pic = picture("photo.jpg", 60, 40);
        clearStarted(a);
        a.findViewById(trigger).performClick();
        // The trigger first opens the multi-image picker; tapping the file's name there and
        // answering returns it to the screen.
        MultiImageSelectorActivity picker = next(a, MultiImageSelectorActivity.class);
        tap(root(picker), "photo.jpg");
        answer(a, picker);
        Intent crop = started(a, null);
        // Next the screen must request a crop of exactly that file, with an output Uri named
        // cropFile.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(pic), crop.getData());
        Uri out = crop.getParcelableExtra("output");
        assertEquals(cropFile, new File(out.getPath()).getName());
        // Four marker bytes, the last being the file name's length: TempHeadCircle.jpg gives 18
        // and TempBgCircle.jpg gives 16. This keeps the head and background uploads in j40
        // distinguishable.
        byte[] cropped = {4, 5, 6, (byte) cropFile.length()};
        Files.write(new File(out.getPath()).toPath(), cropped);
        // Reporting RESULT_OK for the crop makes the screen take the file at the output Uri and
        // upload it.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cropped;
    }

    private static CircleMainActivity openCircle(String phone, Db.Circle c) {
        loginMain(phone);
        CircleMainActivity a = open(CircleMainActivity.class, new Intent().putExtra("id", c.id));
        // Waiting for the title means the first load has answered. Clearing afterwards drops the
        // login and opening intents.
        waitFor(() -> shows(a, c.title));
        clearStarted(a);
        return a;
    }

    /** The owner's manage screen, reached from the circle's screen. */
    private static CircleManageActivity manage(String owner, Db.Circle c) {
        CircleMainActivity a = openCircle(owner, c);
        // The owner gets no join button, and the manage entry opens CircleManageActivity.
        assertEquals(View.GONE, a.findViewById(R.id.btn_add).getVisibility());
        a.findViewById(R.id.ll_circle_manage).performClick();
        return next(a, CircleManageActivity.class);
    }

    @Test
    public void j33CirclesHomeShowsBannerPopularAndNewestPagesAndRefreshes() {
        String owner = register();
        Db.Circle hot = circle(owner, "热门" + owner);
        // The four invited members rank this circle first among the popular ones.
        for (int i = 0; i < 4; i++) member(owner, hot);
        for (int i = 0; i < 11; i++) circle(owner, "新圈" + i + owner);
        MainFragmentActivity main = loginMain(owner);
        tap(main, R.id.main_tab_circle);
        // Twelve circles exist, the hot one and then 新圈0 to 新圈10, listed newest first in pages of
        // 10. So page one runs from 新圈10 down to 新圈1, and 新圈0 appears only on page two.
        waitFor(() -> shows(main, "新圈10" + owner) && shows(main, "热门" + owner));
        GridView newest = main.findViewById(R.id.grideview_new_circle);
        assertEquals(10, newest.getAdapter().getCount());
        assertEquals("新圈10" + owner, text(newest.getChildAt(0), R.id.item_circle_tv));

        ViewPager banner = first(main.findViewById(R.id.banner_fragment2), ViewPager.class);
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(1, banner.getAdapter().getCount());
        clearStarted(main);
        banner.getChildAt(0).performClick();
        // The single banner page opens page/banner/3.html under the server base URL.
        assertEquals(server.baseUrl() + "page/banner/3.html", started(main, null).getDataString());

        // Scrolling the outer view far past its end triggers the next page.
        main.findViewById(R.id.sv_main).scrollTo(0, 100000);
        waitFor(() -> newest.getAdapter().getCount() > 10 && shows(main, "新圈0" + owner));

        circle(owner, "刷新" + owner);
        PtrFrameLayout ptr = main.findViewById(R.id.refresh_main);
        // The pull header's scroll animation re-posts itself until its time is up, and the paused
        // looper's clock stands still while idling: let it animate in no time.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
        // After the refresh the grid is back to one page of 10, with the circle just added now
        // listed.
        waitFor(() -> shows(main, "刷新" + owner) && newest.getAdapter().getCount() == 10);

        tap(root(main), "热门" + owner);
        // Tapping the popular circle opens its screen with its id.
        assertEquals(hot.id, started(main, null).getIntExtra("id", 0));
    }

    @Test
    public void j34CirclesByCategoryListTheSubtreesCircles() {
        String owner = register();
        // indclass 12 is sent directly; the category walk below reaches it through 电子制造.
        post("api_circle", "act", "add", "userkey", key(owner), "title", "电子圈" + owner, "tag", "介绍", "indclass", "12");
        Db.Circle c = server.db.circles.get(server.db.circles.size() - 1);
        MainFragmentActivity main = loginMain(owner);
        tap(main, R.id.main_tab_circle);
        clearStarted(main);
        tap(main, R.id.pub_right);
        CircleSelectActivity select = next(main, CircleSelectActivity.class);
        // 制造业 is selected at first and shows its sub-list. 零售业 swaps that sub-list, and 建筑业 has
        // none, so the second list's adapter becomes null.
        waitFor(() -> shows(select, "制造业") && shows(select, "机械制造"));
        tap(root(select), "零售业");
        waitFor(() -> shows(select, "超市便利") && !shows(select, "机械制造"));
        tap(root(select), "建筑业");
        waitFor(() -> ((AdapterView<?>) select.findViewById(R.id.lv_type2)).getAdapter() == null);
        tap(root(select), "制造业");
        tap(root(select), "电子制造");
        CircleActivity list = next(select, CircleActivity.class);
        // 电子制造 opens the circle list with indclass 12, which matches the circle added above.
        assertEquals(12, list.getIntent().getIntExtra("indclass", 0));
        tap(root(list), c.title);
        assertEquals(c.id, started(list, null).getIntExtra("id", 0));
    }

    @Test
    public void j35CircleShowsDetailsPagesAndSearchesGoodsAndOpensTheServiceChat() {
        MainFragmentActivity guest = guest();
        String owner = register();
        Db.Circle c = circle(owner, "书圈" + owner);
        String m = member(owner, c);
        // Eleven items alternate between owner and member; with the lamp there are 12, the 发布数
        // below, from 人数 2 people.
        for (int i = 0; i < 11; i++) publish(i % 2 == 0 ? owner : m, "api_goods", "旧书" + i, "content", "好");
        Db.Item lamp = publish(m, "api_goods", "台灯", "content", "特别");

        // A guest is sent to login from onCreate, which finishes the screen before it has a layout.
        Robolectric.buildActivity(CircleMainActivity.class, new Intent().putExtra("id", c.id)).create();
        next(guest, LoginActivity.class);
        assertTrue(guest.isFinishing());

        // The viewer is not a member, so the button reads 加入圈子.
        Db.User viewer = chatUser();
        CircleMainActivity a = openCircle(viewer.username, c);
        // Both loads (onCreate's and onResume's) answered, so no later reply resets the grid's scroll.
        waitFor(() -> answered() && shows(a, "发布数:12   人数:2") && shows(a, "加入圈子") && shows(a, "台灯"));
        GridView grid = a.findViewById(R.id.grideview_commodity);
        assertEquals(10, grid.getAdapter().getCount());
        // A real drag or fling animates without end on a paused clock.
        scrollToEnd(grid);
        // Page two holds the remaining 2 items, including the oldest, 旧书0.
        waitFor(() -> grid.getAdapter().getCount() == 2 && shows(a, "旧书0"));

        EditText search = a.findViewById(R.id.edt_content);
        search.setText("特别");
        // The search matches on content, and only the lamp's content is 特别.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> grid.getAdapter().getCount() == 1 && shows(a, "台灯"));
        tap(root(a), "台灯");
        assertEquals(lamp.id, started(a, GoodsDetailActivity.class).getIntExtra("goodID", 0));

        a.findViewById(R.id.btn_click).performClick();
        ChatActivity chat = next(a, ChatActivity.class);
        // btn_click opens a chat with the fixed id 999999. The message is then stored under the
        // viewer's "xg" id.
        assertEquals("999999", chat.getIntent().getStringExtra("userId"));
        say(chat, "在吗");
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("xg" + viewer.id, "999999");
        assertEquals("在吗", sent.get(sent.size() - 1).getText());
    }

    @Test
    public void j36JoinAppliesOnceAndTheNonOwnerCannotManage() {
        String owner = register(), user = register();
        Db.Circle c = circle(owner, "加入圈" + owner);
        CircleMainActivity a = openCircle(user, c);
        waitFor(() -> shows(a, "加入圈子"));
        tap(a, R.id.ll_circle_manage);
        // For a non-owner the manage entry starts nothing.
        assertNull(shadowOf(a).peekNextStartedActivity());
        a.findViewById(R.id.btn_add).performClick();
        waitForToast("申请已提交，请等待圈主审核");
        // The first click applies (state 0); a second click gets a different, already-applied
        // toast.
        assertEquals(0, state(c, user));
        a.findViewById(R.id.btn_add).performClick();
        waitForToast("已提交申请，请等待圈主审核");
    }

    @Test
    public void j37LeaveFinishesTheCircleAndABlacklistedUserCannotAct() {
        String owner = register();
        Db.Circle c = circle(owner, "退出圈" + owner);
        String m = member(owner, c), black = member(owner, c);
        // remove takes the membership record's id, not the user's, and blacklists that member.
        post("api_circle", "act", "remove", "userkey", key(owner), "id", "" + server.db.member(c.id, user(black).id).id);

        CircleMainActivity b = openCircle(black, c);
        waitFor(() -> shows(b, "已被拉黑"));
        ShadowToast.reset();
        b.findViewById(R.id.btn_add).performClick();
        // A blacklisted user's button neither toasts nor finishes the screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());

        CircleMainActivity a = openCircle(m, c);
        waitFor(() -> shows(a, "退出圈子"));
        a.findViewById(R.id.btn_add).performClick();
        waitForToast("已退出圈子");
        assertTrue(a.isFinishing());
        // Leaving finishes the screen and deletes the membership record.
        assertEquals(-1, state(c, m));
    }

    @Test
    public void j38MyCirclesListCreatedAndJoinedAndOpenOne() {
        MainFragmentActivity guest = guest();
        tap(guest, R.id.main_tab_circle);
        clearStarted(guest);
        tap(guest, R.id.pub_left);
        next(guest, LoginActivity.class);
        // A guest tapping my circles is sent to login, and the main screen finishes.
        assertTrue(guest.isFinishing());

        String me = register(), other = register();
        Db.Circle mine = circle(me, "我建" + me), joined = circle(other, "我进" + me);
        circle(other, "无关" + me);
        post("api_circle", "act", "invitation", "userkey", key(other), "id", "" + joined.id, "mobile", me);
        MainFragmentActivity main = loginMain(me);
        tap(main, R.id.main_tab_circle);
        clearStarted(main);
        tap(main, R.id.pub_left);
        MyCircleActivity my = next(main, MyCircleActivity.class);
        waitFor(() -> shows(my, mine.title) && shows(my, joined.title));
        // Each list holds one circle: the one created and the one joined. The unrelated circle of
        // other appears in neither.
        assertEquals(1, ((AdapterView<?>) my.findViewById(R.id.lv_my_circle)).getCount());
        assertEquals(1, ((AdapterView<?>) my.findViewById(R.id.lv_my_add_circle)).getCount());
        tap(root(my), joined.title);
        assertEquals(joined.id, started(my, null).getIntExtra("id", 0));
        // Opening a circle from this list also finishes the list.
        assertTrue(my.isFinishing());
    }

    @Test
    public void j39CreateACircleRefusesEachMissingFieldThenUploads() throws Exception {
        String owner = register();
        MainFragmentActivity main = loginMain(owner);
        clearStarted(main);
        tap(main, R.id.main_tab_add);
        AddActivity add = next(main, AddActivity.class);
        add.findViewById(R.id.ll_add_circle).performClick();
        AddCircleActivity a = next(add, AddCircleActivity.class);
        View btn = a.findViewById(R.id.btn_add);
        // Each click shows the first missing field, in the order name, introduction, industry,
        // head.
        btn.performClick();
        waitForToast("圈子名称不能为空");
        type(a, R.id.edt_circle_name, "钓鱼" + owner);
        btn.performClick();
        waitForToast("圈子介绍不能为空");
        type(a, R.id.edt_circle_info, "周末钓鱼");
        btn.performClick();
        waitForToast("请选择行业类型");

        a.findViewById(R.id.ll_industry_type).performClick();
        CategoryActivity cat = next(a, CategoryActivity.class);
        tap(root(cat), "制造业");
        tap(root(cat), "机械制造");
        tap(root(cat), "模具加工");
        answer(a, cat);
        // Three category levels are joined with spaces, and 模具加工 is stored as indclass 112.
        assertEquals("制造业 机械制造 模具加工", text(a, R.id.tv_industry_type));
        btn.performClick();
        waitForToast("请选择头像");

        byte[] head = pickAndCrop(a, R.id.ll_head, "TempHeadCircle.jpg");
        btn.performClick();
        waitForToast("创建成功");
        assertTrue(a.isFinishing());
        Db.Circle c = server.db.circles.get(server.db.circles.size() - 1);
        assertEquals("钓鱼" + owner, c.title);
        assertEquals("周末钓鱼", c.tag);
        assertEquals(112, c.indclass);
        // The server stores the uploaded head under the circle's thumbpic key, and its bytes must
        // equal the cropped ones.
        assertArrayEquals(head, server.db.files.get(c.thumbpic));
    }

    @Test
    public void j40OwnerChangesHeadAndBackground() throws Exception {
        String owner = register();
        Db.Circle c = circle(owner, "换图圈" + owner);
        CircleManageActivity a = manage(owner, c);
        // On the manage screen a crop uploads at once, with no save step.
        byte[] head = pickAndCrop(a, R.id.ll_head, "TempHeadCircle.jpg");
        waitForToast("修改成功");
        assertArrayEquals(head, server.db.files.get(c.thumbpic));
        ShadowToast.reset();
        byte[] bg = pickAndCrop(a, R.id.ll_circle_bg, "TempBgCircle.jpg");
        waitForToast("修改成功");
        assertArrayEquals(bg, server.db.files.get(c.bgimg));
    }

    @Test
    public void j41OwnerApprovesAJoinApplication() {
        String owner = register(), user = register();
        Db.Circle c = circle(owner, "审核圈" + owner);
        post("api_circle", "act", "join", "userkey", key(user), "id", "" + c.id);
        CircleManageActivity m = manage(owner, c);
        m.findViewById(R.id.ll_audit).performClick();
        ListAuditActivity a = next(m, ListAuditActivity.class);
        // The member lists fill only after a scroll to the end.
        scrollToEnd(a.findViewById(R.id.lv_main));
        after(200, () -> shows(a, nick(user)));
        tap(root(a), "通过");
        waitForToast("审核通过");
        assertFalse(shows(a, nick(user)));
        // An approved application leaves the list and becomes state 1.
        assertEquals(1, state(c, user));
    }

    @Test
    public void j42OwnerInvitesByAnElevenDigitPhone() {
        String owner = register(), user = register();
        Db.Circle c = circle(owner, "邀请圈" + owner);
        CircleManageActivity a = manage(owner, c);
        // A ten-digit number fails the length check, an unregistered eleven-digit one is refused,
        // and a registered user's phone succeeds.
        String[][] cases = {{"1390000000", "手机号码位数不一致"}, {"13800000000", "该用户未注册"}, {user, "邀请成功"}};
        for (String[] k : cases) {
            a.findViewById(R.id.ll_add).performClick();
            MaterialDialog d = (MaterialDialog) dialog("请输入手机号码邀请加入");
            ((EditText) d.getCustomView()).setText(k[0]);
            d.getActionButton(DialogAction.POSITIVE).performClick();
            waitForToast(k[1]);
        }
        assertEquals(1, state(c, user));
    }

    @Test
    public void j43OwnerRemovesAMemberToTheBlacklist() {
        String owner = register();
        Db.Circle c = circle(owner, "踢人圈" + owner);
        String m = member(owner, c);
        CircleManageActivity manage = manage(owner, c);
        manage.findViewById(R.id.ll_out).performClick();
        ListOutActivity a = next(manage, ListOutActivity.class);
        scrollToEnd(a.findViewById(R.id.lv_main));
        after(200, () -> shows(a, nick(m)));
        tap(root(a), "移除");
        confirm("你确定要移除该用户么？");
        waitForToast("已移出圈子");
        assertFalse(shows(a, nick(m)));
        // Removal asks for confirmation and then sets state 2.
        assertEquals(2, state(c, m));
    }

    @Test
    public void j44OwnerRestoresABlacklistedMember() {
        String owner = register();
        Db.Circle c = circle(owner, "恢复圈" + owner);
        String m = member(owner, c);
        // The member is blacklisted first, so the blacklist has a row to restore.
        post("api_circle", "act", "remove", "userkey", key(owner), "id", "" + server.db.member(c.id, user(m).id).id);
        CircleManageActivity manage = manage(owner, c);
        manage.findViewById(R.id.ll_blacklist).performClick();
        ListBlacklistActivity a = next(manage, ListBlacklistActivity.class);
        after(200, () -> shows(a, nick(m)));
        tap(root(a), "恢复");
        confirm("你确定要恢复该用户么？");
        waitForToast("已恢复");
        assertFalse(shows(a, nick(m)));
        // Restoring removes the row and sets state back to 1.
        assertEquals(1, state(c, m));
    }

    @Test
    public void j45OwnerTransfersTheCircleToAMember() {
        String owner = register();
        Db.Circle c = circle(owner, "转让圈" + owner);
        String m = member(owner, c);
        CircleManageActivity manage = manage(owner, c);
        manage.findViewById(R.id.ll_make_over).performClick();
        ListMakeOverActivity a = next(manage, ListMakeOverActivity.class);
        scrollToEnd(a.findViewById(R.id.lv_main));
        after(200, () -> shows(a, nick(m)));
        tap(root(a), nick(m));
        confirm("你确定要把该用户设为圈主么？");
        waitForToast("转让成功");
        assertTrue(a.isFinishing());
        // Tapping the member's name and confirming makes them the owner, and the list finishes.
        assertEquals(user(m).id, c.ownerid);
    }

    @Test
    public void j46OwnerDissolvesTheCircle() {
        String owner = register();
        Db.Circle c = circle(owner, "解散圈" + owner);
        member(owner, c);
        CircleManageActivity a = manage(owner, c);
        a.findViewById(R.id.ll_dissolve).performClick();
        confirm("你确定要解散圈子么？");
        waitForToast("圈子已解散");
        assertTrue(a.isFinishing());
        // Dissolving finishes both the manage screen and the circle's screen, reached through
        // CircleMainActivity.main, and deletes the circle on the server.
        assertTrue(CircleMainActivity.main.isFinishing());
        assertNull(server.db.circle(c.id));
    }
}
