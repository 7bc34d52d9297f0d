/*
 * Stand-in for the app's backend server, which can't be had here: the JDK's HTTP server with Gson and
 * data in memory (Db). POST base + "api_xxx" with the form field act (url-encoded or multipart) →
 * JSON {errcode, result, message, data, ...}; base + "page/..." → HTML computed from the stored data;
 * base + "upload/..." → uploaded files; base + "appupdata/version.xml" → the update check. As the JVM's HTTP
 * proxy (http.proxyHost/http.proxyPort) it answers for other hosts too: a path ending in appupdata/version.xml
 * → the update check, any other → the upload named by its last segment.
 * SMS codes are printed ("SMS code for <phone>: <code>") and readable through smsCode(phone); orders
 * become paid only through markPaid(orderid). Start alone: java stubserver.BackendServer [port].
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Map.entry;

public class BackendServer {
    private static final Map<String, BiFunction<Req, String, Map<String, Object>>> ROUTES = Map.ofEntries(
            entry("api_member", Accounts::member), entry("api_sms", Accounts::sms), entry("api_userinfo", Accounts::userinfo),
            entry("api_checkbank", Accounts::checkbank), entry("api_txrecord", Accounts::txrecord),
            entry("api_useraddress", Accounts::useraddress), entry("api_city", Accounts::city), entry("api_class", Accounts::classes),
            entry("api_banner", Accounts::banner), entry("api_hxuserinfo", Accounts::hxuserinfo),
            entry("api_goods", Items::goods), entry("api_service", Items::service), entry("api_demand", Items::demand),
            entry("api_fav", Items::fav), entry("api_message", Items::message), entry("api_mypublist", Items::mypublist),
            entry("api_mydraft", Items::mydraft), entry("api_usershop", Items::usershop), entry("api_circle", Circles::circle),
            entry("api_trade", Trade::trade), entry("api_express", Trade::express), entry("api_pay", Trade::pay), entry("api_ads", Trade::ads));
    /** Endpoints and endpoint/acts that work without a login. */
    private static final Set<String> PUBLIC = Set.of("api_member", "api_sms", "api_class", "api_city", "api_banner", "api_hxuserinfo",
            "api_usershop", "api_goods/list", "api_goods/newslist", "api_goods/recgoods", "api_goods/showcall", "api_service/list",
            "api_service/showcall", "api_demand/list", "api_demand/showcall", "api_circle/hotcircle", "api_circle/firecircle",
            "api_circle/newcircle", "api_circle/circlelist", "api_circle/circleclass", "api_circle/circledetail", "api_circle/goodslist");
    /** List acts other than "...list": their replies always carry data [] and isend. */
    private static final Set<String> LISTS = Set.of("recgoods", "hotcircle", "firecircle", "newcircle", "circleclass", "mycreate", "myjoin", "buy", "sale");
    /** Acts whose data is an object: {} on errors. */
    private static final Set<String> OBJECTS = Set.of("login", "register", "info", "banktype", "show", "showcall", "circledetail", "detail", "shopinfo", "toinfo");
    private static final String[] PAYSTATUS = {"未支付", "已支付", "未发货", "已发货", "待收货", "已完成", "线下交易", "退款中", "退款完成"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The stored state, for tests to read. */
    public volatile Db db = new Db();
    private HttpServer server;
    private String base;

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        s.base = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        return s;
    }

    public String baseUrl() { return base; }

    /** Makes this server the JVM's HTTP proxy, so the code's fixed hosts reach it (127.* still goes direct: http.nonProxyHosts). */
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    /** Forgets all that requests stored, for tests that want a server of their own. */
    public synchronized void reset() { db = new Db(); }

    /** The version the update file offers; the app is version 1 (tests may raise it). */
    public volatile int appVersion = 1;

    public void stop() { server.stop(0); }

    /** The last SMS code sent to the phone (null if none is pending). */
    public synchronized String smsCode(String phone) { return db.sms.get(phone); }

    /** Marks a trade order (paystatus 0 → 1) or an advert order paid. */
    public synchronized void markPaid(String orderid) { Trade.markPaid(db, orderid); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "text/html; charset=utf-8";
        // As the JVM's HTTP proxy, a request for another host (the code's update and picture hosts): its version file, or the upload of that name.
        String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host != null && !host.replaceFirst(":\\d+$", "").matches("127\\.0\\.0\\.1|localhost")) {
            path = path.endsWith("appupdata/version.xml") ? "appupdata/version.xml" : "upload/" + path.substring(path.lastIndexOf('/') + 1);
        }
        byte[] out = null;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("api_")) {
                    out = GSON.toJson(api(path, ex, body)).getBytes(UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (path.startsWith("page/")) {
                    String html = page(path.substring(5));
                    if (html != null) out = html.getBytes(UTF_8);
                } else if (path.equals("appupdata/version.xml")) {
                    out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + appVersion + "</version><name>1." + (appVersion - 1)
                            + "</name><url>" + base
                            + "appupdata/app.apk</url></update>\n").getBytes(UTF_8);
                    type = "text/xml; charset=utf-8";
                } else if (db.files.containsKey(path)) {
                    out = db.files.get(path);
                    type = URLConnection.guessContentTypeFromName(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = null;
        }
        int code = out == null ? 404 : 200;
        ex.getResponseHeaders().set("Content-Type", out == null ? "text/plain" : type == null ? "application/octet-stream" : type);
        if (out == null) out = "not found".getBytes(UTF_8);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> api(String ep, HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        List<Req.Part> parts = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) multipart(new String(body, ISO_8859_1), ct, p, parts);
        else form(new String(body, UTF_8), p);
        Req r = new Req(db, base, p, parts);
        String act = r.s("act");
        BiFunction<Req, String, Map<String, Object>> h = ROUTES.get(ep);
        Map<String, Object> m = h == null ? Req.err(1, "接口不存在")
                : r.me == null && !PUBLIC.contains(ep) && !PUBLIC.contains(ep + "/" + act) ? Req.err(-1000, "请先登录") : h.apply(r, act);
        if (m == null) m = Req.err(1, "未知操作");
        boolean list = act.endsWith("list") || LISTS.contains(act);
        if (list) m.putIfAbsent("isend", true);
        if (!m.containsKey("data") && (list || OBJECTS.contains(act))) m.put("data", list ? List.of() : Map.of());
        return m;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body (read as ISO-8859-1, so bytes survive): fields into p, files into parts. */
    private static void multipart(String body, String ct, Map<String, String> p, List<Req.Part> parts) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (String seg : body.split(Pattern.quote(boundary))) {
            int h = seg.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(h < 0 ? "" : seg.substring(0, h));
            if (!n.find()) continue;
            String v = seg.substring(h + 4, seg.endsWith("\r\n") ? seg.length() - 2 : seg.length());
            Matcher f = FILE.matcher(seg.substring(0, h));
            if (f.find()) {
                Req.Part part = new Req.Part();
                part.field = n.group(1); part.filename = f.group(1); part.bytes = v.getBytes(ISO_8859_1);
                parts.add(part);
            } else p.put(n.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n";
    }

    private static String p(String label, Object value) { return "<p>" + esc(label) + "：" + esc(value) + "</p>\n"; }

    /** The HTML pages: page/NAME.html (static texts) and page/KIND/ID.html computed from the stored data. */
    private String page(String path) {
        Matcher m = Pattern.compile("(?:(\\w+)/)?(\\w+)\\.html").matcher(path);
        if (!m.matches()) return null;
        String kind = m.group(1) == null ? "" : m.group(1), id = m.group(2);
        Req r = new Req(db, base, Map.of(), List.of());
        StringBuilder b = new StringBuilder();
        switch (kind) {
            case "":
            case "banner":
                for (Db.Node n : kind.isEmpty() ? db.ref.pages : db.ref.banners)
                    if (id.equals(kind.isEmpty() ? n.key : "" + n.id)) return html(n.title, "<p>" + esc(n.text) + "</p>\n");
                return null;
            case "item": {
                Db.Item it = db.item(Req.num(id));
                if (it == null) return null;
                b.append(p("价格", "￥" + it.price)).append(p("发布者", r.nick(it.userid))).append(p("所在地", r.region(it.addressid)))
                        .append(p("发布时间", Req.time(it.addtime))).append("<div class=\"content\">").append(esc(it.content)).append("</div>\n");
                for (String pic : it.pics) b.append("<img src=\"").append(esc(base + pic)).append("\" width=\"100%\">\n");
                List<String> likers = new ArrayList<>();
                for (Db.Like l : db.likes) if (l.itemid == it.id) likers.add(r.nick(l.userid));
                b.append(p("赞(" + likers.size() + ")", String.join("、", likers))).append("<h2>留言(").append(db.msgCount(it.id)).append(")</h2>\n<ul>\n");
                for (Db.Msg g : db.messages)
                    if (g.itemid == it.id) b.append("<li>").append(esc(r.nick(g.fromuser) + (g.parent == 0 ? "" : " 回复 " + r.nick(g.touser))
                            + "：" + g.content + " (" + Req.time(g.time) + ")")).append("</li>\n");
                return html(it.title, b.append("</ul>\n").toString());
            }
            case "order":
            case "snapshot": {
                Db.Order o = db.order(id);
                if (o == null) return null;
                if (kind.equals("snapshot")) {
                    b.append(p("订单号", o.orderid)).append(p("价格", "￥" + o.price)).append("<div class=\"content\">").append(esc(o.content)).append("</div>\n");
                    if (!o.pic.isEmpty()) b.append("<img src=\"").append(esc(base + o.pic)).append("\" width=\"100%\">\n");
                    return html("交易快照：" + o.title, b.toString());
                }
                b.append(p("订单号", o.orderid)).append(p("商品", o.title)).append(p("价格", "￥" + o.price))
                        .append(p("状态", o.closed ? "已关闭" : PAYSTATUS[o.paystatus])).append(p("支付方式", o.online ? "在线支付" : "线下交易"))
                        .append(p("卖家", r.nick(o.seller))).append(p("买家", r.nick(o.buyer)))
                        .append(p("收货人", o.fullname + " " + o.phone)).append(p("收货地址", o.addr)).append(p("下单时间", Req.time(o.time)));
                if (o.express_co != 0) b.append(p("快递", Trade.express(r, o.express_co) + " " + o.express_no));
                return html("订单详情", b.toString());
            }
            case "notice": {
                for (Db.Notice n : db.notices)
                    if (n.id == Req.num(id)) return html(n.title, "<p>" + esc(n.content) + "</p>\n" + p("时间", Req.time(n.time)));
                return null;
            }
        }
        return null;
    }
}
