/*
 * Binds each EvaluationListModel into a review row: product picture, a grade label from the score,
 * the review date cut to ten characters, product name, review text, spec text and up to nine
 * review pictures spread over three picture rows. Data comes in through setEvaluationModels, which
 * only swaps the list reference, so the caller must ask the RecyclerView to refresh afterwards.
 * Picture rows are shown by count: one row for up to two pictures, two rows for up to five, all
 * three beyond that.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrovia.customer.Fragment.MyEvaluationFragment.ViewHolder.PictureEvaluateViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationListModel;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;
import java.util.List;

public class PictureEvaluateAdapter extends RecyclerView.Adapter {
    private List<EvaluationListModel> evaluationModels = new ArrayList<>();
    private Context mContext;

    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row.
     */
    private PictureEvaluateViewHolder pictureEvaluateViewHolder;

    public PictureEvaluateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0.
        int count = 0;
        if (evaluationModels != null && evaluationModels.size() > 0) {
            count = evaluationModels.size();
        }
        return count;
    }

    @Override
    public PictureEvaluateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PictureEvaluateViewHolder viewHolder = new PictureEvaluateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture_evaluate, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        pictureEvaluateViewHolder = (PictureEvaluateViewHolder) viewHolder;
        EvaluationListModel evaluationModel = evaluationModels.get(i);
        MKImage.getInstance().displayImage(evaluationModel.getProductPicUrl(), pictureEvaluateViewHolder.getIv_commodity());
        // The score arrives as a string and must parse as an integer. Above 2 gives the first
        // label, below 2 the second, and exactly 2 the third; e.g. 3, 1 and 2 pick them in that
        // order.
        int score = Integer.parseInt(evaluationModel.getPam().getAppScore());
        if (score > 2) {
            pictureEvaluateViewHolder.getTv_grade().setText("已好评");
        } else if (score < 2) {
            pictureEvaluateViewHolder.getTv_grade().setText("已差评");
        } else {
            pictureEvaluateViewHolder.getTv_grade().setText("已中评");
        }
        String date = evaluationModel.getPam().getAppTime();
        // A date of ten or more characters is cut to its first ten, e.g. a 19-character timestamp
        // keeps only its leading ten; shorter text is shown whole, and a null or empty date sets
        // nothing.
        if (date != null && date.length() > 0) {
            if (date.length() > 9) {
                pictureEvaluateViewHolder.getTv_comment_date().setText(date.substring(0, 10));
            } else {
                pictureEvaluateViewHolder.getTv_comment_date().setText(date);
            }
        }
        pictureEvaluateViewHolder.getTv_iv_commodity_describe().setText(evaluationModel.getPam().getProductName());
        pictureEvaluateViewHolder.getTv_comment().setText(evaluationModel.getPam().getAppContent());
        if (evaluationModel.getOdm().getSpecList() != null && evaluationModel.getOdm().getSpecList().length > 0) {
            StringBuffer sb = new StringBuffer();
            sb.setLength(0);
            for (int j = 0; j < evaluationModel.getOdm().getSpecList().length; j++) {
                sb.append(evaluationModel.getOdm().getSpecList()[j].getName() + "#" + evaluationModel.getOdm().getSpecList()[j].getValue() + "　");
            }
            pictureEvaluateViewHolder.getTv_sku().setText(sb.toString());
        } else {
            pictureEvaluateViewHolder.getTv_sku().setText("");
        }
        // The nine picture views in display order, so picture j is always drawn into view j.
        ImageView[] imageViews = {pictureEvaluateViewHolder.getIv_picture1(),
                pictureEvaluateViewHolder.getIv_picture2(), pictureEvaluateViewHolder.getIv_picture3(),
                pictureEvaluateViewHolder.getIv_picture4(), pictureEvaluateViewHolder.getIv_picture5(),
                pictureEvaluateViewHolder.getIv_picture6(), pictureEvaluateViewHolder.getIv_picture7(),
                pictureEvaluateViewHolder.getIv_picture8(), pictureEvaluateViewHolder.getIv_picture9()};
        EvaluationPictureModel[] pictureModels = evaluationModel.getPicList();
        if (pictureModels != null && pictureModels.length > 0) {
            // Row visibility follows the picture count: 1–2 show row 1, 3–5 rows 1 and 2, and 6 or
            // more all three; e.g. 4 pictures show the first two rows.
            if (pictureModels.length <= 2) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.GONE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
            } else if (pictureModels.length > 2 && pictureModels.length <= 5) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
            } else if (pictureModels.length > 5) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.VISIBLE);
            }
            //添加图片地址
            for (int j = 0; j < pictureModels.length && j < 9; j++) {
                imageViews[j].setVisibility(View.VISIBLE);
                MKImage.getInstance().displayImage(pictureModels[j].getPicUrl(), imageViews[j]);
            }
        }else{
            // With no pictures, all three picture rows are hidden.
            pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.GONE);
            pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.GONE);
            pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
        }
    }

    public List<EvaluationListModel> getEvaluationModels() {
        return evaluationModels;
    }

    /**
     * Stores the given list by reference and does not notify the adapter itself.
     */
    public void setEvaluationModels(List<EvaluationListModel> evaluationModels) {
        this.evaluationModels = evaluationModels;
    }
}
