// Stand-in for the app's backend: an in-process HTTP server on com.sun.net.httpserver that answers the app's
// calls from in-memory state.
package com.garrovia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {
    static final String DES_KEY = "qwDesKey";
    static final String JSON = "application/json;charset=utf-8", HTML = "text/html;charset=utf-8";
    static final Class<?>[] HANDLER_CLASSES = {Account.class, Catalog.class, Trade.class, Care.class};
    private static BackendStandIn running;
    private final String host;

    public static synchronized BackendStandIn start() {
        try {
            if (running == null) running = new BackendStandIn();
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendStandIn() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = Db.host = "http://127.0.0.1:" + server.getAddress().getPort();
        Db.reset();
        server.createContext("/api/app/appCall", exchange -> send(exchange, JSON,
                call(form(exchange, new ArrayList<>()).get("jsonParam")).getBytes(UTF_8)));
        server.createContext("/api/app/upload", BackendStandIn::upload);
        server.createContext("/fileserver/image/", BackendStandIn::image);
        server.createContext("/api/app/huiytPay", exchange -> send(exchange, HTML,
                cashierPage(form(exchange, new ArrayList<>()).get("payOrderId")).getBytes(UTF_8)));
        server.createContext("/wap/static/wxshop/h5/templet/service/service-index2.html", exchange -> send(exchange,
                HTML, servicePage(Db.parseObject(form(exchange, new ArrayList<>()).get("reqParam"))).getBytes(UTF_8)));
        server.start();
    }

    /** Keeps each uploaded file under a new key and answers the keys with their addresses. */
    static void upload(HttpExchange exchange) throws IOException {
        List<String[]> files = new ArrayList<>();
        form(exchange, files);
        List<JsonObject> pics = new ArrayList<>();
        synchronized (Db.class) {
            for (String[] file : files) {
                String key = "up" + Db.newId() + file[1].replaceAll("^.*?((\\.\\w{1,5})?)$", "$1");
                Db.uploads.put(key, file[2].getBytes(ISO_8859_1));
                pics.add(Db.object("imgName", key, "imgPath", Db.imageUrl(key)));
            }
        }
        JsonObject res = Db.object("return_code", pics.isEmpty() ? "1" : "0",
                "message", pics.isEmpty() ? "没有收到图片" : "上传成功", "pics", pics);
        send(exchange, JSON, res.toString().getBytes(UTF_8));
    }

    /** Serves an uploaded image, or a placeholder for a seeded key. */
    static void image(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/fileserver/image/".length());
        byte[] bytes;
        synchronized (Db.class) {
            bytes = Db.uploads.get(key);
        }
        if (bytes == null && key.startsWith("seed-")) bytes = placeholderPng(key);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            send(exchange, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(key), "image/png"), bytes);
        }
    }

    /** The web cashier, a billing service: its page says the payment did not go through. */
    static String cashierPage(String payOrderId) {
        return "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h3>收银台</h3><p>订单："
                + String.valueOf(payOrderId).replaceAll("[^\\w-]", "")
                + "</p><p>支付未成功：收银台暂不可用，订单仍为待付款。</p></body></html>";
    }

    /**
     * The store's customer-service page AirLineActivity opens: it names the store and links the product asked
     * about through the app's bridge.
     */
    static String servicePage(JsonObject reqParam) {
        String name, link = "";
        synchronized (Db.class) {
            name = Db.string(Db.byId("stores", Db.string(reqParam, "shopId")), "storeName");
            JsonObject product = Db.PRODUCTS_BY_ID.get(Db.string(reqParam, "prodId"));
            if (product != null) {
                JsonObject action = Db.object("actionCode", "P_0", "actionId", Db.string(product, "uuid"));
                link = "<p>咨询商品：<a href=\"javascript:product()\">" + Db.string(product, "name") + "</a></p>"
                        + "<script>function product() {interation.goToAction('" + action + "');}</script>";
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body>"
                + "<h3>" + name + " 在线客服</h3>"
                + "<p>您好，欢迎咨询" + name + "，客服将尽快回复您。</p>" + link + "</body></html>";
    }

    public String host() {
        return host;
    }

    /** Holds every answer back while the caller runs, as a network slower than a screen's first frame does. */
    public void holdAnswers(Runnable r) {
        synchronized (Db.class) {
            r.run();
        }
    }

    public void reset() {
        synchronized (Db.class) {
            Db.reset();
        }
    }

    public String code(String to) {
        synchronized (Db.class) {
            return Db.codes.get(to);
        }
    }

    /** Answers one appCall: jsonParam holds {opetype, map} as JSON, or as the text the app's DES encodes. */
    static String call(String jsonParam) {
        JsonObject res;
        String sessionId = "";
        try {
            JsonObject envelope;
            try {
                envelope = JsonParser.parseString(jsonParam).getAsJsonObject();
            } catch (RuntimeException e) {
                String text = decryptDes(jsonParam);
                envelope = Db.object("opetype", text.replaceAll("(?s).*opetype=([^,}]*).*", "$1").trim(),
                        "map", text.replaceAll("(?s).*map=(\\{[^}]*\\}).*", "$1"));
            }
            JsonElement map = envelope.get("map");
            Db.Req r = new Db.Req(map == null || map.isJsonNull() ? new JsonObject()
                    : map.isJsonObject() ? map.getAsJsonObject() : Db.parseObject(map.getAsString()));
            sessionId = r.param("sessionId");
            Method operation = handler(Db.string(envelope, "opetype"));
            synchronized (Db.class) {
                r.user = Db.sessionUser(r);
                res = (JsonObject) operation.invoke(null, r);
            }
            Db.putDefault(res, "return_code", "0");
            Db.putDefault(res, "message", "操作成功");
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            res = cause instanceof Db.Fail
                    ? Db.object("return_code", ((Db.Fail) cause).code, "message", cause.getMessage())
                    : Db.object("return_code", "1", "message", "请求无法处理：" + cause);
        }
        if (!sessionId.isEmpty()) Db.putDefault(res, "sessionId", sessionId);
        return res.toString();
    }

    /** The operation of that name: a static method of one of the handler classes taking the request. */
    static Method handler(String name) {
        for (Class<?> handlers : HANDLER_CLASSES) {
            try {
                return handlers.getDeclaredMethod(name, Db.Req.class);
            } catch (NoSuchMethodException e) {
                // not in this class: try the next
            }
        }
        throw Db.fail("未知的操作类型：" + name);
    }

    static String digest(String plain) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decryptDes(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(UTF_8), "DES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), UTF_8);
    }

    /**
     * The request's fields: its query's, then its body's (form, multipart or JSON); adds each uploaded file to
     * files as {field name, file name, bytes as ISO-8859-1 text}.
     */
    static Map<String, String> form(HttpExchange exchange, List<String[]> files) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        putPairs(exchange.getRequestURI().getRawQuery(), fields);
        if (type.contains("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.add(new String[]{name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), value});
                } else {
                    fields.put(name, utf8(value));
                }
            }
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : Db.parseObject(utf8(body)).entrySet()) {
                JsonElement value = field.getValue();
                fields.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            putPairs(body, fields);
        }
        return fields;
    }

    /** Puts the decoded name=value pairs of a query or form body into fields. */
    static void putPairs(String query, Map<String, String> fields) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(utf8(pair.substring(0, equals)), UTF_8),
                        URLDecoder.decode(utf8(pair.substring(equals + 1)), UTF_8));
            }
        }
    }

    static String utf8(String latin1) {
        return new String(latin1.getBytes(ISO_8859_1), UTF_8);
    }

    static byte[] placeholderPng(String key) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        // dark enough for the white text laid over banners (contrast at least 4.5:1 at every hue)
        graphics.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.35f, 0.45f));
        graphics.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
