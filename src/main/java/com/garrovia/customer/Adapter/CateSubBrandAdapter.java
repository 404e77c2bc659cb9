/*
 * Shows a list of brands as RecyclerView rows, each with the brand name and an image requested
 * through MKImage from imgUrl1. The position of a tapped row is reported to an
 * OnItemClickListener. The list is supplied through setBrandModelList and read directly at each
 * bind.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.BrandModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.List;

/**
 * 二级菜单品牌列表的adapter
 */
public class CateSubBrandAdapter extends RecyclerView.Adapter {
    private List<BrandModel> brandModelList;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public CateSubBrandAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<BrandModel> getBrandModelList() {
        return brandModelList;
    }

    /**
     * Only stores the list; the caller has to refresh the RecyclerView for the change to show.
     */
    public void setBrandModelList(List<BrandModel> brandModelList) {
        this.brandModelList = brandModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_cate_subtitle, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder mHolder = (MyViewHolder) holder;
        mHolder.tv_subtitle.setText(brandModelList.get(position).getBrandName());

        // Requested on each bind with this brand's url and the row's image view, so a recycled row
        // is pointed at the current brand.
        MKImage.getInstance().getImage(brandModelList.get(position).getImgUrl1(), mHolder.img_subtitle);

        // The listener is attached only if one was set before binding, so setting it later affects
        // only rows bound afterwards. The position passed is the one captured at bind time.
        if (onItemClickListener != null) {
            mHolder.llay_subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows, so onBindViewHolder never indexes a missing list.
        return brandModelList != null && !brandModelList.isEmpty() ? brandModelList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llay_subtitle;
        private ImageView img_subtitle;
        private TextView tv_subtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            llay_subtitle = (LinearLayout) itemView.findViewById(R.id.llay_subtitle);
            img_subtitle = (ImageView) itemView.findViewById(R.id.img_subtitle);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, final int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
