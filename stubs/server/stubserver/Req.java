/*
 * Stand-in for the app's backend: one request to the stand-in server (its form fields, uploaded
 * files and user) with the helpers every endpoint shares: reply envelope, paging, uploads, times.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {
    /** An uploaded file part. */
    static class Part { String field, filename; byte[] bytes; }

    final Db db;
    final String base;
    final Map<String, String> p;
    final List<Part> parts;
    final Db.User me;

    Req(Db db, String base, Map<String, String> p, List<Part> parts) {
        this.db = db; this.base = base; this.p = p; this.parts = parts;
        me = db.userByKey(s("userkey"));
    }

    /** A form field; absent and "" alike give "". */
    String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    int i(String k) { return num(s(k)); }

    static int num(String v) {
        try { return (int) Double.parseDouble(v); } catch (RuntimeException e) { return 0; }
    }

    static double dbl(String v) {
        try { return Double.parseDouble(v); } catch (RuntimeException e) { return 0; }
    }

    /** Stores the uploaded files of the given field, returning their relative paths. */
    List<String> upload(String field) {
        List<String> r = new ArrayList<>();
        for (Part f : parts) {
            if (!f.field.equals(field) || f.bytes.length == 0) continue;
            int dot = f.filename.lastIndexOf('.');
            String path = "upload/" + db.next() + (dot < 0 ? ".jpg" : f.filename.substring(dot).toLowerCase());
            db.files.put(path, f.bytes);
            r.add(path);
        }
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = map("errcode", 0, "result", "success", "message", message);
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> err(int code, String message) {
        return map("errcode", code, "result", "fail", "message", message);
    }

    /** A whole list in one reply (BackendServer adds isend). */
    static Map<String, Object> all(List<?> rows) { return ok("获取成功", "data", rows); }

    /** One page of rows: page (0 read as 1) and pagesize or the misspelled pagezise (default 10). */
    Map<String, Object> page(List<?> rows) {
        int page = Math.max(1, i("page")), size = i(p.containsKey("pagesize") ? "pagesize" : "pagezise");
        if (size <= 0) size = 10;
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        return ok("获取成功", "data", new ArrayList<>(rows.subList(from, to)), "isend", to >= rows.size());
    }

    /** The rows newest first (lists keep the order they were stored in). */
    static <T> List<T> newest(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static String time(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    static String day(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static long now() { return System.currentTimeMillis(); }

    String url(String path) { return path == null || path.isEmpty() ? "" : base + path; }

    String link(String kind, Object id) { return base + "page/" + kind + "/" + id + ".html"; }

    String nick(int userid) { Db.User u = db.user(userid); return u == null ? "" : u.nickname; }

    String photo(int userid) { Db.User u = db.user(userid); return u == null ? "" : u.photo; }

    /** The region text "省 市 区" of an address, or "". */
    String region(int addressid) {
        Db.Address a = db.address(addressid);
        return a == null ? "" : String.join(" ", db.regionPath(a.cityid));
    }
}
