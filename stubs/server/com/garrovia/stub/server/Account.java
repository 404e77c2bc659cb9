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
    static final String[] ADDRESS_FIELDS =
            "consignee mobile province provinceName city cityName region regionName area address isDefault".split(" ");

    static JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString(), sessionId = UUID.randomUUID().toString();
        childObject(data, "sessions").add(token, object("sid", sessionId, "user", string(user, "uuid")));
        return object("token", token, "sessionId", sessionId);
    }

    /** The user whose mobile, email or customer name is id, or null. */
    static JsonObject byLogin(String id) {
        return stream("users").filter(user -> !id.isEmpty() && (id.equals(string(user, "mobile"))
                || id.equals(string(user, "email")) || id.equals(string(user, "customerName"))))
                .findFirst().orElse(null);
    }

    /** Makes and prints a verification code for the purpose ("1" register, "2" password, "4" pay password). */
    static JsonObject sendCode(Req r, String to, String purpose) {
        check(to.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+"), "请输入正确的手机号或邮箱");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(to + "|" + purpose, code);
        codes.put(to, code);
        // Prints the code to standard output instead of delivering it to the phone or mailbox, as
        // a real code service would.
        System.out.println("[backend stand-in] verification code for " + to + ": " + code);
        String sessionId = r.param("sessionId");
        return object("sessionId", sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId);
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
        String to = r.param("mobileOrEmail"), password = r.param("password");
        check(byLogin(to) == null, "该账号已注册");
        checkCode(to, "1", r.param("captcha"));
        check(password.length() >= 6, "密码长度不能少于6位");
        codes.remove(to + "|1");
        insert("users", object("uuid", newId(), "customerName", to, to.contains("@") ? "email" : "mobile", to,
                "password", password, "nickName", "用户" + to.substring(Math.max(0, to.length() - 4)),
                "sex", "3", "birthday", "", "image", "", "level", "普通会员", "jf", "0"));
        return object("message", "注册成功");
    }

    static JsonObject resetCustomerPwd(Req r) {
        JsonObject user = byLogin(r.param("mobile"));
        check(user != null, "该手机号未注册");
        checkCode(r.param("mobile"), "2", r.param("captcha"));
        check(r.param("password").length() >= 6, "密码长度不能少于6位");
        codes.remove(r.param("mobile") + "|2");
        user.addProperty("password", r.param("password"));
        return object("message", "密码已重置");
    }

    static JsonObject updateCustomerPwd(Req r) {
        JsonObject user = user(r);
        checkCode(string(user, "mobile"), "2", r.param("captcha"));
        check(r.param("password").length() >= 6, "密码长度不能少于6位");
        user.addProperty("password", r.param("password"));
        return object();
    }

    static JsonObject updatePayPwd(Req r) {
        JsonObject user = user(r);
        checkCode(string(user, "mobile"), "4", r.param("captcha"));
        check(r.param("password").matches("\\d{6}"), "支付密码为6位数字");
        user.addProperty("payPwd", r.param("password"));
        return object();
    }

    static JsonObject customerToLogin(Req r) {
        JsonObject user = byLogin(r.param("mobile"));
        check(user != null && BackendStandIn.digest(string(user, "password")).equalsIgnoreCase(r.param("password")),
                "用户名或密码错误");
        JsonObject res = session(user);
        res.addProperty("cartCount", cartCount(user));
        res.add("customer", object("uuid", string(user, "uuid"), "customerName", string(user, "customerName"),
                "mobile", string(user, "mobile"), "password", r.param("password"),
                "nickName", string(user, "nickName")));
        return res;
    }

    static JsonObject customerCenter(Req r) {
        JsonObject user = user(r), info = customerInfo(user);
        List<JsonObject> orders = mine("orders", user).stream().filter(order -> !order.has("del")).toList();
        List<JsonObject> goods = orders.stream().filter(order -> "0".equals(string(order, "svc"))).toList();
        String[][] byState = {{"waitPayOrderCount", "1"}, {"waitShipOrderCount", "4"}, {"waitReceiveOrderCount", "6"}};
        for (String[] tile : byState) {
            long count = goods.stream().filter(order -> tile[1].equals(string(order, "state"))).count();
            info.addProperty(tile[0], String.valueOf(count));
        }
        long toReview = goods.stream().filter(order -> "7".equals(string(order, "state"))
                && "1".equals(string(order, "commentState"))).count();
        info.addProperty("waitAppraiseOrderCount", String.valueOf(toReview));
        long services = orders.stream().filter(order -> "1".equals(string(order, "svc"))).count();
        info.addProperty("totalServerOrderCount", String.valueOf(services));
        long afterSales = mine("afterSales", user).stream()
                .filter(a -> !List.of("3", "5", "6", "10", "11").contains(string(a, "state"))).count();
        info.addProperty("afterserviceOrderCount", String.valueOf(afterSales));
        long coupons = mine("coupons", user).stream().filter(coupon -> "1".equals(couponState(coupon))).count();
        info.addProperty("couponCount", String.valueOf(coupons));
        info.addProperty("storeFavoriteCount", String.valueOf(mine("favS", user).size()));
        info.addProperty("productFavoriteCount", String.valueOf(mine("favP", user).size()));
        info.addProperty("appraiseCount", String.valueOf(mine("comments", user).size()));
        info.addProperty("cartCount", String.valueOf(cartCount(user)));
        info.add("level", object("levelName", string(user, "level"), "imgUrl", imageUrl("seed-level")));
        info.addProperty("jf", string(user, "jf"));
        return object("customerIndexInfo", info);
    }

    static JsonObject customerInfo(JsonObject user) {
        return object("uuid", string(user, "uuid"), "customerName", string(user, "customerName"),
                "mobile", string(user, "mobile"), "nickName", string(user, "nickName"),
                "image", imageUrl(string(user, "image")), "sex", string(user, "sex"),
                "birthday", string(user, "birthday"));
    }

    static JsonObject getCustomerInfo(Req r) {
        return object("customerInfo", customerInfo(user(r)));
    }

    static JsonObject updateCustomerInfo(Req r) {
        JsonObject user = user(r);
        if (r.map.has("nickName")) {
            check(r.param("nickName").trim().length() >= 2, "昵称太短");
            user.addProperty("nickName", r.param("nickName").trim());
        }
        if (r.map.has("gender")) {
            check(List.of("1", "2", "3").contains(r.param("gender")), "性别不正确");
            user.addProperty("sex", r.param("gender"));
        }
        if (r.map.has("birthday")) user.addProperty("birthday", r.param("birthday"));
        return object("message", "修改成功");
    }

    static JsonObject uploadHeadImage(Req r) {
        JsonObject user = user(r);
        check(uploads.containsKey(r.param("image")), "请先上传头像图片");
        user.addProperty("image", r.param("image"));
        return object("image", imageUrl(r.param("image")));
    }

    static JsonObject getWapSiteUrl(Req r) {
        return object("wapSiteUrl", host + "/wap");
    }

    static JsonObject createShareInfo(Req r) {
        JsonObject user = user(r);
        JsonObject share = object("uuid", newId(), "user", string(user, "uuid"),
                "p", string(product(r.param("productUuid")), "uuid"), "t", now());
        insert("shares", share);
        return object("productShareUuid", string(share, "uuid"));
    }

    static JsonObject getProductFavorite(Req r) {
        return page(r, "products", mine("favP", user(r)).stream().sorted(descending("t")).map(favourite -> {
            JsonObject product = PRODUCTS_BY_ID.get(string(favourite, "id"));
            return object("uuid", string(favourite, "uuid"), "productUuid", string(product, "uuid"),
                    "name", string(product, "name"), "price", price(firstSku(product)),
                    "imageUrl", productImage(product));
        }).toList());
    }

    static JsonObject getStoreFavorite(Req r) {
        return page(r, "Store", mine("favS", user(r)).stream().sorted(descending("t")).map(favourite -> {
            JsonObject store = store(string(favourite, "id"));
            return object("uuid", string(favourite, "uuid"), "storeUuid", string(store, "uuid"),
                    "storeName", string(store, "storeName"), "storeLogo", imageUrl("seed-" + string(store, "uuid")),
                    "favoriteTime", string(favourite, "t"));
        }).toList());
    }

    static JsonObject addProductFavorite(Req r) {
        return addFavourite(user(r), "favP", string(product(r.param("productUuid")), "uuid"));
    }

    static JsonObject addStoreFavorite(Req r) {
        return addFavourite(user(r), "favS", string(store(r.param("storeUuid")), "uuid"));
    }

    static JsonObject addFavourite(JsonObject user, String table, String id) {
        JsonObject favourite = favourite(table, user, id);
        if (favourite == null) {
            insert(table, favourite = object("uuid", newId(), "user", string(user, "uuid"), "id", id, "t", now()));
        }
        return object("uuid", string(favourite, "uuid"), "message", "收藏成功");
    }

    static JsonObject deleteProductFavorite(Req r) {
        return deleteFavourites(user(r), "favP", r.param("productUuid"));
    }

    static JsonObject deleteStoreFavorite(Req r) {
        return deleteFavourites(user(r), "favS", r.param("storeUuid"));
    }

    /** Deletes the user's favourites whose uuid, or product or store id, is in the comma-separated ids. */
    static JsonObject deleteFavourites(JsonObject user, String table, String ids) {
        List<String> list = List.of(ids.split(","));
        mine(table, user).stream().filter(f -> list.contains(string(f, "uuid")) || list.contains(string(f, "id")))
                .forEach(f -> delete(table, f));
        return object("message", "取消成功");
    }

    static JsonObject getCouponList(Req r) {
        String state = r.param("state").isEmpty() ? "1" : r.param("state");
        return page(r, "coupons", mine("coupons", user(r)).stream().filter(coupon -> couponState(coupon).equals(state))
                .sorted(Comparator.comparing((JsonObject coupon) -> string(couponType(coupon), "endTime")))
                .map(Db::couponView).toList());
    }

    static JsonObject receiveCoupon(Req r) {
        JsonObject user = user(r), type = requiredById("couponTypes", r.param("couponDetailUuid"));
        check(now().compareTo(string(type, "endTime")) < 0, "优惠券已过期");
        check(toInt(string(type, "canIssuedNum")) > 0, "优惠券已领完");
        check(toInt(string(couponTypeView(type, user), "receiveNum")) < toInt(string(type, "limitNum")),
                "您已领取过该优惠券");
        type.addProperty("canIssuedNum", toInt(string(type, "canIssuedNum")) - 1);
        insert("coupons", object("uuid", newId(), "user", string(user, "uuid"), "type", string(type, "uuid"),
                "couponDetailNo", "C" + seq, "state", "1"));
        return object("message", "领取成功");
    }

    static JsonObject checkCouponDetail(Req r) {
        JsonObject coupon = offlineCoupon(user(r), r.param("couponDetailNo"), decimal(r.param("totalMoney")), "");
        check(coupon != null, "优惠券不存在、已使用、已过期或未达到使用金额");
        return object("coupon", couponView(coupon));
    }

    static JsonObject getCustomerAddress(Req r) {
        return object("customerAddress", mine("addresses", user(r)));
    }

    static JsonObject addCustomerAddress(Req r) {
        JsonObject user = user(r), address = object("uuid", newId(), "user", string(user, "uuid"), "isDefault", "0");
        editAddress(address, r);
        insert("addresses", address);
        keepOneDefault(user, address);
        return object("customerAddress", string(address, "uuid"));
    }

    static JsonObject modifyCustomerAddress(Req r) {
        JsonObject user = user(r), address = mineOne("addresses", user, r.param("uuid"));
        editAddress(address, r);
        keepOneDefault(user, address);
        return object();
    }

    static JsonObject deleteCustomerAddress(Req r) {
        JsonObject user = user(r);
        delete("addresses", mineOne("addresses", user, r.param("customerAddress")));
        keepOneDefault(user, null);
        return object();
    }

    /** Takes the address fields the request holds, once the edited address is complete. */
    static void editAddress(JsonObject address, Req r) {
        JsonObject edited = address.deepCopy();
        for (String field : ADDRESS_FIELDS) if (r.map.has(field)) edited.addProperty(field, r.param(field));
        check(!string(edited, "consignee").trim().isEmpty(), "请填写收货人姓名");
        check(string(edited, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        check(!string(edited, "provinceName").isEmpty() && !string(edited, "address").trim().isEmpty(),
                "请填写完整的收货地址");
        if (string(edited, "area").isEmpty()) {
            edited.addProperty("area", string(edited, "provinceName") + string(edited, "cityName")
                    + string(edited, "regionName"));
        }
        for (String field : edited.keySet()) address.add(field, edited.get(field));
    }

    /** Leaves one default address: the one just made default, else the first. */
    static void keepOneDefault(JsonObject user, JsonObject changed) {
        List<JsonObject> addresses = mine("addresses", user);
        if (changed != null && "1".equals(string(changed, "isDefault"))) {
            for (JsonObject address : addresses) if (address != changed) address.addProperty("isDefault", "0");
        }
        if (!addresses.isEmpty() && addresses.stream().noneMatch(address -> "1".equals(string(address, "isDefault")))) {
            addresses.get(0).addProperty("isDefault", "1");
        }
    }

    /** The points ledger: credits only, as the app shows each entry after a "+" (a deduction shows in the balance). */
    static JsonObject getVipclubIntegralDetail(Req r) {
        JsonObject user = user(r);
        return page(r, "vipclubIntegralList", mine("points", user).stream()
                .filter(entry -> !string(entry, "intergralCountAll").startsWith("-")).sorted(descending("opeTime"))
                .map(entry -> object("typeName", string(entry, "typeName"), "opeTime", string(entry, "opeTime"),
                        "intergralCountAll", string(entry, "intergralCountAll").replace("+", ""))).toList(),
                object("jf", string(user, "jf")));
    }

    static JsonObject getJFProductListRecord(Req r) {
        List<JsonObject> records = mine("jfRecords", user(r)).stream().sorted(descending("createOpeTime")).toList();
        return page(r, "resList", records.stream().map(record -> {
            JsonObject product = PRODUCTS_BY_ID.get(string(record, "p"));
            return object("imageUrl", productImage(product), "productName", string(product, "name"),
                    "BuyNum", string(record, "BuyNum"), "Integral", string(record, "Integral"),
                    "IntegralPrice", string(record, "IntegralPrice"), "createOpeTime", string(record, "createOpeTime"));
        }).toList());
    }

    static JsonObject getMyCards(Req r) {
        return page(r, "cards", mine("cards", user(r)).stream().sorted(descending("createOpeTime")).toList());
    }

    static JsonObject getCardDetail(Req r) {
        return object("card", mineOne("cards", user(r), r.param("cardUuid")));
    }

    /** Adds points to the user's balance (a negative amount deducts them) and writes the entry to the ledger. */
    static void award(JsonObject user, String type, int points) {
        user.addProperty("jf", toInt(string(user, "jf")) + points);
        insert("points", object("user", string(user, "uuid"), "typeName", type, "opeTime", now(),
                "intergralCountAll", (points >= 0 ? "+" : "") + points));
    }
}
