/*
 * Stand-in for the app's backend: goods, services and demands of the stand-in server — api_goods,
 * api_service, api_demand, api_fav, api_message, api_mypublist, api_mydraft, api_usershop.
 * Item source: 1 goods, 2 service, 3 goods demand, 4 service demand; the detail screens' typeid is
 * 1, 2 or 3 (both demand kinds).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Req.*;

class Items {
    static int typeid(Db.Item it) { return Math.min(it.source, 3); }

    /** A list row with the fields the list screens read; thumbpic is the first picture's relative path. */
    static Map<String, Object> row(Req r, Db.Item it) {
        Db.Address a = r.db.address(it.addressid);
        return map("id", it.id, "source", it.source, "userid", it.userid, "title", it.title, "content", it.content,
                "price", it.price, "thumbpic", it.pics.isEmpty() ? "" : it.pics.get(0), "cometime", time(it.addtime),
                "addtime", time(it.addtime), "lasttime", time(it.lasttime), "addressstr", r.region(it.addressid),
                "street", a == null ? "" : a.street, "types", 0, "detail", r.link("item", it.id),
                "collection", r.db.likeCount(it.id), "comnum", r.db.msgCount(it.id),
                "nickname", r.nick(it.userid), "photo", r.photo(it.userid));
    }

    static List<Object> rows(Req r, List<Db.Item> items) {
        List<Object> l = new ArrayList<>();
        for (Db.Item it : items) l.add(row(r, it));
        return l;
    }

    /** Published items matching the test, newest (or last polished) first. */
    static List<Db.Item> live(Req r, Predicate<Db.Item> t) {
        List<Db.Item> l = new ArrayList<>();
        for (Db.Item it : r.db.items) if (it.isshow == 1 && t.test(it)) l.add(it);
        l.sort(Comparator.comparingLong((Db.Item it) -> it.sort).reversed());
        return l;
    }

    /** A filter field that is set and not 999 (= any) must equal the value. */
    private static boolean is(Req r, String k, int v) {
        String s = r.s(k);
        return s.isEmpty() || s.equals("999") || num(s) == v;
    }

    /** list (browse and search) for one source, with the filters the list and search screens send; on 同城 a picked region (cityid) wins over the located city (cityname). */
    private static List<Db.Item> search(Req r, int source) {
        Db db = r.db;
        int section = source == 1 ? r.i("sectionid") : 0, cls = r.i("classid"), city = r.i("cityid"), ind = r.i("indcid");
        String kw = r.s("keyword"), cityname = r.s("cityname");
        List<Db.Item> l = live(r, it -> {
            Db.Address a = db.address(it.addressid);
            int region = a == null ? 0 : a.cityid;
            double price = dbl(it.price);
            return it.source == source
                    && (section != 1 || it.myrole == 0) && (section != 2 || it.myrole == 1)
                    && (section != 3 || city != 0 || cityname.isEmpty() || db.regionPath(region).contains(cityname))
                    && (section != 4 || it.putmode == 0) && (section != 7 || it.tid == 1)
                    && (section != 5 && section != 6 || ind == 0 || Db.inTree(db.ref.industry, it.indclass, ind))
                    && (cls == 0 || it.classid == cls) && (city == 0 || Db.inTree(db.ref.regions, region, city))
                    && (kw.isEmpty() || it.title.contains(kw) || it.content.contains(kw))
                    && is(r, "putmode", it.putmode) && is(r, "condition", it.condition) && is(r, "myrole", it.myrole)
                    && (r.s("mprice").isEmpty() || price >= dbl(r.s("mprice")))
                    && (r.s("hprice").isEmpty() || price <= dbl(r.s("hprice")));
        });
        int sort = r.i("sortid");
        if (sort == 1 || sort == 2) l.sort(Comparator.comparingDouble((Db.Item it) -> dbl(it.price) * (sort == 1 ? 1 : -1)));
        return l;
    }

    static Map<String, Object> goods(Req r, String act) { return item(r, act, 1); }

    static Map<String, Object> service(Req r, String act) { return item(r, act, 2); }

    static Map<String, Object> demand(Req r, String act) { return item(r, act, r.i("typeid") == 1 ? 4 : 3); }

    private static Map<String, Object> item(Req r, String act, int source) {
        Db db = r.db;
        Db.Item it = db.item(r.i("id"));
        if (it != null && typeid(it) != Math.min(source, 3)) it = null;
        Db.Item mine = it != null && r.me != null && it.userid == r.me.id ? it : null;
        switch (act) {
            case "list": {
                List<Object> l = rows(r, search(r, source));
                if (source == 1 && !r.s("keyword").isEmpty() && r.i("page") <= 1)
                    for (Db.Ad ad : db.ads)
                        if (ad.paystatus != 0 && ad.e_time > now() && r.s("keyword").contains(ad.keyword))
                            l.add(0, map("id", ad.id, "thumbpic", ad.pic, "title", ad.keyword, "cometime", day(ad.s_time),
                                    "price", "", "addressstr", "", "types", 1, "detail", ad.url));
                return r.page(l);
            }
            case "newslist": {
                List<Object> l = new ArrayList<>();
                for (Db.Item x : live(r, x -> true)) {
                    Map<String, Object> m = row(r, x);
                    m.put("thumbpic", x.pics);
                    l.add(m);
                }
                return r.page(l);
            }
            case "recgoods":
                if (it == null) return err(1, "物品不存在");
                Db.Item of = it;
                return r.page(rows(r, live(r, x -> x.source == of.source && x.classid == of.classid && x.id != of.id)));
            case "showcall": {
                if (it == null || it.isshow != 1) return err(1, "该信息不存在或已下架");
                boolean zan = false;
                for (Db.Like l : db.likes) zan |= r.me != null && l.userid == r.me.id && l.itemid == it.id;
                Map<String, Object> d = row(r, it);
                // Picasso refuses an empty path: without pictures, the address of a default picture
                d.putAll(map("thumbpic", r.url(it.pics.isEmpty() ? "upload/nopic.png" : it.pics.get(0)), "photo", r.url(r.photo(it.userid)),
                        "uid", "xg" + it.userid, "zan", zan ? 1 : 0, "typeid", typeid(it), "myrec", myrec(r)));
                return ok("获取成功", "data", d);
            }
            case "order": return source == 1 ? Trade.order(r) : null;
            case "add":
            case "edit": {
                if (act.equals("edit") && mine == null) return err(1, "信息不存在");
                if (r.s("title").isEmpty()) return err(1, "请输入标题");
                if (act.equals("add")) {
                    it = new Db.Item();
                    it.id = db.next(); it.source = source; it.userid = r.me.id; it.addtime = now();
                } else {
                    List<String> kept = new ArrayList<>();
                    for (String s : r.s("oldpic").split(",")) if (it.pics.contains(s.trim())) kept.add(s.trim());
                    it.pics = kept;
                }
                it.pics.addAll(r.upload("pics[]"));
                it.title = r.s("title"); it.content = r.s("content"); it.price = r.s("price");
                it.classid = r.i("classid"); it.addressid = r.i("addressid"); it.isshow = r.i("isshow");
                it.indclass = r.i("indclass"); it.putmode = r.i("putmode"); it.condition = r.i("condition");
                it.myrole = r.i("myrole"); it.tagattr = r.s("tagattr"); it.tid = r.i("tid");
                it.lasttime = now(); it.sort = db.next();
                if (!db.items.contains(it)) db.items.add(it);
                return ok(act.equals("edit") ? "修改成功" : it.isshow == 1 ? "发布成功" : "已保存到草稿箱",
                        "fxdata", map("title", it.title, "detail", r.link("item", it.id)));
            }
            case "del":
                if (mine == null) return err(1, "信息不存在");
                db.items.remove(it);
                return ok("删除成功");
            case "show": {
                if (mine == null) return err(1, "信息不存在");
                Map<String, Object> d = row(r, it);
                List<Db.Node> classes = it.source % 2 == 1 ? db.ref.goodsclass : db.ref.serviceclass;
                Db.Node c = Db.node(classes, it.classid), ind = Db.node(db.ref.industry, it.indclass);
                Db.Address a = db.address(it.addressid);
                d.putAll(map("classid", it.classid, "classname", c == null ? "" : c.title, "indclass", it.indclass,
                        "indclassname", ind == null ? "" : ind.title, "addressid", it.addressid, "goodsloc", r.region(it.addressid),
                        "demandloc", r.region(it.addressid), "goodslocationid", a == null ? 0 : a.cityid, "condition", it.condition,
                        "putmode", it.putmode, "myrole", it.myrole, "tagattr", it.tagattr, "tid", it.tid, "oldpic", it.pics));
                return ok("获取成功", "data", d);
            }
        }
        return null;
    }

    /** The caller's default receiving address split into province/city/area (empty fields when none). */
    private static Map<String, Object> myrec(Req r) {
        Db.Address a = null;
        if (r.me != null) for (Db.Address x : Accounts.addressesOf(r, 0)) if (a == null || x.isdefault == 1) a = x;
        List<String> path = new ArrayList<>(a == null ? List.of() : r.db.regionPath(a.cityid));
        while (path.size() < 3) path.add("");
        return map("id", a == null ? 0 : a.id, "fullname", a == null ? "" : a.fullname, "phone", a == null ? "" : a.phone,
                "province", path.get(0), "city", path.get(1), "area", path.get(2), "street", a == null ? "" : a.street);
    }

    static Map<String, Object> fav(Req r, String act) {
        Db db = r.db;
        switch (act) {
            case "favadd": {
                Db.Item it = db.item(r.i("itemid"));
                if (it == null || it.isshow != 1) return err(1, "该信息不存在或已下架");
                for (Db.Like l : db.likes) if (l.userid == r.me.id && l.itemid == it.id) return err(1, "您已经赞过了");
                Db.Like l = new Db.Like();
                l.id = db.next(); l.userid = r.me.id; l.itemid = it.id;
                db.likes.add(l);
                return ok("已赞");
            }
            case "favdel":
                for (Db.Like l : db.likes)
                    if (l.id == r.i("id") && l.userid == r.me.id) { db.likes.remove(l); return ok("已取消赞"); }
                return err(1, "记录不存在");
            case "list": {
                List<Object> rows = new ArrayList<>();
                for (Db.Like l : newest(db.likes)) {
                    Db.Item it = db.item(l.itemid);
                    if (l.userid != r.me.id || it == null) continue;
                    Map<String, Object> m = row(r, it);
                    m.putAll(map("id", l.id, "itemid", it.id, "thumbpic", it.pics));
                    rows.add(m);
                }
                return r.page(rows);
            }
        }
        return null;
    }

    static Map<String, Object> message(Req r, String act) {
        Db db = r.db;
        List<Object> rows = new ArrayList<>();
        switch (act) {
            case "list":
                for (Db.Msg m : newest(db.messages)) // source is the item's kind, kept after the item is deleted
                    if (m.touser == r.me.id) rows.add(map("id", m.id, "content", m.content, "addtime", time(m.time),
                            "nickname", r.nick(m.fromuser), "photo", r.photo(m.fromuser), "userid", m.fromuser,
                            "itemid", m.itemid, "source", m.source));
                return r.page(rows);
            case "pushlist":
                for (Db.Notice n : newest(db.notices)) // typeid 1: each notice has a sender to chat with
                    if (n.touser == r.me.id) rows.add(map("title", n.title, "content", n.content, "typeid", 1, "detail", r.link("notice", n.id),
                            "nickname", r.nick(n.fromuser), "userid", n.fromuser, "photo", r.photo(n.fromuser)));
                return r.page(rows);
            case "proposal":
            case "reply": {
                if (r.s("content").isEmpty()) return err(1, "请输入内容");
                if (act.equals("proposal") && r.i("typeid") != 2) {
                    Db.Feedback f = new Db.Feedback();
                    f.userid = r.me.id; f.content = r.s("content");
                    db.feedbacks.add(f);
                    return ok("提交成功，感谢您的反馈");
                }
                Db.Msg m = new Db.Msg();
                if (act.equals("proposal")) {
                    Db.Item it = db.item(r.i("itemid"));
                    if (it == null || it.isshow != 1) return err(1, "该信息不存在或已下架");
                    m.itemid = it.id; m.source = it.source; m.touser = it.userid;
                } else {
                    Db.Msg to = null;
                    for (Db.Msg x : db.messages) if (x.id == r.i("id") && x.touser == r.me.id) to = x;
                    if (to == null) return err(1, "留言不存在");
                    m.itemid = to.itemid; m.source = to.source; m.touser = to.fromuser; m.parent = to.id;
                }
                m.id = db.next(); m.fromuser = r.me.id; m.content = r.s("content"); m.time = now();
                db.messages.add(m);
                return ok(act.equals("reply") ? "回复成功" : "留言成功");
            }
        }
        return null;
    }

    static Map<String, Object> mypublist(Req r, String act) {
        Db.Item it = r.db.item(r.i("id"));
        if (it != null && it.userid != r.me.id) it = null;
        switch (act) {
            case "publist": return r.page(rows(r, live(r, x -> x.userid == r.me.id)));
            case "del":
                if (it == null) return err(1, "信息不存在");
                r.db.items.remove(it);
                return ok("删除成功");
            case "polish":
                if (it == null || it.isshow != 1) return err(1, "信息不存在");
                it.sort = r.db.next(); it.lasttime = now();
                return ok("擦亮成功");
        }
        return null;
    }

    static Map<String, Object> mydraft(Req r, String act) {
        List<Db.Item> l = new ArrayList<>();
        for (Db.Item x : r.db.items) if (x.userid == r.me.id && x.isshow == 0) l.add(0, x);
        if (act.equals("list")) return r.page(rows(r, l));
        if (!act.equals("del")) return null;
        for (Db.Item x : l) if (x.id == r.i("id")) { r.db.items.remove(x); return ok("删除成功"); }
        return err(1, "草稿不存在");
    }

    static Map<String, Object> usershop(Req r, String act) {
        Db.User u = r.db.user(r.i("userid"));
        if (u == null) return err(1, "用户不存在");
        int type = r.i("typeid");
        switch (act) {
            case "shopinfo": // Picasso refuses an empty path: without a photo, the default avatar's address
                return ok("获取成功", "data", map("userid", u.id, "nickname", u.nickname, "photo", r.url(u.photo.isEmpty() ? "upload/avatar.png" : u.photo),
                        "cometime", time(u.regtime), "usersign", u.usersign));
            case "newslist":
            case "list": {
                List<Object> l = new ArrayList<>();
                for (Db.Item it : live(r, x -> x.userid == u.id && (act.equals("newslist") || typeid(x) == type))) {
                    Map<String, Object> m = row(r, it);
                    m.put("thumbpic", r.url(it.pics.isEmpty() ? "upload/nopic.png" : it.pics.get(0)));
                    l.add(m);
                }
                return r.page(l);
            }
        }
        return null;
    }
}
