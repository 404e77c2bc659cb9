// Stand-in for the app's backend: the in-memory state, seeded from stubs/server/seed.json, and the helpers the
// operations share.
package com.garrovia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Db {
    static final BigDecimal ZERO = BigDecimal.ZERO;
    static final Map<String, String> ORDER_STATES =
            Map.of("0", "已关闭", "1", "待付款", "4", "待发货", "6", "待收货", "7", "已完成");
    static final Map<String, String> SERVICE_ORDER_STATES =
            Map.of("0", "待审核", "1", "待付款", "5", "已完成", "6", "已关闭",
                    "7", "待商家服务", "8", "待确认");
    static final String[] AFTER_SALE_TYPES = {"", "退货", "退款", "换货"};
    static final Comparator<JsonObject> BEST_SELLING_FIRST =
            Comparator.comparing((JsonObject product) -> -toInt(string(product, "sales")));
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** The whole state: one array of records per table, as seed.json holds them. */
    static JsonObject data;
    static String host = "";
    static int seq;
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    /** Products by their uuid and by each of their SKU numbers; SKUs by number. */
    static final Map<String, JsonObject> PRODUCTS_BY_ID = new HashMap<>(), SKUS_BY_NO = new HashMap<>();

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call's request: its map of parameters and the customer its token logs in, if any. */
    static class Req {
        final JsonObject map;
        JsonObject user;

        Req(JsonObject map) {
            this.map = map;
        }

        String param(String key) {
            return string(map, key);
        }

        /** The parameter as a positive number, else the fallback. */
        int intParam(String key, int fallback) {
            int value = toInt(param(key));
            return value > 0 ? value : fallback;
        }

        /** The parameter holding JSON text, parsed as an object. */
        JsonObject objectParam(String key) {
            return parseObject(param(key));
        }
    }

    static synchronized void reset() {
        String seed = System.getProperty("garrovia.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            data = resolveTimes(JsonParser.parseReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seq = 1000;
        uploads.clear();
        codes.clear();
        PRODUCTS_BY_ID.clear();
        SKUS_BY_NO.clear();
        data.add("sessions", new JsonObject());
        data.add("co", new JsonObject());
        String owned = "addresses coupons cart favP favS orders afterSales complaints consults repairs comments points"
                + " jfRecords cards";
        for (String table : owned.split(" ")) {
            for (JsonObject record : records(table)) putDefault(record, "user", "u1");
        }
        for (JsonObject product : records("products")) {
            PRODUCTS_BY_ID.put(string(product, "uuid"), product);
            JsonArray skus = new JsonArray();
            for (JsonElement row : arrayAt(product, "skus")) {
                JsonArray cells = row.getAsJsonArray();
                JsonObject sku = object("no", cells.get(0), "v", cells.get(1), "pr", cells.get(2), "mp", cells.get(3),
                        "st", cells.get(4), "p", product.get("uuid"));
                skus.add(sku);
                SKUS_BY_NO.put(string(sku, "no"), sku);
                PRODUCTS_BY_ID.put(string(sku, "no"), product);
            }
            product.add("skus", skus);
        }
        for (JsonObject order : records("orders")) completeOrder(order);
        for (JsonObject afterSale : records("afterSales")) {
            JsonObject applied = logEntry("买家提交申请", string(afterSale, "applyTime"),
                    string(afterSale, "reason"), arrayAt(afterSale, "ev"));
            afterSale.add("logs", json(List.of(applied)));
        }
    }

    /** Replaces every relative time of the seed ("+2d", "-5h") with that time from now. */
    static JsonElement resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveTimes(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsString().matches("[+-]\\d+[dh]")) {
            String offset = element.getAsString();
            long amount = Long.parseLong(offset.substring(0, offset.length() - 1));
            long unit = offset.endsWith("d") ? 86400000L : 3600000L;
            return new JsonPrimitive(formatTime(System.currentTimeMillis() + amount * unit));
        }
        return element;
    }

    /** The value under key as text ("" when absent or null; an object or array as its JSON text). */
    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static int toInt(String value) {
        try {
            return new BigDecimal(value.trim()).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return ZERO;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonElement json(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) array.add(json(item));
            return array;
        }
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    /** A JSON object of the given keys and values, leaving out the keys whose value is null. */
    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) object.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return object;
    }

    static void putDefault(JsonObject object, String key, Object value) {
        if (!object.has(key)) object.add(key, json(value));
    }

    static JsonObject parseObject(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The object under key, or an empty one. */
    static JsonObject objectAt(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /** The object under key, put there first when missing. */
    static JsonObject childObject(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonObject()) object.add(key, new JsonObject());
        return object.getAsJsonObject(key);
    }

    /** The array under key, or an empty one. */
    static JsonArray arrayAt(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsJsonObject());
        return list;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }

    /** An array of arrays of text, as the seed writes short records. */
    static List<String[]> rows(JsonArray array) {
        List<String[]> list = new ArrayList<>();
        for (JsonElement element : array) list.add(strings(element.getAsJsonArray()).toArray(new String[0]));
        return list;
    }

    /** Refuses the call with the message unless ok. */
    static void check(boolean ok, String msg) {
        if (!ok) throw fail(msg);
    }

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    static String newId() {
        return "n" + ++seq;
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    static String now() {
        return formatTime(System.currentTimeMillis());
    }

    static long parseTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static Comparator<JsonObject> descending(String key) {
        return Comparator.comparing((JsonObject record) -> string(record, key)).reversed();
    }

    static JsonObject find(List<JsonObject> records, String id) {
        return records.stream().filter(record -> string(record, "uuid").equals(id)).findFirst().orElse(null);
    }

    static JsonObject page(Req r, String key, List<?> items) {
        return page(r, key, items, new JsonObject());
    }

    /** Puts the requested page of items under key in res, with the pager fields the app reads. */
    static JsonObject page(Req r, String key, List<?> items, JsonObject res) {
        int size = r.intParam("pageShow", 10), total = items.size(), pages = (total + size - 1) / size;
        int current = r.intParam("nowPage", 1);
        res.add(key, json(items.subList(Math.min(total, (current - 1) * size), Math.min(total, current * size))));
        JsonObject pager = object("nowPage", current, "pageShow", size, "totalPage", pages, "totalNum", total);
        JsonObject wrapped = pager.deepCopy();
        wrapped.add("pager", pager);
        res.add("wm", wrapped);
        res.addProperty("totalPage", pages);
        res.addProperty("totalNum", total);
        return res;
    }

    static List<JsonObject> records(String table) {
        return objects(arrayAt(data, table));
    }

    static Stream<JsonObject> stream(String table) {
        return records(table).stream();
    }

    static JsonObject byId(String table, String id) {
        return find(records(table), id);
    }

    static JsonObject requiredById(String table, String id) {
        JsonObject record = byId(table, id);
        check(record != null, "记录不存在");
        return record;
    }

    static void insert(String table, JsonObject record) {
        arrayAt(data, table).add(record);
    }

    static void delete(String table, JsonObject record) {
        JsonArray array = arrayAt(data, table);
        for (int i = 0; i < array.size(); i++) if (array.get(i) == record) array.remove(i--);
    }

    /** The records of the table that belong to the user. */
    static List<JsonObject> mine(String table, JsonObject user) {
        return stream(table).filter(record -> string(record, "user").equals(string(user, "uuid"))).toList();
    }

    static JsonObject mineOne(String table, JsonObject user, String id) {
        JsonObject record = find(mine(table, user), id);
        check(record != null, "记录不存在");
        return record;
    }

    static JsonObject ownerOf(JsonObject record) {
        return byId("users", string(record, "user"));
    }

    /** The customer the request's token logs in; refuses the call with "51" without one. */
    static JsonObject user(Req r) {
        if (r.user == null) throw new Fail("51", "当前用户未登录");
        return r.user;
    }

    static JsonObject sessionUser(Req r) {
        return byId("users", string(objectAt(objectAt(data, "sessions"), r.param("token")), "user"));
    }

    static int cartCount(JsonObject user) {
        return mine("cart", user).stream().mapToInt(line -> toInt(string(line, "n"))).sum();
    }

    /** The user's favourite (table favP or favS) of the product or store id, or null. */
    static JsonObject favourite(String table, JsonObject user, String id) {
        if (user == null) return null;
        return mine(table, user).stream().filter(f -> string(f, "id").equals(id)).findFirst().orElse(null);
    }

    static long count(String table, String key, String value) {
        return stream(table).filter(record -> string(record, key).equals(value)).count();
    }

    static String imageUrl(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : host + "/fileserver/image/" + key;
    }

    static String productImage(JsonObject product) {
        return imageUrl("seed-" + string(product, "uuid"));
    }

    /** Up to three uploaded image keys out of a comma-separated list. */
    static List<String> imageKeys(String names) {
        return Arrays.stream(names.split(",")).map(String::trim).filter(x -> !x.isEmpty() && !x.equals("null"))
                .limit(3).toList();
    }

    /** Puts three numbered fields (prefix1suffix ... prefix3suffix) holding the keys, or their URLs. */
    static void putEvidence(JsonObject res, JsonArray keys, String prefix, String suffix, boolean url) {
        for (int i = 0; i < 3; i++) {
            String key = i < keys.size() ? keys.get(i).getAsString() : "";
            res.addProperty(prefix + (i + 1) + suffix, url ? imageUrl(key) : key);
        }
    }

    /** The actionType text of a seeded link "CODE:id|title": a JSON object, or a web address as it is. */
    static String action(String link) {
        if (link.isEmpty() || link.startsWith("http")) return link;
        String[] codeAndRest = link.split(":", 2);
        String[] idAndTitle = (codeAndRest.length > 1 ? codeAndRest[1] : "").split("\\|", 2);
        return object("actionCode", codeAndRest[0], "actionId", idAndTitle[0],
                "actionTitle", idAndTitle.length > 1 ? idAndTitle[1] : "").toString();
    }

    static List<JsonObject> banners(JsonArray pairs) {
        return rows(pairs).stream().map(pair -> object("imageUrl", imageUrl(pair[0]), "actionType", action(pair[1])))
                .toList();
    }

    static List<JsonObject> categories(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) list.add(category(element));
        return list;
    }

    /** A seeded category [uuid, name, [sub-categories]]. */
    static JsonObject category(JsonElement element) {
        JsonArray cells = element.getAsJsonArray();
        return object("uuid", cells.get(0).getAsString(), "categoryName", cells.get(1).getAsString(),
                "subCategoryList", cells.size() > 2 ? categories(cells.get(2).getAsJsonArray()) : null);
    }

    static JsonObject product(String id) {
        JsonObject product = PRODUCTS_BY_ID.get(id);
        check(product != null, "商品不存在");
        return product;
    }

    static JsonObject sku(String no) {
        JsonObject sku = SKUS_BY_NO.get(no);
        check(sku != null, "商品规格不存在");
        return sku;
    }

    static JsonObject firstSku(JsonObject product) {
        return arrayAt(product, "skus").get(0).getAsJsonObject();
    }

    /** The SKU of that number, else the first SKU of the product of that uuid. */
    static JsonObject skuOf(String id) {
        return SKUS_BY_NO.containsKey(id) ? SKUS_BY_NO.get(id) : firstSku(product(id));
    }

    static JsonObject store(String id) {
        return requiredById("stores", id);
    }

    static String productType(JsonObject product) {
        return product.has("type") ? string(product, "type") : "01";
    }

    static boolean onSale(JsonObject product) {
        return !"2".equals(string(product, "state")) && !"0".equals(string(product, "del"));
    }

    /** Whether now lies between the record's begin and end. */
    static boolean live(JsonObject promotion) {
        String time = now();
        return string(promotion, "begin").compareTo(time) <= 0 && time.compareTo(string(promotion, "end")) < 0;
    }

    /** The flash sale, running or to come, that holds the product, or null. */
    static JsonObject flashSale(JsonObject product) {
        return stream("flash").filter(sale -> objectAt(sale, "items").has(string(product, "uuid"))
                && now().compareTo(string(sale, "end")) < 0).findFirst().orElse(null);
    }

    static String price(JsonObject sku) {
        JsonObject sale = flashSale(PRODUCTS_BY_ID.get(string(sku, "p")));
        return sale != null && live(sale) ? string(objectAt(sale, "items"), string(sku, "p")) : string(sku, "pr");
    }

    static List<JsonObject> specs(JsonObject sku) {
        List<String> valueIds = List.of(string(sku, "v").split("-"));
        List<JsonObject> specs = new ArrayList<>();
        JsonObject attributes = objectAt(PRODUCTS_BY_ID.get(string(sku, "p")), "attrs");
        for (Map.Entry<String, JsonElement> attribute : attributes.entrySet()) {
            for (Map.Entry<String, JsonElement> value : attribute.getValue().getAsJsonObject().entrySet()) {
                if (valueIds.contains(value.getKey())) {
                    specs.add(object("name", attribute.getKey(), "value", value.getValue().getAsString(),
                            "valueUuid", value.getKey()));
                }
            }
        }
        return specs;
    }

    static String specText(JsonObject sku) {
        return specs(sku).stream().map(spec -> string(spec, "value")).collect(Collectors.joining(";"));
    }

    static List<JsonObject> attrGroups(JsonObject product) {
        return objectAt(product, "attrs").entrySet().stream().map(attribute -> object(
                "attributeName", attribute.getKey(),
                "values", attribute.getValue().getAsJsonObject().entrySet().stream().map(value -> object(
                        "value", value.getValue().getAsString(), "valueUuid", value.getKey(), "isSelected", false))
                        .toList())).toList();
    }

    /** The promotions of the product's store of that kind: "p" those the product takes part in, "s" store-wide. */
    static List<JsonObject> promos(JsonObject product, String kind) {
        return stream("promos").filter(promo -> string(promo, "kind").equals(kind)
                && string(promo, "store").equals(string(product, "store"))
                && (kind.equals("s") || arrayAt(product, "promos").contains(promo.get("uuid")))).toList();
    }

    static List<String> privileges(JsonObject product) {
        return Stream.concat(promos(product, "p").stream(), promos(product, "s").stream())
                .map(promo -> string(promo, "type")).distinct().toList();
    }

    static JsonObject productCard(JsonObject product) {
        long comments = stream("comments").filter(c -> PRODUCTS_BY_ID.get(string(c, "sku")) == product).count();
        return object("uuid", string(product, "uuid"), "name", string(product, "name"), "pic", productImage(product),
                "price", price(firstSku(product)), "mount", string(product, "sales"), "comments", comments,
                "promotionTypes", privileges(product));
    }

    static JsonObject productWindow(JsonObject product) {
        return object("uuid", string(product, "uuid"), "name", string(product, "name"),
                "price", price(firstSku(product)), "saleCount", string(product, "sales"),
                "imageUrl", productImage(product), "privilegeTypes", privileges(product), "actionType", "");
    }

    /** The points-and-money prices of a points product. */
    static List<JsonObject> listPrices(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] option : rows(arrayAt(product, "jf"))) {
            String uuid = string(product, "uuid") + "-" + list.size();
            list.add(object("integral", option[0], "price", option[1], "uuid", uuid));
        }
        return list;
    }

    static JsonObject storeInfo(JsonObject store, JsonObject user) {
        String id = string(store, "uuid");
        JsonObject favourite = favourite("favS", user, id);
        List<JsonObject> products = stream("products").filter(p -> string(p, "store").equals(id) && onSale(p)).toList();
        return object("storeUuid", id, "storeName", string(store, "storeName"),
                "storeScore", string(store, "storeScore"), "logo", imageUrl("seed-" + id),
                "productCount", products.size(),
                "favoriteCount", count("favS", "id", id), "openTime", string(store, "openTime"),
                "saleCount", products.stream().mapToInt(p -> toInt(string(p, "sales"))).sum(),
                "companyIntroduct", string(store, "companyIntroduct"),
                "customerService", string(store, "customerService"),
                "favoriteState", favourite != null ? "1" : "0", "storeFavoriteUuid", string(favourite, "uuid"));
    }

    /** A group buy's state: "1" open, "2" full, "3" ended. */
    static String groupState(JsonObject group) {
        JsonObject promotion = byId("groupPromos", string(group, "promotionUuid"));
        if (now().compareTo(string(group, "end")) >= 0 || !live(promotion)) return "3";
        return arrayAt(group, "members").size() >= toInt(string(promotion, "size")) ? "2" : "1";
    }

    static JsonObject groupView(JsonObject group) {
        JsonObject promotion = byId("groupPromos", string(group, "promotionUuid"));
        String image = "seed-" + string(promotion, "p");
        return object("uuid", string(group, "uuid"), "grouponNO", string(group, "grouponNO"),
                "promotionUuid", string(promotion, "uuid"), "imageKey", image, "grouponSubImageKey", image,
                "tel", string(group, "tel"), "grouponNumber", toInt(string(promotion, "size")),
                "grouponCount", arrayAt(group, "members").size(), "grouponType", groupState(group),
                "endTime", string(group, "end"), "nowTime", now(), "grouponPrice", string(promotion, "price"),
                "grouponSaleStock", toInt(string(promotion, "stock")));
    }

    static JsonObject couponType(JsonObject coupon) {
        return byId("couponTypes", string(coupon, "type"));
    }

    /** A coupon's state: "1" usable, "2" used, "3" expired. */
    static String couponState(JsonObject coupon) {
        boolean expired = now().compareTo(string(couponType(coupon), "endTime")) > 0;
        return "1".equals(string(coupon, "state")) && expired ? "3" : string(coupon, "state");
    }

    static JsonObject couponView(JsonObject coupon) {
        JsonObject type = couponType(coupon);
        return object("uuid", string(coupon, "uuid"), "couponTypeUuid", string(type, "uuid"),
                "couponTypeName", string(type, "couponTypeName"), "money", string(type, "denomination"),
                "minConsumeMoney", string(type, "min"), "beginTime", string(type, "startTime"),
                "endTime", string(type, "endTime"), "ownerType", string(type, "ownerType"),
                "state", couponState(coupon), "couponDetailNo", string(coupon, "couponDetailNo"),
                "storeUuid", string(type, "store"));
    }

    static JsonObject couponTypeView(JsonObject type, JsonObject user) {
        long received = user == null ? 0
                : mine("coupons", user).stream().filter(c -> string(c, "type").equals(string(type, "uuid"))).count();
        return object("uuid", string(type, "uuid"), "ownerType", string(type, "ownerType"),
                "couponTypeName", string(type, "couponTypeName"), "denomination", string(type, "denomination"),
                "minConsumeMoney", string(type, "min"), "startTime", string(type, "startTime"),
                "endTime", string(type, "endTime"), "storeUuid", string(type, "store"),
                "storeName", string(byId("stores", string(type, "store")), "storeName"),
                "issuedNum", string(type, "issuedNum"), "canIssuedNum", string(type, "canIssuedNum"),
                "limitNum", string(type, "limitNum"), "receiveNum", received);
    }

    /** The user's usable coupons of the store (the platform's when store is empty) for an order of that total. */
    static List<JsonObject> usableCoupons(JsonObject user, String store, BigDecimal total) {
        return mine("coupons", user).stream().filter(coupon -> "1".equals(couponState(coupon))
                && (store.isEmpty() ? "2".equals(string(couponType(coupon), "ownerType"))
                        : store.equals(string(couponType(coupon), "store")))
                && decimal(string(couponType(coupon), "min")).compareTo(total) <= 0).toList();
    }

    /** The usable offline coupon of that number, unowned or the user's, for the store and total, or null. */
    static JsonObject offlineCoupon(JsonObject user, String no, BigDecimal total, String store) {
        return stream("coupons").filter(coupon -> !no.isEmpty() && no.equals(string(coupon, "couponDetailNo"))
                && (string(coupon, "user").isEmpty() || string(coupon, "user").equals(string(user, "uuid")))
                && (store.isEmpty() || store.equals(string(couponType(coupon), "store")))
                && "1".equals(couponState(coupon))
                && decimal(string(couponType(coupon), "min")).compareTo(total) <= 0).findFirst().orElse(null);
    }

    /** The user's address of that id; for an empty id the default one, else the first, else null. */
    static JsonObject address(JsonObject user, String id) {
        List<JsonObject> list = mine("addresses", user);
        if (!id.isEmpty()) return find(list, id);
        return list.stream().filter(a -> "1".equals(string(a, "isDefault"))).findFirst()
                .orElse(list.isEmpty() ? null : list.get(0));
    }

    static boolean ships(JsonObject store, String province) {
        return strings(arrayAt(store, "noProv")).stream().noneMatch(province::startsWith);
    }

    static String addressText(JsonObject address) {
        return string(address, "provinceName") + string(address, "cityName") + string(address, "regionName")
                + string(address, "address");
    }

    /**
     * The checkout of these lines ({sku, n} and, for a points or group price, pr and jf) to the address: one
     * cartManager per store with the promotions and coupons chosen in selections (pp, sp, sc, off, pc), and
     * the totals.
     */
    static JsonObject confirm(JsonObject user, List<JsonObject> lines, JsonObject selections, String addressId) {
        JsonObject address = address(user, addressId);
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String store = string(PRODUCTS_BY_ID.get(string(line, "sku")), "store");
            byStore.computeIfAbsent(store, x -> new ArrayList<>()).add(line);
        }
        JsonArray cartManagers = new JsonArray(), undeliverable = new JsonArray();
        BigDecimal productTotal = ZERO, discountTotal = ZERO, affixTotal = ZERO;
        int buyTotal = 0, pointsTotal = 0;
        for (Map.Entry<String, List<JsonObject>> entry : byStore.entrySet()) {
            String storeId = entry.getKey();
            JsonObject store = store(storeId);
            BigDecimal storeTotal = ZERO, productOffers = ZERO;
            int buyNum = 0;
            JsonArray details = new JsonArray();
            for (JsonObject line : entry.getValue()) {
                JsonObject sku = sku(string(line, "sku")), product = PRODUCTS_BY_ID.get(string(sku, "no"));
                int quantity = toInt(string(line, "n"));
                BigDecimal unit = decimal(line.has("pr") ? string(line, "pr") : price(sku));
                BigDecimal lineTotal = unit.multiply(BigDecimal.valueOf(quantity));
                List<JsonObject> suitable = promos(product, "p").stream()
                        .filter(promo -> decimal(string(promo, "min")).compareTo(lineTotal) <= 0).toList();
                JsonObject chosen = find(suitable, string(objectAt(selections, "pp"), string(sku, "no")));
                BigDecimal offer = chosen == null ? ZERO : decimal(string(chosen, "cut")).min(lineTotal);
                details.add(object("uuid", string(sku, "no"), "productUuid", string(product, "uuid"),
                        "productName", string(product, "name"), "productImg", productImage(product), "buyNum", quantity,
                        "nowPrice", money(lineTotal), "basePrice", money(unit), "marketPrice", string(sku, "mp"),
                        "integral", toInt(string(line, "jf")) * quantity, "attrValues", specs(sku),
                        "attrAndValue", string(sku, "no"),
                        "sutibleList", suitable.stream().map(Db::promotionItem).toList(),
                        "nowPromotion", string(chosen, "uuid"),
                        "promotionOfferMoney", offer.signum() == 0 ? "0" : money(offer),
                        "productGiftList", List.of(), "couponTypeGiftList", List.of()));
                storeTotal = storeTotal.add(lineTotal);
                productOffers = productOffers.add(offer);
                buyNum += quantity;
                pointsTotal += toInt(string(line, "jf")) * quantity;
                if (address != null && !ships(store, string(address, "province"))) {
                    undeliverable.add(object("productName", string(product, "name"),
                            "productImg", productImage(product), "nowPrice", money(lineTotal), "buyNum", quantity));
                }
            }
            BigDecimal base = storeTotal.subtract(productOffers);
            List<JsonObject> storePromos = stream("promos").filter(promo -> "s".equals(string(promo, "kind"))
                    && storeId.equals(string(promo, "store")) && decimal(string(promo, "min")).compareTo(base) <= 0)
                    .toList();
            List<JsonObject> coupons = usableCoupons(user, storeId, base);
            JsonObject promo = find(storePromos, string(objectAt(selections, "sp"), storeId));
            JsonObject coupon = find(coupons, string(objectAt(selections, "sc"), storeId));
            JsonObject offline = offlineCoupon(user, string(objectAt(selections, "off"), storeId), base, storeId);
            BigDecimal promoCut = promo == null ? ZERO : decimal(string(promo, "cut"));
            BigDecimal couponCut = coupon == null ? ZERO : decimal(string(couponType(coupon), "denomination"));
            BigDecimal offlineCut = offline == null ? ZERO : decimal(string(couponType(offline), "denomination"));
            BigDecimal pay = base.subtract(promoCut).subtract(couponCut).subtract(offlineCut).max(ZERO);
            BigDecimal affix = storeTotal.compareTo(decimal(string(store, "free"))) >= 0 ? ZERO
                    : decimal(string(store, "affix"));
            List<JsonObject> promoItems = storePromos.stream().map(Db::promotionItem).toList();
            cartManagers.add(object("uuid", "cart-" + storeId, "storeUuid", storeId,
                    "storeName", string(store, "storeName"), "storeLogo", imageUrl("seed-" + storeId),
                    "totalBuyNum", buyNum, "totalMoney", money(storeTotal), "payMoney", money(pay),
                    "affix", money(affix), "promotions", promoItems, "storePromotionsList", promoItems,
                    "promotionUuid", string(promo, "uuid"), "nowPromotion", string(promo, "uuid"),
                    "couponList", coupons.stream().map(Db::couponView).toList(),
                    "nowCouponId", string(coupon, "uuid"), "couponReduceMoney", money(couponCut),
                    "reduceMoney", money(promoCut), "offlineCouponNo", string(offline, "couponDetailNo"),
                    "offlineCouponReduceMoney", money(offlineCut), "invoiceCate", List.of("个人", "单位"),
                    "invoiceContent", List.of("商品明细", "办公用品"), "invoiceType", List.of("普通发票"),
                    "canUseIntegral", "0", "totalIntegral", pointsTotal, "detailModelList", details));
            productTotal = productTotal.add(storeTotal);
            discountTotal = discountTotal.add(storeTotal.subtract(pay));
            affixTotal = affixTotal.add(affix);
            buyTotal += buyNum;
        }
        List<JsonObject> platformCoupons = usableCoupons(user, "", productTotal.subtract(discountTotal));
        JsonObject platformCoupon = find(platformCoupons, string(selections, "pc"));
        if (platformCoupon != null) {
            BigDecimal cut = decimal(string(couponType(platformCoupon), "denomination"));
            discountTotal = discountTotal.add(cut.min(productTotal.subtract(discountTotal)));
        }
        return object("choosedAddress", address, "cartManagerList", cartManagers,
                "UnCartManagerDetails", undeliverable,
                "plateCouponList", platformCoupons.stream().map(Db::couponView).toList(),
                "plateCouponId", string(platformCoupon, "uuid"), "productTotalMoney", money(productTotal),
                "totalDiscountMoney", money(discountTotal), "totalAffix", money(affixTotal),
                "orderTotalMoney", money(productTotal.subtract(discountTotal).add(affixTotal)),
                "totalBuyNum", buyTotal, "totalByIntegral", pointsTotal,
                "agreementContent", string(objectAt(data, "content"), "agreement"), "appointCoupAmount", "0.00",
                "showToBlance", address != null && undeliverable.size() == 0 ? "1" : "0");
    }

    static JsonObject promotionItem(JsonObject promo) {
        return object("promotionUuid", string(promo, "uuid"), "promotionName", string(promo, "name"));
    }

    /**
     * Places one order per store of the checkout of these lines, takes their stock and marks the coupons
     * used; storeInfo gives each store's note and invoice, extra adds fields to every order.
     */
    static JsonObject placeOrders(JsonObject user, List<JsonObject> lines, JsonObject selections, String addressId,
            Req r, Function<String, JsonObject> storeInfo, JsonObject extra) {
        JsonObject checkout = confirm(user, lines, selections, addressId);
        JsonObject address = objectAt(checkout, "choosedAddress");
        check(arrayAt(checkout, "UnCartManagerDetails").size() == 0,
                "所选收货地址区域该订单不可结算,请重新选择");
        check(checkout.has("choosedAddress")
                || lines.stream().allMatch(l -> "04".equals(productType(PRODUCTS_BY_ID.get(string(l, "sku"))))),
                "请选择收货地址");
        for (JsonObject line : lines) {
            String name = string(PRODUCTS_BY_ID.get(string(line, "sku")), "name");
            check(toInt(string(sku(string(line, "sku")), "st")) >= toInt(string(line, "n")), name + " 库存不足");
        }
        String group = "g" + newId(), payType = r.param("payType").isEmpty() ? "1" : r.param("payType");
        List<JsonObject> cartManagers = objects(arrayAt(checkout, "cartManagerList"));
        // the platform coupon's cut: the total discount less the stores' own
        BigDecimal total = ZERO, platformCut = decimal(string(checkout, "totalDiscountMoney"));
        for (JsonObject cartManager : cartManagers) {
            platformCut = platformCut.subtract(decimal(string(cartManager, "totalMoney")))
                    .add(decimal(string(cartManager, "payMoney")));
        }
        List<String> used = new ArrayList<>(List.of(string(checkout, "plateCouponId")));
        for (JsonObject cartManager : cartManagers) {
            JsonObject info = storeInfo.apply(string(cartManager, "storeUuid"));
            JsonArray orderLines = new JsonArray();
            for (JsonObject detail : objects(arrayAt(cartManager, "detailModelList"))) {
                JsonObject sku = sku(string(detail, "uuid")), product = PRODUCTS_BY_ID.get(string(detail, "uuid"));
                sku.addProperty("st", toInt(string(sku, "st")) - toInt(string(detail, "buyNum")));
                product.addProperty("sales", toInt(string(product, "sales")) + toInt(string(detail, "buyNum")));
                BigDecimal linePay = decimal(string(detail, "nowPrice"))
                        .subtract(decimal(string(detail, "promotionOfferMoney")));
                orderLines.add(object("uuid", newId(), "sku", string(detail, "uuid"), "n", string(detail, "buyNum"),
                        "pr", string(detail, "basePrice"), "jf", string(detail, "integral"), "pay", money(linePay)));
            }
            BigDecimal pay = decimal(string(cartManager, "payMoney")).subtract(platformCut).max(ZERO);
            BigDecimal affix = decimal(string(cartManager, "affix"));
            platformCut = ZERO;
            JsonObject invoice = string(info, "invoiceTitlec").isEmpty() ? null
                    : object("invoiceCate", string(info, "invoiceCatec"),
                            "invoiceTitle", string(info, "invoiceTitlec"),
                            "invoiceContent", string(info, "invoiceContentc"),
                            "invoiceType", string(info, "invoiceTypec"));
            JsonObject order = object("uuid", newId(), "orderGroupUuid", group, "user", string(user, "uuid"),
                    "store", string(cartManager, "storeUuid"), "state", pay.add(affix).signum() == 0 ? "4" : "1",
                    "payType", payType, "isAnonymous", r.param("isAnonymous"), "note", string(info, "storeNote"),
                    "t", now(), "affix", money(affix), "productMoney", string(cartManager, "totalMoney"),
                    "free", money(decimal(string(cartManager, "totalMoney")).subtract(pay)),
                    "payMoney", money(pay.add(affix)), "lines", orderLines,
                    "addr", address.size() == 0 ? null : object("name", string(address, "consignee"),
                            "mobile", string(address, "mobile"), "address", addressText(address)),
                    "invoice", invoice);
            if (extra != null) {
                for (Map.Entry<String, JsonElement> field : extra.entrySet()) {
                    order.add(field.getKey(), field.getValue());
                }
            }
            completeOrder(order);
            insert("orders", order);
            total = total.add(decimal(string(order, "payMoney")));
            used.add(string(cartManager, "nowCouponId"));
            JsonObject offline = offlineCoupon(user, string(cartManager, "offlineCouponNo"),
                    decimal(string(cartManager, "totalMoney")), string(cartManager, "storeUuid"));
            if (offline != null) offline.addProperty("user", string(user, "uuid"));
            used.add(string(offline, "uuid"));
            for (JsonObject coupon : mine("coupons", user)) {
                if (used.contains(string(coupon, "uuid")) && !coupon.has("useOrder")) {
                    coupon.addProperty("state", "2");
                    coupon.addProperty("useOrder", string(order, "uuid"));
                }
            }
        }
        return object("orderGroupUuid", group, "payOrderId", group, "flag", "3".equals(payType) ? "xxzf" : "",
                "orderPrice", money(total), "signOrderInfo", "", "payMainNo", group, "overageMoney", "0.00");
    }

    /** Fills in what a seeded order leaves out: line records from [sku, n] pairs, store, ids, address, money. */
    static void completeOrder(JsonObject order) {
        String id = string(order, "uuid");
        JsonArray lines = arrayAt(order, "lines");
        BigDecimal productMoney = ZERO;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isJsonArray()) {
                JsonArray pair = lines.get(i).getAsJsonArray();
                JsonObject sku = sku(pair.get(0).getAsString());
                BigDecimal pay = decimal(string(sku, "pr")).multiply(pair.get(1).getAsBigDecimal());
                lines.set(i, object("uuid", id + "d" + (i + 1), "sku", string(sku, "no"), "n", pair.get(1),
                        "pr", string(sku, "pr"), "pay", money(pay)));
            }
            productMoney = productMoney.add(decimal(string(lines.get(i).getAsJsonObject(), "pay")));
        }
        JsonObject store = store(string(PRODUCTS_BY_ID.get(string(lines.get(0).getAsJsonObject(), "sku")), "store"));
        JsonObject address = address(ownerOf(order), "");
        putDefault(order, "store", string(store, "uuid"));
        putDefault(order, "orderId", String.format("DD%04d", toInt(id.replaceAll("\\D", ""))));
        putDefault(order, "orderGroupUuid", "g" + id);
        putDefault(order, "orderType", "1");
        putDefault(order, "payType", "1");
        putDefault(order, "svc", "0");
        putDefault(order, "commentState", "0");
        putDefault(order, "serverTime", "");
        if (address != null) {
            putDefault(order, "addr", object("name", string(address, "consignee"), "mobile", string(address, "mobile"),
                    "address", addressText(address)));
        }
        putDefault(order, "productMoney", money(productMoney));
        putDefault(order, "affix", productMoney.compareTo(decimal(string(store, "free"))) >= 0 ? "0.00"
                : string(store, "affix"));
        putDefault(order, "free", "0.00");
        putDefault(order, "payMoney", money(productMoney.add(decimal(string(order, "affix")))));
    }

    /** The user's order of that uuid or orderId, not deleted. */
    static JsonObject order(JsonObject user, String id) {
        JsonObject order = mine("orders", user).stream().filter(candidate -> !candidate.has("del")
                && (id.equals(string(candidate, "uuid")) || id.equals(string(candidate, "orderId"))))
                .findFirst().orElse(null);
        check(order != null, "订单不存在");
        return order;
    }

    /** The user's order line of that uuid, as {order, line}. */
    static JsonObject[] orderLine(JsonObject user, String lineId) {
        for (JsonObject order : mine("orders", user)) {
            for (JsonObject line : objects(arrayAt(order, "lines"))) {
                if (string(line, "uuid").equals(lineId)) return new JsonObject[]{order, line};
            }
        }
        throw fail("订单商品不存在");
    }

    /** The latest after-sales request on the order line that is not withdrawn, or null. */
    static JsonObject afterSaleOf(String lineId) {
        return stream("afterSales").filter(a -> string(a, "line").equals(lineId) && !"11".equals(string(a, "state")))
                .reduce((earlier, later) -> later).orElse(null);
    }

    static JsonObject orderMain(JsonObject order) {
        String state = string(order, "state");
        boolean service = "1".equals(string(order, "svc"));
        return object("uuid", string(order, "uuid"), "orderId", string(order, "orderId"),
                "orderGroupUuid", string(order, "orderGroupUuid"), "payOrderId", string(order, "orderGroupUuid"),
                "storeUuid", string(order, "store"), "storeName", string(store(string(order, "store")), "storeName"),
                "customerUuid", string(order, "user"), "customerName", string(ownerOf(order), "customerName"),
                "state", state, "orderState", state,
                "orderStatusName", (service ? SERVICE_ORDER_STATES : ORDER_STATES).getOrDefault(state, ""),
                "orderType", string(order, "orderType"), "payType", string(order, "payType"),
                "payMoney", string(order, "payMoney"), "totalMoney", string(order, "payMoney"),
                "productMoney", string(order, "productMoney"), "affixation", string(order, "affix"),
                "totalFreePrice", string(order, "free"), "note", string(order, "note"), "orderTime", string(order, "t"),
                "serverTime", string(order, "serverTime"), "commentState", string(order, "commentState"),
                "payTypeName", "3".equals(string(order, "payType")) ? "线下支付" : "在线支付",
                "shipTypeName", service ? "上门服务" : "快递配送");
    }

    static JsonObject lineView(JsonObject line) {
        JsonObject sku = sku(string(line, "sku")), product = PRODUCTS_BY_ID.get(string(line, "sku"));
        JsonObject afterSale = afterSaleOf(string(line, "uuid"));
        String afterSaleState = afterSale == null ? null : string(afterSale, "state");
        String afterServiceName = afterSale == null ? null : AFTER_SALE_TYPES[toInt(string(afterSale, "applyType"))]
                + (List.of("3", "6", "10").contains(afterSaleState) ? "完成" : "中");
        return object("uuid", string(line, "uuid"), "productUuid", string(product, "uuid"),
                "productNo", string(sku, "no"), "skuNo", string(sku, "no"), "productName", string(product, "name"),
                "productMainImageUrl", productImage(product), "specValue", specText(sku), "specList", specs(sku),
                "basePrice", string(line, "pr"), "marketPrice", string(sku, "mp"), "payMoney", string(line, "pay"),
                "buyNum", string(line, "n"), "returnNum", afterSale == null ? "0" : string(afterSale, "num"),
                "state", afterSaleState, "detailState", afterSaleState, "afterServiceName", afterServiceName,
                "isApplyRepair", string(product, "repair").isEmpty() ? "0" : "1", "productType", productType(product),
                "discountModel", object("description", ""));
    }

    static JsonObject orderListView(JsonObject order) {
        JsonObject view = orderMain(order);
        view.add("detailList", json(objects(arrayAt(order, "lines")).stream().map(Db::lineView).toList()));
        view.add("discountModel", json(decimal(string(order, "free")).signum() > 0
                ? List.of(object("description", "优惠￥" + string(order, "free"))) : List.of()));
        return view;
    }

    static JsonObject logEntry(String name, String time, String description, JsonArray evidence) {
        return object("operTypeName", name, "dealTime", time, "description", description, "ev", evidence);
    }
}
