/*
 * Renders the screen for joining a group purchase as a fixed list of four rows: a product header,
 * the group's status with a countdown and join/open buttons, a rules panel, and a grid of
 * recommended products. Rows appear only after setResponse supplies an AddGroupResponse, and each
 * row's index doubles as its view type. Recommendation data arrives separately through setModels,
 * which creates the nested AddGroupGuessListAdapter and forwards its cart clicks to the listener
 * given here. One CountDownTimer is shared across binds, and destroyCount is the only place it is
 * cancelled. The join and open buttons launch OrderActivity with extras taken from the response.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Activity.PromotionRuleActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupLikeProductModel;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupResponse;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.UIKit.CustomDialog;
import com.garrovia.sdk.Utils.AndroidUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddGroupAdapter extends RecyclerView.Adapter {

    /**
     * The four row types equal the positions 0 to 3, because getItemViewType returns the position
     * unchanged.
     */
    private final int TYPE_PRODUCT = 0;

    private final int TYPE_GROUP = 1;

    private final int TYPE_RULE = 2;

    private final int TYPE_RECOMMEND = 3;

    /**
     * Stays null until setResponse, and getItemCount reports 0 rows while it is null, so no bind
     * runs without a response.
     */
    private AddGroupResponse response;

    private Context context;

    private String promotionUuid;   //拼团的uuid

    private String skuNo;

    /**
     * Created at most once, on the first bind of the group row whose grouponType is "1". It is
     * cleared only by destroyCount.
     */
    private CountDownTimer timer;

    /**
     * Null until setModels is first called. The recommend row shows nothing from it until then.
     */
    private AddGroupGuessListAdapter childAdapter;

    /**
     * Receives the model of any recommended product whose cart icon is tapped in the nested grid.
     */
    private final AddGroupGuessListAdapter.OnItemClickListener listener;

    public AddGroupAdapter(Context context, String group_promotion_uuid, String skuNo, AddGroupGuessListAdapter.OnItemClickListener listener) {
        this.context = context;
        this.promotionUuid = group_promotion_uuid;
        this.skuNo = skuNo;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type outside 0 to 3, which getItemCount and
        // getItemViewType never produce.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_PRODUCT:
                view = LayoutInflater.from(context).inflate(R.layout.item_add_group_product,parent,false);
                holder = new ProductViewHolder(view);
                break;

            case TYPE_GROUP:
                view = LayoutInflater.from(context).inflate(R.layout.item_add_group_group,parent,false);
                holder = new GroupViewHolder(view);
                break;

            case TYPE_RULE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_good_detail_rule,parent,false);
                holder = new RuleViewHolder(view);
                break;

            case TYPE_RECOMMEND:
                view = LayoutInflater.from(context).inflate(R.layout.item_recycler_title,parent,false);
                holder = new RecommendViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind is chosen by holder class, and each holder class is created for exactly one
        // position.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // This URL is used as given, while the group images below prepend IMG_URL to a key. An
            // empty value shows the default picture.
            if (TextUtils.isEmpty(response.getProductDetailInfo().getBigImageUrl())) {
                viewHolder.ivProduct.setImageResource(R.mipmap.ico_default_pic);
            }else {
                MKImage.getInstance().getImage(response.getProductDetailInfo().getBigImageUrl(),viewHolder.ivProduct);
            }
            viewHolder.tvProductName.setText(response.getProductDetailInfo().getProductName());
            viewHolder.tvProductGroupPrice.setText("两人团:¥" + response.getPomotionGroupon().getGrouponPrice());
            viewHolder.tvProductSinglePrice.setText("单购:¥" + response.getProductDetailInfo().getShopPrice());
        }else if (holder instanceof GroupViewHolder) {
            final GroupViewHolder viewHolder = (GroupViewHolder) holder;
            if (TextUtils.isEmpty(response.getPomotionGroupon().getImageKey())) {
                viewHolder.civGroupMain.setImageResource(R.mipmap.ico_default_pic);
            }else {
                MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + response.getPomotionGroupon().getImageKey(),viewHolder.civGroupMain);
            }

            if (TextUtils.isEmpty(response.getPomotionGroupon().getGrouponSubImageKey())) {
                viewHolder.ivGroupSub.setImageResource(R.mipmap.ico_default_pic);
            }else {
                MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + response.getPomotionGroupon().getGrouponSubImageKey(),viewHolder.ivGroupSub);
            }


            // grouponType "1" shows the countdown and hides the open button, "2" marks the group
            // full and hides the join button, and "3" marks it ended and disables both buttons.
            // Any other value leaves the views as inflated.
            if (TextUtils.equals(response.getPomotionGroupon().getGrouponType(),"1")) {
                viewHolder.tvGroupState.setText("仅剩1个名额");
                viewHolder.llGroupCount.setVisibility(View.VISIBLE);
                viewHolder.tvGroupOpenGroup.setVisibility(View.GONE);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // If either time fails to parse, this stays 0 and the timer below runs for only
                // one second.
                long timeTamp = 0;
                try {
                    Date date = sdf.parse(response.getPomotionGroupon().getEndTime());
                    Date date1 = sdf.parse(response.getPomotionGroupon().getNowTime());
                    // Remaining milliseconds, worked from the server's own "now" rather than the
                    // device clock. An end time of 12:30:00 with a now of 10:00:00 on the same day
                    // gives 9,000,000 ms.
                    timeTamp =  date.getTime() - date1.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                // Later binds of this row reuse the running timer, which keeps writing to the
                // holder captured on the first bind. New end times from a later setResponse are
                // not picked up.
                if (timer == null) {
                    // The total is the remaining time plus one second, and ticks arrive every 1000
                    // ms.
                    timer = new CountDownTimer(timeTamp+1000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // For 9,000,000 ms this gives 2 hours, 1,800,000 / 60,000 = 30 minutes
                            // and 0 seconds, shown as "02", "30" and "00". Hours are not wrapped
                            // at 24, so long waits show more than two digits.
                            long hour = millisUntilFinished/(60*60*1000);
                            if (hour < 10) {
                                viewHolder.tvGroupHour.setText("0"+hour);
                            }else {
                                viewHolder.tvGroupHour.setText(""+hour);
                            }

                            long min = (millisUntilFinished % (60*60*1000)) / (60*1000);
                            if (min < 10) {
                                viewHolder.tvGroupMin.setText("0"+min);
                            }else {
                                viewHolder.tvGroupMin.setText(""+min);
                            }

                            long sec = (millisUntilFinished % (60*1000)) / 1000;
                            if (sec < 10) {
                                viewHolder.tvGroupSec.setText("0"+sec);
                            }else {
                                viewHolder.tvGroupSec.setText(""+sec);
                            }


                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    timer.start();
                }
            }else if (TextUtils.equals(response.getPomotionGroupon().getGrouponType(),"2")) {
                viewHolder.tvGroupState.setText("已满");
                // The colour is opaque ARGB.
                viewHolder.tvGroupState.setTextColor(0xffe75158);
                viewHolder.llGroupCount.setVisibility(View.GONE);
                viewHolder.tvGroupAddGroup.setVisibility(View.GONE);

            }else if (TextUtils.equals(response.getPomotionGroupon().getGrouponType(),"3")) {
                viewHolder.tvGroupState.setText("已结束");
                viewHolder.llGroupCount.setVisibility(View.GONE);
                // The join button stays visible here, but disabled and relabelled, unlike the full
                // case, which hides it.
                viewHolder.tvGroupAddGroup.setEnabled(false);
                viewHolder.tvGroupAddGroup.setText("已结束");
                viewHolder.tvGroupOpenGroup.setEnabled(false);
            }

            // The click listener is reset on every bind. It sends five extras: the group number,
            // the group's uuid, the promotion uuid, and the product's sku and store uuid.
            viewHolder.tvGroupAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("group_code",response.getPomotionGroupon().getGrouponNO());
                    intent.putExtra("group_promotion_uuid",response.getPomotionGroupon().getUuid());
                    intent.putExtra("productPromotion",response.getPomotionGroupon().getPromotionUuid());
                    intent.putExtra("skuNo",response.getProductDetailInfo().getSkuNo());
                    intent.putExtra("store_id",response.getProductDetailInfo().getStoreUuid());
                    context.startActivity(intent);
                }
            });

            viewHolder.tvGroupOpenGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation dialog runs only when the group's sale stock is exactly 1.
                    // Any other stock goes straight to ordering with the same extras.
                    if (response.getPomotionGroupon().getGrouponSaleStock() == 1) {
                        showConfirmView();
                    }else {
                        Intent intent = new Intent(context, OrderActivity.class);
                        intent.putExtra("group_code",response.getPomotionGroupon().getGrouponNO());
                        intent.putExtra("group_promotion_uuid",response.getPomotionGroupon().getUuid());
                        intent.putExtra("productPromotion",response.getPomotionGroupon().getPromotionUuid());
                        intent.putExtra("skuNo",response.getProductDetailInfo().getSkuNo());
                        intent.putExtra("store_id",response.getProductDetailInfo().getStoreUuid());
                        context.startActivity(intent);
                    }
                }
            });
        }else if (holder instanceof RuleViewHolder) {
            RuleViewHolder viewHolder = (RuleViewHolder) holder;
            // The rules panel is forced visible, and its title and step labels are fixed strings
            // rather than response data.
            viewHolder.rlRule.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText("拼团规则");
            viewHolder.tvRule2.setText("支付购买\n或参团");
            viewHolder.tvRule3.setText("邀请好友\n拼团");
            viewHolder.tvRule4.setText("团满发货\n失败退款");

            viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the rules page with no extras.
                    Intent intent = new Intent(context, PromotionRuleActivity.class);
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            // setModels does not notify this outer adapter, so the title and grid appear only when
            // this row is next bound, for example after setResponse.
            if (childAdapter != null && childAdapter.getItemCount() > 0) {
                viewHolder.tvTitle.setText("猜你喜欢");
                viewHolder.tvTitle.setTextSize(16);
                viewHolder.tvTitle.setTextColor(0xff333333);
                viewHolder.tvTitle.setGravity(Gravity.CENTER);
                //填充适配器
                viewHolder.recyclerView.setAdapter(childAdapter);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four once a response exists, whatever the recommendation list
        // holds.
        return response == null ? 0 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the data and rebinds all four rows. It does not touch a timer that is already
     * running.
     */
    public void setResponse(AddGroupResponse response) {
        this.response = response;
        notifyDataSetChanged();
    }

    /**
     * Builds the child adapter lazily and only once. Later calls replace its list through the same
     * instance.
     */
    public void setModels(AddGroupLikeProductModel[] results) {
        if (childAdapter == null) {
            childAdapter = new AddGroupGuessListAdapter(context, new AddGroupGuessListAdapter.OnItemClickListener() {
                @Override
                public void itemClick(AddGroupLikeProductModel model) {
                    listener.itemClick(model);
                }
            });
        }
        childAdapter.setModels(results);
    }

    /**
     * Needs setModels to have run first; otherwise childAdapter is null and this call throws.
     */
    public void insertModels(AddGroupLikeProductModel[] results) {
        childAdapter.insertModels(results);
    }

    /**
     * Nulling the field lets a later bind of an open group create a fresh timer.
     */
    public void destroyCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder{

        private final ImageView ivProduct;

        private final TextView tvProductName;

        private final TextView tvProductAttr;

        private final TextView tvProductGroupPrice;

        private final TextView tvProductSinglePrice;

        ProductViewHolder(View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_add_group_good);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_add_group_good_name);
            tvProductAttr = (TextView) itemView.findViewById(R.id.tv_add_group_good_attr);
            tvProductGroupPrice = (TextView) itemView.findViewById(R.id.tv_add_group_good_group_price);
            tvProductSinglePrice = (TextView) itemView.findViewById(R.id.tv_add_group_good_single_price);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder{

        private final CircleImageView civGroupMain;

        private final ImageView ivGroupSub;

        private final TextView tvGroupState;

        private final LinearLayout llGroupCount;

        private final TextView tvGroupHour;

        private final TextView tvGroupMin;

        private final TextView tvGroupSec;

        private final TextView tvGroupAddGroup;

        private final TextView tvGroupOpenGroup;

        GroupViewHolder(View itemView) {
            super(itemView);

            civGroupMain = (CircleImageView) itemView.findViewById(R.id.civ_add_group_head);
            ivGroupSub = (ImageView) itemView.findViewById(R.id.iv_add_group_member);
            tvGroupState = (TextView) itemView.findViewById(R.id.tv_add_group_member_number);
            llGroupCount = (LinearLayout) itemView.findViewById(R.id.ll_add_group_count);
            tvGroupHour = (TextView) itemView.findViewById(R.id.tv_add_group_count_hour);
            tvGroupMin = (TextView) itemView.findViewById(R.id.tv_add_group_count_min);
            tvGroupSec = (TextView) itemView.findViewById(R.id.tv_add_group_count_sec);
            tvGroupAddGroup = (TextView) itemView.findViewById(R.id.tv_add_group_add);
            tvGroupOpenGroup = (TextView) itemView.findViewById(R.id.tv_add_group_open);
        }
    }

    private class RuleViewHolder extends RecyclerView.ViewHolder{

        private final TextView tvTitle;

        private final TextView tvMore;

        private final TextView tvRule2;

        private final TextView tvRule3;

        private final TextView tvRule4;

        private final RelativeLayout rlRule;

        RuleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_good_detail_rule_name);
            tvMore = (TextView) itemView.findViewById(R.id.tv_good_detail_rule_more);
            tvRule2 = (TextView) itemView.findViewById(R.id.tv_good_detail_rule_2);
            tvRule3 = (TextView) itemView.findViewById(R.id.tv_good_detail_rule_3);
            tvRule4 = (TextView) itemView.findViewById(R.id.tv_good_detail_rule_4);
            rlRule = (RelativeLayout) itemView.findViewById(R.id.rl_good_detail_rule);
        }
    }

    /**
     * Configures the nested list once, when the holder is built, rather than on every bind.
     */
    private class RecommendViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvTitle;

        private final RecyclerView recyclerView;

        RecommendViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_take_out_home_condition_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_take_out_home_condition);
            // The nested list is a two-column grid with 10 dp of right padding. Nested scrolling
            // is off, so the grid moves with the outer list.
            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            recyclerView.setPadding(0,0, AndroidUtil.dpToPx(10,context),0);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 跳转处理,库存不足
     */
    private void showConfirmView() {
        // Confirm path for low stock. Its intent carries the same extras as the open-group button
        // uses at other stock levels.
        new CustomDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage("库存不多，拼团容易失!")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before OrderActivity is started.
                    dialog.dismiss();
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("group_code",response.getPomotionGroupon().getGrouponNO());
                    intent.putExtra("group_promotion_uuid",response.getPomotionGroupon().getUuid());
                    intent.putExtra("productPromotion",response.getPomotionGroupon().getPromotionUuid());
                    intent.putExtra("skuNo",response.getProductDetailInfo().getSkuNo());
                    intent.putExtra("store_id",response.getProductDetailInfo().getStoreUuid());
                    context.startActivity(intent);
                }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create().show();
    }
}
