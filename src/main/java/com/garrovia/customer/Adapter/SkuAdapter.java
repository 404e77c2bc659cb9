/*
 * Shows a product's attribute groups as rows of tappable values, followed by one last row with a
 * quantity stepper and, for product type "01", a delivery-address section. getItemCount adds one
 * row to the attribute array, and getItemViewType gives the bottom type to the last position only.
 * The chosen quantity lives in number. The minus and plus clicks change it, and so does the shared
 * textWatcher, which reads the bottom holder saved in attrNumViewHolder during binding. Value taps
 * and address taps go to OnSkuItemOnClickListener, and the address setters rebind every row so the
 * new text and messages appear.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.AttributeValue;
import com.garrovia.sdk.DataCenter.Item.Model.ChoosedAttributeInValueJson;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.UIKit.component.BrickLayout;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 属性适配器 with 购买数量
 */
public class SkuAdapter extends RecyclerView.Adapter {

    /**
     * 属性的viewType = 13 / 购买数量的viewType = 12
     */
    private static final int ITEM_ATTR = 13;
    /**
     * Only the last position gets this type, so there is always exactly one bottom row, even with
     * no attributes.
     */
    private static final int ITEM_BOTTOM = 12;

    private Context mcontext;

    /**
     * May be null; every click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    private OnSkuItemOnClickListener itemOnClickListener;

    /**
     * Row position i reads element i; a null or empty array leaves only the bottom row.
     */
    private ChoosedAttributeInValueJson[] attributeValueModels;

    private String selectedUuids = "";

    /**
     * Starts at 1 and is written into the stepper on each bind. The minus and plus clicks update
     * it, and so does the text watcher, which sets it to 0 when the field is emptied.
     */
    private int number = 1;

    /**
     * Only the third constructor sets it; when true the quantity layout is hidden, but the address
     * section is still bound.
     */
    private boolean isFreeDom = false;

    /**
     * Only the value "01" shows the delivery-address section in the bottom row.
     */
    private String productType;
    /**
     * Compared with "0" when binding: "0" shows the not-deliverable message, unless isBind is "0",
     * which sets that message anyway.
     */
    private String isServic;
    /**
     * "0" sets both the no-template and the not-deliverable messages and wins over isServic.
     */
    private String isBind;
    private String address_str;
    /**
     * The bottom holder from the latest bind; textWatcher reads the field through it, so it must
     * be set before the watcher is attached.
     */
    private AttrNumViewHolder attrNumViewHolder;

    private RecyclerView.ViewHolder viewHolder;


    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * The first argument goes to isServic and the second to isBind; the full rebind refreshes the
     * messages under the address.
     */
    public void setAddress_str_hint(String substring, String band) {
        isBind = band;
        isServic = substring;
        notifyDataSetChanged();
    }

    public String getAddress_str() {
        return address_str;
    }

    /**
     * The rebind shows the address in place of the placeholder hint; an empty or null value brings
     * the hint back.
     */
    public void setAddress_str(String address_str) {
        this.address_str = address_str;
        notifyDataSetChanged();
    }


    // 当前商品信息
    private ItemDetailModel itemDetailModel;


    /**
     * Without item detail the plus button has no stock limit and the quantity field is disabled,
     * so only the buttons change it.
     */
    public SkuAdapter(Context mcontext, ChoosedAttributeInValueJson[] attributeValueModels, String selectedUuids) {
        this.mcontext = mcontext;
        this.attributeValueModels = attributeValueModels;
        this.selectedUuids = selectedUuids;
        this.itemDetailModel = null;
    }

    /**
     * Passing item detail caps plus clicks and typed values at its stock and enables typing into
     * the quantity field.
     */
    public SkuAdapter(Context context, ChoosedAttributeInValueJson[] choosedAttributeInValues, String uuidList, ItemDetailModel itemDetailModel) {
        this.mcontext = context;
        this.attributeValueModels = choosedAttributeInValues;
        this.selectedUuids = uuidList;
        this.itemDetailModel = itemDetailModel;
    }


    /**
     * Like the first constructor, but isFreeDom true hides the quantity stepper.
     */
    public SkuAdapter(Context context, ChoosedAttributeInValueJson[] choosedAttributeInValues, String uuidList, boolean isFreeDom) {
        this.mcontext = context;
        this.attributeValueModels = choosedAttributeInValues;
        this.selectedUuids = uuidList;
        this.itemDetailModel = null;
        this.isFreeDom = isFreeDom;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: two attribute groups give a count of 3, so positions 0 and 1 are attribute rows
        // and position 2 is the bottom row.
        return position == getItemCount() - 1 ? ITEM_BOTTOM : ITEM_ATTR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        switch (viewType) {
            case ITEM_BOTTOM:
                viewHolder = new AttrNumViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_detail_sku_num, parent, false));
                break;
            default:
                viewHolder = new AttrViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_sku_attr, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        switch (getItemViewType(position)) {

            // 购买数量
            case ITEM_BOTTOM: {
                final AttrNumViewHolder numViewHolder = (AttrNumViewHolder) holder;
                //给viewholder赋值。放在点击事件外面
                attrNumViewHolder = numViewHolder;

                // 自由组合时隐藏数量组件
                if (isFreeDom) {
                    numViewHolder.getSku_num_layout().setVisibility(View.GONE);
                } else {
                    numViewHolder.getSku_num_layout().setVisibility(View.VISIBLE);
                }

                // On a rebind with item detail, the watcher from the earlier bind is still
                // attached, so this setText runs it once with the same value.
                numViewHolder.getSku_number().setText(String.valueOf(number));
                numViewHolder.getSku_minus().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text counts as 0. Anything below 2 is refused, so the quantity
                        // never drops under 1 by this button: 2 becomes 1, and 1 shows a toast.
                        Integer valueOf = numViewHolder.getSku_number().getText().length() == 0 ? 0 : Integer.valueOf(numViewHolder.getSku_number().getText().toString());
                        if (valueOf < 2) {
                            UIUtil.toast(mcontext, "不能再减了");
                        } else {
                            // The field is updated after number; with the watcher attached, that
                            // setText sets number again to the same value.
                            number = --valueOf;
                            numViewHolder.getSku_number().setText(String.valueOf(valueOf));
                        }

                    }
                });
                numViewHolder.getSku_plus().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text counts as 0, so one press gives 1.
                        Integer valueOf = numViewHolder.getSku_number().getText().length() == 0 ? 0 : Integer.valueOf(numViewHolder.getSku_number().getText().toString());
                        if (itemDetailModel != null) {
                            // The upper limit applies only with item detail and stops once the
                            // value reaches stock, which is parsed on each click.
                            if (valueOf >= Integer.parseInt(itemDetailModel.getStock())) {
                                // Example: stock "5" and text "5" show the toast, and the text is
                                // rewritten as 5.
                                UIUtil.toast(mcontext, "库存不足" + ",不能在加了");
                            } else {
                                number = ++valueOf;
                            }
                        } else {
                            number = ++valueOf;
                        }
                        // Runs in both branches, so a capped click only rewrites the same value.
                        numViewHolder.getSku_number().setText(String.valueOf(valueOf));
                    }


                });


                // Remove-then-add keeps the single shared watcher from being attached twice when
                // the same holder is bound again.
                if (itemDetailModel == null) {
                    numViewHolder.getSku_number().setEnabled(false);
                } else {
                    numViewHolder.getSku_number().setEnabled(true);
                    numViewHolder.getSku_number().removeTextChangedListener(textWatcher);
                    numViewHolder.getSku_number().addTextChangedListener(textWatcher);
                }

                if (!"01".equals(productType)) {
                    numViewHolder.getRelative_get_address_hint().setVisibility(View.GONE);
                    numViewHolder.getRelative_get_address().setVisibility(View.GONE);
                } else {
                    numViewHolder.getRelative_get_address().setVisibility(View.VISIBLE);
                    // A non-empty address shows the hint row and the address text; otherwise the
                    // hint row is hidden and a placeholder prompt is shown.
                    if (!TextUtils.isEmpty(address_str)) {
                        numViewHolder.getRelative_get_address_hint().setVisibility(View.VISIBLE);
                        numViewHolder.getGet_address_tv().setText(address_str);
                    } else {
                        numViewHolder.getRelative_get_address_hint().setVisibility(View.GONE);
                        numViewHolder.getGet_address_tv().setHint("请选择配送地址");
                    }
                    //有一个等于为0就是不可配送
                    if ("0".equals(isBind)) {
                        //没有绑定物流模板
                        numViewHolder.getIsband_tv().setText("商品未配置物流模板");
                        numViewHolder.getIsservice_tv().setText("该商品在此区域内不可送达");
                    } else {
                        // With a template bound, the service message depends only on isServic, and
                        // the template message is cleared.
                        if ("0".equals(isServic)) {
                            //不配送
                            numViewHolder.getIsservice_tv().setText("该商品在此区域内不可送达");
                        } else {
                            numViewHolder.getIsservice_tv().setText("");
                        }
                        numViewHolder.getIsband_tv().setText("");
                    }

                }
                // Set on every bind even when the section is hidden; the listener gets the tapped
                // view.
                numViewHolder.getRelative_get_address().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemOnClickListener != null) {
                            itemOnClickListener.onAddressClickListener(v);
                        }
                    }
                });

            }
            break;

            // 属性
            default: {
                // Position indexes the array directly, which is valid because the bottom row is
                // always last, so attribute positions run from 0 to length-1.
                final AttrViewHolder viewHolder = (AttrViewHolder) holder;
                final ChoosedAttributeInValueJson specsModel = attributeValueModels[position];

                // 属性名
                viewHolder.getAttr_name().setText(specsModel.getAttributeName());
                // 清空属性值
                viewHolder.getAttr_brick().removeAllViews();

                // One TextView per value is inflated on each bind. Selected values get the red
                // border and accent colour, the rest gray.
                for (int i = 0; i < specsModel.getValues().length; i++) {
                    AttributeValue valueModel = specsModel.getValues()[i];

                    TextView textView = (TextView) LayoutInflater.from(mcontext).inflate(R.layout.item_detail_attr_item, null);
                    textView.setText(valueModel.getValue());
                    if (valueModel.getIsSelected()) {
                        textView.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_border_red));
                        textView.setTextColor(mcontext.getResources().getColor(R.color.pub_color));
                    } else {
                        textView.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_border_gray));
                        textView.setTextColor(mcontext.getResources().getColor(R.color.pub_item_title_color));
                    }
                    // The tap passes the row position and this value index. The adapter never
                    // changes isSelected itself, so highlighting changes only after the models are
                    // updated and the row is bound again.
                    final int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemOnClickListener != null) {
                                itemOnClickListener.onChildItemClickListener(v, position, finalI);
                            }
                        }
                    });

                    // Inserting at index i keeps the values in model order inside the brick
                    // layout.
                    viewHolder.getAttr_brick().addView(textView, i);
                }
            }


        }
    }

    /**
     * One instance serves every bind. It ignores its arguments and reads the quantity field
     * through attrNumViewHolder. It is attached only when itemDetailModel is set, so the stock
     * lookup below has a model.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = attrNumViewHolder.getSku_number().getText();

            // Clearing the field sets the quantity to 0, which the minus and plus buttons then
            // treat as 0 too.
            if (editable.toString().length() == 0) {
                number = 0;

            } else {
                try {
                    int num = Integer.parseInt(editable.toString());
                    // An over-stock value drops the character just before the cursor. Example:
                    // stock 20, text "15", typing 9 at the end gives "159" with the cursor at 3,
                    // so newStr is "15" and the cursor moves to 2. That setText runs the watcher
                    // again, and "15" then sets number.
                    if (num > Integer.parseInt(itemDetailModel.getStock())) {
                        UIUtil.toast(mcontext, "库存不足");
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, selEndIndex - 1) + str.substring(selEndIndex);
                        attrNumViewHolder.getSku_number().setText(newStr);
                        editable = attrNumViewHolder.getSku_number().getText();
                        Selection.setSelection(editable, selEndIndex - 1);
                    } else {
                        number = num;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtil.toast(mcontext, "输入有误");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /***
     * 属性值个数+购买数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // Attribute groups plus one for the bottom row; with no attributes the count is 1.
        return attributeValueModels == null || attributeValueModels.length <= 0 ? 1 : attributeValueModels.length + 1;
    }


    public OnSkuItemOnClickListener getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(OnSkuItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public ChoosedAttributeInValueJson[] getAttributeValueModels() {
        return attributeValueModels;
    }

    public void setAttributeValueModels(ChoosedAttributeInValueJson[] attributeValueModels) {
        this.attributeValueModels = attributeValueModels;
    }

    public String getSelectedUuids() {
        return selectedUuids;
    }

    public void setSelectedUuids(String selectedUuids) {
        this.selectedUuids = selectedUuids;
    }

    /**
     * May be 0 if the user cleared the field while item detail was set.
     */
    public int getNumber() {
        return number;
    }

    /**
     * Does not rebind; the new value reaches the stepper on the next bind of the bottom row.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * 属性的ViewHolder
     */
    public class AttrViewHolder extends RecyclerView.ViewHolder {

        BrickLayout attr_brick;
        TextView attr_name;

        public AttrViewHolder(View itemView) {
            super(itemView);
            attr_brick = (BrickLayout) itemView.findViewById(R.id.attr_brick);
            attr_name = (TextView) itemView.findViewById(R.id.attr_name);
        }

        public TextView getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(TextView attr_name) {
            this.attr_name = attr_name;
        }

        public BrickLayout getAttr_brick() {
            return attr_brick;
        }

        public void setAttr_brick(BrickLayout attr_brick) {
            this.attr_brick = attr_brick;
        }
    }

    /**
     * 数量ViewHolder
     */
    public class AttrNumViewHolder extends RecyclerView.ViewHolder {

        ImageView sku_minus;
        EditText sku_number;

        LinearLayout sku_num_layout;
        ImageView sku_plus;
        RelativeLayout relative_get_address;
        RelativeLayout relative_get_address_hint;
        TextView get_address_tv;
        TextView isband_tv;
        TextView isservice_tv;

        public AttrNumViewHolder(View itemView) {
            super(itemView);
            sku_minus = (ImageView) itemView.findViewById(R.id.sku_minus);
            sku_plus = (ImageView) itemView.findViewById(R.id.sku_plus);
            sku_number = (EditText) itemView.findViewById(R.id.sku_number);
            sku_num_layout = (LinearLayout) itemView.findViewById(R.id.sku_num_layout);
            relative_get_address = (RelativeLayout) itemView.findViewById(R.id.relative_get_address);
            get_address_tv = (TextView) itemView.findViewById(R.id.get_address_tv);
            relative_get_address_hint = (RelativeLayout) itemView.findViewById(R.id.relative_get_address_hint);
            isband_tv = (TextView) itemView.findViewById(R.id.get_address_hint_isband_tv);
            isservice_tv = (TextView) itemView.findViewById(R.id.get_address_hint_isservice_tv);
        }

        public RelativeLayout getRelative_get_address_hint() {
            return relative_get_address_hint;
        }

        public TextView getGet_address_tv() {
            return get_address_tv;
        }

        public TextView getIsband_tv() {
            return isband_tv;
        }

        public TextView getIsservice_tv() {
            return isservice_tv;
        }

        public RelativeLayout getRelative_get_address() {
            return relative_get_address;
        }

        public LinearLayout getSku_num_layout() {
            return sku_num_layout;
        }

        public void setSku_num_layout(LinearLayout sku_num_layout) {
            this.sku_num_layout = sku_num_layout;
        }

        public ImageView getSku_minus() {
            return sku_minus;
        }

        public void setSku_minus(ImageView sku_minus) {
            this.sku_minus = sku_minus;
        }

        public ImageView getSku_plus() {
            return sku_plus;
        }

        public void setSku_plus(ImageView sku_plus) {
            this.sku_plus = sku_plus;
        }

        public EditText getSku_number() {
            return sku_number;
        }

        public void setSku_number(EditText sku_number) {
            this.sku_number = sku_number;
        }
    }

    /**
     * Callbacks for the address row tap and for a value tap, which reports the attribute row
     * position and the value index within it.
     */
    public interface OnSkuItemOnClickListener {

        void onAddressClickListener(View v);

        void onChildItemClickListener(View view, int position, int child_position);
    }


}
