/*
 * Stand-in for the app's backend (its data side): the in-memory state of the stand-in server
 * (BackendServer) and the reference data it ships (data/ref.json). Tests read these public lists.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Db {
    public static class User {
        public int id, sex = 1, myrole;
        public String username, password, userkey, nickname, photo = "", usersign = "", realname = "", mycname = "", mycress = "",
                tagname = "", alipay = "";
        public double balance;
        public long regtime;
    }

    /** source: 1 goods, 2 service, 3 goods demand, 4 service demand; isshow 0 = draft. */
    public static class Item {
        public int id, source, userid, classid, indclass, addressid, isshow, tid, putmode, condition, myrole;
        public String title, content, price, tagattr = "";
        public List<String> pics = new ArrayList<>();
        public long addtime, lasttime, sort;
    }

    public static class Like { public int id, userid, itemid; }

    /** A message left on an item (parent 0) or a reply to one. */
    public static class Msg { public int id, itemid, source, fromuser, touser, parent; public String content; public long time; }

    public static class Feedback { public int userid; public String content; }

    public static class Notice { public int id, touser, fromuser; public String title, content; public long time; }

    public static class Circle { public int id, ownerid, indclass; public String title, tag, thumbpic = "", bgimg = ""; public long time; }

    /** state: 0 application, 1 member, 2 blacklisted. */
    public static class Member { public int id, circleid, userid, state; }

    /** typeid: 0 receiving, 1 shipping. */
    public static class Address { public int id, userid, typeid, cityid, isdefault; public String fullname, phone, postcode, street; }

    /** paystatus 0–8 as the app reads it; prev = state before a refund request. */
    public static class Order {
        public String orderid, price, fullname, phone, addr, express_no = "", title, content, pic;
        public int itemid, buyer, seller, paystatus, prev, express_co;
        public boolean online, closed;
        public long time;
    }

    public static class Card { public int id, userid; public String bankcard, bankname, type, mobile; }

    public static class Withdrawal { public int userid; public String amount, bankname; public long time; }

    public static class Ad {
        public int id, userid, paystatus;
        public String keyword, url, pic = "", orderid;
        public long s_time, e_time, sort;
    }

    /** A new advert's order or a renewal's. */
    public static class AdOrder { public String orderid; public int adid; public boolean paid; }

    /** Reference data row (categories, regions, express companies, banners, card BINs, static pages). */
    public static class Node { public int id, parentid; public String key, title, pic, text, type; }

    public static class Ref { public List<Node> goodsclass, serviceclass, industry, regions, express, banners, bins, pages; }

    public final List<User> users = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Like> likes = new ArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<Member> members = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    public final List<AdOrder> adOrders = new ArrayList<>();
    /** mobile → last code sent. */
    public final Map<String, String> sms = new HashMap<>();
    /** stored upload path ("upload/N.ext") → bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Ref ref;
    private int seq;

    Db() {
        ref = new Gson().fromJson(new InputStreamReader(Db.class.getResourceAsStream("data/ref.json"), StandardCharsets.UTF_8), Ref.class);
    }

    /** One counter for every id and ordering key, so ids never collide across tables. */
    synchronized int next() { return ++seq; }

    public User user(int id) { for (User u : users) if (u.id == id) return u; return null; }

    public User userByKey(String key) { for (User u : users) if (u.userkey.equals(key)) return u; return null; }

    public User userByName(String name) { for (User u : users) if (u.username.equals(name)) return u; return null; }

    public Item item(int id) { for (Item i : items) if (i.id == id) return i; return null; }

    public Address address(int id) { for (Address a : addresses) if (a.id == id) return a; return null; }

    public Circle circle(int id) { for (Circle c : circles) if (c.id == id) return c; return null; }

    public Member member(int id) { for (Member m : members) if (m.id == id) return m; return null; }

    public Member member(int circleid, int userid) {
        for (Member m : members) if (m.circleid == circleid && m.userid == userid) return m;
        return null;
    }

    public Order order(String orderid) { for (Order o : orders) if (o.orderid.equals(orderid)) return o; return null; }

    public AdOrder adOrder(String orderid) { for (AdOrder o : adOrders) if (o.orderid.equals(orderid)) return o; return null; }

    public Ad ad(int id) { for (Ad a : ads) if (a.id == id) return a; return null; }

    public static Node node(List<Node> list, int id) { for (Node n : list) if (n.id == id) return n; return null; }

    public static List<Node> children(List<Node> list, int parentid) {
        List<Node> r = new ArrayList<>();
        for (Node n : list) if (n.parentid == parentid) r.add(n);
        return r;
    }

    /** Whether node id lies in the subtree rooted at root (inclusive). */
    public static boolean inTree(List<Node> list, int id, int root) {
        for (Node n = node(list, id); n != null; n = node(list, n.parentid)) if (n.id == root) return true;
        return false;
    }

    /** Region names from the province down to the given region. */
    public List<String> regionPath(int id) {
        List<String> r = new ArrayList<>();
        for (Node n = node(ref.regions, id); n != null; n = node(ref.regions, n.parentid)) r.add(0, n.title);
        return r;
    }

    public int likeCount(int itemid) { int n = 0; for (Like l : likes) if (l.itemid == itemid) n++; return n; }

    public int msgCount(int itemid) { int n = 0; for (Msg m : messages) if (m.itemid == itemid) n++; return n; }

    void notice(int touser, int fromuser, String title, String content) {
        Notice n = new Notice();
        n.id = next(); n.touser = touser; n.fromuser = fromuser;
        n.title = title; n.content = content; n.time = System.currentTimeMillis();
        notices.add(n);
    }
}
