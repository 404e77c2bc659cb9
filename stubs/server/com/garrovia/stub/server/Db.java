// Stand-in for the app's backend: the in-memory state, seeded from stubs/server/seed.json, and the helpers the operations share.
package com.garrovia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Db {
    static final BigDecimal ZERO = BigDecimal.ZERO;
    static final Map<String, String> OS = Map.of("0", "已关闭", "1", "待付款", "4", "待发货", "6", "待收货", "7", "已完成");
    static final Map<String, String> SS = Map.of("0", "待审核", "1", "待付款", "5", "已完成", "6", "已关闭", "7", "待商家服务", "8", "待确认");
    static final String[] TY = {"", "退货", "退款", "换货"};
    static final Comparator<JsonObject> SALES = Comparator.comparing((JsonObject p) -> -num(s(p, "sales")));
    static JsonObject db;
    static String host = "";
    static int seq;
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, JsonObject> P = new HashMap<>(), SK = new HashMap<>();

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final JsonObject m;
        JsonObject u;

        Req(JsonObject m) {
            this.m = m;
        }

        String p(String k) {
            return s(m, k);
        }

        int i(String k, int d) {
            int v = num(p(k));
            return v > 0 ? v : d;
        }

        JsonObject j(String k) {
            return obj(p(k));
        }
    }

    static synchronized void reset() {
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("garrovia.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            db = rel(JsonParser.parseReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seq = 1000;
        uploads.clear();
        codes.clear();
        P.clear();
        SK.clear();
        db.add("sessions", new JsonObject());
        db.add("co", new JsonObject());
        for (String k : "addresses coupons cart favP favS orders afterSales complaints consults repairs comments points jfRecords cards".split(" "))
            for (JsonObject x : all(k)) def(x, "user", "u1");
        for (JsonObject p : all("products")) {
            P.put(s(p, "uuid"), p);
            JsonArray ks = new JsonArray();
            for (JsonElement e : ar(p, "skus")) {
                JsonArray a = e.getAsJsonArray();
                JsonObject k = o("no", a.get(0), "v", a.get(1), "pr", a.get(2), "mp", a.get(3), "st", a.get(4), "p", p.get("uuid"));
                ks.add(k);
                SK.put(s(k, "no"), k);
                P.put(s(k, "no"), p);
            }
            p.add("skus", ks);
        }
        for (JsonObject o : all("orders")) fill(o);
        for (JsonObject x : all("afterSales")) x.add("logs", j(List.of(log("买家提交申请", s(x, "applyTime"), s(x, "reason"), ar(x, "ev")))));
    }

    static JsonElement rel(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(rel(x.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, rel(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsString().matches("[+-]\\d+[dh]")) {
            String v = e.getAsString();
            return new JsonPrimitive(fmt(System.currentTimeMillis() + Long.parseLong(v.substring(0, v.length() - 1)) * (v.endsWith("d") ? 86400000L : 3600000L)));
        }
        return e;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String v) {
        try {
            return new BigDecimal(v.trim()).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal d(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return ZERO;
        }
    }

    static String m(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonElement j(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static void def(JsonObject o, String k, Object v) {
        if (!o.has(k)) o.add(k, j(v));
    }

    static JsonObject obj(String t) {
        try {
            return JsonParser.parseString(t).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject ob(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject sub(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    static JsonArray ar(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strs(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static List<String[]> rows(JsonArray a) {
        List<String[]> l = new ArrayList<>();
        for (JsonElement e : a) l.add(strs(e.getAsJsonArray()).toArray(new String[0]));
        return l;
    }

    static void ck(boolean ok, String msg) {
        if (!ok) throw no(msg);
    }

    static Fail no(String msg) {
        return new Fail("1", msg);
    }

    static String id() {
        return "n" + ++seq;
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static long time(String v) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static Comparator<JsonObject> desc(String k) {
        return Comparator.comparing((JsonObject x) -> s(x, k)).reversed();
    }

    static JsonObject find(List<JsonObject> l, String id) {
        return l.stream().filter(x -> s(x, "uuid").equals(id)).findFirst().orElse(null);
    }

    static JsonObject page(Req r, String key, List<?> items) {
        return page(r, key, items, new JsonObject());
    }

    static JsonObject page(Req r, String key, List<?> items, JsonObject res) {
        int z = r.i("pageShow", 10), n = items.size(), tp = (n + z - 1) / z, p = r.i("nowPage", 1);
        res.add(key, j(items.subList(Math.min(n, (p - 1) * z), Math.min(n, p * z))));
        JsonObject pg = o("nowPage", p, "pageShow", z, "totalPage", tp, "totalNum", n), wm = pg.deepCopy();
        wm.add("pager", pg);
        res.add("wm", wm);
        res.addProperty("totalPage", tp);
        res.addProperty("totalNum", n);
        return res;
    }

    static List<JsonObject> all(String k) {
        return objs(ar(db, k));
    }

    static Stream<JsonObject> st(String k) {
        return all(k).stream();
    }

    static JsonObject get(String k, String id) {
        return find(all(k), id);
    }

    static JsonObject need(String k, String id) {
        JsonObject x = get(k, id);
        ck(x != null, "记录不存在");
        return x;
    }

    static void add(String k, JsonObject x) {
        ar(db, k).add(x);
    }

    static void del(String k, JsonObject x) {
        JsonArray a = ar(db, k);
        for (int i = 0; i < a.size(); i++) if (a.get(i) == x) a.remove(i--);
    }

    static List<JsonObject> mine(String k, JsonObject u) {
        return st(k).filter(x -> s(x, "user").equals(s(u, "uuid"))).toList();
    }

    static JsonObject mineOne(String k, JsonObject u, String id) {
        JsonObject x = find(mine(k, u), id);
        ck(x != null, "记录不存在");
        return x;
    }

    static JsonObject user(JsonObject x) {
        return get("users", s(x, "user"));
    }

    static JsonObject u(Req r) {
        if (r.u == null) throw new Fail("51", "当前用户未登录");
        return r.u;
    }

    static JsonObject who(Req r) {
        return get("users", s(ob(ob(db, "sessions"), r.p("token")), "user"));
    }

    static int cartCount(JsonObject u) {
        return mine("cart", u).stream().mapToInt(c -> num(s(c, "n"))).sum();
    }

    static JsonObject fav(String k, JsonObject u, String id) {
        return u == null ? null : mine(k, u).stream().filter(f -> s(f, "id").equals(id)).findFirst().orElse(null);
    }

    static long count(String k, String f, String v) {
        return st(k).filter(x -> s(x, f).equals(v)).count();
    }

    static String img(String k) {
        return k.isEmpty() || k.startsWith("http") ? k : host + "/fileserver/image/" + k;
    }

    static String pimg(JsonObject p) {
        return img("seed-" + s(p, "uuid"));
    }

    static List<String> imgs(String names) {
        return Arrays.stream(names.split(",")).map(String::trim).filter(x -> !x.isEmpty() && !x.equals("null")).limit(3).toList();
    }

    static void ev(JsonObject r, JsonArray keys, String pre, String suf, boolean url) {
        for (int i = 0; i < 3; i++) r.addProperty(pre + (i + 1) + suf, i < keys.size() ? url ? img(keys.get(i).getAsString()) : keys.get(i).getAsString() : "");
    }

    static String act(String a) {
        if (a.isEmpty() || a.startsWith("http")) return a;
        String[] c = a.split(":", 2), t = (c.length > 1 ? c[1] : "").split("\\|", 2);
        return o("actionCode", c[0], "actionId", t[0], "actionTitle", t.length > 1 ? t[1] : "").toString();
    }

    static List<JsonObject> ban(JsonArray pairs) {
        return rows(pairs).stream().map(a -> o("imageUrl", img(a[0]), "actionType", act(a[1]))).toList();
    }

    static List<JsonObject> cats(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(cv(e));
        return l;
    }

    static JsonObject cv(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return o("uuid", a.get(0).getAsString(), "categoryName", a.get(1).getAsString(), "subCategoryList", a.size() > 2 ? cats(a.get(2).getAsJsonArray()) : null);
    }

    static JsonObject prod(String id) {
        JsonObject p = P.get(id);
        ck(p != null, "商品不存在");
        return p;
    }

    static JsonObject sku(String no) {
        JsonObject k = SK.get(no);
        ck(k != null, "商品规格不存在");
        return k;
    }

    static JsonObject sku0(JsonObject p) {
        return ar(p, "skus").get(0).getAsJsonObject();
    }

    static JsonObject kOf(String id) {
        return SK.containsKey(id) ? SK.get(id) : sku0(prod(id));
    }

    static JsonObject store(String id) {
        return need("stores", id);
    }

    static String ty(JsonObject p) {
        return p.has("type") ? s(p, "type") : "01";
    }

    static boolean onSale(JsonObject p) {
        return !"2".equals(s(p, "state")) && !"0".equals(s(p, "del"));
    }

    static boolean live(JsonObject x) {
        String t = now();
        return s(x, "begin").compareTo(t) <= 0 && t.compareTo(s(x, "end")) < 0;
    }

    static JsonObject fs(JsonObject p) {
        return st("flash").filter(f -> ob(f, "items").has(s(p, "uuid")) && now().compareTo(s(f, "end")) < 0).findFirst().orElse(null);
    }

    static String price(JsonObject k) {
        JsonObject f = fs(P.get(s(k, "p")));
        return f != null && live(f) ? s(ob(f, "items"), s(k, "p")) : s(k, "pr");
    }

    static List<JsonObject> specs(JsonObject k) {
        List<String> v = List.of(s(k, "v").split("-"));
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<String, JsonElement> a : ob(P.get(s(k, "p")), "attrs").entrySet())
            for (Map.Entry<String, JsonElement> x : a.getValue().getAsJsonObject().entrySet())
                if (v.contains(x.getKey())) r.add(o("name", a.getKey(), "value", x.getValue().getAsString(), "valueUuid", x.getKey()));
        return r;
    }

    static String specText(JsonObject k) {
        return specs(k).stream().map(x -> s(x, "value")).collect(Collectors.joining(";"));
    }

    static List<JsonObject> attrGroups(JsonObject p) {
        return ob(p, "attrs").entrySet().stream().map(a -> o("attributeName", a.getKey(), "values", a.getValue().getAsJsonObject().entrySet().stream()
                .map(x -> o("value", x.getValue().getAsString(), "valueUuid", x.getKey(), "isSelected", false)).toList())).toList();
    }

    static List<JsonObject> promos(JsonObject p, String kind) {
        return st("promos").filter(x -> s(x, "kind").equals(kind) && s(x, "store").equals(s(p, "store")) && (kind.equals("s") || ar(p, "promos").contains(x.get("uuid")))).toList();
    }

    static List<String> privs(JsonObject p) {
        return Stream.concat(promos(p, "p").stream(), promos(p, "s").stream()).map(x -> s(x, "type")).distinct().toList();
    }

    static JsonObject card(JsonObject p) {
        return o("uuid", s(p, "uuid"), "name", s(p, "name"), "pic", pimg(p), "price", price(sku0(p)), "mount", s(p, "sales"),
                "comments", st("comments").filter(c -> P.get(s(c, "sku")) == p).count(), "promotionTypes", privs(p));
    }

    static JsonObject win(JsonObject p) {
        return o("uuid", s(p, "uuid"), "name", s(p, "name"), "price", price(sku0(p)), "saleCount", s(p, "sales"), "imageUrl", pimg(p), "privilegeTypes", privs(p), "actionType", "");
    }

    static List<JsonObject> lp(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (String[] a : rows(ar(p, "jf"))) l.add(o("integral", a[0], "price", a[1], "uuid", s(p, "uuid") + "-" + l.size()));
        return l;
    }

    static JsonObject storeInfo(JsonObject st, JsonObject u) {
        String id = s(st, "uuid");
        JsonObject f = fav("favS", u, id);
        List<JsonObject> ps = st("products").filter(p -> s(p, "store").equals(id) && onSale(p)).toList();
        return o("storeUuid", id, "storeName", s(st, "storeName"), "storeScore", s(st, "storeScore"), "logo", img("seed-" + id), "productCount", ps.size(),
                "favoriteCount", count("favS", "id", id), "openTime", s(st, "openTime"), "saleCount", ps.stream().mapToInt(p -> num(s(p, "sales"))).sum(),
                "companyIntroduct", s(st, "companyIntroduct"), "customerService", s(st, "customerService"), "favoriteState", f != null ? "1" : "0", "storeFavoriteUuid", s(f, "uuid"));
    }

    static String gtype(JsonObject x) {
        JsonObject g = get("groupPromos", s(x, "promotionUuid"));
        return now().compareTo(s(x, "end")) >= 0 || !live(g) ? "3" : ar(x, "members").size() >= num(s(g, "size")) ? "2" : "1";
    }

    static JsonObject grp(JsonObject x) {
        JsonObject g = get("groupPromos", s(x, "promotionUuid"));
        return o("uuid", s(x, "uuid"), "grouponNO", s(x, "grouponNO"), "promotionUuid", s(g, "uuid"), "imageKey", "seed-" + s(g, "p"), "grouponSubImageKey", "seed-" + s(g, "p"),
                "tel", s(x, "tel"), "grouponNumber", num(s(g, "size")), "grouponCount", ar(x, "members").size(), "grouponType", gtype(x), "endTime", s(x, "end"),
                "nowTime", now(), "grouponPrice", s(g, "price"), "grouponSaleStock", num(s(g, "stock")));
    }

    static JsonObject ctype(JsonObject c) {
        return get("couponTypes", s(c, "type"));
    }

    static String cstate(JsonObject c) {
        return "1".equals(s(c, "state")) && now().compareTo(s(ctype(c), "endTime")) > 0 ? "3" : s(c, "state");
    }

    static JsonObject ucView(JsonObject c) {
        JsonObject t = ctype(c);
        return o("uuid", s(c, "uuid"), "couponTypeUuid", s(t, "uuid"), "couponTypeName", s(t, "couponTypeName"), "money", s(t, "denomination"), "minConsumeMoney", s(t, "min"),
                "beginTime", s(t, "startTime"), "endTime", s(t, "endTime"), "ownerType", s(t, "ownerType"), "state", cstate(c), "couponDetailNo", s(c, "couponDetailNo"), "storeUuid", s(t, "store"));
    }

    static JsonObject ctView(JsonObject t, JsonObject u) {
        return o("uuid", s(t, "uuid"), "ownerType", s(t, "ownerType"), "couponTypeName", s(t, "couponTypeName"), "denomination", s(t, "denomination"), "minConsumeMoney", s(t, "min"),
                "startTime", s(t, "startTime"), "endTime", s(t, "endTime"), "storeUuid", s(t, "store"), "storeName", s(get("stores", s(t, "store")), "storeName"),
                "issuedNum", s(t, "issuedNum"), "canIssuedNum", s(t, "canIssuedNum"), "limitNum", s(t, "limitNum"),
                "receiveNum", u == null ? 0 : mine("coupons", u).stream().filter(c -> s(c, "type").equals(s(t, "uuid"))).count());
    }

    static List<JsonObject> usable(JsonObject u, String store, BigDecimal total) {
        return mine("coupons", u).stream().filter(c -> "1".equals(cstate(c)) && (store.isEmpty() ? "2".equals(s(ctype(c), "ownerType")) : store.equals(s(ctype(c), "store")))
                && d(s(ctype(c), "min")).compareTo(total) <= 0).toList();
    }

    static JsonObject offline(JsonObject u, String no, BigDecimal total, String store) {
        return st("coupons").filter(c -> !no.isEmpty() && no.equals(s(c, "couponDetailNo")) && (s(c, "user").isEmpty() || s(c, "user").equals(s(u, "uuid"))) && (store.isEmpty() || store.equals(s(ctype(c), "store")))
                && "1".equals(cstate(c)) && d(s(ctype(c), "min")).compareTo(total) <= 0).findFirst().orElse(null);
    }

    static JsonObject addr(JsonObject u, String id) {
        List<JsonObject> l = mine("addresses", u);
        return id.isEmpty() ? l.stream().filter(a -> "1".equals(s(a, "isDefault"))).findFirst().orElse(l.isEmpty() ? null : l.get(0)) : find(l, id);
    }

    static boolean ships(JsonObject st, String province) {
        return strs(ar(st, "noProv")).stream().noneMatch(province::startsWith);
    }

    static JsonObject confirm(JsonObject u, List<JsonObject> lines, JsonObject sel, String addrId) {
        JsonObject ad = addr(u, addrId);
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject l : lines) by.computeIfAbsent(s(P.get(s(l, "sku")), "store"), x -> new ArrayList<>()).add(l);
        JsonArray cms = new JsonArray(), un = new JsonArray();
        BigDecimal pt = ZERO, dt = ZERO, at = ZERO;
        int bn = 0, ji = 0;
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            String sid = e.getKey();
            JsonObject st = store(sid);
            BigDecimal sub = ZERO, off = ZERO;
            int n = 0;
            JsonArray dl = new JsonArray();
            for (JsonObject l : e.getValue()) {
                JsonObject k = sku(s(l, "sku")), p = P.get(s(k, "no"));
                int q = num(s(l, "n"));
                BigDecimal unit = d(l.has("pr") ? s(l, "pr") : price(k)), tot = unit.multiply(BigDecimal.valueOf(q));
                List<JsonObject> su = promos(p, "p").stream().filter(x -> d(s(x, "min")).compareTo(tot) <= 0).toList();
                JsonObject ch = find(su, s(ob(sel, "pp"), s(k, "no")));
                BigDecimal po = ch == null ? ZERO : d(s(ch, "cut")).min(tot);
                dl.add(o("uuid", s(k, "no"), "productUuid", s(p, "uuid"), "productName", s(p, "name"), "productImg", pimg(p), "buyNum", q, "nowPrice", m(tot), "basePrice", m(unit),
                        "marketPrice", s(k, "mp"), "integral", num(s(l, "jf")) * q, "attrValues", specs(k), "attrAndValue", s(k, "no"), "sutibleList", su.stream().map(Db::pi).toList(),
                        "nowPromotion", s(ch, "uuid"), "promotionOfferMoney", po.signum() == 0 ? "0" : m(po), "productGiftList", List.of(), "couponTypeGiftList", List.of()));
                sub = sub.add(tot);
                off = off.add(po);
                n += q;
                ji += num(s(l, "jf")) * q;
                if (ad != null && !ships(st, s(ad, "province"))) un.add(o("productName", s(p, "name"), "productImg", pimg(p), "nowPrice", m(tot), "buyNum", q));
            }
            BigDecimal base = sub.subtract(off);
            List<JsonObject> sps = st("promos").filter(x -> "s".equals(s(x, "kind")) && sid.equals(s(x, "store")) && d(s(x, "min")).compareTo(base) <= 0).toList(),
                    cl = usable(u, sid, base);
            JsonObject spc = find(sps, s(ob(sel, "sp"), sid)), scc = find(cl, s(ob(sel, "sc"), sid)), oc = offline(u, s(ob(sel, "off"), sid), base, sid);
            BigDecimal red = spc == null ? ZERO : d(s(spc, "cut")), cr = scc == null ? ZERO : d(s(ctype(scc), "denomination")), ocr = oc == null ? ZERO : d(s(ctype(oc), "denomination"));
            BigDecimal pay = base.subtract(red).subtract(cr).subtract(ocr).max(ZERO), af = sub.compareTo(d(s(st, "free"))) >= 0 ? ZERO : d(s(st, "affix"));
            List<JsonObject> pis = sps.stream().map(Db::pi).toList();
            cms.add(o("uuid", "cart-" + sid, "storeUuid", sid, "storeName", s(st, "storeName"), "storeLogo", img("seed-" + sid), "totalBuyNum", n, "totalMoney", m(sub), "payMoney", m(pay),
                    "affix", m(af), "promotions", pis, "storePromotionsList", pis, "promotionUuid", s(spc, "uuid"), "nowPromotion", s(spc, "uuid"),
                    "couponList", cl.stream().map(Db::ucView).toList(), "nowCouponId", s(scc, "uuid"), "couponReduceMoney", m(cr), "reduceMoney", m(red),
                    "offlineCouponNo", s(oc, "couponDetailNo"), "offlineCouponReduceMoney", m(ocr), "invoiceCate", List.of("个人", "单位"), "invoiceContent", List.of("商品明细", "办公用品"),
                    "invoiceType", List.of("普通发票"), "canUseIntegral", "0", "totalIntegral", ji, "detailModelList", dl));
            pt = pt.add(sub);
            dt = dt.add(sub.subtract(pay));
            at = at.add(af);
            bn += n;
        }
        List<JsonObject> pl = usable(u, "", pt.subtract(dt));
        JsonObject pc = find(pl, s(sel, "pc"));
        if (pc != null) dt = dt.add(d(s(ctype(pc), "denomination")).min(pt.subtract(dt)));
        return o("choosedAddress", ad, "cartManagerList", cms, "UnCartManagerDetails", un, "plateCouponList", pl.stream().map(Db::ucView).toList(),
                "plateCouponId", s(pc, "uuid"), "productTotalMoney", m(pt), "totalDiscountMoney", m(dt), "totalAffix", m(at), "orderTotalMoney", m(pt.subtract(dt).add(at)),
                "totalBuyNum", bn, "totalByIntegral", ji, "agreementContent", s(ob(db, "content"), "agreement"), "appointCoupAmount", "0.00",
                "showToBlance", ad != null && un.size() == 0 ? "1" : "0");
    }

    static JsonObject pi(JsonObject x) {
        return o("promotionUuid", s(x, "uuid"), "promotionName", s(x, "name"));
    }

    static JsonObject place(JsonObject u, List<JsonObject> lines, JsonObject sel, String addrId, Req r, Function<String, JsonObject> inf, JsonObject extra) {
        JsonObject c = confirm(u, lines, sel, addrId), ad = ob(c, "choosedAddress");
        ck(ar(c, "UnCartManagerDetails").size() == 0, "所选收货地址区域该订单不可结算,请重新选择");
        ck(c.has("choosedAddress") || lines.stream().allMatch(l -> "04".equals(ty(P.get(s(l, "sku"))))), "请选择收货地址");
        for (JsonObject l : lines) ck(num(s(sku(s(l, "sku")), "st")) >= num(s(l, "n")), s(P.get(s(l, "sku")), "name") + " 库存不足");
        String g = "g" + id(), pay = r.p("payType").isEmpty() ? "1" : r.p("payType");
        BigDecimal total = ZERO, pcr = d(s(c, "totalDiscountMoney"));
        for (JsonObject cm : objs(ar(c, "cartManagerList"))) pcr = pcr.subtract(d(s(cm, "totalMoney"))).add(d(s(cm, "payMoney")));
        List<String> used = new ArrayList<>(List.of(s(c, "plateCouponId")));
        for (JsonObject cm : objs(ar(c, "cartManagerList"))) {
            JsonObject i = inf.apply(s(cm, "storeUuid"));
            JsonArray ls = new JsonArray();
            for (JsonObject x : objs(ar(cm, "detailModelList"))) {
                JsonObject k = sku(s(x, "uuid")), p = P.get(s(x, "uuid"));
                k.addProperty("st", num(s(k, "st")) - num(s(x, "buyNum")));
                p.addProperty("sales", num(s(p, "sales")) + num(s(x, "buyNum")));
                ls.add(o("uuid", id(), "sku", s(x, "uuid"), "n", s(x, "buyNum"), "pr", s(x, "basePrice"), "jf", s(x, "integral"), "pay", m(d(s(x, "nowPrice")).subtract(d(s(x, "promotionOfferMoney"))))));
            }
            BigDecimal pm = d(s(cm, "payMoney")).subtract(pcr).max(ZERO), af = d(s(cm, "affix"));
            pcr = ZERO;
            JsonObject o = o("uuid", id(), "orderGroupUuid", g, "user", s(u, "uuid"), "store", s(cm, "storeUuid"), "state", pm.add(af).signum() == 0 ? "4" : "1", "payType", pay,
                    "isAnonymous", r.p("isAnonymous"), "note", s(i, "storeNote"), "t", now(), "affix", m(af), "productMoney", s(cm, "totalMoney"),
                    "free", m(d(s(cm, "totalMoney")).subtract(pm)), "payMoney", m(pm.add(af)), "lines", ls,
                    "addr", ad.size() == 0 ? null : o("name", s(ad, "consignee"), "mobile", s(ad, "mobile"), "address", s(ad, "provinceName") + s(ad, "cityName") + s(ad, "regionName") + s(ad, "address")),
                    "invoice", s(i, "invoiceTitlec").isEmpty() ? null : o("invoiceCate", s(i, "invoiceCatec"), "invoiceTitle", s(i, "invoiceTitlec"), "invoiceContent", s(i, "invoiceContentc"), "invoiceType", s(i, "invoiceTypec")));
            if (extra != null) for (Map.Entry<String, JsonElement> x : extra.entrySet()) o.add(x.getKey(), x.getValue());
            fill(o);
            add("orders", o);
            total = total.add(d(s(o, "payMoney")));
            used.add(s(cm, "nowCouponId"));
            JsonObject oc = offline(u, s(cm, "offlineCouponNo"), d(s(cm, "totalMoney")), s(cm, "storeUuid"));
            if (oc != null) oc.addProperty("user", s(u, "uuid"));
            used.add(s(oc, "uuid"));
            for (JsonObject k : mine("coupons", u))
                if (used.contains(s(k, "uuid")) && !k.has("useOrder")) {
                    k.addProperty("state", "2");
                    k.addProperty("useOrder", s(o, "uuid"));
                }
        }
        return o("orderGroupUuid", g, "payOrderId", g, "flag", "3".equals(pay) ? "xxzf" : "", "orderPrice", m(total), "signOrderInfo", "", "payMainNo", g, "overageMoney", "0.00");
    }

    static void fill(JsonObject o) {
        String id = s(o, "uuid");
        JsonArray ls = ar(o, "lines");
        BigDecimal pm = ZERO;
        for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i).isJsonArray()) {
                JsonArray a = ls.get(i).getAsJsonArray();
                JsonObject k = sku(a.get(0).getAsString());
                ls.set(i, o("uuid", id + "d" + (i + 1), "sku", s(k, "no"), "n", a.get(1), "pr", s(k, "pr"), "pay", m(d(s(k, "pr")).multiply(a.get(1).getAsBigDecimal()))));
            }
            pm = pm.add(d(s(ls.get(i).getAsJsonObject(), "pay")));
        }
        JsonObject st = store(s(P.get(s(ls.get(0).getAsJsonObject(), "sku")), "store")), a = addr(user(o), "");
        def(o, "store", s(st, "uuid"));
        def(o, "orderId", String.format("DD%04d", num(id.replaceAll("\\D", ""))));
        def(o, "orderGroupUuid", "g" + id);
        def(o, "orderType", "1");
        def(o, "payType", "1");
        def(o, "svc", "0");
        def(o, "commentState", "0");
        def(o, "serverTime", "");
        if (a != null) def(o, "addr", o("name", s(a, "consignee"), "mobile", s(a, "mobile"), "address", s(a, "provinceName") + s(a, "cityName") + s(a, "regionName") + s(a, "address")));
        def(o, "productMoney", m(pm));
        def(o, "affix", pm.compareTo(d(s(st, "free"))) >= 0 ? "0.00" : s(st, "affix"));
        def(o, "free", "0.00");
        def(o, "payMoney", m(pm.add(d(s(o, "affix")))));
    }

    static JsonObject order(JsonObject u, String id) {
        JsonObject o = mine("orders", u).stream().filter(x -> !x.has("del") && (id.equals(s(x, "uuid")) || id.equals(s(x, "orderId")))).findFirst().orElse(null);
        ck(o != null, "订单不存在");
        return o;
    }

    static JsonObject[] lineOf(JsonObject u, String lid) {
        for (JsonObject o : mine("orders", u)) for (JsonObject l : objs(ar(o, "lines"))) if (s(l, "uuid").equals(lid)) return new JsonObject[]{o, l};
        throw no("订单商品不存在");
    }

    static JsonObject asOf(String lid) {
        return st("afterSales").filter(a -> s(a, "line").equals(lid) && !"11".equals(s(a, "state"))).reduce((a, b) -> b).orElse(null);
    }

    static JsonObject main(JsonObject o) {
        String state = s(o, "state");
        boolean sv = "1".equals(s(o, "svc"));
        return o("uuid", s(o, "uuid"), "orderId", s(o, "orderId"), "orderGroupUuid", s(o, "orderGroupUuid"), "payOrderId", s(o, "orderGroupUuid"), "storeUuid", s(o, "store"),
                "storeName", s(store(s(o, "store")), "storeName"), "customerUuid", s(o, "user"), "customerName", s(user(o), "customerName"), "state", state, "orderState", state,
                "orderStatusName", (sv ? SS : OS).getOrDefault(state, ""), "orderType", s(o, "orderType"), "payType", s(o, "payType"), "payMoney", s(o, "payMoney"),
                "totalMoney", s(o, "payMoney"), "productMoney", s(o, "productMoney"), "affixation", s(o, "affix"), "totalFreePrice", s(o, "free"), "note", s(o, "note"),
                "orderTime", s(o, "t"), "serverTime", s(o, "serverTime"), "commentState", s(o, "commentState"), "payTypeName", "3".equals(s(o, "payType")) ? "线下支付" : "在线支付",
                "shipTypeName", sv ? "上门服务" : "快递配送");
    }

    static JsonObject line(JsonObject l) {
        JsonObject k = sku(s(l, "sku")), p = P.get(s(l, "sku")), a = asOf(s(l, "uuid"));
        return o("uuid", s(l, "uuid"), "productUuid", s(p, "uuid"), "productNo", s(k, "no"), "skuNo", s(k, "no"), "productName", s(p, "name"), "productMainImageUrl", pimg(p),
                "specValue", specText(k), "specList", specs(k), "basePrice", s(l, "pr"), "marketPrice", s(k, "mp"), "payMoney", s(l, "pay"), "buyNum", s(l, "n"),
                "returnNum", a == null ? "0" : s(a, "num"), "state", a == null ? null : s(a, "state"), "detailState", a == null ? null : s(a, "state"),
                "afterServiceName", a == null ? null : TY[num(s(a, "applyType"))] + (List.of("3", "6", "10").contains(s(a, "state")) ? "完成" : "中"),
                "isApplyRepair", s(p, "repair").isEmpty() ? "0" : "1", "productType", ty(p), "discountModel", o("description", ""));
    }

    static JsonObject listView(JsonObject o) {
        JsonObject v = main(o);
        v.add("detailList", j(objs(ar(o, "lines")).stream().map(Db::line).toList()));
        v.add("discountModel", j(d(s(o, "free")).signum() > 0 ? List.of(o("description", "优惠￥" + s(o, "free"))) : List.of()));
        return v;
    }

    static JsonObject log(String name, String t, String desc, JsonArray ev) {
        return o("operTypeName", name, "dealTime", t, "description", desc, "ev", ev);
    }
}
