/*
 * Stand-in for the app's backend: orders, payment and adverts of the stand-in server — api_goods
 * order, api_trade, api_express, api_pay, api_ads. No payment service exists: api_pay only hands
 * out the order's pay info; an order becomes paid only through BackendServer.markPaid (tests).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Req.*;

class Trade {
    static final String AD_PRICE = "30.00";
    private static final long DAYS30 = 30L * 24 * 3600 * 1000;

    /** api_goods/order: online orders (online "1") start unpaid (0), offline ones ("0") as 6. */
    static Map<String, Object> order(Req r) {
        Db db = r.db;
        Db.Item it = db.item(r.i("id"));
        if (it == null || it.isshow != 1 || it.source > 2) return err(1, "该信息不存在或已下架");
        if (it.userid == r.me.id) return err(1, "不能购买自己发布的信息");
        Db.Address a = db.address(r.i("addr_id"));
        if (a == null || a.userid != r.me.id) return err(1, "请选择收货地址");
        Db.Order o = new Db.Order();
        o.orderid = "XG" + db.next(); o.itemid = it.id; o.buyer = r.me.id; o.seller = it.userid;
        o.price = it.price; o.title = it.title; o.content = it.content; o.pic = it.pics.isEmpty() ? "" : it.pics.get(0);
        o.fullname = a.fullname; o.phone = a.phone; o.addr = r.region(a.id) + " " + a.street; o.time = now();
        o.online = r.i("online") == 1;
        o.paystatus = o.online ? 0 : 6;
        db.orders.add(o);
        db.notice(o.seller, o.buyer, "新订单", r.me.nickname + "购买了「" + o.title + "」，订单号" + o.orderid);
        return ok("下单成功", "orderid", o.orderid, "paystatus", o.paystatus, "url", r.link("order", o.orderid));
    }

    static String express(Req r, int id) { Db.Node n = Db.node(r.db.ref.express, id); return n == null ? "" : n.title; }

    static Map<String, Object> trade(Req r, String act) {
        Db db = r.db;
        if (act.equals("buy") || act.equals("sale")) {
            boolean buy = act.equals("buy");
            List<Object> rows = new ArrayList<>();
            for (Db.Order o : newest(db.orders))
                if (!o.closed && (buy ? o.buyer : o.seller) == r.me.id)
                    rows.add(map("id", o.orderid, "orderid", o.orderid, "paystatus", o.paystatus, "order_url", r.link("order", o.orderid),
                            "detail_url", r.link("snapshot", o.orderid), "thumbpic", o.pic, "title", o.title, "price", o.price,
                            "s_nickname", r.nick(o.seller), "s_userid", o.seller, "b_nickname", r.nick(o.buyer), "userid", o.buyer,
                            "photo", r.photo(buy ? o.seller : o.buyer), "username", o.fullname, "phone", o.phone, "addr", o.addr));
            return r.page(rows);
        }
        Db.Order o = db.order(r.s(act.equals("editordprice") ? "orderid" : "order_id"));
        if (o == null || o.closed || o.buyer != r.me.id && o.seller != r.me.id) return err(1, "订单不存在");
        boolean buyer = o.buyer == r.me.id;
        int s = o.paystatus;
        switch (act) {
            case "detail": return ok("获取成功", "data", map("paystatus", s));
            case "editordprice":
                if (buyer || s != 0) return err(1, "当前订单不能修改价格");
                if (dbl(r.s("price")) <= 0) return err(1, "请输入正确的价格");
                o.price = r.s("price");
                return ok("修改成功");
            case "request_refund":
                if (!buyer || s < 1 || s > 4) return err(1, "当前订单不能申请退款");
                o.prev = s; o.paystatus = 7;
                db.notice(o.seller, o.buyer, "退款申请", "订单" + o.orderid + "的买家申请退款");
                return ok("已申请退款", "paystatus", o.paystatus);
            case "cancel_refund":
                if (!buyer || s != 7) return err(1, "当前订单没有退款申请");
                o.paystatus = o.prev;
                return ok("已取消退款", "paystatus", o.paystatus);
            case "agree_refund":
                if (buyer || s != 7) return err(1, "当前订单没有退款申请");
                o.paystatus = 8;
                db.notice(o.buyer, o.seller, "退款完成", "订单" + o.orderid + "已退款");
                return ok("已同意退款", "paystatus", o.paystatus);
            case "close_trade":
                if (!buyer || s != 0 && s != 6) return err(1, "当前订单不能关闭");
                o.closed = true;
                return ok("交易已关闭");
            case "confirm":
                if (!buyer || s != 3 && s != 4 && s != 6) return err(1, "当前订单不能确认收货");
                o.paystatus = 5;
                if (o.online) db.user(o.seller).balance += dbl(o.price);
                db.notice(o.seller, o.buyer, "交易完成", "订单" + o.orderid + "买家已确认收货");
                return ok("交易完成");
        }
        return null;
    }

    static Map<String, Object> express(Req r, String act) {
        if (act.equals("list")) {
            List<Object> rows = new ArrayList<>();
            for (Db.Node n : r.db.ref.express) rows.add(map("id", n.id, "title", n.title));
            return all(rows);
        }
        if (!act.equals("add")) return null;
        Db.Order o = r.db.order(r.s("order_id"));
        if (o == null || o.closed || o.seller != r.me.id || o.paystatus != 1 && o.paystatus != 2) return err(1, "当前订单不能发货");
        if (express(r, r.i("express_co")).isEmpty()) return err(1, "请选择快递公司");
        if (r.s("express_no").isEmpty()) return err(1, "请输入快递单号");
        o.express_co = r.i("express_co"); o.express_no = r.s("express_no"); o.paystatus = 3;
        r.db.notice(o.buyer, o.seller, "订单已发货", "订单" + o.orderid + "已发货：" + express(r, o.express_co) + " " + o.express_no);
        return ok("发货成功");
    }

    private static String payInfo(String orderid, String price, String subject) {
        return "out_trade_no=" + orderid + "&total_amount=" + price + "&subject=" + subject;
    }

    static Map<String, Object> pay(Req r, String act) {
        String id = r.s("order_id");
        if (act.equals("order_pay")) {
            Db.Order o = r.db.order(id);
            if (o == null || o.closed || o.buyer != r.me.id) return err(1, "订单不存在");
            if (o.paystatus != 0) return err(1, o.online ? "订单已支付" : "线下交易无需在线支付");
            return ok("获取成功", "pay_info", payInfo(o.orderid, o.price, o.title));
        }
        if (!act.equals("pay") && !act.equals("shine_pay")) return null;
        Db.AdOrder o = r.db.adOrder(id);
        Db.Ad ad = o == null ? null : r.db.ad(o.adid);
        if (ad == null || ad.userid != r.me.id) return err(1, "订单不存在");
        if (o.paid) return err(1, "订单已支付");
        return ok("获取成功", "price", AD_PRICE, "pay_info", payInfo(o.orderid, AD_PRICE, "广告：" + ad.keyword));
    }

    private static Db.AdOrder adOrder(Db db, Db.Ad ad) {
        Db.AdOrder o = new Db.AdOrder();
        o.orderid = "AD" + db.next(); o.adid = ad.id;
        db.adOrders.add(o);
        return o;
    }

    static Map<String, Object> ads(Req r, String act) {
        Db db = r.db;
        Db.Ad ad = db.ad(r.i("id"));
        if (act.equals("shines")) {
            ad = null;
            for (Db.Ad x : db.ads) if (x.orderid.equals(r.s("order_id"))) ad = x;
        }
        if (ad != null && ad.userid != r.me.id) ad = null;
        switch (act) {
            case "list": {
                List<Db.Ad> l = new ArrayList<>(db.ads);
                l.removeIf(x -> x.userid != r.me.id);
                l.sort(Comparator.comparingLong((Db.Ad x) -> -x.sort));
                List<Object> rows = new ArrayList<>();
                for (Db.Ad x : l)
                    rows.add(map("id", x.id, "keyword", x.keyword, "url", x.url, "thumbpic", List.of(x.pic),
                            "s_time", day(x.s_time), "e_time", day(x.e_time), "paystatus", x.paystatus, "orderid", x.orderid));
                return r.page(rows);
            }
            case "add":
            case "edit": {
                if (act.equals("edit") && ad == null) return err(1, "广告不存在");
                if (r.s("keyword").isEmpty()) return err(1, "请输入关键词");
                if (ad == null) {
                    ad = new Db.Ad();
                    ad.id = db.next(); ad.userid = r.me.id; ad.sort = ad.id;
                    ad.orderid = adOrder(db, ad).orderid;
                    db.ads.add(ad);
                } else if (!r.s("oldpic").equals(ad.pic)) ad.pic = "";
                List<String> pics = r.upload("pics[]");
                if (!pics.isEmpty()) ad.pic = pics.get(0);
                ad.keyword = r.s("keyword"); ad.url = r.s("url");
                if (act.equals("edit")) return ok("修改成功", "orderid", ad.orderid);
                Map<String, Object> m = err(1, "请支付广告费用" + AD_PRICE + "元");
                m.put("orderid", ad.orderid);
                return m;
            }
        }
        if (ad == null) return err(1, "广告不存在");
        switch (act) {
            case "del":
                db.ads.remove(ad);
                return ok("删除成功");
            case "refresh":
                if (ad.paystatus == 0) return err(1, "请先支付广告费用");
                ad.sort = db.next();
                return ok("刷新成功");
            case "shines":
                return ok("获取成功", "orderid", adOrder(db, ad).orderid);
        }
        return null;
    }

    /** Test hook: marks a trade order (0 → 1) or an advert order paid (advert runs 30 more days). */
    static void markPaid(Db db, String orderid) {
        Db.Order o = db.order(orderid);
        if (o != null && o.paystatus == 0) {
            o.paystatus = 1;
            db.notice(o.seller, o.buyer, "买家已付款", "订单" + o.orderid + "已付款，请及时发货");
        }
        Db.AdOrder a = db.adOrder(orderid);
        Db.Ad ad = a == null ? null : db.ad(a.adid);
        if (ad != null && !a.paid) {
            a.paid = true;
            if (ad.paystatus == 0 || ad.e_time < now()) ad.s_time = now();
            ad.e_time = Math.max(ad.e_time, now()) + DAYS30;
            ad.paystatus = 1;
        }
    }
}
