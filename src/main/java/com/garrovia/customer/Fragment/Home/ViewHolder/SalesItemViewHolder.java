/*
 * Binds one sales block split into three clickable areas, one on the left and two stacked on the
 * right, each with its own title, price and image. The constructor finds all twelve child views by
 * id. It then makes the holder the click listener of the three area containers, not of the texts
 * or images inside them. onClick turns the tapped container into an index (0 for left, 1 for right
 * top, 2 for right bottom) and reports it to the OnSalesViewClickListener, if one has been set.
 * The getters and setters let the binding code fill each slot.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class SalesItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Titles and prices come in three matching pairs, one for each area: left, right top and right
     * bottom.
     */
    private TextView tv_left_title, tv_left_price, tv_right_title_top, tv_right_price_top, tv_right_title_bottom, tv_right_price_bottom;
    private ImageView iv_left_icon, iv_right_icon_top, iv_right_icon_bottom;

    /**
     * The left area is a RelativeLayout and both right areas are LinearLayouts. The constructor
     * casts to these exact types, so the layout must keep them or a ClassCastException is thrown.
     */
    private RelativeLayout relative_left;
    private LinearLayout linear_right_top, linear_right_bottom;

    public TextView getTv_left_title() {
        return tv_left_title;
    }

    public void setTv_left_title(TextView tv_left_title) {
        this.tv_left_title = tv_left_title;
    }

    public TextView getTv_left_price() {
        return tv_left_price;
    }

    public void setTv_left_price(TextView tv_left_price) {
        this.tv_left_price = tv_left_price;
    }

    public ImageView getIv_left_icon() {
        return iv_left_icon;
    }

    public void setIv_left_icon(ImageView iv_left_icon) {
        this.iv_left_icon = iv_left_icon;
    }

    public TextView getTv_right_title_top() {
        return tv_right_title_top;
    }

    public void setTv_right_title_top(TextView tv_right_title_top) {
        this.tv_right_title_top = tv_right_title_top;
    }

    public TextView getTv_right_price_top() {
        return tv_right_price_top;
    }

    public void setTv_right_price_top(TextView tv_right_price_top) {
        this.tv_right_price_top = tv_right_price_top;
    }

    public ImageView getIv_right_icon_top() {
        return iv_right_icon_top;
    }

    public void setIv_right_icon_top(ImageView iv_right_icon_top) {
        this.iv_right_icon_top = iv_right_icon_top;
    }

    public TextView getTv_right_title_bottom() {
        return tv_right_title_bottom;
    }

    public void setTv_right_title_bottom(TextView tv_right_title_bottom) {
        this.tv_right_title_bottom = tv_right_title_bottom;
    }

    public TextView getTv_right_price_bottom() {
        return tv_right_price_bottom;
    }

    public void setTv_right_price_bottom(TextView tv_right_price_bottom) {
        this.tv_right_price_bottom = tv_right_price_bottom;
    }

    public ImageView getIv_right_icon_bottom() {
        return iv_right_icon_bottom;
    }

    public void setIv_right_icon_bottom(ImageView iv_right_icon_bottom) {
        this.iv_right_icon_bottom = iv_right_icon_bottom;
    }

    public RelativeLayout getRelative_left() {
        return relative_left;
    }

    /**
     * Swapping a container through these setters does not register the click listener on the new
     * view. Only the three containers found in the constructor report taps.
     */
    public void setRelative_left(RelativeLayout relative_left) {
        this.relative_left = relative_left;
    }

    public LinearLayout getLinear_right_top() {
        return linear_right_top;
    }

    public void setLinear_right_top(LinearLayout linear_right_top) {
        this.linear_right_top = linear_right_top;
    }

    public LinearLayout getLinear_right_bottom() {
        return linear_right_bottom;
    }

    public void setLinear_right_bottom(LinearLayout linear_right_bottom) {
        this.linear_right_bottom = linear_right_bottom;
    }

    /**
     * The layout must define relative_left, linear_right_top and linear_right_bottom, because each
     * is used at once to register the listener. The text and image lookups are only stored.
     */
    public SalesItemViewHolder(View itemView) {
        super(itemView);
        tv_left_title = (TextView) itemView.findViewById(R.id.tv_title_left);
        tv_left_price = (TextView) itemView.findViewById(R.id.tv_price_left);
        tv_right_title_top = (TextView) itemView.findViewById(R.id.tv_title_right_top);
        tv_right_price_top = (TextView) itemView.findViewById(R.id.tv_price_right_top);
        tv_right_title_bottom = (TextView) itemView.findViewById(R.id.tv_title_right_bottom);
        tv_right_price_bottom = (TextView) itemView.findViewById(R.id.tv_price_right_bottom);

        iv_left_icon = (ImageView) itemView.findViewById(R.id.img_icon_left);
        iv_right_icon_top = (ImageView) itemView.findViewById(R.id.img_icon_right_top);
        iv_right_icon_bottom = (ImageView) itemView.findViewById(R.id.img_icon_right_bottom);

        relative_left = (RelativeLayout) itemView.findViewById(R.id.relative_left);
        linear_right_top = (LinearLayout) itemView.findViewById(R.id.linear_right_top);
        linear_right_bottom = (LinearLayout) itemView.findViewById(R.id.linear_right_bottom);

        relative_left.setOnClickListener(this);
        linear_right_top.setOnClickListener(this);
        linear_right_bottom.setOnClickListener(this);
    }

    /**
     * 定义接口
     */
    public interface OnSalesViewClickListener {
        /**
         * The index follows the tapped area (0 left, 1 right top, 2 right bottom), and the view
         * passed is that area's container.
         */
        void onSalesViewClickListener(View view, int index);
    }

    /**
     * Null until setSalesViewClickListener is called, and each branch of onClick checks it
     * separately before dispatching.
     */
    private OnSalesViewClickListener salesViewClickListener;

    public OnSalesViewClickListener getSalesViewClickListener() {
        return salesViewClickListener;
    }

    public void setSalesViewClickListener(OnSalesViewClickListener salesViewClickListener) {
        this.salesViewClickListener = salesViewClickListener;
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on the lower right container arrives with v being linear_right_bottom,
        // matches the third case, and the listener gets index 2. A view with any other id matches
        // no case and nothing is reported.
        int id = v.getId();
        switch (id) {
            case R.id.relative_left:
                if (salesViewClickListener != null) {
                    salesViewClickListener.onSalesViewClickListener(v, 0);
                }
                break;
            case R.id.linear_right_top:
                if (salesViewClickListener != null) {
                    salesViewClickListener.onSalesViewClickListener(v, 1);
                }
                break;
            case R.id.linear_right_bottom:
                if (salesViewClickListener != null) {
                    salesViewClickListener.onSalesViewClickListener(v, 2);
                }
                break;
        }
    }
}
