/*
 * Binds each OrderDetailModel of an order into a recycled row showing image, name, spec text,
 * quantity, price, struck-through market price and an optional discount line, and decides which
 * after-sales buttons the row offers. A tap on the row goes to ItemOnClick with its position; the
 * button taps go to OnItemSalesClickListener, either with an action code and the product UUID or
 * with the product itself. Which buttons show depends on the order-level state and orderType
 * strings fixed at construction, on per-product fields, and on currentType, which picks between
 * the serve rules and the state switch. Rows are reused through ViewHolder, so any visibility,
 * label or listener set on a row stays until a later bind overwrites it.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.Network.MKImage;

public class OrderProductAdapter extends ArrayAdapter<OrderDetailModel> {

    private Context context;
    /**
     * Order-level codes shared by every row; getView compares them as strings, and the non-serve
     * path parses state as an integer.
     */
    private String state, orderType;
    /**
     * The same array handed to ArrayAdapter; getView reads an element both through getItem and by
     * indexing this array at the same position.
     */
    private OrderDetailModel[] list;
    private ItemOnClick itemOnClick;
    private boolean isCurrentExpand = false;
    private boolean isAllowExpand = false;
    private OnItemSalesClickListener onItemSalesClickListener;
    private boolean isHideLine = false;
    /**
     * Compared with MyOrderActivity.ORDER_SERVE_TYPE to choose between the two rule sets for the
     * after-sales bar.
     */
    private int currentType;

    public OrderProductAdapter(int currentType, Context context, OrderDetailModel[] list, String state, ItemOnClick itemOnClick) {
        super(context, 0, list);
        this.list = list;
        this.itemOnClick = itemOnClick;
        this.context = context;
        this.state = state;
        this.currentType = currentType;
    }

    public OrderProductAdapter(int currentType, Context context, OrderDetailModel[] list, String state, String orderType, ItemOnClick itemOnClick) {
        super(context, 0, list);
        this.list = list;
        this.itemOnClick = itemOnClick;
        this.context = context;
        this.state = state;
        this.orderType = orderType;
        this.currentType = currentType;
    }

    /**
     * Leaves itemOnClick and orderType null and currentType at 0, so row taps report nothing and
     * no orderType check can match "6".
     */
    public OrderProductAdapter(Context context, OrderDetailModel[] list, String state) {
        super(context, 0, list);
        this.list = list;
        this.context = context;
        this.state = state;
    }

    public void setAllowExpand(boolean allow) {
        isAllowExpand = allow;
    }

    public boolean isCurrentExpand() {
        return isCurrentExpand;
    }

    public void setCurrentExpand(boolean currentExpand) {
        isCurrentExpand = currentExpand;
    }

    public OnItemSalesClickListener getOnItemSalesClickListener() {
        return onItemSalesClickListener;
    }

    public void setOnItemSalesClickListener(OnItemSalesClickListener onItemSalesClickListener) {
        this.onItemSalesClickListener = onItemSalesClickListener;
    }

    public void setIsHideLine(boolean isHideLine) {
        this.isHideLine = isHideLine;
    }

    @Override
    public int getCount() {
        // Counts from the array itself and reports 0 rather than failing when no array was given.
        return list != null ? list.length : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final OrderDetailModel product = getItem(position);

        ViewHolder viewHolder;
        // A new row is inflated only when nothing is offered for reuse; its views are looked up
        // once and kept in the holder stored as the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.imgView = convertView.findViewById(R.id.product_img);
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.attrView = convertView.findViewById(R.id.param);
            viewHolder.numView = convertView.findViewById(R.id.num);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.goodsExpand = convertView.findViewById(R.id.rl_goods_expand);
            viewHolder.rl_apply_after_sales = convertView.findViewById(R.id.rl_apply_after_sales);
            viewHolder.apply_after_sales = convertView.findViewById(R.id.apply_after_sales);
            viewHolder.originPriceView = convertView.findViewById(R.id.origin_price);
            viewHolder.productPromotionView = convertView.findViewById(R.id.product_promotion_value);
            viewHolder.complain = convertView.findViewById(R.id.complain);
            viewHolder.servicing_apply = convertView.findViewById(R.id.servicing_apply);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (product != null) {
            // Appends the after-service name in parentheses, e.g. product "Tea" with after-service
            // name "Swap" shows "Tea(Swap)".
            if (!TextUtils.isEmpty(list[position].getAfterServiceName())) {
                viewHolder.nameView.setText(product.getProductName() + "(" + list[position].getAfterServiceName() + ")");
            } else {
                viewHolder.nameView.setText(product.getProductName());
            }
            // Clearing the tag and showing the placeholder first keeps a reused row from showing
            // the previous product's picture when this product has no URL.
            viewHolder.imgView.setTag(null);
            viewHolder.imgView.setImageResource(R.mipmap.pub_square_palceholder);
            if (!TextUtils.isEmpty(product.getProductMainImageUrl())) {
                // The tag holds the URL requested for this row before the load is started.
                viewHolder.imgView.setTag(product.getProductMainImageUrl());
                MKImage.getInstance().getImage(product.getProductMainImageUrl(), viewHolder.imgView);
            }

            if (!TextUtils.isEmpty(product.getSpecValue())) {
                // Spec values are stored ';'-separated, so "Red;XL" is shown as "Red XL"; empty
                // spec text clears what a reused row showed.
                viewHolder.attrView.setText(product.getSpecValue().replace(";", " "));
            } else {
                viewHolder.attrView.setText("");
            }
            // Quantity is shown after an "x" and two spaces, e.g. buy number 3 gives "x  3".
            viewHolder.numView.setText("x  " + product.getBuyNum());

            viewHolder.price.setText("￥" + product.getBasePrice());
            // The strike-through flag is OR-ed into the existing flags, so binding the same reused
            // row again keeps one strike-through and leaves the other flags as they were.
            viewHolder.originPriceView.setText("￥" + product.getMarketPrice());
            // Strike-through is added to the market price's paint flags.
            viewHolder.originPriceView.setPaintFlags(viewHolder.originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (null != product.getDiscountModel()) {
                viewHolder.productPromotionView.setVisibility(View.VISIBLE);
                viewHolder.productPromotionView.setText(product.getDiscountModel().getDescription());
            } else {
                viewHolder.productPromotionView.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind so that the captured position matches the product
        // now in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClick != null) {
                    itemOnClick.onClick(position);
                }
            }
        });
        // The repair button needs the product's repair flag "1" and either order state "7" or
        // order type "6"; e.g. flag "1", state "4", type "6" shows it.
        if ((TextUtils.equals("1", product.getIsApplyRepair())) && (TextUtils.equals("7", state) || ("6".equals(orderType)))) {
            viewHolder.servicing_apply.setVisibility(View.VISIBLE);
            viewHolder.servicing_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSalesClickListener != null) {
                        onItemSalesClickListener.onMainTainApplyClickListener(position, product);
                    }

                }
            });
        } else {
            viewHolder.servicing_apply.setVisibility(View.GONE);
        }
        // Product type "04" hides the whole after-sales bar whatever the order state is.
        if (TextUtils.equals("04", product.getProductType())) {
            viewHolder.rl_apply_after_sales.setVisibility(View.GONE);
        } else {
            if(currentType==MyOrderActivity.ORDER_SERVE_TYPE){
                changeServeAfterSalesButton(product, viewHolder, position);
            }else{
                changeAfterSalesButton(product, viewHolder, position);
            }

        }
        return convertView;
    }

    // Listener action codes: 0 = apply for after-sales, 1 = refund, 2 = complain
    private void changeAfterSalesButton(final OrderDetailModel product, ViewHolder viewHolder, final int position) {
        // The state string must be a decimal integer, or parseInt throws. States 1 hide the bar; 4
        // shows the complain button and, if the product has no state, the code-1 button; 5 shows
        // both buttons unconditionally; 6 and 7 show the complain button and, if the product has
        // no state, the code-0 button.
        switch (Integer.parseInt(state)) {
            case 1:
                // State 1 hides the bar along with both of its buttons.
                viewHolder.rl_apply_after_sales.setVisibility(View.GONE);
                viewHolder.apply_after_sales.setVisibility(View.GONE);
                viewHolder.complain.setVisibility(View.GONE);
                viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                        }
                    }
                });
                break;
            case 4:

                viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
                viewHolder.complain.setVisibility(View.VISIBLE);
                viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                        }
                    }
                });
                // Any non-null product state hides the code-1 button, while the complain button
                // stays visible.
                if (product.getState()==null) {
                    viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.apply_after_sales.setVisibility(View.GONE);
                }
                // The label is set in every branch that shows this button, because one TextView
                // carries different labels from row to row.
                viewHolder.apply_after_sales.setText("退款");
                viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 1, position, product.getProductUuid());
                        }
                    }
                });
                break;
            // Unlike states 4, 6 and 7, state 5 does not look at the product's own state before
            // showing the code-1 button.
            case 5:
                viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
                viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
                viewHolder.complain.setVisibility(View.VISIBLE);
                viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                        }
                    }
                });
                viewHolder.apply_after_sales.setText("退款");
                viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 1, position, product.getProductUuid());
                        }
                    }
                });
                break;
            // States 6 and 7 lay out the bar identically, with the main button sending code 0
            // instead of 1.
            case 6:
                viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
                viewHolder.complain.setVisibility(View.VISIBLE);
                viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                        }
                    }
                });
                if (product.getState()==null) {
                    viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.apply_after_sales.setVisibility(View.GONE);
                }
                viewHolder.apply_after_sales.setText("申请售后");
                viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 0, position, product.getProductUuid());
                        }
                    }
                });
                break;
            case 7:
                viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
                viewHolder.complain.setVisibility(View.VISIBLE);
                viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                        }
                    }
                });
                if (product.getState()==null) {
                    viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.apply_after_sales.setVisibility(View.GONE);
                }
                viewHolder.apply_after_sales.setText("申请售后");
                viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSalesClickListener != null) {
                            onItemSalesClickListener.onItemSalesClickListener(v, 0, position, product.getProductUuid());
                        }
                    }
                });
                break;
            // Any other state, e.g. 0, 2, 3 or above 7, shows the bar only for order type "6",
            // where both buttons appear and the main one sends code 1.
            default:
                if ("6".equals(orderType)) {
                    viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
                    viewHolder.complain.setVisibility(View.VISIBLE);
                    viewHolder.complain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemSalesClickListener != null) {
                                onItemSalesClickListener.onItemSalesClickListener(v, 2, position, product.getProductUuid());
                            }
                        }
                    });
                    viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
                    viewHolder.apply_after_sales.setText("退款");
                    viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemSalesClickListener != null) {
                                onItemSalesClickListener.onItemSalesClickListener(v, 1, position, product.getProductUuid());
                            }
                        }
                    });
                } else {
                    // Only the bar is hidden; its child buttons keep whatever visibility they had
                    // from an earlier bind.
                    viewHolder.rl_apply_after_sales.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Serve-type rows never show the complain button. State "5" shows the bar with no buttons. The
     * code-1 button appears only when the state is not "0", "1" or "6", fewer units were returned
     * than bought, and the detail state is not "2". E.g. state "4", bought "3", returned "1",
     * detail "1" shows it, while returned "3" does not.
     */
    private void changeServeAfterSalesButton(final OrderDetailModel product, ViewHolder viewHolder, final int position) {
        if (TextUtils.equals("5", state)) {
            viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
            viewHolder.apply_after_sales.setVisibility(View.GONE);
            viewHolder.complain.setVisibility(View.GONE);
        } else if (!TextUtils.equals("0", state) && !TextUtils.equals("1", state) && !TextUtils.equals("6", state) && Double.parseDouble(product.getBuyNum()) > Double.parseDouble(product.getReturnNum()) && !TextUtils.equals("2", product.getDetailState())) {
            viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
            viewHolder.apply_after_sales.setVisibility(View.VISIBLE);
            viewHolder.complain.setVisibility(View.GONE);
            viewHolder.apply_after_sales.setText("退款");
            viewHolder.apply_after_sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSalesClickListener != null) {
                        onItemSalesClickListener.onItemSalesClickListener(v, 1, position, product.getProductUuid());
                    }
                }
            });
        } else {
            viewHolder.rl_apply_after_sales.setVisibility(View.VISIBLE);
            viewHolder.apply_after_sales.setVisibility(View.GONE);
            viewHolder.complain.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the row position of the tapped product.
     */
    public interface ItemOnClick {
        void onClick(int id);
    }

    /**
     * Views found once per inflated row and reused on every later bind of that row.
     */
    private class ViewHolder {
        private ImageView imgView;
        private TextView nameView;
        private TextView attrView;
        private TextView numView;
        private TextView price;
        private TextView originPriceView;
        private RelativeLayout goodsExpand, rl_apply_after_sales;
        private TextView productPromotionView;
        private TextView complain;
        private TextView servicing_apply;
        private TextView apply_after_sales;
    }

    /**
     * The int passed to onItemSalesClickListener is the action code (0, 1 or 2), not an order
     * state. onMainTainApplyClickListener fires from the repair button and carries the whole
     * product.
     */
    public interface OnItemSalesClickListener {
        void onItemSalesClickListener(View view, int state, int position, String productUuid);
        void onMainTainApplyClickListener(int position, OrderDetailModel product);
    }
}
