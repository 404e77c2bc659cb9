/*
 * Lists recommended products as cards showing an image, name, sales count and price. Tapping a
 * card opens DetailActivity with the product's sku, while tapping its cart icon hands the model to
 * the OnItemClickListener instead. Images are sized as squares of half the usable screen width, so
 * two fit per row in the two-column grid the parent sets. setModels replaces the list and
 * insertModels appends to it; both rebind every item.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupLikeProductModel;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class AddGroupGuessListAdapter extends RecyclerView.Adapter {

    /** 上下文 */
    private Context context;
    /** 数据列表 */
    private ArrayList<AddGroupLikeProductModel> models = new ArrayList<>();
    /** 条目点击监听器 */
    private OnItemClickListener listener;
    /** 当前手机宽度减去所占边框留白 */
    private int screenWidth;

    /** 构造方法 */
    public AddGroupGuessListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // For example, a 1080 px screen minus 10 dp (30 px at three pixels per dp) gives 1050, so
        // each image becomes 525 by 525 px.
        this.screenWidth = AndroidUtil.getScreenWidth(context) - AndroidUtil.dpToPx(10, context);
    }

    /** 创建ViewHolder */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_group_guess, parent, false);
        return new ContentViewHolder(view);
    }

    /** 绑定ViewHolder */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // Final so that both click listeners can capture it. They are rebuilt on each bind, so a
        // recycled holder never reports a previous model.
        final AddGroupLikeProductModel model = models.get(position);
        // 图片
        if (!TextUtils.isEmpty(model.getImageKey())) {
            Glide.with(context).load(com.garrovia.sdk.Business.MKUrl.IMG_URL+model.getImageKey()).placeholder(R.mipmap.ico_default_pic).into(viewHolder.avatar);
        }else {
            viewHolder.avatar.setImageResource(R.mipmap.ico_default_pic);
        }
        // 内容
        viewHolder.productName.setText(model.getProductName());
        // 评价
        viewHolder.productRate.setVisibility(View.GONE);
        // 售量
        viewHolder.productSale.setText("销量:"+ model.getSaleCountNum());
        // 金额
        viewHolder.productPrice.setText("¥"+ model.getSalePrice());
        viewHolder.ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the model without navigating; the parent passes it on to its own
                // listener.
                listener.itemClick(model);
            }
        });
        // A tap anywhere else on the card opens the detail page keyed by the sku.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,DetailActivity.class);
                intent.putExtra("item_uid",model.getSkuNo());
                context.startActivity(intent);
            }
        });
    }

    /** 获取展示个数 */
    @Override
    public int getItemCount() {
        return models.size();
    }

    /** 条目点击回调 */
    public interface OnItemClickListener {
        void itemClick(AddGroupLikeProductModel model);
    }

    /** ViewHolder分配 */
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        //头像
        private final ImageView avatar;
        //产品名字
        private final TextView productName;
        //店铺评分
        private final TextView productRate;
        //店铺销量
        private final TextView productSale;
        //店铺价格
        private final TextView productPrice;

        private final ImageView ivAddCart;
        /** 构造方法 */
        ContentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_add_group_guess);
            ivAddCart = (ImageView) itemView.findViewById(R.id.iv_add_group_guess_cart);
            productName = (TextView) itemView.findViewById(R.id.tv_add_group_guess_name);
            productRate = (TextView) itemView.findViewById(R.id.tv_add_group_guess_rating);
            productSale = (TextView) itemView.findViewById(R.id.tv_add_group_guess_sale);
            productPrice = (TextView) itemView.findViewById(R.id.tv_add_group_guess_price);
            // The cast requires the image's parent in the item layout to be a RelativeLayout. The
            // size is fixed once per holder, not on every bind.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
            lp.height = screenWidth / 2;
            lp.width = screenWidth / 2;
            avatar.setLayoutParams(lp);
        }
    }

    /** 设置适配器内容 */
    public void setModels(AddGroupLikeProductModel[] products) {
        // Clearing first makes this a full replacement. An empty array leaves an empty grid.
        models.clear();
        Collections.addAll(models, products);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items, keeping their order, and rebinds all items rather than
     * only the new range.
     */
    public void insertModels(AddGroupLikeProductModel[] products) {
        Collections.addAll(models, products);
        notifyDataSetChanged();
    }
}
