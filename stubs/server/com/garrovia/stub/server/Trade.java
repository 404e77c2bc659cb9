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
        JsonObject u = u(r), carts = new JsonObject();
        for (JsonObject c : mine("cart", u)) {
            JsonObject k = sku(s(c, "sku")), p = P.get(s(c, "sku"));
            String sid = s(p, "store");
            if (!carts.has("cart_" + sid)) {
                carts.add("cartStore_" + sid, o("storeUuid", sid, "storeName", s(store(sid), "storeName"), "checked", "1", "suppotCod", "0", "showToBlance", "1", "existedInDB", "1",
                        "couponList", st("couponTypes").filter(t -> sid.equals(s(t, "store")) && !t.has("offline") && now().compareTo(s(t, "endTime")) < 0).map(t -> ctView(t, u)).toList(),
                        "promotions", st("promos").filter(x -> "s".equals(s(x, "kind")) && sid.equals(s(x, "store"))).map(x -> o("promotionUuid", s(x, "uuid"), "promotionName", s(x, "name"),
                                "promotionTypes", List.of(s(x, "type")), "promotionType", s(x, "type"), "reduceMoney", s(x, "cut"))).toList()));
                sub(carts, "cartStore_" + sid).addProperty("couponCount", String.valueOf(ar(ob(carts, "cartStore_" + sid), "couponList").size()));
                carts.add("cart_" + sid, new JsonArray());
            }
            BigDecimal unit = d(price(k));
            if (!"1".equals(s(c, "ck"))) sub(carts, "cartStore_" + sid).addProperty("checked", "0");
            ar(carts, "cart_" + sid).add(o("productId", s(p, "uuid"), "attrIds", s(k, "no"), "productName", s(p, "name"), "productImgUrl", pimg(p), "basePrice", m(unit),
                    "marketPrice", s(k, "mp"), "buyNum", s(c, "n"), "totalPrice", m(unit.multiply(d(s(c, "n")))), "stock", s(k, "st"), "attrValues", specs(k), "checked", s(c, "ck"),
                    "productType", ty(p), "storeUuid", sid));
        }
        Set<JsonObject> in = mine("cart", u).stream().map(c -> P.get(s(c, "sku"))).collect(Collectors.toSet());
        return o("carts", carts, "cartCount", cartCount(u), "cart_productWindow", st("products").filter(p -> onSale(p) && !in.contains(p)).sorted(SALES).limit(4).map(Db::win).toList());
    }

    static JsonObject cline(JsonObject u, String no) {
        return mine("cart", u).stream().filter(x -> s(x, "sku").equals(no)).findFirst().orElse(null);
    }

    static void put(JsonObject u, String no, int n) {
        JsonObject k = sku(no), c = cline(u, no);
        ck(onSale(P.get(no)), "商品已下架");
        ck(!"04".equals(ty(P.get(no))) && !"03".equals(ty(P.get(no))), "该商品不支持加入购物车");
        ck(num(s(c, "n")) + n <= num(s(k, "st")), "库存不足");
        if (c == null) add("cart", c = o("user", s(u, "uuid"), "sku", no, "n", 0, "ck", "1"));
        c.addProperty("n", num(s(c, "n")) + n);
    }

    static JsonObject addCart(Req r) {
        JsonObject u = u(r);
        put(u, s(kOf(r.p("attrIds").isEmpty() ? r.p("productUuid") : r.p("attrIds")), "no"), r.i("buyNum", 1));
        return o("message", "加入购物车成功", "cartCount", cartCount(u));
    }

    static JsonObject addGroupProductTocart(Req r) {
        JsonObject u = u(r);
        for (String x : r.p("productUuidAndSkuNoIdArr").split("\\|")) {
            String[] ps = x.split("-", 2);
            if (!x.isEmpty()) put(u, s(kOf(ps.length > 1 && !ps[1].isEmpty() ? ps[1] : ps[0]), "no"), r.i("buyNum", 1));
        }
        return o("message", "加入购物车成功", "cartCount", cartCount(u));
    }

    static JsonObject changeCartNums(Req r) {
        JsonObject u = u(r), c = cline(u, r.p("attrId"));
        ck(c != null, "购物车中没有该商品");
        JsonObject k = sku(s(c, "sku"));
        int n = Math.max(1, Math.min(num(r.p("productBuyNum")), num(s(k, "st"))));
        c.addProperty("n", n);
        return o("cart", o("buyNum", n, "totalPrice", m(d(price(k)).multiply(BigDecimal.valueOf(n)))), "cartCount", cartCount(u), "message", n < num(r.p("productBuyNum")) ? "库存不足" : "修改成功");
    }

    static JsonObject changeChoose(Req r) {
        String w = r.p("productIdAndSkuNo");
        for (JsonObject c : mine("cart", u(r))) {
            JsonObject p = P.get(s(c, "sku"));
            if (w.equals("allRecords") || w.equals("store_" + s(p, "store")) || w.equals("product_" + s(p, "store") + "_" + s(p, "uuid")))
                c.addProperty("ck", "1".equals(r.p("chooseState")) ? "1" : "0");
        }
        return o();
    }

    static JsonObject removeCart(Req r) {
        List<String> rm = Arrays.stream(r.p("productIdAndAttrId").split(";")).filter(t -> t.startsWith("remove_")).map(t -> t.substring(7)).toList();
        mine("cart", u(r)).stream().filter(c -> rm.contains(s(P.get(s(c, "sku")), "uuid") + "_" + s(c, "sku"))).forEach(c -> del("cart", c));
        return o("message", "删除成功");
    }

    static JsonObject co(JsonObject u) {
        return sub(sub(db, "co"), s(u, "uuid"));
    }

    static JsonObject toOrderConfirm(Req r) {
        JsonObject u = u(r), c = co(u);
        if (!r.p("productAndAttrIds").isEmpty()) {
            JsonArray ls = new JsonArray();
            for (String t : r.p("productAndAttrIds").split(",")) {
                JsonObject l = cline(u, t.substring(t.lastIndexOf('_') + 1));
                ck(l != null, "购物车中没有该商品");
                ls.add(o("sku", s(l, "sku"), "n", s(l, "n")));
            }
            if (!ls.equals(c.get("lines"))) sub(db, "co").add(s(u, "uuid"), c = o("lines", ls));
        }
        ck(ar(c, "lines").size() > 0, "没有选中的商品");
        return with(confirm(u, objs(ar(c, "lines")), c, ""), "0", "");
    }

    static JsonObject with(JsonObject res, String fast, String source) {
        res.addProperty("isFastBuy", fast);
        res.addProperty("source", source);
        return res;
    }

    static JsonObject fastLine(Req r, String n) {
        return o("sku", s(kOf(r.p("skuNo").isEmpty() ? r.p("productUuid") : r.p("skuNo")), "no"), "n", r.i(n, 1));
    }

    static JsonObject sel(Req r, JsonObject l, String... k) {
        String no = s(l, "sku"), sid = s(P.get(no), "store"), cp = r.p(k[2]), pc = k.length > 4 ? r.p(k[4]) : "";
        if ("2".equals(s(ctype(get("coupons", cp)), "ownerType"))) {
            pc = cp;
            cp = "";
        }
        return o("pp", o(no, r.p(k[0])), "sp", o(sid, r.p(k[1])), "sc", o(sid, cp), "off", o(sid, r.p(k[3])), "pc", pc);
    }

    static JsonObject fastbuy(Req r) {
        JsonObject u = u(r), l = fastLine(r, "number");
        return with(confirm(u, List.of(l), sel(r, l, "productPromotion", "promotionUuid", "couponId", "offlinecouponno"), r.p("chooseId")), "1", "fastbuy");
    }

    static JsonObject jfLine(Req r, String n) {
        JsonObject l = fastLine(r, n), p = P.get(s(l, "sku"));
        String[] opt = rows(ar(p, "jf")).stream().filter(a -> a[0].equals(r.p("integral")) && d(a[1]).compareTo(d(r.p("price"))) == 0).findFirst().orElseThrow(() -> no("积分兑换方式不存在"));
        l.addProperty("pr", opt[1]);
        l.addProperty("jf", opt[0]);
        return l;
    }

    static JsonObject fastIntegralBuy(Req r) {
        JsonObject u = u(r);
        return with(confirm(u, List.of(jfLine(r, "buyNum")), o(), ""), "1", "integral");
    }

    static JsonObject gLine(Req r, String promo) {
        JsonObject g = need("groupPromos", promo);
        ck(live(g) && num(s(g, "stock")) > 0, "活动未开始或已结束");
        return o("sku", SK.containsKey(r.p("skuNo")) ? r.p("skuNo") : s(g, "sku"), "n", 1, "pr", s(g, "price"), "g", s(g, "uuid"));
    }

    static JsonObject startGroupon(Req r) {
        JsonObject u = u(r);
        return with(confirm(u, List.of(gLine(r, r.p("promotionUuid"))), o(), ""), "1", "groupon");
    }

    static JsonObject getRefreshProduct(Req r) {
        JsonObject u = u(r), l = !r.p("productAndAttrIds").isEmpty() || r.p("productUuid").isEmpty() && r.p("skuNo").isEmpty() ? null : fastLine(r, "number");
        return with(l == null ? confirm(u, objs(ar(co(u), "lines")), co(u), r.p("chooseId"))
                : confirm(u, List.of(l), sel(r, l, "productPromotion", "promotionUuid", "couponId", "offlinecouponno"), r.p("chooseId")), r.p("isFastBuy"), r.p("source"));
    }

    static JsonObject chooseProductPromotion(Req r) {
        sub(co(u(r)), "pp").addProperty(r.p("attrId"), r.p("promotionId"));
        return o();
    }

    static JsonObject chooseStorePromotion(Req r) {
        sub(co(u(r)), "sp").addProperty(r.p("storeId"), r.p("promotionId"));
        return o();
    }

    static JsonObject useStoreCoupon(Req r) {
        JsonObject c = co(u(r));
        sub(c, "sc").addProperty(r.p("storeId"), r.p("couponId"));
        sub(c, "off").addProperty(r.p("storeId"), r.p("offlinecouponno"));
        return o();
    }

    static JsonObject usePlateCoupon(Req r) {
        co(u(r)).addProperty("pc", r.p("couponId"));
        return o();
    }

    static JsonObject saveOrder(Req r) {
        JsonObject u = u(r), c = co(u);
        List<JsonObject> ls = objs(ar(c, "lines"));
        if (ls.isEmpty()) ls = mine("cart", u).stream().filter(x -> "1".equals(s(x, "ck"))).map(x -> o("sku", s(x, "sku"), "n", s(x, "n"))).toList();
        ck(!ls.isEmpty(), "没有选中的商品");
        Map<String, JsonObject> inf = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.p("cartManagerList")).getAsJsonArray()) inf.put(s(e.getAsJsonObject(), "storeUuid"), e.getAsJsonObject());
        } catch (RuntimeException e) {
            inf.clear();
        }
        JsonObject res = place(u, ls, c, r.p("chooseAreaId"), r, sid -> inf.getOrDefault(sid, r.m), null);
        for (JsonObject l : ls) del("cart", cline(u, s(l, "sku")));
        sub(db, "co").remove(s(u, "uuid"));
        return res;
    }

    static JsonObject saveOrderForFastBuy(Req r) {
        return fastSave(r, fastLine(r, "number"), null);
    }

    static JsonObject saveServerOrderForFastBuy(Req r) {
        ck(!r.p("serverTime").isEmpty(), "请选择预约时间");
        return fastSave(r, fastLine(r, "number"), o("svc", "1", "state", "0", "serverTime", r.p("serverTime")));
    }

    static JsonObject fastSave(Req r, JsonObject l, JsonObject extra) {
        return place(u(r), List.of(l), sel(r, l, "productPromotion", "storePromotionUuid", "nowCouponId", "offlineCouponNo", "nowPlateCouponId"), r.p("chooseAreaId"), r, x -> r.m, extra);
    }

    static JsonObject saveIntegralOrderForFastBuy(Req r) {
        JsonObject u = u(r), l = jfLine(r, "buyNum");
        int need = num(s(l, "jf")) * num(s(l, "n"));
        ck(num(s(u, "jf")) >= need, "积分不足");
        JsonObject res = place(u, List.of(l), o("pc", r.p("nowPlateCouponId")), r.p("customerAddressUuid"), r, x -> o("storeNote", r.p("storeName")), o("jf", need));
        Account.award(u, "积分兑换", -need);
        add("jfRecords", o("user", s(u, "uuid"), "p", s(P.get(s(l, "sku")), "uuid"), "BuyNum", s(l, "n"), "Integral", need, "IntegralPrice", m(d(s(l, "pr")).multiply(d(s(l, "n")))),
                "createOpeTime", now()));
        return res;
    }

    static JsonObject saveGrouponOrderForFastBuyNew(Req r) {
        JsonObject u = u(r), x = r.p("groupCode").isEmpty() ? null : st("groups").filter(y -> s(y, "grouponNO").equals(r.p("groupCode"))).findFirst().orElseThrow(() -> no("该团不存在")),
                l = gLine(r, x == null ? r.p("groupPromotionUuid") : s(x, "promotionUuid")), g = get("groupPromos", s(l, "g"));
        JsonPrimitive me = new JsonPrimitive(s(u, "uuid"));
        if (x != null) {
            ck("1".equals(gtype(x)), "该团已满或已结束");
            ck(!ar(x, "members").contains(me), "您已参加过该团");
        }
        JsonObject res = fastSave(r, l, null);
        if (x == null) add("groups", x = o("uuid", id(), "grouponNO", "G" + seq, "promotionUuid", s(g, "uuid"), "tel", s(u, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                "members", new JsonArray(), "end", fmt(Math.min(time(s(g, "end")), System.currentTimeMillis() + 86400000L))));
        ar(x, "members").add(me);
        g.addProperty("stock", num(s(g, "stock")) - 1);
        g.addProperty("sold", num(s(g, "sold")) + 1);
        res.addProperty("grouponNO", s(x, "grouponNO"));
        return res;
    }

    static List<JsonObject> payOrders(JsonObject u, String id) {
        List<JsonObject> l = mine("orders", u).stream().filter(o -> id.equals(s(o, "orderGroupUuid")) || id.equals(s(o, "uuid")) || id.equals(s(o, "orderId"))).toList();
        ck(!l.isEmpty(), "订单不存在");
        ck(l.stream().allMatch(o -> "1".equals(s(o, "state"))), "订单不是待付款状态");
        return l;
    }

    static String sum(List<JsonObject> l) {
        return m(l.stream().map(o -> d(s(o, "payMoney"))).reduce(ZERO, BigDecimal::add));
    }

    static JsonObject getAlipaySignOrderInfo(Req r) {
        String id = r.p("payOrderId"), t = sum(payOrders(u(r), id));
        return o("signOrderInfo", "out_trade_no=" + id + "&total_amount=" + t + "&subject=" + id, "orderGroupUuid", id, "payOrderId", id, "orderPrice", t);
    }

    static JsonObject getOpenWeixinSignOrderInfo(Req r) {
        JsonObject u = u(r);
        try {
            String t = sum(payOrders(u, r.p("payOrderId")));
            return o("orderPrice", t, "signOrderInfo", o("return_code", "SUCCESS", "return_msg", "OK", "appid", "standin", "partnerid", "standin", "prepayid", "wx" + id(), "noncestr", id(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "standin", "total_fee", t));
        } catch (Fail f) {
            return o("signOrderInfo", o("return_code", "FAIL", "return_msg", f.getMessage()));
        }
    }

    static JsonObject getHuiytWapOrderInfo(Req r) {
        String id = r.p("payOrderId"), t = sum(payOrders(u(r), id));
        return o("orderGroupUuid", id, "payOrderId", id, "orderPrice", t, "flag", "", "signOrderInfo", host + "/api/app/huiytPay?payOrderId=" + id);
    }

    static JsonObject virtualPay(Req r) {
        payOrders(u(r), r.p("payOrderId"));
        throw no(UNPAID);
    }

    static JsonObject confirmPay(Req r) {
        JsonObject o = order(u(r), r.p("orderId"));
        ck("4".equals(s(o, "orderType")) && "1".equals(s(o, "state")), "该订单不能确认付款");
        throw no(UNPAID);
    }

    static JsonObject getOrderListByCustomerUuid(Req r) {
        return orders(r, "0", r.p("state"));
    }

    static JsonObject getServerOrderListByCustomerUuid(Req r) {
        return orders(r, "1", r.p("state").equals("10") ? "" : r.p("state"));
    }

    static JsonObject orders(Req r, String svc, String state) {
        return page(r, "orderList", mine("orders", u(r)).stream().filter(o -> svc.equals(s(o, "svc")) && !o.has("del") && (state.isEmpty() || state.equals(s(o, "state"))
                && !("0".equals(svc) && "7".equals(state) && !"1".equals(s(o, "commentState"))))).sorted(desc("t")).map(Db::listView).toList());
    }

    static JsonObject getOrderDetail(Req r) {
        return detail(order(u(r), r.p("orderUuid")));
    }

    static JsonObject getServerOrderDetail(Req r) {
        return detail(order(u(r), r.p("orderUuid")));
    }

    static JsonObject detail(JsonObject o) {
        JsonObject st = store(s(o, "store")), dv = o.has("dlv") ? ob(o, "dlv").deepCopy() : null;
        if (dv != null) dv.addProperty("deliveryUuid", "dl" + s(o, "uuid"));
        JsonObject res = o("orderMain", main(o), "orderAddress", ob(o, "addr"), "detailList", objs(ar(o, "lines")).stream().map(Db::line).toList(),
                "discountList", d(s(o, "free")).signum() > 0 ? List.of(o("desc", "优惠￥" + s(o, "free"))) : List.of(), "companyInfo", o("customerService", s(st, "customerService"),
                        "storeUuid", s(st, "uuid"), "companyName", s(st, "storeName")), "deliveryOrder", dv, "coloseData", o.get("close"), "invoice", o.get("invoice"));
        if ("1".equals(s(o, "state"))) {
            long left = Math.max(0, time(s(o, "t")) + 86400000L - System.currentTimeMillis()) / 1000;
            res.add("time", o("day", left / 86400, "hour", left % 86400 / 3600, "minute", left % 3600 / 60, "second", left % 60, "remindSeconds", left));
        }
        return res;
    }

    static JsonObject getOrderCancelReason(Req r) {
        u(r);
        return o("cancelReasons", s(ob(db, "content"), "cancelReasons"));
    }

    static JsonObject cancelOrder(Req r) {
        JsonObject u = u(r), o = order(u, r.p("orderUuid"));
        boolean sv = "1".equals(s(o, "svc"));
        ck("1".equals(s(o, "state")) || sv && "0".equals(s(o, "state")), "当前订单状态不能取消");
        o.addProperty("state", sv ? "6" : "0");
        o.add("close", o("cancelManName", s(u, "nickName"), "cancelReason", r.p("cancelReason"), "createOpeTime", now()));
        for (JsonObject l : objs(ar(o, "lines"))) {
            JsonObject k = sku(s(l, "sku")), p = P.get(s(l, "sku"));
            k.addProperty("st", num(s(k, "st")) + num(s(l, "n")));
            p.addProperty("sales", Math.max(0, num(s(p, "sales")) - num(s(l, "n"))));
        }
        for (JsonObject c : mine("coupons", u))
            if (s(c, "useOrder").equals(s(o, "uuid"))) {
                c.addProperty("state", "1");
                c.remove("useOrder");
            }
        if (num(s(o, "jf")) > 0) Account.award(u, "取消订单退还", num(s(o, "jf")));
        return o("message", "订单已取消");
    }

    static JsonObject deleteOrder(Req r) {
        JsonObject o = order(u(r), r.p("orderUuid"));
        ck(List.of("0", "7").contains(s(o, "state")) || "1".equals(s(o, "svc")) && List.of("5", "6").contains(s(o, "state")), "当前订单状态不能删除");
        o.addProperty("del", "1");
        return o("message", "删除成功");
    }

    static JsonObject orderConfirmReceive(Req r) {
        JsonObject u = u(r), o = order(u, r.p("orderId"));
        ck("6".equals(s(o, "state")), "订单不是待收货状态");
        o.addProperty("state", "7");
        o.addProperty("commentState", "1");
        Account.award(u, "购物赠送", num(s(o, "payMoney")));
        return o("message", "已确认收货");
    }

    static JsonObject serverOrderConfirmFinish(Req r) {
        JsonObject o = order(u(r), r.p("orderId"));
        ck("1".equals(s(o, "svc")) && "8".equals(s(o, "state")), "订单不是待确认状态");
        o.addProperty("state", "5");
        o.addProperty("commentState", "1");
        return o("message", "服务已确认完成");
    }

    static JsonObject viewLogistics(Req r) {
        JsonObject o = order(u(r), r.p("orderId"));
        ck(o.has("dlv"), "暂无物流信息");
        return o("delivery", ob(o, "dlv"));
    }
}
