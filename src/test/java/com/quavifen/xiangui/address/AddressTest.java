package com.quavifen.xiangui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends JobTest {
    private static Intent sRequest;

    /** Logs in, adds the given addresses on the server (name, typeid, cityid; the first of a kind is the default). */
    private static MainFragmentActivity login(Object... rows) {
        MainFragmentActivity main = loginMain(register());
        String key = MainFragmentActivity.data.getData().getUserkey();
        for (int i = 0; i < rows.length; i += 3) {
            post("api_useraddress", "act", "address", "userkey", key, "typeid", "" + rows[i + 1], "fullname", (String) rows[i],
                    "phone", "13800138000", "cityid", "" + rows[i + 2], "postcode", "510000", "street", "体育西路1号");
        }
        return main;
    }

    /** Me tab → 地址 → 收货地址 (or 发货地址) list, with its controller for restarts. */
    private static ActivityController<? extends Activity> list(MainFragmentActivity main, boolean put) {
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment4_address_ll).performClick();
        MyAddressActivity my = next(main, MyAddressActivity.class);
        my.findViewById(put ? R.id.ll_address_put : R.id.ll_address_send).performClick();
        Class<? extends Activity> type = put ? MyAddressPutActivity.class : MyAddressSendActivity.class;
        waitFor(() -> shadowOf(my).peekNextStartedActivity() != null);
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void restart(ActivityController<?> c) {
        c.pause().stop().restart().resume();
    }

    /** Creates the activity `from` started for a result; deliver() hands its result back. */
    private static <T extends Activity> T picker(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        sRequest = shadowOf(from).getNextStartedActivityForResult().intent;
        return next(from, type);
    }

    private static void deliver(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(sRequest, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row showing this text (the row is a direct child of the list). */
    private static View row(ListView lv, String text) {
        waitFor(() -> find(lv, text) != null);
        View v = find(lv, text);
        while (v.getParent() != lv) v = (View) v.getParent();
        return v;
    }

    private static void clickRow(ListView lv, String text) {
        View r = row(lv, text);
        int pos = lv.getPositionForView(r);
        lv.performItemClick(r, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(View root, String button, String toast) {
        ShadowToast.reset();
        click(root, button);
        waitForToast(toast);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Db.Address stored(String name) {
        int me = MainFragmentActivity.data.getData().getId();
        for (Db.Address a : server.db.addresses) if (a.userid == me && name.equals(a.fullname)) return a;
        return null;
    }

    @Test
    public void j62ListsMarkTheDefaultAndShowTheEmptyView() {
        MainFragmentActivity main = login("张一", 0, 440106, "李一", 0, 440305);
        Activity put = list(main, true).get();
        ListView lv = (ListView) put.findViewById(R.id.listview);
        assertTrue(((CheckBox) row(lv, "张一").findViewById(R.id.cb_default)).isChecked());
        View li = row(lv, "李一");
        assertFalse(((CheckBox) li.findViewById(R.id.cb_default)).isChecked());
        assertEquals("广东省 深圳市 南山区", ((TextView) li.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("13800138000", ((TextView) li.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals(2, lv.getCount());
        assertNull(find(put.getWindow().getDecorView(), "暂无数据"));

        Activity send = list(main, false).get();
        assertEquals("发货地址", ((TextView) send.findViewById(R.id.pub_title)).getText().toString());
        waitFor(() -> find(send.getWindow().getDecorView(), "暂无数据") != null);
        assertEquals(0, ((ListView) send.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void j63AddAnAddressRunsEachCheckInOrderThenSaves() {
        ActivityController<? extends Activity> c = list(login(), true);
        c.get().findViewById(R.id.btn_add).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        View root = a.getWindow().getDecorView();
        submit(root, "保存", "姓名不能为空");
        type(a, R.id.add_address_name, "王二");
        submit(root, "保存", "手机不能为空或格式不正确");
        type(a, R.id.add_address_phone, "1380013800");
        submit(root, "保存", "手机不能为空或格式不正确");
        type(a, R.id.add_address_phone, "13800138001");
        submit(root, "保存", "邮编不能为空或格式不正确");
        type(a, R.id.add_address_number, "51000");
        submit(root, "保存", "邮编不能为空或格式不正确");
        type(a, R.id.add_address_number, "510000");
        submit(root, "保存", "区域信息不能为空");

        a.findViewById(R.id.ll_address_select).performClick();
        ProvinceActivity p = picker(a, ProvinceActivity.class);
        ListView lv = (ListView) p.findViewById(R.id.lv_main);
        clickRow(lv, "广东省");
        clickRow(lv, "广州市");
        clickRow(lv, "天河区");
        waitFor(p::isFinishing);
        deliver(a, p);
        assertEquals("广东省 广州市 天河区", ((TextView) a.findViewById(R.id.tv_province)).getText().toString());
        submit(root, "保存", "详细地址需要填写");
        type(a, R.id.add_address_address, "天河路2号");
        submit(root, "保存", "保存成功");
        assertTrue(a.isFinishing());
        Db.Address s = stored("王二");
        assertEquals(440106, s.cityid);
        assertEquals("13800138001", s.phone);
        assertEquals("天河路2号", s.street);
        assertEquals(0, s.typeid);
        assertEquals(1, s.isdefault);

        restart(c);
        row((ListView) c.get().findViewById(R.id.listview), "王二");
    }

    @Test
    public void j64EditAnAddressFromItsPrefilledForm() {
        ActivityController<? extends Activity> c = list(login("赵一", 1, 110105), false);
        ListView lv = (ListView) c.get().findViewById(R.id.listview);
        row(lv, "赵一").findViewById(R.id.tv_alter).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        assertEquals("北京市 北京市 朝阳区", ((TextView) a.findViewById(R.id.tv_province)).getText().toString());
        assertEquals("510000", ((EditText) a.findViewById(R.id.add_address_number)).getText().toString());
        assertEquals("体育西路1号", ((EditText) a.findViewById(R.id.add_address_address)).getText().toString());
        type(a, R.id.add_address_name, "赵二");
        type(a, R.id.add_address_phone, "13900000000");
        submit(a.getWindow().getDecorView(), "确认修改", "保存成功");
        assertTrue(a.isFinishing());
        Db.Address s = stored("赵二");
        assertEquals("13900000000", s.phone);
        assertEquals(110105, s.cityid);
        assertEquals(1, s.typeid);

        restart(c);
        row(lv, "赵二");
        assertNull(find(lv, "赵一"));
    }

    @Test
    public void j65SetTheDefaultAndDeleteAfterConfirming() {
        ActivityController<? extends Activity> c = list(login("孙一", 0, 440106, "周一", 0, 440104), true);
        ListView lv = (ListView) c.get().findViewById(R.id.listview);
        ShadowToast.reset();
        row(lv, "周一").findViewById(R.id.cb_default).performClick();
        waitForToast("设置成功");
        assertEquals(1, stored("周一").isdefault);
        assertEquals(0, stored("孙一").isdefault);
        waitFor(() -> !((CheckBox) row(lv, "孙一").findViewById(R.id.cb_default)).isChecked());
        assertTrue(((CheckBox) row(lv, "周一").findViewById(R.id.cb_default)).isChecked());

        row(lv, "孙一").findViewById(R.id.tv_del).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(d, "温馨提示"));
        assertNotNull(find(d, "是否删除该条地址？"));
        click(d, "取消");
        assertNotNull(stored("孙一"));
        row(lv, "孙一").findViewById(R.id.tv_del).performClick();
        ShadowToast.reset();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("删除成功");
        assertNull(stored("孙一"));
        waitFor(() -> find(lv, "孙一") == null);
        assertEquals(1, lv.getCount());
    }

    @Test
    public void j66PickARegionInBothPickers() {
        ActivityController<? extends Activity> c = list(login(), true);
        c.get().findViewById(R.id.btn_add).performClick();
        AddressAddActivity a = next(c.get(), AddressAddActivity.class);
        a.findViewById(R.id.ll_address_select).performClick();
        ProvinceActivity p = picker(a, ProvinceActivity.class);
        row((ListView) p.findViewById(R.id.lv_main), "浙江省");
        View root = p.getWindow().getDecorView();
        // No location can be had here: the line keeps its waiting text and a tap says so.
        submit(root, "正在定位中...", "数据尚在定位中");
        p.findViewById(R.id.pub_left).performClick();
        deliver(a, p);
        assertEquals("-1", shadowOf(p).getResultIntent().getStringExtra("provice"));
        assertEquals("", ((TextView) a.findViewById(R.id.tv_province)).getText().toString());

        TypeDetailsActivity t = open(TypeDetailsActivity.class, new Intent().putExtra("title", "同城"));
        t.findViewById(R.id.type_trade_location).performClick();
        ProvinceCustomActivity pc = picker(t, ProvinceCustomActivity.class);
        ListView lv = (ListView) pc.findViewById(R.id.lv_main);
        row(lv, "广东省").findViewById(R.id.ll_right).performClick();
        row(lv, "深圳市").findViewById(R.id.cb_custom_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) row(lv, "广州市").findViewById(R.id.cb_custom_select)).isChecked());
        click(pc.getWindow().getDecorView(), "确定");
        assertEquals(0x3E9, shadowOf(pc).getResultCode());
        assertEquals("440300", shadowOf(pc).getResultIntent().getStringExtra("proviceId"));
        deliver(t, pc);
        assertEquals("深圳市", ((TextView) t.findViewById(R.id.type_trade_location)).getText().toString());
    }

    @Test
    public void j67PickOneOfMyAddressesWhileOrderingOrPublishing() {
        login("钱一", 0, 440106, "钱二", 1, 440305);
        BuyGoodsActivity b = open(BuyGoodsActivity.class, new Intent().putExtra("id", 0).putExtra("typeid", 0));
        b.findViewById(R.id.buygoods_rl).performClick();
        AddressSelectActivity s = picker(b, AddressSelectActivity.class);
        assertEquals("选择收货地址", ((TextView) s.findViewById(R.id.pub_title)).getText().toString());
        ListView lv = (ListView) s.findViewById(R.id.listview);
        row(lv, "钱一 13800138000");
        assertNull(find(lv, "钱二 13800138000"));
        clickRow(lv, "广东省 广州市 天河区");
        assertEquals(1005, shadowOf(s).getResultCode());
        deliver(b, s);
        assertEquals("钱一 13800138000", ((TextView) b.findViewById(R.id.buygoods_name_tv)).getText().toString());
        assertEquals("广东省 广州市 天河区", ((TextView) b.findViewById(R.id.buygoods_address_tv)).getText().toString());
        b.findViewById(R.id.buygoods_rl).performClick();
        AddressSelectActivity back = picker(b, AddressSelectActivity.class);
        back.findViewById(R.id.pub_left).performClick();
        deliver(b, back);
        assertEquals("", shadowOf(back).getResultIntent().getStringExtra("id"));
        assertEquals("钱一 13800138000", ((TextView) b.findViewById(R.id.buygoods_name_tv)).getText().toString());

        AddServiceActivity add = open(AddServiceActivity.class, new Intent());
        add.findViewById(R.id.ll_address).performClick();
        AddressSelectActivity s2 = picker(add, AddressSelectActivity.class);
        clickRow((ListView) s2.findViewById(R.id.listview), "钱二 13800138000");
        assertEquals(1006, shadowOf(s2).getResultCode());
        deliver(add, s2);
        View tv = find(add.getWindow().getDecorView(), "广东省 深圳市 南山区");
        assertEquals("" + stored("钱二").id, tv.getTag());
    }
}
