/*
 * Binds one review form per item in a caller-supplied list of PublishCommentModel. Each form has a
 * product image, a comment box whose text is copied into that row's model as the user types, the
 * row's chosen images handed to the holder, and five star groups. Only the product group stores
 * its score in the model, as a string "1" to "5", and redraws from it on every bind; the shop,
 * shipment, description and service groups only forward taps. Taps go to one
 * OnPulishCommentListener with the row position and a group code. The list must be set before
 * items are requested.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrovia.customer.Activity.PublishComment.PublishCommentViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.CommentModel.PublishCommentModel;
import com.garrovia.sdk.Network.MKImage;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishCommentAdapter extends RecyclerView.Adapter {
    //发布评论
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 110;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Passed to each holder as it is created, so changing it later only affects holders created
     * afterwards.
     */
    public int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Replaced on each bind by the bound row's chosen-image list when it has one, so it refers to
     * the list of whichever such row was bound last.
     */
    public ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    public List<PublishCommentModel> commentModelArrayList;
    private Context mcontext;

    private OnPulishCommentListener onPulishCommentListener;
    /**
     * Set to the holder most recently bound; likewise, recyViewHolder holds the one most recently
     * created.
     */
    private PublishCommentViewHolder publishCommentViewHolder;
    private RecyclerView.ViewHolder recyViewHolder;
    /**
     * Keyed by the EditText so that, when a holder is rebound for another row, its previous
     * watcher can be found and removed. Otherwise text typed in a reused box would also be written
     * into the model of the row it showed before.
     */
    private final Map<View, TextWatcher> textWatchers = new HashMap<>();

    public PublishCommentAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyViewHolder = new PublishCommentViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_publish_comment, parent, false), mcontext, maxImgCount);
        return recyViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PublishCommentModel publishCommentModel;
        publishCommentViewHolder = (PublishCommentViewHolder) holder;
        final PublishCommentViewHolder boundHolder = publishCommentViewHolder;
        publishCommentModel = commentModelArrayList.get(position);
        // Skipped for a null or empty URL; the image view then keeps what it showed before.
        if (publishCommentModel.getProductImageUrl() != null && publishCommentModel.getProductImageUrl().length() > 0) {
            MKImage.getInstance().displayImage(publishCommentModel.getProductImageUrl(), publishCommentViewHolder.getIv_goods_img());
        }
        // Only the last row shows publish_ll; with three items, only position 2 does.
        if (position == commentModelArrayList.size() - 1) {
            publishCommentViewHolder.getPublish_ll().setVisibility(View.VISIBLE);
        } else {
            publishCommentViewHolder.getPublish_ll().setVisibility(View.GONE);
        }
        //gridview添加图片
        if (publishCommentModel != null && publishCommentModel.getChooseImages() != null) {
            selImageList = publishCommentModel.getChooseImages();
            publishCommentViewHolder.setSelImageList(selImageList);
        }
        // Relays a tap in the image area as (view, index within the images, row position).
        publishCommentViewHolder.setImageClickListener(new PublishCommentViewHolder.OnItemChooseImageClickListener() {
            @Override
            public void onItemChooseImageListener(View view, int index) {
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onImageChooseClickListener(view, index, position);

                }
            }
        });
        // One buffer per bind. afterTextChanged clears it, refills it with the full text and
        // stores that text in the row's model, so after each change the model holds the box's
        // current text rather than an appended history.
        final StringBuffer stringBuffer = new StringBuffer();
        TextWatcher oldWatcher = textWatchers.get(boundHolder.getEt_goods_evaluate());
        if (oldWatcher != null) {
            boundHolder.getEt_goods_evaluate().removeTextChangedListener(oldWatcher);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                stringBuffer.setLength(0);
                stringBuffer.append(s.toString());
                commentModelArrayList.get(position).setContent(stringBuffer.toString());
            }
        };
        boundHolder.getEt_goods_evaluate().addTextChangedListener(textWatcher);
        textWatchers.put(boundHolder.getEt_goods_evaluate(), textWatcher);
        // Each product star carries its row position as a tag, for listeners that read it from the
        // clicked view.
        for (ImageView iv : publishCommentViewHolder.getGoodImgs()) {
            iv.setTag(position);
        }
        // Star i reports index i and group code 0, then stores score i + 1 and refreshes every
        // row, so the block below redraws the stars from the stored score; tapping the fourth star
        // stores "4". All of this runs only when a listener is set, so without one a tap changes
        // nothing.
        publishCommentViewHolder.getGoodImgs()[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取带位置的评论
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onPulishItemStartClickListener(v, 0, position, boundHolder.getGoodImgs(), 0);
                    commentModelArrayList.get(position).setAppScore(String.valueOf(1));
                    notifyDataSetChanged();
                }
            }
        });
        publishCommentViewHolder.getGoodImgs()[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onPulishItemStartClickListener(v, 1, position, boundHolder.getGoodImgs(), 0);
                    commentModelArrayList.get(position).setAppScore(String.valueOf(2));
                    notifyDataSetChanged();
                }
            }
        });
        publishCommentViewHolder.getGoodImgs()[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onPulishItemStartClickListener(v, 2, position, boundHolder.getGoodImgs(), 0);
                    commentModelArrayList.get(position).setAppScore(String.valueOf(3));
                    notifyDataSetChanged();
                }
            }
        });
        publishCommentViewHolder.getGoodImgs()[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onPulishItemStartClickListener(v, 3, position, boundHolder.getGoodImgs(), 0);
                    commentModelArrayList.get(position).setAppScore(String.valueOf(4));
                    notifyDataSetChanged();
                }
            }
        });
        publishCommentViewHolder.getGoodImgs()[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPulishCommentListener != null) {
                    onPulishCommentListener.onPulishItemStartClickListener(v, 4, position, boundHolder.getGoodImgs(), 0);
                    commentModelArrayList.get(position).setAppScore(String.valueOf(5));
                    notifyDataSetChanged();
                }
            }
        });
        // getAppScore must be a numeric string from 0 to 5; parseInt throws on null or non-digits,
        // and a value above 5 indexes past the five stars. Score 3 marks stars 0–2 selected and
        // 3–4 unselected. Score 0 marks all five stars unselected.
        int productScore = Integer.parseInt(commentModelArrayList.get(position).getAppScore());
        // A negative score passes parseInt but leaves the star images as they were.
        if (productScore >= 0) {
            for (int k = productScore; k >= 1; k--) {
                publishCommentViewHolder.getGoodImgs()[k - 1].setImageResource(R.mipmap.comment_rate_selected);
            }
            for (int k = productScore + 1; k <= 5; k++) {
                publishCommentViewHolder.getGoodImgs()[k - 1].setImageResource(R.mipmap.comment_rate_unselected);
            }
        }
        //店铺评分
        for (int j = 0; j < publishCommentViewHolder.getShopImgs().length; j++) {
            final int finalJ = j;
            publishCommentViewHolder.getShopImgs()[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPulishCommentListener != null) {
                        onPulishCommentListener.onPulishItemStartClickListener(v, finalJ, position, boundHolder.getShopImgs(), 1);
                    }
                }
            });
        }
        //物流评分
        for (int j = 0; j < publishCommentViewHolder.getShipmentsImgs().length; j++) {
            final int finalJ = j;
            publishCommentViewHolder.getShipmentsImgs()[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPulishCommentListener != null) {
                        onPulishCommentListener.onPulishItemStartClickListener(v, finalJ, position, boundHolder.getShipmentsImgs(), 2);
                    }
                }
            });
        }
        //描述相符
        for (int j = 0; j < publishCommentViewHolder.getDescribeImgs().length; j++) {
            final int finalJ = j;
            publishCommentViewHolder.getDescribeImgs()[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPulishCommentListener != null) {
                        onPulishCommentListener.onPulishItemStartClickListener(v, finalJ, position, boundHolder.getDescribeImgs(), 3);
                    }
                }
            });
        }
        //服务态度
        for (int j = 0; j < publishCommentViewHolder.getServeImgs().length; j++) {
            final int finalJ = j;
            publishCommentViewHolder.getServeImgs()[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPulishCommentListener != null) {
                        onPulishCommentListener.onPulishItemStartClickListener(v, finalJ, position, boundHolder.getServeImgs(), 4);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (commentModelArrayList != null && commentModelArrayList.size() > 0) {
            return commentModelArrayList.size();
        }
        return 0;
    }


    public OnPulishCommentListener getOnPulishCommentListener() {
        return onPulishCommentListener;
    }

    public void setOnPulishCommentListener(OnPulishCommentListener onPulishCommentListener) {
        this.onPulishCommentListener = onPulishCommentListener;
    }

    public List<PublishCommentModel> getCommentModelArrayList() {
        return commentModelArrayList;
    }

    /**
     * Kept by reference and not followed by a refresh. onBindViewHolder and the text watchers read
     * and write these models directly, so typed text and product scores end up in the caller's
     * list.
     */
    public void setCommentModelArrayList(List<PublishCommentModel> commentModelArrayList) {
        this.commentModelArrayList = commentModelArrayList;
    }

    public PublishCommentViewHolder getPublishCommentViewHolder() {
        return publishCommentViewHolder;
    }

    public void setPublishCommentViewHolder(PublishCommentViewHolder publishCommentViewHolder) {
        this.publishCommentViewHolder = publishCommentViewHolder;
    }

    /**
     * Implementers must also supply onClick from View.OnClickListener. In
     * onPulishItemStartClickListener, position is the tapped star's index, locationPosition is the
     * row and checkType is the group code (0 product, 1 shop, 2 shipment, 3 description, 4
     * service). In onImageChooseClickListener the second argument gets the image index and
     * ImagePosition gets the row.
     */
    public interface OnPulishCommentListener extends View.OnClickListener {
        void onPulishItemStartClickListener(View view, int position, int locationPosition, ImageView[] imageViews, int checkType);

        void onImageChooseClickListener(View view, int position, int ImagePosition);
    }
}
