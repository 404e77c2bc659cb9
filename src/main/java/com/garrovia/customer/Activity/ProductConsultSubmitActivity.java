/*
 * Collects a title and content for a new product consultation about the item passed in the
 * detail_data extra, then submits it. getIntentData copies the item's product uuid, sku number and
 * store uuid into one ConsultModel. addProductConsult checks the trimmed title and content and
 * adds them to that same model. A successful submit opens ProductConsultActivity and closes this
 * screen.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.ConsultModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class ProductConsultSubmitActivity extends BaseFragmentActivity {
    private EditText etTitle;
    private EditText etContent;
    private TextView tvSubmit;
    /**
     * One model per screen, reused across every submit attempt.
     */
    private ConsultModel consultModel = new ConsultModel();
    public ItemDetailModel itemDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_consult_submit);
        initView();
        // Runs before initListener, so the model already holds the item ids before submit can be
        // tapped.
        getIntentData();
        initListener();

    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProductConsult();
            }
        });
    }

    //获取序列化的详情数据
    private void getIntentData() {
        // The extra must be an ItemDetailModel stored as Serializable, which is how
        // startProductConsultSubmitActivity stores it.
        itemDetailModel = (ItemDetailModel) getIntent().getSerializableExtra("detail_data");
        consultModel.setProductUuid(itemDetailModel.getProductUuid());
        consultModel.setSkuNo(itemDetailModel.getSkuNo());
        consultModel.setStoreUuid(itemDetailModel.getStoreUuid());
    }

    //提供的开启当前activity的静态方法，并在方法中携带有序列化的详情数据参数
    public static void startProductConsultSubmitActivity(Context context, ItemDetailModel itemDetailModel) {
        Intent intent = new Intent(context, ProductConsultSubmitActivity.class);
        intent.putExtra("detail_data", itemDetailModel);
        context.startActivity(intent);
    }

    private void initView() {
        etTitle = (EditText) findViewById(R.id.et_consult_submit_title);
        etContent = (EditText) findViewById(R.id.et_consult_submit_content);
        tvSubmit = (TextView) findViewById(R.id.tv_consult_submit);
    }

    //提交商品咨询
    public void addProductConsult() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // The title is checked first, so if both fields are empty only the title prompt appears.
        // The title is written into the model before the content check, so a missing content still
        // leaves it set; the next attempt overwrites it.
        if (TextUtils.isEmpty(title)) {
            UIUtil.toast(ProductConsultSubmitActivity.this, "请输入咨询主题");
            return;
        } else {
            consultModel.setConsultTitle(title);
            if (TextUtils.isEmpty(content)) {
                UIUtil.toast(ProductConsultSubmitActivity.this, "请输入咨询内容");
                return;
            } else {
                consultModel.setConsultContent(content);
            }
        }


        showLoading(false);
        UserDataCenter.addProductConsult(consultModel, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ProductConsultSubmitActivity.this, "提交成功");
                // finish removes the form from the back stack after the list screen has been
                // opened.
                startActivity(new Intent(ProductConsultSubmitActivity.this, ProductConsultActivity.class));
                finish();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                // On failure the form and its text stay in place for a retry.
                hideLoading();
                UIUtil.toast(ProductConsultSubmitActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ProductConsultSubmitActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }
}
