/*
 * Stand-in for the app's backend: the account side of the stand-in server — api_member, api_sms,
 * api_userinfo, api_checkbank, api_txrecord, api_useraddress, api_city, api_class, api_banner,
 * api_hxuserinfo. One dispatcher per endpoint; replies are computed from the stored state.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Req.*;

class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Checks the SMS code sent to mobile and uses it up. */
    private static boolean code(Req r, String mobile) {
        String c = r.db.sms.get(mobile);
        if (c == null || !c.equals(r.s("yzcode"))) return false;
        r.db.sms.remove(mobile);
        return true;
    }

    private static boolean mobile(String s) { return s.matches("1\\d{10}"); }

    static Map<String, Object> member(Req r, String act) {
        Db db = r.db;
        String name = r.s("username"), pwd = r.s("password");
        Db.User u = db.userByName(name);
        switch (act) {
            case "login":
                if (u == null || !u.password.equals(pwd)) return err(1, "用户名或密码错误");
                return ok("登录成功", "data", map("id", u.id, "userkey", u.userkey, "username", u.username,
                        "nickname", u.nickname, "photo", u.photo, "signature", u.usersign, "banknum", cardsOf(r, u).size(),
                        "bindflag", u.alipay.isEmpty() ? 0 : 1, "alipay", u.alipay, "adsnote", "广告费用" + Trade.AD_PRICE + "元/30天，按关键词展示在搜索结果中"));
            case "register":
            case "resetpwd":
                if (!mobile(name)) return err(1, "手机号码不正确");
                if (pwd.length() < 6 || pwd.length() > 16) return err(1, "密码长度为6-16位");
                if (!pwd.equals(r.s("repassword"))) return err(1, "两次输入的密码不一致");
                if (act.equals("register") == (u != null)) return err(1, u != null ? "该手机号已注册" : "该手机号未注册");
                if (!code(r, name)) return err(1, "验证码不正确");
                if (u != null) {
                    u.password = pwd;
                    return ok("密码重置成功");
                }
                u = new Db.User();
                u.id = db.next(); u.username = name; u.password = pwd; u.regtime = now();
                u.nickname = "用户" + name.substring(7);
                u.userkey = String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
                db.users.add(u);
                return ok("注册成功", "data", map("id", u.id, "userkey", u.userkey));
        }
        return null;
    }

    static Map<String, Object> sms(Req r, String act) {
        if (!act.equals("send")) return null;
        String m = r.s("mobile");
        if (!mobile(m)) return err(2, "手机号码不正确");
        String c = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.sms.put(m, c);
        // No text message is sent; the code only goes to the server's console. Whoever tests must
        // read it there before calling register, resetpwd, editusername or bankfactor, because
        // each of those uses it up.
        System.out.println("SMS code for " + m + ": " + c);
        return ok("验证码已发送");
    }

    static List<Db.Card> cardsOf(Req r, Db.User u) {
        List<Db.Card> l = new ArrayList<>();
        for (Db.Card c : r.db.cards) if (c.userid == u.id) l.add(c);
        return l;
    }

    static Map<String, Object> userinfo(Req r, String act) {
        Db.User u = r.me;
        switch (act) {
            case "info":
                return ok("获取成功", "data", map("sex", u.sex, "nickname", u.nickname, "auth", u.realname.isEmpty() ? 0 : 1, "username", u.username,
                        "myrole", u.myrole, "mycname", u.mycname, "mycress", u.mycress, "tagname", u.tagname));
            case "editsex": u.sex = r.i("sex"); return ok("修改成功");
            case "editmyrole": u.myrole = r.i("myrole"); return ok("修改成功");
            case "editnickname":
                if (r.s("nickname").isEmpty()) return err(1, "昵称不能为空");
                u.nickname = r.s("nickname");
                return ok("修改成功");
            case "editusername": {
                String m = r.s("username");
                if (!mobile(m)) return err(1, "手机号码不正确");
                if (r.db.userByName(m) != null) return err(1, "该手机号已注册");
                if (!code(r, m)) return err(1, "验证码不正确");
                u.username = m;
                return ok("修改成功，请重新登录");
            }
            case "photo": {
                List<String> pics = r.upload("pics");
                if (pics.isEmpty()) return err(1, "请选择头像");
                u.photo = pics.get(0);
                return ok("上传成功", "images", u.photo);
            }
            case "editmycname": u.mycname = r.s("mycname"); return ok("修改成功");
            case "editmycress": u.mycress = r.s("mycress"); return ok("修改成功");
            case "editrealname":
                if (r.s("realname").isEmpty()) return err(1, "请输入真实姓名");
                if (!r.s("idcard").matches("\\d{15}|\\d{17}[\\dXx]")) return err(1, "身份证号码不正确");
                u.realname = r.s("realname");
                return ok("认证成功");
            case "edittagname": u.tagname = r.s("tagname"); return ok("修改成功");
            case "editsign": u.usersign = r.s("usersign"); return ok("修改成功");
            case "bindalipay":
                if (r.s("aliaccount").isEmpty()) return err(1, "请输入支付宝账号");
                u.alipay = r.s("aliaccount");
                return ok("绑定成功");
            case "balance": return ok("获取成功", "balance", String.format("%.2f", u.balance));
            case "mybanklist":
            case "txbanklist": {
                List<Object> rows = new ArrayList<>();
                if (act.equals("txbanklist") && !u.alipay.isEmpty()) rows.add(map("id", 0, "bankname", "支付宝", "bankcard", u.alipay, "type", ""));
                for (Db.Card c : cardsOf(r, u))
                    rows.add(map("id", c.id, "bankname", c.bankname, "bankcard", c.bankcard, "type", c.type));
                return all(rows);
            }
        }
        return null;
    }

    private static Db.Node bin(Req r, String card) {
        if (!card.matches("\\d{16}|\\d{19}")) return null;
        for (Db.Node n : r.db.ref.bins) if (card.startsWith(n.key)) return n;
        return null;
    }

    static Map<String, Object> checkbank(Req r, String act) {
        String card = r.s("bankcard");
        Db.Node b = bin(r, card);
        switch (act) {
            case "banktype":
                return b == null ? err(1, "无法识别该银行卡") : ok("获取成功", "data", map("bankname", b.title, "type", b.type));
            case "bankfactor":
                if (b == null) return err(1, "无法识别该银行卡");
                if (r.me.realname.isEmpty()) return err(1, "请先完成实名认证");
                for (Db.Card c : cardsOf(r, r.me)) if (c.bankcard.equals(card)) return err(1, "该银行卡已绑定");
                if (!code(r, r.s("mobile"))) return err(1, "验证码不正确");
                Db.Card c = new Db.Card();
                c.id = r.db.next(); c.userid = r.me.id; c.bankcard = card; c.bankname = b.title; c.type = b.type; c.mobile = r.s("mobile");
                r.db.cards.add(c);
                return ok("绑定成功");
        }
        return null;
    }

    static Map<String, Object> txrecord(Req r, String act) {
        Db.User u = r.me;
        switch (act) {
            case "add": {
                double amount = dbl(r.s("amount"));
                if (amount <= 0) return err(1, "请输入正确的提现金额");
                if (amount > u.balance + 1e-9) return err(1, "余额不足");
                int bankid = r.i("bankid");
                String name = bankid == 0 && !u.alipay.isEmpty() ? "支付宝" : null;
                for (Db.Card c : cardsOf(r, u)) if (c.id == bankid) name = c.bankname;
                if (name == null) return err(1, "请选择提现账户");
                Db.Withdrawal w = new Db.Withdrawal();
                w.userid = u.id; w.amount = String.format("%.2f", amount); w.bankname = name; w.time = now();
                r.db.withdrawals.add(0, w);
                u.balance -= amount;
                return ok("提现申请已提交");
            }
            case "list": {
                List<Object> rows = new ArrayList<>();
                for (Db.Withdrawal w : r.db.withdrawals)
                    if (w.userid == u.id) rows.add(map("amount", w.amount, "bankname", w.bankname, "status", "处理中", "addtime", time(w.time)));
                return r.page(rows);
            }
        }
        return null;
    }

    static List<Db.Address> addressesOf(Req r, int typeid) {
        List<Db.Address> l = new ArrayList<>();
        for (Db.Address a : r.db.addresses) if (a.userid == r.me.id && a.typeid == typeid) l.add(a);
        return l;
    }

    static Map<String, Object> useraddress(Req r, String act) {
        Db.Address a = r.db.address(r.i("id"));
        if (a != null && a.userid != r.me.id) a = null;
        if (act.equals("list")) {
            List<Object> rows = new ArrayList<>();
            for (Db.Address x : addressesOf(r, r.i("typeid")))
                rows.add(map("id", x.id, "default", x.isdefault, "address", r.region(x.id), "fullname", x.fullname,
                        "phone", x.phone, "street", x.street, "postcode", x.postcode, "cityid", x.cityid));
            return all(rows);
        }
        if (act.equals("address")) {
            a = new Db.Address();
            a.id = r.db.next(); a.userid = r.me.id; a.typeid = r.i("typeid");
            a.isdefault = addressesOf(r, a.typeid).isEmpty() ? 1 : 0;
        } else if (a == null) return err(1, "地址不存在");
        switch (act) {
            case "show":
                return ok("获取成功", "data", map("id", a.id, "fullname", a.fullname, "phone", a.phone, "address", r.region(a.id),
                        "street", a.street, "postcode", a.postcode, "cityid", a.cityid));
            case "address":
            case "editress":
                if (Db.node(r.db.ref.regions, r.i("cityid")) == null) return err(1, "请选择所在地区");
                a.fullname = r.s("fullname"); a.phone = r.s("phone"); a.cityid = r.i("cityid");
                a.postcode = r.s("postcode"); a.street = r.s("street");
                if (!r.db.addresses.contains(a)) r.db.addresses.add(a);
                return ok("保存成功");
            case "myasdefault":
                for (Db.Address x : addressesOf(r, a.typeid)) x.isdefault = x == a ? 1 : 0;
                return ok("设置成功");
            case "deladdress":
                r.db.addresses.remove(a);
                List<Db.Address> rest = addressesOf(r, a.typeid);
                if (a.isdefault == 1 && !rest.isEmpty()) rest.get(0).isdefault = 1;
                return ok("删除成功");
        }
        return null;
    }

    private static Map<String, Object> nodes(List<Db.Node> list) {
        List<Object> rows = new ArrayList<>();
        for (Db.Node n : list) rows.add(map("id", n.id, "title", n.title, "name", n.title, "pic", n.pic));
        return list.isEmpty() ? err(1, "没有下级") : all(rows);
    }

    static Map<String, Object> city(Req r, String act) {
        switch (act) {
            case "list": return nodes(Db.children(r.db.ref.regions, r.i("parentid")));
            case "query": {
                int id = 0;
                for (String name : r.s("kwd").split("\\s+"))
                    for (Db.Node n : Db.children(r.db.ref.regions, id))
                        if (!name.isEmpty() && n.title.equals(name)) { id = n.id; break; }
                return id == 0 ? err(1, "未找到该地区") : ok("获取成功", "data", id);
            }
        }
        return null;
    }

    static Map<String, Object> classes(Req r, String act) {
        switch (act) {
            case "goodsclasslist": return nodes(r.db.ref.goodsclass);
            case "serviceclasslist": return nodes(r.db.ref.serviceclass);
            case "industryclasslist": return nodes(Db.children(r.db.ref.industry, r.i("typeid")));
        }
        return null;
    }

    static Map<String, Object> banner(Req r, String act) {
        if (!act.equals("list")) return null;
        List<Object> rows = new ArrayList<>();
        for (Db.Node n : r.db.ref.banners)
            if (n.parentid == r.i("position")) rows.add(map("pic", n.pic, "url", r.link("banner", n.id)));
        return all(rows);
    }

    static Map<String, Object> hxuserinfo(Req r, String act) {
        if (!act.equals("toinfo")) return null;
        Db.User u = r.db.user(num(r.s("id").replace("xg", "")));
        return u == null ? err(1, "用户不存在") : ok("获取成功", "data", map("nickname", u.nickname, "photo", u.photo));
    }
}
