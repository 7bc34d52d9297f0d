/*
 * Tests the order flows end to end against the test server: ordering from the item card's chat
 * through the buy screen, the buyer's and seller's order screens, the purchase and sales lists,
 * paying, closing, refunds, shipping and price changes. The deal and paid helpers create orders
 * through the same API calls the app makes, and then each test opens screens, taps them and checks
 * both what they show and what server.db holds afterwards. Tests that need a paid order call
 * server.markPaid on the test server instead of going through the pay screen. lastOrder depends on
 * new orders being appended at the end of server.db.orders.
 */
package com.quavifen.xiangui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddressSelectActivity;
import com.quavifen.xiangui.chat.ChatGoodsActivity;
import com.quavifen.xiangui.fragment1.BuyGoodsActivity;
import com.quavifen.xiangui.fragment4.BoughtActivity;
import com.quavifen.xiangui.fragment4.SoldActivity;

import org.junit.Test;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderTest extends JobTest {
    /** A seller's item and a buyer (receiver 张三) who ordered it n times online; returns {seller, buyer, last orderid}. */
    private static String[] deal(int n) {
        // Two separate accounts, so the seller is never the buyer of their own item.
        String seller = register(), buyer = register();
        // The price of 50 is what the lists and the buy screen are later expected to show as
        // "￥50".
        int item = publish(seller, "api_goods", "物品", "price", "50").id, addr = address(buyer, 0, "张三", 440106).id;
        // Each post makes one online order (online=1) for the same item and address. The list
        // tests pass n=11, one more than the ten rows they expect before scrolling.
        for (int i = 0; i < n; i++)
            post("api_goods", "act", "order", "userkey", key(buyer), "id", "" + item, "addr_id", "" + addr, "online", "1", "source", "1");
        // The returned id is that of the last order created. In the list tests that is the newest
        // order, which shows in row 0.
        return new String[] {seller, buyer, lastOrder().orderid};
    }

    /**
     * A single order that is marked paid directly on the server, so no payment screen is involved.
     */
    private static String[] paid() {
        String[] d = deal(1);
        server.markPaid(d[2]);
        return d;
    }

    /** The buyer's (OrderBuyActivity) or seller's (OrderSellActivity) order screen, as the purchase and sales lists open it. */
    private static <T extends Activity> T order(Class<T> type, String phone, String id) {
        // paystatus is read from the server's current record when the screen opens, so a screen
        // opened after a state change starts from the new status.
        loginMain(phone);
        return open(type, new Intent().putExtra("id", id).putExtra("paystatus", server.db.order(id).paystatus)
                .putExtra("url", server.baseUrl() + "page/order/" + id + ".html").putExtra("name_mobile", "张三  13800138000")
                .putExtra("address", "广东省 广州市 天河区 张三路1号"));
    }

    private static String state(ListView lv, int row) {
        return text(cell(lv, row), R.id.bought_item_state);
    }

    private static Db.Order lastOrder() {
        // Throws IndexOutOfBoundsException if no order exists yet.
        return server.db.orders.get(server.db.orders.size() - 1);
    }

    /** The buy screen, reached from the item card's chat as the detail screens open it. */
    private static BuyGoodsActivity buyScreen(int id, int typeid) {
        // typeid is 1 for goods and 2 for a service, as the j27 test uses it. The other extras are
        // the ones the chat card screen reads.
        Intent i = new Intent().putExtra("ChatActivity_Title", "卖家").putExtra("price", "50").putExtra("img", server.baseUrl() + "none.png")
                .putExtra("id", id).putExtra("typeid", typeid).putExtra("title", "物品").putExtra("userId", "xg1")
                .putExtra("chatType", com.hyphenate.chat.EMMessage.ChatType.Chat);
        ChatGoodsActivity chat = open(ChatGoodsActivity.class, i);
        // Tapping 购买 on the chat card starts the buy screen, and next returns it.
        click(root(chat), "购买");
        return next(chat, BuyGoodsActivity.class);
    }

    @Test
    public void j27OrderGoodsOfflineToAPickedAddressAndAServiceOnline() {
        String seller = register(), buyer = register();
        int goods = publish(seller, "api_goods", "物品").id, service = publish(seller, "api_service", "服务").id;
        // Two addresses give the picker two rows, so the second one can be chosen.
        address(buyer, 0, "张三", 440106);
        address(buyer, 0, "李四", 440106);
        loginMain(buyer);
        BuyGoodsActivity buy = buyScreen(goods, 1);
        // Before any pick, the buy screen shows the first stored address, with two spaces between
        // name and phone.
        waitFor(() -> shows(buy, "张三  13800138000"));
        assertTrue(shows(buy, "广东省广州市天河区张三路1号"));
        tap(buy, R.id.buygoods_rl);
        AddressSelectActivity pick = next(buy, AddressSelectActivity.class);
        ListView list = pick.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 is the second address. answer passes the picker's result back to the buy
        // screen.
        list.performItemClick(null, 1, 0);
        answer(buy, pick);
        // After a pick the name and phone are joined by a single space, unlike the two spaces of
        // the initial load.
        assertTrue(shows(buy, "李四 13800138000"));
        // Offline payment: the order is stored with paystatus 6, and the buyer's screen at once
        // offers confirming receipt and closing.
        tap(buy, R.id.buygoods_offline);
        click(root(buy), "提交订单");
        OrderBuyActivity order = next(buy, OrderBuyActivity.class);
        // Submitting finishes the buy screen once the order screen is started.
        assertTrue(buy.isFinishing());
        Db.Order o = lastOrder();
        assertEquals(o.orderid, order.getIntent().getStringExtra("id"));
        assertEquals("李四", o.fullname);
        assertEquals(6, o.paystatus);
        waitFor(() -> shows(order, "确认收货"));
        assertTrue(shows(order, "关闭交易"));

        // The same login is reused. The service is submitted without picking an address or offline
        // payment, so it takes the first address and paystatus 0, and the screen offers paying.
        BuyGoodsActivity buy2 = buyScreen(service, 2);
        waitFor(() -> shows(buy2, "张三  13800138000"));
        click(root(buy2), "提交订单");
        OrderBuyActivity order2 = next(buy2, OrderBuyActivity.class);
        o = lastOrder();
        assertEquals("张三", o.fullname);
        assertEquals(service, o.itemid);
        assertEquals(0, o.paystatus);
        waitFor(() -> shows(order2, "我要付款"));
    }

    @Test
    public void j27OrderRefusalShowsTheServersMessage() {
        // The buyer has no address, so submitting gets the server's refusal as a toast, and the
        // buy screen stays open.
        int goods = publish(register(), "api_goods", "物品", "price", "50").id;
        loginMain(register());
        BuyGoodsActivity buy = buyScreen(goods, 1);
        waitFor(() -> shows(buy, "￥50"));
        click(root(buy), "提交订单");
        waitForToast("请选择收货地址");
        assertFalse(buy.isFinishing());
    }

    @Test
    public void j28MyPurchasesShowStatusTextsPageAndRefresh() {
        // Eleven unpaid orders, of which only the newest is then paid. Row 0 should therefore read
        // paid and row 1 unpaid.
        String[] d = deal(11);
        server.markPaid(d[2]);
        BoughtActivity a = next(tapMe(d[1], R.id.fragment4_bought_ll), BoughtActivity.class);
        scrollToEnd(a.findViewById(R.id.lv_main));
        ListView lv = rows(a, 10);
        assertEquals("已支付", state(lv, 0));
        assertEquals("未支付", state(lv, 1));
        assertEquals("￥50", text(cell(lv, 0), R.id.bought_item_price));
        // Scrolling to the end loads the second page, which grows the list from 10 to 11 rows.
        scrollToEnd(lv);
        rows(a, 11);
        // The refund is requested through the API. The pull refresh is then expected to reload
        // only the first page of ten, with row 0 now showing a refund in progress.
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        pull(a);
        after(200, () -> lv.getAdapter().getCount() == 10 && "退款中".equals(state(lv, 0)));
        // Tapping row 0 opens the buyer's order screen for that order id, which now offers
        // cancelling the refund.
        lv.performItemClick(null, 0, 0);
        OrderBuyActivity o = next(a, OrderBuyActivity.class);
        assertEquals(d[2], o.getIntent().getStringExtra("id"));
        waitFor(() -> shows(o, "取消退款"));
    }

    @Test
    public void j29aPayAnswersUnpaidThenPaidOpensMyPurchases() {
        String[] d = deal(1);
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "我要付款"));
        assertTrue(shows(a, "关闭交易"));
        // With PayTask.sTestPaid unset, the pay call reports failure. The order info handed to
        // PayTask contains the order id, the screen stays open and the server still has paystatus
        // 0.
        click(root(a), "我要付款");
        waitForToast("支付失败");
        assertTrue(PayTask.sLastOrderInfo.contains(d[2]));
        assertFalse(a.isFinishing());
        assertEquals(0, server.db.order(d[2]).paystatus);
        // With sTestPaid set, the next pay attempt reports success, finishes the order screen and
        // opens My Purchases.
        PayTask.sTestPaid = true;
        click(root(a), "我要付款");
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
        // The test marks the order paid on the server, so the list opened next reads it as paid.
        server.markPaid(d[2]);
        ListView lv = rows(next(a, BoughtActivity.class), 1);
        after(200, () -> "已支付".equals(state(lv, 0)));
    }

    @Test
    public void j29aPayingAnOrderPaidMeanwhileShowsTheServersMessage() {
        String[] d = deal(1);
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "我要付款"));
        // The order is paid after the screen has shown the pay button, so the pay request meets
        // the server's "already paid" refusal.
        server.markPaid(d[2]);
        click(root(a), "我要付款");
        waitForToast("订单已支付");
    }

    @Test
    public void j29bCloseAnUnpaidOrderButNotOnePaidMeanwhile() {
        String[] d = deal(2);
        // deal(2) makes two orders; the first is the second-to-last entry in the server's list.
        String first = server.db.orders.get(server.db.orders.size() - 2).orderid;
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "关闭交易"));
        click(root(a), "关闭交易");
        waitForToast("交易已关闭");
        assertTrue(a.isFinishing());
        assertTrue(server.db.order(d[2]).closed);
        OrderBuyActivity b = order(OrderBuyActivity.class, d[1], first);
        waitFor(() -> shows(b, "关闭交易"));
        // The order is paid between loading and tapping close, so the server refuses to close it
        // and the screen stays open.
        server.markPaid(first);
        click(root(b), "关闭交易");
        waitForToast("当前订单不能关闭");
        assertFalse(b.isFinishing());
    }

    @Test
    public void j29cRequestARefundOfAPaidOrder() {
        String[] d = paid();
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "申请退款"));
        // On a paid order only the refund action is offered; the right-hand button is hidden.
        assertFalse(a.findViewById(R.id.btn_right).isShown());
        click(root(a), "申请退款");
        waitForToast("已申请退款");
        waitFor(() -> shows(a, "取消退款"));
        // A refund request moves paystatus to 7; cancelling it, in j29d, brings it back to 1.
        assertEquals(7, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j29dCancelTheRefundRequest() {
        String[] d = paid();
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "取消退款"));
        click(root(a), "取消退款");
        waitForToast("已取消退款");
        waitFor(() -> shows(a, "申请退款"));
        assertEquals(1, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j29eConfirmReceiptOfAShippedOrder() {
        String[] d = paid();
        // Once the seller adds shipping details, the buyer's screen offers confirming receipt
        // alongside the refund request. Confirming sets paystatus 5.
        post("api_express", "act", "add", "userkey", key(d[0]), "order_id", d[2], "express_co", "1", "express_no", "SF1");
        OrderBuyActivity a = order(OrderBuyActivity.class, d[1], d[2]);
        waitFor(() -> shows(a, "确认收货"));
        assertTrue(shows(a, "申请退款"));
        click(root(a), "确认收货");
        waitForToast("交易完成");
        assertTrue(a.isFinishing());
        assertEquals(5, server.db.order(d[2]).paystatus);
    }

    @Test
    public void j30MySalesShowStatusTextsPageAndOpenTheOrder() {
        String[] d = deal(11);
        server.markPaid(d[2]);
        SoldActivity a = next(tapMe(d[0], R.id.fragment4_sold_ll), SoldActivity.class);
        ListView lv = rows(a, 10);
        assertEquals("已支付", state(lv, 0));
        assertEquals("未支付", state(lv, 1));
        // The price-change button is hidden on the paid row and visible on the unpaid one.
        assertFalse(cell(lv, 0).findViewById(R.id.tv_editordprice).isShown());
        assertEquals(View.VISIBLE, cell(lv, 1).findViewById(R.id.tv_editordprice).getVisibility());
        scrollToEnd(lv);
        rows(a, 11);
        // The seller ships through the API. After the pull refresh the list is back to ten rows
        // and row 0 reads shipped.
        post("api_express", "act", "add", "userkey", key(d[0]), "order_id", d[2], "express_co", "1", "express_no", "SF1");
        pull(a);
        after(200, () -> lv.getAdapter().getCount() == 10 && "已发货".equals(state(lv, 0)));
        lv.performItemClick(null, 0, 0);
        OrderSellActivity o = next(a, OrderSellActivity.class);
        assertEquals(d[2], o.getIntent().getStringExtra("id"));
        // The sales list passes name_mobile and address in the same format that the order() helper
        // imitates.
        assertEquals("张三  13800138000", o.getIntent().getStringExtra("name_mobile"));
        assertEquals("广东省 广州市 天河区 张三路1号", o.getIntent().getStringExtra("address"));
    }

    @Test
    public void j30AScrollAfterAFailedFirstPageIsIgnored() {
        // The account passed through expired() gets a failing first page. The test has no
        // assertion of its own: after JobTest.answered holds it only scrolls to the end, so it
        // fails only if that scroll or a helper throws.
        MainFragmentActivity main = expired(register());
        tap(main, R.id.main_tab_me);
        tap(main, R.id.fragment4_sold_ll);
        SoldActivity a = next(main, SoldActivity.class);
        after(300, JobTest::answered);
        scrollToEnd(a.findViewById(R.id.lv_main));
    }

    @Test
    public void j31ChangeThePriceOfAnUnpaidOrderEmptyRefused() {
        String[] d = deal(1);
        SoldActivity a = next(tapMe(d[0], R.id.fragment4_sold_ll), SoldActivity.class);
        ListView lv = rows(a, 1);
        waitFor(() -> lv.getChildCount() > 0);
        // Confirming the price dialog with nothing typed gets the "not allowed empty" toast.
        // Typing 88 then updates both the server's price and the row's "￥88".
        click(lv.getChildAt(0), "调整价格");
        confirm("调整价格");
        waitForToast("不允许为空");
        click(lv.getChildAt(0), "调整价格");
        type(root(dialog("调整价格")), R.id.edt_input, "88");
        confirm("调整价格");
        waitForToast("修改成功");
        assertEquals("88", server.db.order(d[2]).price);
        waitFor(() -> text(lv.getChildAt(0), R.id.bought_item_price).equals("￥88"));
    }

    @Test
    public void j32aShipWithAnExpressCompanyAndNumberEachRequired() {
        String[] d = paid();
        OrderSellActivity a = order(OrderSellActivity.class, d[0], d[2]);
        waitFor(() -> shows(a, "我要发货"));
        click(root(a), "我要发货");
        DeliverGoodsActivity s = next(a, DeliverGoodsActivity.class);
        assertTrue(shows(s, "张三  13800138000"));
        // Shipping checks the express company first and the tracking number second, each with its
        // own toast.
        click(root(s), "确认发货");
        waitForToast("请选择物流公司");
        tap(s, R.id.ll_com);
        ((View) find(root(dialog("圆通速递")), "圆通速递").getParent()).performClick();
        assertTrue(shows(s, "圆通速递"));
        click(root(s), "确认发货");
        waitForToast("请填写物流单号");
        type(s, R.id.edt_no, "YT123");
        click(root(s), "确认发货");
        waitForToast("发货成功");
        assertTrue(s.isFinishing());
        Db.Order o = server.db.order(d[2]);
        assertEquals(3, o.paystatus);
        // The company picked here is stored as express_co 2, and shipping sets paystatus 3.
        assertEquals(2, o.express_co);
        assertEquals("YT123", o.express_no);
    }

    @Test
    public void j32bAgreeToARefund() {
        String[] d = paid();
        post("api_trade", "act", "request_refund", "userkey", key(d[1]), "order_id", d[2]);
        OrderSellActivity a = order(OrderSellActivity.class, d[0], d[2]);
        waitFor(() -> shows(a, "同意退款"));
        click(root(a), "同意退款");
        // Agreeing needs the 温馨提示 confirmation. Afterwards the bottom action bar is hidden and
        // paystatus is 8.
        confirm("温馨提示");
        waitForToast("已同意退款");
        waitFor(() -> !a.findViewById(R.id.ll_bottom).isShown());
        assertEquals(8, server.db.order(d[2]).paystatus);
    }
}
