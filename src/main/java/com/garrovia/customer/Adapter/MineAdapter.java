/*
 * Feeds a RecyclerView with a fixed header row at position 0, a title row at position 1, and one
 * row per browsing-history product from position 2 onward. getItemViewType picks the row kind from
 * position alone, and getItemCount and getHistoryItem apply the same offset of two, so all three
 * must change together. The header is filled from the UserInfoModel given at construction or
 * through setInfoModel, and shows a blank state when that model is null. History rows come from
 * updateData, which replaces the internal list and redraws everything. Clicks on product rows
 * reach the item listener through the ProductHistoryInfo stored as each row's view tag.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.Home.ViewHolder.PubItemTitleViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.ShowCaseListViewHolder;
import com.garrovia.customer.Fragment.Mine.ViewHolder.MineHeaderViewHolder;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.User.Model.UserInfoModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final int MINE_HEADER = 0;
    public static final int MINE_SHOWCASE_TITLE = 1;
    public static final int MINE_SHOWCASE = 2;


    private Context mcontext;

    /**
     * Holds the last holder built by onCreateViewHolder and is simply returned from there, so it
     * carries no meaning between calls.
     */
    private RecyclerView.ViewHolder viewHolder;

    private UserInfoModel infoModel;

    /**
     * Set each time the header binds; updateMineInfo and updateNullMineInfo write through it, so
     * the header must have been bound before either runs.
     */
    private MineHeaderViewHolder mineHeaderViewHolder;

    private PubItemTitleViewHolder pubItemTitleViewHolder;

    private ShowCaseListViewHolder showCaseListViewHolder;

    /**
     * The adapter's own copy of the history products; updateData clears and refills it rather than
     * replacing it.
     */
    private List<ProductHistoryInfo> historyInfos = new ArrayList<>();

    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Receives the freshly inflated header view once each time a header holder is created, so the
     * host can wire up its inner views.
     */
    private OnViewHolderCallBackListener viewHolderCallBackListener;

    public interface OnViewHolderCallBackListener{
        void OnCallBackListener(View view);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(ProductHistoryInfo product);
    }

    public MineAdapter(Context context, UserInfoModel infoModel) {
        this.mcontext = context;
        this.infoModel = infoModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type here; getItemViewType maps 0, 1 and 2 to themselves, so the branch
        // taken matches the view type.
        switch (getItemViewType(i)) {
            case MINE_HEADER:
                View mine_header = LayoutInflater.from(mcontext).inflate(R.layout.component_mine_top, null);
                viewHolder = new MineHeaderViewHolder(mine_header);
                if(viewHolderCallBackListener != null){
                    viewHolderCallBackListener.OnCallBackListener(mine_header);
                }
                break;

            case MINE_SHOWCASE_TITLE:
                View pubTitleView = LayoutInflater.from(mcontext).inflate(R.layout.component_pub_title, null);
                viewHolder = new PubItemTitleViewHolder(pubTitleView);
                break;

            case MINE_SHOWCASE:
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_showcase_product_list, null);
                // The adapter itself handles product clicks and reads the item from the tag set in
                // onBindViewHolder.
                view.setOnClickListener(this);
                viewHolder = new ShowCaseListViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case MINE_HEADER:
                mineHeaderViewHolder = (MineHeaderViewHolder) viewHolder;
                // A null model resets the header to a placeholder and hidden badges, so a recycled
                // header shows none of its earlier values.
                if(infoModel != null){
                    updateMineInfo();
                }else{
                    updateNullMineInfo();
                }
                break;

            case MINE_SHOWCASE_TITLE:
                pubItemTitleViewHolder = (PubItemTitleViewHolder) viewHolder;
                pubItemTitleViewHolder.getTv_title().setText("浏览记录");
                break;

            case MINE_SHOWCASE:
                // Position 2 maps to history index 0.
                ProductHistoryInfo item = getHistoryItem(i);
                if(item != null){
                    showCaseListViewHolder = (ShowCaseListViewHolder) viewHolder;
                    showCaseListViewHolder.itemView.setTag(item);
                    ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, item.getPrivilegeTypes(), showCaseListViewHolder.getProduct_title_left());
                    // append adds the name after whatever setChuxiaoTypeTag left in the title
                    // view, so that call has to run first.
                    showCaseListViewHolder.getProduct_title_left().append(item.getProductName());
                    showCaseListViewHolder.getProduct_price_left().setText("￥" + item.getPrice());
                    showCaseListViewHolder.getProduct_person_count_left().setText("销量:" + item.getSaleNum());
                    MKImage.getInstance().getImage(item.getImageUrl(), showCaseListViewHolder.getProduct_icon_left());
                    // Separator visibility alternates with position: positions 2 and 4 hide it,
                    // positions 3 and 5 show it.
                    if(i % 2 == 0){
                        showCaseListViewHolder.getSep().setVisibility(View.GONE);
                    }else{
                        showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Subtracts the two fixed rows, so with three history items positions 2, 3 and 4 return
     * indices 0, 1 and 2; an empty list returns null for any position.
     */
    public ProductHistoryInfo getHistoryItem(int position){
        if(historyInfos != null && !historyInfos.isEmpty()){
            return historyInfos.get(position - 2);
        }else{
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if(historyInfos != null && !historyInfos.isEmpty()){
            return historyInfos.size() + 2;
        }else{
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Works from position alone: 0 is the header, 1 the title, and anything higher a product
        // row.
        return position == 0 ? MINE_HEADER : position == 1 ? MINE_SHOWCASE_TITLE : MINE_SHOWCASE;
    }

    /**
     * Clears every header field, including the five order badges, so a recycled header shows no
     * earlier user's data.
     */
    private void updateNullMineInfo() {
        mineHeaderViewHolder.getAvatar().setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.mine_placeholder));
        mineHeaderViewHolder.getMine_user_name().setText("");
        mineHeaderViewHolder.getMine_level().setText("");
        MKImage.getInstance().getImage("", mineHeaderViewHolder.getLevel_icon());

        mineHeaderViewHolder.getBadge_order_unpay().setVisibility(View.GONE);
        mineHeaderViewHolder.getBadge_order_unsend().setVisibility(View.GONE);
        mineHeaderViewHolder.getBadge_order_unreceived().setVisibility(View.GONE);
        mineHeaderViewHolder.getBadge_order_unevaluation().setVisibility(View.GONE);
        mineHeaderViewHolder.getBadge_order_aftersales().setVisibility(View.GONE);

        mineHeaderViewHolder.getTv_serve_order_value().setText("");
        mineHeaderViewHolder.getTv_serve_order_sale_value().setText("");

        mineHeaderViewHolder.getTv_integral_value().setText("");
        mineHeaderViewHolder.getTv_coupon_value().setText("");
        mineHeaderViewHolder.getTv_favorite_store_value().setText("");
        mineHeaderViewHolder.getTv_favorite_product_value().setText("");
        mineHeaderViewHolder.getTv_evaluate().setText("");

    }

    /**
     * Needs infoModel to be non-null and the header bound at least once, because it writes through
     * mineHeaderViewHolder.
     */
    public void updateMineInfo(){

        if(infoModel.getImage() != null && infoModel.getImage().startsWith("http://")){
            MKImage.getInstance().displayCircleImage(infoModel.getImage(), mineHeaderViewHolder.getAvatar(), AndroidUtil.dpToPx(70, mcontext));
        }else{
            mineHeaderViewHolder.getAvatar().setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.mine_placeholder));
        }

        // The level icon and level name are left as they were when the level or its value is
        // missing or empty.
        if(infoModel.getLevel() != null){
            if(infoModel.getLevel().getImgUrl() != null && infoModel.getLevel().getImgUrl().length() > 0){
                MKImage.getInstance().getImage(infoModel.getLevel().getImgUrl(), mineHeaderViewHolder.getLevel_icon());
            }
        }

        mineHeaderViewHolder.getMine_user_name().setText(infoModel.getNickName());
        if(infoModel.getLevel() != null){
            if(infoModel.getLevel().getLevelName() != null && infoModel.getLevel().getLevelName().length() > 0){
                mineHeaderViewHolder.getMine_level().setText(infoModel.getLevel().getLevelName());
            }
        }

        // Each badge count arrives as a string and is parsed with Integer.valueOf, so it must be a
        // decimal integer. A value above zero shows the badge with that text: "3" shows 3, while
        // "0" hides the badge.
        if(Integer.valueOf(infoModel.getWaitPayOrderCount()) > 0){
            mineHeaderViewHolder.getBadge_order_unpay().setText(infoModel.getWaitPayOrderCount());
            mineHeaderViewHolder.getBadge_order_unpay().setVisibility(View.VISIBLE);
        }else{
            mineHeaderViewHolder.getBadge_order_unpay().setVisibility(View.GONE);
        }

        if(Integer.valueOf(infoModel.getWaitShipOrderCount()) > 0){
            mineHeaderViewHolder.getBadge_order_unsend().setText(infoModel.getWaitShipOrderCount());
            mineHeaderViewHolder.getBadge_order_unsend().setVisibility(View.VISIBLE);
        }else{
            mineHeaderViewHolder.getBadge_order_unsend().setVisibility(View.GONE);
        }

        if(Integer.valueOf(infoModel.getWaitReceiveOrderCount()) > 0){
            mineHeaderViewHolder.getBadge_order_unreceived().setText(infoModel.getWaitReceiveOrderCount());
            mineHeaderViewHolder.getBadge_order_unreceived().setVisibility(View.VISIBLE);
        }else{
            mineHeaderViewHolder.getBadge_order_unreceived().setVisibility(View.GONE);
        }

        if(Integer.valueOf(infoModel.getWaitAppraiseOrderCount()) > 0){
            mineHeaderViewHolder.getBadge_order_unevaluation().setText(infoModel.getWaitAppraiseOrderCount());
            mineHeaderViewHolder.getBadge_order_unevaluation().setVisibility(View.VISIBLE);
        }else{
            mineHeaderViewHolder.getBadge_order_unevaluation().setVisibility(View.GONE);
        }

        if(Integer.valueOf(infoModel.getAfterserviceOrderCount()) > 0){
            mineHeaderViewHolder.getBadge_order_aftersales().setText(infoModel.getAfterserviceOrderCount());
            mineHeaderViewHolder.getBadge_order_aftersales().setVisibility(View.VISIBLE);
        }else{
            mineHeaderViewHolder.getBadge_order_aftersales().setVisibility(View.GONE);
        }

        mineHeaderViewHolder.getTv_serve_order_value().setText(infoModel.getTotalServerOrderCount());
        mineHeaderViewHolder.getTv_serve_order_sale_value().setText(infoModel.getAfterserviceOrderCount());

        // The integral value always shows empty, whatever the model holds.
        mineHeaderViewHolder.getTv_integral_value().setText("");
        mineHeaderViewHolder.getTv_coupon_value().setText(infoModel.getCouponCount());
        mineHeaderViewHolder.getTv_favorite_store_value().setText(infoModel.getStoreFavoriteCount());
        mineHeaderViewHolder.getTv_favorite_product_value().setText(infoModel.getProductFavoriteCount());
        mineHeaderViewHolder.getTv_evaluate().setText(infoModel.getAppraiseCount());

    }

    public OnRecyclerViewItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewHolderCallBackListener(OnViewHolderCallBackListener viewHolderCallBackListener) {
        this.viewHolderCallBackListener = viewHolderCallBackListener;
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null){
            // The tag is the ProductHistoryInfo set during binding, and only product rows register
            // this listener.
            itemClickListener.onItemClick((ProductHistoryInfo)v.getTag());
        }
    }

    public UserInfoModel getInfoModel() {
        return infoModel;
    }

    /**
     * Does not notify the adapter; the header shows the new model the next time it is bound.
     */
    public void setInfoModel(UserInfoModel infoModel) {
        this.infoModel = infoModel;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't reach the
     * rows; a null or empty argument leaves only the two fixed rows.
     */
    public void updateData(List<ProductHistoryInfo> historyInfos){
        this.historyInfos.clear();
        if(historyInfos != null && !historyInfos.isEmpty()){
            this.historyInfos.addAll(historyInfos);
        }
        notifyDataSetChanged();
    }
}
