/*
 * Binds product reviews to rows showing the reviewer's avatar, name and date, the review text, a
 * five-star rating built from the score string, and up to nine review pictures. The caller
 * supplies the list of ProductAppraiseContent and an optional OnEvaluateClickListener. Each bind
 * rebuilds the stars and hides every picture slot before filling them, so recycled rows never keep
 * another review's stars or pictures. Taps on a picture report the picture index and the row
 * position.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.StringShowUtils;
import com.garrovia.sdk.DataCenter.Item.Model.OrderShowPicModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseContent;
import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.UIKit.component.BrickLayout;
import com.garrovia.sdk.Utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentListAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so the adapter shows no rows until setAppraiseModels is called.
     */
    private List<ProductAppraiseContent> appraiseModels = new ArrayList<>();
    private Context mcontext;
    /**
     * Set to the holder most recently created or bound; each method reassigns it before use, so it
     * carries no state between calls.
     */
    private CommentListViewHolder listViewHolder;

    private OnEvaluateClickListener onEvaluateClickListener;

    public ProductCommentListAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_product_comment, viewGroup, false);
        listViewHolder = new CommentListViewHolder(v);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        listViewHolder = (CommentListViewHolder) viewHolder;
        ProductAppraiseContent appraiseModelContent = appraiseModels.get(position);
        ProductAppraiseModel appraiseModel = appraiseModelContent.getProductAppraise();
        OrderShowPicModel[] picModels = appraiseModelContent.getPicList();
        listViewHolder.getComment_user_name().setText(appraiseModelContent.getCustomerName());
        // This overwrites the name set on the line above, so the shown name is always the one
        // returned by StringShowUtils.hideCenterUserName.
        listViewHolder.getComment_user_name().setText(StringShowUtils.hideCenterUserName(appraiseModelContent.getCustomerName()));
        listViewHolder.getComment_content().setText(appraiseModel.getAppContent());
        listViewHolder.getComment_date().setText(appraiseModel.getAppTime());

        if (appraiseModelContent.getCustomerImage() != null && appraiseModelContent.getCustomerImage().length() > 0) {
            if (appraiseModelContent.getCustomerImage().startsWith("http://") || appraiseModelContent.getCustomerImage().startsWith("https://")) {
                MKImage.getInstance().displayCircleImage(appraiseModelContent.getCustomerImage(), listViewHolder.getComment_user_img(), AndroidUtil.dpToPx(40, mcontext));
            } else {
                MKImage.getInstance().displayCircleImage(com.garrovia.sdk.Business.MKUrl.Base_Host + appraiseModelContent.getCustomerImage(), listViewHolder.getComment_user_img(), AndroidUtil.dpToPx(40, mcontext));
            }

        } else {
            // Clears the image so a recycled row does not keep the previous reviewer's avatar.
            listViewHolder.getComment_user_img().setImageDrawable(null);
        }
        // The stars are new ImageViews added on every bind, so the old ones must be removed first
        // or they would pile up.
        listViewHolder.getRate_bricklayout().removeAllViews();

        for (int k = 0; k < 5; k++) {
            // Truncates the parsed score to its whole part, so "3.5" gives 3. A score string that
            // is not numeric makes parseDouble throw.
            int count = (int) Double.parseDouble(appraiseModelContent.getProductAppraise().getAppScore());
            //未满的星按评分小数位选择图标
            ImageView imageView = new ImageView(mcontext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Stars with an index below the whole part are always full.
            if (k < count) {
                imageView.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.comment_rate_selected));
            } else {
                // Worked example: score "3" gives 30.0, and 30 % 10 = 0, so the unselected icon is
                // used. Only the star right after count uses this icon; later stars are unselected.
                Double subGrade = (Double.parseDouble(appraiseModelContent.getProductAppraise().getAppScore()) * 10);
                int subTempGrade = subGrade.intValue();
                subTempGrade = subTempGrade % 10;
                // Only the star at index count depends on the tenths digit: below 3 it is empty,
                // above 7 it is full, and 3 to 7 gives a half star. For "3.5", stars 0 to 2 are
                // full, 3.5 * 10 = 35 and 35 % 10 = 5 gives a half star at index 3, and star 4 is
                // empty.
                if (k > count || (subGrade >= 0 && subTempGrade < 3)) {
                    imageView.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.comment_rate_unselected));
                } else if (subTempGrade > 7) {
                    imageView.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.comment_rate_selected));
                } else {
                    imageView.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.comment_rate_halfelected));
                }
            }
            // The star is inserted at index k, so the stars keep their left-to-right order.
            listViewHolder.getRate_bricklayout().addView(imageView, k);

        }

        // The nine fixed picture slots, in order, so picture j always goes into slot j.
        ImageView imageViews[] = {listViewHolder.getPc_iv_picture1(),
                listViewHolder.getPc_iv_picture2(),
                listViewHolder.getPc_iv_picture3(),
                listViewHolder.getPc_iv_picture4(),
                listViewHolder.getPc_iv_picture5(),
                listViewHolder.getPc_iv_picture6(),
                listViewHolder.getPc_iv_picture7(),
                listViewHolder.getPc_iv_picture8(),
                listViewHolder.getPc_iv_picture9()
        };
        for (int j = 0; j < imageViews.length; j++) {
            // Every slot is hidden first, so slots beyond this review's picture count stay hidden
            // on recycled rows.
            imageViews[j].setVisibility(View.GONE);
        }
        if (picModels != null && picModels.length > 0) {
            // At most nine pictures are shown; with twelve, only the first nine appear.
            int picCount = picModels.length > 9 ? 9 : picModels.length;
            for (int j = 0; j < picCount; j++) {
                // Copies j into a final local so that each click handler reports its own slot
                // index.
                final int index = j;
                imageViews[j].setVisibility(View.VISIBLE);
                OrderShowPicModel picModel = picModels[j];
                MKImage.getInstance().getImage(picModel.getPicUrl(), imageViews[j]);
                imageViews[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picture taps are ignored when no listener is set. Otherwise the listener
                        // gets the picture index and the row position.
                        if (onEvaluateClickListener != null) {
                            onEvaluateClickListener.onPictureListener(v, index, position);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 if setAppraiseModels was given null.
        return appraiseModels != null ? appraiseModels.size() : 0;
    }

    public class CommentListViewHolder extends RecyclerView.ViewHolder {
        ImageView comment_user_img;//评论人头像
        TextView comment_user_name;//评论人名字
        TextView comment_content;//评论内容
        TextView comment_date;//评论时间
        BrickLayout rate_bricklayout;
        ImageView pc_iv_picture1;
        ImageView pc_iv_picture2;
        ImageView pc_iv_picture3;
        ImageView pc_iv_picture4;
        ImageView pc_iv_picture5;
        ImageView pc_iv_picture6;
        ImageView pc_iv_picture7;
        ImageView pc_iv_picture8;
        ImageView pc_iv_picture9;

        public CommentListViewHolder(View itemView) {
            super(itemView);
            comment_user_img = (ImageView) itemView.findViewById(R.id.comment_user_img);
            comment_user_name = (TextView) itemView.findViewById(R.id.comment_user_name);
            comment_content = (TextView) itemView.findViewById(R.id.comment_content);
            comment_date = (TextView) itemView.findViewById(R.id.comment_date);
            rate_bricklayout = (BrickLayout) itemView.findViewById(R.id.rate_brick_layout);
            pc_iv_picture1 = (ImageView) itemView.findViewById(R.id.pc_iv_picture1);
            pc_iv_picture2 = (ImageView) itemView.findViewById(R.id.pc_iv_picture2);
            pc_iv_picture3 = (ImageView) itemView.findViewById(R.id.pc_iv_picture3);
            pc_iv_picture4 = (ImageView) itemView.findViewById(R.id.pc_iv_picture4);
            pc_iv_picture5 = (ImageView) itemView.findViewById(R.id.pc_iv_picture5);
            pc_iv_picture6 = (ImageView) itemView.findViewById(R.id.pc_iv_picture6);
            pc_iv_picture7 = (ImageView) itemView.findViewById(R.id.pc_iv_picture7);
            pc_iv_picture8 = (ImageView) itemView.findViewById(R.id.pc_iv_picture8);
            pc_iv_picture9 = (ImageView) itemView.findViewById(R.id.pc_iv_picture9);
        }


        public ImageView getPc_iv_picture1() {
            return pc_iv_picture1;
        }

        public void setPc_iv_picture1(ImageView pc_iv_picture1) {
            this.pc_iv_picture1 = pc_iv_picture1;
        }

        public ImageView getPc_iv_picture2() {
            return pc_iv_picture2;
        }

        public void setPc_iv_picture2(ImageView pc_iv_picture2) {
            this.pc_iv_picture2 = pc_iv_picture2;
        }

        public ImageView getPc_iv_picture3() {
            return pc_iv_picture3;
        }

        public void setPc_iv_picture3(ImageView pc_iv_picture3) {
            this.pc_iv_picture3 = pc_iv_picture3;
        }

        public ImageView getPc_iv_picture4() {
            return pc_iv_picture4;
        }

        public void setPc_iv_picture4(ImageView pc_iv_picture4) {
            this.pc_iv_picture4 = pc_iv_picture4;
        }

        public ImageView getPc_iv_picture5() {
            return pc_iv_picture5;
        }

        public void setPc_iv_picture5(ImageView pc_iv_picture5) {
            this.pc_iv_picture5 = pc_iv_picture5;
        }

        public ImageView getPc_iv_picture6() {
            return pc_iv_picture6;
        }

        public void setPc_iv_picture6(ImageView pc_iv_picture6) {
            this.pc_iv_picture6 = pc_iv_picture6;
        }

        public ImageView getPc_iv_picture7() {
            return pc_iv_picture7;
        }

        public void setPc_iv_picture7(ImageView pc_iv_picture7) {
            this.pc_iv_picture7 = pc_iv_picture7;
        }

        public ImageView getPc_iv_picture8() {
            return pc_iv_picture8;
        }

        public void setPc_iv_picture8(ImageView pc_iv_picture8) {
            this.pc_iv_picture8 = pc_iv_picture8;
        }

        public ImageView getPc_iv_picture9() {
            return pc_iv_picture9;
        }

        public void setPc_iv_picture9(ImageView pc_iv_picture9) {
            this.pc_iv_picture9 = pc_iv_picture9;
        }

        public BrickLayout getRate_bricklayout() {
            return rate_bricklayout;
        }

        public void setRate_bricklayout(BrickLayout rate_bricklayout) {
            this.rate_bricklayout = rate_bricklayout;
        }

        public ImageView getComment_user_img() {
            return comment_user_img;
        }

        public void setComment_user_img(ImageView comment_user_img) {
            this.comment_user_img = comment_user_img;
        }

        public TextView getComment_user_name() {
            return comment_user_name;
        }

        public void setComment_user_name(TextView comment_user_name) {
            this.comment_user_name = comment_user_name;
        }

        public TextView getComment_content() {
            return comment_content;
        }

        public void setComment_content(TextView comment_content) {
            this.comment_content = comment_content;
        }

        public TextView getComment_date() {
            return comment_date;
        }

        public void setComment_date(TextView comment_date) {
            this.comment_date = comment_date;
        }
    }

    /**
     * Because this extends View.OnClickListener, implementers must also provide onClick, although
     * this adapter only calls onPictureListener.
     */
    public interface OnEvaluateClickListener extends View.OnClickListener {
        void onPictureListener(View view, int i, int position);
    }

    public OnEvaluateClickListener getOnEvaluateClickListener() {
        return onEvaluateClickListener;
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener onEvaluateClickListener) {
        this.onEvaluateClickListener = onEvaluateClickListener;
    }

    public List<ProductAppraiseContent> getAppraiseModels() {
        return appraiseModels;
    }

    public void setAppraiseModels(List<ProductAppraiseContent> appraiseModels) {
        // Does not notify the RecyclerView, so the caller must refresh it after swapping the list.
        this.appraiseModels = appraiseModels;
    }
}
