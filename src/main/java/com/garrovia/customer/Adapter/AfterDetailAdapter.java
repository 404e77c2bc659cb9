/*
 * Turns a list of after-sales log entries into RecyclerView rows showing each entry's operation
 * type, description, time and up to three evidence images. onCreateViewHolder inflates a row and
 * wraps it in AfterDetailViewHolder. onBindViewHolder fills that holder from logLists and also
 * writes the collected picture models and their count back into the entry's model. Image taps are
 * forwarded with the row position to an AfterDetailClick listener, which the caller sets with
 * setAfterDetailClick.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterServiceLogModel;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后记录详情页面
 **/
public class AfterDetailAdapter extends RecyclerView.Adapter {
    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    /**
     * Holds whichever holder was bound most recently; every onBindViewHolder call overwrites it
     * and reads it only within that call.
     */
    private AfterDetailViewHolder afterDetailViewHolder;
    /**
     * Starts as an empty list so getItemCount returns 0 before setLogLists is called; setLogLists
     * replaces this reference rather than copying into it.
     */
    private List<OrderAfterServiceLogModel> logLists = new ArrayList<>();

    private AfterDetailClick afterDetailClick;

    /**
     * Because it extends View.OnClickListener, an implementation must also provide onClick(View);
     * each image method receives the adapter position of the row whose image was tapped.
     */
    public interface AfterDetailClick extends View.OnClickListener {
        void onImageOneClick(int position);

        void onImageTwoClick(int position);

        void onImageThreeClick(int position);
    }


    public AfterDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself; parent is
        // still passed so the layout params of the row are resolved.
        AfterDetailViewHolder viewHolder = new AfterDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_records_detail, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        afterDetailViewHolder = (AfterDetailViewHolder) holder;
        OrderAfterServiceLogModel model = logLists.get(position);
        afterDetailViewHolder.getItem_records_dealTime().setText(model.getDealTime());
        afterDetailViewHolder.getItem_records_description().setText(model.getDescription());
        afterDetailViewHolder.getItem_records_operType().setText(model.getOperTypeName());
        // A new list is built on each bind, so binding the same row again rebuilds its picture
        // models instead of appending duplicates.
        EvaluationPictureModel pictureModel = new EvaluationPictureModel();
        ArrayList<EvaluationPictureModel> pictureModels = new ArrayList<>();
        // The URLs are checked as a chain: the second is only examined when the first is
        // non-empty, and the third only when the second is too. With URLs 1 and 3 set and 2 empty,
        // only the first image shows and picLength stays 1.
        if (model.getEvidence1Url() != null && model.getEvidence1Url().length() > 0) {   //显示第一张
            afterDetailViewHolder.getItem_ll_ecidence().setVisibility(View.VISIBLE);
            afterDetailViewHolder.getItem_iv_evidence1().setVisibility(View.VISIBLE);
            MKImage.getInstance().displayImage(model.getEvidence1Url(), afterDetailViewHolder.getItem_iv_evidence1());
            pictureModel.setPicUrl(model.getEvidence1Url());
            pictureModels.add(pictureModel);
            // Writing the list and count into the model lets a click handler read the pictures
            // from getLogLists().get(position) without rebuilding them.
            model.setPictureModels(pictureModels);
            model.setPicLength(1);
            // afterDetailClick is read when the tap happens, so a listener set after binding still
            // receives the tap.
            afterDetailViewHolder.getItem_iv_evidence1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (afterDetailClick != null) {
                        afterDetailClick.onImageOneClick(position);
                    }
                }
            });
            if (model.getEvidence2Url() != null && model.getEvidence2Url().length() > 0) {   //显示第二张
                afterDetailViewHolder.getItem_ll_ecidence().setVisibility(View.VISIBLE);
                afterDetailViewHolder.getItem_iv_evidence2().setVisibility(View.VISIBLE);
                MKImage.getInstance().displayImage(model.getEvidence2Url(), afterDetailViewHolder.getItem_iv_evidence2());
                EvaluationPictureModel pictureModel1 = new EvaluationPictureModel();
                pictureModel1.setPicUrl(model.getEvidence2Url());
                pictureModels.add(pictureModel1);
                model.setPictureModels(pictureModels);
                model.setPicLength(2);
                afterDetailViewHolder.getItem_iv_evidence2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (afterDetailClick != null) {
                            afterDetailClick.onImageTwoClick(position);
                        }
                    }
                });
                // The evidence container is already visible from the first-image branch, so only
                // the third image view is switched on here.
                if (model.getEvidence3Url() != null && model.getEvidence3Url().length() > 0) {   //显示第三张
                    afterDetailViewHolder.getItem_iv_evidence3().setVisibility(View.VISIBLE);
                    MKImage.getInstance().displayImage(model.getEvidence3Url(), afterDetailViewHolder.getItem_iv_evidence3());
                    EvaluationPictureModel pictureModel2 = new EvaluationPictureModel();
                    pictureModel2.setPicUrl(model.getEvidence3Url());
                    pictureModels.add(pictureModel2);
                    model.setPictureModels(pictureModels);
                    model.setPicLength(3);
                    afterDetailViewHolder.getItem_iv_evidence3().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (afterDetailClick != null) {
                                afterDetailClick.onImageThreeClick(position);
                            }
                        }
                    });
                } else {
                    // Each else branch hides the image slots that are not used, because a recycled
                    // holder may still show images from another row.
                    afterDetailViewHolder.getItem_iv_evidence3().setVisibility(View.GONE);
                }
            } else {
                afterDetailViewHolder.getItem_iv_evidence2().setVisibility(View.GONE);
                afterDetailViewHolder.getItem_iv_evidence3().setVisibility(View.GONE);
            }

        } else {
            // With no first URL the whole evidence container and all three images are hidden,
            // whatever the second and third URLs hold.
            afterDetailViewHolder.getItem_ll_ecidence().setVisibility(View.GONE);
            afterDetailViewHolder.getItem_iv_evidence1().setVisibility(View.GONE);
            afterDetailViewHolder.getItem_iv_evidence2().setVisibility(View.GONE);
            afterDetailViewHolder.getItem_iv_evidence3().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing, so no bind is attempted.
        int count = 0;
        if (logLists != null && logLists.size() > 0) {
            count = logLists.size();
        }
        return count;
    }

    public List<OrderAfterServiceLogModel> getLogLists() {
        return logLists;
    }

    public void setLogLists(List<OrderAfterServiceLogModel> logLists) {
        this.logLists = logLists;
    }

    public AfterDetailClick getAfterDetailClick() {
        return afterDetailClick;
    }

    public void setAfterDetailClick(AfterDetailClick afterDetailClick) {
        this.afterDetailClick = afterDetailClick;
    }
}
