/*
 * Runs HTTP GET and POST requests on a thread pool and delivers each parsed JSON reply to a
 * listener on the main thread. get and post build the query or form body. postFile switches the
 * body to multipart and turns the reply into an UploadImageResponse. All three go through send,
 * which opens the connection, writes any body, reads the whole reply as UTF-8 text and parses it
 * as a JSONObject. Any failure on the way, including a reply that is not a JSON object, ends in
 * onError.
 */
package com.garrovia.sdk.Network;

import android.os.Handler;
import android.os.Looper;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.Business.MKResponseCode;
import com.garrovia.sdk.DataCenter.User.Image.UploadImageResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MKNetwork {
    /**
     * Created lazily by getInstance; its handler and executor are shared by every request.
     */
    private static MKNetwork instance;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever pool thread
     * did the work.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads or starts new ones, so concurrent requests do not wait for
     * one another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Exactly one of these is called for each request sent, and always on the main thread.
     */
    public interface NetworkListener {
        void onSuccess(JSONObject jsonObject);

        void onError();
    }

    public static synchronized MKNetwork getInstance() {
        if (instance == null) {
            instance = new MKNetwork();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, NetworkListener listener) {
        send(url, true, params, null, listener);
    }

    public void get(String url, Map<String, String> params, NetworkListener listener) {
        String query = form(params);
        // Joins the encoded params with & when the url already has a query, and with ? otherwise.
        // For example, "a/b?x=1" with {y=2} gives "a/b?x=1&y=2". With no non-null params the url
        // is left as it is.
        send(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, false, null, null, listener);
    }

    /**
     * listener.onSuccess is called only when the reply's return code equals
     * MKResponseCode.SUCCESS; other parsed replies go to onFail. onError is called when the
     * request or the JSON parsing failed.
     */
    public void postFile(String url, HashMap<String, String> params, List<Map<String, File>> files, final MKBusinessListener listener) {
        send(url, true, params, files, new NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UploadImageResponse response = MKBaseResponse.parseModel(jsonObject.toString(), UploadImageResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getReturn_code())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * For a POST, files decides the body: null sends params URL-encoded, and non-null sends params
     * and files as multipart. For a GET, get has already put the params into the url, so params is
     * null here.
     */
    private void send(final String url, final boolean post, final Map<String, String> params,
                      final List<Map<String, File>> files, final NetworkListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // The connect times out after 15 s and each read after 30 s. Either timeout
                    // raises an exception that ends in onError.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (post) {
                        // The time-stamped boundary separates the parts of a multipart body. It is
                        // computed for form posts too, where it goes unused.
                        String boundary = "----MKBoundary" + System.currentTimeMillis();
                        // The whole body is built before the request is sent, so an unreadable
                        // file fails the request before any data goes out.
                        byte[] body = files == null ? form(params).getBytes("UTF-8") : multipart(boundary, params, files);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", files == null
                                ? "application/x-www-form-urlencoded; charset=UTF-8"
                                : "multipart/form-data; boundary=" + boundary);
                        OutputStream out = conn.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    // HttpURLConnection throws here for status codes of 400 and above, so such
                    // replies reach onError instead of being parsed.
                    InputStream in = conn.getInputStream();
                    try {
                        json = new JSONObject(new String(readAll(in), "UTF-8"));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // Any exception, whether I/O, encoding or JSON, leaves json null, and the
                    // main-thread step turns that into onError.
                    json = null;
                } finally {
                    if (conn != null) {
                        // Disconnecting in finally releases the connection whether the request
                        // succeeded or failed.
                        conn.disconnect();
                    }
                }
                // A final copy is needed so the runnable posted to the main thread can capture it.
                final JSONObject result = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds key=value pairs joined by &, with both sides URL-encoded as UTF-8, so a space becomes
     * +. Entries with null values are skipped: {q="a b", p=null} gives "q=a+b". The order follows
     * the map's iteration order, and a null map gives an empty string.
     */
    private static String form(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() == null) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            } catch (IOException e) {
                // UTF-8 is a charset every Java platform must support, so this exception is not
                // expected in practice.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Called only with non-null files. Each non-null param becomes a text part. Each file entry
     * becomes a part with its file name and a Content-Type guessed from that name, or
     * application/octet-stream when unknown, and its bytes are read whole into memory. The closing
     * --boundary-- line ends the body.
     */
    private static byte[] multipart(String boundary, Map<String, String> params, List<Map<String, File>> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
        }
        for (Map<String, File> map : files) {
            for (Map.Entry<String, File> e : map.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(e.getValue());
                out.write(readAll(in));
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    /**
     * Copies the stream into memory in 8 KB chunks until read returns -1. It does not close the
     * stream; callers do.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
