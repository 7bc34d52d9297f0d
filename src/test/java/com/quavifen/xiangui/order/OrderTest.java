package com.quavifen.xiangui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddressSelectActivity;
import com.quavifen.xiangui.chat.ChatGoodsActivity;
import com.quavifen.xiangui.fragment1.BuyGoodsActivity;
import com.quavifen.xiangui.fragment4.BoughtActivity;
import com.quavifen.xiangui.fragment4.SoldActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends JobTest {
    private static String key(String phone) {
        for (Db.User u : server.db.users) if (u.username.equals(phone)) return u.userkey;
        return null;
    }

    /** Publishes an item (endpoint api_goods or api_service) priced 50; returns its id. */
    private static int publish(String phone, String endpoint) {
        String title = "物品" + newPhone();
        post(endpoint, "act", "add", "userkey", key(phone), "title", title, "content", "c", "price", "50", "isshow", "1");
        for (Db.Item it : server.db.items) if (it.title.equals(title)) return it.id;
        return 0;
    }

    private static int address(String phone, String name) {
        post("api_useraddress", "act", "address", "userkey", key(phone), "typeid", "0", "fullname", name, "phone", "13800000000",
                "cityid", "440106", "postcode", "510000", "street", name + "路1号");
        return server.db.addresses.get(server.db.addresses.size() - 1).id;
    }

    /** A seller's item and a buyer (receiver 张三) who ordered it n times online; returns {seller, buyer, last orderid}. */
    private static String[] deal(int n) {
        String seller = register(), buyer = register();
        int item = publish(seller, "api_goods"), addr = address(buyer, "张三");
        for (int i = 0; i < n; i++)
            post("api_goods", "act", "order", "userkey", key(buyer), "id", "" + item, "addr_id", "" + addr, "online", "1", "source", "1");
        return new String[] {seller, buyer, lastOrder().orderid};
    }

    private static String[] paid() {
        String[] d = deal(1);
        server.markPaid(d[2]);
        return d;
    }

    /** The buyer's order screen as the purchase list opens it. */
    private static OrderBuyActivity buyerOrder(String buyer, String id) {
        loginMain(buyer);
        return open(OrderBuyActivity.class, new Intent().putExtra("id", id).putExtra("paystatus", server.db.order(id).paystatus)
                .putExtra("url", server.baseUrl() + "page/order/" + id + ".html"));
    }

    /** The seller's order screen as the sales list opens it. */
    private static OrderSellActivity sellerOrder(String seller, String id) {
        loginMain(seller);
        return open(OrderSellActivity.class, new Intent().putExtra("id", id).putExtra("paystatus", server.db.order(id).paystatus)
                .putExtra("url", server.baseUrl() + "page/order/" + id + ".html").putExtra("name_mobile", "张三  13800000000")
                .putExtra("address", "广东省 广州市 天河区 张三路1号"));
    }

    /** Opens a list from the me tab of the main screen. */
    private static <T extends Activity> T fromMe(String phone, int entry, Class<T> type) {
        MainFragmentActivity main = loginMain(phone);
        main.findViewById(R.id.main_tab_me).performClick();
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /** waitFor that also lets the clock run, for the lists' requests posted 200 ms later. */
    private static void waitLater(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the rows once every request made so far is answered (the lists load twice on opening, from onCreate and onResume). */
    private static ListView rows(Activity a, int count) {
        ListView lv = a.findViewById(R.id.lv_main);
        waitLater(() -> answered() && lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == count);
        return lv;
    }

    private static TextView cell(ListView lv, int row, int id) {
        return lv.getAdapter().getView(row, null, lv).findViewById(id);
    }

    /** Scrolls to the last row and lets the scroll come to rest. */
    private static void scrollToEnd(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(lv, "mOnScrollListener"))
                .onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The end of a pull-to-refresh (the header's scroll animation can't run under the paused looper). */
    private static void pull(Activity a) {
        PtrFrameLayout f = a.findViewById(R.id.refresh_main);
        ((PtrHandler) ReflectionHelpers.getField(f, "mPtrHandler")).onRefreshBegin(f);
    }

    @After
    public void unpaid() {
        PayTask.sTestPaid = false;
    }

    private static Db.Order lastOrder() {
        return server.db.orders.get(server.db.orders.size() - 1);
    }

    /** The buy screen, reached from the item card's chat as the detail screens open it. */
    private static BuyGoodsActivity buyScreen(int id, int typeid) {
        Intent i = new Intent().putExtra("ChatActivity_Title", "卖家").putExtra("price", "50").putExtra("img", server.baseUrl() + "none.png")
                .putExtra("id", id).putExtra("typeid", typeid).putExtra("title", "物品").putExtra("userId", "xg1")
                .putExtra("chatType", com.hyphenate.chat.EMMessage.ChatType.Chat);
        ChatGoodsActivity chat = open(ChatGoodsActivity.class, i);
        click(chat.getWindow().getDecorView(), "购买");
        return next(chat, BuyGoodsActivity.class);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void j27OrderGoodsOfflineToAPickedAddressAndAServiceOnline() {
        String seller = register(), buyer = register();
        int goods = publish(seller, "api_goods"), service = publish(seller, "api_service");
        address(buyer, "张三");
        address(buyer, "李四");
        loginMain(buyer);
        BuyGoodsActivity buy = buyScreen(goods, 1);
        waitFor(() -> find(root(buy), "张三  13800000000") != null);
        assertNotNull(find(root(buy), "广东省广州市天河区张三路1号"));
        root(buy).findViewById(R.id.buygoods_rl).performClick();
        AddressSelectActivity pick = next(buy, AddressSelectActivity.class);
        ListView list = pick.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        shadowOf(buy).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertNotNull(find(root(buy), "李四 13800000000"));
        root(buy).findViewById(R.id.buygoods_offline).performClick();
        click(root(buy), "提交订单");
        OrderBuyActivity order = next(buy, OrderBuyActivity.class);
        assertTrue(buy.isFinishing());
        Db.Order o = lastOrder();
        assertEquals(o.orderid, order.getIntent().getStringExtra("id"));
        assertEquals("李四", o.fullname);
        assertEquals(6, o.paystatus);
        waitFor(() -> find(root(order), "确认收货") != null);
        assertNotNull(find(root(order), "关闭交易"));

        BuyGoodsActivity buy2 = buyScreen(service, 2);
        waitFor(() -> find(root(buy2), "张三  13800000000") != null);
        click(root(buy2), "提交订单");
        OrderBuyActivity order2 = next(buy2, OrderBuyActivity.class);
        o = lastOrder();
        assertEquals("张三", o.fullname);
        assertEquals(2, o.source);
        assertEquals(0, o.paystatus);
        waitFor(() -> find(root(order2), "我要付款") != null);
    }

    @Test
    public void j27OrderRefusalsShowTheServersMessage() {
        String seller = register(), buyer = register();
        int goods = publish(seller, "api_goods");
        address(seller, "王五");
        loginMain(buyer);
        BuyGoodsActivity buy = buyScreen(goods, 1);
        waitFor(() -> find(root(buy), "￥50") != null);
        click(root(buy), "提交订单");
        waitForToast("请选择收货地址");
        loginMain(seller);
        BuyGoodsActivity own = buyScreen(goods, 1);
        waitFor(() -> find(root(own), "王五  13800000000") != null);
        click(root(own), "提交订单");
        waitForToast("不能购买自己发布的信息");
        assertFalse(own.isFinishing());
    }

    @Test
    public void j28MyPurchasesShowStatusTextsPageAndRefresh() {
        String[] d = deal(11);
        server.markPaid(d[2]);
        BoughtActivity a = fromMe(d[1], R.id.fragment4_bought_ll, BoughtActivity.class);
        ListView lv = rows(a, 10);
        assertEquals("已支付", cell(lv, 0, R.id.bought_item_state).getText().toString());
        assertEquals("未支付", cell(lv, 1, R.id.bought_item_state).getText().toString());
        assertEquals("￥50", cell(lv, 0, R.id.bought_item_price).getText().toString());
        scrollToEnd(lv);
        rows(a, 11);
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        pull(a);
        waitLater(() -> lv.getAdapter().getCount() == 10 && "退款中".contentEquals(cell(lv, 0, R.id.bought_item_state).getText()));
        lv.performItemClick(null, 0, 0);
        OrderBuyActivity o = next(a, OrderBuyActivity.class);
        assertEquals(d[2], o.getIntent().getStringExtra("id"));
        waitFor(() -> find(root(o), "取消退款") != null);
    }

    @Test
    public void j29aPayAnswersUnpaidThenPaidOpensMyPurchases() {
        String[] d = deal(1);
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "我要付款") != null);
        assertNotNull(find(root(a), "关闭交易"));
        click(root(a), "我要付款");
        waitForToast("支付失败");
        assertTrue(PayTask.sLastOrderInfo.contains(d[2]));
        assertFalse(a.isFinishing());
        assertEquals(0, server.db.order(d[2]).paystatus);
        PayTask.sTestPaid = true;
        click(root(a), "我要付款");
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
        server.markPaid(d[2]);
        ListView lv = rows(next(a, BoughtActivity.class), 1);
        waitLater(() -> "已支付".contentEquals(cell(lv, 0, R.id.bought_item_state).getText()));
    }

    @Test
    public void j29aPayingAnOrderPaidMeanwhileShowsTheServersMessage() {
        String[] d = deal(1);
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "我要付款") != null);
        server.markPaid(d[2]);
        click(root(a), "我要付款");
        waitForToast("订单已支付");
    }

    @Test
    public void j29bCloseAnUnpaidOrderButNotOnePaidMeanwhile() {
        String[] d = deal(2);
        String first = server.db.orders.get(server.db.orders.size() - 2).orderid;
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "关闭交易") != null);
        click(root(a), "关闭交易");
        waitForToast("交易已关闭");
        assertTrue(a.isFinishing());
        assertTrue(server.db.order(d[2]).closed);
        OrderBuyActivity b = buyerOrder(d[1], first);
        waitFor(() -> find(root(b), "关闭交易") != null);
        server.markPaid(first);
        click(root(b), "关闭交易");
        waitForToast("当前订单不能关闭");
        assertFalse(b.isFinishing());
    }

    @Test
    public void j29cRequestARefundOfAPaidOrder() {
        String[] d = paid();
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "申请退款") != null);
        assertFalse(a.findViewById(R.id.btn_right).isShown());
        click(root(a), "申请退款");
        waitForToast("已申请退款");
        waitFor(() -> find(root(a), "取消退款") != null);
        assertEquals(7, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j29dCancelTheRefundRequest() {
        String[] d = paid();
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "取消退款") != null);
        click(root(a), "取消退款");
        waitForToast("已取消退款");
        waitFor(() -> find(root(a), "申请退款") != null);
        assertEquals(1, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j29eConfirmReceiptOfAShippedOrder() {
        String[] d = paid();
        post("api_express", "act", "add", "userkey", key(d[0]), "order_id", d[2], "express_co", "1", "express_no", "SF1");
        OrderBuyActivity a = buyerOrder(d[1], d[2]);
        waitFor(() -> find(root(a), "确认收货") != null);
        assertNotNull(find(root(a), "申请退款"));
        click(root(a), "确认收货");
        waitForToast("交易完成");
        assertTrue(a.isFinishing());
        assertEquals(5, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j30MySalesShowStatusTextsPageAndOpenTheOrder() {
        String[] d = deal(11);
        server.markPaid(d[2]);
        SoldActivity a = fromMe(d[0], R.id.fragment4_sold_ll, SoldActivity.class);
        ListView lv = rows(a, 10);
        assertEquals("已支付", cell(lv, 0, R.id.bought_item_state).getText().toString());
        assertEquals("未支付", cell(lv, 1, R.id.bought_item_state).getText().toString());
        assertFalse(cell(lv, 0, R.id.tv_editordprice).isShown());
        assertEquals(View.VISIBLE, cell(lv, 1, R.id.tv_editordprice).getVisibility());
        scrollToEnd(lv);
        rows(a, 11);
        post("api_express", "act", "add", "userkey", key(d[0]), "order_id", d[2], "express_co", "1", "express_no", "SF1");
        pull(a);
        waitLater(() -> lv.getAdapter().getCount() == 10 && "已发货".contentEquals(cell(lv, 0, R.id.bought_item_state).getText()));
        lv.performItemClick(null, 0, 0);
        OrderSellActivity o = next(a, OrderSellActivity.class);
        assertEquals(d[2], o.getIntent().getStringExtra("id"));
        assertEquals("张三  13800000000", o.getIntent().getStringExtra("name_mobile"));
        assertEquals("广东省 广州市 天河区 张三路1号", o.getIntent().getStringExtra("address"));
    }

    @Test
    public void j31ChangeThePriceOfAnUnpaidOrderEmptyRefused() {
        String[] d = deal(1);
        SoldActivity a = fromMe(d[0], R.id.fragment4_sold_ll, SoldActivity.class);
        ListView lv = rows(a, 1);
        waitFor(() -> lv.getChildCount() > 0);
        click(lv.getChildAt(0), "调整价格");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("调整价格", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("不允许为空");
        click(lv.getChildAt(0), "调整价格");
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edt_input)).setText("88");
        again.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("88", server.db.order(d[2]).price);
    }

    @Test
    public void j32aShipWithAnExpressCompanyAndNumberEachRequired() {
        String[] d = paid();
        OrderSellActivity a = sellerOrder(d[0], d[2]);
        waitFor(() -> find(root(a), "我要发货") != null);
        click(root(a), "我要发货");
        DeliverGoodsActivity s = next(a, DeliverGoodsActivity.class);
        assertNotNull(find(root(s), "张三  13800000000"));
        click(root(s), "确认发货");
        waitForToast("请选择物流公司");
        s.findViewById(R.id.ll_com).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "圆通速递") != null);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "圆通速递").getParent()).performClick();
        assertNotNull(find(root(s), "圆通速递"));
        click(root(s), "确认发货");
        waitForToast("请填写物流单号");
        ((EditText) s.findViewById(R.id.edt_no)).setText("YT123");
        click(root(s), "确认发货");
        waitForToast("发货成功");
        assertTrue(s.isFinishing());
        Db.Order o = server.db.order(d[2]);
        assertEquals(3, o.paystatus);
        assertEquals(2, o.express_co);
        assertEquals("YT123", o.express_no);
    }

    @Test
    public void j32bAgreeToARefund() {
        String[] d = paid();
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        OrderSellActivity a = sellerOrder(d[0], d[2]);
        waitFor(() -> find(root(a), "同意退款") != null);
        click(root(a), "同意退款");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("已同意退款");
        waitFor(() -> !a.findViewById(R.id.ll_bottom).isShown());
        assertEquals(8, server.db.order(d[2]).paystatus);
    }
}
