/*
 * Renders a mixed promotions list in which each row is one of five sections, chosen by the
 * view-type constants below: a slide banner, three fixed boutique images, a horizontal brand
 * strip, a horizontal group-buy strip and a flash-sale strip. onCreateViewHolder inflates the
 * layout and holder for a type. bindOnViewHolder then casts both the holder and the item from
 * getData() for that same type, so each position's data object must be the model class that
 * matches its type. The brand, group-buy and sale holders own inner adapters; this class hands
 * them their arrays. It also installs click listeners that turn a tap into a detail-screen launch,
 * a group-purchase screen launch or an action run through ActionClickUtil.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.GroupPurchaseActivity;
import com.garrovia.customer.Model.PromotionBannerModel;
import com.garrovia.customer.Model.PromotionBrandModel;
import com.garrovia.customer.Model.PromotionCollageModel;
import com.garrovia.customer.Model.PromotionFineModel;
import com.garrovia.customer.Model.PromotionSaleModel;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.RecyclerBaseAdapter;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashSaleProductWindowModel;
import com.garrovia.sdk.DataCenter.Sales.Model.FlashsaleSlideModel;
import com.garrovia.sdk.DataCenter.Sales.Model.PromotionListModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.GlideImageLoader;
import com.garrovia.sdk.Utils.UIUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PromotionActionAdapter extends RecyclerBaseAdapter {

    /**
     * Context used to inflate every section layout, build the nested holders, start activities,
     * show toasts and run click actions.
     */
    private Context mContext;

    /**
     * Banner image URL list kept on the adapter and reused; it is cleared and refilled from the
     * model on every banner bind.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Written and returned by onCreateViewHolder, which holds the most recently created holder
     * here instead of in a local variable.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * 轮播
     */
    public final static int PROMOTION_BANNER = 0x00000000;
    /**
     * 精品
     */
    public final static int PROMOTION_FINE = 0x0000001;
    /**
     * 品牌特价
     */
    public final static int PROMOTION_BRAND = 0x00000002;
    /**
     * 拼团
     */
    public final static int PROMOTION_COLLAGE = 0x00000003;
    /**
     * 限时特卖
     */
    public final static int PROMOTION_SALE = 0x00000004;

    /**
     * Only the context is stored; row items are read later through the inherited getData().
     */
    public PromotionActionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type reported for the position picks the branch, and each branch casts the holder
        // and getData().get(position) to that section's classes; if the item's class does not
        // match its type, the cast throws ClassCastException.
        switch (getItemViewType(position)) {
            case PROMOTION_BANNER:
                PromotionBannerViewHolder bannerViewHolder = (PromotionBannerViewHolder) viewHolder;
                PromotionBannerModel bannerModel = (PromotionBannerModel) getData().get(position);
                // Clearing first keeps the list to the current model's slides only; for example, a
                // model with 3 slides yields exactly 3 URLs, whatever an earlier bind added.
                bannerImages.clear();
                for(FlashsaleSlideModel banner : bannerModel.getFlashsale_slide()) {
                    bannerImages.add(banner.getImageUrl());
                }
                // start() comes last, so it runs with the loader, the images and the click
                // listener already in place.
                bannerViewHolder.getBanner().setImageLoader(new GlideImageLoader());
                bannerViewHolder.getBanner().setImages(bannerImages);
                bannerViewHolder.getBanner().setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner position indexes the same getFlashsale_slide() array the URLs
                        // were built from, so a tap on slide i runs slide i's action type.
                        ActionClickUtil.onClickActionTyleComp(mContext,bannerModel.getFlashsale_slide()[position].getActionType());
                    }
                });
                bannerViewHolder.getBanner().start();
                break;
            case PROMOTION_FINE:
                PromotionFineViewHolder fineViewHolder = (PromotionFineViewHolder) viewHolder;
                final PromotionFineModel fineModel = (PromotionFineModel) getData().get(position);
                // Images load only when the window array is non-null; slots 0, 1 and 2 go to
                // ivOne, ivTwo and ivThree in that order.
                if (fineModel.getFlashSaleBoutiqueAdWindow() != null) {
                    MKImage.getInstance().getImage(fineModel.getFlashSaleBoutiqueAdWindow()[0].getImageUrl(),fineViewHolder.getIvOne());
                    MKImage.getInstance().getImage(fineModel.getFlashSaleBoutiqueAdWindow()[1].getImageUrl(),fineViewHolder.getIvTwo());
                    MKImage.getInstance().getImage(fineModel.getFlashSaleBoutiqueAdWindow()[2].getImageUrl(),fineViewHolder.getIvThree());
                }
                // Each listener reads the window array at click time, not at bind time, and checks
                // both the array and its own slot for null.
                fineViewHolder.getIvOne().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fineModel.getFlashSaleBoutiqueAdWindow() != null && fineModel.getFlashSaleBoutiqueAdWindow()[0] != null) {
                            ActionClickUtil.onClickActionTyleComp(mContext, fineModel.getFlashSaleBoutiqueAdWindow()[0].getActionType());
                        }
                    }
                });
                fineViewHolder.getIvTwo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fineModel.getFlashSaleBoutiqueAdWindow() != null && fineModel.getFlashSaleBoutiqueAdWindow()[1] != null) {
                            ActionClickUtil.onClickActionTyleComp(mContext, fineModel.getFlashSaleBoutiqueAdWindow()[1].getActionType());
                        }
                    }
                });
                fineViewHolder.getIvThree().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fineModel.getFlashSaleBoutiqueAdWindow() != null && fineModel.getFlashSaleBoutiqueAdWindow()[2] != null) {
                            ActionClickUtil.onClickActionTyleComp(mContext, fineModel.getFlashSaleBoutiqueAdWindow()[2].getActionType());
                        }
                    }
                });
                break;
            case PROMOTION_BRAND:
                PromotionBrandViewHolder brandViewHolder = (PromotionBrandViewHolder) viewHolder;
                final PromotionBrandModel brandModel = (PromotionBrandModel) getData().get(position);
                // The brand holder forwards the array to its inner list adapter, which redraws all
                // of its rows.
                brandViewHolder.setPromotionList(brandModel.getPromotionList());
                // A new listener is installed on every bind and replaces the one from the holder's
                // previous binding, so taps always refer to the current row's data.
                brandViewHolder.setOnBrandItemClickListener(new PromotionBrandViewHolder.OnBrandItemClickListener() {
                    @Override
                    public void onBrandItemClickListener(int position, PromotionListModel model, String  skuNo) {
                        // TextUtils.isEmpty covers both null and "". The inner adapter passes null
                        // when a promotion has no sku models, so such a tap shows a toast instead
                        // of opening the detail screen.
                        if (TextUtils.isEmpty(skuNo)) {
                            UIUtil.toast(mContext,"服务器没有返回skuNo,请联系服务器相关人员");
                        } else {
                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtra("item_uid", skuNo);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case PROMOTION_COLLAGE:
                PromotionCollageViewHolder collageViewHolder = (PromotionCollageViewHolder) viewHolder;
                PromotionCollageModel collageModel = (PromotionCollageModel) getData().get(position);
                collageViewHolder.setGroupons(collageModel.getGroupons());
                // The "more" button opens the group purchase screen and passes nothing from the
                // model.
                collageViewHolder.getTvMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext,GroupPurchaseActivity.class));
                    }
                });
                break;
            case PROMOTION_SALE:
                PromotionSaleViewHolder saleViewHolder = (PromotionSaleViewHolder) viewHolder;
                PromotionSaleModel saleModel = (PromotionSaleModel)getData().get(position);
                saleViewHolder.setFlashSaleProductWindow(saleModel.getFlashSaleProductWindow());
                saleViewHolder.setOnItemClickListener(new PromotionSaleViewHolder.OnSaleItemClickListener() {
                    @Override
                    public void onSaleItemClick(FlashSaleProductWindowModel model, int position) {
                        // Taps that come with a null model are ignored; otherwise the product uuid
                        // goes under the same "item_uid" key that brand rows use.
                        if (model != null) {
                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtra("item_uid", model.getProductUuid());
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each type inflates its own layout against viewGroup without attaching it; the brand,
        // collage and sale holders also receive the context so they can build their inner lists.
        switch (viewType) {
            case PROMOTION_BANNER:
                viewHolder = new PromotionBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion_banner, viewGroup, false));
                break;
            case PROMOTION_FINE:
                viewHolder = new PromotionFineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_promotion_fine_quality, viewGroup, false));
                break;
            case PROMOTION_BRAND:
                viewHolder = new PromotionBrandViewHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_promotion_brand, viewGroup, false));
                break;
            case PROMOTION_COLLAGE:
                viewHolder = new PromotionCollageViewHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_promotion_collage, viewGroup, false));
                break;
            case PROMOTION_SALE:
                viewHolder = new PromotionSaleViewHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_promotion_special_sale, viewGroup, false));
                break;
        }
        // A viewType outside the five constants leaves the field untouched, so the holder from the
        // previous call is returned, or null before any call.
        return viewHolder;
    }
}
