/*
 * Holds one banner item: it looks up the banner image and the views above and below it, and
 * forwards taps on the image to an OnBannerClickListener supplied later.
 */
package com.garrovia.customer.Fragment.Home.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrovia.customer.R;

/**
 * banner图片
 */
public class SingleBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private ImageView bannerImage;

    private View topView;
    private View bottomView;

    public SingleBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = (ImageView) itemView.findViewById(R.id.img_banner_image);
        // The holder itself is the image's click listener, so onClick fires only for taps on
        // bannerImage. topView and bottomView get no listener here.
        bannerImage.setOnClickListener(this);
        topView = itemView.findViewById(R.id.view_top);
        bottomView = itemView.findViewById(R.id.view_bottom);
    }

    public ImageView getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(ImageView bannerImage) {
        this.bannerImage = bannerImage;
    }

    public View getTopView() {
        return topView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public View getBottomView() {
        return bottomView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    private OnBannerClickListener onBannerClickListener;

    public OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before setOnBannerClickListener, or after the listener is set to null,
        // are dropped. The tapped view is passed through unchanged.
        if (onBannerClickListener != null){
            onBannerClickListener.onBannerClickListener(v);
        }
    }

    public interface OnBannerClickListener{
        /**
         * banner点击事件
         * @param view
         */
        void onBannerClickListener(View view);
    }
}
