/*
 * Robolectric tests of the address screens. Each test registers a user, seeds addresses, logs in,
 * then drives the list, the add/edit form, the two region pickers and the address selector by
 * clicking views. It checks both what the screens show and the records kept in server.db. The
 * helpers chain together: addresses seeds rows and returns the logged-in main screen. list walks
 * from there to the receiving or sending list and wraps it in a controller so a test can restart
 * it. stored reads a saved record back by full name for the current user. The tests tie region
 * codes to text: 440106 reads 广东省 广州市 天河区 and 440305 reads 广东省 深圳市 南山区.
 */
package com.quavifen.xiangui.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddServiceActivity;
import com.quavifen.xiangui.add.AddressSelectActivity;
import com.quavifen.xiangui.fragment1.BuyGoodsActivity;
import com.quavifen.xiangui.fragment1.TypeDetailsActivity;
import com.quavifen.xiangui.fragment4.AddressAddActivity;
import com.quavifen.xiangui.fragment4.MyAddressActivity;
import com.quavifen.xiangui.fragment4.MyAddressPutActivity;
import com.quavifen.xiangui.fragment4.MyAddressSendActivity;
import com.quavifen.xiangui.province.ProvinceActivity;
import com.quavifen.xiangui.province.ProvinceCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends JobTest {
    /** Registers a user with the given addresses (name, typeid, cityid) and logs in. */
    private static MainFragmentActivity addresses(Object... rows) {
        String phone = register();
        // Rows come flat in triples of name, type id and city id, so the argument count must be a
        // multiple of three; a value of the wrong type in a slot fails the cast. For example
        // ("张一", 0, 440106) seeds one receiving address, and no arguments at all give a user with
        // none. The varargs order is name first, while address() takes the type before the name.
        for (int i = 0; i < rows.length; i += 3) address(phone, (Integer) rows[i + 1], (String) rows[i], (Integer) rows[i + 2]);
        return loginMain(phone);
    }

    /** Me tab → 地址 → 收货地址 (or 发货地址) list, with its controller for restarts. */
    private static ActivityController<? extends Activity> list(MainFragmentActivity main, boolean put) {
        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_address_ll);
        MyAddressActivity my = next(main, MyAddressActivity.class);
        // put chooses the ll_address_put entry and its MyAddressPutActivity; otherwise the send
        // entry and MyAddressSendActivity are used, and both choices must agree.
        my.findViewById(put ? R.id.ll_address_put : R.id.ll_address_send).performClick();
        Class<? extends Activity> type = put ? MyAddressPutActivity.class : MyAddressSendActivity.class;
        // The intent that MyAddressActivity started is replayed into a fresh controller and taken
        // through setup. Returning the controller, not just the activity, is what lets tests call
        // restart(c) and see the list reload from the server.
        return Robolectric.buildActivity(type, started(my, type)).setup();
    }

    private static Db.Address stored(String name) {
        // Matching on the logged-in user's id keeps other tests' users, whose records share
        // server.db, out of the search.
        int me = MainFragmentActivity.data.getData().getId();
        for (Db.Address a : server.db.addresses) if (a.userid == me && name.equals(a.fullname)) return a;
        // The first match wins, and null means no such name for this user; j65 relies on null to
        // see a deletion and j64 on a hit to see a rename.
        return null;
    }

    @Test
    public void j62ListsMarkTheDefaultAndShowTheEmptyView() {
        // Both rows are receiving addresses (type 0); as the asserts show, the first seeded one is
        // the default and the second is not.
        MainFragmentActivity main = addresses("张一", 0, 440106, "李一", 0, 440305);
        Activity put = list(main, true).get();
        ListView lv = (ListView) put.findViewById(R.id.listview);
        assertTrue(((CheckBox) row(lv, "张一").findViewById(R.id.cb_default)).isChecked());
        View li = row(lv, "李一");
        assertFalse(((CheckBox) li.findViewById(R.id.cb_default)).isChecked());
        assertEquals("广东省 深圳市 南山区", text(li, R.id.tv_address));
        // The phone was never passed in, yet every seeded row shows 13800138000, here and in j67.
        assertEquals("13800138000", text(li, R.id.tv_mobile));
        assertEquals(2, lv.getCount());
        assertFalse(shows(put, "暂无数据"));

        // Nothing of type 1 was seeded, so the sending list stays empty; the empty text appears
        // only after the load answers, hence the poll.
        Activity send = list(main, false).get();
        assertEquals("发货地址", text(send, R.id.pub_title));
        waitFor(() -> shows(send, "暂无数据"));
        assertEquals(0, ((ListView) send.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void j63AddAnAddressRunsEachCheckInOrderThenSaves() {
        ActivityController<? extends Activity> c = list(addresses(), true);
        c.get().findViewById(R.id.btn_add).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        // Each submit fixes one more field and gets the next check's toast. This shows the form
        // checks name, phone, postcode, region and street in that order and stops at the first
        // failure.
        submit(a, "保存", "姓名不能为空");
        type(a, R.id.add_address_name, "王二");
        // Ten digits fail the phone check; the eleven-digit number at the next type passes.
        type(a, R.id.add_address_phone, "1380013800");
        submit(a, "保存", "手机不能为空或格式不正确");
        type(a, R.id.add_address_phone, "13800138001");
        // Five digits fail the postcode check; six pass.
        type(a, R.id.add_address_number, "51000");
        submit(a, "保存", "邮编不能为空或格式不正确");
        type(a, R.id.add_address_number, "510000");
        submit(a, "保存", "区域信息不能为空");

        a.findViewById(R.id.ll_address_select).performClick();
        ProvinceActivity p = next(a, ProvinceActivity.class);
        View lv = p.findViewById(R.id.lv_main);
        // Province, city and district are drilled in one list, lv_main, each tap replacing its
        // rows.
        tap(lv, "广东省");
        tap(lv, "广州市");
        tap(lv, "天河区");
        answer(a, p);
        assertEquals("广东省 广州市 天河区", text(a, R.id.tv_province));
        submit(a, "保存", "详细地址需要填写");
        type(a, R.id.add_address_address, "天河路2号");
        // The success toast comes only once every field passes; the form then finishes itself.
        submit(a, "保存", "保存成功");
        assertTrue(a.isFinishing());
        Db.Address s = stored("王二");
        // 440106 comes from the 天河区 pick. Type 0 matches the receiving list the form was opened
        // from, and isdefault is 1 for the user's only address.
        assertEquals(440106, s.cityid);
        assertEquals("13800138001", s.phone);
        assertEquals("天河路2号", s.street);
        assertEquals(0, s.typeid);
        assertEquals(1, s.isdefault);

        // Restarting reloads the list from the server, so the new row must appear without any
        // local insert.
        restart(c);
        row(c.get().findViewById(R.id.listview), "王二");
    }

    @Test
    public void j64EditAnAddressFromItsPrefilledForm() {
        // A single sending address (type 1) in 110105, which the form shows as 北京市 北京市 朝阳区.
        ActivityController<? extends Activity> c = list(addresses("赵一", 1, 110105), false);
        ListView lv = c.get().findViewById(R.id.listview);
        row(lv, "赵一").findViewById(R.id.tv_alter).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        assertEquals("北京市 北京市 朝阳区", text(a, R.id.tv_province));
        // Postcode 510000 and street 赵一路1号 were never passed to addresses(), yet the edit form
        // shows them prefilled from the stored record.
        assertEquals("510000", text(a, R.id.add_address_number));
        assertEquals("赵一路1号", text(a, R.id.add_address_address));
        type(a, R.id.add_address_name, "赵二");
        type(a, R.id.add_address_phone, "13900000000");
        // In edit mode the button reads 确认修改, but the toast is the same 保存成功 as when adding.
        submit(a, "确认修改", "保存成功");
        assertTrue(a.isFinishing());
        Db.Address s = stored("赵二");
        assertEquals("13900000000", s.phone);
        // Only the name and phone were retyped, so the region and type carry over unchanged.
        assertEquals(110105, s.cityid);
        assertEquals(1, s.typeid);

        restart(c);
        row(lv, "赵二");
        // The old name is gone after the restart, so the edit updated the one record rather than
        // adding a second.
        assertNull(find(lv, "赵一"));
    }

    @Test
    public void j65SetTheDefaultAndDeleteAfterConfirming() {
        ActivityController<? extends Activity> c = list(addresses("孙一", 0, 440106, "周一", 0, 440104), true);
        ListView lv = c.get().findViewById(R.id.listview);
        // Clearing the toast history makes waitForToast see only the toast raised by this click.
        ShadowToast.reset();
        row(lv, "周一").findViewById(R.id.cb_default).performClick();
        waitForToast("设置成功");
        // Checking 周一's box moves the default on the server: 周一 gets 1 and 孙一 drops to 0.
        assertEquals(1, stored("周一").isdefault);
        assertEquals(0, stored("孙一").isdefault);
        // 孙一's box is unchecked only after the list refreshes, so the test polls for it.
        waitFor(() -> !((CheckBox) row(lv, "孙一").findViewById(R.id.cb_default)).isChecked());
        assertTrue(((CheckBox) row(lv, "周一").findViewById(R.id.cb_default)).isChecked());

        row(lv, "孙一").findViewById(R.id.tv_del).performClick();
        // Delete asks first in a dialog titled 温馨提示. 取消 must leave the record in place, and 确定
        // removes it.
        View d = root(dialog("是否删除该条地址？"));
        assertNotNull(find(d, "温馨提示"));
        click(d, "取消");
        assertNotNull(stored("孙一"));
        row(lv, "孙一").findViewById(R.id.tv_del).performClick();
        // Reset again so the 删除成功 wait cannot match an older toast.
        ShadowToast.reset();
        click(root(dialog("是否删除该条地址？")), "确定");
        waitForToast("删除成功");
        assertNull(stored("孙一"));
        waitFor(() -> find(lv, "孙一") == null);
        // Only 周一 is left in the list.
        assertEquals(1, lv.getCount());
    }

    @Test
    public void j66PickARegionInBothPickers() {
        ActivityController<? extends Activity> c = list(addresses(), true);
        c.get().findViewById(R.id.btn_add).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        a.findViewById(R.id.ll_address_select).performClick();
        ProvinceActivity p = next(a, ProvinceActivity.class);
        row(p.findViewById(R.id.lv_main), "浙江省");
        // No position fix: the line keeps its waiting text and a tap says so.
        submit(p, "正在定位中...", "数据尚在定位中");
        // Backing out with pub_left returns provice "-1", and the form's region text stays empty.
        p.findViewById(R.id.pub_left).performClick();
        answer(a, p);
        assertEquals("-1", shadowOf(p).getResultIntent().getStringExtra("provice"));
        assertEquals("", text(a, R.id.tv_province));
        // Located: the line shows the phone's place and a tap returns it with its region id.
        System.setProperty("xiangui.location", "广东省 深圳市 南山区");
        a.findViewById(R.id.ll_address_select).performClick();
        ProvinceActivity located = next(a, ProvinceActivity.class);
        tap(root(located), "广东省 深圳市 南山区");
        answer(a, located);
        // The located line returns region id 440305 along with the place text.
        assertEquals("440305", shadowOf(located).getResultIntent().getStringExtra("proviceId"));
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_province));

        // The second picker, ProvinceCustomActivity, is opened from the location field of the 同城
        // type details screen.
        TypeDetailsActivity t = open(TypeDetailsActivity.class, new Intent().putExtra("title", "同城"));
        t.findViewById(R.id.type_trade_location).performClick();
        ProvinceCustomActivity pc = next(t, ProvinceCustomActivity.class);
        View lv = pc.findViewById(R.id.lv_main);
        // ll_right expands 广东省 into its cities. Checking 深圳市 then leaves 广州市 unchecked once the
        // looper is idle.
        row(lv, "广东省").findViewById(R.id.ll_right).performClick();
        row(lv, "深圳市").findViewById(R.id.cb_custom_select).performClick();
        idle();
        assertFalse(((CheckBox) row(lv, "广州市").findViewById(R.id.cb_custom_select)).isChecked());
        click(root(pc), "确定");
        // 0x3E9 is 1001, the result code set on 确定. The picker returns the city-level id 440300,
        // and the caller shows only the city name.
        assertEquals(0x3E9, shadowOf(pc).getResultCode());
        assertEquals("440300", shadowOf(pc).getResultIntent().getStringExtra("proviceId"));
        answer(t, pc);
        assertEquals("深圳市", text(t, R.id.type_trade_location));
    }

    @Test
    public void j67PickOneOfMyAddressesWhileOrderingOrPublishing() {
        // One receiving (type 0) and one sending (type 1) address. The order screen lists only the
        // receiving one, and the publish screen can pick the sending one.
        addresses("钱一", 0, 440106, "钱二", 1, 440305);
        BuyGoodsActivity b = open(BuyGoodsActivity.class, new Intent().putExtra("id", 0).putExtra("typeid", 0));
        b.findViewById(R.id.buygoods_rl).performClick();
        AddressSelectActivity s = next(b, AddressSelectActivity.class);
        assertEquals("选择收货地址", text(s, R.id.pub_title));
        View lv = s.findViewById(R.id.listview);
        // Each row's text is the name and phone joined by a space.
        row(lv, "钱一 13800138000");
        assertNull(find(lv, "钱二 13800138000"));
        tap(lv, "广东省 广州市 天河区");
        // Picking from the order screen returns code 1005; the publish screen's selector below
        // returns 1006.
        assertEquals(1005, shadowOf(s).getResultCode());
        answer(b, s);
        assertEquals("钱一 13800138000", text(b, R.id.buygoods_name_tv));
        assertEquals("广东省 广州市 天河区", text(b, R.id.buygoods_address_tv));
        b.findViewById(R.id.buygoods_rl).performClick();
        AddressSelectActivity back = next(b, AddressSelectActivity.class);
        back.findViewById(R.id.pub_left).performClick();
        answer(b, back);
        // Backing out returns an empty id, and the order screen keeps its earlier choice.
        assertEquals("", shadowOf(back).getResultIntent().getStringExtra("id"));
        assertEquals("钱一 13800138000", text(b, R.id.buygoods_name_tv));

        AddServiceActivity add = open(AddServiceActivity.class, new Intent());
        add.findViewById(R.id.ll_address).performClick();
        AddressSelectActivity s2 = next(add, AddressSelectActivity.class);
        tap(s2.findViewById(R.id.listview), "钱二 13800138000");
        assertEquals(1006, shadowOf(s2).getResultCode());
        answer(add, s2);
        View tv = find(root(add), "广东省 深圳市 南山区");
        // The publish screen tags the view showing the chosen region with that address's server id
        // as a string.
        assertEquals("" + stored("钱二").id, tv.getTag());
    }
}
