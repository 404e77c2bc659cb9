// Stand-in for the app's backend: sessions, accounts, profile, favourites, coupons, addresses, points and cards.
package com.garrovia.stub.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static com.garrovia.stub.server.Db.*;

class Account {
    static final Random RND = new Random();
    static final String[] AF = "consignee mobile province provinceName city cityName region regionName area address isDefault".split(" ");

    static JsonObject session(JsonObject u) {
        String t = UUID.randomUUID().toString(), sid = UUID.randomUUID().toString();
        sub(db, "sessions").add(t, o("sid", sid, "user", s(u, "uuid")));
        return o("token", t, "sessionId", sid);
    }

    static JsonObject byLogin(String id) {
        return st("users").filter(u -> !id.isEmpty() && (id.equals(s(u, "mobile")) || id.equals(s(u, "email")) || id.equals(s(u, "customerName")))).findFirst().orElse(null);
    }

    static JsonObject code(Req r, String to, String purpose) {
        ck(to.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+"), "请输入正确的手机号或邮箱");
        String c = String.format("%06d", RND.nextInt(1000000));
        codes.put(to + "|" + purpose, c);
        codes.put(to, c);
        System.out.println("[backend stand-in] verification code for " + to + ": " + c);
        return o("sessionId", r.p("sessionId").isEmpty() ? UUID.randomUUID().toString() : r.p("sessionId"));
    }

    static void checkCode(String to, String purpose, String captcha) {
        ck(!captcha.isEmpty() && captcha.equals(codes.get(to + "|" + purpose)), "验证码错误或已失效");
    }

    static JsonObject getTokenAndSessionId(Req r) {
        return session(null);
    }

    static JsonObject getMobileCode(Req r) {
        ck(byLogin(r.p("mobile")) == null, "该手机号已注册");
        return code(r, r.p("mobile"), "1");
    }

    static JsonObject getEmailCode(Req r) {
        ck(byLogin(r.p("email")) == null, "该邮箱已注册");
        return code(r, r.p("email"), "1");
    }

    static JsonObject getMobileCodeForFindPwd(Req r) {
        ck(byLogin(r.p("mobile")) != null, "该手机号未注册");
        return code(r, r.p("mobile"), "2");
    }

    static JsonObject getMobileCodeForPayPwd(Req r) {
        return code(r, s(u(r), "mobile"), "4");
    }

    static JsonObject validateCode(Req r) {
        checkCode(r.p("mobile"), r.p("type"), r.p("captcha"));
        return o();
    }

    static JsonObject customerRegister(Req r) {
        String to = r.p("mobileOrEmail"), pw = r.p("password");
        ck(byLogin(to) == null, "该账号已注册");
        checkCode(to, "1", r.p("captcha"));
        ck(pw.length() >= 6, "密码长度不能少于6位");
        codes.remove(to + "|1");
        add("users", o("uuid", id(), "customerName", to, to.contains("@") ? "email" : "mobile", to, "password", pw, "nickName", "用户" + to.substring(Math.max(0, to.length() - 4)),
                "sex", "3", "birthday", "", "image", "", "level", "普通会员", "jf", "0"));
        return o("message", "注册成功");
    }

    static JsonObject resetCustomerPwd(Req r) {
        JsonObject u = byLogin(r.p("mobile"));
        ck(u != null, "该手机号未注册");
        checkCode(r.p("mobile"), "2", r.p("captcha"));
        ck(r.p("password").length() >= 6, "密码长度不能少于6位");
        codes.remove(r.p("mobile") + "|2");
        u.addProperty("password", r.p("password"));
        return o("message", "密码已重置");
    }

    static JsonObject updateCustomerPwd(Req r) {
        JsonObject u = u(r);
        checkCode(s(u, "mobile"), "2", r.p("captcha"));
        ck(r.p("password").length() >= 6, "密码长度不能少于6位");
        u.addProperty("password", r.p("password"));
        return o();
    }

    static JsonObject updatePayPwd(Req r) {
        JsonObject u = u(r);
        checkCode(s(u, "mobile"), "4", r.p("captcha"));
        ck(r.p("password").matches("\\d{6}"), "支付密码为6位数字");
        u.addProperty("payPwd", r.p("password"));
        return o();
    }

    static JsonObject customerToLogin(Req r) {
        JsonObject u = byLogin(r.p("mobile"));
        ck(u != null && BackendStandIn.digest(s(u, "password")).equalsIgnoreCase(r.p("password")), "用户名或密码错误");
        JsonObject res = session(u);
        res.addProperty("cartCount", cartCount(u));
        res.add("customer", o("uuid", s(u, "uuid"), "customerName", s(u, "customerName"), "mobile", s(u, "mobile"), "password", r.p("password"), "nickName", s(u, "nickName")));
        return res;
    }

    static JsonObject customerCenter(Req r) {
        JsonObject u = u(r);
        List<JsonObject> os = mine("orders", u).stream().filter(o -> !o.has("del")).toList();
        JsonObject i = info(u);
        for (String[] c : new String[][]{{"waitPayOrderCount", "1"}, {"waitShipOrderCount", "4"}, {"waitReceiveOrderCount", "6"}})
            i.addProperty(c[0], String.valueOf(os.stream().filter(o -> "0".equals(s(o, "svc")) && c[1].equals(s(o, "state"))).count()));
        i.addProperty("waitAppraiseOrderCount", String.valueOf(os.stream().filter(o -> "0".equals(s(o, "svc")) && "7".equals(s(o, "state")) && "1".equals(s(o, "commentState"))).count()));
        i.addProperty("totalServerOrderCount", String.valueOf(os.stream().filter(o -> "1".equals(s(o, "svc"))).count()));
        i.addProperty("afterserviceOrderCount", String.valueOf(mine("afterSales", u).stream().filter(a -> !List.of("3", "5", "6", "10", "11").contains(s(a, "state"))).count()));
        i.addProperty("couponCount", String.valueOf(mine("coupons", u).stream().filter(c -> "1".equals(cstate(c))).count()));
        i.addProperty("storeFavoriteCount", String.valueOf(mine("favS", u).size()));
        i.addProperty("productFavoriteCount", String.valueOf(mine("favP", u).size()));
        i.addProperty("appraiseCount", String.valueOf(mine("comments", u).size()));
        i.addProperty("cartCount", String.valueOf(cartCount(u)));
        i.add("level", o("levelName", s(u, "level"), "imgUrl", img("seed-level")));
        i.addProperty("jf", s(u, "jf"));
        return o("customerIndexInfo", i);
    }

    static JsonObject info(JsonObject u) {
        return o("uuid", s(u, "uuid"), "customerName", s(u, "customerName"), "mobile", s(u, "mobile"), "nickName", s(u, "nickName"), "image", img(s(u, "image")),
                "sex", s(u, "sex"), "birthday", s(u, "birthday"));
    }

    static JsonObject getCustomerInfo(Req r) {
        return o("customerInfo", info(u(r)));
    }

    static JsonObject updateCustomerInfo(Req r) {
        JsonObject u = u(r);
        if (r.m.has("nickName")) {
            ck(r.p("nickName").trim().length() >= 2, "昵称太短");
            u.addProperty("nickName", r.p("nickName").trim());
        }
        if (r.m.has("gender")) {
            ck(List.of("1", "2", "3").contains(r.p("gender")), "性别不正确");
            u.addProperty("sex", r.p("gender"));
        }
        if (r.m.has("birthday")) u.addProperty("birthday", r.p("birthday"));
        return o("message", "修改成功");
    }

    static JsonObject uploadHeadImage(Req r) {
        JsonObject u = u(r);
        ck(uploads.containsKey(r.p("image")), "请先上传头像图片");
        u.addProperty("image", r.p("image"));
        return o("image", img(r.p("image")));
    }

    static JsonObject getWapSiteUrl(Req r) {
        return o("wapSiteUrl", host + "/wap");
    }

    static JsonObject createShareInfo(Req r) {
        JsonObject u = u(r), x = o("uuid", id(), "user", s(u, "uuid"), "p", s(prod(r.p("productUuid")), "uuid"), "t", now());
        add("shares", x);
        return o("productShareUuid", s(x, "uuid"));
    }

    static JsonObject getProductFavorite(Req r) {
        return page(r, "products", mine("favP", u(r)).stream().sorted(desc("t")).map(f -> {
            JsonObject p = P.get(s(f, "id"));
            return o("uuid", s(f, "uuid"), "productUuid", s(p, "uuid"), "name", s(p, "name"), "price", price(sku0(p)), "imageUrl", pimg(p));
        }).toList());
    }

    static JsonObject getStoreFavorite(Req r) {
        return page(r, "Store", mine("favS", u(r)).stream().sorted(desc("t")).map(f -> {
            JsonObject st = store(s(f, "id"));
            return o("uuid", s(f, "uuid"), "storeUuid", s(st, "uuid"), "storeName", s(st, "storeName"), "storeLogo", img("seed-" + s(st, "uuid")), "favoriteTime", s(f, "t"));
        }).toList());
    }

    static JsonObject addProductFavorite(Req r) {
        return favAdd(u(r), "favP", s(prod(r.p("productUuid")), "uuid"));
    }

    static JsonObject addStoreFavorite(Req r) {
        return favAdd(u(r), "favS", s(store(r.p("storeUuid")), "uuid"));
    }

    static JsonObject favAdd(JsonObject u, String k, String id) {
        JsonObject f = fav(k, u, id);
        if (f == null) add(k, f = o("uuid", id(), "user", s(u, "uuid"), "id", id, "t", now()));
        return o("uuid", s(f, "uuid"), "message", "收藏成功");
    }

    static JsonObject deleteProductFavorite(Req r) {
        return favDel(u(r), "favP", r.p("productUuid"));
    }

    static JsonObject deleteStoreFavorite(Req r) {
        return favDel(u(r), "favS", r.p("storeUuid"));
    }

    static JsonObject favDel(JsonObject u, String k, String ids) {
        List<String> l = List.of(ids.split(","));
        mine(k, u).stream().filter(f -> l.contains(s(f, "uuid")) || l.contains(s(f, "id"))).forEach(f -> del(k, f));
        return o("message", "取消成功");
    }

    static JsonObject getCouponList(Req r) {
        return page(r, "coupons", mine("coupons", u(r)).stream().filter(c -> cstate(c).equals(r.p("state").isEmpty() ? "1" : r.p("state")))
                .sorted(Comparator.comparing((JsonObject c) -> s(ctype(c), "endTime"))).map(Db::ucView).toList());
    }

    static JsonObject receiveCoupon(Req r) {
        JsonObject u = u(r), t = need("couponTypes", r.p("couponDetailUuid"));
        ck(now().compareTo(s(t, "endTime")) < 0, "优惠券已过期");
        ck(num(s(t, "canIssuedNum")) > 0, "优惠券已领完");
        ck(num(s(ctView(t, u), "receiveNum")) < num(s(t, "limitNum")), "您已领取过该优惠券");
        t.addProperty("canIssuedNum", num(s(t, "canIssuedNum")) - 1);
        add("coupons", o("uuid", id(), "user", s(u, "uuid"), "type", s(t, "uuid"), "couponDetailNo", "C" + seq, "state", "1"));
        return o("message", "领取成功");
    }

    static JsonObject checkCouponDetail(Req r) {
        JsonObject c = offline(u(r), r.p("couponDetailNo"), d(r.p("totalMoney")), "");
        ck(c != null, "优惠券不存在、已使用、已过期或未达到使用金额");
        return o("coupon", ucView(c));
    }

    static JsonObject getCustomerAddress(Req r) {
        return o("customerAddress", mine("addresses", u(r)));
    }

    static JsonObject addCustomerAddress(Req r) {
        JsonObject u = u(r), a = o("uuid", id(), "user", s(u, "uuid"), "isDefault", "0");
        edit(u, a, r);
        add("addresses", a);
        norm(u, a);
        return o("customerAddress", s(a, "uuid"));
    }

    static JsonObject modifyCustomerAddress(Req r) {
        JsonObject u = u(r), a = mineOne("addresses", u, r.p("uuid"));
        edit(u, a, r);
        norm(u, a);
        return o();
    }

    static JsonObject deleteCustomerAddress(Req r) {
        JsonObject u = u(r);
        del("addresses", mineOne("addresses", u, r.p("customerAddress")));
        norm(u, null);
        return o();
    }

    static void edit(JsonObject u, JsonObject a, Req r) {
        JsonObject b = a.deepCopy();
        for (String k : AF) if (r.m.has(k)) b.addProperty(k, r.p(k));
        ck(!s(b, "consignee").trim().isEmpty(), "请填写收货人姓名");
        ck(s(b, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        ck(!s(b, "provinceName").isEmpty() && !s(b, "address").trim().isEmpty(), "请填写完整的收货地址");
        if (s(b, "area").isEmpty()) b.addProperty("area", s(b, "provinceName") + s(b, "cityName") + s(b, "regionName"));
        for (String k : b.keySet()) a.add(k, b.get(k));
    }

    static void norm(JsonObject u, JsonObject a) {
        List<JsonObject> l = mine("addresses", u);
        if (a != null && "1".equals(s(a, "isDefault"))) for (JsonObject x : l) if (x != a) x.addProperty("isDefault", "0");
        if (!l.isEmpty() && l.stream().noneMatch(x -> "1".equals(s(x, "isDefault")))) l.get(0).addProperty("isDefault", "1");
    }

    static JsonObject getVipclubIntegralDetail(Req r) {
        JsonObject u = u(r);
        return page(r, "vipclubIntegralList", mine("points", u).stream().filter(x -> !s(x, "intergralCountAll").startsWith("-")).sorted(desc("opeTime"))
                .map(x -> o("typeName", s(x, "typeName"), "opeTime", s(x, "opeTime"), "intergralCountAll", s(x, "intergralCountAll").replace("+", ""))).toList(), o("jf", s(u, "jf")));
    }

    static JsonObject getJFProductListRecord(Req r) {
        return page(r, "resList", mine("jfRecords", u(r)).stream().sorted(desc("createOpeTime")).map(x -> {
            JsonObject p = P.get(s(x, "p"));
            return o("imageUrl", pimg(p), "productName", s(p, "name"), "BuyNum", s(x, "BuyNum"), "Integral", s(x, "Integral"), "IntegralPrice", s(x, "IntegralPrice"),
                    "createOpeTime", s(x, "createOpeTime"));
        }).toList());
    }

    static JsonObject getMyCards(Req r) {
        return page(r, "cards", mine("cards", u(r)).stream().sorted(desc("createOpeTime")).toList());
    }

    static JsonObject getCardDetail(Req r) {
        return o("card", mineOne("cards", u(r), r.p("cardUuid")));
    }

    static void award(JsonObject u, String type, int n) {
        u.addProperty("jf", num(s(u, "jf")) + n);
        add("points", o("user", s(u, "uuid"), "typeName", type, "opeTime", now(), "intergralCountAll", (n >= 0 ? "+" : "") + n));
    }
}
