/*
 * Binds a list of ordered goods to rows of an item_evaluation layout, each offering a three-choice
 * rating, a text box and a submit control. getView fills product fields from the OrderGoodsModel
 * at the position, resets the row to its editable state and wires click handlers on the holder's
 * views. Pressing submit turns the chosen rating into a code, locks the row's inputs and passes
 * order id, text, code and position to the OnCommentListener set through setCommentListener. The
 * list, store name and context come from the constructor or setters and are read again on every
 * getView call.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrovia.customer.Model.OrderGoodsModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseAdapter {

    Context mcontext;
    ArrayList<OrderGoodsModel> goodsModels;
    String storeName;
    /**
     * Receives submissions; while it is null, tapping submit changes nothing in the row and
     * reports nothing.
     */
    OnCommentListener commentListener;

    public interface OnCommentListener {
        /**
         * Called once per submit tap with the goods' order id, the typed text (possibly empty),
         * the rating code "1", "2", "3" or null, and the row position.
         */
        void onCommentListener(String orderId, String content, String type, int position);
    }

    public ArrayList<OrderGoodsModel> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(ArrayList<OrderGoodsModel> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }


    public EvaluationAdapter(Context context, ArrayList<OrderGoodsModel> list, String storeName) {
        this.mcontext = context;
        this.goodsModels = list;
        this.storeName = storeName;
    }

    public OnCommentListener getCommentListener() {
        return commentListener;
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view shows no rows instead of failing.
        return goodsModels != null ? goodsModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers needing the model must index getGoodsModels() with
        // the position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Read before the row is built, so the position must lie within the current list.
        final OrderGoodsModel goodsModel = goodsModels.get(position);
        // Child views are looked up only for a freshly inflated row; a recycled row carries its
        // holder in its tag.
        if (view==null){
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_evaluation,null);
            holder = new ViewHolder();
            holder.storename = (TextView) view.findViewById(R.id.evaluation_store_name);
            holder.productImage = (ImageView) view.findViewById(R.id.evaluation_product_image);
            holder.productName = (TextView) view.findViewById(R.id.evaluation_product_name);
            holder.source = (TextView) view.findViewById(R.id.evaluation_source);
            holder.productPrice = (TextView) view.findViewById(R.id.evaluation_product_price);
            holder.productNum = (TextView) view.findViewById(R.id.evaluation_product_num);
            holder.productSpc = (TextView) view.findViewById(R.id.evaluation_product_spc);

            holder.goodRadioBtn = (RadioButton)view.findViewById(R.id.good);
            holder.sosoRadioBtn = (RadioButton)view.findViewById(R.id.justsoso);
            holder.badRadioBtn = (RadioButton)view.findViewById(R.id.bad);
            holder.submit = (TextView)view.findViewById(R.id.btn_submit);
            holder.editText = (EditText)view.findViewById(R.id.edit);
            holder.content = (TextView)view.findViewById(R.id.content);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // The store name header shows on every row except the last; with three goods, rows 0 and 1
        // show it and row 2 hides it.
        if (position == getCount()-1){
            holder.storename.setVisibility(View.GONE);
        }else {
            holder.storename.setVisibility(View.VISIBLE);
            holder.storename.setText(storeName);
        }

        holder.productName.setText(goodsModel.getGoods_name());
        holder.productPrice.setText(goodsModel.getPrice());
        holder.productNum.setText("x " + goodsModel.getQuantity());
        MKImage.getInstance().getImage(goodsModel.getGoods_image(), holder.productImage);
        holder.source.setVisibility(View.GONE);
        holder.productSpc.setText(goodsModel.getSpecification());


        // Every bind puts the row back in its editable state: editor and submit visible, submitted
        // text hidden, ratings clickable and the first rating checked, because a recycled view may
        // still show another row's submitted state.
        holder.editText.setVisibility(View.VISIBLE);
        holder.submit.setVisibility(View.VISIBLE);
        holder.content.setVisibility(View.GONE);
        holder.goodRadioBtn.setClickable(true);
        holder.sosoRadioBtn.setClickable(true);
        holder.badRadioBtn.setClickable(true);
        holder.goodRadioBtn.setChecked(true);
        // The three buttons are kept mutually exclusive by hand: each click handler checks its own
        // button and clears the other two.
        holder.goodRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.goodRadioBtn.setChecked(true);
                holder.sosoRadioBtn.setChecked(false);
                holder.badRadioBtn.setChecked(false);

            }
        });
        holder.sosoRadioBtn.setChecked(false);
        holder.sosoRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.goodRadioBtn.setChecked(false);
                holder.sosoRadioBtn.setChecked(true);
                holder.badRadioBtn.setChecked(false);

            }
        });
        holder.badRadioBtn.setChecked(false);
        holder.badRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.goodRadioBtn.setChecked(false);
                holder.sosoRadioBtn.setChecked(false);
                holder.badRadioBtn.setChecked(true);

            }
        });


        // The handler captures this call's holder, goods model and position, so a tap reports the
        // entry most recently bound to this row.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListener != null){
                    // Checks run in the order good, so-so, bad, so if more than one were checked
                    // the last wins; with none checked the code stays null.
                    String type = null;
                    if (holder.goodRadioBtn.isChecked()){
                        type = "1";
                    }
                    if (holder.sosoRadioBtn.isChecked()){
                        type = "2";
                    }
                    if (holder.badRadioBtn.isChecked()){
                        type = "3";
                    }
                    // The typed text replaces the editor on screen, or the text view is hidden
                    // again when nothing was typed.
                    holder.content.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(holder.editText.getText().toString())){
                        holder.content.setText(holder.editText.getText().toString());
                    }else {
                        holder.content.setVisibility(View.GONE);

                    }
                    holder.editText.setVisibility(View.GONE);
                    holder.submit.setVisibility(View.GONE);
                    // Ratings are made unclickable so the rating shown matches the one just sent.
                    holder.goodRadioBtn.setClickable(false);
                    holder.sosoRadioBtn.setClickable(false);
                    holder.badRadioBtn.setClickable(false);

                    // Hiding the editor does not clear it, so the same text shown above is what
                    // gets sent.
                    commentListener.onCommentListener(goodsModel.getOrder_id(),holder.editText.getText().toString(),type,position);
                }
            }
        });

        return view;
    }
    /**
     * Caches the row's child views so recycled rows skip repeated findViewById calls.
     */
    public class ViewHolder{
        TextView storename;
        RadioButton goodRadioBtn;
        RadioButton sosoRadioBtn;
        RadioButton badRadioBtn;
        TextView submit;
        EditText editText;
        TextView content;
        ImageView productImage;
        TextView productName;
        TextView source;
        TextView productPrice;
        TextView productNum;
        TextView productSpc;
    }
}
