/*
 * Holds the cached child views of one recommended-store row in a RecyclerView and turns taps on
 * its three FrameLayout slots into a single callback. The constructor looks up every child view by
 * id once and registers the holder itself as the click listener of the three slots. onClick maps
 * the tapped slot's id to a slot index of 0, 1 or 2 and passes it, with the row position, to the
 * stored OnRecommentShopListener. The getters and setters hand the cached views to binding code so
 * it can fill them without repeating findViewById. onClick calls whatever listener is stored, so
 * setOnRecommentShopListener is expected to run before a slot can be tapped.
 */
package com.garrovia.customer.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * Implementing View.OnClickListener itself lets one instance serve all three slots of this row,
 * with the view id deciding which slot was tapped.
 */
public class RecommedStoreListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private LinearLayout item_remcommed_ll;
    private ImageView item_recommed_iv_store;
    private TextView item_recommed_store_name;
    private ImageView item_recommed_iv_icon1;//图标
    private ImageView item_recommed_iv_icon2;
    private ImageView item_recommed_iv_icon3;
    private TextView item_recommed_iv_money1;
    private TextView item_recommed_iv_money2;
    private TextView item_recommed_iv_money3;
    private TextView item_recommed_iv_percentage;//店铺好评率
    /**
     * Five separate ImageViews rather than an array; this class never changes their state, it only
     * looks them up and returns them through the getters.
     */
    private ImageView item_recommed_iv_flower1;
    private ImageView item_recommed_iv_flower2;
    private ImageView item_recommed_iv_flower3;
    private ImageView item_recommed_iv_flower4;
    private ImageView item_recommed_iv_flower5;

    /**
     * Single receiver for every slot tap of this holder; it stays null until
     * setOnRecommentShopListener is called.
     */
    private OnRecommentShopListener onRecommentShopListener;

    /**
     * view is the tapped FrameLayout, i is the slot index (0 for fl1, 1 for fl2, 2 for fl3) and p
     * is the position read by getPosition() at tap time; for example, tapping the second slot of
     * the row at position 4 delivers (view, 1, 4).
     */
    public interface OnRecommentShopListener {
        public void onRecommentShopListener(View view, int i, int p);
    }

    public OnRecommentShopListener getOnRecommentShopListener() {
        return onRecommentShopListener;
    }

    /**
     * Replaces the listener for this holder only; because holders are reused across rows, one
     * listener instance receives events for whichever row is currently bound and tells rows apart
     * by p.
     */
    public void setOnRecommentShopListener(OnRecommentShopListener onRecommentShopListener) {
        this.onRecommentShopListener = onRecommentShopListener;
    }

    /**
     * The three tappable slots; they are the only views that get a click listener in this class.
     */
    private FrameLayout item_recommed_fl1;
    private FrameLayout item_recommed_fl2;
    private FrameLayout item_recommed_fl3;

    /**
     * Runs once per created holder; each cast throws ClassCastException if an id belongs to a
     * different view type, and a slot id missing from the layout makes the matching
     * setOnClickListener call throw.
     */
    public RecommedStoreListViewHolder(View itemView) {
        super(itemView);
        //店铺
        item_remcommed_ll = ((LinearLayout) itemView.findViewById(R.id.item_remcommed_ll));
        item_recommed_iv_store = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_store));
        item_recommed_store_name = ((TextView) itemView.findViewById(R.id.item_recommed_store_name));
        //对应的字段
        item_recommed_fl1 = ((FrameLayout) itemView.findViewById(R.id.item_recommed_fl1));
        // Registering this holder, rather than a new listener on each bind, keeps exactly one
        // listener per slot view however often the holder is recycled.
        item_recommed_fl1.setOnClickListener(this);
        item_recommed_fl2 = ((FrameLayout) itemView.findViewById(R.id.item_recommed_fl2));
        item_recommed_fl2.setOnClickListener(this);
        item_recommed_fl3 = ((FrameLayout) itemView.findViewById(R.id.item_recommed_fl3));
        item_recommed_fl3.setOnClickListener(this);

        item_recommed_iv_icon1 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_icon1));
        item_recommed_iv_icon2 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_icon2));
        item_recommed_iv_icon3 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_icon3));
        item_recommed_iv_money1 = ((TextView) itemView.findViewById(R.id.item_recommed_iv_money1));
        item_recommed_iv_money2 = ((TextView) itemView.findViewById(R.id.item_recommed_iv_money2));
        item_recommed_iv_money3 = ((TextView) itemView.findViewById(R.id.item_recommed_iv_money3));
        item_recommed_iv_percentage = ((TextView) itemView.findViewById(R.id.item_recommed_iv_percentage));
        item_recommed_iv_flower1 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_flower1));
        item_recommed_iv_flower2 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_flower2));
        item_recommed_iv_flower3 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_flower3));
        item_recommed_iv_flower4 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_flower4));
        item_recommed_iv_flower5 = ((ImageView) itemView.findViewById(R.id.item_recommed_iv_flower5));
    }

    @Override
    public void onClick(View v) {
        // The switch ties each slot index to a layout id, so adding or renumbering a slot needs
        // its own case here; clicks from any other id fall through without calling the listener,
        // and the position is read now rather than stored, so it matches the row bound at the
        // moment of the tap.
        switch (v.getId()) {
            case R.id.item_recommed_fl1:
                onRecommentShopListener.onRecommentShopListener(v,0,getPosition());
                break;
            case R.id.item_recommed_fl2:
                onRecommentShopListener.onRecommentShopListener(v,1,getPosition());
                break;
            case R.id.item_recommed_fl3:
                onRecommentShopListener.onRecommentShopListener(v,2,getPosition());
                break;
        }
    }

    public LinearLayout getItem_remcommed_ll() {
        return item_remcommed_ll;
    }

    public void setItem_remcommed_ll(LinearLayout item_remcommed_ll) {
        this.item_remcommed_ll = item_remcommed_ll;
    }

    public ImageView getItem_recommed_iv_store() {
        return item_recommed_iv_store;
    }

    public void setItem_recommed_iv_store(ImageView item_recommed_iv_store) {
        this.item_recommed_iv_store = item_recommed_iv_store;
    }

    public TextView getItem_recommed_store_name() {
        return item_recommed_store_name;
    }

    public void setItem_recommed_store_name(TextView item_recommed_store_name) {
        this.item_recommed_store_name = item_recommed_store_name;
    }

    public ImageView getItem_recommed_iv_icon1() {
        return item_recommed_iv_icon1;
    }

    public void setItem_recommed_iv_icon1(ImageView item_recommed_iv_icon1) {
        this.item_recommed_iv_icon1 = item_recommed_iv_icon1;
    }

    public ImageView getItem_recommed_iv_icon2() {
        return item_recommed_iv_icon2;
    }

    public void setItem_recommed_iv_icon2(ImageView item_recommed_iv_icon2) {
        this.item_recommed_iv_icon2 = item_recommed_iv_icon2;
    }

    public ImageView getItem_recommed_iv_icon3() {
        return item_recommed_iv_icon3;
    }

    public void setItem_recommed_iv_icon3(ImageView item_recommed_iv_icon3) {
        this.item_recommed_iv_icon3 = item_recommed_iv_icon3;
    }

    public TextView getItem_recommed_iv_money1() {
        return item_recommed_iv_money1;
    }

    public void setItem_recommed_iv_money1(TextView item_recommed_iv_money1) {
        this.item_recommed_iv_money1 = item_recommed_iv_money1;
    }

    public TextView getItem_recommed_iv_money2() {
        return item_recommed_iv_money2;
    }

    public void setItem_recommed_iv_money2(TextView item_recommed_iv_money2) {
        this.item_recommed_iv_money2 = item_recommed_iv_money2;
    }

    public TextView getItem_recommed_iv_money3() {
        return item_recommed_iv_money3;
    }

    public void setItem_recommed_iv_money3(TextView item_recommed_iv_money3) {
        this.item_recommed_iv_money3 = item_recommed_iv_money3;
    }

    public TextView getItem_recommed_iv_percentage() {
        return item_recommed_iv_percentage;
    }

    public void setItem_recommed_iv_percentage(TextView item_recommed_iv_percentage) {
        this.item_recommed_iv_percentage = item_recommed_iv_percentage;
    }

    public ImageView getItem_recommed_iv_flower1() {
        return item_recommed_iv_flower1;
    }

    public void setItem_recommed_iv_flower1(ImageView item_recommed_iv_flower1) {
        this.item_recommed_iv_flower1 = item_recommed_iv_flower1;
    }

    public ImageView getItem_recommed_iv_flower2() {
        return item_recommed_iv_flower2;
    }

    public void setItem_recommed_iv_flower2(ImageView item_recommed_iv_flower2) {
        this.item_recommed_iv_flower2 = item_recommed_iv_flower2;
    }

    public ImageView getItem_recommed_iv_flower3() {
        return item_recommed_iv_flower3;
    }

    public void setItem_recommed_iv_flower3(ImageView item_recommed_iv_flower3) {
        this.item_recommed_iv_flower3 = item_recommed_iv_flower3;
    }

    public ImageView getItem_recommed_iv_flower4() {
        return item_recommed_iv_flower4;
    }

    public void setItem_recommed_iv_flower4(ImageView item_recommed_iv_flower4) {
        this.item_recommed_iv_flower4 = item_recommed_iv_flower4;
    }

    public ImageView getItem_recommed_iv_flower5() {
        return item_recommed_iv_flower5;
    }

    public void setItem_recommed_iv_flower5(ImageView item_recommed_iv_flower5) {
        this.item_recommed_iv_flower5 = item_recommed_iv_flower5;
    }

    public FrameLayout getItem_recommed_fl1() {
        return item_recommed_fl1;
    }

    /**
     * The fl setters only swap the stored reference: they do not change the layout, and a
     * FrameLayout passed in here gets no click listener from this class.
     */
    public void setItem_recommed_fl1(FrameLayout item_recommed_fl1) {
        this.item_recommed_fl1 = item_recommed_fl1;
    }

    public FrameLayout getItem_recommed_fl2() {
        return item_recommed_fl2;
    }

    public void setItem_recommed_fl2(FrameLayout item_recommed_fl2) {
        this.item_recommed_fl2 = item_recommed_fl2;
    }

    public FrameLayout getItem_recommed_fl3() {
        return item_recommed_fl3;
    }

    public void setItem_recommed_fl3(FrameLayout item_recommed_fl3) {
        this.item_recommed_fl3 = item_recommed_fl3;
    }
}
