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
    static final String[] AFTER_SALE_STATES = {"", "商家联系", "待商家同意", "退款成功", "商家维权",
            "已关闭", "退款完成", "待商家收货", "待买家退货", "待确认收货", "已完成",
            "已撤销"};
    static final String[] COMPLAINT_STATES =
            {"已撤销", "待处理", "已处理", "已驳回", "处理中", "处理中", "处理中", "已完结"};
    static final String[] REPAIR_STATES = {"", "待受理", "已受理", "维修中", "已完成", "已取消"};

    static JsonObject addStoreAndProductApp(Req r) {
        JsonObject user = user(r), order = order(user, r.param("orderMainUuid"));
        check("1".equals(string(order, "commentState")), "该订单不能评价");
        for (JsonElement element : parseArray(r.param("productApp"))) {
            JsonObject review = element.getAsJsonObject();
            JsonElement showPics = review.get("showpics");
            JsonObject pics = showPics != null && showPics.isJsonObject() ? showPics.getAsJsonObject()
                    : parseObject(string(review, "showpics"));
            comment(user, order, string(review, "orderDetailUuid"), string(review, "appScore"),
                    string(review, "content"), new ArrayList<>(pics.keySet()));
        }
        for (JsonElement element : parseArray(r.param("storeApp"))) {
            JsonObject storeReview = element.getAsJsonObject().deepCopy();
            storeReview.addProperty("user", string(user, "uuid"));
            insert("storeApps", storeReview);
        }
        order.addProperty("commentState", "0");
        return object("message", "评价成功");
    }

    static JsonArray parseArray(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** Records the user's review of the order's line. */
    static void comment(JsonObject user, JsonObject order, String lineId, String score, String content,
            List<String> pics) {
        JsonObject line = objects(arrayAt(order, "lines")).stream().filter(l -> string(l, "uuid").equals(lineId))
                .findFirst().orElseThrow(() -> fail("订单商品不存在"));
        check(toInt(score) >= 1 && toInt(score) <= 5, "请为商品打分");
        insert("comments", object("uuid", newId(), "user", string(user, "uuid"), "name", string(user, "nickName"),
                "sku", string(line, "sku"), "line", lineId, "score", String.valueOf(toInt(score)), "content", content,
                "pics", pics, "t", now()));
    }

    static JsonObject addProductApp(Req r) {
        JsonObject user = user(r);
        String lineId = r.param("orderDetailUuid");
        comment(user, orderLine(user, lineId)[0], lineId, r.param("appScore"), r.param("content"), List.of());
        return object("message", "评价成功");
    }

    static JsonObject getOrderAppList(Req r) {
        boolean withPics = "1".equals(r.param("hasShowPic"));
        List<JsonObject> comments = mine("comments", user(r)).stream()
                .filter(comment -> !withPics || arrayAt(comment, "pics").size() > 0).sorted(descending("t")).toList();
        return page(r, "list", comments.stream().map(comment -> {
            JsonObject sku = sku(string(comment, "sku")), product = PRODUCTS_BY_ID.get(string(comment, "sku"));
            return object("productPicUrl", productImage(product),
                    "pam", object("appScore", string(comment, "score"), "appTime", string(comment, "t"),
                            "appContent", string(comment, "content"), "productName", string(product, "name")),
                    "odm", object("productUuid", string(product, "uuid"), "productName", string(product, "name"),
                            "specList", specs(sku)),
                    "picList", strings(arrayAt(comment, "pics")).stream()
                            .map(pic -> object("picUrl", imageUrl(pic))).toList());
        }).toList());
    }

    static JsonObject afterSaleView(JsonObject afterSale) {
        JsonObject[] orderAndLine = orderLine(ownerOf(afterSale), string(afterSale, "line"));
        JsonObject order = orderAndLine[0], line = orderAndLine[1], store = store(string(order, "store"));
        JsonObject detail = object("afterSaleServiceUuid", string(afterSale, "uuid"),
                "detailUuid", string(line, "uuid"), "afterServiceNum", string(afterSale, "num"), "od", lineView(line));
        JsonObject view = object("uuid", string(afterSale, "uuid"),
                "afterServiceNo", string(afterSale, "afterServiceNo"), "applyType", string(afterSale, "applyType"),
                "orderUuid", string(order, "uuid"), "orderId", string(order, "orderId"),
                "storeUuid", string(store, "uuid"), "storeName", string(store, "storeName"),
                "customerUuid", string(afterSale, "user"),
                "customerName", string(afterSale, "customerName"), "customerTel", string(afterSale, "customerTel"),
                "customerAddress", string(afterSale, "customerAddress"), "state", string(afterSale, "state"),
                "statusName", AFTER_SALE_STATES[toInt(string(afterSale, "state"))],
                "serviceTypeName", AFTER_SALE_TYPES[toInt(string(afterSale, "applyType"))],
                "backTypeName", "1".equals(string(afterSale, "returnType")) ? "快递寄回" : "",
                "returnType", string(afterSale, "returnType"), "applyTime", string(afterSale, "applyTime"),
                "money", string(afterSale, "money"), "detailMoney", string(line, "pay"),
                "refundMoney", string(afterSale, "money"), "reason", string(afterSale, "reason"),
                "description", string(afterSale, "description"),
                "packageGoodOrNot", string(afterSale, "packageGoodOrNot"),
                "imageCount", arrayAt(afterSale, "ev").size(), "detailModelList", List.of(detail));
        putEvidence(view, arrayAt(afterSale, "ev"), "evidence", "", false);
        putEvidence(view, arrayAt(afterSale, "ev"), "evidence", "Url", true);
        return view;
    }

    /** The user's after-sales request of that uuid or number, or the open one on the order line of that uuid. */
    static JsonObject myAfterSale(JsonObject user, String id) {
        return mine("afterSales", user).stream().filter(a -> id.equals(string(a, "uuid"))
                || id.equals(string(a, "afterServiceNo"))
                || id.equals(string(a, "line")) && !"11".equals(string(a, "state")))
                .findFirst().orElseThrow(() -> fail("售后申请不存在"));
    }

    /** Moves the request to the state (unless null) and logs the step. */
    static void addStep(JsonObject afterSale, String state, String name, String description, List<String> evidence) {
        if (state != null) afterSale.addProperty("state", state);
        arrayAt(afterSale, "logs").add(logEntry(name, now(), description, json(evidence).getAsJsonArray()));
    }

    static JsonObject getOrderAfterList(Req r) {
        return page(r, "afterServiceList", mine("afterSales", user(r)).stream()
                .filter(a -> string(a, "applyType").equals(r.param("applyType"))).sorted(descending("applyTime"))
                .map(Care::afterSaleView).toList());
    }

    static JsonObject saveOrderAfter(Req r) {
        JsonObject user = user(r), line = orderLine(user, r.param("detailUuid"))[1], form = r.objectParam("m");
        check(afterSaleOf(string(line, "uuid")) == null, "该商品已申请售后");
        check(List.of("1", "2", "3").contains(string(form, "applyType")), "售后类型不正确");
        JsonObject afterSale = object("uuid", newId(), "afterServiceNo", "AS" + seq,
                "applyType", string(form, "applyType"), "user", string(user, "uuid"), "line", string(line, "uuid"),
                "applyTime", now(), "logs", new JsonArray());
        fillRequest(afterSale, form, r, line);
        insert("afterSales", afterSale);
        addStep(afterSale, "2", "买家提交申请", string(afterSale, "reason"), strings(arrayAt(afterSale, "ev")));
        return object("uuid", string(afterSale, "uuid"), "message", "提交成功");
    }

    static JsonObject updateAfterServiceApply(Req r) {
        JsonObject user = user(r), form = r.objectParam("m");
        JsonObject afterSale = myAfterSale(user,
                string(form, "uuid").isEmpty() ? string(form, "afterServiceNo") : string(form, "uuid"));
        check(List.of("1", "2", "5", "8").contains(string(afterSale, "state")), "当前状态不能修改");
        fillRequest(afterSale, form, r, orderLine(user, string(afterSale, "line"))[1]);
        addStep(afterSale, "2", "买家修改申请", string(afterSale, "reason"), strings(arrayAt(afterSale, "ev")));
        return object("message", "修改成功");
    }

    /** Takes the request's quantity, money, reason and the rest from the form, once they are allowed. */
    static void fillRequest(JsonObject afterSale, JsonObject form, Req r, JsonObject line) {
        int quantity = r.intParam("afterServiceNum", 1);
        check(quantity <= toInt(string(line, "n")), "申请数量超出购买数量");
        BigDecimal amount = decimal(string(form, "money"));
        JsonObject order = orderLine(ownerOf(afterSale), string(line, "uuid"))[0];
        if (!"3".equals(string(afterSale, "applyType"))) {
            check(amount.signum() > 0, "请输入退款金额");
            // unshipped, the postage is refunded as well
            BigDecimal most = decimal(string(line, "pay"))
                    .add("4".equals(string(order, "state")) ? decimal(string(order, "affix")) : ZERO);
            check(amount.compareTo(most) <= 0, "您已经超出退款的最大金额了！");
        }
        check(!string(form, "reason").isEmpty() || "3".equals(string(afterSale, "applyType")), "请选择申请原因");
        String fields = "reason returnType description packageGoodOrNot customerName customerTel customerAddress";
        for (String field : fields.split(" ")) if (form.has(field)) afterSale.add(field, form.get(field));
        afterSale.addProperty("num", quantity);
        afterSale.addProperty("money", money(amount));
        afterSale.addProperty("addr", r.param("customerAddressUuid"));
        afterSale.add("ev", json(imageKeys(r.param("imgName"))));
    }

    static JsonObject viewOrderAfter(Req r) {
        JsonObject afterSale = myAfterSale(user(r), r.param("serviceUuid")), view = afterSaleView(afterSale);
        JsonObject order = orderLine(ownerOf(afterSale), string(afterSale, "line"))[0];
        JsonObject returned = objectAt(afterSale, "ret").deepCopy();
        putEvidence(returned, arrayAt(returned, "ev"), "evidence", "", false);
        List<JsonObject> logs = objects(arrayAt(afterSale, "logs")).stream().sorted(descending("dealTime")).map(log -> {
            JsonObject entry = object("operTypeName", string(log, "operTypeName"), "dealTime", string(log, "dealTime"),
                    "description", string(log, "description"), "picLength", arrayAt(log, "ev").size());
            putEvidence(entry, arrayAt(log, "ev"), "evidence", "Url", true);
            return entry;
        }).toList();
        return object("afterMain", view, "orderMain", orderMain(order), "detailList", arrayAt(view, "detailModelList"),
                "returnModel", returned, "storeAddress", objectAt(store(string(order, "store")), "addr"),
                "logList", logs);
    }

    static JsonObject cancelOrderAfter(Req r) {
        JsonObject afterSale = myAfterSale(user(r), r.param("serviceUuid"));
        check(List.of("1", "2", "4", "5", "8").contains(string(afterSale, "state")), "当前状态不能撤销");
        addStep(afterSale, "11", "买家撤销申请", r.param("cancelContent"), List.of());
        return object("message", "已撤销");
    }

    static JsonObject arbitrateSave(Req r) {
        JsonObject form = r.objectParam("m");
        String id = string(form, "afterServiceUuid").isEmpty() ? r.param("orderDetailUuid")
                : string(form, "afterServiceUuid");
        JsonObject afterSale = myAfterSale(user(r), id);
        check(!string(form, "applyReason").isEmpty(), "请填写仲裁原因");
        check(!List.of("4", "10", "11").contains(string(afterSale, "state")), "当前状态不能申请仲裁");
        String reason = string(form, "applyReason") + " " + string(form, "description");
        addStep(afterSale, "4", "买家申请平台仲裁", reason, imageKeys(r.param("imgName")));
        return object("message", "已提交仲裁申请");
    }

    static JsonObject toBackGoods(Req r) {
        JsonObject afterSale = myAfterSale(user(r), r.param("serviceUuid"));
        JsonObject order = orderLine(ownerOf(afterSale), string(afterSale, "line"))[0];
        return object("logisticsCompanyModels", rows(arrayAt(data, "logistics")).stream()
                        .map(company -> object("uuid", company[0], "companyName", company[1])).toList(),
                "storeAddress", objectAt(store(string(order, "store")), "addr"));
    }

    static JsonObject saveBackgoods(Req r) {
        JsonObject form = r.objectParam("m"), afterSale = myAfterSale(user(r), string(form, "afterServiceUuid"));
        check(List.of("5", "8").contains(string(afterSale, "state")) && !"2".equals(string(afterSale, "applyType")),
                "当前状态不能退货");
        check(!string(form, "logisCompany").isEmpty() && !string(form, "shipmentNote").isEmpty(),
                "请填写物流公司和运单号");
        afterSale.add("ret", object("uuid", newId(), "afterServiceUuid", string(afterSale, "uuid"),
                "personUuid", string(afterSale, "user"), "logisCompany", string(form, "logisCompany"),
                "logisCompanyName", string(form, "logisCompany"), "shipmentNote", string(form, "shipmentNote"),
                "backGoodReason", string(form, "backGoodReason"), "sendTime", now(),
                "ev", imageKeys(r.param("imgName"))));
        addStep(afterSale, "7", "买家已退货", string(form, "logisCompany") + " " + string(form, "shipmentNote"),
                imageKeys(r.param("imgName")));
        return object("message", "提交成功");
    }

    static JsonObject orderAfterReceive(Req r) {
        JsonObject afterSale = myAfterSale(user(r), r.param("reverseMainUuid"));
        check("9".equals(string(afterSale, "state")), "当前状态不能确认收货");
        addStep(afterSale, "10", "买家确认收货", "", List.of());
        return object("message", "已确认收货");
    }

    static JsonObject complaintView(JsonObject complaint) {
        JsonObject[] orderAndLine = orderLine(ownerOf(complaint), string(complaint, "line"));
        JsonObject sku = sku(string(orderAndLine[1], "sku")), product = PRODUCTS_BY_ID.get(string(sku, "no"));
        JsonObject store = store(string(orderAndLine[0], "store"));
        String name = COMPLAINT_STATES[toInt(string(complaint, "state"))];
        return object("uuid", string(complaint, "uuid"), "state", string(complaint, "state"),
                "complainStateName", name, "stateShowName", name,
                "omm", object("storeName", string(store, "storeName"), "storeUuid", string(store, "uuid")),
                "pim", object("productMain", object("productName", string(product, "name")),
                        "productImage", object("centerImageUrl", productImage(product))),
                "odm", object("specValue", specText(sku), "payMoney", string(orderAndLine[1], "pay")));
    }

    static JsonObject getComplaintsList(Req r) {
        return page(r, "complaintList", mine("complaints", user(r)).stream().sorted(descending("t"))
                .map(Care::complaintView).toList());
    }

    static JsonObject getComplaintsDetail(Req r) {
        JsonObject complaint = mineOne("complaints", user(r), r.param("complaintsUuid"));
        JsonObject view = complaintView(complaint);
        JsonObject order = orderLine(ownerOf(complaint), string(complaint, "line"))[0];
        JsonObject detail = object("uuid", string(complaint, "uuid"), "state", string(complaint, "state"),
                "complainStateName", string(view, "complainStateName"), "personName", string(complaint, "personName"),
                "mobile", string(complaint, "mobile"), "complainTime", string(complaint, "t"),
                "complainReason", string(complaint, "complainReason"), "orderId", string(order, "orderId"),
                "storeName", string(objectAt(view, "omm"), "storeName"));
        putEvidence(detail, arrayAt(complaint, "imgs"), "image", "Url", true);
        List<JsonObject> chats = objects(arrayAt(complaint, "chats")).stream().sorted(descending("createOpeTime"))
                .toList();
        return object("complaint", detail, "chatsList", chats);
    }

    /** Whether the order of the line holds a complaint that is not withdrawn. */
    static boolean complained(JsonObject user, String lineId) {
        String orderId = string(orderLine(user, lineId)[0], "uuid");
        return mine("complaints", user).stream().anyMatch(complaint -> !"0".equals(string(complaint, "state"))
                && string(orderLine(user, string(complaint, "line"))[0], "uuid").equals(orderId));
    }

    static JsonObject checkOrderIsComplainted(Req r) {
        return object("state", complained(user(r), r.param("orderDetailUuid")) ? "1" : "0");
    }

    static JsonObject addOrderComplaint(Req r) {
        JsonObject user = user(r), form = r.objectParam("m");
        check(!complained(user, string(form, "orderUuid")), "您已提交过投诉申请");
        check(!string(form, "complainReason").trim().isEmpty(), "请填写投诉原因");
        check(string(form, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) if (!string(form, "image" + i).isEmpty()) images.add(string(form, "image" + i));
        insert("complaints", object("uuid", newId(), "user", string(user, "uuid"), "line", string(form, "orderUuid"),
                "state", "1", "personName", string(form, "personName"), "mobile", string(form, "mobile"),
                "complainReason", string(form, "complainReason"), "t", now(), "imgs", images,
                "chats", List.of(object("content", "投诉已提交，等待平台处理", "createOpeTime", now()))));
        return object("message", "投诉已提交");
    }

    static JsonObject cancelComplaint(Req r) {
        JsonObject complaint = mineOne("complaints", user(r), r.param("complaintsUuid"));
        check("1".equals(string(complaint, "state")), "当前状态不能撤销");
        complaint.addProperty("state", "0");
        arrayAt(complaint, "chats").add(object("content", "买家已撤销投诉", "createOpeTime", now()));
        return object("message", "已撤销");
    }

    static JsonObject deleteComplaint(Req r) {
        JsonObject complaint = mineOne("complaints", user(r), r.param("complaintsUuid"));
        check(List.of("0", "2", "3", "7").contains(string(complaint, "state")), "当前状态不能删除");
        delete("complaints", complaint);
        return object("message", "删除成功");
    }

    static JsonObject consultView(JsonObject consult) {
        JsonObject product = PRODUCTS_BY_ID.get(string(consult, "p"));
        return object("uuid", string(consult, "uuid"), "productUuid", string(product, "uuid"),
                "productName", string(product, "name"), "productMainImageKey", "seed-" + string(product, "uuid"),
                "consultTitle", string(consult, "consultTitle"), "consultContent", string(consult, "consultContent"),
                "createOpeTime", string(consult, "createOpeTime"), "replyContent", string(consult, "replyContent"),
                "replyTime", string(consult, "replyTime"));
    }

    static JsonObject getProductConsultList(Req r) {
        return page(r, "contxt", mine("consults", user(r)).stream().sorted(descending("createOpeTime"))
                .map(Care::consultView).toList());
    }

    static JsonObject getProductConsultDetails(Req r) {
        return object("contxt", consultView(mineOne("consults", user(r), r.param("productConsultUuid"))));
    }

    static JsonObject addProductConsult(Req r) {
        JsonObject user = user(r), sku = skuOf(r.param("skuNo").isEmpty() ? r.param("productUuid") : r.param("skuNo"));
        check(!r.param("consultTitle").trim().isEmpty(), "请输入咨询标题");
        check(!r.param("consultContent").trim().isEmpty(), "请输入咨询内容");
        insert("consults", object("uuid", newId(), "user", string(user, "uuid"), "p", string(sku, "p"),
                "sku", string(sku, "no"), "store", string(PRODUCTS_BY_ID.get(string(sku, "p")), "store"),
                "consultTitle", r.param("consultTitle"), "consultContent", r.param("consultContent"),
                "createOpeTime", now(), "replyContent", "", "replyTime", ""));
        return object("message", "提交成功");
    }

    static JsonObject deleteProductConsult(Req r) {
        JsonObject user = user(r);
        delete("consults", mineOne("consults", user, r.param("productConsultUuid")));
        return object("message", "删除成功");
    }

    static JsonObject repairView(JsonObject repair) {
        JsonObject[] orderAndLine = orderLine(ownerOf(repair), string(repair, "line"));
        JsonObject product = PRODUCTS_BY_ID.get(string(orderAndLine[1], "sku"));
        return object("uuid", string(repair, "uuid"), "productName", string(product, "name"),
                "storeName", string(store(string(orderAndLine[0], "store")), "storeName"),
                "state", string(repair, "state"), "stateName", REPAIR_STATES[toInt(string(repair, "state"))],
                "productMainImageKey", "seed-" + string(product, "uuid"),
                "orderId", string(orderAndLine[0], "orderId"));
    }

    static JsonObject servicingList(Req r) {
        return page(r, "contxt", mine("repairs", user(r)).stream().sorted(descending("createOpeTime"))
                .map(Care::repairView).toList());
    }

    static JsonObject viewServicing(Req r) {
        JsonObject repair = mineOne("repairs", user(r), r.param("productRepairApplyUuid")), view = repairView(repair);
        JsonObject detail = object("stateName", string(view, "stateName"),
                "customerName", string(repair, "servicingName"), "contactWay", string(repair, "servicingPhone"),
                "storeName", string(view, "storeName"), "orderId", string(view, "orderId"),
                "createOpeTime", string(repair, "createOpeTime"), "note", string(repair, "note"),
                "logList", objects(arrayAt(repair, "logs")).stream().sorted(descending("createOpeTime")).toList());
        putEvidence(detail, arrayAt(repair, "imgs"), "evidence", "", false);
        return object("contxt", detail);
    }

    static JsonObject cancelServicing(Req r) {
        JsonObject repair = mineOne("repairs", user(r), r.param("productRepairApplyUuid"));
        check(List.of("1", "2", "3").contains(string(repair, "state")), "当前状态不能取消");
        repair.addProperty("state", "5");
        arrayAt(repair, "logs").add(object("note", "买家取消维修申请", "operTypeName", "买家",
                "createOpeTime", now()));
        return object("message", "已取消");
    }

    static JsonObject saveServicing(Req r) {
        JsonObject user = user(r);
        orderLine(user, r.param("orderDetailsUuid"));
        check(!r.param("servicingName").trim().isEmpty(), "请填写联系人");
        check(r.param("servicingPhone").matches("1\\d{10}"), "请输入正确的手机号码");
        check(!r.param("servicingContxt").trim().isEmpty(), "请填写维修内容");
        insert("repairs", object("uuid", newId(), "user", string(user, "uuid"), "line", r.param("orderDetailsUuid"),
                "state", "1", "servicingName", r.param("servicingName"), "servicingPhone", r.param("servicingPhone"),
                "note", r.param("servicingContxt"), "imgs", imageKeys(r.param("imgName")), "createOpeTime", now(),
                "logs", List.of(object("note", "提交维修申请", "operTypeName", "买家",
                        "createOpeTime", now()))));
        return object("message", "提交成功");
    }
}
