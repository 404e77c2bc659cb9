// Stand-in for the app's backend: reviews, after-sales requests, complaints, product questions and repair applications.
package com.garrovia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.*;

import static com.garrovia.stub.server.Db.*;

class Care {
    static final String[] AFTER_SALE_STATES = {"", "商家联系", "待商家同意", "退款成功", "商家维权", "已关闭", "退款完成", "待商家收货", "待买家退货", "待确认收货", "已完成", "已撤销"};
    static final String[] COMPLAINT_STATES = {"已撤销", "待处理", "已处理", "已驳回", "处理中", "处理中", "处理中", "已完结"};
    static final String[] REPAIR_STATES = {"", "待受理", "已受理", "维修中", "已完成", "已取消"};

    static JsonObject addStoreAndProductApp(Req r) {
        JsonObject u = user(r), o = order(u, r.param("orderMainUuid"));
        check("1".equals(string(o, "commentState")), "该订单不能评价");
        for (JsonElement e : parseArray(r.param("productApp"))) {
            JsonObject a = e.getAsJsonObject();
            JsonElement sp = a.get("showpics");
            comment(u, o, string(a, "orderDetailUuid"), string(a, "appScore"), string(a, "content"), new ArrayList<>((sp != null && sp.isJsonObject() ? sp.getAsJsonObject() : parseObject(string(a, "showpics"))).keySet()));
        }
        for (JsonElement e : parseArray(r.param("storeApp"))) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("user", string(u, "uuid"));
            insert("storeApps", a);
        }
        o.addProperty("commentState", "0");
        return object("message", "评价成功");
    }

    static JsonArray parseArray(String t) {
        try {
            return JsonParser.parseString(t).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static void comment(JsonObject u, JsonObject o, String lid, String score, String content, List<String> pics) {
        JsonObject l = objects(arrayAt(o, "lines")).stream().filter(x -> string(x, "uuid").equals(lid)).findFirst().orElseThrow(() -> fail("订单商品不存在"));
        check(toInt(score) >= 1 && toInt(score) <= 5, "请为商品打分");
        insert("comments", object("uuid", newId(), "user", string(u, "uuid"), "name", string(u, "nickName"), "sku", string(l, "sku"), "line", lid, "score", String.valueOf(toInt(score)), "content", content,
                "pics", pics, "t", now()));
    }

    static JsonObject addProductApp(Req r) {
        JsonObject u = user(r);
        comment(u, orderLine(u, r.param("orderDetailUuid"))[0], r.param("orderDetailUuid"), r.param("appScore"), r.param("content"), List.of());
        return object("message", "评价成功");
    }

    static JsonObject getOrderAppList(Req r) {
        boolean pic = "1".equals(r.param("hasShowPic"));
        return page(r, "list", mine("comments", user(r)).stream().filter(c -> !pic || arrayAt(c, "pics").size() > 0).sorted(descending("t")).map(c -> {
            JsonObject k = sku(string(c, "sku")), p = PRODUCTS_BY_ID.get(string(c, "sku"));
            return object("productPicUrl", productImage(p), "pam", object("appScore", string(c, "score"), "appTime", string(c, "t"), "appContent", string(c, "content"), "productName", string(p, "name")),
                    "odm", object("productUuid", string(p, "uuid"), "productName", string(p, "name"), "specList", specs(k)), "picList", strings(arrayAt(c, "pics")).stream().map(x -> object("picUrl", imageUrl(x))).toList());
        }).toList());
    }

    static JsonObject afterSaleView(JsonObject a) {
        JsonObject[] ol = orderLine(ownerOf(a), string(a, "line"));
        JsonObject o = ol[0], l = ol[1], st = store(string(o, "store"));
        JsonObject v = object("uuid", string(a, "uuid"), "afterServiceNo", string(a, "afterServiceNo"), "applyType", string(a, "applyType"), "orderUuid", string(o, "uuid"), "orderId", string(o, "orderId"),
                "storeUuid", string(st, "uuid"), "storeName", string(st, "storeName"), "customerUuid", string(a, "user"), "customerName", string(a, "customerName"), "customerTel", string(a, "customerTel"),
                "customerAddress", string(a, "customerAddress"), "state", string(a, "state"), "statusName", AFTER_SALE_STATES[toInt(string(a, "state"))], "serviceTypeName", AFTER_SALE_TYPES[toInt(string(a, "applyType"))],
                "backTypeName", "1".equals(string(a, "returnType")) ? "快递寄回" : "", "returnType", string(a, "returnType"), "applyTime", string(a, "applyTime"), "money", string(a, "money"),
                "detailMoney", string(l, "pay"), "refundMoney", string(a, "money"), "reason", string(a, "reason"), "description", string(a, "description"), "packageGoodOrNot", string(a, "packageGoodOrNot"),
                "imageCount", arrayAt(a, "ev").size(), "detailModelList", List.of(object("afterSaleServiceUuid", string(a, "uuid"), "detailUuid", string(l, "uuid"), "afterServiceNum", string(a, "num"), "od", lineView(l))));
        putEvidence(v, arrayAt(a, "ev"), "evidence", "", false);
        putEvidence(v, arrayAt(a, "ev"), "evidence", "Url", true);
        return v;
    }

    static JsonObject myAfterSale(JsonObject u, String id) {
        return mine("afterSales", u).stream().filter(a -> id.equals(string(a, "uuid")) || id.equals(string(a, "afterServiceNo")) || id.equals(string(a, "line")) && !"11".equals(string(a, "state")))
                .findFirst().orElseThrow(() -> fail("售后申请不存在"));
    }

    static void addStep(JsonObject a, String state, String name, String desc, List<String> ev) {
        if (state != null) a.addProperty("state", state);
        arrayAt(a, "logs").add(logEntry(name, now(), desc, json(ev).getAsJsonArray()));
    }

    static JsonObject getOrderAfterList(Req r) {
        return page(r, "afterServiceList", mine("afterSales", user(r)).stream().filter(a -> string(a, "applyType").equals(r.param("applyType"))).sorted(descending("applyTime")).map(Care::afterSaleView)
                .toList());
    }

    static JsonObject saveOrderAfter(Req r) {
        JsonObject u = user(r), l = orderLine(u, r.param("detailUuid"))[1], m = r.objectParam("m");
        check(afterSaleOf(string(l, "uuid")) == null, "该商品已申请售后");
        check(List.of("1", "2", "3").contains(string(m, "applyType")), "售后类型不正确");
        JsonObject a = object("uuid", newId(), "afterServiceNo", "AS" + seq, "applyType", string(m, "applyType"), "user", string(u, "uuid"), "line", string(l, "uuid"), "applyTime", now(), "logs", new JsonArray());
        fillRequest(a, m, r, l);
        insert("afterSales", a);
        addStep(a, "2", "买家提交申请", string(a, "reason"), strings(arrayAt(a, "ev")));
        return object("uuid", string(a, "uuid"), "message", "提交成功");
    }

    static JsonObject updateAfterServiceApply(Req r) {
        JsonObject u = user(r), m = r.objectParam("m"), a = myAfterSale(u, string(m, "uuid").isEmpty() ? string(m, "afterServiceNo") : string(m, "uuid"));
        check(List.of("1", "2", "5", "8").contains(string(a, "state")), "当前状态不能修改");
        fillRequest(a, m, r, orderLine(u, string(a, "line"))[1]);
        addStep(a, "2", "买家修改申请", string(a, "reason"), strings(arrayAt(a, "ev")));
        return object("message", "修改成功");
    }

    static void fillRequest(JsonObject a, JsonObject m, Req r, JsonObject l) {
        int n = r.intParam("afterServiceNum", 1);
        check(n <= toInt(string(l, "n")), "申请数量超出购买数量");
        BigDecimal money = decimal(string(m, "money"));
        JsonObject o = orderLine(ownerOf(a), string(l, "uuid"))[0];
        if (!"3".equals(string(a, "applyType"))) {
            check(money.signum() > 0, "请输入退款金额");
            check(money.compareTo(decimal(string(l, "pay")).add("4".equals(string(o, "state")) ? decimal(string(o, "affix")) : ZERO)) <= 0, "您已经超出退款的最大金额了！");
        }
        check(!string(m, "reason").isEmpty() || "3".equals(string(a, "applyType")), "请选择申请原因");
        for (String k : "reason returnType description packageGoodOrNot customerName customerTel customerAddress".split(" ")) if (m.has(k)) a.add(k, m.get(k));
        a.addProperty("num", n);
        a.addProperty("money", money(money));
        a.addProperty("addr", r.param("customerAddressUuid"));
        a.add("ev", json(imageKeys(r.param("imgName"))));
    }

    static JsonObject viewOrderAfter(Req r) {
        JsonObject a = myAfterSale(user(r), r.param("serviceUuid")), v = afterSaleView(a), o = orderLine(ownerOf(a), string(a, "line"))[0], ret = objectAt(a, "ret").deepCopy();
        putEvidence(ret, arrayAt(ret, "ev"), "evidence", "", false);
        return object("afterMain", v, "orderMain", orderMain(o), "detailList", arrayAt(v, "detailModelList"), "returnModel", ret, "storeAddress", objectAt(store(string(o, "store")), "addr"),
                "logList", objects(arrayAt(a, "logs")).stream().sorted(descending("dealTime")).map(g -> {
                    JsonObject x = object("operTypeName", string(g, "operTypeName"), "dealTime", string(g, "dealTime"), "description", string(g, "description"), "picLength", arrayAt(g, "ev").size());
                    putEvidence(x, arrayAt(g, "ev"), "evidence", "Url", true);
                    return x;
                }).toList());
    }

    static JsonObject cancelOrderAfter(Req r) {
        JsonObject a = myAfterSale(user(r), r.param("serviceUuid"));
        check(List.of("1", "2", "4", "5", "8").contains(string(a, "state")), "当前状态不能撤销");
        addStep(a, "11", "买家撤销申请", r.param("cancelContent"), List.of());
        return object("message", "已撤销");
    }

    static JsonObject arbitrateSave(Req r) {
        JsonObject m = r.objectParam("m"), a = myAfterSale(user(r), string(m, "afterServiceUuid").isEmpty() ? r.param("orderDetailUuid") : string(m, "afterServiceUuid"));
        check(!string(m, "applyReason").isEmpty(), "请填写仲裁原因");
        check(!List.of("4", "10", "11").contains(string(a, "state")), "当前状态不能申请仲裁");
        addStep(a, "4", "买家申请平台仲裁", string(m, "applyReason") + " " + string(m, "description"), imageKeys(r.param("imgName")));
        return object("message", "已提交仲裁申请");
    }

    static JsonObject toBackGoods(Req r) {
        JsonObject a = myAfterSale(user(r), r.param("serviceUuid"));
        return object("logisticsCompanyModels", rows(arrayAt(data, "logistics")).stream().map(x -> object("uuid", x[0], "companyName", x[1])).toList(),
                "storeAddress", objectAt(store(string(orderLine(ownerOf(a), string(a, "line"))[0], "store")), "addr"));
    }

    static JsonObject saveBackgoods(Req r) {
        JsonObject m = r.objectParam("m"), a = myAfterSale(user(r), string(m, "afterServiceUuid"));
        check(List.of("5", "8").contains(string(a, "state")) && !"2".equals(string(a, "applyType")), "当前状态不能退货");
        check(!string(m, "logisCompany").isEmpty() && !string(m, "shipmentNote").isEmpty(), "请填写物流公司和运单号");
        a.add("ret", object("uuid", newId(), "afterServiceUuid", string(a, "uuid"), "personUuid", string(a, "user"), "logisCompany", string(m, "logisCompany"), "logisCompanyName", string(m, "logisCompany"),
                "shipmentNote", string(m, "shipmentNote"), "backGoodReason", string(m, "backGoodReason"), "sendTime", now(), "ev", imageKeys(r.param("imgName"))));
        addStep(a, "7", "买家已退货", string(m, "logisCompany") + " " + string(m, "shipmentNote"), imageKeys(r.param("imgName")));
        return object("message", "提交成功");
    }

    static JsonObject orderAfterReceive(Req r) {
        JsonObject a = myAfterSale(user(r), r.param("reverseMainUuid"));
        check("9".equals(string(a, "state")), "当前状态不能确认收货");
        addStep(a, "10", "买家确认收货", "", List.of());
        return object("message", "已确认收货");
    }

    static JsonObject complaintView(JsonObject c) {
        JsonObject[] ol = orderLine(ownerOf(c), string(c, "line"));
        JsonObject k = sku(string(ol[1], "sku")), p = PRODUCTS_BY_ID.get(string(k, "no")), st = store(string(ol[0], "store"));
        String name = COMPLAINT_STATES[toInt(string(c, "state"))];
        return object("uuid", string(c, "uuid"), "state", string(c, "state"), "complainStateName", name, "stateShowName", name, "omm", object("storeName", string(st, "storeName"), "storeUuid", string(st, "uuid")),
                "pim", object("productMain", object("productName", string(p, "name")), "productImage", object("centerImageUrl", productImage(p))), "odm", object("specValue", specText(k), "payMoney", string(ol[1], "pay")));
    }

    static JsonObject getComplaintsList(Req r) {
        return page(r, "complaintList", mine("complaints", user(r)).stream().sorted(descending("t")).map(Care::complaintView).toList());
    }

    static JsonObject getComplaintsDetail(Req r) {
        JsonObject c = mineOne("complaints", user(r), r.param("complaintsUuid")), v = complaintView(c);
        JsonObject x = object("uuid", string(c, "uuid"), "state", string(c, "state"), "complainStateName", string(v, "complainStateName"), "personName", string(c, "personName"), "mobile", string(c, "mobile"),
                "complainTime", string(c, "t"), "complainReason", string(c, "complainReason"), "orderId", string(orderLine(ownerOf(c), string(c, "line"))[0], "orderId"), "storeName", string(objectAt(v, "omm"), "storeName"));
        putEvidence(x, arrayAt(c, "imgs"), "image", "Url", true);
        return object("complaint", x, "chatsList", objects(arrayAt(c, "chats")).stream().sorted(descending("createOpeTime")).toList());
    }

    static boolean complained(JsonObject u, String lid) {
        String oid = string(orderLine(u, lid)[0], "uuid");
        return mine("complaints", u).stream().anyMatch(c -> !"0".equals(string(c, "state")) && string(orderLine(u, string(c, "line"))[0], "uuid").equals(oid));
    }

    static JsonObject checkOrderIsComplainted(Req r) {
        return object("state", complained(user(r), r.param("orderDetailUuid")) ? "1" : "0");
    }

    static JsonObject addOrderComplaint(Req r) {
        JsonObject u = user(r), m = r.objectParam("m");
        check(!complained(u, string(m, "orderUuid")), "您已提交过投诉申请");
        check(!string(m, "complainReason").trim().isEmpty(), "请填写投诉原因");
        check(string(m, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        List<String> im = new ArrayList<>();
        for (int i = 1; i <= 3; i++) if (!string(m, "image" + i).isEmpty()) im.add(string(m, "image" + i));
        insert("complaints", object("uuid", newId(), "user", string(u, "uuid"), "line", string(m, "orderUuid"), "state", "1", "personName", string(m, "personName"), "mobile", string(m, "mobile"),
                "complainReason", string(m, "complainReason"), "t", now(), "imgs", im, "chats", List.of(object("content", "投诉已提交，等待平台处理", "createOpeTime", now()))));
        return object("message", "投诉已提交");
    }

    static JsonObject cancelComplaint(Req r) {
        JsonObject c = mineOne("complaints", user(r), r.param("complaintsUuid"));
        check("1".equals(string(c, "state")), "当前状态不能撤销");
        c.addProperty("state", "0");
        arrayAt(c, "chats").add(object("content", "买家已撤销投诉", "createOpeTime", now()));
        return object("message", "已撤销");
    }

    static JsonObject deleteComplaint(Req r) {
        JsonObject c = mineOne("complaints", user(r), r.param("complaintsUuid"));
        check(List.of("0", "2", "3", "7").contains(string(c, "state")), "当前状态不能删除");
        delete("complaints", c);
        return object("message", "删除成功");
    }

    static JsonObject consultView(JsonObject c) {
        JsonObject p = PRODUCTS_BY_ID.get(string(c, "p"));
        return object("uuid", string(c, "uuid"), "productUuid", string(p, "uuid"), "productName", string(p, "name"), "productMainImageKey", "seed-" + string(p, "uuid"), "consultTitle", string(c, "consultTitle"),
                "consultContent", string(c, "consultContent"), "createOpeTime", string(c, "createOpeTime"), "replyContent", string(c, "replyContent"), "replyTime", string(c, "replyTime"));
    }

    static JsonObject getProductConsultList(Req r) {
        return page(r, "contxt", mine("consults", user(r)).stream().sorted(descending("createOpeTime")).map(Care::consultView).toList());
    }

    static JsonObject getProductConsultDetails(Req r) {
        return object("contxt", consultView(mineOne("consults", user(r), r.param("productConsultUuid"))));
    }

    static JsonObject addProductConsult(Req r) {
        JsonObject u = user(r), k = skuOf(r.param("skuNo").isEmpty() ? r.param("productUuid") : r.param("skuNo"));
        check(!r.param("consultTitle").trim().isEmpty(), "请输入咨询标题");
        check(!r.param("consultContent").trim().isEmpty(), "请输入咨询内容");
        insert("consults", object("uuid", newId(), "user", string(u, "uuid"), "p", string(k, "p"), "sku", string(k, "no"), "store", string(PRODUCTS_BY_ID.get(string(k, "p")), "store"), "consultTitle", r.param("consultTitle"),
                "consultContent", r.param("consultContent"), "createOpeTime", now(), "replyContent", "", "replyTime", ""));
        return object("message", "提交成功");
    }

    static JsonObject deleteProductConsult(Req r) {
        JsonObject u = user(r);
        delete("consults", mineOne("consults", u, r.param("productConsultUuid")));
        return object("message", "删除成功");
    }

    static JsonObject repairView(JsonObject x) {
        JsonObject[] ol = orderLine(ownerOf(x), string(x, "line"));
        JsonObject p = PRODUCTS_BY_ID.get(string(ol[1], "sku"));
        return object("uuid", string(x, "uuid"), "productName", string(p, "name"), "storeName", string(store(string(ol[0], "store")), "storeName"), "state", string(x, "state"), "stateName", REPAIR_STATES[toInt(string(x, "state"))],
                "productMainImageKey", "seed-" + string(p, "uuid"), "orderId", string(ol[0], "orderId"));
    }

    static JsonObject servicingList(Req r) {
        return page(r, "contxt", mine("repairs", user(r)).stream().sorted(descending("createOpeTime")).map(Care::repairView).toList());
    }

    static JsonObject viewServicing(Req r) {
        JsonObject x = mineOne("repairs", user(r), r.param("productRepairApplyUuid")), v = repairView(x);
        JsonObject c = object("stateName", string(v, "stateName"), "customerName", string(x, "servicingName"), "contactWay", string(x, "servicingPhone"), "storeName", string(v, "storeName"),
                "orderId", string(v, "orderId"), "createOpeTime", string(x, "createOpeTime"), "note", string(x, "note"), "logList", objects(arrayAt(x, "logs")).stream().sorted(descending("createOpeTime")).toList());
        putEvidence(c, arrayAt(x, "imgs"), "evidence", "", false);
        return object("contxt", c);
    }

    static JsonObject cancelServicing(Req r) {
        JsonObject x = mineOne("repairs", user(r), r.param("productRepairApplyUuid"));
        check(List.of("1", "2", "3").contains(string(x, "state")), "当前状态不能取消");
        x.addProperty("state", "5");
        arrayAt(x, "logs").add(object("note", "买家取消维修申请", "operTypeName", "买家", "createOpeTime", now()));
        return object("message", "已取消");
    }

    static JsonObject saveServicing(Req r) {
        JsonObject u = user(r);
        orderLine(u, r.param("orderDetailsUuid"));
        check(!r.param("servicingName").trim().isEmpty(), "请填写联系人");
        check(r.param("servicingPhone").matches("1\\d{10}"), "请输入正确的手机号码");
        check(!r.param("servicingContxt").trim().isEmpty(), "请填写维修内容");
        insert("repairs", object("uuid", newId(), "user", string(u, "uuid"), "line", r.param("orderDetailsUuid"), "state", "1", "servicingName", r.param("servicingName"), "servicingPhone", r.param("servicingPhone"),
                "note", r.param("servicingContxt"), "imgs", imageKeys(r.param("imgName")), "createOpeTime", now(), "logs", List.of(object("note", "提交维修申请", "operTypeName", "买家", "createOpeTime", now()))));
        return object("message", "提交成功");
    }
}
