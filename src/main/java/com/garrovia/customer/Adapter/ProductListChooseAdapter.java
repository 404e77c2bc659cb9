/*
 * Shows one kind of filter option (prices, brands or categories) as a single-choice list. The tag
 * given at construction picks the kind. setObjects keeps the raw array for counting and casts it
 * to the typed array for that tag. onBindViewHolder reads the typed array, fills the matching
 * TextView and passes it to changeItem, which styles the selected entry and wires clicks to the
 * listener. The adapter never changes the selection itself. The caller must set a listener before
 * any click, and must call setCurrentPosition and refresh the rows to move the highlight.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.BrandModel;
import com.garrovia.sdk.DataCenter.Item.Model.ChooseSubCateModel;

public class ProductListChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Positions start at 0, so -1 means no entry is highlighted.
     */
    private int currentPosition = -1;    // 当前选中条目
    /**
     * Only "price", "brand" and "category" are matched; any other tag leaves every row's text
     * unset.
     */
    private String tag;
    /**
     * Layout resource inflated for every row; it has to contain the TextView that the tag's branch
     * writes to.
     */
    private int itemId;

    private String[] prices;
    private BrandModel[] brandModels;
    private ChooseSubCateModel[] cateModels;
    /**
     * Only used for getItemCount, so the row count is this array's length whatever the tag.
     */
    private Object[] objects;

    // 声明一个监听器
    private OnItemClickListener onItemClickListener;

    // 设置当前选中条目的position
    public void setCurrentPosition(int currentPosition) {
        // Stores the index only; rows keep their old style until the caller triggers a rebind.
        this.currentPosition = currentPosition;
    }


    public ProductListChooseAdapter(Context context, int itemId, String tag) {
        this.context = context;
        this.itemId = itemId;
        this.tag = tag;

        inflater = LayoutInflater.from(context);
    }

    /**
     * The casts need the array's runtime type to match the tag. For example, an Object[] holding
     * strings passed with tag "price" throws ClassCastException, even though its elements are
     * strings.
     */
    public void setObjects(Object[] objects) {
        this.objects = objects;
        if("price".equals(tag)){
            prices = (String[]) objects;
        }

        if("brand".equals(tag)){
            brandModels = (BrandModel[])objects;
        }

        if("category".equals(tag)){
            cateModels = (ChooseSubCateModel[]) objects;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(itemId, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        if ("price".equals(tag)) {
            // 将设置好的值设置到RecyclerView条目显示中
            mHolder.tvChoosePrice.setText(prices[position]);
            // 改变条目样式
            changeItem(position, currentPosition, mHolder.tvChoosePrice);
        }

        if("brand".equals(tag)){
            mHolder.tvChooseBrand.setText(brandModels[position].getBrandName());
            changeItem(position, currentPosition, mHolder.tvChooseBrand);
        }

        if("category".equals(tag)){
            mHolder.tvChooseCate.setText(cateModels[position].getCategoryName());
            changeItem(position, currentPosition, mHolder.tvChooseCate);
        }
    }

    @Override
    public int getItemCount() {
        return null == objects ? 0 : objects.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChoosePrice;
        private TextView tvChooseBrand;
        private TextView tvChooseCate;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvChoosePrice = (TextView) itemView.findViewById(R.id.tv_choose_price);
            tvChooseBrand = (TextView) itemView.findViewById(R.id.tv_choose_brand);
            tvChooseCate = (TextView) itemView.findViewById(R.id.tv_choose_category);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * A position equal to the current selection gets white text on the selected shape, and every
     * other position gets the sub-title color on the plain shape. Each bind sets both the colors
     * and the background, so recycled views do not carry the old style.
     */
    private void changeItem(final int position, int currentPosition, TextView textView) {
        // 设置当前选中项
        if (currentPosition == position) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_choose_item_selected);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.pub_item_sub_title_color));
            textView.setBackgroundResource(R.drawable.shape_choose_item);
        }
        // 设置条目被点击的事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用该方法，传入点击事件的参数。
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    // 接口回调监听条目被点击事件
    public interface OnItemClickListener {
        /**
         * Receives the clicked TextView and its adapter position; deciding the new selection is
         * left to the implementer.
         */
        void onItemClick(View view, int position);
    }


}
