/*
 * Shows one card's details. startCardDetailActivity passes the card uuid as the uuid extra,
 * initView reads it and binds the views, and getCardDetail fetches the card through
 * UserDataCenter. On success, the text views are filled from the CardModel, and the HTML
 * description is wrapped by getHtmlData and loaded into a WebView that does not follow links. The
 * loading indicator is hidden in every callback, and failures are shown as toasts.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.CardDetailResponse;
import com.garrovia.sdk.DataCenter.Order.Model.CardModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class CardDetailActivity extends BaseFragmentActivity {

    private String cardUuid;
    private TextView tvName, tvNum, tvOrder, tvStoreName, tvTime;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);

        initView();
        getCardDetail();

    }

    /**
     * Launching through this method keeps the extra key in step with what initView reads.
     */
    public static void startCardDetailActivity(Context context, String uuid) {

        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("uuid", uuid);

        context.startActivity(intent);

    }

    private void initView() {

        // A missing extra leaves cardUuid null, and getCardDetail passes it on unchanged.
        cardUuid = getIntent().getStringExtra("uuid");
        tvName = (TextView) findViewById(R.id.tv_card_detail_name);
        tvNum = (TextView) findViewById(R.id.tv_card_detail_num);
        tvOrder = (TextView) findViewById(R.id.tv_card_detail_order);
        tvStoreName = (TextView) findViewById(R.id.tv_card_detail_store_name);
        tvTime = (TextView) findViewById(R.id.tv_card_detail_time);
        webView = (WebView) findViewById(R.id.wv_card_detail_content);
    }

    public void getCardDetail() {

        showLoading(false);

        UserDataCenter.getCardDetail(cardUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();

                CardDetailResponse response = (CardDetailResponse) baseObject;
                CardModel model = response.getCard();
                tvName.setText(model.getProductName());

                tvNum.setText(model.getCardNo());
                tvOrder.setText(model.getOrderNo());
                tvStoreName.setText(model.getStoreName());
                tvTime.setText(model.getCreateOpeTime());


                // The WebView is configured only once data arrives: single-column layout with a
                // wide viewport and overview mode, so the content fits the screen width.
                WebSettings webSettings = webView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true keeps the WebView on the description; tapped links are
                        // not loaded.
                        return true;
                    }
                });
                String content = model.getDiscription();
                // A null base URL makes relative links and images resolve against about:blank, so
                // only absolute URLs in the description load.
                webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(CardDetailActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();

                UIUtil.toast(CardDetailActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Example: "<p>Hi</p>" becomes
     * <html><head><style>…</style></head><body><p>Hi</p></body></html>, where the style stretches
     * images to full width with proportional height and sets body text to 32px. A null body is
     * concatenated as the text null.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><style>img{max-width: 100%; width:100% !important; height: auto !important;} body {font-size:32px !important;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

}
