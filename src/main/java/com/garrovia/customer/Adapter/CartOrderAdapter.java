/*
 * Binds a checkout screen as a sectioned RecyclerView in which each CartManagerModel in the array
 * is one store section with a header, one row per detail model, and a footer. Headers show the
 * consignee address (only in section 0) and the store name and logo. Rows show each product with
 * its unit price, specs and gift promotions. Footers show appointment time, promotions, coupons,
 * invoice, shipping and totals. User input from the footers is gathered into public maps keyed by
 * store uuid and into the shared isAgreement flag, and every click is passed on with its section
 * (and row position) to one of two listener interfaces. Only setTime, setProductType and
 * setIsCollage rebind the list themselves; after the other setters the owner must call
 * notifyDataSetChanged.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garrovia.customer.Activity.OrderAgreementActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseSectionedRecyclerAdapter;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.DataCenter.Order.Model.CouponDetailsModel;
import com.garrovia.sdk.DataCenter.Order.Model.CouponTypeModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceModel;
import com.garrovia.sdk.DataCenter.Order.Model.ProductMainModel;
import com.garrovia.sdk.DataCenter.Order.Model.PromotionInteactiveModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.MoneyUtils;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.FlowLayout;

import java.util.HashMap;

/**
 * The section-based hooks below receive section and in-section position indexes, which always
 * index cartManagerModel and its detail list directly.
 */
public class CartOrderAdapter extends BaseSectionedRecyclerAdapter {

    /**
     * One element per store section; the array index is the section number passed to every bind
     * method and every listener callback.
     */
    private CartManagerModel[] cartManagerModel;
    private ConsigneeModel consigneeModel;
    private OnOrderFooterClickListener footerClickListener;
    private OnOrderClickListener onOrderClickListener;
    private Context mcontext;

    public HashMap<String, String> offlineNums = new HashMap<>();
    /**
     * Keyed by store uuid; values are cast to InvoiceModel when a footer binds, so only
     * InvoiceModel values may be stored here. An entry replaces the placeholder invoice text for
     * that store.
     */
    public HashMap<String, Object> invoiceHashMap = new HashMap<>();
    /**
     * Filled by each footer's TextWatcher with the latest full note text per store uuid; a store
     * gets an entry only after its note field has been edited.
     */
    public HashMap<String, String> noteHashMap = new HashMap<>();
    /**
     * Only the length of this array is used; when it is non-empty, every footer shows the same
     * count.
     */
    private CartManagerModel[] unCartManagerDetails;
    /**
     * These fields hold the holder most recently created of each kind; binding always works on the
     * holder passed in, not on these fields.
     */
    private RecyclerView.ViewHolder viewHolder;
    private RecyclerView.ViewHolder footerViewHolder;
    private RecyclerView.ViewHolder groupViewHolder;
    /**
     * The value 100 turns on the appointment-time row in every footer; any other value hides it.
     */
    private int buyType = 0;
    /**
     * Shown in the appointment-time row. It starts as the same placeholder string the footer uses
     * for unset coupon and invoice choices.
     */
    private String time = "未选择";
    /**
     * A non-empty value shows the agreement checkbox and its link; null or empty hides both and
     * counts as accepted.
     */
    private String agreementContent;
    /**
     * One flag shared by all sections, recomputed on each footer bind and on each checkbox change,
     * so it reflects the footer that was bound or toggled last.
     */
    private boolean isAgreement = false;
    /**
     * Only the exact string "yesCollage" hides the store coupon row; null or any other value
     * leaves the coupon logic active.
     */
    private String isCollage;
    /**
     * The value "04" hides the header address block and skips binding the store name and logo.
     */
    private String productType;
    /**
     * Platform coupon label shown in every footer; null or empty falls back to the placeholder
     * string.
     */
    private String couponTypeName;

    /**
     * Rebinds everything, because coupon-row visibility in every footer depends on this value.
     */
    public void setIsCollage(String isCollage) {
        this.isCollage = isCollage;
        notifyDataSetChanged();
    }

    /**
     * Rebinds everything, because header layout depends on this value.
     */
    public void setProductType(String productType) {
        this.productType = productType;
        notifyDataSetChanged();
    }


    /**
     * Unlike setTime, this does not rebind, so the new label appears only when footers are next
     * bound or after the owner refreshes the list.
     */
    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * Rebinds all footers so the appointment row picks up the new text.
     */
    public void setTime(String time) {
        this.time = time;
        notifyDataSetChanged();
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    /**
     * Does not rebind, so it has to be set before footers bind, or be followed by a refresh, for
     * the agreement row to change.
     */
    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    /**
     * A null consignee makes the first header show the add-address prompt. A null or empty
     * cartManagerModel yields zero sections.
     */
    public CartOrderAdapter(int buyType, Context context, CartManagerModel[] cartManagerModel, ConsigneeModel consigneeModel) {
        this.mcontext = context;
        this.cartManagerModel = cartManagerModel;
        this.consigneeModel = consigneeModel;
        this.buyType = buyType;
    }

    @Override
    protected int getSectionCount() {
        return cartManagerModel != null && cartManagerModel.length > 0 ? cartManagerModel.length : 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Each section's getDetailModelList is dereferenced without a check, so it must be
        // non-null. For example, a store with 3 products gets 3 rows between its header and
        // footer.
        return cartManagerModel[section].getDetailModelList().length;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every store section gets a footer, so each store has its own summary and options block.
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout's layout_* attributes from the XML are not
        // applied from a parent container.
        View group = LayoutInflater.from(mcontext).inflate(R.layout.header_order_group, null);
        groupViewHolder = new GroupViewHolder(group);
        return groupViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflated the same way as the header, with a null parent.
        View footer = LayoutInflater.from(mcontext).inflate(R.layout.footer_order_content, null);
        footerViewHolder = new FooterViewHolder(footer);
        return footerViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each product row is inflated from the same layout with a null parent.
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_cart_order_product, null);
        viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    /**
     * True when there is no agreement content, or when the checkbox was checked at the last footer
     * bind or change.
     */
    public boolean isAgreement() {
        return isAgreement;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // On this path group_name and group_image are not set, so a recycled header keeps whatever
        // it showed before.
        if ("04".equals(productType)) {
            groupViewHolder.header_cart_order_address.setVisibility(View.GONE);
            groupViewHolder.header_cart_order_address.setVisibility(View.GONE);
        } else {

            groupViewHolder.header_cart_order_address.setVisibility(View.VISIBLE);
            // The address belongs to the whole order, so it is drawn once, above the first store.
            if (section == 0) {
                setUpAddressView(groupViewHolder, section);
            } else {
                groupViewHolder.header_cart_order_address.setVisibility(View.GONE);
            }
            CartManagerModel managerModel = cartManagerModel[section];

            groupViewHolder.group_name.setText(managerModel.getStoreName());
            MKImage.getInstance().getImage(managerModel.getStoreLogo(), groupViewHolder.group_image);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, final int section) {
        final CartManagerModel managerModel = cartManagerModel[section];
        final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        // Only the appointment buy type shows a time picker row; its text comes from the
        // adapter-wide time field, so all stores show the same time.
        if (buyType == 100) {
            footerViewHolder.bespoke_time.setVisibility(View.VISIBLE);
            footerViewHolder.bespoke_time_sep.setVisibility(View.VISIBLE);
            footerViewHolder.bespoke_time_value.setText(time);
            footerViewHolder.bespoke_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onBespokeTimeListener(v, section);
                    }
                }
            });
        } else {
            footerViewHolder.bespoke_time.setVisibility(View.GONE);
            footerViewHolder.bespoke_time_sep.setVisibility(View.GONE);
        }

        // This listener is attached even when the promotion row is later hidden, so it has no
        // effect while the row is invisible.
        footerViewHolder.store_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onStoreActivityListener(v, section);
                }
            }
        });

        /*协议*/
        if (!TextUtils.isEmpty(agreementContent)) {
            footerViewHolder.tv_footer_order_agreement_next.setVisibility(View.VISIBLE);
            footerViewHolder.footer_order_agreement.setVisibility(View.VISIBLE);

            footerViewHolder.tv_footer_order_agreement_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderAgreementActivity.startOrderAgreementActivity(mcontext, agreementContent);
                }
            });
            // The checkbox belongs to the recycled view, so its current checked state is read back
            // right after the listener is attached to keep the shared flag in step with what is
            // shown.
            footerViewHolder.footer_order_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isAgreement = isChecked;
                }
            });
            isAgreement = footerViewHolder.footer_order_agreement.isChecked();
        } else {
            footerViewHolder.footer_order_agreement.setVisibility(View.GONE);
            footerViewHolder.tv_footer_order_agreement_next.setVisibility(View.GONE);
            // With no agreement to accept, the flag is forced true so it never holds back the
            // order.
            isAgreement = true;
        }
        /*协议*/

        footerViewHolder.coupon_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onCouponListener(v, section);
                }
            }
        });

        footerViewHolder.receipt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onInvoiceTypeListener(v, section);
                }
            }
        });
        // A stored invoice choice for this store wins and is shown as category and content joined
        // by a dash. Without one, the row shows the placeholder if the store offers any invoice
        // categories, and is hidden otherwise.
        if (invoiceHashMap != null && invoiceHashMap.get(managerModel.getStoreUuid()) != null) {
            footerViewHolder.receipt_type.setVisibility(View.VISIBLE);
            InvoiceModel invoiceModel = (InvoiceModel) invoiceHashMap.get(managerModel.getStoreUuid());
            footerViewHolder.receipt_type_value.setText(invoiceModel.getInvoiceCate() + "-" + invoiceModel.getInvoiceContent());
        } else {
            if (managerModel.getInvoiceCate() != null && managerModel.getInvoiceCate().length > 0) {
                footerViewHolder.receipt_type.setVisibility(View.VISIBLE);
                footerViewHolder.receipt_type_value.setText("未选择");
            } else {
                footerViewHolder.receipt_type.setVisibility(View.GONE);
            }
        }
        // The offline coupon number from the model is shown if present. Otherwise the field is
        // cleared and shows a hint instead of text.
        if (managerModel.getOfflineCouponNo() != null && managerModel.getOfflineCouponNo().length() > 0) {
            footerViewHolder.coupon_num_value.setText(managerModel.getOfflineCouponNo());
        } else {
            footerViewHolder.coupon_num_value.setText("");
            footerViewHolder.coupon_num_value.setHint("不能与其他优惠券同时使用");
        }

        // On click, the listener gets the store uuid and whatever text the field currently holds,
        // which may be empty.
        footerViewHolder.coupon_num_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onCouponNumListener(v, section, managerModel.getStoreUuid(), footerViewHolder.coupon_num_value.getText().toString());
                }
            }
        });

        // Row visibility depends on getStorePromotionsList, while the name is looked up in
        // getPromotions by matching getPromotionUuid. If nothing matches, the label keeps its
        // previous text.
        if (managerModel.getStorePromotionsList() != null && managerModel.getStorePromotionsList().length > 0) {
            footerViewHolder.store_act.setVisibility(View.VISIBLE);
            footerViewHolder.store_act_sep.setVisibility(View.VISIBLE);
            for (int i = 0; i < managerModel.getPromotions().length; i++) {
                PromotionInteactiveModel inteactiveModel = managerModel.getPromotions()[i];
                if (inteactiveModel.getPromotionUuid().equals(managerModel.getPromotionUuid())) {
                    footerViewHolder.store_act_value.setText(inteactiveModel.getPromotionName());
                }
            }
        } else {
            footerViewHolder.store_act.setVisibility(View.GONE);
            footerViewHolder.store_act_sep.setVisibility(View.GONE);
        }


        // Holders are reused across sections, so the old watcher has to be detached first.
        // Otherwise it would keep writing note text under the store uuid of an earlier section.
        if (footerViewHolder.noteWatcher != null) {
            footerViewHolder.order_note.removeTextChangedListener(footerViewHolder.noteWatcher);
        }
        footerViewHolder.noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text on every change, so the map always holds the
                // latest note for this store.
                noteHashMap.put(managerModel.getStoreUuid(), s.toString());
            }
        };
        footerViewHolder.order_note.addTextChangedListener(footerViewHolder.noteWatcher);
        // For the "yesCollage" mode, the store coupon row is hidden regardless of the coupon list.
        if ("yesCollage".equals(isCollage)) {
            footerViewHolder.coupon_act_sep.setVisibility(View.GONE);
            footerViewHolder.coupon_act.setVisibility(View.GONE);
        } else {
            if (managerModel.getCouponList() != null && managerModel.getCouponList().length > 0) {
                footerViewHolder.coupon_act.setVisibility(View.VISIBLE);
                footerViewHolder.coupon_act_sep.setVisibility(View.VISIBLE);
                // The placeholder is set first and replaced only if a coupon uuid equals
                // getNowCouponId, so an id with no match still shows the placeholder.
                if (managerModel.getNowCouponId() != null && managerModel.getNowCouponId().length() > 0) {
                    footerViewHolder.coupon_act_value.setText("未选择");
                    for (int i = 0; i < managerModel.getCouponList().length; i++) {
                        CouponDetailsModel couponDetailModel = managerModel.getCouponList()[i];
                        if (couponDetailModel.getUuid().equals(managerModel.getNowCouponId())) {
                            footerViewHolder.coupon_act_value.setText(couponDetailModel.getCouponTypeName());
                        }
                    }
                } else {
                    footerViewHolder.coupon_act_value.setText("未选择");
                }

            } else {
                footerViewHolder.coupon_act_sep.setVisibility(View.GONE);
                footerViewHolder.coupon_act.setVisibility(View.GONE);
            }
        }
        // Shipping shows the free-shipping label when the fee is empty or parses to zero, and the
        // raw string otherwise. For example, "0.00" shows the label and "8" shows "8". A
        // non-numeric fee makes Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(managerModel.getAffix())) {
            if ((double) 0 == (Double.parseDouble(managerModel.getAffix()))) {
                footerViewHolder.ship_num_value.setText("包邮");
            } else {
                footerViewHolder.ship_num_value.setText(managerModel.getAffix());
            }
        } else {
            footerViewHolder.ship_num_value.setText("包邮");
        }

        // an empty shipping fee means free shipping
        double affix = TextUtils.isEmpty(managerModel.getAffix()) ? 0 : Double.parseDouble(managerModel.getAffix());
        // Builds an HTML summary whose amount is colored by a font tag. The amount is payMoney
        // plus shipping: payMoney "99.5" and affix "8" give 107.5 before keepTwoDecimal formats
        // it. getPayMoney must parse as a double.
        StringBuffer totoalMoney = new StringBuffer();
        totoalMoney.append("共");
        totoalMoney.append(managerModel.getTotalBuyNum());
        totoalMoney.append("件商品  合计:<font color='#EA413C'>￥");
        totoalMoney.append((AndroidUtil.keepTwoDecimal(Double.parseDouble(managerModel.getPayMoney()) + affix)));
        totoalMoney.append("</font>");
        footerViewHolder.total_price_value.setText(Html.fromHtml(totoalMoney.toString()));
        // Displays the store's usable points as plain appended text.
        footerViewHolder.integal_use.setText("可用积分" + managerModel.getCanUseIntegral());
        // The unshown-items count comes from the adapter-wide array, not from this store, so every
        // footer shows the same number.
        if (unCartManagerDetails != null && unCartManagerDetails.length > 0) {
            footerViewHolder.store_unshow.setVisibility(View.VISIBLE);
            footerViewHolder.store_unshow_value.setText(unCartManagerDetails.length + "件");
        } else {
            footerViewHolder.store_unshow.setVisibility(View.GONE);
        }


        // The listener is attached even when the row is hidden.
        footerViewHolder.store_unshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onUnshowListener(v, section);
                }
            }
        });


        // The platform coupon choice is adapter-wide, so every store footer shows the same label.
        if (!TextUtils.isEmpty(couponTypeName)) {
            footerViewHolder.platform_coupon_act_value.setText(couponTypeName);

        } else {
            footerViewHolder.platform_coupon_act_value.setText("未选择");
        }
        footerViewHolder.platform_coupon_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onPlatformCouponListener(v, section);
                }
            }
        });


    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int section, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final CartManagerModel cartManager = cartManagerModel[section];
        final CartManagerDetailModel detailModel = cartManager.getDetailModelList()[position];
        // The per-item promotion line is hidden only for an empty value or the exact string "0"; a
        // value such as "0.00" is still shown.
        if (!TextUtils.isEmpty(detailModel.getPromotionOfferMoney()) && !"0".equals(detailModel.getPromotionOfferMoney())) {
            itemViewHolder.product_item_cuxiao_tv.setVisibility(View.VISIBLE);
            itemViewHolder.product_item_cuxiao_tv.setText("单品促销:-￥" + detailModel.getPromotionOfferMoney());
        } else {
            itemViewHolder.product_item_cuxiao_tv.setVisibility(View.GONE);
        }

        MKImage.getInstance().getImage(detailModel.getProductImg(), itemViewHolder.orderProductImage);
        itemViewHolder.orderProductName.setText(detailModel.getProductName());
        itemViewHolder.orderProductNum.setText("x " + detailModel.getBuyNum());
        // getNowPrice is treated as the line total: it is converted to fen, divided by the buy
        // count and converted back. For example, nowPrice 30 with buyNum "3" shows 10 per item.
        // getBuyNum must be a non-zero integer string, otherwise parseInt throws, or the division
        // fails for a zero count.
        int number = Integer.parseInt(detailModel.getBuyNum());
        itemViewHolder.orderProductPrice.setText("￥" + MoneyUtils.fenToYuan((MoneyUtils.yuanToFen(detailModel.getNowPrice())) / number));

        // Attribute values are joined with a trailing space each, for example "Red XL ". No
        // attributes leave the string empty, which hides the spec line.
        StringBuffer descSb = new StringBuffer("");
        for (int i = 0; i < detailModel.getAttrValues().length; i++) {
            SpecJsonModel jsonModel = detailModel.getAttrValues()[i];
            descSb.append(jsonModel.getValue());
            descSb.append(" ");
        }
        if (descSb.toString() != null && descSb.toString().length() > 0) {
            itemViewHolder.orderProductSpec.setVisibility(View.VISIBLE);
            itemViewHolder.orderProductSpec.setText(descSb.toString());
        } else {
            itemViewHolder.orderProductSpec.setVisibility(View.GONE);
        }
        // The whole row forwards a click with its section and in-section position.
        itemViewHolder.product_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderClickListener != null) {
                    onOrderClickListener.onProductItemListener(v, section, position);
                }
            }
        });


        itemViewHolder.product_item_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderClickListener != null) {
                    onOrderClickListener.onProductItemCouponListener(v, section, position);
                }
            }
        });
        // The promotion block appears only when the product has suitable promotions. Its label is
        // set from the entry whose uuid matches getNowPromotion, and without a match it keeps its
        // previous text.
        if (detailModel.getSutibleList() != null && detailModel.getSutibleList().length > 0) {
            itemViewHolder.product_item_coupon.setVisibility(View.VISIBLE);
            for (int i = 0; i < detailModel.getSutibleList().length; i++) {
                PromotionInteactiveModel inteactiveModel = detailModel.getSutibleList()[i];
                if (inteactiveModel.getPromotionUuid().equals(detailModel.getNowPromotion())) {
                    itemViewHolder.product_act_text.setText(inteactiveModel.getPromotionName());
                }
            }
            // The flow layout is reused with the holder, so it is cleared first; otherwise gift
            // tags from earlier bindings would pile up.
            itemViewHolder.flowLayout.removeAllViews();
            int productCount = 0;
            if (detailModel.getProductGiftList() == null) {
                productCount = 0;
            } else {
                productCount = detailModel.getProductGiftList().length;
            }
            // Product gifts come first at indexes 0 to n-1, and each one is clickable and passes
            // its ProductMainModel to the listener.
            for (int j = 0; j < productCount; j++) {
                final ProductMainModel productMainModel = detailModel.getProductGiftList()[j];
                TextView content = (TextView) LayoutInflater.from(mcontext).inflate(R.layout.view_giveaway_order, null);
                content.setText(productMainModel.getProductName());
                itemViewHolder.flowLayout.addView(content, j, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOrderClickListener != null) {
                            onOrderClickListener.onProductItemCouponToDetailListener(v, section, position, productMainModel);
                        }
                    }
                });
            }
            int couponCount = 0;
            if (detailModel.getCouponTypeGiftList() == null) {
                couponCount = 0;
            } else {
                couponCount = detailModel.getCouponTypeGiftList().length;
            }
            // Coupon gifts follow the product gifts. With 2 product gifts and 2 coupons, the
            // coupons go to indexes 2 and 3; with no product gifts, they start at 0. Coupon tags
            // get no click listener.
            for (int k = 0; k < couponCount; k++) {
                CouponTypeModel couponTypeModel = detailModel.getCouponTypeGiftList()[k];
                TextView content = (TextView) LayoutInflater.from(mcontext).inflate(R.layout.view_giveaway_order, null);
                content.setText(couponTypeModel.getCouponTypeName());
                if (detailModel.getProductGiftList() != null && detailModel.getProductGiftList().length > 0) {
                    itemViewHolder.flowLayout.addView(content, detailModel.getProductGiftList().length + k, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                } else {
                    itemViewHolder.flowLayout.addView(content, k, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }

            }
        } else {
            itemViewHolder.product_item_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * With no consignee, shows the add-address prompt, which forwards to onAddressNewListener.
     * With a consignee, shows the address block with a decorative stripe and wires the store row
     * and the address to their callbacks.
     */
    private void setUpAddressView(GroupViewHolder groupViewHolder, final int section) {
        if (consigneeModel == null) {
            groupViewHolder.nullAddressView.setVisibility(View.VISIBLE);
            groupViewHolder.addressLayout.setVisibility(View.GONE);
            groupViewHolder.stripeImage.setVisibility(View.GONE);
            groupViewHolder.nullAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderClickListener != null) {
                        onOrderClickListener.onAddressNewListener(v, section);
                    }
                }
            });
        } else {
            groupViewHolder.nullAddressView.setVisibility(View.GONE);
            groupViewHolder.addressLayout.setVisibility(View.VISIBLE);
            groupViewHolder.stripeImage.setVisibility(View.VISIBLE);

            // The stripe resource is decoded on every bind and tiled across the screen width to
            // form the border image.
            Bitmap bitmap = BitmapFactory.decodeResource(mcontext.getResources(), R.mipmap.stripe);
            groupViewHolder.stripeImage.setImageBitmap(
                    UIUtil.createRepeater(AndroidUtil.getScreenWidth(mcontext), bitmap));
            // Province, city, region and street are concatenated with no separators in between.
            groupViewHolder.areaView.setText(consigneeModel.getProvinceName() +
                    consigneeModel.getCityName() + consigneeModel.getRegionName() +
                    consigneeModel.getAddress());
            groupViewHolder.contactView.setText("收货人：" + consigneeModel.getConsignee());
            groupViewHolder.phoneView.setText(consigneeModel.getMobile());
            // The store row in the header gets its click listener only on this path, when a
            // consignee exists.
            groupViewHolder.header_cart_order_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderClickListener != null) {
                        onOrderClickListener.onSectionListener(v, section);
                    }
                }
            });
            groupViewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOrderClickListener != null) {
                        onOrderClickListener.onAddressModifyListener(v, section);
                    }
                }
            });
        }
    }

    public OnOrderFooterClickListener getFooterClickListener() {
        return footerClickListener;
    }

    /**
     * The listener may stay null; every click handler checks for null before calling it.
     */
    public void setFooterClickListener(OnOrderFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public OnOrderClickListener getOnOrderClickListener() {
        return onOrderClickListener;
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    public CartManagerModel[] getCartManagerModel() {
        return cartManagerModel;
    }

    /**
     * Does not refresh the list; the caller has to call notifyDataSetChanged after swapping the
     * data.
     */
    public void setCartManagerModel(CartManagerModel[] cartManagerModel) {
        this.cartManagerModel = cartManagerModel;
    }

    public ConsigneeModel getConsigneeModel() {
        return consigneeModel;
    }

    /**
     * Does not rebind the header, so the address shown changes only after a refresh.
     */
    public void setConsigneeModel(ConsigneeModel consigneeModel) {
        this.consigneeModel = consigneeModel;
    }

    public CartManagerModel[] getUnCartManagerDetails() {
        return unCartManagerDetails;
    }

    /**
     * Does not refresh; the count in the footers updates on their next bind.
     */
    public void setUnCartManagerDetails(CartManagerModel[] unCartManagerDetails) {
        this.unCartManagerDetails = unCartManagerDetails;
    }

    /**
     * Looks up the footer views once per inflated footer. noteWatcher remembers the watcher
     * currently attached to order_note so the next bind can detach it.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public CheckBox footer_order_agreement;
        public TextView tv_footer_order_agreement_next;
        private RelativeLayout bespoke_time;
        private TextView bespoke_time_value;
        public View store_act_sep, coupon_act_sep;
        public RelativeLayout store_act;
        public TextView store_act_value;
        public RelativeLayout coupon_act;
        public TextView coupon_act_value;
        public RelativeLayout receipt_type;
        public TextView receipt_type_value;
        public TextView ship_num_value;
        public TextView total_price_value;
        public TextView order_note;
        public TextView integal_use;
        public ToggleButton toggle_integal_btn;
        public RelativeLayout store_unshow;
        public TextView store_unshow_value;
        public RelativeLayout platform_coupon_act;
        public TextView platform_coupon_act_value;
        private View bespoke_time_sep;
        public EditText coupon_num_value;
        public TextWatcher noteWatcher;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footer_order_agreement = (CheckBox) itemView.findViewById(R.id.footer_order_agreement);
            tv_footer_order_agreement_next = (TextView) itemView.findViewById(R.id.tv_footer_order_agreement_next);
            bespoke_time = (RelativeLayout) itemView.findViewById(R.id.bespoke_time);
            bespoke_time_value = (TextView) itemView.findViewById(R.id.bespoke_time_value);
            bespoke_time_sep = itemView.findViewById(R.id.bespoke_time_sep);
            store_act_sep = itemView.findViewById(R.id.store_act_sep);
            coupon_act_sep = itemView.findViewById(R.id.coupon_act_sep);
            store_act = (RelativeLayout) itemView.findViewById(R.id.store_act);
            store_act_value = (TextView) itemView.findViewById(R.id.store_act_value);
            coupon_act = (RelativeLayout) itemView.findViewById(R.id.coupon_act);
            coupon_act_value = (TextView) itemView.findViewById(R.id.coupon_act_value);
            /*线下优惠券*/
            coupon_num_value = (EditText) itemView.findViewById(R.id.coupon_num_value);
            // The invoice row and its value are stored under receipt_type names but are found by
            // the invoice_type ids.
            receipt_type = (RelativeLayout) itemView.findViewById(R.id.invoice_type);
            receipt_type_value = (TextView) itemView.findViewById(R.id.invoice_type_value);
            ship_num_value = (TextView) itemView.findViewById(R.id.ship_num_value);
            total_price_value = (TextView) itemView.findViewById(R.id.total_price_value);
            order_note = (TextView) itemView.findViewById(R.id.order_note);
            integal_use = (TextView) itemView.findViewById(R.id.integal_use);
            toggle_integal_btn = (ToggleButton) itemView.findViewById(R.id.toggle_integal_btn);

            store_unshow = (RelativeLayout) itemView.findViewById(R.id.store_unshow);
            store_unshow_value = (TextView) itemView.findViewById(R.id.store_unshow_value);

            platform_coupon_act = (RelativeLayout) itemView.findViewById(R.id.platform_coupon_act);
            platform_coupon_act_value = (TextView) itemView.findViewById(R.id.platform_coupon_act_value);

        }
    }


    /**
     * Looks up the product row views once per inflated row; flowLayout holds the gift tags rebuilt
     * on each bind.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public View product_item_coupon_sep;
        public ImageView orderProductImage;
        public TextView orderProductName;
        public TextView orderProductPrice;
        public TextView orderProductNum;
        public TextView orderProductSpec;
        public View orderProductTopLine;
        public LinearLayout product_item;
        public TextView product_act_text;
        public RelativeLayout product_item_coupon;
        public FlowLayout flowLayout;
        public TextView product_item_cuxiao_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            product_act_text = (TextView) itemView.findViewById(R.id.product_act_text);
            product_item_coupon_sep = itemView.findViewById(R.id.product_item_coupon_sep);
            orderProductTopLine = itemView.findViewById(R.id.order_product_top_line);
            orderProductImage = (ImageView) itemView.findViewById(R.id.iv_adapter_list_pic);
            orderProductName = (TextView) itemView.findViewById(R.id.tv_intro);
            orderProductPrice = (TextView) itemView.findViewById(R.id.tv_price);
            orderProductNum = (TextView) itemView.findViewById(R.id.tv_buy_num);
            orderProductSpec = (TextView) itemView.findViewById(R.id.tv_sku_name_value);
            product_item = (LinearLayout) itemView.findViewById(R.id.product_item);
            product_item_coupon = (RelativeLayout) itemView.findViewById(R.id.product_item_coupon);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.item_coupon_content);

            product_item_cuxiao_tv = (TextView) itemView.findViewById(R.id.product_item_cuxiao_tv);
        }
    }


    /**
     * Looks up the header views once per inflated header, covering both the address area (filled
     * or empty state) and the store name row.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout header_cart_order_address;
        public ImageView group_image;
        public TextView group_name;
        public RelativeLayout addressLayout;
        public LinearLayout nullAddressView;
        public TextView areaView;
        public TextView contactView;
        public TextView phoneView;
        public ImageView stripeImage;
        public RelativeLayout header_cart_order_store;

        public GroupViewHolder(View itemView) {
            super(itemView);
            header_cart_order_address = (LinearLayout) itemView.findViewById(R.id.header_cart_order_address);
            group_image = (ImageView) itemView.findViewById(R.id.group_image);
            group_name = (TextView) itemView.findViewById(R.id.group_name);
            addressLayout = (RelativeLayout) itemView.findViewById(R.id.address_layout);
            nullAddressView = (LinearLayout) itemView.findViewById(R.id.null_address);
            areaView = (TextView) itemView.findViewById(R.id.default_cart_area);
            contactView = (TextView) itemView.findViewById(R.id.default_cart_name);
            phoneView = (TextView) itemView.findViewById(R.id.default_cart_phone);
            stripeImage = (ImageView) itemView.findViewById(R.id.top_stripe);
            header_cart_order_store = (RelativeLayout) itemView.findViewById(R.id.header_cart_order_store);
        }
    }

    /**
     * Callbacks for footer rows. Each gets the clicked view and the section index, which the owner
     * uses to index its own cart array; onCouponNumListener also gets the store uuid and the
     * current offline coupon text.
     */
    public interface OnOrderFooterClickListener {

        void onCouponListener(View view, int section);

        void onBespokeTimeListener(View view, int section);

        void onInvoiceTypeListener(View view, int section);

        void onStoreActivityListener(View view, int section);

        /**
         * offlineNum is the raw text of the coupon field at click time and may be empty.
         */
        void onCouponNumListener(View view, int section, String storeuuuid, String offlineNum);


        void onUnshowListener(View view, int section);

        void onPlatformCouponListener(View view, int section);

    }

    /**
     * Callbacks for header and product rows. Product callbacks add the in-section position, and
     * the gift callback also gets the clicked gift's ProductMainModel.
     */
    public interface OnOrderClickListener {

        void onSectionListener(View view, int section);

        /**
         * Fired only from section 0's header, and only when no consignee is set.
         */
        void onAddressNewListener(View view, int section);

        /**
         * Fired only from section 0's header when a consignee is set.
         */
        void onAddressModifyListener(View view, int section);

        void onProductItemListener(View view, int section, int position);

        void onProductItemCouponListener(View view, int section, int position);

        void onProductItemCouponToDetailListener(View view, int section, int position, ProductMainModel productMain);

    }


}
