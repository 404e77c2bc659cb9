// Stand-in for the app's backend: home, catalogue, search, product detail, promotions, group buys, points shop and stores.
package com.garrovia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.garrovia.stub.server.Db.*;

class Catalog {
    static JsonObject getIndex(Req r) {
        JsonObject h = ob(db, "home");
        return o("banner", ban(ar(h, "banner")), "adWindow", ban(ar(h, "adWindow")), "firstAd", ban(ar(h, "firstAd")), "secondAd", ban(ar(h, "secondAd")),
                "navigation", rows(ar(h, "navigation")).stream().map(a -> o("navName", a[0], "imgUrl", img(a[1]), "actionType", act(a[2]))).toList(),
                "hotBulletin", rows(ar(h, "hotBulletin")).stream().map(a -> o("contentTitle", a[0], "actionType", act(a[1]), "url", "")).toList(),
                "recommendedStore", strs(ar(h, "stores")).stream().map(Db::store).map(st -> o("storeUuid", s(st, "uuid"), "storeName", s(st, "storeName"),
                        "logoPath", img("seed-" + s(st, "uuid")), "companyIntroduct", s(st, "companyIntroduct"), "actionType", "")).toList(),
                "firstItemWindow", wins(ar(h, "first")), "secondItemWindow", wins(ar(h, "second")));
    }

    static List<JsonObject> wins(JsonArray ids) {
        return strs(ids).stream().map(P::get).filter(Db::onSale).map(Db::win).toList();
    }

    static JsonObject getTMIndex(Req r) {
        JsonObject t = ob(db, "tm");
        List<JsonObject> fl = st("flash").filter(f -> now().compareTo(s(f, "end")) < 0).toList();
        return o("tmFirstAd", ban(ar(t, "ad")), "flashsale_slide", ban(ar(t, "slide")),
                "flashSalePromotionWindow", fl.stream().map(f -> o("uuid", s(f, "uuid"), "promotionName", s(f, "promotionName"), "iconUrl", img(s(f, "icon")), "iconUrl2", img(s(f, "icon")),
                        "promotionImage", img(s(f, "icon")), "storeLogo", img(s(f, "icon")), "beginTime", s(f, "begin"), "endTime", s(f, "end"), "currenSysTime", now())).toList(),
                "flashSaleProductWindow", fl.stream().filter(Db::live).flatMap(Catalog::fps).limit(3).toList());
    }

    static Stream<JsonObject> fps(JsonObject f) {
        return ob(f, "items").keySet().stream().map(id -> {
            JsonObject p = P.get(id);
            return o("productUuid", id, "promotionUuid", s(f, "uuid"), "productName", s(p, "name"), "productPrice", s(ob(f, "items"), id), "productImage", pimg(p),
                    "currentSysTime", now(), "promotionEndTime", s(f, "end"));
        });
    }

    static JsonObject getTMProduct(Req r) {
        return page(r, "products", fps(need("flash", r.p("promotionUuid"))).toList());
    }

    static JsonObject getPromotionIndex(Req r) {
        JsonObject t = ob(db, "promo");
        return o("flashsale_slide", ban(ar(t, "slide")), "flashSaleBoutiqueAdWindow", ban(ar(t, "boutique")), "flashSaleBrandAdWindow", ban(ar(t, "brand")),
                "promotionList", st("promos").filter(x -> "s".equals(s(x, "kind"))).map(x -> o("uuid", s(x, "uuid"), "storeUuid", s(x, "store"), "promotionName", s(x, "name"),
                        "storeLogo", "seed-" + s(x, "store"), "skuModels", st("products").filter(p -> s(p, "store").equals(s(x, "store")) && onSale(p)).limit(4)
                                .map(p -> o("skuNo", s(sku0(p), "no"), "imgKey", "seed-" + s(p, "uuid"))).toList())).toList(),
                "groupons", st("groupPromos").filter(g -> now().compareTo(s(g, "end")) < 0).map(Catalog::gp).toList(),
                "flashSaleProductWindow", st("flash").filter(Db::live).flatMap(Catalog::fps).toList());
    }

    static JsonObject gp(JsonObject g) {
        JsonObject p = P.get(s(g, "p"));
        return o("uuid", s(p, "uuid"), "productUuid", s(p, "uuid"), "promotionUuid", s(g, "uuid"), "productName", s(p, "name"), "pic", "seed-" + s(p, "uuid"),
                "price", s(sku0(p), "pr"), "promotionPrice", s(g, "price"), "sales", s(g, "sold"));
    }

    static JsonObject getGrouponPromotionList(Req r) {
        return page(r, "grouponList", st("groupPromos").filter(g -> now().compareTo(s(g, "end")) < 0 && s(P.get(s(g, "p")), "name").contains(r.p("productName")))
                .map(Catalog::gp).toList());
    }

    static JsonObject getPromotionGrouponsTypeIsNot(Req r) {
        return page(r, "noGroupons", st("groups").filter(x -> s(x, "promotionUuid").equals(r.p("promotionUuid")) && "1".equals(gtype(x)))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "end"))).map(Db::grp).toList());
    }

    static JsonObject toJoinGroupon(Req r) {
        u(r);
        JsonObject x = st("groups").filter(g -> s(g, "grouponNO").equals(r.p("grouponNo"))).findFirst().orElseThrow(() -> no("该团不存在")),
                g = get("groupPromos", s(x, "promotionUuid")), p = P.get(s(g, "p")), k = SK.getOrDefault(r.p("skuNo"), sku(s(g, "sku")));
        return o("pomotionGroupon", grp(x), "productDetailInfo", o("bigImageUrl", pimg(p), "productName", s(p, "name"), "productUuid", s(p, "uuid"), "shopPrice", s(k, "pr"),
                "skuNo", s(k, "no"), "storeUuid", s(p, "store"), "stock", s(k, "st")));
    }

    static JsonObject getFrontCategorys(Req r) {
        return o("categoryList", cats(ar(db, "cats")));
    }

    static JsonObject getPNames(Req r) {
        List<String> b = strs(ar(db, "brands"));
        return page(r, "pNames", b.stream().map(n -> o("brandName", n, "imgUrl1", img("seed-br" + b.indexOf(n)))).toList());
    }

    static List<JsonObject> find(Req r, String store) {
        String key = r.p("searchKey"), cat = r.p("categoryUuid"), sb = r.p("sortBy");
        BigDecimal lo = d(r.p("startPrice")), hi = r.p("endPrice").isEmpty() ? null : d(r.p("endPrice"));
        Map<String, String> av = new HashMap<>();
        for (String kv : r.p("attrValue").split("&")) {
            String[] x = kv.split("=", 2);
            if (x.length == 2 && !x[1].isEmpty()) av.put(x[0], x[1]);
        }
        if (!r.p("brand").isEmpty()) av.put("attributeBrand", r.p("brand"));
        Predicate<JsonObject> f = p -> onSale(p) && (store.isEmpty() || store.equals(s(p, "store"))) && (s(p, "name") + s(p, "brand") + s(p, "note")).contains(key)
                && (cat.isEmpty() || s(p, "cat").startsWith(cat) || s(p, "scat").equals(cat)) && d(price(sku0(p))).compareTo(lo) >= 0
                && (hi == null || d(price(sku0(p))).compareTo(hi) <= 0) && av.entrySet().stream().allMatch(e -> e.getKey().equals("attributeBrand") ? e.getValue().equals(s(p, "brand"))
                : ob(ob(p, "attrs"), e.getKey()).entrySet().stream().anyMatch(v -> v.getValue().getAsString().equals(e.getValue())));
        Comparator<JsonObject> c = "price".equals(sb) ? Comparator.comparing((JsonObject p) -> d(price(sku0(p)))) : "mount".equals(sb) ? SALES
                : "shelveTime".equals(sb) ? desc("time") : (a, b) -> 0;
        return st("products").filter(f).sorted("price".equals(sb) && !"2".equals(r.p("sortType")) ? c.reversed() : c).toList();
    }

    static JsonObject search(Req r) {
        List<JsonObject> ps = find(r, "");
        Map<String, Set<String>> at = new LinkedHashMap<>();
        for (JsonObject p : ps)
            for (Map.Entry<String, JsonElement> a : ob(p, "attrs").entrySet())
                for (Map.Entry<String, JsonElement> v : a.getValue().getAsJsonObject().entrySet()) at.computeIfAbsent(a.getKey(), x -> new LinkedHashSet<>()).add(v.getValue().getAsString());
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject c : cats(ar(db, "cats")))
            if (s(c, "uuid").equals(r.p("categoryUuid")) || objs(ar(c, "subCategoryList")).stream().anyMatch(x -> s(x, "uuid").equals(r.p("categoryUuid")))) subs = objs(ar(c, "subCategoryList"));
        return page(r, "products", ps.stream().map(Db::card).toList(), o("jsonList", at.entrySet().stream().map(e -> o("attributeName", e.getKey(), "selectValue", e.getValue()))
                        .toList(), "brands", ps.stream().map(p -> s(p, "brand")).distinct().map(b -> o("brandName", b)).toList(),
                "subCate", subs, "catePrices", List.of("0-100", "100-500", "500-1000", "1000")));
    }

    static JsonObject storeSearch(Req r) {
        return page(r, "products", find(r, s(store(r.p("storeUuid")), "uuid")).stream().map(Db::card).toList());
    }

    static JsonObject contrastProduct(Req r) {
        return o("proList", Arrays.stream(r.p("skuNoList").split(",")).filter(x -> !x.isEmpty()).map(id -> {
            JsonObject p = P.get(s(kOf(id), "p"));
            List<String> dim = strs(ar(p, "dim"));
            while (dim.size() < 4) dim.add("-");
            return o("productName", s(p, "name"), "bigImageKey", "seed-" + s(p, "uuid"), "salePrice", price(sku0(p)), "storeName", s(store(s(p, "store")), "storeName"),
                    "brandName", s(p, "brand"), "attrName", attrGroups(p).stream().map(a -> s(a, "attributeName") + ":" + objs(ar(a, "values")).stream().map(v -> s(v, "value"))
                            .collect(Collectors.joining("/"))).collect(Collectors.joining("；")), "weight", dim.get(0), "length", dim.get(1), "width", dim.get(2), "height", dim.get(3));
        }).toList());
    }

    static JsonObject getProductDetailPage(Req r) {
        return detail(r, r.p("productUuid"));
    }

    static JsonObject getIntegralProductDetailPage(Req r) {
        return detail(r, r.p("productUuid"));
    }

    static JsonObject getGroupProductDetailPage(Req r) {
        JsonObject res = detail(r, r.p("productUuid")), p = P.get(r.p("productUuid")), g = st("groupPromos")
                .filter(x -> s(x, "uuid").equals(r.p("promotionUuid")) || r.p("promotionUuid").isEmpty() && s(x, "p").equals(s(p, "uuid"))).findFirst().orElseThrow(() -> no("拼团活动不存在"));
        int sold = num(s(g, "sold")), left = num(s(g, "stock"));
        res.add("grouponInfo", o("groupPromotionUuid", s(g, "uuid"), "promotionName", s(g, "promotionName"), "beginTime", s(g, "begin"), "endTime", s(g, "end"), "nowTime", now(),
                "isStart", live(g) ? "1" : now().compareTo(s(g, "begin")) < 0 ? "2" : "3", "grouponPrice", s(g, "price"), "saleStock", left,
                "salePercentage", sold + left == 0 ? 0 : sold * 100 / (sold + left)));
        return res;
    }

    static JsonObject detail(Req r, String id) {
        JsonObject k = kOf(id), p = P.get(id), st = store(s(p, "store")), f = fs(p), fav = fav("favP", r.u, s(p, "uuid")), si = storeInfo(st, r.u);
        String im = pimg(p);
        List<JsonObject> cs = st("comments").filter(c -> P.get(s(c, "sku")) == p).sorted(desc("t")).toList();
        return o("isConsult", "1", "productDetailInfo", o("uuid", s(p, "uuid"), "productUuid", s(p, "uuid"), "skuNo", s(k, "no"), "productName", s(p, "name"), "adviceNote", s(p, "note"),
                "desc", "<p>" + s(p, "name") + "</p><p>" + s(p, "note") + "</p>", "shopPrice", price(k), "marketPrice", s(k, "mp"), "stock", s(k, "st"), "saleCount", s(p, "sales"),
                "favoriteCount", count("favP", "id", s(p, "uuid")), "appCount", cs.size(), "productType", ty(p), "state", p.has("state") ? s(p, "state") : "1",
                "delFlag", p.has("del") ? s(p, "del") : "1", "hasFavorite", fav == null ? "0" : "1", "productFavoriteUuid", s(fav, "uuid"), "storeUuid", s(st, "uuid"),
                "storeName", s(st, "storeName"), "logUrl", s(si, "logo"), "storeScore", s(st, "storeScore"), "storeFavoriteCount", s(si, "favoriteCount"), "productCount", s(si, "productCount"),
                "hasStoreFavorite", s(si, "favoriteState"), "storeFavoriteUuid", s(si, "storeFavoriteUuid"), "bigImageUrl", im, "centerImageUrl", im, "smallImageUrl", im,
                "productMultiImage", Stream.of("", "-2", "-3").map(x -> o("bigImageUrl", im + x, "centerImageUrl", im + x)).toList(),
                "startTime", s(f, "begin"), "endTime", s(f, "end"), "nowTime", now(), "promotionName", s(f, "promotionName"), "productPromotionUuid", s(f, "uuid"),
                "productPromotions", promos(p, "p").stream().map(Catalog::promo).toList(), "storePromotions", promos(p, "s").stream().map(Catalog::promo).toList(),
                "privilegeTypes", privs(p), "protections", Stream.of("正品保障", "七天无理由退货", "04".equals(ty(p)) ? "自动发卡" : "极速发货").map(x -> o("name", x)).toList(),
                "appraiseInfo", cs.isEmpty() ? null : appr(cs.get(0)), "selectAttrValues", attrGroups(p), "attrStock", o("specModel", specs(k)), "groupList", groups(p), "listPrice", lp(p)));
    }

    static JsonObject promo(JsonObject x) {
        return o("uuid", s(x, "uuid"), "promotionId", s(x, "uuid"), "name", s(x, "name"), "couponTypeName", "", "couponGifts", List.of(), "productGift", List.of());
    }

    static JsonObject appr(JsonObject c) {
        JsonObject u = user(c);
        return o("customerName", s(c, "name"), "customerImage", img(s(u, "image").isEmpty() ? "seed-av" : s(u, "image")),
                "productAppraise", o("appScore", s(c, "score"), "appContent", s(c, "content"), "appTime", s(c, "t")),
                "picList", strs(ar(c, "pics")).stream().map(x -> o("picUrl", img(x))).toList());
    }

    static List<JsonObject> groups(JsonObject p) {
        return objs(ar(p, "groups")).stream().map(g -> o("groupName", s(g, "name"), "subProducts", Stream.concat(Stream.of(combo(p, "1")),
                strs(ar(g, "items")).stream().map(x -> combo(P.get(x), "0"))).toList())).toList();
    }

    static JsonObject combo(JsonObject p, String main) {
        JsonObject k = sku0(p);
        return o("productUuid", s(p, "uuid"), "skuNo", s(k, "no"), "productName", s(p, "name"), "centerImage", pimg(p), "shopPrice", price(k), "marketPrice", s(k, "mp"),
                "stock", s(k, "st"), "canMain", main, "typeContent", specText(k), "productAttrValue", specs(k), "selectAttrValues", attrGroups(p), "productAttrStock", o("specModel", specs(k)));
    }

    static JsonObject getProductGroup(Req r) {
        return o("productGroups", groups(prod(r.p("mainProductUuid"))));
    }

    static JsonObject selectSpec(Req r) {
        JsonObject p = P.get(s(kOf(r.p("productUuid")), "p"));
        Set<String> want = new HashSet<>(List.of(r.p("selectUuids").split("-")));
        JsonObject k = objs(ar(p, "skus")).stream().filter(x -> new HashSet<>(List.of(s(x, "v").split("-"))).equals(want)).findFirst().orElseThrow(() -> no("该规格暂无商品"));
        return o("selecSpceData", o("skuNo", s(k, "no"), "price", price(k), "stock", s(k, "st"), "samllPictureUrl", pimg(p), "centerPictureUrl", pimg(p), "bigPictureUrl", pimg(p),
                "selectUuids", r.p("selectUuids"), "listPrice", lp(p)));
    }

    static JsonObject getComments(Req r) {
        String id = s(kOf(r.p("productUuid")), "p");
        List<JsonObject> all = st("comments").filter(c -> s(P.get(s(c, "sku")), "uuid").equals(id)).sorted(desc("t")).toList();
        JsonObject res = o("allCount", all.size());
        String[] names = {"", "goodCount", "middleCount", "badCount", "picCount"};
        for (int i = 1; i < 5; i++) res.addProperty(names[i], kind(all, String.valueOf(i)).size());
        return page(r, "list", kind(all, r.p("type")).stream().map(Catalog::appr).toList(), res);
    }

    static List<JsonObject> kind(List<JsonObject> l, String t) {
        return l.stream().filter(c -> {
            int sc = num(s(c, "score"));
            return t.equals("1") ? sc >= 4 : t.equals("2") ? sc == 3 : t.equals("3") ? sc <= 2 : !t.equals("4") || ar(c, "pics").size() > 0;
        }).toList();
    }

    static JsonObject getLogisticsService(Req r) {
        return o("isService", ships(store(s(prod(r.p("productUuid")), "store")), r.p("province")) ? "1" : "0", "isBind", "1");
    }

    static JsonObject getJFIndex(Req r) {
        JsonObject j = ob(db, "jf");
        return o("jf", r.u == null ? "0" : s(r.u, "jf"), "integral_slide", ban(ar(j, "slide")), "hotProductWindow", o("productList", jfps("").limit(4).toList()),
                "categoryList", rows(ar(j, "cats")).stream().map(a -> o("uuid", a[0], "categoryName", a[1])).toList());
    }

    static Stream<JsonObject> jfps(String cat) {
        return st("products").filter(p -> p.has("jf") && onSale(p) && (cat.isEmpty() || cat.equals(s(p, "jfCat")))).map(p -> {
            String[] a = rows(ar(p, "jf")).get(0);
            return o("uuid", s(p, "uuid"), "pic", pimg(p), "productName", s(p, "name"), "needIntegral", a[0], "price", a[1]);
        });
    }

    static JsonObject getJFProductList(Req r) {
        return jfPage(r, "");
    }

    static JsonObject getJFProductListByCategory(Req r) {
        return jfPage(r, r.p("categoryUuid"));
    }

    static JsonObject jfPage(Req r, String cat) {
        JsonObject res = page(r, "productList", jfps(cat).toList());
        res.add("categoryProductListForCategory", o("productList", res.remove("productList")));
        return res;
    }

    static List<JsonObject> sp(JsonObject st, Comparator<JsonObject> c) {
        return st("products").filter(p -> s(p, "store").equals(s(st, "uuid")) && onSale(p)).sorted(c).toList();
    }

    static JsonObject getStoreIndex(Req r) {
        JsonObject st = store(r.p("storeUuid"));
        return o("store_banner", ban(ar(st, "banner")), "store_ad", ban(ar(st, "ad")), "storeInfo", storeInfo(st, r.u),
                "store_hotProductWindow", sp(st, SALES).stream().limit(4).map(Db::win).toList(),
                "store_productWindow", sp(st, desc("time")).stream().map(Db::win).toList());
    }

    static JsonObject getStroeInfo(Req r) {
        return o("storeInfo", storeInfo(store(r.p("storeUuid")), r.u));
    }

    static JsonObject getStoreCategory(Req r) {
        return o("categorys", cats(ar(store(r.p("storeUuid")), "cats")));
    }

    static JsonObject searchStore(Req r) {
        return page(r, "storeList", st("stores").filter(x -> s(x, "storeName").contains(r.p("key"))).map(x -> storeInfo(x, null))
                .map(i -> o("uuid", s(i, "storeUuid"), "storeName", s(i, "storeName"), "storeLogo", s(i, "logo"), "favoriteCount", s(i, "favoriteCount"), "saleCount", s(i, "saleCount")))
                .toList());
    }

    static JsonObject getStoreGroom(Req r) {
        return page(r, "storeList", strs(ar(ob(db, "home"), "stores")).stream().map(Db::store).map(st -> o("storeUuid", s(st, "uuid"), "storeName", s(st, "storeName"),
                "storeScore", s(st, "storeScore"), "companyIntroduct", s(st, "companyIntroduct"), "logoPath", img("seed-" + s(st, "uuid")),
                "productList", sp(st, SALES).stream().limit(3).map(p -> o("uuid", s(p, "uuid"), "imageUrl", pimg(p), "price", price(sku0(p)))).toList()))
                .toList());
    }

    static JsonObject getStoreCoupons(Req r) {
        return coupons(r, "1", r.p("storeUuid"));
    }

    static JsonObject getPlateCoupons(Req r) {
        return coupons(r, "2", "");
    }

    static JsonObject coupons(Req r, String owner, String store) {
        return page(r, "coupons", st("couponTypes").filter(t -> owner.equals(s(t, "ownerType")) && (store.isEmpty() || store.equals(s(t, "store"))) && now().compareTo(s(t, "endTime")) < 0
                && !t.has("offline")).map(t -> ctView(t, r.u)).toList());
    }
}
