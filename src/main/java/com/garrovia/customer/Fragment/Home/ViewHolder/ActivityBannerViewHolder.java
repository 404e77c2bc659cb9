/*
 * Binds one banner row of four image tiles and turns a tap on any of them into a callback that
 * carries the tile's position. The constructor looks up the four images in the row and makes the
 * holder itself the click listener of each image, so every tap goes through onClick. onClick maps
 * the tapped view's id to an index from 0 to 3 and passes it to the OnActivityListener, if one has
 * been set; with none set, taps are ignored. The getters and setters expose the images so the
 * binding code can load content into them.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.R;

public class ActivityBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView iv_icon_01, iv_icon_02, iv_icon_03, iv_icon_04;

    public ImageView getIv_icon_01() {
        return iv_icon_01;
    }

    /**
     * Replacing an image through one of these setters does not move the click listener, so the new
     * view is not registered with this holder.
     */
    public void setIv_icon_01(ImageView iv_icon_01) {
        this.iv_icon_01 = iv_icon_01;
    }

    public ImageView getIv_icon_02() {
        return iv_icon_02;
    }

    public void setIv_icon_02(ImageView iv_icon_02) {
        this.iv_icon_02 = iv_icon_02;
    }

    public ImageView getIv_icon_03() {
        return iv_icon_03;
    }

    public void setIv_icon_03(ImageView iv_icon_03) {
        this.iv_icon_03 = iv_icon_03;
    }

    public ImageView getIv_icon_04() {
        return iv_icon_04;
    }

    public void setIv_icon_04(ImageView iv_icon_04) {
        this.iv_icon_04 = iv_icon_04;
    }

    /**
     * The layout must contain all four ids, because each lookup result is used at once to register
     * the click listener.
     */
    public ActivityBannerViewHolder(View itemView) {
        super(itemView);
        iv_icon_01 = (ImageView) itemView.findViewById(R.id.activity_banner_image_left);
        iv_icon_01.setOnClickListener(this);
        iv_icon_02 = (ImageView) itemView.findViewById(R.id.activity_banner_image_right_top);
        iv_icon_02.setOnClickListener(this);
        iv_icon_03 = (ImageView) itemView.findViewById(R.id.activity_banner_image__bottom_left);
        iv_icon_03.setOnClickListener(this);
        iv_icon_04 = (ImageView) itemView.findViewById(R.id.activity_banner_image_bottom_right);
        iv_icon_04.setOnClickListener(this);
    }

    /**
     * 定义接口
     */
    public interface OnActivityListener {
        /**
         * Receives the tapped image and its index: 0 for the left image, 1 for right top, 2 for
         * bottom left and 3 for bottom right.
         */
        void onActivityListener(View view, int index);
    }

    /**
     * Null until setOnActivityListener is called; onClick checks for it before each dispatch.
     */
    private OnActivityListener onActivityListener;

    public OnActivityListener getOnActivityListener() {
        return onActivityListener;
    }

    public void setOnActivityListener(OnActivityListener onActivityListener) {
        this.onActivityListener = onActivityListener;
    }

    @Override
    public void onClick(View v) {
        if (onActivityListener != null) {
            // Example: a tap on activity_banner_image_right_top arrives with that id and is
            // reported as index 1. Any other id falls to default and nothing is reported.
            switch (v.getId()) {
                case R.id.activity_banner_image_left:
                    onActivityListener.onActivityListener(v, 0);
                    break;
                case R.id.activity_banner_image_right_top:
                    onActivityListener.onActivityListener(v, 1);
                    break;
                case R.id.activity_banner_image__bottom_left:
                    onActivityListener.onActivityListener(v, 2);
                    break;
                case R.id.activity_banner_image_bottom_right:
                    onActivityListener.onActivityListener(v, 3);
                    break;
                default:
                    break;
            }
        }
    }
}
