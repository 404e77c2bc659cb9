// Stand-in for the app's backend: sessions, accounts, profile, favourites, coupons, addresses, points and cards.
package com.garrovia.stub.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static com.garrovia.stub.server.Db.*;

class Account {
    static final Random RANDOM = new Random();
    static final String[] ADDRESS_FIELDS = "consignee mobile province provinceName city cityName region regionName area address isDefault".split(" ");

    static JsonObject session(JsonObject u) {
        String t = UUID.randomUUID().toString(), sid = UUID.randomUUID().toString();
        childObject(data, "sessions").add(t, object("sid", sid, "user", string(u, "uuid")));
        return object("token", t, "sessionId", sid);
    }

    static JsonObject byLogin(String id) {
        return stream("users").filter(u -> !id.isEmpty() && (id.equals(string(u, "mobile")) || id.equals(string(u, "email")) || id.equals(string(u, "customerName")))).findFirst().orElse(null);
    }

    static JsonObject sendCode(Req r, String to, String purpose) {
        check(to.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+"), "请输入正确的手机号或邮箱");
        String c = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(to + "|" + purpose, c);
        codes.put(to, c);
        System.out.println("[backend stand-in] verification code for " + to + ": " + c);
        return object("sessionId", r.param("sessionId").isEmpty() ? UUID.randomUUID().toString() : r.param("sessionId"));
    }

    static void checkCode(String to, String purpose, String captcha) {
        check(!captcha.isEmpty() && captcha.equals(codes.get(to + "|" + purpose)), "验证码错误或已失效");
    }

    static JsonObject getTokenAndSessionId(Req r) {
        return session(null);
    }

    static JsonObject getMobileCode(Req r) {
        check(byLogin(r.param("mobile")) == null, "该手机号已注册");
        return sendCode(r, r.param("mobile"), "1");
    }

    static JsonObject getEmailCode(Req r) {
        check(byLogin(r.param("email")) == null, "该邮箱已注册");
        return sendCode(r, r.param("email"), "1");
    }

    static JsonObject getMobileCodeForFindPwd(Req r) {
        check(byLogin(r.param("mobile")) != null, "该手机号未注册");
        return sendCode(r, r.param("mobile"), "2");
    }

    static JsonObject getMobileCodeForPayPwd(Req r) {
        return sendCode(r, string(user(r), "mobile"), "4");
    }

    static JsonObject validateCode(Req r) {
        checkCode(r.param("mobile"), r.param("type"), r.param("captcha"));
        return object();
    }

    static JsonObject customerRegister(Req r) {
        String to = r.param("mobileOrEmail"), pw = r.param("password");
        check(byLogin(to) == null, "该账号已注册");
        checkCode(to, "1", r.param("captcha"));
        check(pw.length() >= 6, "密码长度不能少于6位");
        codes.remove(to + "|1");
        insert("users", object("uuid", newId(), "customerName", to, to.contains("@") ? "email" : "mobile", to, "password", pw, "nickName", "用户" + to.substring(Math.max(0, to.length() - 4)),
                "sex", "3", "birthday", "", "image", "", "level", "普通会员", "jf", "0"));
        return object("message", "注册成功");
    }

    static JsonObject resetCustomerPwd(Req r) {
        JsonObject u = byLogin(r.param("mobile"));
        check(u != null, "该手机号未注册");
        checkCode(r.param("mobile"), "2", r.param("captcha"));
        check(r.param("password").length() >= 6, "密码长度不能少于6位");
        codes.remove(r.param("mobile") + "|2");
        u.addProperty("password", r.param("password"));
        return object("message", "密码已重置");
    }

    static JsonObject updateCustomerPwd(Req r) {
        JsonObject u = user(r);
        checkCode(string(u, "mobile"), "2", r.param("captcha"));
        check(r.param("password").length() >= 6, "密码长度不能少于6位");
        u.addProperty("password", r.param("password"));
        return object();
    }

    static JsonObject updatePayPwd(Req r) {
        JsonObject u = user(r);
        checkCode(string(u, "mobile"), "4", r.param("captcha"));
        check(r.param("password").matches("\\d{6}"), "支付密码为6位数字");
        u.addProperty("payPwd", r.param("password"));
        return object();
    }

    static JsonObject customerToLogin(Req r) {
        JsonObject u = byLogin(r.param("mobile"));
        check(u != null && BackendStandIn.digest(string(u, "password")).equalsIgnoreCase(r.param("password")), "用户名或密码错误");
        JsonObject res = session(u);
        res.addProperty("cartCount", cartCount(u));
        res.add("customer", object("uuid", string(u, "uuid"), "customerName", string(u, "customerName"), "mobile", string(u, "mobile"), "password", r.param("password"), "nickName", string(u, "nickName")));
        return res;
    }

    static JsonObject customerCenter(Req r) {
        JsonObject u = user(r);
        List<JsonObject> os = mine("orders", u).stream().filter(o -> !o.has("del")).toList();
        JsonObject i = customerInfo(u);
        for (String[] c : new String[][]{{"waitPayOrderCount", "1"}, {"waitShipOrderCount", "4"}, {"waitReceiveOrderCount", "6"}})
            i.addProperty(c[0], String.valueOf(os.stream().filter(o -> "0".equals(string(o, "svc")) && c[1].equals(string(o, "state"))).count()));
        i.addProperty("waitAppraiseOrderCount", String.valueOf(os.stream().filter(o -> "0".equals(string(o, "svc")) && "7".equals(string(o, "state")) && "1".equals(string(o, "commentState"))).count()));
        i.addProperty("totalServerOrderCount", String.valueOf(os.stream().filter(o -> "1".equals(string(o, "svc"))).count()));
        i.addProperty("afterserviceOrderCount", String.valueOf(mine("afterSales", u).stream().filter(a -> !List.of("3", "5", "6", "10", "11").contains(string(a, "state"))).count()));
        i.addProperty("couponCount", String.valueOf(mine("coupons", u).stream().filter(c -> "1".equals(couponState(c))).count()));
        i.addProperty("storeFavoriteCount", String.valueOf(mine("favS", u).size()));
        i.addProperty("productFavoriteCount", String.valueOf(mine("favP", u).size()));
        i.addProperty("appraiseCount", String.valueOf(mine("comments", u).size()));
        i.addProperty("cartCount", String.valueOf(cartCount(u)));
        i.add("level", object("levelName", string(u, "level"), "imgUrl", imageUrl("seed-level")));
        i.addProperty("jf", string(u, "jf"));
        return object("customerIndexInfo", i);
    }

    static JsonObject customerInfo(JsonObject u) {
        return object("uuid", string(u, "uuid"), "customerName", string(u, "customerName"), "mobile", string(u, "mobile"), "nickName", string(u, "nickName"), "image", imageUrl(string(u, "image")),
                "sex", string(u, "sex"), "birthday", string(u, "birthday"));
    }

    static JsonObject getCustomerInfo(Req r) {
        return object("customerInfo", customerInfo(user(r)));
    }

    static JsonObject updateCustomerInfo(Req r) {
        JsonObject u = user(r);
        if (r.map.has("nickName")) {
            check(r.param("nickName").trim().length() >= 2, "昵称太短");
            u.addProperty("nickName", r.param("nickName").trim());
        }
        if (r.map.has("gender")) {
            check(List.of("1", "2", "3").contains(r.param("gender")), "性别不正确");
            u.addProperty("sex", r.param("gender"));
        }
        if (r.map.has("birthday")) u.addProperty("birthday", r.param("birthday"));
        return object("message", "修改成功");
    }

    static JsonObject uploadHeadImage(Req r) {
        JsonObject u = user(r);
        check(uploads.containsKey(r.param("image")), "请先上传头像图片");
        u.addProperty("image", r.param("image"));
        return object("image", imageUrl(r.param("image")));
    }

    static JsonObject getWapSiteUrl(Req r) {
        return object("wapSiteUrl", host + "/wap");
    }

    static JsonObject createShareInfo(Req r) {
        JsonObject u = user(r), x = object("uuid", newId(), "user", string(u, "uuid"), "p", string(product(r.param("productUuid")), "uuid"), "t", now());
        insert("shares", x);
        return object("productShareUuid", string(x, "uuid"));
    }

    static JsonObject getProductFavorite(Req r) {
        return page(r, "products", mine("favP", user(r)).stream().sorted(descending("t")).map(f -> {
            JsonObject p = PRODUCTS_BY_ID.get(string(f, "id"));
            return object("uuid", string(f, "uuid"), "productUuid", string(p, "uuid"), "name", string(p, "name"), "price", price(firstSku(p)), "imageUrl", productImage(p));
        }).toList());
    }

    static JsonObject getStoreFavorite(Req r) {
        return page(r, "Store", mine("favS", user(r)).stream().sorted(descending("t")).map(f -> {
            JsonObject st = store(string(f, "id"));
            return object("uuid", string(f, "uuid"), "storeUuid", string(st, "uuid"), "storeName", string(st, "storeName"), "storeLogo", imageUrl("seed-" + string(st, "uuid")), "favoriteTime", string(f, "t"));
        }).toList());
    }

    static JsonObject addProductFavorite(Req r) {
        return addFavourite(user(r), "favP", string(product(r.param("productUuid")), "uuid"));
    }

    static JsonObject addStoreFavorite(Req r) {
        return addFavourite(user(r), "favS", string(store(r.param("storeUuid")), "uuid"));
    }

    static JsonObject addFavourite(JsonObject u, String k, String id) {
        JsonObject f = favourite(k, u, id);
        if (f == null) insert(k, f = object("uuid", newId(), "user", string(u, "uuid"), "id", id, "t", now()));
        return object("uuid", string(f, "uuid"), "message", "收藏成功");
    }

    static JsonObject deleteProductFavorite(Req r) {
        return deleteFavourites(user(r), "favP", r.param("productUuid"));
    }

    static JsonObject deleteStoreFavorite(Req r) {
        return deleteFavourites(user(r), "favS", r.param("storeUuid"));
    }

    static JsonObject deleteFavourites(JsonObject u, String k, String ids) {
        List<String> l = List.of(ids.split(","));
        mine(k, u).stream().filter(f -> l.contains(string(f, "uuid")) || l.contains(string(f, "id"))).forEach(f -> delete(k, f));
        return object("message", "取消成功");
    }

    static JsonObject getCouponList(Req r) {
        return page(r, "coupons", mine("coupons", user(r)).stream().filter(c -> couponState(c).equals(r.param("state").isEmpty() ? "1" : r.param("state")))
                .sorted(Comparator.comparing((JsonObject c) -> string(couponType(c), "endTime"))).map(Db::couponView).toList());
    }

    static JsonObject receiveCoupon(Req r) {
        JsonObject u = user(r), t = requiredById("couponTypes", r.param("couponDetailUuid"));
        check(now().compareTo(string(t, "endTime")) < 0, "优惠券已过期");
        check(toInt(string(t, "canIssuedNum")) > 0, "优惠券已领完");
        check(toInt(string(couponTypeView(t, u), "receiveNum")) < toInt(string(t, "limitNum")), "您已领取过该优惠券");
        t.addProperty("canIssuedNum", toInt(string(t, "canIssuedNum")) - 1);
        insert("coupons", object("uuid", newId(), "user", string(u, "uuid"), "type", string(t, "uuid"), "couponDetailNo", "C" + seq, "state", "1"));
        return object("message", "领取成功");
    }

    static JsonObject checkCouponDetail(Req r) {
        JsonObject c = offlineCoupon(user(r), r.param("couponDetailNo"), decimal(r.param("totalMoney")), "");
        check(c != null, "优惠券不存在、已使用、已过期或未达到使用金额");
        return object("coupon", couponView(c));
    }

    static JsonObject getCustomerAddress(Req r) {
        return object("customerAddress", mine("addresses", user(r)));
    }

    static JsonObject addCustomerAddress(Req r) {
        JsonObject u = user(r), a = object("uuid", newId(), "user", string(u, "uuid"), "isDefault", "0");
        editAddress(u, a, r);
        insert("addresses", a);
        keepOneDefault(u, a);
        return object("customerAddress", string(a, "uuid"));
    }

    static JsonObject modifyCustomerAddress(Req r) {
        JsonObject u = user(r), a = mineOne("addresses", u, r.param("uuid"));
        editAddress(u, a, r);
        keepOneDefault(u, a);
        return object();
    }

    static JsonObject deleteCustomerAddress(Req r) {
        JsonObject u = user(r);
        delete("addresses", mineOne("addresses", u, r.param("customerAddress")));
        keepOneDefault(u, null);
        return object();
    }

    static void editAddress(JsonObject u, JsonObject a, Req r) {
        JsonObject b = a.deepCopy();
        for (String k : ADDRESS_FIELDS) if (r.map.has(k)) b.addProperty(k, r.param(k));
        check(!string(b, "consignee").trim().isEmpty(), "请填写收货人姓名");
        check(string(b, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        check(!string(b, "provinceName").isEmpty() && !string(b, "address").trim().isEmpty(), "请填写完整的收货地址");
        if (string(b, "area").isEmpty()) b.addProperty("area", string(b, "provinceName") + string(b, "cityName") + string(b, "regionName"));
        for (String k : b.keySet()) a.add(k, b.get(k));
    }

    static void keepOneDefault(JsonObject u, JsonObject a) {
        List<JsonObject> l = mine("addresses", u);
        if (a != null && "1".equals(string(a, "isDefault"))) for (JsonObject x : l) if (x != a) x.addProperty("isDefault", "0");
        if (!l.isEmpty() && l.stream().noneMatch(x -> "1".equals(string(x, "isDefault")))) l.get(0).addProperty("isDefault", "1");
    }

    static JsonObject getVipclubIntegralDetail(Req r) {
        JsonObject u = user(r);
        return page(r, "vipclubIntegralList", mine("points", u).stream().filter(x -> !string(x, "intergralCountAll").startsWith("-")).sorted(descending("opeTime"))
                .map(x -> object("typeName", string(x, "typeName"), "opeTime", string(x, "opeTime"), "intergralCountAll", string(x, "intergralCountAll").replace("+", ""))).toList(), object("jf", string(u, "jf")));
    }

    static JsonObject getJFProductListRecord(Req r) {
        return page(r, "resList", mine("jfRecords", user(r)).stream().sorted(descending("createOpeTime")).map(x -> {
            JsonObject p = PRODUCTS_BY_ID.get(string(x, "p"));
            return object("imageUrl", productImage(p), "productName", string(p, "name"), "BuyNum", string(x, "BuyNum"), "Integral", string(x, "Integral"), "IntegralPrice", string(x, "IntegralPrice"),
                    "createOpeTime", string(x, "createOpeTime"));
        }).toList());
    }

    static JsonObject getMyCards(Req r) {
        return page(r, "cards", mine("cards", user(r)).stream().sorted(descending("createOpeTime")).toList());
    }

    static JsonObject getCardDetail(Req r) {
        return object("card", mineOne("cards", user(r), r.param("cardUuid")));
    }

    static void award(JsonObject u, String type, int n) {
        u.addProperty("jf", toInt(string(u, "jf")) + n);
        insert("points", object("user", string(u, "uuid"), "typeName", type, "opeTime", now(), "intergralCountAll", (n >= 0 ? "+" : "") + n));
    }
}
