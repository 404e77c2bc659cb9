/*
 * Shows a RecyclerView of consignee entries, one row per ConsigneeModel from the list given to the
 * constructor or to setConsigneeModels. Each bound row shows a name, a mobile number, a line
 * joining area and address, and a default marker whose icon and colour follow the model's
 * isDefault value. Taps on the row body and on the edit, delete and default views go to one
 * AddressItemOnClickListener, each with the row position. The edit, delete and default handlers
 * call that listener directly, so it has to be set before those views are tapped.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;

import java.util.ArrayList;
import java.util.List;

public class ConsigneeListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * This empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    protected List<ConsigneeModel> consigneeModels = new ArrayList<ConsigneeModel>();
    /**
     * Overwritten on every create and bind call and exposed through getAddressViewHolder, so it
     * refers to whichever holder was touched last.
     */
    private AddressViewHolder addressViewHolder;

    private AddressItemOnClickListener itemOnClickListener;

    public ConsigneeListAdapter(Context context, List<ConsigneeModel> consigneeList) {
        this.mcontext = context;
        this.consigneeModels = consigneeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // to the row.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_consignee, null);
        addressViewHolder = new AddressViewHolder(view);
        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        addressViewHolder = (AddressViewHolder) holder;
        // position stays within 0..size-1 because getItemCount reports the list size. A null entry
        // skips all text and listener setup for that row.
        final ConsigneeModel consigneeModel = consigneeModels.get(position);
        if (consigneeModel != null) {

            addressViewHolder.nameView.setText(consigneeModel.getConsignee());
            addressViewHolder.phoneView.setText(consigneeModel.getMobile());

            // Joins area and address with no separator, leaving out either part when it is null or
            // empty; e.g. area "A" and address "B" give "AB", and both missing give an empty line.
            StringBuffer sb = new StringBuffer("");
            if (consigneeModel.getArea() != null && consigneeModel.getArea().length() > 0) {
                sb.append(consigneeModel.getArea());
            }
            if (consigneeModel.getAddress() != null && consigneeModel.getAddress().length()>0) {
                sb.append(consigneeModel.getAddress());
            }

            addressViewHolder.addressView.setText(sb.toString());
            // isDefault "1" marks the default entry with the selected icon and pub_color text. Any
            // other value gets the unselect icon and the item title colour. equals is called on
            // the model's value, so isDefault has to be non-null.
            if (consigneeModel.getIsDefault().equals("1")) {
                Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.selected);
                // setCompoundDrawables draws nothing without bounds; using the minimum width and
                // height draws the icon at its intrinsic size, left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                addressViewHolder.defaultView.setCompoundDrawables(drawable, null, null, null);
                addressViewHolder.defaultView.setTextColor(mcontext.getResources().getColor(R.color.pub_color));
            } else {
                Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.unselect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                addressViewHolder.defaultView.setCompoundDrawables(drawable, null, null, null);
                addressViewHolder.defaultView.setTextColor(mcontext.getResources().getColor(R.color.pub_item_title_color));
            }
            // Each listener captures the position passed to this bind, so a tap reports the index
            // the row had when it was last bound.
            addressViewHolder.goto_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener !=null)
                        itemOnClickListener.addressItemOnClickListener(v, position);

                }
            });
            addressViewHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClickListener.addressEditOnClickListener(v, position);
                }
            });

            addressViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClickListener.addressDelOnClickListener(v, position);
                }
            });

            addressViewHolder.defaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClickListener.addressSelectedOnClickListener(v, position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero; otherwise the list size.
        return consigneeModels != null && consigneeModels.size() > 0 ? consigneeModels.size() : 0;
    }

    public AddressViewHolder getAddressViewHolder() {
        return addressViewHolder;
    }

    public void setAddressViewHolder(AddressViewHolder addressViewHolder) {
        this.addressViewHolder = addressViewHolder;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public List<ConsigneeModel> getConsigneeModels() {
        return consigneeModels;
    }

    /**
     * Replaces the list reference; rows change only after the RecyclerView is notified.
     */
    public void setConsigneeModels(List<ConsigneeModel> consigneeModels) {
        this.consigneeModels = consigneeModels;
    }

    public AddressItemOnClickListener getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(AddressItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Looks up every child view once per created holder, so binding needs no lookups.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout goto_detail;
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;
        public TextView defaultView;
        public TextView editView;
        public TextView deleteView;
        public View topSep;

        public AddressViewHolder(View itemView) {
            super(itemView);
            goto_detail = (LinearLayout) itemView.findViewById(R.id.goto_detail);
            nameView = (TextView) itemView.findViewById(R.id.address_manage_name);
            phoneView = (TextView) itemView.findViewById(R.id.address_manage_phone);
            addressView = (TextView) itemView.findViewById(R.id.address_manage_address);
            defaultView = (TextView) itemView.findViewById(R.id.address_manager_default);
            editView = (TextView) itemView.findViewById(R.id.address_manager_edit);
            deleteView = (TextView) itemView.findViewById(R.id.address_manager_delete);
            topSep = itemView.findViewById(R.id.top_sep);
        }
    }

    /**
     * Each method receives the tapped view and the row position captured at bind time.
     */
    public interface AddressItemOnClickListener {
        //收货人item条目点击事件
        public void addressItemOnClickListener(View view, int i);

        //编辑收货人信息事件
        public void addressEditOnClickListener(View view, int i);

        //删除收货人信息事件
        public void addressDelOnClickListener(View view, int i);

        //修改默认收获人事件
        public void addressSelectedOnClickListener(View view, int i);
    }

}
