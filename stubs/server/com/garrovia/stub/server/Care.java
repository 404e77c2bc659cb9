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
    static final String[] AS = {"", "商家联系", "待商家同意", "退款成功", "商家维权", "已关闭", "退款完成", "待商家收货", "待买家退货", "待确认收货", "已完成", "已撤销"};
    static final String[] CS = {"已撤销", "待处理", "已处理", "已驳回", "处理中", "处理中", "处理中", "已完结"};
    static final String[] RS = {"", "待受理", "已受理", "维修中", "已完成", "已取消"};

    static JsonObject addStoreAndProductApp(Req r) {
        JsonObject u = u(r), o = order(u, r.p("orderMainUuid"));
        ck("1".equals(s(o, "commentState")), "该订单不能评价");
        for (JsonElement e : arr(r.p("productApp"))) {
            JsonObject a = e.getAsJsonObject();
            JsonElement sp = a.get("showpics");
            comment(u, o, s(a, "orderDetailUuid"), s(a, "appScore"), s(a, "content"), new ArrayList<>((sp != null && sp.isJsonObject() ? sp.getAsJsonObject() : obj(s(a, "showpics"))).keySet()));
        }
        for (JsonElement e : arr(r.p("storeApp"))) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("user", s(u, "uuid"));
            add("storeApps", a);
        }
        o.addProperty("commentState", "0");
        return o("message", "评价成功");
    }

    static JsonArray arr(String t) {
        try {
            return JsonParser.parseString(t).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static void comment(JsonObject u, JsonObject o, String lid, String score, String content, List<String> pics) {
        JsonObject l = objs(ar(o, "lines")).stream().filter(x -> s(x, "uuid").equals(lid)).findFirst().orElseThrow(() -> no("订单商品不存在"));
        ck(num(score) >= 1 && num(score) <= 5, "请为商品打分");
        add("comments", o("uuid", id(), "user", s(u, "uuid"), "name", s(u, "nickName"), "sku", s(l, "sku"), "line", lid, "score", String.valueOf(num(score)), "content", content,
                "pics", pics, "t", now()));
    }

    static JsonObject addProductApp(Req r) {
        JsonObject u = u(r);
        comment(u, lineOf(u, r.p("orderDetailUuid"))[0], r.p("orderDetailUuid"), r.p("appScore"), r.p("content"), List.of());
        return o("message", "评价成功");
    }

    static JsonObject getOrderAppList(Req r) {
        boolean pic = "1".equals(r.p("hasShowPic"));
        return page(r, "list", mine("comments", u(r)).stream().filter(c -> !pic || ar(c, "pics").size() > 0).sorted(desc("t")).map(c -> {
            JsonObject k = sku(s(c, "sku")), p = P.get(s(c, "sku"));
            return o("productPicUrl", pimg(p), "pam", o("appScore", s(c, "score"), "appTime", s(c, "t"), "appContent", s(c, "content"), "productName", s(p, "name")),
                    "odm", o("productUuid", s(p, "uuid"), "productName", s(p, "name"), "specList", specs(k)), "picList", strs(ar(c, "pics")).stream().map(x -> o("picUrl", img(x))).toList());
        }).toList());
    }

    static JsonObject asMain(JsonObject a) {
        JsonObject[] ol = lineOf(user(a), s(a, "line"));
        JsonObject o = ol[0], l = ol[1], st = store(s(o, "store"));
        JsonObject v = o("uuid", s(a, "uuid"), "afterServiceNo", s(a, "afterServiceNo"), "applyType", s(a, "applyType"), "orderUuid", s(o, "uuid"), "orderId", s(o, "orderId"),
                "storeUuid", s(st, "uuid"), "storeName", s(st, "storeName"), "customerUuid", s(a, "user"), "customerName", s(a, "customerName"), "customerTel", s(a, "customerTel"),
                "customerAddress", s(a, "customerAddress"), "state", s(a, "state"), "statusName", AS[num(s(a, "state"))], "serviceTypeName", TY[num(s(a, "applyType"))],
                "backTypeName", "1".equals(s(a, "returnType")) ? "快递寄回" : "", "returnType", s(a, "returnType"), "applyTime", s(a, "applyTime"), "money", s(a, "money"),
                "detailMoney", s(l, "pay"), "refundMoney", s(a, "money"), "reason", s(a, "reason"), "description", s(a, "description"), "packageGoodOrNot", s(a, "packageGoodOrNot"),
                "imageCount", ar(a, "ev").size(), "detailModelList", List.of(o("afterSaleServiceUuid", s(a, "uuid"), "detailUuid", s(l, "uuid"), "afterServiceNum", s(a, "num"), "od", line(l))));
        ev(v, ar(a, "ev"), "evidence", "", false);
        ev(v, ar(a, "ev"), "evidence", "Url", true);
        return v;
    }

    static JsonObject mineAs(JsonObject u, String id) {
        return mine("afterSales", u).stream().filter(a -> id.equals(s(a, "uuid")) || id.equals(s(a, "afterServiceNo")) || id.equals(s(a, "line")) && !"11".equals(s(a, "state")))
                .findFirst().orElseThrow(() -> no("售后申请不存在"));
    }

    static void step(JsonObject a, String state, String name, String desc, List<String> ev) {
        if (state != null) a.addProperty("state", state);
        ar(a, "logs").add(log(name, now(), desc, j(ev).getAsJsonArray()));
    }

    static JsonObject getOrderAfterList(Req r) {
        return page(r, "afterServiceList", mine("afterSales", u(r)).stream().filter(a -> s(a, "applyType").equals(r.p("applyType"))).sorted(desc("applyTime")).map(Care::asMain)
                .toList());
    }

    static JsonObject saveOrderAfter(Req r) {
        JsonObject u = u(r), l = lineOf(u, r.p("detailUuid"))[1], m = r.j("m");
        ck(asOf(s(l, "uuid")) == null, "该商品已申请售后");
        ck(List.of("1", "2", "3").contains(s(m, "applyType")), "售后类型不正确");
        JsonObject a = o("uuid", id(), "afterServiceNo", "AS" + seq, "applyType", s(m, "applyType"), "user", s(u, "uuid"), "line", s(l, "uuid"), "applyTime", now(), "logs", new JsonArray());
        apply(a, m, r, l);
        add("afterSales", a);
        step(a, "2", "买家提交申请", s(a, "reason"), strs(ar(a, "ev")));
        return o("uuid", s(a, "uuid"), "message", "提交成功");
    }

    static JsonObject updateAfterServiceApply(Req r) {
        JsonObject u = u(r), m = r.j("m"), a = mineAs(u, s(m, "uuid").isEmpty() ? s(m, "afterServiceNo") : s(m, "uuid"));
        ck(List.of("1", "2", "5", "8").contains(s(a, "state")), "当前状态不能修改");
        apply(a, m, r, lineOf(u, s(a, "line"))[1]);
        step(a, "2", "买家修改申请", s(a, "reason"), strs(ar(a, "ev")));
        return o("message", "修改成功");
    }

    static void apply(JsonObject a, JsonObject m, Req r, JsonObject l) {
        int n = r.i("afterServiceNum", 1);
        ck(n <= num(s(l, "n")), "申请数量超出购买数量");
        BigDecimal money = d(s(m, "money"));
        JsonObject o = lineOf(user(a), s(l, "uuid"))[0];
        if (!"3".equals(s(a, "applyType"))) {
            ck(money.signum() > 0, "请输入退款金额");
            ck(money.compareTo(d(s(l, "pay")).add("4".equals(s(o, "state")) ? d(s(o, "affix")) : ZERO)) <= 0, "您已经超出退款的最大金额了！");
        }
        ck(!s(m, "reason").isEmpty() || "3".equals(s(a, "applyType")), "请选择申请原因");
        for (String k : "reason returnType description packageGoodOrNot customerName customerTel customerAddress".split(" ")) if (m.has(k)) a.add(k, m.get(k));
        a.addProperty("num", n);
        a.addProperty("money", m(money));
        a.addProperty("addr", r.p("customerAddressUuid"));
        a.add("ev", j(imgs(r.p("imgName"))));
    }

    static JsonObject viewOrderAfter(Req r) {
        JsonObject a = mineAs(u(r), r.p("serviceUuid")), v = asMain(a), o = lineOf(user(a), s(a, "line"))[0], ret = ob(a, "ret").deepCopy();
        ev(ret, ar(ret, "ev"), "evidence", "", false);
        return o("afterMain", v, "orderMain", main(o), "detailList", ar(v, "detailModelList"), "returnModel", ret, "storeAddress", ob(store(s(o, "store")), "addr"),
                "logList", objs(ar(a, "logs")).stream().sorted(desc("dealTime")).map(g -> {
                    JsonObject x = o("operTypeName", s(g, "operTypeName"), "dealTime", s(g, "dealTime"), "description", s(g, "description"), "picLength", ar(g, "ev").size());
                    ev(x, ar(g, "ev"), "evidence", "Url", true);
                    return x;
                }).toList());
    }

    static JsonObject cancelOrderAfter(Req r) {
        JsonObject a = mineAs(u(r), r.p("serviceUuid"));
        ck(List.of("1", "2", "4", "5", "8").contains(s(a, "state")), "当前状态不能撤销");
        step(a, "11", "买家撤销申请", r.p("cancelContent"), List.of());
        return o("message", "已撤销");
    }

    static JsonObject arbitrateSave(Req r) {
        JsonObject m = r.j("m"), a = mineAs(u(r), s(m, "afterServiceUuid").isEmpty() ? r.p("orderDetailUuid") : s(m, "afterServiceUuid"));
        ck(!s(m, "applyReason").isEmpty(), "请填写仲裁原因");
        ck(!List.of("4", "10", "11").contains(s(a, "state")), "当前状态不能申请仲裁");
        step(a, "4", "买家申请平台仲裁", s(m, "applyReason") + " " + s(m, "description"), imgs(r.p("imgName")));
        return o("message", "已提交仲裁申请");
    }

    static JsonObject toBackGoods(Req r) {
        JsonObject a = mineAs(u(r), r.p("serviceUuid"));
        return o("logisticsCompanyModels", rows(ar(db, "logistics")).stream().map(x -> o("uuid", x[0], "companyName", x[1])).toList(),
                "storeAddress", ob(store(s(lineOf(user(a), s(a, "line"))[0], "store")), "addr"));
    }

    static JsonObject saveBackgoods(Req r) {
        JsonObject m = r.j("m"), a = mineAs(u(r), s(m, "afterServiceUuid"));
        ck(List.of("5", "8").contains(s(a, "state")) && !"2".equals(s(a, "applyType")), "当前状态不能退货");
        ck(!s(m, "logisCompany").isEmpty() && !s(m, "shipmentNote").isEmpty(), "请填写物流公司和运单号");
        a.add("ret", o("uuid", id(), "afterServiceUuid", s(a, "uuid"), "personUuid", s(a, "user"), "logisCompany", s(m, "logisCompany"), "logisCompanyName", s(m, "logisCompany"),
                "shipmentNote", s(m, "shipmentNote"), "backGoodReason", s(m, "backGoodReason"), "sendTime", now(), "ev", imgs(r.p("imgName"))));
        step(a, "7", "买家已退货", s(m, "logisCompany") + " " + s(m, "shipmentNote"), imgs(r.p("imgName")));
        return o("message", "提交成功");
    }

    static JsonObject orderAfterReceive(Req r) {
        JsonObject a = mineAs(u(r), r.p("reverseMainUuid"));
        ck("9".equals(s(a, "state")), "当前状态不能确认收货");
        step(a, "10", "买家确认收货", "", List.of());
        return o("message", "已确认收货");
    }

    static JsonObject cview(JsonObject c) {
        JsonObject[] ol = lineOf(user(c), s(c, "line"));
        JsonObject k = sku(s(ol[1], "sku")), p = P.get(s(k, "no")), st = store(s(ol[0], "store"));
        String name = CS[num(s(c, "state"))];
        return o("uuid", s(c, "uuid"), "state", s(c, "state"), "complainStateName", name, "stateShowName", name, "omm", o("storeName", s(st, "storeName"), "storeUuid", s(st, "uuid")),
                "pim", o("productMain", o("productName", s(p, "name")), "productImage", o("centerImageUrl", pimg(p))), "odm", o("specValue", specText(k), "payMoney", s(ol[1], "pay")));
    }

    static JsonObject getComplaintsList(Req r) {
        return page(r, "complaintList", mine("complaints", u(r)).stream().sorted(desc("t")).map(Care::cview).toList());
    }

    static JsonObject getComplaintsDetail(Req r) {
        JsonObject c = mineOne("complaints", u(r), r.p("complaintsUuid")), v = cview(c);
        JsonObject x = o("uuid", s(c, "uuid"), "state", s(c, "state"), "complainStateName", s(v, "complainStateName"), "personName", s(c, "personName"), "mobile", s(c, "mobile"),
                "complainTime", s(c, "t"), "complainReason", s(c, "complainReason"), "orderId", s(lineOf(user(c), s(c, "line"))[0], "orderId"), "storeName", s(ob(v, "omm"), "storeName"));
        ev(x, ar(c, "imgs"), "image", "Url", true);
        return o("complaint", x, "chatsList", objs(ar(c, "chats")).stream().sorted(desc("createOpeTime")).toList());
    }

    static boolean complained(JsonObject u, String lid) {
        String oid = s(lineOf(u, lid)[0], "uuid");
        return mine("complaints", u).stream().anyMatch(c -> !"0".equals(s(c, "state")) && s(lineOf(u, s(c, "line"))[0], "uuid").equals(oid));
    }

    static JsonObject checkOrderIsComplainted(Req r) {
        return o("state", complained(u(r), r.p("orderDetailUuid")) ? "1" : "0");
    }

    static JsonObject addOrderComplaint(Req r) {
        JsonObject u = u(r), m = r.j("m");
        ck(!complained(u, s(m, "orderUuid")), "您已提交过投诉申请");
        ck(!s(m, "complainReason").trim().isEmpty(), "请填写投诉原因");
        ck(s(m, "mobile").matches("1\\d{10}"), "请输入正确的手机号码");
        List<String> im = new ArrayList<>();
        for (int i = 1; i <= 3; i++) if (!s(m, "image" + i).isEmpty()) im.add(s(m, "image" + i));
        add("complaints", o("uuid", id(), "user", s(u, "uuid"), "line", s(m, "orderUuid"), "state", "1", "personName", s(m, "personName"), "mobile", s(m, "mobile"),
                "complainReason", s(m, "complainReason"), "t", now(), "imgs", im, "chats", List.of(o("content", "投诉已提交，等待平台处理", "createOpeTime", now()))));
        return o("message", "投诉已提交");
    }

    static JsonObject cancelComplaint(Req r) {
        JsonObject c = mineOne("complaints", u(r), r.p("complaintsUuid"));
        ck("1".equals(s(c, "state")), "当前状态不能撤销");
        c.addProperty("state", "0");
        ar(c, "chats").add(o("content", "买家已撤销投诉", "createOpeTime", now()));
        return o("message", "已撤销");
    }

    static JsonObject deleteComplaint(Req r) {
        JsonObject c = mineOne("complaints", u(r), r.p("complaintsUuid"));
        ck(List.of("0", "2", "3", "7").contains(s(c, "state")), "当前状态不能删除");
        del("complaints", c);
        return o("message", "删除成功");
    }

    static JsonObject consult(JsonObject c) {
        JsonObject p = P.get(s(c, "p"));
        return o("uuid", s(c, "uuid"), "productUuid", s(p, "uuid"), "productName", s(p, "name"), "productMainImageKey", "seed-" + s(p, "uuid"), "consultTitle", s(c, "consultTitle"),
                "consultContent", s(c, "consultContent"), "createOpeTime", s(c, "createOpeTime"), "replyContent", s(c, "replyContent"), "replyTime", s(c, "replyTime"));
    }

    static JsonObject getProductConsultList(Req r) {
        return page(r, "contxt", mine("consults", u(r)).stream().sorted(desc("createOpeTime")).map(Care::consult).toList());
    }

    static JsonObject getProductConsultDetails(Req r) {
        return o("contxt", consult(mineOne("consults", u(r), r.p("productConsultUuid"))));
    }

    static JsonObject addProductConsult(Req r) {
        JsonObject u = u(r), k = kOf(r.p("skuNo").isEmpty() ? r.p("productUuid") : r.p("skuNo"));
        ck(!r.p("consultTitle").trim().isEmpty(), "请输入咨询标题");
        ck(!r.p("consultContent").trim().isEmpty(), "请输入咨询内容");
        add("consults", o("uuid", id(), "user", s(u, "uuid"), "p", s(k, "p"), "sku", s(k, "no"), "store", s(P.get(s(k, "no")), "store"), "consultTitle", r.p("consultTitle"),
                "consultContent", r.p("consultContent"), "createOpeTime", now(), "replyContent", "", "replyTime", ""));
        return o("message", "提交成功");
    }

    static JsonObject deleteProductConsult(Req r) {
        JsonObject u = u(r);
        del("consults", mineOne("consults", u, r.p("productConsultUuid")));
        return o("message", "删除成功");
    }

    static JsonObject repair(JsonObject x) {
        JsonObject[] ol = lineOf(user(x), s(x, "line"));
        JsonObject p = P.get(s(ol[1], "sku"));
        return o("uuid", s(x, "uuid"), "productName", s(p, "name"), "storeName", s(store(s(ol[0], "store")), "storeName"), "state", s(x, "state"), "stateName", RS[num(s(x, "state"))],
                "productMainImageKey", "seed-" + s(p, "uuid"), "orderId", s(ol[0], "orderId"));
    }

    static JsonObject servicingList(Req r) {
        return page(r, "contxt", mine("repairs", u(r)).stream().sorted(desc("createOpeTime")).map(Care::repair).toList());
    }

    static JsonObject viewServicing(Req r) {
        JsonObject x = mineOne("repairs", u(r), r.p("productRepairApplyUuid")), v = repair(x);
        JsonObject c = o("stateName", s(v, "stateName"), "customerName", s(x, "servicingName"), "contactWay", s(x, "servicingPhone"), "storeName", s(v, "storeName"),
                "orderId", s(v, "orderId"), "createOpeTime", s(x, "createOpeTime"), "note", s(x, "note"), "logList", objs(ar(x, "logs")).stream().sorted(desc("createOpeTime")).toList());
        ev(c, ar(x, "imgs"), "evidence", "", false);
        return o("contxt", c);
    }

    static JsonObject cancelServicing(Req r) {
        JsonObject x = mineOne("repairs", u(r), r.p("productRepairApplyUuid"));
        ck(List.of("1", "2", "3").contains(s(x, "state")), "当前状态不能取消");
        x.addProperty("state", "5");
        ar(x, "logs").add(o("note", "买家取消维修申请", "operTypeName", "买家", "createOpeTime", now()));
        return o("message", "已取消");
    }

    static JsonObject saveServicing(Req r) {
        JsonObject u = u(r);
        lineOf(u, r.p("orderDetailsUuid"));
        ck(!r.p("servicingName").trim().isEmpty(), "请填写联系人");
        ck(r.p("servicingPhone").matches("1\\d{10}"), "请输入正确的手机号码");
        ck(!r.p("servicingContxt").trim().isEmpty(), "请填写维修内容");
        add("repairs", o("uuid", id(), "user", s(u, "uuid"), "line", r.p("orderDetailsUuid"), "state", "1", "servicingName", r.p("servicingName"), "servicingPhone", r.p("servicingPhone"),
                "note", r.p("servicingContxt"), "imgs", imgs(r.p("imgName")), "createOpeTime", now(), "logs", List.of(o("note", "提交维修申请", "operTypeName", "买家", "createOpeTime", now()))));
        return o("message", "提交成功");
    }
}
