/*
 * Builds a sectioned list with one section per promotion. Each section has a header reading "活动N"
 * plus the promotion name, followed by rows for its product gifts and then its coupon gifts. The
 * list rests on BaseSectionedRecyclerAdapter, which asks for section and item counts and calls the
 * create and bind hooks below. Footers are turned off. The promotion array is fixed at
 * construction and has no setter.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseSectionedRecyclerAdapter;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGift;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.Network.MKImage;

public class ProductPromotionAdapter extends BaseSectionedRecyclerAdapter{

    public static final int GROUP_PROMOTION_TITLE = 101;
    private Context mcontext;
    private PromotionModel [] promotionModels;

    public ProductPromotionAdapter(Context context,PromotionModel[] models){
        mcontext = context;
        promotionModels = models;
    }

    @Override
    protected int getSectionCount() {
        // A null or empty array yields zero sections, so the per-section methods are not reached
        // with a missing array.
        return promotionModels != null && promotionModels.length > 0 ? promotionModels.length : 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Rows per section are the gift count plus the coupon count, and a null array counts as 0.
        // For example, 2 gifts and 3 coupons give 5 rows.
        int item_rows = 0;
        if(promotionModels[section].getProductGift() != null && promotionModels[section].getProductGift().length > 0){
            item_rows += promotionModels[section].getProductGift().length;
        }
        if(promotionModels[section].getCouponGifts() != null && promotionModels[section].getCouponGifts().length > 0){
            item_rows += promotionModels[section].getCouponGifts().length;
        }
        return item_rows;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Footers are off in every section, which fits the footer create hook below returning null
        // and the footer bind hook doing nothing.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters on the XML root are not applied
        // to the header view.
        View view =LayoutInflater.from(mcontext).inflate(R.layout.item_detail_product_promotion_group,null);
        return new ProductPromotionGroupViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_detail_product_promotion,null);
        return new ProductPromotionViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ProductPromotionGroupViewHolder groupViewHolder = (ProductPromotionGroupViewHolder)holder;
        PromotionModel promotionModel = promotionModels[section];

        // Sections are 0-based but the label is 1-based: section 0 shows "活动1".
        groupViewHolder.giveTag.setText("活动"+(section+1));
        groupViewHolder.giveGroupName.setText(promotionModel.getName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, final int position) {

        ProductPromotionViewHolder promotionViewHolder = (ProductPromotionViewHolder)holder;
        PromotionModel promotionModel = promotionModels[section];

        // Positions below the gift count map to gifts, and the rest map to coupons. With 2 gifts
        // and 3 coupons, position 1 shows gift 1 and position 3 shows coupon 1.
        if(promotionModel.getProductGift() != null && position < promotionModel.getProductGift().length){
            ProductGift[] productGifts = promotionModel.getProductGift();
            promotionViewHolder.giveName.setText(productGifts[position].getProductName());
            // Visibility is set on both branches because holders are reused between gift and
            // coupon rows.
            promotionViewHolder.giveImage.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(productGifts[position].getSmallImageUrl(),promotionViewHolder.giveImage);
        }else{
            String[] couponGifts = promotionModel.getCouponGifts();
            // 优惠券排在赠品之后
            int giftCount = promotionModel.getProductGift() != null ? promotionModel.getProductGift().length : 0;
            // The gift count is subtracted to turn the section position into a coupon index.
            promotionViewHolder.giveName.setText(couponGifts[position - giftCount]);
            promotionViewHolder.giveImage.setVisibility(View.GONE);
        }
    }

    public class ProductPromotionGroupViewHolder extends RecyclerView.ViewHolder{

        private TextView giveTag;
        private TextView giveGroupName;

        public ProductPromotionGroupViewHolder(View itemView) {
            super(itemView);

            giveTag = (TextView)itemView.findViewById(R.id.give_tag);
            // The header's name view uses the same ID as the item row's name, looked up in a
            // different layout.
            giveGroupName = (TextView)itemView.findViewById(R.id.give_product_name);
        }
    }

    public class ProductPromotionViewHolder extends RecyclerView.ViewHolder{

        private TextView giveName;
        private ImageView giveImage;

        public ProductPromotionViewHolder(View itemView) {
            super(itemView);

            giveName = (TextView)itemView.findViewById(R.id.give_product_name);
            giveImage = (ImageView)itemView.findViewById(R.id.give_product_image);
        }
    }
}
