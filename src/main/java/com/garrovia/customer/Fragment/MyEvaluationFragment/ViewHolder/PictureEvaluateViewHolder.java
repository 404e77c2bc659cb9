/*
 * Caches the views of one evaluation row that has pictures: the product image, the five text
 * fields, a jump_ll layout, nine picture slots and three row layouts. The constructor looks each
 * one up once in itemView, and the getters hand them to binding code. Nine slots match the
 * nine-picture limit the fragment applies when it builds its preview list.
 */
package com.garrovia.customer.Fragment.MyEvaluationFragment.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

public class PictureEvaluateViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_commodity; //商品图
    /**
     * Nine fixed slots; a row can show at most nine pictures.
     */
    private ImageView iv_picture1, iv_picture2, iv_picture3, iv_picture4, iv_picture5, iv_picture6, iv_picture7, iv_picture8, iv_picture9;
    private TextView tv_grade, tv_comment, tv_comment_date, tv_iv_commodity_describe, tv_sku;
    /**
     * A tappable area of the row, fetched like the other views; what it leads to is set by whoever
     * binds this holder.
     */
    private LinearLayout jump_ll;

    /**
     * The three layouts that group the picture slots, which binding code can show or hide.
     */
    private LinearLayout picture_ll1, picture_ll2, picture_ll3;

    public PictureEvaluateViewHolder(View itemView) {
        super(itemView);
        iv_commodity = (ImageView) itemView.findViewById(R.id.iv_commodity);
        tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
        tv_iv_commodity_describe = (TextView) itemView.findViewById(R.id.tv_iv_commodity_describe);
        tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        tv_comment_date = (TextView) itemView.findViewById(R.id.tv_comment_date);
        tv_sku = (TextView) itemView.findViewById(R.id.tv_sku);

        // Slots 1 to 3 are fetched together, as are slots 4 to 6 and 7 to 9 below; any id absent
        // from the inflated layout leaves its field null.
        iv_picture1 = (ImageView) itemView.findViewById(R.id.iv_picture1);
        iv_picture2 = (ImageView) itemView.findViewById(R.id.iv_picture2);
        iv_picture3 = (ImageView) itemView.findViewById(R.id.iv_picture3);

        iv_picture4 = (ImageView) itemView.findViewById(R.id.iv_picture4);
        iv_picture5 = (ImageView) itemView.findViewById(R.id.iv_picture5);
        iv_picture6 = (ImageView) itemView.findViewById(R.id.iv_picture6);

        iv_picture7 = (ImageView) itemView.findViewById(R.id.iv_picture7);
        iv_picture8 = (ImageView) itemView.findViewById(R.id.iv_picture8);
        iv_picture9 = (ImageView) itemView.findViewById(R.id.iv_picture9);

        jump_ll = (LinearLayout) itemView.findViewById(R.id.jump_ll);

        // The row layouts come last; the order of lookups does not matter, since each one is
        // independent.
        picture_ll1 = (LinearLayout) itemView.findViewById(R.id.picture_ll1);
        picture_ll2 = (LinearLayout) itemView.findViewById(R.id.picture_ll2);
        picture_ll3 = (LinearLayout) itemView.findViewById(R.id.picture_ll3);

    }

    public LinearLayout getJump_ll() {
        return jump_ll;
    }

    /**
     * Setters only replace the cached reference; the view inside itemView stays where it is.
     */
    public void setJump_ll(LinearLayout jump_ll) {
        this.jump_ll = jump_ll;
    }

    public ImageView getIv_commodity() {
        return iv_commodity;
    }

    public void setIv_commodity(ImageView iv_commodity) {
        this.iv_commodity = iv_commodity;
    }

    public TextView getTv_grade() {
        return tv_grade;
    }

    public void setTv_grade(TextView tv_grade) {
        this.tv_grade = tv_grade;
    }

    public TextView getTv_iv_commodity_describe() {
        return tv_iv_commodity_describe;
    }

    public void setTv_iv_commodity_describe(TextView tv_iv_commodity_describe) {
        this.tv_iv_commodity_describe = tv_iv_commodity_describe;
    }

    public TextView getTv_comment() {
        return tv_comment;
    }

    public void setTv_comment(TextView tv_comment) {
        this.tv_comment = tv_comment;
    }

    public TextView getTv_comment_date() {
        return tv_comment_date;
    }

    public void setTv_comment_date(TextView tv_comment_date) {
        this.tv_comment_date = tv_comment_date;
    }

    public TextView getTv_sku() {
        return tv_sku;
    }

    public void setTv_sku(TextView tv_sku) {
        this.tv_sku = tv_sku;
    }

    /**
     * The picture getters return slots by a fixed number, so binding code must map picture index 0
     * to slot 1 and so on up to 8 to slot 9.
     */
    public ImageView getIv_picture1() {
        return iv_picture1;
    }

    public void setIv_picture1(ImageView iv_picture1) {
        this.iv_picture1 = iv_picture1;
    }

    public ImageView getIv_picture2() {
        return iv_picture2;
    }

    public void setIv_picture2(ImageView iv_picture2) {
        this.iv_picture2 = iv_picture2;
    }

    public ImageView getIv_picture3() {
        return iv_picture3;
    }

    public void setIv_picture3(ImageView iv_picture3) {
        this.iv_picture3 = iv_picture3;
    }

    public ImageView getIv_picture4() {
        return iv_picture4;
    }

    public void setIv_picture4(ImageView iv_picture4) {
        this.iv_picture4 = iv_picture4;
    }

    public ImageView getIv_picture5() {
        return iv_picture5;
    }

    public void setIv_picture5(ImageView iv_picture5) {
        this.iv_picture5 = iv_picture5;
    }

    public ImageView getIv_picture6() {
        return iv_picture6;
    }

    public void setIv_picture6(ImageView iv_picture6) {
        this.iv_picture6 = iv_picture6;
    }

    public ImageView getIv_picture7() {
        return iv_picture7;
    }

    public void setIv_picture7(ImageView iv_picture7) {
        this.iv_picture7 = iv_picture7;
    }

    public ImageView getIv_picture8() {
        return iv_picture8;
    }

    public void setIv_picture8(ImageView iv_picture8) {
        this.iv_picture8 = iv_picture8;
    }

    public ImageView getIv_picture9() {
        return iv_picture9;
    }

    public void setIv_picture9(ImageView iv_picture9) {
        this.iv_picture9 = iv_picture9;
    }

    /**
     * Row layout 1 is grouped with slots 1 to 3 by the lookup order above; which slots it actually
     * contains depends on the inflated layout.
     */
    public LinearLayout getPicture_ll1() {
        return picture_ll1;
    }

    public void setPicture_ll1(LinearLayout picture_ll1) {
        this.picture_ll1 = picture_ll1;
    }

    public LinearLayout getPicture_ll2() {
        return picture_ll2;
    }

    public void setPicture_ll2(LinearLayout picture_ll2) {
        this.picture_ll2 = picture_ll2;
    }

    public LinearLayout getPicture_ll3() {
        return picture_ll3;
    }

    public void setPicture_ll3(LinearLayout picture_ll3) {
        this.picture_ll3 = picture_ll3;
    }
}
