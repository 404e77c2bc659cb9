/*
 * Shows agreement HTML passed in by the caller, in a full-screen WebView under a titled bar.
 * Callers go through startOrderAgreementActivity, which stores the HTML under AGREEMENT_CONTENT,
 * and onCreate reads it back with the same key.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.View.TitleBar;

/**
 * 购买协议: shows the order's agreement HTML.
 */
public class OrderAgreementActivity extends BaseFragmentActivity {
    /**
     * Intent extra key used both by the starter method and by onCreate, so both sides must keep
     * the same string.
     */
    private static final String AGREEMENT_CONTENT = "agreement_content";

    public static void startOrderAgreementActivity(Context context, String agreementContent) {
        Intent intent = new Intent(context, OrderAgreementActivity.class);
        intent.putExtra(AGREEMENT_CONTENT, agreementContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_agreement);
        ((TitleBar) findViewById(R.id.order_agreement_title_bar)).setTitle("购买协议");
        WebView webView = (WebView) findViewById(R.id.order_agreement_web_view);
        // The HTML is loaded as inline data, not as a URL, so the extra holds markup rather than
        // an address; the base URL and history URL are both null.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra(AGREEMENT_CONTENT), "text/html", "utf-8", null);
    }
}
