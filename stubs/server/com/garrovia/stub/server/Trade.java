// Stand-in for the app's backend: cart, checkout, order placement, payment requests and the customer's orders.
package com.garrovia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

import static com.garrovia.stub.server.Db.*;

class Trade {
    static final String UNPAID = "支付未完成，订单仍为待付款";

    static JsonObject getCart(Req r) {
        JsonObject u = user(r), carts = new JsonObject();
        for (JsonObject c : mine("cart", u)) {
            JsonObject k = sku(string(c, "sku")), p = PRODUCTS_BY_ID.get(string(c, "sku"));
            String sid = string(p, "store");
            if (!carts.has("cart_" + sid)) {
                carts.add("cartStore_" + sid, object("storeUuid", sid, "storeName", string(store(sid), "storeName"), "checked", "1", "suppotCod", "0", "showToBlance", "1", "existedInDB", "1",
                        "couponList", stream("couponTypes").filter(t -> sid.equals(string(t, "store")) && !t.has("offline") && now().compareTo(string(t, "endTime")) < 0).map(t -> couponTypeView(t, u)).toList(),
                        "promotions", stream("promos").filter(x -> "s".equals(string(x, "kind")) && sid.equals(string(x, "store"))).map(x -> object("promotionUuid", string(x, "uuid"), "promotionName", string(x, "name"),
                                "promotionTypes", List.of(string(x, "type")), "promotionType", string(x, "type"), "reduceMoney", string(x, "cut"))).toList()));
                childObject(carts, "cartStore_" + sid).addProperty("couponCount", String.valueOf(arrayAt(objectAt(carts, "cartStore_" + sid), "couponList").size()));
                carts.add("cart_" + sid, new JsonArray());
            }
            BigDecimal unit = decimal(price(k));
            if (!"1".equals(string(c, "ck"))) childObject(carts, "cartStore_" + sid).addProperty("checked", "0");
            arrayAt(carts, "cart_" + sid).add(object("productId", string(p, "uuid"), "attrIds", string(k, "no"), "productName", string(p, "name"), "productImgUrl", productImage(p), "basePrice", money(unit),
                    "marketPrice", string(k, "mp"), "buyNum", string(c, "n"), "totalPrice", money(unit.multiply(decimal(string(c, "n")))), "stock", string(k, "st"), "attrValues", specs(k), "checked", string(c, "ck"),
                    "productType", productType(p), "storeUuid", sid));
        }
        Set<JsonObject> in = mine("cart", u).stream().map(c -> PRODUCTS_BY_ID.get(string(c, "sku"))).collect(Collectors.toSet());
        return object("carts", carts, "cartCount", cartCount(u), "cart_productWindow", stream("products").filter(p -> onSale(p) && !in.contains(p)).sorted(BEST_SELLING_FIRST).limit(4).map(Db::productWindow).toList());
    }

    static JsonObject cartLine(JsonObject u, String no) {
        return mine("cart", u).stream().filter(x -> string(x, "sku").equals(no)).findFirst().orElse(null);
    }

    static void addToCart(JsonObject u, String no, int n) {
        JsonObject k = sku(no), c = cartLine(u, no);
        check(onSale(PRODUCTS_BY_ID.get(no)), "商品已下架");
        check(!"04".equals(productType(PRODUCTS_BY_ID.get(no))) && !"03".equals(productType(PRODUCTS_BY_ID.get(no))), "该商品不支持加入购物车");
        check(toInt(string(c, "n")) + n <= toInt(string(k, "st")), "库存不足");
        if (c == null) insert("cart", c = object("user", string(u, "uuid"), "sku", no, "n", 0, "ck", "1"));
        c.addProperty("n", toInt(string(c, "n")) + n);
    }

    static JsonObject addCart(Req r) {
        JsonObject u = user(r);
        addToCart(u, string(skuOf(r.param("attrIds").isEmpty() ? r.param("productUuid") : r.param("attrIds")), "no"), r.intParam("buyNum", 1));
        return object("message", "加入购物车成功", "cartCount", cartCount(u));
    }

    static JsonObject addGroupProductTocart(Req r) {
        JsonObject u = user(r);
        for (String x : r.param("productUuidAndSkuNoIdArr").split("\\|")) {
            String[] ps = x.split("-", 2);
            if (!x.isEmpty()) addToCart(u, string(skuOf(ps.length > 1 && !ps[1].isEmpty() ? ps[1] : ps[0]), "no"), r.intParam("buyNum", 1));
        }
        return object("message", "加入购物车成功", "cartCount", cartCount(u));
    }

    static JsonObject changeCartNums(Req r) {
        JsonObject u = user(r), c = cartLine(u, r.param("attrId"));
        check(c != null, "购物车中没有该商品");
        JsonObject k = sku(string(c, "sku"));
        int n = Math.max(1, Math.min(toInt(r.param("productBuyNum")), toInt(string(k, "st"))));
        c.addProperty("n", n);
        return object("cart", object("buyNum", n, "totalPrice", money(decimal(price(k)).multiply(BigDecimal.valueOf(n)))), "cartCount", cartCount(u), "message", n < toInt(r.param("productBuyNum")) ? "库存不足" : "修改成功");
    }

    static JsonObject changeChoose(Req r) {
        String w = r.param("productIdAndSkuNo");
        for (JsonObject c : mine("cart", user(r))) {
            JsonObject p = PRODUCTS_BY_ID.get(string(c, "sku"));
            if (w.equals("allRecords") || w.equals("store_" + string(p, "store")) || w.equals("product_" + string(p, "store") + "_" + string(p, "uuid")))
                c.addProperty("ck", "1".equals(r.param("chooseState")) ? "1" : "0");
        }
        return object();
    }

    static JsonObject removeCart(Req r) {
        List<String> rm = Arrays.stream(r.param("productIdAndAttrId").split(";")).filter(t -> t.startsWith("remove_")).map(t -> t.substring(7)).toList();
        mine("cart", user(r)).stream().filter(c -> rm.contains(string(PRODUCTS_BY_ID.get(string(c, "sku")), "uuid") + "_" + string(c, "sku"))).forEach(c -> delete("cart", c));
        return object("message", "删除成功");
    }

    static JsonObject checkout(JsonObject u) {
        return childObject(childObject(data, "co"), string(u, "uuid"));
    }

    static JsonObject toOrderConfirm(Req r) {
        JsonObject u = user(r), c = checkout(u);
        if (!r.param("productAndAttrIds").isEmpty()) {
            JsonArray ls = new JsonArray();
            for (String t : r.param("productAndAttrIds").split(",")) {
                JsonObject l = cartLine(u, t.substring(t.lastIndexOf('_') + 1));
                check(l != null, "购物车中没有该商品");
                ls.add(object("sku", string(l, "sku"), "n", string(l, "n")));
            }
            if (!ls.equals(c.get("lines"))) childObject(data, "co").add(string(u, "uuid"), c = object("lines", ls));
        }
        check(arrayAt(c, "lines").size() > 0, "没有选中的商品");
        return with(confirm(u, objects(arrayAt(c, "lines")), c, ""), "0", "");
    }

    static JsonObject with(JsonObject res, String fast, String source) {
        res.addProperty("isFastBuy", fast);
        res.addProperty("source", source);
        return res;
    }

    static JsonObject fastLine(Req r, String n) {
        return object("sku", string(skuOf(r.param("skuNo").isEmpty() ? r.param("productUuid") : r.param("skuNo")), "no"), "n", r.intParam(n, 1));
    }

    static JsonObject selections(Req r, JsonObject l, String... k) {
        String no = string(l, "sku"), sid = string(PRODUCTS_BY_ID.get(no), "store"), cp = r.param(k[2]), pc = k.length > 4 ? r.param(k[4]) : "";
        if ("2".equals(string(couponType(byId("coupons", cp)), "ownerType"))) {
            pc = cp;
            cp = "";
        }
        return object("pp", object(no, r.param(k[0])), "sp", object(sid, r.param(k[1])), "sc", object(sid, cp), "off", object(sid, r.param(k[3])), "pc", pc);
    }

    static JsonObject fastbuy(Req r) {
        JsonObject u = user(r), l = fastLine(r, "number");
        return with(confirm(u, List.of(l), selections(r, l, "productPromotion", "promotionUuid", "couponId", "offlinecouponno"), r.param("chooseId")), "1", "fastbuy");
    }

    static JsonObject pointsLine(Req r, String n) {
        JsonObject l = fastLine(r, n), p = PRODUCTS_BY_ID.get(string(l, "sku"));
        String[] opt = rows(arrayAt(p, "jf")).stream().filter(a -> a[0].equals(r.param("integral")) && decimal(a[1]).compareTo(decimal(r.param("price"))) == 0).findFirst().orElseThrow(() -> fail("积分兑换方式不存在"));
        l.addProperty("pr", opt[1]);
        l.addProperty("jf", opt[0]);
        return l;
    }

    static JsonObject fastIntegralBuy(Req r) {
        JsonObject u = user(r);
        return with(confirm(u, List.of(pointsLine(r, "buyNum")), object(), ""), "1", "integral");
    }

    static JsonObject groupLine(Req r, String promo) {
        JsonObject g = requiredById("groupPromos", promo);
        check(live(g) && toInt(string(g, "stock")) > 0, "活动未开始或已结束");
        return object("sku", SKUS_BY_NO.containsKey(r.param("skuNo")) ? r.param("skuNo") : string(g, "sku"), "n", 1, "pr", string(g, "price"), "g", string(g, "uuid"));
    }

    static JsonObject startGroupon(Req r) {
        JsonObject u = user(r);
        return with(confirm(u, List.of(groupLine(r, r.param("promotionUuid"))), object(), ""), "1", "groupon");
    }

    static JsonObject getRefreshProduct(Req r) {
        JsonObject u = user(r), l = !r.param("productAndAttrIds").isEmpty() || r.param("productUuid").isEmpty() && r.param("skuNo").isEmpty() ? null : fastLine(r, "number");
        return with(l == null ? confirm(u, objects(arrayAt(checkout(u), "lines")), checkout(u), r.param("chooseId"))
                : confirm(u, List.of(l), selections(r, l, "productPromotion", "promotionUuid", "couponId", "offlinecouponno"), r.param("chooseId")), r.param("isFastBuy"), r.param("source"));
    }

    static JsonObject chooseProductPromotion(Req r) {
        childObject(checkout(user(r)), "pp").addProperty(r.param("attrId"), r.param("promotionId"));
        return object();
    }

    static JsonObject chooseStorePromotion(Req r) {
        childObject(checkout(user(r)), "sp").addProperty(r.param("storeId"), r.param("promotionId"));
        return object();
    }

    static JsonObject useStoreCoupon(Req r) {
        JsonObject c = checkout(user(r));
        childObject(c, "sc").addProperty(r.param("storeId"), r.param("couponId"));
        childObject(c, "off").addProperty(r.param("storeId"), r.param("offlinecouponno"));
        return object();
    }

    static JsonObject usePlateCoupon(Req r) {
        checkout(user(r)).addProperty("pc", r.param("couponId"));
        return object();
    }

    static JsonObject saveOrder(Req r) {
        JsonObject u = user(r), c = checkout(u);
        List<JsonObject> ls = objects(arrayAt(c, "lines"));
        if (ls.isEmpty()) ls = mine("cart", u).stream().filter(x -> "1".equals(string(x, "ck"))).map(x -> object("sku", string(x, "sku"), "n", string(x, "n"))).toList();
        check(!ls.isEmpty(), "没有选中的商品");
        Map<String, JsonObject> inf = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.param("cartManagerList")).getAsJsonArray()) inf.put(string(e.getAsJsonObject(), "storeUuid"), e.getAsJsonObject());
        } catch (RuntimeException e) {
            inf.clear();
        }
        JsonObject res = placeOrders(u, ls, c, r.param("chooseAreaId"), r, sid -> inf.getOrDefault(sid, r.map), null);
        for (JsonObject l : ls) delete("cart", cartLine(u, string(l, "sku")));
        childObject(data, "co").remove(string(u, "uuid"));
        return res;
    }

    static JsonObject saveOrderForFastBuy(Req r) {
        return fastSave(r, fastLine(r, "number"), null);
    }

    static JsonObject saveServerOrderForFastBuy(Req r) {
        check(!r.param("serverTime").isEmpty(), "请选择预约时间");
        return fastSave(r, fastLine(r, "number"), object("svc", "1", "state", "0", "serverTime", r.param("serverTime")));
    }

    static JsonObject fastSave(Req r, JsonObject l, JsonObject extra) {
        return placeOrders(user(r), List.of(l), selections(r, l, "productPromotion", "storePromotionUuid", "nowCouponId", "offlineCouponNo", "nowPlateCouponId"), r.param("chooseAreaId"), r, x -> r.map, extra);
    }

    static JsonObject saveIntegralOrderForFastBuy(Req r) {
        JsonObject u = user(r), l = pointsLine(r, "buyNum");
        int need = toInt(string(l, "jf")) * toInt(string(l, "n"));
        check(toInt(string(u, "jf")) >= need, "积分不足");
        JsonObject res = placeOrders(u, List.of(l), object("pc", r.param("nowPlateCouponId")), r.param("customerAddressUuid"), r, x -> object("storeNote", r.param("storeName")), object("jf", need));
        Account.award(u, "积分兑换", -need);
        insert("jfRecords", object("user", string(u, "uuid"), "p", string(PRODUCTS_BY_ID.get(string(l, "sku")), "uuid"), "BuyNum", string(l, "n"), "Integral", need, "IntegralPrice", money(decimal(string(l, "pr")).multiply(decimal(string(l, "n")))),
                "createOpeTime", now()));
        return res;
    }

    static JsonObject saveGrouponOrderForFastBuyNew(Req r) {
        JsonObject u = user(r), x = r.param("groupCode").isEmpty() ? null : stream("groups").filter(y -> string(y, "grouponNO").equals(r.param("groupCode"))).findFirst().orElseThrow(() -> fail("该团不存在")),
                l = groupLine(r, x == null ? r.param("groupPromotionUuid") : string(x, "promotionUuid")), g = byId("groupPromos", string(l, "g"));
        JsonPrimitive me = new JsonPrimitive(string(u, "uuid"));
        if (x != null) {
            check("1".equals(groupState(x)), "该团已满或已结束");
            check(!arrayAt(x, "members").contains(me), "您已参加过该团");
        }
        JsonObject res = fastSave(r, l, null);
        if (x == null) insert("groups", x = object("uuid", newId(), "grouponNO", "G" + seq, "promotionUuid", string(g, "uuid"), "tel", string(u, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                "members", new JsonArray(), "end", formatTime(Math.min(parseTime(string(g, "end")), System.currentTimeMillis() + 86400000L))));
        arrayAt(x, "members").add(me);
        g.addProperty("stock", toInt(string(g, "stock")) - 1);
        g.addProperty("sold", toInt(string(g, "sold")) + 1);
        res.addProperty("grouponNO", string(x, "grouponNO"));
        return res;
    }

    static List<JsonObject> payOrders(JsonObject u, String id) {
        List<JsonObject> l = mine("orders", u).stream().filter(o -> id.equals(string(o, "orderGroupUuid")) || id.equals(string(o, "uuid")) || id.equals(string(o, "orderId"))).toList();
        check(!l.isEmpty(), "订单不存在");
        check(l.stream().allMatch(o -> "1".equals(string(o, "state"))), "订单不是待付款状态");
        return l;
    }

    static String payTotal(List<JsonObject> l) {
        return money(l.stream().map(o -> decimal(string(o, "payMoney"))).reduce(ZERO, BigDecimal::add));
    }

    static JsonObject getAlipaySignOrderInfo(Req r) {
        String id = r.param("payOrderId"), t = payTotal(payOrders(user(r), id));
        return object("signOrderInfo", "out_trade_no=" + id + "&total_amount=" + t + "&subject=" + id, "orderGroupUuid", id, "payOrderId", id, "orderPrice", t);
    }

    static JsonObject getOpenWeixinSignOrderInfo(Req r) {
        JsonObject u = user(r);
        try {
            String t = payTotal(payOrders(u, r.param("payOrderId")));
            return object("orderPrice", t, "signOrderInfo", object("return_code", "SUCCESS", "return_msg", "OK", "appid", "standin", "partnerid", "standin", "prepayid", "wx" + newId(), "noncestr", newId(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin", "total_fee", t));
        } catch (Fail f) {
            return object("signOrderInfo", object("return_code", "FAIL", "return_msg", f.getMessage()));
        }
    }

    static JsonObject getHuiytWapOrderInfo(Req r) {
        String id = r.param("payOrderId"), t = payTotal(payOrders(user(r), id));
        return object("orderGroupUuid", id, "payOrderId", id, "orderPrice", t, "flag", "", "signOrderInfo", host + "/api/app/huiytPay?payOrderId=" + id);
    }

    static JsonObject virtualPay(Req r) {
        payOrders(user(r), r.param("payOrderId"));
        throw fail(UNPAID);
    }

    static JsonObject confirmPay(Req r) {
        JsonObject o = order(user(r), r.param("orderId"));
        check("4".equals(string(o, "orderType")) && "1".equals(string(o, "state")), "该订单不能确认付款");
        throw fail(UNPAID);
    }

    static JsonObject getOrderListByCustomerUuid(Req r) {
        return orders(r, "0", r.param("state"));
    }

    static JsonObject getServerOrderListByCustomerUuid(Req r) {
        return orders(r, "1", r.param("state").equals("10") ? "" : r.param("state"));
    }

    static JsonObject orders(Req r, String svc, String state) {
        return page(r, "orderList", mine("orders", user(r)).stream().filter(o -> svc.equals(string(o, "svc")) && !o.has("del") && (state.isEmpty() || state.equals(string(o, "state"))
                && !("0".equals(svc) && "7".equals(state) && !"1".equals(string(o, "commentState"))))).sorted(descending("t")).map(Db::orderListView).toList());
    }

    static JsonObject getOrderDetail(Req r) {
        return orderDetail(order(user(r), r.param("orderUuid")));
    }

    static JsonObject getServerOrderDetail(Req r) {
        return orderDetail(order(user(r), r.param("orderUuid")));
    }

    static JsonObject orderDetail(JsonObject o) {
        JsonObject st = store(string(o, "store")), dv = o.has("dlv") ? objectAt(o, "dlv").deepCopy() : null;
        if (dv != null) dv.addProperty("deliveryUuid", "dl" + string(o, "uuid"));
        JsonObject res = object("orderMain", orderMain(o), "orderAddress", objectAt(o, "addr"), "detailList", objects(arrayAt(o, "lines")).stream().map(Db::lineView).toList(),
                "discountList", decimal(string(o, "free")).signum() > 0 ? List.of(object("desc", "优惠￥" + string(o, "free"))) : List.of(), "companyInfo", object("customerService", string(st, "customerService"),
                        "storeUuid", string(st, "uuid"), "companyName", string(st, "storeName")), "deliveryOrder", dv, "coloseData", o.get("close"), "invoice", o.get("invoice"));
        if ("1".equals(string(o, "state"))) {
            long left = Math.max(0, parseTime(string(o, "t")) + 86400000L - System.currentTimeMillis()) / 1000;
            res.add("time", object("day", left / 86400, "hour", left % 86400 / 3600, "minute", left % 3600 / 60, "second", left % 60, "remindSeconds", left));
        }
        return res;
    }

    static JsonObject getOrderCancelReason(Req r) {
        user(r);
        return object("cancelReasons", string(objectAt(data, "content"), "cancelReasons"));
    }

    static JsonObject cancelOrder(Req r) {
        JsonObject u = user(r), o = order(u, r.param("orderUuid"));
        boolean sv = "1".equals(string(o, "svc"));
        check("1".equals(string(o, "state")) || sv && "0".equals(string(o, "state")), "当前订单状态不能取消");
        o.addProperty("state", sv ? "6" : "0");
        o.add("close", object("cancelManName", string(u, "nickName"), "cancelReason", r.param("cancelReason"), "createOpeTime", now()));
        for (JsonObject l : objects(arrayAt(o, "lines"))) {
            JsonObject k = sku(string(l, "sku")), p = PRODUCTS_BY_ID.get(string(l, "sku"));
            k.addProperty("st", toInt(string(k, "st")) + toInt(string(l, "n")));
            p.addProperty("sales", Math.max(0, toInt(string(p, "sales")) - toInt(string(l, "n"))));
        }
        for (JsonObject c : mine("coupons", u))
            if (string(c, "useOrder").equals(string(o, "uuid"))) {
                c.addProperty("state", "1");
                c.remove("useOrder");
            }
        if (toInt(string(o, "jf")) > 0) Account.award(u, "取消订单退还", toInt(string(o, "jf")));
        return object("message", "订单已取消");
    }

    static JsonObject deleteOrder(Req r) {
        JsonObject o = order(user(r), r.param("orderUuid"));
        check(List.of("0", "7").contains(string(o, "state")) || "1".equals(string(o, "svc")) && List.of("5", "6").contains(string(o, "state")), "当前订单状态不能删除");
        o.addProperty("del", "1");
        return object("message", "删除成功");
    }

    static JsonObject orderConfirmReceive(Req r) {
        JsonObject u = user(r), o = order(u, r.param("orderId"));
        check("6".equals(string(o, "state")), "订单不是待收货状态");
        o.addProperty("state", "7");
        o.addProperty("commentState", "1");
        Account.award(u, "购物赠送", toInt(string(o, "payMoney")));
        return object("message", "已确认收货");
    }

    static JsonObject serverOrderConfirmFinish(Req r) {
        JsonObject o = order(user(r), r.param("orderId"));
        check("1".equals(string(o, "svc")) && "8".equals(string(o, "state")), "订单不是待确认状态");
        o.addProperty("state", "5");
        o.addProperty("commentState", "1");
        return object("message", "服务已确认完成");
    }

    static JsonObject viewLogistics(Req r) {
        JsonObject o = order(user(r), r.param("orderId"));
        check(o.has("dlv"), "暂无物流信息");
        return object("delivery", objectAt(o, "dlv"));
    }
}
