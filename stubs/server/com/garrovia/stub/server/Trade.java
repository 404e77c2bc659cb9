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
        JsonObject user = user(r), carts = new JsonObject();
        for (JsonObject line : mine("cart", user)) {
            JsonObject sku = sku(string(line, "sku")), product = PRODUCTS_BY_ID.get(string(line, "sku"));
            String storeId = string(product, "store");
            if (!carts.has("cart_" + storeId)) {
                carts.add("cartStore_" + storeId, cartStore(storeId, user));
                carts.add("cart_" + storeId, new JsonArray());
            }
            BigDecimal unit = decimal(price(sku));
            if (!"1".equals(string(line, "ck"))) childObject(carts, "cartStore_" + storeId).addProperty("checked", "0");
            arrayAt(carts, "cart_" + storeId).add(object("productId", string(product, "uuid"),
                    "attrIds", string(sku, "no"), "productName", string(product, "name"),
                    "productImgUrl", productImage(product), "basePrice", money(unit), "marketPrice", string(sku, "mp"),
                    "buyNum", string(line, "n"), "totalPrice", money(unit.multiply(decimal(string(line, "n")))),
                    "stock", string(sku, "st"), "attrValues", specs(sku), "checked", string(line, "ck"),
                    "productType", productType(product), "storeUuid", storeId));
        }
        Set<JsonObject> inCart = mine("cart", user).stream().map(line -> PRODUCTS_BY_ID.get(string(line, "sku")))
                .collect(Collectors.toSet());
        return object("carts", carts, "cartCount", cartCount(user), "cart_productWindow", stream("products")
                .filter(p -> onSale(p) && !inCart.contains(p)).sorted(BEST_SELLING_FIRST).limit(4)
                .map(Db::productWindow).toList());
    }

    /** A store's head in the cart, with the coupons it hands out and its store-wide promotions. */
    static JsonObject cartStore(String storeId, JsonObject user) {
        List<JsonObject> coupons = stream("couponTypes").filter(type -> storeId.equals(string(type, "store"))
                && !type.has("offline") && now().compareTo(string(type, "endTime")) < 0)
                .map(type -> couponTypeView(type, user)).toList();
        List<JsonObject> promotions = stream("promos")
                .filter(promo -> "s".equals(string(promo, "kind")) && storeId.equals(string(promo, "store")))
                .map(promo -> object("promotionUuid", string(promo, "uuid"), "promotionName", string(promo, "name"),
                        "promotionTypes", List.of(string(promo, "type")), "promotionType", string(promo, "type"),
                        "reduceMoney", string(promo, "cut"))).toList();
        JsonObject cartStore = object("storeUuid", storeId, "storeName", string(store(storeId), "storeName"),
                "checked", "1", "suppotCod", "0", "showToBlance", "1", "existedInDB", "1",
                "couponList", coupons, "promotions", promotions);
        cartStore.addProperty("couponCount", String.valueOf(coupons.size()));
        return cartStore;
    }

    static JsonObject cartLine(JsonObject user, String skuNo) {
        return mine("cart", user).stream().filter(line -> string(line, "sku").equals(skuNo)).findFirst().orElse(null);
    }

    static void addToCart(JsonObject user, String skuNo, int quantity) {
        JsonObject sku = sku(skuNo), line = cartLine(user, skuNo), product = PRODUCTS_BY_ID.get(skuNo);
        check(onSale(product), "商品已下架");
        check(!"04".equals(productType(product)) && !"03".equals(productType(product)),
                "该商品不支持加入购物车");
        check(toInt(string(line, "n")) + quantity <= toInt(string(sku, "st")), "库存不足");
        if (line == null) insert("cart", line = object("user", string(user, "uuid"), "sku", skuNo, "n", 0, "ck", "1"));
        line.addProperty("n", toInt(string(line, "n")) + quantity);
    }

    static JsonObject addCart(Req r) {
        JsonObject user = user(r);
        String id = r.param("attrIds").isEmpty() ? r.param("productUuid") : r.param("attrIds");
        addToCart(user, string(skuOf(id), "no"), r.intParam("buyNum", 1));
        return object("message", "加入购物车成功", "cartCount", cartCount(user));
    }

    static JsonObject addGroupProductTocart(Req r) {
        JsonObject user = user(r);
        for (String item : r.param("productUuidAndSkuNoIdArr").split("\\|")) {
            String[] productAndSku = item.split("-", 2);
            String id = productAndSku.length > 1 && !productAndSku[1].isEmpty() ? productAndSku[1] : productAndSku[0];
            if (!item.isEmpty()) addToCart(user, string(skuOf(id), "no"), r.intParam("buyNum", 1));
        }
        return object("message", "加入购物车成功", "cartCount", cartCount(user));
    }

    static JsonObject changeCartNums(Req r) {
        JsonObject user = user(r), line = cartLine(user, r.param("attrId"));
        check(line != null, "购物车中没有该商品");
        JsonObject sku = sku(string(line, "sku"));
        int wanted = toInt(r.param("productBuyNum"));
        int quantity = Math.max(1, Math.min(wanted, toInt(string(sku, "st"))));
        line.addProperty("n", quantity);
        JsonObject cart = object("buyNum", quantity,
                "totalPrice", money(decimal(price(sku)).multiply(BigDecimal.valueOf(quantity))));
        return object("cart", cart, "cartCount", cartCount(user),
                "message", quantity < wanted ? "库存不足" : "修改成功");
    }

    static JsonObject changeChoose(Req r) {
        String which = r.param("productIdAndSkuNo");
        for (JsonObject line : mine("cart", user(r))) {
            JsonObject product = PRODUCTS_BY_ID.get(string(line, "sku"));
            String store = string(product, "store");
            if (which.equals("allRecords") || which.equals("store_" + store)
                    || which.equals("product_" + store + "_" + string(product, "uuid"))) {
                line.addProperty("ck", "1".equals(r.param("chooseState")) ? "1" : "0");
            }
        }
        return object();
    }

    static JsonObject removeCart(Req r) {
        List<String> removed = Arrays.stream(r.param("productIdAndAttrId").split(";"))
                .filter(item -> item.startsWith("remove_")).map(item -> item.substring(7)).toList();
        mine("cart", user(r)).stream().filter(line -> removed.contains(
                string(PRODUCTS_BY_ID.get(string(line, "sku")), "uuid") + "_" + string(line, "sku")))
                .forEach(line -> delete("cart", line));
        return object("message", "删除成功");
    }

    /** The user's checkout from the cart: its lines and the promotions and coupons chosen on it. */
    static JsonObject checkout(JsonObject user) {
        return childObject(childObject(data, "co"), string(user, "uuid"));
    }

    static JsonObject toOrderConfirm(Req r) {
        JsonObject user = user(r), checkout = checkout(user);
        if (!r.param("productAndAttrIds").isEmpty()) {
            JsonArray lines = new JsonArray();
            for (String item : r.param("productAndAttrIds").split(",")) {
                JsonObject line = cartLine(user, item.substring(item.lastIndexOf('_') + 1));
                check(line != null, "购物车中没有该商品");
                lines.add(object("sku", string(line, "sku"), "n", string(line, "n")));
            }
            if (!lines.equals(checkout.get("lines"))) {
                childObject(data, "co").add(string(user, "uuid"), checkout = object("lines", lines));
            }
        }
        check(arrayAt(checkout, "lines").size() > 0, "没有选中的商品");
        return withSource(confirm(user, objects(arrayAt(checkout, "lines")), checkout, ""), "0", "");
    }

    static JsonObject withSource(JsonObject res, String fastBuy, String source) {
        res.addProperty("isFastBuy", fastBuy);
        res.addProperty("source", source);
        return res;
    }

    /** The one line a buy-now request asks for; its quantity is the parameter of that name. */
    static JsonObject fastLine(Req r, String quantityParam) {
        String id = r.param("skuNo").isEmpty() ? r.param("productUuid") : r.param("skuNo");
        return object("sku", string(skuOf(id), "no"), "n", r.intParam(quantityParam, 1));
    }

    /**
     * The choices of a buy-now request, from the parameters of these names: product promotion, store promotion,
     * coupon, offline coupon number and, optionally, platform coupon (a platform coupon may also come as coupon).
     */
    static JsonObject selections(Req r, JsonObject line, String... params) {
        String skuNo = string(line, "sku"), storeId = string(PRODUCTS_BY_ID.get(skuNo), "store");
        String coupon = r.param(params[2]), platformCoupon = params.length > 4 ? r.param(params[4]) : "";
        if ("2".equals(string(couponType(byId("coupons", coupon)), "ownerType"))) {
            platformCoupon = coupon;
            coupon = "";
        }
        return object("pp", object(skuNo, r.param(params[0])), "sp", object(storeId, r.param(params[1])),
                "sc", object(storeId, coupon), "off", object(storeId, r.param(params[3])), "pc", platformCoupon);
    }

    static JsonObject fastbuy(Req r) {
        JsonObject user = user(r), line = fastLine(r, "number");
        JsonObject selections = selections(r, line, "productPromotion", "promotionUuid", "couponId", "offlinecouponno");
        return withSource(confirm(user, List.of(line), selections, r.param("chooseId")), "1", "fastbuy");
    }

    /** The line of a points exchange at the chosen option (points and price). */
    static JsonObject pointsLine(Req r, String quantityParam) {
        JsonObject line = fastLine(r, quantityParam), product = PRODUCTS_BY_ID.get(string(line, "sku"));
        String[] option = rows(arrayAt(product, "jf")).stream().filter(points -> points[0].equals(r.param("integral"))
                && decimal(points[1]).compareTo(decimal(r.param("price"))) == 0).findFirst()
                .orElseThrow(() -> fail("积分兑换方式不存在"));
        line.addProperty("pr", option[1]);
        line.addProperty("jf", option[0]);
        return line;
    }

    static JsonObject fastIntegralBuy(Req r) {
        JsonObject user = user(r);
        return withSource(confirm(user, List.of(pointsLine(r, "buyNum")), object(), ""), "1", "integral");
    }

    /** The line of a group buy of that promotion, at the group price. */
    static JsonObject groupLine(Req r, String promotionId) {
        JsonObject promotion = requiredById("groupPromos", promotionId);
        check(live(promotion) && toInt(string(promotion, "stock")) > 0, "活动未开始或已结束");
        String skuNo = SKUS_BY_NO.containsKey(r.param("skuNo")) ? r.param("skuNo") : string(promotion, "sku");
        return object("sku", skuNo, "n", 1, "pr", string(promotion, "price"), "g", string(promotion, "uuid"));
    }

    static JsonObject startGroupon(Req r) {
        JsonObject user = user(r);
        return withSource(confirm(user, List.of(groupLine(r, r.param("promotionUuid"))), object(), ""), "1", "groupon");
    }

    static JsonObject getRefreshProduct(Req r) {
        JsonObject user = user(r);
        boolean fromCart = !r.param("productAndAttrIds").isEmpty()
                || r.param("productUuid").isEmpty() && r.param("skuNo").isEmpty();
        JsonObject res;
        if (fromCart) {
            res = confirm(user, objects(arrayAt(checkout(user), "lines")), checkout(user), r.param("chooseId"));
        } else {
            JsonObject line = fastLine(r, "number");
            res = confirm(user, List.of(line),
                    selections(r, line, "productPromotion", "promotionUuid", "couponId", "offlinecouponno"),
                    r.param("chooseId"));
        }
        return withSource(res, r.param("isFastBuy"), r.param("source"));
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
        JsonObject checkout = checkout(user(r));
        childObject(checkout, "sc").addProperty(r.param("storeId"), r.param("couponId"));
        childObject(checkout, "off").addProperty(r.param("storeId"), r.param("offlinecouponno"));
        return object();
    }

    static JsonObject usePlateCoupon(Req r) {
        checkout(user(r)).addProperty("pc", r.param("couponId"));
        return object();
    }

    static JsonObject saveOrder(Req r) {
        JsonObject user = user(r), checkout = checkout(user);
        List<JsonObject> lines = objects(arrayAt(checkout, "lines"));
        if (lines.isEmpty()) {
            lines = mine("cart", user).stream().filter(line -> "1".equals(string(line, "ck")))
                    .map(line -> object("sku", string(line, "sku"), "n", string(line, "n"))).toList();
        }
        check(!lines.isEmpty(), "没有选中的商品");
        Map<String, JsonObject> storeInfo = new HashMap<>();
        try {
            for (JsonElement store : JsonParser.parseString(r.param("cartManagerList")).getAsJsonArray()) {
                storeInfo.put(string(store.getAsJsonObject(), "storeUuid"), store.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            storeInfo.clear();
        }
        JsonObject res = placeOrders(user, lines, checkout, r.param("chooseAreaId"), r,
                storeId -> storeInfo.getOrDefault(storeId, r.map), null);
        for (JsonObject line : lines) delete("cart", cartLine(user, string(line, "sku")));
        childObject(data, "co").remove(string(user, "uuid"));
        return res;
    }

    static JsonObject saveOrderForFastBuy(Req r) {
        return fastSave(r, fastLine(r, "number"), null);
    }

    static JsonObject saveServerOrderForFastBuy(Req r) {
        check(!r.param("serverTime").isEmpty(), "请选择预约时间");
        JsonObject service = object("svc", "1", "state", "0", "serverTime", r.param("serverTime"));
        return fastSave(r, fastLine(r, "number"), service);
    }

    static JsonObject fastSave(Req r, JsonObject line, JsonObject extra) {
        JsonObject selections = selections(r, line, "productPromotion", "storePromotionUuid", "nowCouponId",
                "offlineCouponNo", "nowPlateCouponId");
        return placeOrders(user(r), List.of(line), selections, r.param("chooseAreaId"), r, storeId -> r.map, extra);
    }

    static JsonObject saveIntegralOrderForFastBuy(Req r) {
        JsonObject user = user(r), line = pointsLine(r, "buyNum");
        int points = toInt(string(line, "jf")) * toInt(string(line, "n"));
        check(toInt(string(user, "jf")) >= points, "积分不足");
        JsonObject res = placeOrders(user, List.of(line), object("pc", r.param("nowPlateCouponId")),
                r.param("customerAddressUuid"), r, storeId -> object("storeNote", r.param("storeName")),
                object("jf", points));
        Account.award(user, "积分兑换", -points);
        BigDecimal price = decimal(string(line, "pr")).multiply(decimal(string(line, "n")));
        insert("jfRecords", object("user", string(user, "uuid"),
                "p", string(PRODUCTS_BY_ID.get(string(line, "sku")), "uuid"), "BuyNum", string(line, "n"),
                "Integral", points, "IntegralPrice", money(price), "createOpeTime", now()));
        return res;
    }

    /** Opens a new group, or joins the one of groupCode. */
    static JsonObject saveGrouponOrderForFastBuyNew(Req r) {
        JsonObject user = user(r), group = r.param("groupCode").isEmpty() ? null : stream("groups")
                .filter(g -> string(g, "grouponNO").equals(r.param("groupCode"))).findFirst()
                .orElseThrow(() -> fail("该团不存在"));
        JsonObject line = groupLine(r, group == null ? r.param("groupPromotionUuid") : string(group, "promotionUuid"));
        JsonObject promotion = byId("groupPromos", string(line, "g"));
        JsonPrimitive me = new JsonPrimitive(string(user, "uuid"));
        if (group != null) {
            check("1".equals(groupState(group)), "该团已满或已结束");
            check(!arrayAt(group, "members").contains(me), "您已参加过该团");
        }
        JsonObject res = fastSave(r, line, null);
        if (group == null) {
            long end = Math.min(parseTime(string(promotion, "end")), System.currentTimeMillis() + 86400000L);
            insert("groups", group = object("uuid", newId(), "grouponNO", "G" + seq,
                    "promotionUuid", string(promotion, "uuid"),
                    "tel", string(user, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                    "members", new JsonArray(), "end", formatTime(end)));
        }
        arrayAt(group, "members").add(me);
        promotion.addProperty("stock", toInt(string(promotion, "stock")) - 1);
        promotion.addProperty("sold", toInt(string(promotion, "sold")) + 1);
        res.addProperty("grouponNO", string(group, "grouponNO"));
        return res;
    }

    /** The user's unpaid orders a payment of that id (order group, order uuid or orderId) is for. */
    static List<JsonObject> payOrders(JsonObject user, String id) {
        List<JsonObject> orders = mine("orders", user).stream()
                .filter(order -> id.equals(string(order, "orderGroupUuid")) || id.equals(string(order, "uuid"))
                        || id.equals(string(order, "orderId"))).toList();
        check(!orders.isEmpty(), "订单不存在");
        check(orders.stream().allMatch(order -> "1".equals(string(order, "state"))), "订单不是待付款状态");
        return orders;
    }

    static String payTotal(List<JsonObject> orders) {
        return money(orders.stream().map(order -> decimal(string(order, "payMoney"))).reduce(ZERO, BigDecimal::add));
    }

    static JsonObject getAlipaySignOrderInfo(Req r) {
        String id = r.param("payOrderId"), total = payTotal(payOrders(user(r), id));
        // The signed order string Alipay's app payment expects carries the app id, method,
        // charset, timestamp, version, business content and an RSA signature; in this stub it is
        // only an unsigned query of order number, amount and subject, so the Alipay client SDK
        // would not take it as a real payment order.
        return object("signOrderInfo", "out_trade_no=" + id + "&total_amount=" + total + "&subject=" + id,
                "orderGroupUuid", id, "payOrderId", id, "orderPrice", total);
    }

    static JsonObject getOpenWeixinSignOrderInfo(Req r) {
        JsonObject user = user(r);
        try {
            String total = payTotal(payOrders(user, r.param("payOrderId")));
            // In a real WeChat Pay app payment, appid, partnerid and sign come from the merchant
            // account and its signing key, and the prepayid is issued by WeChat; in this stub,
            // appid, partnerid and sign are fixed strings and the prepayid is made up locally.
            return object("orderPrice", total, "signOrderInfo", object("return_code", "SUCCESS", "return_msg", "OK",
                    "appid", "standin", "partnerid", "standin", "prepayid", "wx" + newId(), "noncestr", newId(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", "standin", "total_fee", total));
        } catch (Fail f) {
            return object("signOrderInfo", object("return_code", "FAIL", "return_msg", f.getMessage()));
        }
    }

    static JsonObject getHuiytWapOrderInfo(Req r) {
        String id = r.param("payOrderId"), total = payTotal(payOrders(user(r), id));
        return object("orderGroupUuid", id, "payOrderId", id, "orderPrice", total, "flag", "",
                "signOrderInfo", host + "/api/app/huiytPay?payOrderId=" + id);
    }

    static JsonObject virtualPay(Req r) {
        payOrders(user(r), r.param("payOrderId"));
        throw fail(UNPAID);
    }

    static JsonObject confirmPay(Req r) {
        JsonObject order = order(user(r), r.param("orderId"));
        check("4".equals(string(order, "orderType")) && "1".equals(string(order, "state")),
                "该订单不能确认付款");
        throw fail(UNPAID);
    }

    static JsonObject getOrderListByCustomerUuid(Req r) {
        return orders(r, "0", r.param("state"));
    }

    static JsonObject getServerOrderListByCustomerUuid(Req r) {
        return orders(r, "1", r.param("state").equals("10") ? "" : r.param("state"));
    }

    /** The user's orders of the kind (svc "0" goods, "1" services) in the state; "7" of goods lists those to review. */
    static JsonObject orders(Req r, String svc, String state) {
        return page(r, "orderList", mine("orders", user(r)).stream().filter(order -> svc.equals(string(order, "svc"))
                && !order.has("del") && (state.isEmpty() || state.equals(string(order, "state"))
                && !("0".equals(svc) && "7".equals(state) && !"1".equals(string(order, "commentState")))))
                .sorted(descending("t")).map(Db::orderListView).toList());
    }

    static JsonObject getOrderDetail(Req r) {
        return orderDetail(order(user(r), r.param("orderUuid")));
    }

    static JsonObject getServerOrderDetail(Req r) {
        return orderDetail(order(user(r), r.param("orderUuid")));
    }

    static JsonObject orderDetail(JsonObject order) {
        JsonObject store = store(string(order, "store"));
        JsonObject delivery = order.has("dlv") ? objectAt(order, "dlv").deepCopy() : null;
        if (delivery != null) delivery.addProperty("deliveryUuid", "dl" + string(order, "uuid"));
        List<JsonObject> discounts = decimal(string(order, "free")).signum() > 0
                ? List.of(object("desc", "优惠￥" + string(order, "free"))) : List.of();
        JsonObject company = object("customerService", string(store, "customerService"),
                "storeUuid", string(store, "uuid"), "companyName", string(store, "storeName"));
        JsonObject res = object("orderMain", orderMain(order), "orderAddress", objectAt(order, "addr"),
                "detailList", objects(arrayAt(order, "lines")).stream().map(Db::lineView).toList(),
                "discountList", discounts, "companyInfo", company, "deliveryOrder", delivery,
                "coloseData", order.get("close"), "invoice", order.get("invoice"));
        if ("1".equals(string(order, "state"))) {
            long left = Math.max(0, parseTime(string(order, "t")) + 86400000L - System.currentTimeMillis()) / 1000;
            res.add("time", object("day", left / 86400, "hour", left % 86400 / 3600, "minute", left % 3600 / 60,
                    "second", left % 60, "remindSeconds", left));
        }
        return res;
    }

    static JsonObject getOrderCancelReason(Req r) {
        user(r);
        return object("cancelReasons", string(objectAt(data, "content"), "cancelReasons"));
    }

    static JsonObject cancelOrder(Req r) {
        JsonObject user = user(r), order = order(user, r.param("orderUuid"));
        boolean service = "1".equals(string(order, "svc"));
        check("1".equals(string(order, "state")) || service && "0".equals(string(order, "state")),
                "当前订单状态不能取消");
        order.addProperty("state", service ? "6" : "0");
        order.add("close", object("cancelManName", string(user, "nickName"), "cancelReason", r.param("cancelReason"),
                "createOpeTime", now()));
        for (JsonObject line : objects(arrayAt(order, "lines"))) {
            JsonObject sku = sku(string(line, "sku")), product = PRODUCTS_BY_ID.get(string(line, "sku"));
            sku.addProperty("st", toInt(string(sku, "st")) + toInt(string(line, "n")));
            product.addProperty("sales", Math.max(0, toInt(string(product, "sales")) - toInt(string(line, "n"))));
        }
        for (JsonObject coupon : mine("coupons", user)) {
            if (string(coupon, "useOrder").equals(string(order, "uuid"))) {
                coupon.addProperty("state", "1");
                coupon.remove("useOrder");
            }
        }
        if (toInt(string(order, "jf")) > 0) Account.award(user, "取消订单退还", toInt(string(order, "jf")));
        return object("message", "订单已取消");
    }

    static JsonObject deleteOrder(Req r) {
        JsonObject order = order(user(r), r.param("orderUuid"));
        String state = string(order, "state");
        boolean service = "1".equals(string(order, "svc"));
        check(List.of("0", "7").contains(state) || service && List.of("5", "6").contains(state),
                "当前订单状态不能删除");
        order.addProperty("del", "1");
        return object("message", "删除成功");
    }

    static JsonObject orderConfirmReceive(Req r) {
        JsonObject user = user(r), order = order(user, r.param("orderId"));
        check("6".equals(string(order, "state")), "订单不是待收货状态");
        order.addProperty("state", "7");
        order.addProperty("commentState", "1");
        Account.award(user, "购物赠送", toInt(string(order, "payMoney")));
        return object("message", "已确认收货");
    }

    static JsonObject serverOrderConfirmFinish(Req r) {
        JsonObject order = order(user(r), r.param("orderId"));
        check("1".equals(string(order, "svc")) && "8".equals(string(order, "state")), "订单不是待确认状态");
        order.addProperty("state", "5");
        order.addProperty("commentState", "1");
        return object("message", "服务已确认完成");
    }

    static JsonObject viewLogistics(Req r) {
        JsonObject order = order(user(r), r.param("orderId"));
        check(order.has("dlv"), "暂无物流信息");
        return object("delivery", objectAt(order, "dlv"));
    }
}
