/*
 * Shows a web page, or an HTML string, in a WebView under a custom title bar. onCreate binds the
 * views, shows a loading indicator, then reads the intent and starts the load, and wires the two
 * buttons last. The chrome client hides the indicator when progress reaches 100 and shows the
 * close_back button only when there is history to go back to. The page's own title fills the
 * header when no title extra was given.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.UIUtil;

public class OnLineSerWebActivity extends BaseFragmentActivity {
    public static final String WEB_TITLE = "webTitle";
    public static final String WEB_ACTION_URL = "webActionUrl";
    public static final String WEB_PRODUCT_MODEL = "productModel";
    public static final String LOAD_TYPE_INTENT_KEY = "loadType";
    public int loadType = LOAD_TYPE_URL;
    public static final int LOAD_TYPE_CONTENT = -1;
    public static final int LOAD_TYPE_URL = 1;
    private String title;
    private String actionUrl;
    private WebView webView;
    private TextView titleTextView;
    private ImageView back;
    private ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airline_webview);
        initView();
        showLoading(false);
        initIntentData();
        initListener();
    }

    private void initListener() {
        // The view bound as back ends the activity, while the one bound as close_back steps back
        // through the page history.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
            }
        });
    }

    private void initIntentData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra(WEB_TITLE);
            // LOAD_TYPE_URL is the default. Any other value, not only LOAD_TYPE_CONTENT, makes the
            // WEB_ACTION_URL extra be loaded as HTML markup instead of a URL.
            loadType = getIntent().getIntExtra(LOAD_TYPE_INTENT_KEY,
                    LOAD_TYPE_URL);
            actionUrl = getIntent().getStringExtra(WEB_ACTION_URL);
            if (loadType == LOAD_TYPE_URL) {
                // The load begins here, before the WebViewClient and settings below are applied.
                webView.loadUrl(actionUrl);
            } else {
                webView.loadDataWithBaseURL(null, actionUrl, "text/html", "utf-8", null);
            }
            titleTextView.setText(title);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens inside this same WebView instead of being handed to another
                    // app.
                    webView.loadUrl(url);
                    return true;
                }
            });
            WebSettings settings = webView.getSettings();

            settings.setJavaScriptEnabled(true); // 支持js
            settings.setAllowContentAccess(true);
            settings.setAppCacheEnabled(false);
            // 设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new MyWebViewClient());
            // Serves a cached copy whenever one exists, even if it is expired, and goes to the
            // network only otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            UIUtil.toast(this, "数据为空");
        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        close = (ImageView) findViewById(R.id.close_back);
        titleTextView = (TextView) findViewById(R.id.title);
    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Acts only on full completion. The close_back button's visibility then follows
            // whether the WebView can go back.
            if (newProgress == 100) {
                hideLoading();
                if (webView.canGoBack()) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onReceivedTitle(WebView view, String webtitle) {
            super.onReceivedTitle(view, webtitle);
            // A title extra that is null, empty or only whitespace lets the page's title take its
            // place.
            if (title == null || title.trim().length() <= 0) {
                titleTextView.setText(webtitle);
            }
        }
    }
}
