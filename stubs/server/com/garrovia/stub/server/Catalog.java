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
        JsonObject h = objectAt(data, "home");
        return object("banner", banners(arrayAt(h, "banner")), "adWindow", banners(arrayAt(h, "adWindow")), "firstAd", banners(arrayAt(h, "firstAd")), "secondAd", banners(arrayAt(h, "secondAd")),
                "navigation", rows(arrayAt(h, "navigation")).stream().map(a -> object("navName", a[0], "imgUrl", imageUrl(a[1]), "actionType", action(a[2]))).toList(),
                "hotBulletin", rows(arrayAt(h, "hotBulletin")).stream().map(a -> object("contentTitle", a[0], "actionType", action(a[1]), "url", "")).toList(),
                "recommendedStore", strings(arrayAt(h, "stores")).stream().map(Db::store).map(st -> object("storeUuid", string(st, "uuid"), "storeName", string(st, "storeName"),
                        "logoPath", imageUrl("seed-" + string(st, "uuid")), "companyIntroduct", string(st, "companyIntroduct"), "actionType", "")).toList(),
                "firstItemWindow", productWindows(arrayAt(h, "first")), "secondItemWindow", productWindows(arrayAt(h, "second")));
    }

    static List<JsonObject> productWindows(JsonArray ids) {
        return strings(ids).stream().map(PRODUCTS_BY_ID::get).filter(Db::onSale).map(Db::productWindow).toList();
    }

    static JsonObject getTMIndex(Req r) {
        JsonObject t = objectAt(data, "tm");
        List<JsonObject> fl = stream("flash").filter(f -> now().compareTo(string(f, "end")) < 0).toList();
        return object("tmFirstAd", banners(arrayAt(t, "ad")), "flashsale_slide", banners(arrayAt(t, "slide")),
                "flashSalePromotionWindow", fl.stream().map(f -> object("uuid", string(f, "uuid"), "promotionName", string(f, "promotionName"), "iconUrl", imageUrl(string(f, "icon")), "iconUrl2", imageUrl(string(f, "icon")),
                        "promotionImage", imageUrl(string(f, "icon")), "storeLogo", imageUrl(string(f, "icon")), "beginTime", string(f, "begin"), "endTime", string(f, "end"), "currenSysTime", now())).toList(),
                "flashSaleProductWindow", fl.stream().filter(Db::live).flatMap(Catalog::flashProducts).limit(3).toList());
    }

    static Stream<JsonObject> flashProducts(JsonObject f) {
        return objectAt(f, "items").keySet().stream().map(id -> {
            JsonObject p = PRODUCTS_BY_ID.get(id);
            return object("productUuid", id, "promotionUuid", string(f, "uuid"), "productName", string(p, "name"), "productPrice", string(objectAt(f, "items"), id), "productImage", productImage(p),
                    "currentSysTime", now(), "promotionEndTime", string(f, "end"));
        });
    }

    static JsonObject getTMProduct(Req r) {
        return page(r, "products", flashProducts(requiredById("flash", r.param("promotionUuid"))).toList());
    }

    static JsonObject getPromotionIndex(Req r) {
        JsonObject t = objectAt(data, "promo");
        return object("flashsale_slide", banners(arrayAt(t, "slide")), "flashSaleBoutiqueAdWindow", banners(arrayAt(t, "boutique")), "flashSaleBrandAdWindow", banners(arrayAt(t, "brand")),
                "promotionList", stream("promos").filter(x -> "s".equals(string(x, "kind"))).map(x -> object("uuid", string(x, "uuid"), "storeUuid", string(x, "store"), "promotionName", string(x, "name"),
                        "storeLogo", "seed-" + string(x, "store"), "skuModels", stream("products").filter(p -> string(p, "store").equals(string(x, "store")) && onSale(p)).limit(4)
                                .map(p -> object("skuNo", string(firstSku(p), "no"), "imgKey", "seed-" + string(p, "uuid"))).toList())).toList(),
                "groupons", stream("groupPromos").filter(g -> now().compareTo(string(g, "end")) < 0).map(Catalog::grouponView).toList(),
                "flashSaleProductWindow", stream("flash").filter(Db::live).flatMap(Catalog::flashProducts).toList());
    }

    static JsonObject grouponView(JsonObject g) {
        JsonObject p = PRODUCTS_BY_ID.get(string(g, "p"));
        return object("uuid", string(p, "uuid"), "productUuid", string(p, "uuid"), "promotionUuid", string(g, "uuid"), "productName", string(p, "name"), "pic", "seed-" + string(p, "uuid"),
                "price", string(firstSku(p), "pr"), "promotionPrice", string(g, "price"), "sales", string(g, "sold"));
    }

    static JsonObject getGrouponPromotionList(Req r) {
        return page(r, "grouponList", stream("groupPromos").filter(g -> now().compareTo(string(g, "end")) < 0 && string(PRODUCTS_BY_ID.get(string(g, "p")), "name").contains(r.param("productName")))
                .map(Catalog::grouponView).toList());
    }

    static JsonObject getPromotionGrouponsTypeIsNot(Req r) {
        return page(r, "noGroupons", stream("groups").filter(x -> string(x, "promotionUuid").equals(r.param("promotionUuid")) && "1".equals(groupState(x)))
                .sorted(Comparator.comparing((JsonObject x) -> string(x, "end"))).map(Db::groupView).toList());
    }

    static JsonObject toJoinGroupon(Req r) {
        user(r);
        JsonObject x = stream("groups").filter(g -> string(g, "grouponNO").equals(r.param("grouponNo"))).findFirst().orElseThrow(() -> fail("该团不存在")),
                g = byId("groupPromos", string(x, "promotionUuid")), p = PRODUCTS_BY_ID.get(string(g, "p")), k = SKUS_BY_NO.getOrDefault(r.param("skuNo"), sku(string(g, "sku")));
        return object("pomotionGroupon", groupView(x), "productDetailInfo", object("bigImageUrl", productImage(p), "productName", string(p, "name"), "productUuid", string(p, "uuid"), "shopPrice", string(k, "pr"),
                "skuNo", string(k, "no"), "storeUuid", string(p, "store"), "stock", string(k, "st")));
    }

    static JsonObject getFrontCategorys(Req r) {
        return object("categoryList", categories(arrayAt(data, "cats")));
    }

    static JsonObject getPNames(Req r) {
        List<String> b = strings(arrayAt(data, "brands"));
        return page(r, "pNames", b.stream().map(n -> object("brandName", n, "imgUrl1", imageUrl("seed-br" + b.indexOf(n)))).toList());
    }

    static List<JsonObject> matchingProducts(Req r, String store) {
        String key = r.param("searchKey"), cat = r.param("categoryUuid"), sb = r.param("sortBy");
        BigDecimal lo = decimal(r.param("startPrice")), hi = r.param("endPrice").isEmpty() ? null : decimal(r.param("endPrice"));
        Map<String, String> av = new HashMap<>();
        for (String kv : r.param("attrValue").split("&")) {
            String[] x = kv.split("=", 2);
            if (x.length == 2 && !x[1].isEmpty()) av.put(x[0], x[1]);
        }
        if (!r.param("brand").isEmpty()) av.put("attributeBrand", r.param("brand"));
        Predicate<JsonObject> f = p -> onSale(p) && (store.isEmpty() || store.equals(string(p, "store"))) && (string(p, "name") + string(p, "brand") + string(p, "note")).contains(key)
                && (cat.isEmpty() || string(p, "cat").startsWith(cat) || string(p, "scat").equals(cat)) && decimal(price(firstSku(p))).compareTo(lo) >= 0
                && (hi == null || decimal(price(firstSku(p))).compareTo(hi) <= 0) && av.entrySet().stream().allMatch(e -> e.getKey().equals("attributeBrand") ? e.getValue().equals(string(p, "brand"))
                : objectAt(objectAt(p, "attrs"), e.getKey()).entrySet().stream().anyMatch(v -> v.getValue().getAsString().equals(e.getValue())));
        Comparator<JsonObject> c = "price".equals(sb) ? Comparator.comparing((JsonObject p) -> decimal(price(firstSku(p)))) : "mount".equals(sb) ? BEST_SELLING_FIRST
                : "shelveTime".equals(sb) ? descending("time") : (a, b) -> 0;
        return stream("products").filter(f).sorted("price".equals(sb) && !"2".equals(r.param("sortType")) ? c.reversed() : c).toList();
    }

    static JsonObject search(Req r) {
        List<JsonObject> ps = matchingProducts(r, "");
        Map<String, Set<String>> at = new LinkedHashMap<>();
        for (JsonObject p : ps)
            for (Map.Entry<String, JsonElement> a : objectAt(p, "attrs").entrySet())
                for (Map.Entry<String, JsonElement> v : a.getValue().getAsJsonObject().entrySet()) at.computeIfAbsent(a.getKey(), x -> new LinkedHashSet<>()).add(v.getValue().getAsString());
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject c : categories(arrayAt(data, "cats")))
            if (string(c, "uuid").equals(r.param("categoryUuid")) || objects(arrayAt(c, "subCategoryList")).stream().anyMatch(x -> string(x, "uuid").equals(r.param("categoryUuid")))) subs = objects(arrayAt(c, "subCategoryList"));
        return page(r, "products", ps.stream().map(Db::productCard).toList(), object("jsonList", at.entrySet().stream().map(e -> object("attributeName", e.getKey(), "selectValue", e.getValue()))
                        .toList(), "brands", ps.stream().map(p -> string(p, "brand")).distinct().map(b -> object("brandName", b)).toList(),
                "subCate", subs, "catePrices", List.of("0-100", "100-500", "500-1000", "1000")));
    }

    static JsonObject storeSearch(Req r) {
        return page(r, "products", matchingProducts(r, string(store(r.param("storeUuid")), "uuid")).stream().map(Db::productCard).toList());
    }

    static JsonObject contrastProduct(Req r) {
        return object("proList", Arrays.stream(r.param("skuNoList").split(",")).filter(x -> !x.isEmpty()).map(id -> {
            JsonObject p = PRODUCTS_BY_ID.get(string(skuOf(id), "p"));
            List<String> dim = strings(arrayAt(p, "dim"));
            while (dim.size() < 4) dim.add("-");
            return object("productName", string(p, "name"), "bigImageKey", "seed-" + string(p, "uuid"), "salePrice", price(firstSku(p)), "storeName", string(store(string(p, "store")), "storeName"),
                    "brandName", string(p, "brand"), "attrName", attrGroups(p).stream().map(a -> string(a, "attributeName") + ":" + objects(arrayAt(a, "values")).stream().map(v -> string(v, "value"))
                            .collect(Collectors.joining("/"))).collect(Collectors.joining("；")), "weight", dim.get(0), "length", dim.get(1), "width", dim.get(2), "height", dim.get(3));
        }).toList());
    }

    static JsonObject getProductDetailPage(Req r) {
        return productDetail(r, r.param("productUuid"));
    }

    static JsonObject getIntegralProductDetailPage(Req r) {
        return productDetail(r, r.param("productUuid"));
    }

    static JsonObject getGroupProductDetailPage(Req r) {
        JsonObject res = productDetail(r, r.param("productUuid")), p = PRODUCTS_BY_ID.get(r.param("productUuid")), g = stream("groupPromos")
                .filter(x -> string(x, "uuid").equals(r.param("promotionUuid")) || r.param("promotionUuid").isEmpty() && string(x, "p").equals(string(p, "uuid"))).findFirst().orElseThrow(() -> fail("拼团活动不存在"));
        int sold = toInt(string(g, "sold")), left = toInt(string(g, "stock"));
        res.add("grouponInfo", object("groupPromotionUuid", string(g, "uuid"), "promotionName", string(g, "promotionName"), "beginTime", string(g, "begin"), "endTime", string(g, "end"), "nowTime", now(),
                "isStart", live(g) ? "1" : now().compareTo(string(g, "begin")) < 0 ? "2" : "3", "grouponPrice", string(g, "price"), "saleStock", left,
                "salePercentage", sold + left == 0 ? 0 : sold * 100 / (sold + left)));
        return res;
    }

    static JsonObject productDetail(Req r, String id) {
        JsonObject k = skuOf(id), p = PRODUCTS_BY_ID.get(id), st = store(string(p, "store")), f = flashSale(p), fav = favourite("favP", r.user, string(p, "uuid")), si = storeInfo(st, r.user);
        String im = productImage(p);
        List<JsonObject> cs = stream("comments").filter(c -> PRODUCTS_BY_ID.get(string(c, "sku")) == p).sorted(descending("t")).toList();
        return object("isConsult", "1", "productDetailInfo", object("uuid", string(p, "uuid"), "productUuid", string(p, "uuid"), "skuNo", string(k, "no"), "productName", string(p, "name"), "adviceNote", string(p, "note"),
                "desc", "<p>" + string(p, "name") + "</p><p>" + string(p, "note") + "</p>", "shopPrice", price(k), "marketPrice", string(k, "mp"), "stock", string(k, "st"), "saleCount", string(p, "sales"),
                "favoriteCount", count("favP", "id", string(p, "uuid")), "appCount", cs.size(), "productType", productType(p), "state", p.has("state") ? string(p, "state") : "1",
                "delFlag", p.has("del") ? string(p, "del") : "1", "hasFavorite", fav == null ? "0" : "1", "productFavoriteUuid", string(fav, "uuid"), "storeUuid", string(st, "uuid"),
                "storeName", string(st, "storeName"), "logUrl", string(si, "logo"), "storeScore", string(st, "storeScore"), "storeFavoriteCount", string(si, "favoriteCount"), "productCount", string(si, "productCount"),
                "hasStoreFavorite", string(si, "favoriteState"), "storeFavoriteUuid", string(si, "storeFavoriteUuid"), "bigImageUrl", im, "centerImageUrl", im, "smallImageUrl", im,
                "productMultiImage", Stream.of("", "-2", "-3").map(x -> object("bigImageUrl", im + x, "centerImageUrl", im + x)).toList(),
                "startTime", string(f, "begin"), "endTime", string(f, "end"), "nowTime", now(), "promotionName", string(f, "promotionName"), "productPromotionUuid", string(f, "uuid"),
                "productPromotions", promos(p, "p").stream().map(Catalog::promotionView).toList(), "storePromotions", promos(p, "s").stream().map(Catalog::promotionView).toList(),
                "privilegeTypes", privileges(p), "protections", Stream.of("正品保障", "七天无理由退货", "04".equals(productType(p)) ? "自动发卡" : "极速发货").map(x -> object("name", x)).toList(),
                "appraiseInfo", cs.isEmpty() ? null : appraisal(cs.get(0)), "selectAttrValues", attrGroups(p), "attrStock", object("specModel", specs(k)), "groupList", productGroups(p), "listPrice", listPrices(p)));
    }

    static JsonObject promotionView(JsonObject x) {
        return object("uuid", string(x, "uuid"), "promotionId", string(x, "uuid"), "name", string(x, "name"), "couponTypeName", "", "couponGifts", List.of(), "productGift", List.of());
    }

    static JsonObject appraisal(JsonObject c) {
        JsonObject u = ownerOf(c);
        return object("customerName", string(c, "name"), "customerImage", imageUrl(string(u, "image").isEmpty() ? "seed-av" : string(u, "image")),
                "productAppraise", object("appScore", string(c, "score"), "appContent", string(c, "content"), "appTime", string(c, "t")),
                "picList", strings(arrayAt(c, "pics")).stream().map(x -> object("picUrl", imageUrl(x))).toList());
    }

    static List<JsonObject> productGroups(JsonObject p) {
        return objects(arrayAt(p, "groups")).stream().map(g -> object("groupName", string(g, "name"), "subProducts", Stream.concat(Stream.of(groupItem(p, "1")),
                strings(arrayAt(g, "items")).stream().map(x -> groupItem(PRODUCTS_BY_ID.get(x), "0"))).toList())).toList();
    }

    static JsonObject groupItem(JsonObject p, String main) {
        JsonObject k = firstSku(p);
        return object("productUuid", string(p, "uuid"), "skuNo", string(k, "no"), "productName", string(p, "name"), "centerImage", productImage(p), "shopPrice", price(k), "marketPrice", string(k, "mp"),
                "stock", string(k, "st"), "canMain", main, "typeContent", specText(k), "productAttrValue", specs(k), "selectAttrValues", attrGroups(p), "productAttrStock", object("specModel", specs(k)));
    }

    static JsonObject getProductGroup(Req r) {
        return object("productGroups", productGroups(product(r.param("mainProductUuid"))));
    }

    static JsonObject selectSpec(Req r) {
        JsonObject p = PRODUCTS_BY_ID.get(string(skuOf(r.param("productUuid")), "p"));
        Set<String> want = new HashSet<>(List.of(r.param("selectUuids").split("-")));
        JsonObject k = objects(arrayAt(p, "skus")).stream().filter(x -> new HashSet<>(List.of(string(x, "v").split("-"))).equals(want)).findFirst().orElseThrow(() -> fail("该规格暂无商品"));
        return object("selecSpceData", object("skuNo", string(k, "no"), "price", price(k), "stock", string(k, "st"), "samllPictureUrl", productImage(p), "centerPictureUrl", productImage(p), "bigPictureUrl", productImage(p),
                "selectUuids", r.param("selectUuids"), "listPrice", listPrices(p)));
    }

    static JsonObject getComments(Req r) {
        String id = string(skuOf(r.param("productUuid")), "p");
        List<JsonObject> all = stream("comments").filter(c -> string(PRODUCTS_BY_ID.get(string(c, "sku")), "uuid").equals(id)).sorted(descending("t")).toList();
        JsonObject res = object("allCount", all.size());
        String[] names = {"", "goodCount", "middleCount", "badCount", "picCount"};
        for (int i = 1; i < 5; i++) res.addProperty(names[i], ofKind(all, String.valueOf(i)).size());
        return page(r, "list", ofKind(all, r.param("type")).stream().map(Catalog::appraisal).toList(), res);
    }

    static List<JsonObject> ofKind(List<JsonObject> l, String t) {
        return l.stream().filter(c -> {
            int sc = toInt(string(c, "score"));
            return t.equals("1") ? sc >= 4 : t.equals("2") ? sc == 3 : t.equals("3") ? sc <= 2 : !t.equals("4") || arrayAt(c, "pics").size() > 0;
        }).toList();
    }

    static JsonObject getLogisticsService(Req r) {
        return object("isService", ships(store(string(product(r.param("productUuid")), "store")), r.param("province")) ? "1" : "0", "isBind", "1");
    }

    static JsonObject getJFIndex(Req r) {
        JsonObject j = objectAt(data, "jf");
        return object("jf", r.user == null ? "0" : string(r.user, "jf"), "integral_slide", banners(arrayAt(j, "slide")), "hotProductWindow", object("productList", pointsProducts("").limit(4).toList()),
                "categoryList", rows(arrayAt(j, "cats")).stream().map(a -> object("uuid", a[0], "categoryName", a[1])).toList());
    }

    static Stream<JsonObject> pointsProducts(String cat) {
        return stream("products").filter(p -> p.has("jf") && onSale(p) && (cat.isEmpty() || cat.equals(string(p, "jfCat")))).map(p -> {
            String[] a = rows(arrayAt(p, "jf")).get(0);
            return object("uuid", string(p, "uuid"), "pic", productImage(p), "productName", string(p, "name"), "needIntegral", a[0], "price", a[1]);
        });
    }

    static JsonObject getJFProductList(Req r) {
        return pointsPage(r, "");
    }

    static JsonObject getJFProductListByCategory(Req r) {
        return pointsPage(r, r.param("categoryUuid"));
    }

    static JsonObject pointsPage(Req r, String cat) {
        JsonObject res = page(r, "productList", pointsProducts(cat).toList());
        res.add("categoryProductListForCategory", object("productList", res.remove("productList")));
        return res;
    }

    static List<JsonObject> storeProducts(JsonObject st, Comparator<JsonObject> c) {
        return stream("products").filter(p -> string(p, "store").equals(string(st, "uuid")) && onSale(p)).sorted(c).toList();
    }

    static JsonObject getStoreIndex(Req r) {
        JsonObject st = store(r.param("storeUuid"));
        return object("store_banner", banners(arrayAt(st, "banner")), "store_ad", banners(arrayAt(st, "ad")), "storeInfo", storeInfo(st, r.user),
                "store_hotProductWindow", storeProducts(st, BEST_SELLING_FIRST).stream().limit(4).map(Db::productWindow).toList(),
                "store_productWindow", storeProducts(st, descending("time")).stream().map(Db::productWindow).toList());
    }

    static JsonObject getStroeInfo(Req r) {
        return object("storeInfo", storeInfo(store(r.param("storeUuid")), r.user));
    }

    static JsonObject getStoreCategory(Req r) {
        return object("categorys", categories(arrayAt(store(r.param("storeUuid")), "cats")));
    }

    static JsonObject searchStore(Req r) {
        return page(r, "storeList", stream("stores").filter(x -> string(x, "storeName").contains(r.param("key"))).map(x -> storeInfo(x, null))
                .map(i -> object("uuid", string(i, "storeUuid"), "storeName", string(i, "storeName"), "storeLogo", string(i, "logo"), "favoriteCount", string(i, "favoriteCount"), "saleCount", string(i, "saleCount")))
                .toList());
    }

    static JsonObject getStoreGroom(Req r) {
        return page(r, "storeList", strings(arrayAt(objectAt(data, "home"), "stores")).stream().map(Db::store).map(st -> object("storeUuid", string(st, "uuid"), "storeName", string(st, "storeName"),
                "storeScore", string(st, "storeScore"), "companyIntroduct", string(st, "companyIntroduct"), "logoPath", imageUrl("seed-" + string(st, "uuid")),
                "productList", storeProducts(st, BEST_SELLING_FIRST).stream().limit(3).map(p -> object("uuid", string(p, "uuid"), "imageUrl", productImage(p), "price", price(firstSku(p)))).toList()))
                .toList());
    }

    static JsonObject getStoreCoupons(Req r) {
        return couponPage(r, "1", r.param("storeUuid"));
    }

    static JsonObject getPlateCoupons(Req r) {
        return couponPage(r, "2", "");
    }

    static JsonObject couponPage(Req r, String owner, String store) {
        return page(r, "coupons", stream("couponTypes").filter(t -> owner.equals(string(t, "ownerType")) && (store.isEmpty() || store.equals(string(t, "store"))) && now().compareTo(string(t, "endTime")) < 0
                && !t.has("offline")).map(t -> couponTypeView(t, r.user)).toList());
    }
}
