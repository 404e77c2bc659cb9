package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;

/**
 * 详情 tab of the product detail: renders the product's detail HTML. The HTML may arrive before
 * the view exists; it is then shown once the view is created.
 */
public class ProductInfoFragment extends BaseFragment {
    private WebView webView;
    private String htmlString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_info, container, false);
        webView = (WebView) view.findViewById(R.id.product_info_web_view);
        loadHtml();
        return view;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
        loadHtml();
    }

    private void loadHtml() {
        if (webView != null && htmlString != null) {
            String head = "<head><style>img{max-width:100%;height:auto;}</style></head>";
            webView.loadDataWithBaseURL(null, "<html>" + head + "<body>" + htmlString + "</body></html>", "text/html", "utf-8", null);
        }
    }
}
