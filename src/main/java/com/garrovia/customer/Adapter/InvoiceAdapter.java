/*
 * Drives an invoice form in which row 0 is a header for choosing a person or company title, and
 * the remaining rows are the invoice-content options taken from the cart model. The constructor
 * builds one InvoiceTitleModel per content string and marks the preselected one. During binding,
 * the category is written into the shared invoiceModel, the header's EditText writes the title
 * through a TextWatcher, and taps write the chosen content before notifying
 * OnInvoiceCheckBoxClickListener. The adapter never flips isCompany or the options' selected flags
 * itself; that is left to the listener through the setters.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceTitleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票页面Adapter
 */
public class InvoiceAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Holds the most recently created holder; it is only used as the return value of
     * onCreateViewHolder.
     */
    private RecyclerView.ViewHolder viewHolder;
    private OnInvoiceCheckBoxClickListener checkBoxListener;
    /**
     * Position 0 always uses HEADER and every later position uses ITEM.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    /**
     * Read each time the header is bound to decide which checkbox is checked and whether the
     * company name field is shown.
     */
    public Boolean isCompany= false;
    private List<InvoiceTitleModel> titleModels = new ArrayList<>();
    private CartManagerModel cartManagerModel;
    /**
     * When the caller passes a model, this is the same object, so every edit made here is visible
     * to the caller; otherwise it is a fresh model.
     */
    public InvoiceModel invoiceModel;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        return ITEM;
    }
    /**
     * A single watcher shared by all header binds; after each edit it stores the full text as the
     * invoice title.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
           invoiceModel.setInvoiceTitle(s.toString());
        }

    };

    public InvoiceAdapter(Context context, CartManagerModel model, InvoiceModel invoModel) {
        mcontext = context;
        cartManagerModel = model;
        invoiceModel = invoModel;

        // 判断传过来的Model是否有数据，否则新建一个
        if (invoModel != null){
            // A non-empty saved title puts the form in company mode; a null or empty title means
            // person mode.
            if (invoModel.getInvoiceTitle() != null && invoModel.getInvoiceTitle().length() > 0) {
                isCompany = true;
            }else{
                isCompany = false;
            }
            invoiceModel = invoModel;
        }else{
            // Replacing null with a new model lets the later setters run without null checks.
            invoiceModel = new InvoiceModel();
        }

        // Invoice Content 项目
        if (model != null && model.getInvoiceContent() != null && model.getInvoiceContent().length != 0) {
            for (int i = 0; i < model.getInvoiceContent().length; i++) {
                InvoiceTitleModel titleModel = new InvoiceTitleModel();
                titleModel.setTitle(cartManagerModel.getInvoiceContent()[i]);
                // A saved, non-empty content string selects the option whose text is equal to it.
                if (invoiceModel != null && invoiceModel.getInvoiceContent() != null && invoiceModel.getInvoiceContent().length() > 0 && titleModel.getTitle().equals(invoiceModel.getInvoiceContent())) {
                    titleModel.setIsSelected(true);
                }else if (invoModel == null && i == 0){
                    titleModel.setIsSelected(true);
                    invoiceModel.setInvoiceContent(titleModel.getTitle());
                } else {
                    titleModel.setIsSelected(false);
                }

                // The list starts empty and i equals its size on each pass, so this appends the
                // options in cart order.
                titleModels.add(i, titleModel);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                InvoiceHeaderViewHolder headerViewHolder = new InvoiceHeaderViewHolder
                        (LayoutInflater.from(mcontext).inflate(R.layout
                                .header_invoice_view, null));
                viewHolder = headerViewHolder;
                break;
            default:
                InvoiceViewHolder invoiceViewHolder = new InvoiceViewHolder(LayoutInflater
                        .from(mcontext).inflate(R.layout.item_invoice_title, null));
                viewHolder = invoiceViewHolder;
                break;
        }
        return viewHolder;
    }

    /**
     * 勾选框 holder
     */
    public class InvoiceHeaderViewHolder extends RecyclerView.ViewHolder {
        private CheckBox rb_person;
        private CheckBox rb_units;
        private EditText et_units_name;
        private View sep_company;
        private LinearLayout linear_company;
        public InvoiceHeaderViewHolder(View itemView) {
            super(itemView);
            sep_company = itemView.findViewById(R.id.sep_company);
            rb_person = (CheckBox) itemView.findViewById(R.id.rb_person);   // 个人
            rb_units = (CheckBox) itemView.findViewById(R.id.rb_units);     // 公司
            et_units_name = (EditText) itemView.findViewById(R.id.et_units_name);
            linear_company = (LinearLayout) itemView.findViewById(R.id.linear_company);
        }
    }

    /**
     * 发票title holder
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;     // 勾选项
        public InvoiceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                final InvoiceHeaderViewHolder headerViewHolder = (InvoiceHeaderViewHolder) holder;
                // 判断发票是个人还是公司
                if (isCompany) {
                    headerViewHolder.rb_units.setChecked(true);
                    headerViewHolder.rb_person.setChecked(false);
                    headerViewHolder.sep_company.setVisibility(View.VISIBLE);
                    headerViewHolder.linear_company.setVisibility(View.VISIBLE);
                    invoiceModel.setInvoiceCate("单位");
                    if (invoiceModel != null) {
                        headerViewHolder.et_units_name.setText(invoiceModel.getInvoiceTitle());
                    }
                } else {
                    headerViewHolder.rb_person.setChecked(true);
                    headerViewHolder.rb_units.setChecked(false);
                    headerViewHolder.sep_company.setVisibility(View.GONE);
                    headerViewHolder.linear_company.setVisibility(View.GONE);
                    // 默认不填写
                    invoiceModel.setInvoiceCate("个人");
                }

                // The category is written only when a listener is set. Because isCompany is
                // unchanged here, a later rebind restores both boxes from isCompany unless the
                // listener calls setIsCompany.
                headerViewHolder.rb_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBoxListener != null) {
                            invoiceModel.setInvoiceCate("个人");
                            checkBoxListener.onPersonCheckBoxChangedListener(position,headerViewHolder);
                        }
                    }
                });

                headerViewHolder.rb_units.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBoxListener != null) {
                            invoiceModel.setInvoiceCate("单位");
                            checkBoxListener.onCompanyCheckBoxChangedListener(position,headerViewHolder);
                        }
                    }
                });

                // Each header bind adds the watcher to that EditText again.
                headerViewHolder.et_units_name.addTextChangedListener(watcher);
                break;
            default:
                final InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;
                // Subtracting one skips the header row, so adapter position 1 maps to titleModels
                // index 0.
                final InvoiceTitleModel invoiceTitleModel = titleModels.get(position - 1);
                invoiceViewHolder.titleView.setText(invoiceTitleModel.getTitle());
                // 对号
                invoiceViewHolder.checkBox.setChecked(invoiceTitleModel.getIsSelected());

                // Tapping the checkbox or the row does the same thing: it stores this option's
                // text as the content and reports it. Selected flags are not changed here.
                invoiceViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBoxListener != null) {
                            invoiceModel.setInvoiceContent(invoiceTitleModel.getTitle());
                            checkBoxListener.onContentCheckBoxChangedListener(invoiceTitleModel,position,invoiceViewHolder);
                        }
                    }
                });

                invoiceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBoxListener != null) {
                            invoiceModel.setInvoiceContent(invoiceTitleModel.getTitle());
                            checkBoxListener.onContentCheckBoxChangedListener(invoiceTitleModel,position,invoiceViewHolder);
                        }

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; for example, 3 options give 4 rows.
        if(titleModels != null && titleModels.size() > 0){
            return titleModels.size() + 1;
        } else{
            return 0;
        }
    }

    public Boolean getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Boolean isCompany) {
        this.isCompany = isCompany;
    }

    public List<InvoiceTitleModel> getTitleModels() {
        return titleModels;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setTitleModels(List<InvoiceTitleModel> titleModels) {
        this.titleModels = titleModels;
    }

    public OnInvoiceCheckBoxClickListener getCheckBoxListener() {
        return checkBoxListener;
    }

    public void setCheckBoxListener(OnInvoiceCheckBoxClickListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * The index passed to these callbacks is the adapter position, so the header is 0 and the
     * first content option is 1.
     */
    public interface OnInvoiceCheckBoxClickListener{
        void onPersonCheckBoxChangedListener(int index,RecyclerView.ViewHolder viewHolder);
        void onCompanyCheckBoxChangedListener(int index,RecyclerView.ViewHolder viewHolder);
        void onContentCheckBoxChangedListener(InvoiceTitleModel model,int index,RecyclerView.ViewHolder viewHolder);
    }
}
