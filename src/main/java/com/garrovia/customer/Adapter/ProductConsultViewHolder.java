/*
 * Holds the views of one consultation row, each looked up by id once when the row is created, and
 * exposes them through getters for ProductConsultAdapter to fill. It also keeps the row's
 * SwipeLayout, which the adapter drives when its reset flag is set.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenmebex.swipelayoutlibrary.SwipeLayout;

import com.garrovia.customer.R;

public class ProductConsultViewHolder extends RecyclerView.ViewHolder{

    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvQuestionTitle;
    private TextView tvQuestionContent;
    private TextView tvQuestionTime;
    private LinearLayout llAnswer;
    private TextView tvAnswerContent;
    private TextView tvAnswerTime;
    private TextView tvDel;
    private RelativeLayout relativeLayout;

    public ProductConsultViewHolder(View itemView) {
        super(itemView);

        // The swipelayout field is declared further down the class, but Java fields exist before
        // the constructor runs, so assigning it here works.
        swipelayout = (SwipeLayout) itemView.findViewById(R.id.swipelayout);
        ivLogo = (ImageView) itemView.findViewById(R.id.iv_product_consult);
        tvName = (TextView) itemView.findViewById(R.id.tv_product_consult_name);
        tvQuestionTitle = (TextView) itemView.findViewById(R.id.tv_product_consult_question_title);
        tvQuestionContent = (TextView) itemView.findViewById(R.id.tv_product_consult_question_content);
        tvQuestionTime = (TextView) itemView.findViewById(R.id.tv_product_consult_question_time);
        llAnswer = (LinearLayout) itemView.findViewById(R.id.ll_product_consult_answer);
        tvAnswerContent = (TextView) itemView.findViewById(R.id.tv_product_consult_answer_content);
        tvAnswerTime = (TextView) itemView.findViewById(R.id.tv_product_consult_answer_time);
        tvDel = (TextView) itemView.findViewById(R.id.tv_product_consult_del);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_product_consult);
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    /**
     * Filled in the constructor, and read by ProductConsultAdapter only when its reset flag is on.
     */
    private SwipeLayout swipelayout;

    public SwipeLayout getSwipelayout() {
        return swipelayout;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvQuestionTitle() {
        return tvQuestionTitle;
    }

    public TextView getTvQuestionContent() {
        return tvQuestionContent;
    }

    public TextView getTvQuestionTime() {
        return tvQuestionTime;
    }

    public LinearLayout getLlAnswer() {
        return llAnswer;
    }

    public TextView getTvAnswerContent() {
        return tvAnswerContent;
    }

    public TextView getTvAnswerTime() {
        return tvAnswerTime;
    }

    public TextView getTvDel() {
        return tvDel;
    }
}
