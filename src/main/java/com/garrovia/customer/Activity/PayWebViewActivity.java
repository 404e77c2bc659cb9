/*
 * Opens the pay page whose URL arrives in the "webActionUrl" extra, in a WebView with JavaScript
 * turned on, under a titled bar.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.View.TitleBar;

/**
 * 惠易通 web cashier: loads the pay page built by the pay screens (extra webActionUrl).
 */
public class PayWebViewActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);
        ((TitleBar) findViewById(R.id.pay_web_title_bar)).setTitle("惠易通支付");
        WebView webView = (WebView) findViewById(R.id.pay_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects loading inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webActionUrl"));
    }
}
