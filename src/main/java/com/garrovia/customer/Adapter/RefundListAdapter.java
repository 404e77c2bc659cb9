/*
 * Binds either after-sale service records or customer complaint records into rows of
 * item_refund_list and forwards each row's button taps to a RefundListClick. The type given to the
 * constructor picks the data source: -1 reads complaintsModels, any other value reads
 * afterSaleServiceMainModels, and getItemCount follows the same choice. onBindViewHolder stores
 * the holder in the refundListViewHolder field, then calls showComplaintsButton or
 * showRefundListButton to set button visibility from the record's numeric state, and
 * refundListItemClick to attach listeners that capture the bound position. These helpers act on
 * that field instead of a parameter, so they are only correct when called right after it is
 * assigned in the same bind. The list setters replace the data without notifying the RecyclerView.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Activity.AfterSales.ViewHolder.RefundListViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.AfterSales.Model.OrderAfterSaleServiceMainModel;
import com.garrovia.sdk.DataCenter.Complaint.Model.ComplaintsModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.Network.MKImage;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder to RefundListViewHolder, the
 * only kind onCreateViewHolder creates.
 */
public class RefundListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Fixed for the adapter's life; besides picking the list, value 2 shows the refund amount row,
     * and values 1, 2 and 3 decide btn_red in state 5.
     */
    private int mType;//1 退货， 2 保内退款 3保外退款 -1 客服
    /**
     * Holder currently being bound; overwritten on every onBindViewHolder call and read by the
     * private helpers.
     */
    private RefundListViewHolder refundListViewHolder;
    /**
     * Always prints exactly two decimals and at least one integer digit: 12.5 becomes "12.50", 3
     * becomes "3.00" and 0.456 becomes "0.46".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private RefundListClick refundListClick;
    /**
     * Both lists start empty, so getItemCount returns 0 before any setter is called; the setters
     * store the caller's list reference itself.
     */
    private ArrayList<OrderAfterSaleServiceMainModel> afterSaleServiceMainModels = new ArrayList<>();
    private ArrayList<ComplaintsModel> complaintsModels = new ArrayList<>();

    public RefundListAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row gets the right layout params.
        return new RefundListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Must come first, since every helper called below reads this field.
        refundListViewHolder = (RefundListViewHolder) holder;
        if (mType == -1) {//联系客服投诉
            if (complaintsModels.get(position) != null && complaintsModels.size() > 0) {
                // The state arrives as a string; a non-numeric value throws NumberFormatException
                // here before anything in the row is set.
                int state = Integer.parseInt(complaintsModels.get(position).getState());
                showComplaintsButton(state);
                if (complaintsModels.get(position).getOmm().getStoreName() != null) {
                    // Each text falls back to "" instead of being skipped, because a recycled
                    // holder would otherwise keep showing the previous row's text.
                    refundListViewHolder.getRefund_store_name().setText(complaintsModels.get(position).getOmm().getStoreName());
                } else {
                    refundListViewHolder.getRefund_store_name().setText("");
                }
                if (complaintsModels.get(position).getStateShowName() != null) {
                    refundListViewHolder.getRefund_store_status().setText(complaintsModels.get(position).getComplainStateName());
                } else {
                    refundListViewHolder.getRefund_store_status().setText("");
                }
                if (complaintsModels.get(position).getPim().getProductImage().getCenterImageUrl() != null) {
                    MKImage.getInstance().getImage(complaintsModels.get(position).getPim().getProductImage().getCenterImageUrl(), refundListViewHolder.getRefund_item_image());
                } else {
                    // Clearing the drawable stops a recycled row from showing the previous row's
                    // product image.
                    refundListViewHolder.getRefund_item_image().setImageDrawable(null);
                }
                if (complaintsModels.get(position).getPim().getProductMain().getProductName() != null) {
                    refundListViewHolder.getRefund_item_name().setText(complaintsModels.get(position).getPim().getProductMain().getProductName());
                } else {
                    refundListViewHolder.getRefund_item_name().setText("");
                }
                if (complaintsModels.get(position).getOdm().getSpecValue() != null) {
                    refundListViewHolder.getRefund_item_sku().setText(complaintsModels.get(position).getOdm().getSpecValue());
                } else {
                    refundListViewHolder.getRefund_item_sku().setText("");
                }
                if (complaintsModels.get(position).getOdm().getPayMoney() != null) {
                    // The paid amount is a decimal string parsed and reformatted, for example
                    // "19.9" is shown as "19.90".
                    refundListViewHolder.getRefund_total_price().setText(df.format(Double.parseDouble(complaintsModels.get(position).getOdm().getPayMoney())));
                } else {
                    refundListViewHolder.getRefund_total_price().setText("");
                }
            }
        } else {
            // Only the first detail of the record supplies the image, name and spec; any further
            // details are not shown in this row.
            if (afterSaleServiceMainModels.get(position).getDetailModelList() != null && afterSaleServiceMainModels.get(position).getDetailModelList().length > 0) {
                OrderDetailModel orderDetailModel = afterSaleServiceMainModels.get(position).getDetailModelList()[0].getOd();
                int state = Integer.parseInt(afterSaleServiceMainModels.get(position).getState());
                showRefundListButton(state);
                refundListViewHolder.getRefund_store_name().setText(afterSaleServiceMainModels.get(position).getStoreName());
                refundListViewHolder.getRefund_store_status().setText(afterSaleServiceMainModels.get(position).getStatusName());
                MKImage.getInstance().getImage(orderDetailModel.getProductMainImageUrl(), refundListViewHolder.getRefund_item_image());
                refundListViewHolder.getRefund_item_name().setText(orderDetailModel.getProductName());
                refundListViewHolder.getRefund_item_sku().setText(orderDetailModel.getSpecValue());
                // The price comes from the record's own detail money, not from the first detail
                // model.
                refundListViewHolder.getRefund_total_price().setText(df.format(Double.parseDouble(afterSaleServiceMainModels.get(position).getDetailMoney())));
            } else {
                // Records with no details still get their buttons, store name and status, while
                // the product fields are blanked so no stale values remain from a recycled row.
                showRefundListButton(Integer.parseInt(afterSaleServiceMainModels.get(position).getState()));
                refundListViewHolder.getRefund_store_name().setText(afterSaleServiceMainModels.get(position).getStoreName());
                refundListViewHolder.getRefund_store_status().setText(afterSaleServiceMainModels.get(position).getStatusName());
                refundListViewHolder.getRefund_item_image().setImageDrawable(null);
                refundListViewHolder.getRefund_item_name().setText("");
                refundListViewHolder.getRefund_item_sku().setText("");
                refundListViewHolder.getRefund_total_price().setText("");
            }
        }
        //保内退款显示退款金额
        if (mType == 2) {
            // Only type 2 shows the refund amount, and it is read from the after-sale list; every
            // other type hides the row, which also resets a recycled holder that showed it before.
            refundListViewHolder.getRefund_money().setText(df.format(Double.parseDouble(afterSaleServiceMainModels.get(position).getRefundMoney())));
            refundListViewHolder.getLlMoney().setVisibility(View.VISIBLE);
        } else {
            refundListViewHolder.getLlMoney().setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind so the position they capture matches the row now
        // shown in this holder.
        refundListItemClick(position);

    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads for the current type, so positions
        // never index the other list.
        int position;
        if (mType == -1) {
            position = complaintsModels.size();
        } else {
            position = afterSaleServiceMainModels.size();
        }
        return position;
    }

    /**
     * Each listener captures the position passed at bind time but reads refundListClick only when
     * tapped, so a null callback makes the tap do nothing.
     */
    private void refundListItemClick(final int position) {
        //undo 撤销申诉
        refundListViewHolder.getBtn_undo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onUndoClick(v, position);
                }
            }
        });
        //delete
        refundListViewHolder.getBtn_delete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onDeleteClick(v, position);
                }
            }
        });
        //店铺名称
        refundListViewHolder.getRefund_store_name().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onStoreNameClick(v, position);
                }
            }
        });
        //商品Content
        refundListViewHolder.getRefund_product_content().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onProductClick(v, position);
                }
            }
        });

        // btn_look forwards to onLookClick; neither show method changes its visibility, so it
        // keeps whatever the layout gives it.
        refundListViewHolder.getBtn_look().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onLookClick(v, position);
                }
            }
        });
        //我已寄出
        refundListViewHolder.getBtn_red().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onDeliveryClick(v, position);
                }
            }
        });
        //取消申请
        refundListViewHolder.getBtn_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onCancelClick(v, position);
                }
            }
        });
        //修改申请
        refundListViewHolder.getBtn_center().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onEditClick(v, position);
                }
            }
        });
        //要求平台介入
        refundListViewHolder.getBtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onApplicationPlatformClick(v, position);
                }
            }
        });
        //待商家收款状态--确认
        refundListViewHolder.getBtn_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundListClick != null) {
                    refundListClick.onConfirmClick(v, position);
                }
            }
        });
    }

    /**
     * Every case sets all five of left, center, right, red and confirm so no visibility carries
     * over from a recycled row, except case 5, which leaves btn_red as it was for types other than
     * 1, 2 and 3. A state outside 1 to 11 changes nothing. For example, state 2 shows left, center
     * and right, state 9 shows only confirm, and states 4, 6, 7, 8, 10 and 11 hide all five.
     */
    private void showRefundListButton(int state) {
        switch (state) {
            case 1://商家联系
                refundListViewHolder.getBtn_left().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_center().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 2://待商家同意--等待卖家同意
                refundListViewHolder.getBtn_left().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_center().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_right().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                break;
            case 3://退款成功
                refundListViewHolder.getBtn_left().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 4://商家维权
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 5://已关闭退款
                // Within state 5, type 2 hides btn_red while types 1 and 3 show it; the other four
                // buttons are hidden for every type.
                if (mType == 2) {
                    refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                } else if (mType == 1) {
                    refundListViewHolder.getBtn_red().setVisibility(View.VISIBLE);
                } else if (mType == 3) {
                    refundListViewHolder.getBtn_red().setVisibility(View.VISIBLE);
                }
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 6://退款完成
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 7://待商家收货
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 8://待买家退货
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 9://待商家收款状态--确认
                refundListViewHolder.getBtn_confirm().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 10:
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
            case 11://撤销申请
                refundListViewHolder.getBtn_left().setVisibility(View.GONE);
                refundListViewHolder.getBtn_center().setVisibility(View.GONE);
                refundListViewHolder.getBtn_red().setVisibility(View.GONE);
                refundListViewHolder.getBtn_confirm().setVisibility(View.GONE);
                refundListViewHolder.getBtn_right().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles only delete and undo: state 1 shows undo alone; 0, 2, 3 and 7 show delete alone; 4,
     * 5 and 6 hide both; any other value leaves both unchanged. In after-sale mode the adapter
     * never sets these two buttons.
     */
    private void showComplaintsButton(int state) {
        switch (state) {
            case 0:
                refundListViewHolder.getBtn_delete().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 1://撤销申诉
                refundListViewHolder.getBtn_delete().setVisibility(View.GONE);
                refundListViewHolder.getBtn_undo().setVisibility(View.VISIBLE);
                break;
            case 2:
                refundListViewHolder.getBtn_delete().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 3:
                refundListViewHolder.getBtn_delete().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 4:
                refundListViewHolder.getBtn_delete().setVisibility(View.GONE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 5:
                refundListViewHolder.getBtn_delete().setVisibility(View.GONE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 6:
                refundListViewHolder.getBtn_delete().setVisibility(View.GONE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
            case 7:
                refundListViewHolder.getBtn_delete().setVisibility(View.VISIBLE);
                refundListViewHolder.getBtn_undo().setVisibility(View.GONE);
                break;
        }
    }

    public RefundListClick getRefundListClick() {
        return refundListClick;
    }

    /**
     * Can be set before or after binding, since the row listeners read this field at tap time.
     */
    public void setRefundListClick(RefundListClick refundListClick) {
        this.refundListClick = refundListClick;
    }

    public ArrayList<OrderAfterSaleServiceMainModel> getAfterSaleServiceMainModels() {
        return afterSaleServiceMainModels;
    }

    /**
     * Replaces the list reference only; the new rows appear once the caller notifies the adapter
     * of the change.
     */
    public void setAfterSaleServiceMainModels(ArrayList<OrderAfterSaleServiceMainModel> afterSaleServiceMainModels) {
        this.afterSaleServiceMainModels = afterSaleServiceMainModels;
    }

    public ArrayList<ComplaintsModel> getComplaintsModels() {
        return complaintsModels;
    }

    public void setComplaintsModels(ArrayList<ComplaintsModel> complaintsModels) {
        this.complaintsModels = complaintsModels;
    }

    /**
     * Because it extends View.OnClickListener, an implementer must also provide onClick(View),
     * which this adapter never calls. The other methods get the tapped view and bound position:
     * btn_left calls onCancelClick, btn_center onEditClick, btn_right onApplicationPlatformClick,
     * btn_red onDeliveryClick, btn_confirm onConfirmClick, the store name onStoreNameClick and the
     * product area onProductClick.
     */
    public interface RefundListClick extends View.OnClickListener {
        public void onApplicationPlatformClick(View view, int p);

        public void onEditClick(View view, int p);

        public void onCancelClick(View view, int p);

        public void onDeliveryClick(View view, int p);

        public void onLookClick(View view, int p);

        public void onProductClick(View view, int p);

        public void onStoreNameClick(View view, int p);

        public void onDeleteClick(View view, int p);

        public void onUndoClick(View view, int p);
        //待商家收款状态--确认
        public void onConfirmClick(View view, int p);
    }
}
