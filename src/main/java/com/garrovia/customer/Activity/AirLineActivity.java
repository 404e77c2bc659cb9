/*
 * Hosts a WebView that shows either a remote page or inline HTML, chosen by the loadType intent
 * extra, and can append an AirLinesModel to the URL as a URL-encoded JSON reqParam. onCreate
 * builds and configures the WebView, shows the loading indicator, then loads content from the
 * intent and wires the buttons. MyWebViewClient hides the indicator when a page finishes or fails,
 * and it shows the close button only while there is back history. Pages can call back through the
 * JsInteration object registered as interation, which either runs an action or refreshes the
 * session token and reloads with new credentials. File inputs open an image picker, and
 * onActivityResult hands the picked Uri back to the stored callback.
 */
package com.garrovia.customer.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKNetworkWrap;
import com.garrovia.sdk.DataCenter.Store.Model.AirLinesModel;
import com.garrovia.sdk.Network.MKNetwork;
import com.garrovia.sdk.Utils.JSONUtil;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.Utils.UIUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 包含webview
 */
public class AirLineActivity extends BaseFragmentActivity {
    private WebView webView;
    private ImageView back;
    private TextView titleTextView;
    /**
     * Parameters sent as reqParam; after a token refresh, goToAction updates its sessionId and
     * token and reuses it for the reload.
     */
    private AirLinesModel airLinesModel;
    private String title;
    private ImageView close;
    /**
     * Holds a URL or, when loadType is not LOAD_TYPE_URL, raw HTML text.
     */
    private String actionUrl;

    WebSettings webSettings;

    public static final int LOAD_TYPE_URL = 1;
    public static final int LOAD_TYPE_CONTENT = -1;
    public static final String WEB_TITLE = "webTitle";
    public static final String WEB_ACTION_URL = "webActionUrl";
    public static final String LOAD_TYPE_INTENT_KEY = "loadType";
    public static final String WEB_PARAM = "webParam";

    /**
     * Any value other than LOAD_TYPE_URL, not only LOAD_TYPE_CONTENT, makes initIntentData treat
     * actionUrl as HTML.
     */
    public int loadType = LOAD_TYPE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_airline);

        // initView must run first, because initIntentData loads into webView and initListener uses
        // back and close.
        initView();

        // Shown before loading starts; MyWebViewClient hides it in onPageFinished or
        // onReceivedError.
        showLoading(false);

        initIntentData();

        initListener();


    }

    private void initListener(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close steps back one page in the WebView history rather than leaving the screen;
                // back is the button that finishes the activity.
                webView.goBack();
            }
        });

    }

    private void initIntentData() {

        if (getIntent() != null) {
            title = getIntent().getStringExtra(WEB_TITLE);

            // Falls back to LOAD_TYPE_URL when the extra is absent.
            loadType = getIntent().getIntExtra(LOAD_TYPE_INTENT_KEY, LOAD_TYPE_URL);

            actionUrl = getIntent().getStringExtra(WEB_ACTION_URL);

            airLinesModel = (AirLinesModel) getIntent().getSerializableExtra(WEB_PARAM);

            // URL mode with a model builds reqParam through loadWithParam, and URL mode without
            // one loads actionUrl as given. Other modes pass actionUrl as HTML with a null base
            // URL, so relative links resolve against about:blank.
            if (loadType == LOAD_TYPE_URL) {
                if (airLinesModel != null) {
                    loadWithParam();
                } else {
                    webView.loadUrl(actionUrl);
                }
            } else {
                webView.loadDataWithBaseURL(null, actionUrl, "text/html", "utf-8", null);
            }

            titleTextView.setText(title);
        } else {
            UIUtil.toast(this, "数据为空");
        }

    }

    /** Loads actionUrl with the page parameters as its reqParam, URL-encoded. */
    private void loadWithParam() {
        // Example: the JSON {"a":1,"b":2} encodes to %7B%22a%22%3A1%2C%22b%22%3A2%7D, and the
        // replace calls turn it into %7B%22a%22:1,%22b%22:2%7D, keeping colons and commas literal
        // while braces and quotes stay encoded. If serializing or encoding throws, nothing is
        // loaded and the WebView keeps its current page.
        try {
            String info = URLEncoder.encode(JSONUtil.objectToJson(airLinesModel), "utf-8")
                    .replace("%3A", ":").replace("%2C", ",");

            String addUrl = actionUrl + "?reqParam=" + info;

            webView.loadUrl(addUrl);
        } catch (Exception e) {

        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        webView = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        close = (ImageView) findViewById(R.id.close_back);
        titleTextView = (TextView) findViewById(R.id.title);


        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsInteration to page script under the name interation; on API 17 and up, only
        // its methods marked @JavascriptInterface are callable from JavaScript.
        webView.addJavascriptInterface(new JsInteration(this), "interation");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        // Database and app-cache files share one directory: the app's files directory plus
        // /webcache.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;

        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setVerticalScrollBarEnabled(false);
        // File URLs may be opened, but script loaded from a file URL may not read other file URLs
        // or other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());

    }

    private static final String APP_CACAHE_DIRNAME = "/webcache";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //以下是上传图片
        if (resultCode != RESULT_OK) {
            // On cancel or failure, the pending callback still receives null, so the page's file
            // input gets an answer; each callback is cleared after use so it is not answered
            // twice.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (mUploadMessageForAndroid5 != null) mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) return;
                // On this branch resultCode is RESULT_OK, so result is null only when no Intent
                // came back.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (null == mUploadMessageForAndroid5) return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // The array callback gets an empty array rather than null when no Uri was
                // returned.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            }
        }
    }

    /**
     * Pending callbacks from the page's file input; only one of each kind is kept, and a new
     * request overwrites the previous one.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes that tell onActivityResult which callback type a picker result belongs to.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Same picker as the array path, but its result is delivered to the single-Uri callback under
     * FILECHOOSER_RESULTCODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        AirLineActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }


    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Each openFileChooser overload forwards to openFileChooserImpl and ignores acceptType and
         * capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            // Returning true tells the WebView that this activity will answer filePathCallback,
            // which onActivityResult does.
            return true;
        }
    }

    /**
     * 重新获取token
     */
    public class JsInteration {

        private Context mcontext;

        public JsInteration(Context context) {
            this.mcontext = context;
        }

        @JavascriptInterface
        public void goToAction(String json) {

            // A non-empty json is handed to ActionClickUtil; null or empty json is taken as a
            // request to refresh the session token.
            if (json != null && json.length() > 0)
                ActionClickUtil.onClickActionTyleComp(mcontext, json);
            else {
                MKNetworkWrap.getInstance().refreshSessionToken(new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Without a model there are no parameters to update, so nothing reloads.
                        // Otherwise sessionId and token are read back from MKStorage, defaulting
                        // to empty strings, and the page is rebuilt through loadWithParam.
                        if (airLinesModel == null) return;
                        airLinesModel.setSessionId(MKStorage.getStringValue("sessionId", ""));
                        airLinesModel.setToken(MKStorage.getStringValue("token", ""));

                        //重新加载页面
                        loadWithParam();

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {

        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Close-button visibility follows the back history both when a page starts and when it
            // finishes.
            if (webView.canGoBack()) {
                close.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            hideLoading();
            if (webView.canGoBack()) {
                close.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Failed loads also hide the indicator, so it is not left on screen after an error.
            hideLoading();
        }


    }
}
