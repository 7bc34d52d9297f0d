/*
 * Stand-in for the app's backend: circles of the stand-in server (api_circle). Membership records
 * (state 0 application, 1 member, 2 blacklisted) have global ids, as review/remove/recovery send
 * only a record id. The owner is a member of his circle.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Req.*;

class Circles {
    static int count(Req r, Db.Circle c, int state) {
        int n = 0;
        for (Db.Member m : r.db.members) if (m.circleid == c.id && m.state == state) n++;
        return n;
    }

    static boolean isMember(Req r, Db.Circle c, int userid) {
        Db.Member m = r.db.member(c.id, userid);
        return m != null && m.state == 1;
    }

    /** Published goods of the circle's members. */
    static List<Db.Item> goods(Req r, Db.Circle c, String kw) {
        return Items.live(r, it -> it.source == 1 && isMember(r, c, it.userid) && (kw.isEmpty() || it.title.contains(kw) || it.content.contains(kw)));
    }

    static Map<String, Object> row(Req r, Db.Circle c) {
        Db.Node ind = Db.node(r.db.ref.industry, c.indclass);
        return map("id", c.id, "title", c.title, "tag", c.tag, "thumbpic", c.thumbpic, "classname", ind == null ? "" : ind.title);
    }

    private static List<Object> rows(Req r, List<Db.Circle> l) {
        List<Object> rows = new ArrayList<>();
        for (Db.Circle c : l) rows.add(row(r, c));
        return rows;
    }

    private static List<Object> people(Req r, Db.Circle c, int state) {
        List<Object> rows = new ArrayList<>();
        for (Db.Member m : r.db.members)
            if (m.circleid == c.id && m.state == state && m.userid != c.ownerid)
                rows.add(map("id", m.id, "ruid", m.userid, "nickname", r.nick(m.userid), "photo", r.photo(m.userid)));
        return rows;
    }

    private static Db.Member join(Req r, Db.Circle c, int userid, int state) {
        Db.Member m = new Db.Member();
        m.id = r.db.next(); m.circleid = c.id; m.userid = userid; m.state = state;
        r.db.members.add(m);
        return m;
    }

    static Map<String, Object> circle(Req r, String act) {
        Db db = r.db;
        Db.Member rec = db.member(r.i("id"));
        Db.Circle c = db.circle(rec != null && (act.equals("review") || act.equals("remove") || act.equals("recovery")) ? rec.circleid
                : r.i(act.equals("goodslist") ? "cid" : "id"));
        boolean owner = c != null && r.me != null && c.ownerid == r.me.id;
        Db.Member mine = c == null || r.me == null ? null : db.member(c.id, r.me.id);
        List<Db.Circle> l = new ArrayList<>(db.circles);
        switch (act) {
            case "hotcircle":
            case "firecircle":
                l.sort(Comparator.comparingInt((Db.Circle x) -> -count(r, x, 1)));
                return all(rows(r, l.subList(0, Math.min(8, l.size()))));
            case "newcircle":
                l.sort(Comparator.comparingLong((Db.Circle x) -> -x.time).thenComparingInt(x -> -x.id));
                return r.page(rows(r, l));
            case "circlelist":
                l.removeIf(x -> r.i("indclass") != 0 && !Db.inTree(db.ref.industry, x.indclass, r.i("indclass")));
                return r.page(rows(r, l));
            case "circleclass": {
                List<Object> rows = new ArrayList<>();
                for (Db.Node n : Db.children(db.ref.industry, r.i("typeid"))) rows.add(map("id", n.id, "title", n.title));
                return rows.isEmpty() ? err(1, "没有下级") : all(rows);
            }
            case "mycreate":
            case "myjoin":
                l.removeIf(x -> act.equals("mycreate") != (x.ownerid == r.me.id) || !isMember(r, x, r.me.id));
                return all(rows(r, l));
            case "add": {
                if (r.s("title").isEmpty()) return err(1, "请输入圈子名称");
                c = new Db.Circle();
                c.id = db.next(); c.ownerid = r.me.id; c.title = r.s("title"); c.tag = r.s("tag");
                c.indclass = r.i("indclass"); c.time = now();
                List<String> pics = r.upload("pics[]");
                if (!pics.isEmpty()) c.thumbpic = pics.get(0);
                db.circles.add(c);
                join(r, c, r.me.id, 1);
                return ok("创建成功");
            }
        }
        if (c == null) return err(1, "圈子不存在");
        switch (act) {
            case "circledetail": {
                Map<String, Object> d = row(r, c);
                d.putAll(map("bgimg", c.bgimg, "number", count(r, c, 1), "total", goods(r, c, "").size(), "mycreate", owner ? 1 : 0,
                        "status", mine == null || mine.state == 0 ? 0 : mine.state));
                return ok("获取成功", "data", d);
            }
            case "goodslist": return r.page(Items.rows(r, goods(r, c, r.s("keyword"))));
            case "join":
                if (mine != null) return err(1, mine.state == 0 ? "已提交申请，请等待圈主审核" : mine.state == 1 ? "您已是圈子成员" : "您已被移出该圈子");
                join(r, c, r.me.id, 0);
                db.notice(c.ownerid, r.me.id, "入圈申请", r.me.nickname + "申请加入圈子「" + c.title + "」");
                return ok("申请已提交，请等待圈主审核");
            case "signout":
                if (owner) return err(1, "圈主不能退出圈子");
                if (mine == null || mine.state != 1) return err(1, "您不是圈子成员");
                db.members.remove(mine);
                return ok("已退出圈子");
        }
        if (!owner) return err(1, "只有圈主可以管理圈子");
        switch (act) {
            case "editpic": {
                List<String> pics = r.upload("pics[]");
                if (pics.isEmpty()) return err(1, "请选择图片");
                if (r.i("typeid") == 1) c.bgimg = pics.get(0); else c.thumbpic = pics.get(0);
                return ok("修改成功");
            }
            case "circledel": {
                Db.Circle del = c;
                db.circles.remove(c);
                db.members.removeIf(m -> m.circleid == del.id);
                return ok("圈子已解散");
            }
            case "invitation": {
                Db.User u = db.userByName(r.s("mobile"));
                if (u == null) return err(1, "该用户未注册");
                Db.Member m = db.member(c.id, u.id);
                if (m != null && m.state != 0) return err(1, m.state == 1 ? "该用户已是圈子成员" : "该用户已被移出圈子");
                if (m != null) m.state = 1; else join(r, c, u.id, 1);
                db.notice(u.id, r.me.id, "圈子邀请", "您已被邀请加入圈子「" + c.title + "」");
                return ok("邀请成功");
            }
            case "reviewlist": return r.page(people(r, c, 0));
            case "userlist": return r.page(people(r, c, 1));
            case "blacklist": return r.page(people(r, c, 2));
            case "review":
            case "remove":
            case "recovery": {
                int from = act.equals("review") ? 0 : act.equals("remove") ? 1 : 2;
                if (rec == null || rec.state != from || rec.userid == c.ownerid) return err(1, "记录不存在");
                rec.state = from == 1 ? 2 : 1;
                if (from == 0) db.notice(rec.userid, r.me.id, "入圈审核", "您已加入圈子「" + c.title + "」");
                return ok(from == 0 ? "审核通过" : from == 1 ? "已移出圈子" : "已恢复");
            }
            case "transfer": {
                Db.Member m = db.member(c.id, r.i("touserid"));
                if (m == null || m.state != 1 || m.userid == c.ownerid) return err(1, "只能转让给圈子成员");
                c.ownerid = m.userid;
                db.notice(m.userid, r.me.id, "圈子转让", "您已成为圈子「" + c.title + "」的圈主");
                return ok("转让成功");
            }
        }
        return null;
    }
}
