/*
 * Renders the points-shop home page as a list of mixed rows on top of RecyclerBaseAdapter. Each
 * entry in getData() is one of four model types, and the view type reported for a position selects
 * both the holder built in onCreateViewHolder and the cast in bindOnViewHolder. The banner row
 * feeds its slide image URLs to a Banner carousel and dispatches taps by action type. The info row
 * shows avatar, name and points and opens the exchange-record screen. The hot and recommended rows
 * pass their arrays to holders that lay them out.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.JFShopRecordExchangeActivity;
import com.garrovia.customer.Model.JFShopBannerModel;
import com.garrovia.customer.Model.JFShopGroomModel;
import com.garrovia.customer.Model.JFShopHotModel;
import com.garrovia.customer.Model.JFShopInfoModel;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.RecyclerBaseAdapter;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataBanner;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class JFShopAdapter extends RecyclerBaseAdapter {
    /**
     * Each constant pairs one layout and holder with one model class; the entry at a position must
     * match its type or the cast in bindOnViewHolder throws ClassCastException.
     */
    public final static int JF_SHOP_BANNER = 0;     // banner
    public final static int JF_SHOP_INFO = 1;       // 积分功能展示
    public final static int JF_SHOP_HOT = 2;        // 热门兑换
    public final static int JF_SHOP_GROOM = 3;      // 推荐分类热门

    private Context mContext;
    /**
     * A single list reused for every banner bind, so it is cleared before being refilled.
     */
    private List<String> bannerImages = new ArrayList<>();
    private RecyclerView.ViewHolder viewHolder;
    /**
     * Passed unchanged to the recommended-category holder on every bind.
     */
    private int height;
    public JFShopAdapter(Context mContext,int height) {
        this.mContext = mContext;
        this.height = height;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case JF_SHOP_BANNER:
                JFShopBannerViewHolder bannerViewHolder = (JFShopBannerViewHolder) holder;
                final JFShopBannerModel bannerModel = (JFShopBannerModel) getData().get(position);
                // Clearing first prevents a rebind from appending duplicates; without it, 3 slides
                // bound twice would become 6 images.
                bannerImages.clear();
                // With no slides, the carousel gets no images, no start call and no click
                // listener.
                if(null != bannerModel.getIntegral_slide()){
                    for (HomeDataBanner banner : bannerModel.getIntegral_slide()) {
                        bannerImages.add(banner.getImageUrl());
                    }

                    bannerViewHolder.getBanner().setImageLoader(new GlideImageLoader());
                    bannerViewHolder.getBanner().setImages(bannerImages);
                    // Images and the loader are set before start so the carousel begins with this
                    // bind's slides.
                    bannerViewHolder.getBanner().start();

                    bannerViewHolder.getBanner().setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            ActionClickUtil.onClickActionTyleComp(mContext, bannerModel.getIntegral_slide()[position].getActionType());
                        }
                    });
                }
                break;
            case JF_SHOP_INFO:
                JFShopInfoViewHolder infoViewHolder = (JFShopInfoViewHolder) holder;
                JFShopInfoModel infoModel = (JFShopInfoModel) getData().get(position);

                // Passes 40 dp converted to pixels for the current display as the size argument of
                // the circular avatar.
                MKImage.getInstance().displayCircleImage(infoModel.getPic(),infoViewHolder.getImageView(), AndroidUtil.dpToPx(40,mContext));
                infoViewHolder.getTvName().setText(infoModel.getName());
                // Appends the points label to the raw value; 120 becomes "120 积分".
                infoViewHolder.getTvNumber().setText(infoModel.getJf() + " 积分");
                infoViewHolder.getTvRecordExchange().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the exchange-record screen from the context given to the
                        // constructor.
                        mContext.startActivity(new Intent(mContext, JFShopRecordExchangeActivity.class));
                    }
                });
                break;
            case JF_SHOP_HOT:
                JFShopHotViewHolder hotViewHolder = (JFShopHotViewHolder) holder;
                JFShopHotModel hotModel = (JFShopHotModel) getData().get(position);
                hotViewHolder.setProductList(hotModel.getProductList());
                break;
            case JF_SHOP_GROOM:
                JFShopGroomViewHolder groomViewHolder = (JFShopGroomViewHolder) holder;
                JFShopGroomModel groomModel = (JFShopGroomModel) getData().get(position);
                groomViewHolder.setData(groomModel.getCategoryList(),height);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case JF_SHOP_BANNER:
                viewHolder = new JFShopBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_banner, parent, false));
                break;
            case JF_SHOP_INFO:
                viewHolder = new JFShopInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_info, parent, false));
                break;
            case JF_SHOP_HOT:
                viewHolder = new JFShopHotViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_hot, parent, false));
                break;
            case JF_SHOP_GROOM:
                viewHolder = new JFShopGroomViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_jf_shop_groom, parent, false));
                break;
        }

        // The holder comes from the switch above for the four known types.
        return viewHolder;
    }

}
