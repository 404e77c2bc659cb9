// Stand-in for the app's backend: an in-process HTTP server on com.sun.net.httpserver that answers the app's calls from in-memory state.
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
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = Db.host = "http://127.0.0.1:" + s.getAddress().getPort();
        Db.reset();
        s.createContext("/api/app/appCall", x -> send(x, "application/json;charset=utf-8", call(form(x, new ArrayList<>()).get("jsonParam")).getBytes(UTF_8)));
        s.createContext("/api/app/upload", x -> {
            List<String[]> files = new ArrayList<>();
            form(x, files);
            List<JsonObject> pics = new ArrayList<>();
            synchronized (Db.class) {
                for (String[] f : files) {
                    String k = "up" + Db.newId() + f[1].replaceAll("^.*?((\\.\\w{1,5})?)$", "$1");
                    Db.uploads.put(k, f[2].getBytes(ISO_8859_1));
                    pics.add(Db.object("imgName", k, "imgPath", Db.imageUrl(k)));
                }
            }
            send(x, "application/json;charset=utf-8", Db.object("return_code", pics.isEmpty() ? "1" : "0", "message", pics.isEmpty() ? "没有收到图片" : "上传成功", "pics", pics).toString().getBytes(UTF_8));
        });
        s.createContext("/fileserver/image/", x -> {
            String k = x.getRequestURI().getPath().substring(18);
            byte[] b;
            synchronized (Db.class) {
                b = Db.uploads.get(k);
            }
            if (b == null && k.startsWith("seed-")) b = placeholderPng(k);
            if (b == null) {
                x.sendResponseHeaders(404, -1);
                x.close();
            } else send(x, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(k), "image/png"), b);
        });
        s.createContext("/api/app/huiytPay", x -> send(x, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h3>收银台</h3><p>订单："
                + String.valueOf(form(x, new ArrayList<>()).get("payOrderId")).replaceAll("[^\\w-]", "") + "</p><p>支付未成功：收银台暂不可用，订单仍为待付款。</p></body></html>").getBytes(UTF_8)));
        s.createContext("/wap/static/wxshop/h5/templet/service/service-index2.html",
                x -> send(x, "text/html;charset=utf-8", servicePage(Db.parseObject(form(x, new ArrayList<>()).get("reqParam"))).getBytes(UTF_8)));
        s.start();
    }

    /** The store's customer-service page AirLineActivity opens: it names the store and links the product asked about through the app's bridge. */
    static String servicePage(JsonObject req) {
        String name, link = "";
        synchronized (Db.class) {
            name = Db.string(Db.byId("stores", Db.string(req, "shopId")), "storeName");
            JsonObject p = Db.PRODUCTS_BY_ID.get(Db.string(req, "prodId"));
            if (p != null) link = "<p>咨询商品：<a href=\"javascript:product()\">" + Db.string(p, "name") + "</a></p><script>function product() {interation.goToAction('"
                    + Db.object("actionCode", "P_0", "actionId", Db.string(p, "uuid")) + "');}</script>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><h3>" + name + " 在线客服</h3><p>您好，欢迎咨询" + name + "，客服将尽快回复您。</p>" + link + "</body></html>";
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

    static String call(String jp) {
        JsonObject res;
        String sid = "";
        try {
            JsonObject env;
            try {
                env = JsonParser.parseString(jp).getAsJsonObject();
            } catch (RuntimeException e) {
                String t = decryptDes(jp);
                env = Db.object("opetype", t.replaceAll("(?s).*opetype=([^,}]*).*", "$1").trim(), "map", t.replaceAll("(?s).*map=(\\{[^}]*\\}).*", "$1"));
            }
            JsonElement me = env.get("map");
            Db.Req r = new Db.Req(me == null || me.isJsonNull() ? new JsonObject() : me.isJsonObject() ? me.getAsJsonObject() : Db.parseObject(me.getAsString()));
            sid = r.param("sessionId");
            Method h = handler(Db.string(env, "opetype"));
            synchronized (Db.class) {
                r.user = Db.sessionUser(r);
                res = (JsonObject) h.invoke(null, r);
            }
            Db.putDefault(res, "return_code", "0");
            Db.putDefault(res, "message", "操作成功");
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            res = t instanceof Db.Fail ? Db.object("return_code", ((Db.Fail) t).code, "message", t.getMessage()) : Db.object("return_code", "1", "message", "请求无法处理：" + t);
        }
        if (!sid.isEmpty()) Db.putDefault(res, "sessionId", sid);
        return res.toString();
    }

    static Method handler(String op) {
        for (Class<?> c : HANDLER_CLASSES) {
            try {
                return c.getDeclaredMethod(op, Db.Req.class);
            } catch (NoSuchMethodException e) {
            }
        }
        throw Db.fail("未知的操作类型：" + op);
    }

    static String digest(String plain) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(plain.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decryptDes(String b64) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(UTF_8), "DES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64.replace(' ', '+'))), UTF_8);
    }

    static Map<String, String> form(HttpExchange x, List<String[]> files) throws IOException {
        Map<String, String> f = new HashMap<>();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
        putPairs(x.getRequestURI().getRawQuery(), f);
        if (ct.contains("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()),
                        name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) files.add(new String[]{name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), v});
                else f.put(name, utf8(v));
            }
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : Db.parseObject(utf8(body)).entrySet()) f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else putPairs(body, f);
        return f;
    }

    static void putPairs(String q, Map<String, String> f) {
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(utf8(kv.substring(0, i)), UTF_8), URLDecoder.decode(utf8(kv.substring(i + 1)), UTF_8));
        }
    }

    static String utf8(String latin1) {
        return new String(latin1.getBytes(ISO_8859_1), UTF_8);
    }

    static byte[] placeholderPng(String key) throws IOException {
        BufferedImage b = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = b.getGraphics();
        // dark enough for the white text laid over banners (contrast at least 4.5:1 at every hue)
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.35f, 0.45f));
        g.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(b, "png", o);
        return o.toByteArray();
    }

    static void send(HttpExchange x, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }
}
