// Stand-in for the app's backend: home, catalogue, search, product detail, promotions, group buys, points shop
// and stores.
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
        JsonObject home = objectAt(data, "home");
        List<JsonObject> navigation = rows(arrayAt(home, "navigation")).stream()
                .map(nav -> object("navName", nav[0], "imgUrl", imageUrl(nav[1]), "actionType", action(nav[2])))
                .toList();
        List<JsonObject> bulletins = rows(arrayAt(home, "hotBulletin")).stream()
                .map(bulletin -> object("contentTitle", bulletin[0], "actionType", action(bulletin[1]), "url", ""))
                .toList();
        List<JsonObject> stores = strings(arrayAt(home, "stores")).stream().map(Db::store)
                .map(store -> object("storeUuid", string(store, "uuid"), "storeName", string(store, "storeName"),
                        "logoPath", imageUrl("seed-" + string(store, "uuid")),
                        "companyIntroduct", string(store, "companyIntroduct"), "actionType", "")).toList();
        return object("banner", banners(arrayAt(home, "banner")), "adWindow", banners(arrayAt(home, "adWindow")),
                "firstAd", banners(arrayAt(home, "firstAd")), "secondAd", banners(arrayAt(home, "secondAd")),
                "navigation", navigation, "hotBulletin", bulletins, "recommendedStore", stores,
                "firstItemWindow", productWindows(arrayAt(home, "first")),
                "secondItemWindow", productWindows(arrayAt(home, "second")));
    }

    static List<JsonObject> productWindows(JsonArray ids) {
        return strings(ids).stream().map(PRODUCTS_BY_ID::get).filter(Db::onSale).map(Db::productWindow).toList();
    }

    static JsonObject getTMIndex(Req r) {
        JsonObject page = objectAt(data, "tm");
        List<JsonObject> sales = stream("flash").filter(sale -> now().compareTo(string(sale, "end")) < 0).toList();
        List<JsonObject> promotions = sales.stream().map(sale -> {
            String icon = imageUrl(string(sale, "icon"));
            return object("uuid", string(sale, "uuid"), "promotionName", string(sale, "promotionName"), "iconUrl", icon,
                    "iconUrl2", icon, "promotionImage", icon, "storeLogo", icon, "beginTime", string(sale, "begin"),
                    "endTime", string(sale, "end"), "currenSysTime", now());
        }).toList();
        return object("tmFirstAd", banners(arrayAt(page, "ad")), "flashsale_slide", banners(arrayAt(page, "slide")),
                "flashSalePromotionWindow", promotions,
                "flashSaleProductWindow",
                sales.stream().filter(Db::live).flatMap(Catalog::flashProducts).limit(3).toList());
    }

    static Stream<JsonObject> flashProducts(JsonObject sale) {
        return objectAt(sale, "items").keySet().stream().map(id -> {
            JsonObject product = PRODUCTS_BY_ID.get(id);
            return object("productUuid", id, "promotionUuid", string(sale, "uuid"),
                    "productName", string(product, "name"), "productPrice", string(objectAt(sale, "items"), id),
                    "productImage", productImage(product), "currentSysTime", now(),
                    "promotionEndTime", string(sale, "end"));
        });
    }

    static JsonObject getTMProduct(Req r) {
        return page(r, "products", flashProducts(requiredById("flash", r.param("promotionUuid"))).toList());
    }

    static JsonObject getPromotionIndex(Req r) {
        JsonObject page = objectAt(data, "promo");
        List<JsonObject> storePromotions = stream("promos").filter(promo -> "s".equals(string(promo, "kind")))
                .map(promo -> {
                    List<JsonObject> skus = stream("products")
                            .filter(p -> string(p, "store").equals(string(promo, "store")) && onSale(p)).limit(4)
                            .map(p -> object("skuNo", string(firstSku(p), "no"), "imgKey", "seed-" + string(p, "uuid")))
                            .toList();
                    return object("uuid", string(promo, "uuid"), "storeUuid", string(promo, "store"),
                            "promotionName", string(promo, "name"), "storeLogo", "seed-" + string(promo, "store"),
                            "skuModels", skus);
                }).toList();
        return object("flashsale_slide", banners(arrayAt(page, "slide")),
                "flashSaleBoutiqueAdWindow", banners(arrayAt(page, "boutique")),
                "flashSaleBrandAdWindow", banners(arrayAt(page, "brand")), "promotionList", storePromotions,
                "groupons", stream("groupPromos").filter(promotion -> now().compareTo(string(promotion, "end")) < 0)
                        .map(Catalog::grouponView).toList(),
                "flashSaleProductWindow", stream("flash").filter(Db::live).flatMap(Catalog::flashProducts).toList());
    }

    static JsonObject grouponView(JsonObject promotion) {
        JsonObject product = PRODUCTS_BY_ID.get(string(promotion, "p"));
        return object("uuid", string(product, "uuid"), "productUuid", string(product, "uuid"),
                "promotionUuid", string(promotion, "uuid"), "productName", string(product, "name"),
                "pic", "seed-" + string(product, "uuid"), "price", string(firstSku(product), "pr"),
                "promotionPrice", string(promotion, "price"), "sales", string(promotion, "sold"));
    }

    static JsonObject getGrouponPromotionList(Req r) {
        return page(r, "grouponList", stream("groupPromos")
                .filter(promotion -> now().compareTo(string(promotion, "end")) < 0
                        && string(PRODUCTS_BY_ID.get(string(promotion, "p")), "name").contains(r.param("productName")))
                .map(Catalog::grouponView).toList());
    }

    static JsonObject getPromotionGrouponsTypeIsNot(Req r) {
        return page(r, "noGroupons", stream("groups")
                .filter(group -> string(group, "promotionUuid").equals(r.param("promotionUuid"))
                        && "1".equals(groupState(group)))
                .sorted(Comparator.comparing((JsonObject group) -> string(group, "end"))).map(Db::groupView).toList());
    }

    static JsonObject toJoinGroupon(Req r) {
        user(r);
        JsonObject group = stream("groups").filter(g -> string(g, "grouponNO").equals(r.param("grouponNo"))).findFirst()
                .orElseThrow(() -> fail("该团不存在"));
        JsonObject promotion = byId("groupPromos", string(group, "promotionUuid"));
        JsonObject product = PRODUCTS_BY_ID.get(string(promotion, "p"));
        JsonObject sku = SKUS_BY_NO.getOrDefault(r.param("skuNo"), sku(string(promotion, "sku")));
        return object("pomotionGroupon", groupView(group), "productDetailInfo", object(
                "bigImageUrl", productImage(product), "productName", string(product, "name"),
                "productUuid", string(product, "uuid"), "shopPrice", string(sku, "pr"), "skuNo", string(sku, "no"),
                "storeUuid", string(product, "store"), "stock", string(sku, "st")));
    }

    static JsonObject getFrontCategorys(Req r) {
        return object("categoryList", categories(arrayAt(data, "cats")));
    }

    static JsonObject getPNames(Req r) {
        List<String> brands = strings(arrayAt(data, "brands"));
        return page(r, "pNames", brands.stream()
                .map(name -> object("brandName", name, "imgUrl1", imageUrl("seed-br" + brands.indexOf(name))))
                .toList());
    }

    /** The products on sale (of the store, if given) that match the search request, sorted as it asks. */
    static List<JsonObject> matchingProducts(Req r, String store) {
        String key = r.param("searchKey"), category = r.param("categoryUuid"), sortBy = r.param("sortBy");
        BigDecimal lowest = decimal(r.param("startPrice"));
        BigDecimal highest = r.param("endPrice").isEmpty() ? null : decimal(r.param("endPrice"));
        Map<String, String> attributes = new HashMap<>();
        for (String pair : r.param("attrValue").split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2 && !nameAndValue[1].isEmpty()) {
                attributes.put(nameAndValue[0], nameAndValue[1]);
            }
        }
        if (!r.param("brand").isEmpty()) attributes.put("attributeBrand", r.param("brand"));
        Predicate<JsonObject> matches = p -> onSale(p) && (store.isEmpty() || store.equals(string(p, "store")))
                && (string(p, "name") + string(p, "brand") + string(p, "note")).contains(key)
                && (category.isEmpty() || string(p, "cat").startsWith(category) || string(p, "scat").equals(category))
                && decimal(price(firstSku(p))).compareTo(lowest) >= 0
                && (highest == null || decimal(price(firstSku(p))).compareTo(highest) <= 0)
                && attributes.entrySet().stream().allMatch(wanted -> wanted.getKey().equals("attributeBrand")
                        ? wanted.getValue().equals(string(p, "brand"))
                        : objectAt(objectAt(p, "attrs"), wanted.getKey()).entrySet().stream()
                                .anyMatch(value -> value.getValue().getAsString().equals(wanted.getValue())));
        Comparator<JsonObject> order = "price".equals(sortBy)
                ? Comparator.comparing((JsonObject p) -> decimal(price(firstSku(p))))
                : "mount".equals(sortBy) ? BEST_SELLING_FIRST
                : "shelveTime".equals(sortBy) ? descending("time") : (a, b) -> 0;
        boolean highFirst = "price".equals(sortBy) && !"2".equals(r.param("sortType"));
        return stream("products").filter(matches).sorted(highFirst ? order.reversed() : order).toList();
    }

    static JsonObject search(Req r) {
        List<JsonObject> products = matchingProducts(r, "");
        Map<String, Set<String>> attributes = new LinkedHashMap<>();
        for (JsonObject product : products) {
            for (Map.Entry<String, JsonElement> attribute : objectAt(product, "attrs").entrySet()) {
                for (Map.Entry<String, JsonElement> value : attribute.getValue().getAsJsonObject().entrySet()) {
                    attributes.computeIfAbsent(attribute.getKey(), x -> new LinkedHashSet<>())
                            .add(value.getValue().getAsString());
                }
            }
        }
        String categoryId = r.param("categoryUuid");
        List<JsonObject> subCategories = new ArrayList<>();
        for (JsonObject category : categories(arrayAt(data, "cats"))) {
            List<JsonObject> subs = objects(arrayAt(category, "subCategoryList"));
            if (string(category, "uuid").equals(categoryId)
                    || subs.stream().anyMatch(sub -> string(sub, "uuid").equals(categoryId))) {
                subCategories = subs;
            }
        }
        List<JsonObject> attributeValues = attributes.entrySet().stream()
                .map(attribute -> object("attributeName", attribute.getKey(), "selectValue", attribute.getValue()))
                .toList();
        List<JsonObject> brands = products.stream().map(p -> string(p, "brand")).distinct()
                .map(brand -> object("brandName", brand)).toList();
        JsonObject filters = object("jsonList", attributeValues, "brands", brands,
                "subCate", subCategories, "catePrices", List.of("0-100", "100-500", "500-1000", "1000"));
        return page(r, "products", products.stream().map(Db::productCard).toList(), filters);
    }

    static JsonObject storeSearch(Req r) {
        String store = string(store(r.param("storeUuid")), "uuid");
        return page(r, "products", matchingProducts(r, store).stream().map(Db::productCard).toList());
    }

    static JsonObject contrastProduct(Req r) {
        return object("proList", Arrays.stream(r.param("skuNoList").split(",")).filter(id -> !id.isEmpty()).map(id -> {
            JsonObject product = PRODUCTS_BY_ID.get(string(skuOf(id), "p"));
            List<String> dimensions = strings(arrayAt(product, "dim"));
            while (dimensions.size() < 4) dimensions.add("-");
            String attributes = attrGroups(product).stream().map(group -> string(group, "attributeName") + ":"
                    + objects(arrayAt(group, "values")).stream().map(value -> string(value, "value"))
                            .collect(Collectors.joining("/"))).collect(Collectors.joining("；"));
            return object("productName", string(product, "name"), "bigImageKey", "seed-" + string(product, "uuid"),
                    "salePrice", price(firstSku(product)),
                    "storeName", string(store(string(product, "store")), "storeName"),
                    "brandName", string(product, "brand"), "attrName", attributes, "weight", dimensions.get(0),
                    "length", dimensions.get(1), "width", dimensions.get(2), "height", dimensions.get(3));
        }).toList());
    }

    static JsonObject getProductDetailPage(Req r) {
        return productDetail(r, r.param("productUuid"));
    }

    static JsonObject getIntegralProductDetailPage(Req r) {
        return productDetail(r, r.param("productUuid"));
    }

    static JsonObject getGroupProductDetailPage(Req r) {
        JsonObject res = productDetail(r, r.param("productUuid")), product = PRODUCTS_BY_ID.get(r.param("productUuid"));
        String promotionId = r.param("promotionUuid");
        JsonObject promotion = stream("groupPromos").filter(g -> string(g, "uuid").equals(promotionId)
                || promotionId.isEmpty() && string(g, "p").equals(string(product, "uuid"))).findFirst()
                .orElseThrow(() -> fail("拼团活动不存在"));
        int sold = toInt(string(promotion, "sold")), left = toInt(string(promotion, "stock"));
        String started = live(promotion) ? "1" : now().compareTo(string(promotion, "begin")) < 0 ? "2" : "3";
        res.add("grouponInfo", object("groupPromotionUuid", string(promotion, "uuid"),
                "promotionName", string(promotion, "promotionName"), "beginTime", string(promotion, "begin"),
                "endTime", string(promotion, "end"), "nowTime", now(), "isStart", started,
                "grouponPrice", string(promotion, "price"), "saleStock", left,
                "salePercentage", sold + left == 0 ? 0 : sold * 100 / (sold + left)));
        return res;
    }

    static JsonObject productDetail(Req r, String id) {
        JsonObject sku = skuOf(id), product = PRODUCTS_BY_ID.get(id), store = store(string(product, "store"));
        JsonObject sale = flashSale(product), favourite = favourite("favP", r.user, string(product, "uuid"));
        JsonObject storeInfo = storeInfo(store, r.user);
        String image = productImage(product);
        List<JsonObject> comments = stream("comments").filter(c -> PRODUCTS_BY_ID.get(string(c, "sku")) == product)
                .sorted(descending("t")).toList();
        String delivery = "04".equals(productType(product)) ? "自动发卡" : "极速发货";
        List<JsonObject> protections = Stream.of("正品保障", "七天无理由退货", delivery)
                .map(name -> object("name", name)).toList();
        return object("isConsult", "1", "productDetailInfo", object("uuid", string(product, "uuid"),
                "productUuid", string(product, "uuid"), "skuNo", string(sku, "no"),
                "productName", string(product, "name"), "adviceNote", string(product, "note"),
                "desc", "<p>" + string(product, "name") + "</p><p>" + string(product, "note") + "</p>",
                "shopPrice", price(sku), "marketPrice", string(sku, "mp"), "stock", string(sku, "st"),
                "saleCount", string(product, "sales"), "favoriteCount", count("favP", "id", string(product, "uuid")),
                "appCount", comments.size(), "productType", productType(product),
                "state", product.has("state") ? string(product, "state") : "1",
                "delFlag", product.has("del") ? string(product, "del") : "1",
                "hasFavorite", favourite == null ? "0" : "1",
                "productFavoriteUuid", string(favourite, "uuid"), "storeUuid", string(store, "uuid"),
                "storeName", string(store, "storeName"), "logUrl", string(storeInfo, "logo"),
                "storeScore", string(store, "storeScore"), "storeFavoriteCount", string(storeInfo, "favoriteCount"),
                "productCount", string(storeInfo, "productCount"),
                "hasStoreFavorite", string(storeInfo, "favoriteState"),
                "storeFavoriteUuid", string(storeInfo, "storeFavoriteUuid"), "bigImageUrl", image,
                "centerImageUrl", image, "smallImageUrl", image,
                "productMultiImage", Stream.of("", "-2", "-3")
                        .map(suffix -> object("bigImageUrl", image + suffix, "centerImageUrl", image + suffix))
                        .toList(),
                "startTime", string(sale, "begin"), "endTime", string(sale, "end"), "nowTime", now(),
                "promotionName", string(sale, "promotionName"), "productPromotionUuid", string(sale, "uuid"),
                "productPromotions", promos(product, "p").stream().map(Catalog::promotionView).toList(),
                "storePromotions", promos(product, "s").stream().map(Catalog::promotionView).toList(),
                "privilegeTypes", privileges(product), "protections", protections,
                "appraiseInfo", comments.isEmpty() ? null : appraisal(comments.get(0)),
                "selectAttrValues", attrGroups(product), "attrStock", object("specModel", specs(sku)),
                "groupList", productGroups(product), "listPrice", listPrices(product)));
    }

    static JsonObject promotionView(JsonObject promo) {
        return object("uuid", string(promo, "uuid"), "promotionId", string(promo, "uuid"),
                "name", string(promo, "name"), "couponTypeName", "", "couponGifts", List.of(),
                "productGift", List.of());
    }

    static JsonObject appraisal(JsonObject comment) {
        JsonObject author = ownerOf(comment);
        String avatar = string(author, "image").isEmpty() ? "seed-av" : string(author, "image");
        return object("customerName", string(comment, "name"), "customerImage", imageUrl(avatar),
                "productAppraise", object("appScore", string(comment, "score"),
                        "appContent", string(comment, "content"), "appTime", string(comment, "t")),
                "picList", strings(arrayAt(comment, "pics")).stream().map(pic -> object("picUrl", imageUrl(pic)))
                        .toList());
    }

    /** The product's bundles: the product itself first, then the bundle's items. */
    static List<JsonObject> productGroups(JsonObject product) {
        return objects(arrayAt(product, "groups")).stream().map(group -> object("groupName", string(group, "name"),
                "subProducts", Stream.concat(Stream.of(groupItem(product, "1")),
                        strings(arrayAt(group, "items")).stream().map(id -> groupItem(PRODUCTS_BY_ID.get(id), "0")))
                        .toList())).toList();
    }

    static JsonObject groupItem(JsonObject product, String main) {
        JsonObject sku = firstSku(product);
        return object("productUuid", string(product, "uuid"), "skuNo", string(sku, "no"),
                "productName", string(product, "name"), "centerImage", productImage(product), "shopPrice", price(sku),
                "marketPrice", string(sku, "mp"), "stock", string(sku, "st"), "canMain", main,
                "typeContent", specText(sku),
                "productAttrValue", specs(sku), "selectAttrValues", attrGroups(product),
                "productAttrStock", object("specModel", specs(sku)));
    }

    static JsonObject getProductGroup(Req r) {
        return object("productGroups", productGroups(product(r.param("mainProductUuid"))));
    }

    static JsonObject selectSpec(Req r) {
        JsonObject product = PRODUCTS_BY_ID.get(string(skuOf(r.param("productUuid")), "p"));
        Set<String> wanted = new HashSet<>(List.of(r.param("selectUuids").split("-")));
        JsonObject sku = objects(arrayAt(product, "skus")).stream()
                .filter(candidate -> new HashSet<>(List.of(string(candidate, "v").split("-"))).equals(wanted))
                .findFirst().orElseThrow(() -> fail("该规格暂无商品"));
        String image = productImage(product);
        return object("selecSpceData", object("skuNo", string(sku, "no"), "price", price(sku),
                "stock", string(sku, "st"), "samllPictureUrl", image, "centerPictureUrl", image, "bigPictureUrl", image,
                "selectUuids", r.param("selectUuids"), "listPrice", listPrices(product)));
    }

    static JsonObject getComments(Req r) {
        String id = string(skuOf(r.param("productUuid")), "p");
        List<JsonObject> all = stream("comments")
                .filter(c -> string(PRODUCTS_BY_ID.get(string(c, "sku")), "uuid").equals(id))
                .sorted(descending("t")).toList();
        JsonObject res = object("allCount", all.size());
        String[] counts = {"", "goodCount", "middleCount", "badCount", "picCount"};
        for (int kind = 1; kind < 5; kind++) res.addProperty(counts[kind], ofKind(all, String.valueOf(kind)).size());
        return page(r, "list", ofKind(all, r.param("type")).stream().map(Catalog::appraisal).toList(), res);
    }

    /** The comments of the kind: "1" good, "2" middling, "3" bad, "4" with pictures, else all. */
    static List<JsonObject> ofKind(List<JsonObject> comments, String kind) {
        return comments.stream().filter(comment -> {
            int score = toInt(string(comment, "score"));
            return kind.equals("1") ? score >= 4 : kind.equals("2") ? score == 3 : kind.equals("3") ? score <= 2
                    : !kind.equals("4") || arrayAt(comment, "pics").size() > 0;
        }).toList();
    }

    static JsonObject getLogisticsService(Req r) {
        JsonObject store = store(string(product(r.param("productUuid")), "store"));
        return object("isService", ships(store, r.param("province")) ? "1" : "0", "isBind", "1");
    }

    static JsonObject getJFIndex(Req r) {
        JsonObject page = objectAt(data, "jf");
        return object("jf", r.user == null ? "0" : string(r.user, "jf"),
                "integral_slide", banners(arrayAt(page, "slide")),
                "hotProductWindow", object("productList", pointsProducts("").limit(4).toList()),
                "categoryList", rows(arrayAt(page, "cats")).stream()
                        .map(category -> object("uuid", category[0], "categoryName", category[1])).toList());
    }

    /** The points products on sale (of the points category, if given) at their first points option. */
    static Stream<JsonObject> pointsProducts(String category) {
        return stream("products").filter(p -> p.has("jf") && onSale(p) && (category.isEmpty()
                || category.equals(string(p, "jfCat")))).map(product -> {
                    String[] option = rows(arrayAt(product, "jf")).get(0);
                    return object("uuid", string(product, "uuid"), "pic", productImage(product),
                            "productName", string(product, "name"), "needIntegral", option[0], "price", option[1]);
                });
    }

    static JsonObject getJFProductList(Req r) {
        return pointsPage(r, "");
    }

    static JsonObject getJFProductListByCategory(Req r) {
        return pointsPage(r, r.param("categoryUuid"));
    }

    static JsonObject pointsPage(Req r, String category) {
        JsonObject res = page(r, "productList", pointsProducts(category).toList());
        res.add("categoryProductListForCategory", object("productList", res.remove("productList")));
        return res;
    }

    static List<JsonObject> storeProducts(JsonObject store, Comparator<JsonObject> order) {
        return stream("products").filter(p -> string(p, "store").equals(string(store, "uuid")) && onSale(p))
                .sorted(order).toList();
    }

    static JsonObject getStoreIndex(Req r) {
        JsonObject store = store(r.param("storeUuid"));
        return object("store_banner", banners(arrayAt(store, "banner")), "store_ad", banners(arrayAt(store, "ad")),
                "storeInfo", storeInfo(store, r.user),
                "store_hotProductWindow", storeProducts(store, BEST_SELLING_FIRST).stream().limit(4)
                        .map(Db::productWindow).toList(),
                "store_productWindow",
                storeProducts(store, descending("time")).stream().map(Db::productWindow).toList());
    }

    static JsonObject getStroeInfo(Req r) {
        return object("storeInfo", storeInfo(store(r.param("storeUuid")), r.user));
    }

    static JsonObject getStoreCategory(Req r) {
        return object("categorys", categories(arrayAt(store(r.param("storeUuid")), "cats")));
    }

    static JsonObject searchStore(Req r) {
        return page(r, "storeList", stream("stores")
                .filter(store -> string(store, "storeName").contains(r.param("key")))
                .map(store -> storeInfo(store, null))
                .map(info -> object("uuid", string(info, "storeUuid"), "storeName", string(info, "storeName"),
                        "storeLogo", string(info, "logo"), "favoriteCount", string(info, "favoriteCount"),
                        "saleCount", string(info, "saleCount")))
                .toList());
    }

    static JsonObject getStoreGroom(Req r) {
        return page(r, "storeList", strings(arrayAt(objectAt(data, "home"), "stores")).stream().map(Db::store)
                .map(store -> object("storeUuid", string(store, "uuid"), "storeName", string(store, "storeName"),
                        "storeScore", string(store, "storeScore"),
                        "companyIntroduct", string(store, "companyIntroduct"),
                        "logoPath", imageUrl("seed-" + string(store, "uuid")),
                        "productList", storeProducts(store, BEST_SELLING_FIRST).stream().limit(3)
                                .map(p -> object("uuid", string(p, "uuid"), "imageUrl", productImage(p),
                                        "price", price(firstSku(p)))).toList()))
                .toList());
    }

    static JsonObject getStoreCoupons(Req r) {
        return couponPage(r, "1", r.param("storeUuid"));
    }

    static JsonObject getPlateCoupons(Req r) {
        return couponPage(r, "2", "");
    }

    /** The coupons the owner ("1" stores, "2" the platform) hands out now, of the store if given. */
    static JsonObject couponPage(Req r, String owner, String store) {
        return page(r, "coupons", stream("couponTypes").filter(type -> owner.equals(string(type, "ownerType"))
                && (store.isEmpty() || store.equals(string(type, "store")))
                && now().compareTo(string(type, "endTime")) < 0 && !type.has("offline"))
                .map(type -> couponTypeView(type, r.user)).toList());
    }
}
