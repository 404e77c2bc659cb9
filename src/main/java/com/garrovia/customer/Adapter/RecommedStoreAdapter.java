/*
 * Shows recommended stores, one row each, from a list that starts empty and is replaced through
 * setStoreListModels. Each row shows the store's name and logo, a five-star rating drawn from its
 * numeric score with half stars, a positive-rate percentage of the score out of 5, and up to three
 * product thumbnails with prices. Row taps go to onItemClickListener. Callbacks raised by the
 * holder come back through this class, which implements the holder's callback, and are forwarded
 * to onRecommentShopListener of the same outer listener.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.ProductListModel;
import com.garrovia.sdk.DataCenter.Sales.Model.StoreListModel;
import com.garrovia.sdk.Network.MKImage;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommedStoreAdapter extends RecyclerView.Adapter implements RecommedStoreListViewHolder.OnRecommentShopListener {
    private Context mcontext;
    private List<StoreListModel> storeListModels = new ArrayList<>();
    private RecommedStoreListViewHolder showCaseListViewHolder;
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * Holds the product array of the store bound most recently; onRecommentShopListener forwards
     * only while it is non-null.
     */
    ProductListModel[] productListModels;

    public RecommedStoreAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. Holders are pooled by view type, so a holder is
        // reused only where the type matches, which here means the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecommedStoreListViewHolder viewHolder = new RecommedStoreListViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_recommedstore_list, viewGroup, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final StoreListModel storeListModel;
        showCaseListViewHolder = (RecommedStoreListViewHolder) viewHolder;
        storeListModel = storeListModels.get(position);
        showCaseListViewHolder.getItem_recommed_store_name().setText(storeListModel.getStoreName());
        if (storeListModel.getLogoPath() != null && storeListModel.getLogoPath().length() > 0) {
            MKImage.getInstance().getImage(storeListModel.getLogoPath(), showCaseListViewHolder.getItem_recommed_iv_store());
        }

        ImageView[] start = {showCaseListViewHolder.getItem_recommed_iv_flower1(),
                showCaseListViewHolder.getItem_recommed_iv_flower2(),
                showCaseListViewHolder.getItem_recommed_iv_flower3(),
                showCaseListViewHolder.getItem_recommed_iv_flower4(),
                showCaseListViewHolder.getItem_recommed_iv_flower5()
        };
        // The store score must be a numeric string; parseDouble throws on null or other text. It
        // is expected to be between 0 and 5, since it picks stars in a five-element array.
        Double score = Double.parseDouble(storeListModel.getStoreScore());
        showStartGrade(score, start);

        // The percentage is the score divided by 5, shown with at least two decimals: a score of
        // 4.5 gives 0.9, shown as 90.00%.
        percentFormat.setMinimumFractionDigits(2);
        float baifen = (float) (score / 5.00);
        showCaseListViewHolder.getItem_recommed_iv_percentage().setText("好评率:" + percentFormat.format(baifen));
        productListModels = storeListModel.getProductList();
        FrameLayout[] frameLayouts = {
                showCaseListViewHolder.getItem_recommed_fl1(),
                showCaseListViewHolder.getItem_recommed_fl2(),
                showCaseListViewHolder.getItem_recommed_fl3()};
        ImageView[] imageViews = {
                showCaseListViewHolder.getItem_recommed_iv_icon1(),
                showCaseListViewHolder.getItem_recommed_iv_icon2(),
                showCaseListViewHolder.getItem_recommed_iv_icon3()};
        TextView[] textViews = {
                showCaseListViewHolder.getItem_recommed_iv_money1(),
                showCaseListViewHolder.getItem_recommed_iv_money2(),
                showCaseListViewHolder.getItem_recommed_iv_money3()};
        // Up to three product slots: with two products, slots 0 and 1 show image and price and
        // slot 2 is hidden. VISIBLE is set again so that a slot hidden on an earlier bind
        // reappears.
        int productCount = productListModels == null ? 0 : productListModels.length;
        for (int i = 0; i < frameLayouts.length; i++) {
            if (i >= productCount) {
                frameLayouts[i].setVisibility(View.GONE);
                continue;
            }
            frameLayouts[i].setVisibility(View.VISIBLE);
            textViews[i].setText("￥" + productListModels[i].getPrice());
            MKImage.getInstance().getImage(productListModels[i].getImageUrl(), imageViews[i]);
        }
        // Captures this bind's position; the tap is dropped when no outer listener is set.
        showCaseListViewHolder.getItem_remcommed_ll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecommentStoreItemClickListener != null) {
                    onRecommentStoreItemClickListener.onItemClickListener(v, position);
                }
            }
        });
        // The holder calls back into this adapter, which relays to the outer listener.
        showCaseListViewHolder.setOnRecommentShopListener(this);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (storeListModels != null && storeListModels.size() > 0) {
            itemCount = storeListModels.size();
        }
        return itemCount;
    }

    public List<StoreListModel> getStoreListModels() {
        return storeListModels;
    }

    /**
     * Stored by reference with no refresh, so rows change only when the caller notifies the
     * adapter. A null list gives zero rows.
     */
    public void setStoreListModels(List<StoreListModel> storeListModels) {
        this.storeListModels = storeListModels;
    }

    /**
     * The whole part of the grade fills that many stars. The next star is chosen from the first
     * decimal digit: below 3 empty, above 7 full, otherwise half, and the remaining stars are
     * emptied. Example 3.5: stars 0–2 are full, 35 % 10 = 5 makes star 3 half, and star 4 is
     * empty. At 5.0 all five are full and no partial star is drawn. The grade must not exceed 5,
     * or the fill loop runs past the array.
     */
    private void showStartGrade(Double grade, ImageView[] startArray) {
        Double subGrade = grade * 10;
        int tempGrade = grade.intValue();
        for (int i = 0; i < tempGrade; i++) {
            startArray[i].setImageResource(R.mipmap.comment_rate_selected);
        }
        if (tempGrade < 5) {
            int subTempGrade = subGrade.intValue();
            subTempGrade = subTempGrade % 10;
            if (subGrade >= 0 && subTempGrade < 3) {
                startArray[tempGrade].setImageResource(R.mipmap.comment_rate_unselected);
            } else if (subTempGrade > 7) {
                startArray[tempGrade].setImageResource(R.mipmap.comment_rate_selected);
            } else {
                startArray[tempGrade].setImageResource(R.mipmap.comment_rate_halfelected);
            }
        }
        for (int j = tempGrade + 1; j < 5; j++) {
            startArray[j].setImageResource(R.mipmap.comment_rate_unselected);
        }
    }

    /**
     * Forwarded only when an outer listener is set and productListModels is non-null; position and
     * index pass through unchanged.
     */
    @Override
    public void onRecommentShopListener(View view, int position, int index) {
        if (onRecommentStoreItemClickListener != null && productListModels != null) {
            onRecommentStoreItemClickListener.onRecommentShopListener(view, position, index
            );
        }
    }

    //    创建item条目点击事件
    private OnRecommentStoreItemClickListener onRecommentStoreItemClickListener;

    public OnRecommentStoreItemClickListener getOnRecommentStoreItemClickListener() {
        return onRecommentStoreItemClickListener;
    }

    public void setOnRecommentStoreItemClickListener(OnRecommentStoreItemClickListener onRecommentStoreItemClickListener) {
        this.onRecommentStoreItemClickListener = onRecommentStoreItemClickListener;
    }

    public interface OnRecommentStoreItemClickListener extends View.OnClickListener {
        void onItemClickListener(View view, int position);

        void onRecommentShopListener(View view, int position, int index);
    }

}
