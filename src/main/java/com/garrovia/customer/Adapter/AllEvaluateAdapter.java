/*
 * Binds a list of the user's evaluations into RecyclerView rows. Each row shows the product image
 * and name, a rating label, the date, the comment text, a spec line and a grid of up to nine
 * pictures. onBindViewHolder reads each EvaluationListModel, together with its nested pam and odm
 * models, from evaluationModels. It shows one, two or three picture rows depending on the picture
 * count. Picture taps and taps on the jump area go to an optional OnAllEvaluateClickListener along
 * with the row position and, for pictures, the picture index.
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

public class AllEvaluateAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Holds whichever holder was bound most recently; it is overwritten on every bind.
     */
    private PictureEvaluateViewHolder pictureEvaluateViewHolder;
    /**
     * Starts empty so getItemCount returns 0 until setEvaluationModels supplies a list.
     */
    private List<EvaluationListModel> evaluationModels = new ArrayList<>();
    private OnAllEvaluateClickListener onAllEvaluateClickListener;

    public AllEvaluateAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (evaluationModels != null && evaluationModels.size() > 0) {
            count = evaluationModels.size();
        }
        return count;
    }

    @Override
    public PictureEvaluateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        PictureEvaluateViewHolder pictureEvaluateViewHolder = new PictureEvaluateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture_evaluate, viewGroup, false));
        return pictureEvaluateViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        //文字评价
        pictureEvaluateViewHolder = (PictureEvaluateViewHolder) viewHolder;
        EvaluationListModel model = evaluationModels.get(position);
        MKImage.getInstance().displayImage(model.getProductPicUrl(), pictureEvaluateViewHolder.getIv_commodity());
        // The score must be an integer string, otherwise parseInt throws NumberFormatException.
        // Above 2 shows 已好评, below 2 shows 已差评, and exactly 2 shows 已中评; for example "5" gives 已好评
        // and "1" gives 已差评.
        int AppScore = Integer.parseInt(model.getPam().getAppScore());
        if (AppScore > 2) {
            pictureEvaluateViewHolder.getTv_grade().setText("已好评");
        } else if (AppScore < 2) {
            pictureEvaluateViewHolder.getTv_grade().setText("已差评");
        } else {
            pictureEvaluateViewHolder.getTv_grade().setText("已中评");
        }
        String appTime = model.getPam().getAppTime();
        if (appTime != null && appTime.length() > 0) {
            // Length 10 or more keeps the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". A null or empty time clears the text.
            if (appTime.length() > 9) {
                pictureEvaluateViewHolder.getTv_comment_date().setText(appTime.substring(0, 10));   // 去掉 时：分：秒
            } else {
                pictureEvaluateViewHolder.getTv_comment_date().setText(appTime);
            }
        } else {
            pictureEvaluateViewHolder.getTv_comment_date().setText("");
        }
        pictureEvaluateViewHolder.getTv_iv_commodity_describe().setText(model.getOdm().getProductName());
        pictureEvaluateViewHolder.getTv_comment().setText(model.getPam().getAppContent());

        if (model.getOdm().getSpecList() != null && model.getOdm().getSpecList().length > 0) {
            StringBuffer sbSku = new StringBuffer();
            sbSku.setLength(0);
            for (int i = 0; i < model.getOdm().getSpecList().length; i++) {
                sbSku.append(model.getOdm().getSpecList()[i].getName() + "#" + model.getOdm().getSpecList()[i].getValue() + "\u3000");
            }
            pictureEvaluateViewHolder.getTv_sku().setText(sbSku.toString());
        } else {
            pictureEvaluateViewHolder.getTv_sku().setText("");
        }
        //图片集合
        final ImageView[] imageViews = {pictureEvaluateViewHolder.getIv_picture1(),
                pictureEvaluateViewHolder.getIv_picture2(), pictureEvaluateViewHolder.getIv_picture3(), pictureEvaluateViewHolder.getIv_picture4(),
                pictureEvaluateViewHolder.getIv_picture5(), pictureEvaluateViewHolder.getIv_picture6(), pictureEvaluateViewHolder.getIv_picture7(),
                pictureEvaluateViewHolder.getIv_picture8(), pictureEvaluateViewHolder.getIv_picture9()};

        // Pictures are laid out three per row, so the number of visible rows is the picture count
        // divided by three and rounded up, capped at three rows.
        EvaluationPictureModel[] picLists = model.getPicList();

        if (picLists != null && picLists.length > 0) {
            // 1 to 3 pictures show row one, 4 to 6 show rows one and two, and 7 or more show all
            // three; for example 5 pictures show two rows.
            if (picLists.length <= 3) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.GONE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
            } else if (picLists.length > 3 && picLists.length <= 6) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
            } else if (picLists.length > 6) {
                pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.VISIBLE);
                pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.VISIBLE);
            }
            // At most nine pictures are shown. ind copies i so that each click listener reports
            // its own index; tapping the third picture of the row at position 4 calls
            // onPictureListener(v, 2, 4).
            for (int i = 0; i < picLists.length && i < 9; i++) {
                final int ind = i;
                if (i == 9) {
                    break;
                }
                imageViews[i].setVisibility(View.VISIBLE);
                MKImage.getInstance().displayImage(picLists[i].getPicUrl(), imageViews[i]);
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAllEvaluateClickListener != null) {
                            onAllEvaluateClickListener.onPictureListener(v, ind, position);
                        }
                    }
                });
            }
            // Unused slots are made INVISIBLE rather than GONE, so they still take up space and
            // the shown images keep their size and place in the row. With 5 pictures, slots 5 to 8
            // are hidden; with 9 or more pictures this loop does not run.
            for (int i = picLists.length; i < 9; i++) {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        } else {
            // With no pictures all three rows are hidden, which also hides the image views inside
            // them.
            pictureEvaluateViewHolder.getPicture_ll1().setVisibility(View.GONE);
            pictureEvaluateViewHolder.getPicture_ll2().setVisibility(View.GONE);
            pictureEvaluateViewHolder.getPicture_ll3().setVisibility(View.GONE);
        }
        // The listener is read when the tap happens, so one set after binding still receives the
        // tap.
        pictureEvaluateViewHolder.getJump_ll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllEvaluateClickListener != null) {
                    onAllEvaluateClickListener.onItemDetailClickListener(v, position);
                }
            }
        });
    }


    /**
     * Extending View.OnClickListener means an implementation must also provide onClick(View).
     */
    public interface OnAllEvaluateClickListener extends View.OnClickListener {

        void onItemDetailClickListener(View v, int position);   //跳转到详情

        void onPictureListener(View v, int index, int position);   //用于点击图片进入大图


    }

    public List<EvaluationListModel> getEvaluationModels() {
        return evaluationModels;
    }

    /**
     * Replaces the reference rather than copying into it; the rows update only after the caller
     * notifies the adapter.
     */
    public void setEvaluationModels(List<EvaluationListModel> evaluationModels) {
        this.evaluationModels = evaluationModels;
    }

    public OnAllEvaluateClickListener getOnAllEvaluateClickListener() {
        return onAllEvaluateClickListener;
    }

    public void setOnAllEvaluateClickListener(OnAllEvaluateClickListener onAllEvaluateClickListener) {
        this.onAllEvaluateClickListener = onAllEvaluateClickListener;
    }
}
