/*
 * Binds an array of home navigation entries into a grid of category cells. updateData stores the
 * array and triggers a full rebind, and getItemCount and getItem read from that array. Each bound
 * cell shows the entry's image and name and forwards taps to the registered CateOnClickListener
 * with that entry. A null array gives zero cells.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.Home.ViewHolder.CateGridItemViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.CateGridViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataNavigation;
import com.garrovia.sdk.Network.MKImage;

/**
 * 首页的产品分类的grid适配器
 */
public class HomeCateAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Holds whichever holder was created or bound most recently; it is overwritten on every call
     * and carries no per-position state.
     */
    private CateGridItemViewHolder cateGridItemViewHolder;
    private HomeDataNavigation[] navigations;       // 产品分类实体
    private CateOnClickListener cateOnClickListener;

    public HomeCateAdapter(Context context){
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so the root's layout parameters are not resolved against
        // the RecyclerView, unlike the parent-aware inflation in the store adapter.
        cateGridItemViewHolder = new CateGridItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_home_grid_cate,null));
        return cateGridItemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cateGridItemViewHolder = (CateGridItemViewHolder) holder;
        final HomeDataNavigation navigation = getItem(position);
        // 点击事件
        cateGridItemViewHolder.getRelative_cate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cateOnClickListener != null) {
                    cateOnClickListener.OnCateClickListener(v, navigation);
                }
            }
        });
        // A null element in the array skips the image and text updates, leaving whatever the
        // recycled cell last showed.
        if(null != navigation){
            String imgUrl = navigation.getImgUrl();

            MKImage.getInstance().getImage(imgUrl,cateGridItemViewHolder.getIcon());
            cateGridItemViewHolder.getTitle().setText(navigation.getNavName());
        }

    }

    @Override
    public int getItemCount() {
        return null != navigations ? navigations.length : 0;
    }

    public HomeDataNavigation getItem(int position) {
        return null != navigations ? navigations[position] : null;
    }

    /**
     * The argument is not used; this returns the single listener shared by all cells.
     */
    public CateOnClickListener getCateOnClickListener(CateGridViewHolder cateGridViewHolder) {
        return cateOnClickListener;
    }

    public void setCateOnClickListener(CateOnClickListener cateOnClickListener) {
        this.cateOnClickListener = cateOnClickListener;
    }

    public interface CateOnClickListener{
        void OnCateClickListener(View v, HomeDataNavigation navigation);
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array appear at the
     * next bind, and notifyDataSetChanged rebinds every cell.
     */
    public void updateData(HomeDataNavigation[] navigations) {
        this.navigations = navigations;
        notifyDataSetChanged();     // 更新数据
    }
}
