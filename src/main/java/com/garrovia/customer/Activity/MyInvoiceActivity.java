/*
 * Lets the user choose an invoice type and title, then returns that choice to the screen that
 * started it. Intent extras are read before initView, because InvoiceAdapter is built from the
 * invoice and cart models they carry. Listeners are attached last, after the views exist. The
 * adapter draws the personal and company options. This activity answers its checkbox callbacks by
 * changing the adapter's company flag or the selected title, then redrawing. Pressing the bottom
 * bar returns the adapter's invoice model and the section index with RESULT_OK.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garrovia.customer.Adapter.InvoiceAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceTitleModel;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 我的发票页面
 */
public class MyInvoiceActivity extends BaseFragmentActivity {
    /**
     * Extra keys for the cart model, the invoice model, and the section index. The section is read
     * on entry and sent back unchanged in the result.
     */
    public static final String INTENT_KEY = "invoice_key";
    public static final String INTENT_KEY_MODEL = "INVOICE";
    public static final String INTENT_KEY_SECTION = "section";
    public static final int INTENT_REQUEST_CODE = 100;
    private InvoiceAdapter invoiceAdapter;
    private RelativeLayout bottom;

    private InvoiceModel invoiceModel;
    private CartManagerModel cartManagerModel;
    private RecyclerView invoiceRecycler;

    private CheckBox rb_person, rb_units;
    private EditText et_units_name;
    /**
     * Stays 0 when the caller passes no section.
     */
    private int section=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);

        getIntentData();
        initView();
        initListener();
    }

    private void initListener() {
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断当前的布局状态
                if (invoiceAdapter.isCompany) {
                    if (invoiceAdapter.invoiceModel.getInvoiceTitle() != null && invoiceAdapter.invoiceModel.getInvoiceTitle().length() > 0) {
                        Intent intent = new Intent(MyInvoiceActivity.this, OrderActivity.class);
                        intent.putExtra(INTENT_KEY_MODEL, invoiceAdapter.invoiceModel);
                        intent.putExtra(INTENT_KEY_SECTION, section);
                        // RESULT_OK and the adapter's current invoice model reach the caller's
                        // onActivityResult once finish closes this screen.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        UIUtil.toast(MyInvoiceActivity.this, "请输入公司名称");
                    }
                } else {
                    Intent intent = new Intent(MyInvoiceActivity.this, OrderActivity.class);
                    intent.putExtra(INTENT_KEY_MODEL, invoiceAdapter.invoiceModel);
                    intent.putExtra(INTENT_KEY_SECTION, section);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // Either model may be absent and left null; the adapter receives both as they are.
            invoiceModel = (InvoiceModel) getIntent().getSerializableExtra(INTENT_KEY_MODEL);
            cartManagerModel = (CartManagerModel) getIntent().getSerializableExtra(INTENT_KEY);
            section = getIntent().getIntExtra(INTENT_KEY_SECTION, 0);
        }

    }

    private void initView() {
        bottom = (RelativeLayout) findViewById(R.id.bottom);
        // Without a cart model the confirm bar is hidden, so the bottom bar offers no way to
        // return a choice.
        if (cartManagerModel == null) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }
        rb_person = (CheckBox) findViewById(R.id.rb_person);
        rb_units = (CheckBox) findViewById(R.id.rb_units);
        et_units_name = (EditText) findViewById(R.id.et_units_name);

        //个人和单位布局选择
        invoiceRecycler = (RecyclerView) findViewById(R.id.invoice_recycler_view);
        invoiceRecycler.setLayoutManager(new LinearLayoutManager(this));

        invoiceAdapter = new InvoiceAdapter(this, cartManagerModel, invoiceModel);
        invoiceRecycler.setAdapter(invoiceAdapter);
        //具有固定的尺寸
        invoiceRecycler.setHasFixedSize(true);

        //recycler的滚动事件
        invoiceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on every scroll state change, including the start of a drag. Focus is checked
            // for null before its window token is used.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //隐藏键盘
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(MyInvoiceActivity.this.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager
                                    .HIDE_NOT_ALWAYS);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        //监听checkBox的状态
        invoiceAdapter.setCheckBoxListener(new InvoiceAdapter.OnInvoiceCheckBoxClickListener() {
            @Override
            public void onContentCheckBoxChangedListener(InvoiceTitleModel invoiceTitleModel, int isSectionId, RecyclerView.ViewHolder holder) {
                // Selects only the tapped title and clears every other one. The comparison is by
                // reference, so an equal-looking but distinct title object is cleared.
                for (int i = 0; i < invoiceAdapter.getTitleModels().size(); i++) {
                    InvoiceTitleModel invoiceTitleModels = invoiceAdapter.getTitleModels().get(i);
                    if (invoiceTitleModels == invoiceTitleModel) {
                        invoiceTitleModels.setIsSelected(true);
                    } else {
                        invoiceTitleModels.setIsSelected(false);
                    }
                }
                // A full redraw, so every row's checkbox shows the new selection.
                invoiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPersonCheckBoxChangedListener(int isSectionId, RecyclerView.ViewHolder holder) {
                // Switching to personal clears the company flag, which also removes the title
                // check made by the bottom bar.
                invoiceAdapter.setIsCompany(false);
                invoiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompanyCheckBoxChangedListener(int isSectionId, RecyclerView.ViewHolder holder) {
                // Company mode makes the bottom bar require a non-empty title.
                invoiceAdapter.setIsCompany(true);
                invoiceAdapter.notifyDataSetChanged();
            }
        });

    }
}
