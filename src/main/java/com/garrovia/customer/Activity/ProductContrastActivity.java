/*
 * Compares several products side by side. The comma-separated SKU numbers from the skuNo extra set
 * the count shown in the title and are sent in one request, and the product list in the reply
 * fills a horizontal RecyclerView. initView must read the extra before contrastProduct runs,
 * because the request uses skuNos.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.Adapter.ProductContrastAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.ProductContrastResponse;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

import org.json.JSONException;

public class ProductContrastActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private ProductContrastAdapter adapter;
    private String skuNos;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_contrast);
        initView();
        contrastProduct();
    }

    /**
     * Writes the SKU string under the skuNo key that initView reads.
     */
    public static void startProductContrastActivity(Context context, String skuNos) {
        Intent intent = new Intent(context, ProductContrastActivity.class);
        intent.putExtra("skuNo", skuNos);
        context.startActivity(intent);
    }

    private void initView() {
        skuNos = getIntent().getStringExtra("skuNo");
        titleBar = (TitleBar) findViewById(R.id.tb_product_contrast);
        // The count is the number of comma-separated parts. "A1,B2,C3" shows 3. split drops
        // trailing empty parts, so "A1,B2," shows 2, and an empty string still gives 1.
        titleBar.setTitle("商品对比(" + skuNos.split(",").length + ")");
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_product_contrast);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the compared products out next to each other in a single
        // scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProductContrastAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void contrastProduct() {
        showLoading(false);
        try {
            ItemDataCenter.contrastProduct(skuNos, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject contrastResponse) {
                    hideLoading();
                    ProductContrastResponse productContrastResponse = (ProductContrastResponse) contrastResponse;
                    // The adapter receives the whole product list from the reply in one call.
                    adapter.setProList(productContrastResponse.getProList());
                }

                @Override
                public void onFail(MKBaseObject mkBaseObject) {
                    hideLoading();
                    UIUtil.toast(ProductContrastActivity.this, mkBaseObject.getMessage());
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(ProductContrastActivity.this, getResources().getString(R.string.http_error));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
