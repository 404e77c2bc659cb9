/*
 * Binds one row of a review-publishing list: a goods image, a review text box, an image-picker
 * grid backed by ImagePickerAdapter, and five groups of five tappable star views. The constructor
 * looks up the views, fills the five star arrays and registers this holder as the click listener
 * of all 25 stars. Every star tap then goes through onClick, which passes the star's index, the
 * row's position, that group's array and a group tag to OnPulishCommentListener. Taps in the
 * picker grid go to OnItemChooseImageClickListener. The selected-image list is shared with the
 * adapter, and setSelImageList pushes a replacement list into it.
 */
package com.garrovia.customer.Activity.PublishComment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrovia.customer.Adapter.ImagePickerAdapter;
import com.garrovia.customer.Custome.PhotoLayoutManager;
import com.garrovia.customer.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Acts as the click listener for the star views (View.OnClickListener) and for cells of the picker
 * grid (OnRecyclerViewItemClickListener), turning raw clicks into calls on the two listener
 * interfaces declared at the bottom of the class.
 */
public class PublishCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,ImagePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Kept from the constructor, where the same context also builds the grid's layout manager and
     * the picker adapter.
     */
    private Context context;
    /**
     * Handed unchanged to the ImagePickerAdapter constructor; changing this field later does not
     * reach an adapter that already exists.
     */
    private int maxImgCount;

    private ImageView iv_goods_img;
    private EditText et_goods_evaluate;

    /**
     * The constructor never looks this view up, so getImage_bottom_photo returns null until
     * setImage_bottom_photo is called.
     */
    private ImageButton image_bottom_photo;


    // 选中的图片集合
    public ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Created in the constructor around selImageList and attached to comment_rv_show;
     * setSelImageList feeds new lists to whatever adapter this field holds at that moment.
     */
    private ImagePickerAdapter adapter;
    /**
     * May be null; both grid click paths check it before forwarding, so grid taps are silently
     * dropped until a listener is set.
     */
    private OnItemChooseImageClickListener imageClickListener;


    //商店评论
    private ImageView iv_goods_star_1;
    private ImageView iv_goods_star_2;
    private ImageView iv_goods_star_3;
    private ImageView iv_goods_star_4;
    private ImageView iv_goods_star_5;

    private ImageView iv_shops_star_1;
    private ImageView iv_shops_star_2;
    private ImageView iv_shops_star_3;
    private ImageView iv_shops_star_4;
    private ImageView iv_shops_star_5;

    private ImageView iv_shipments_star_1;
    private ImageView iv_shipments_star_2;
    private ImageView iv_shipments_star_3;
    private ImageView iv_shipments_star_4;
    private ImageView iv_shipments_star_5;

    private ImageView iv_describe_star_1;
    private ImageView iv_describe_star_2;
    private ImageView iv_describe_star_3;
    private ImageView iv_describe_star_4;
    private ImageView iv_describe_star_5;

    private ImageView iv_serve_star_1;
    private ImageView iv_serve_star_2;
    private ImageView iv_serve_star_3;
    private ImageView iv_serve_star_4;
    private ImageView iv_serve_star_5;

    /**
     * Must be set before any star is tapped, because onClick calls it without a null check.
     */
    private OnPulishCommentListener onPulishCommentListener;

    /**
     * Looked up in the constructor and only exposed through the getter and setter here.
     */
    private LinearLayout publish_ll;

    private RecyclerView comment_rv_show;

    /**
     * These initializers run before the constructor body, when every individual star field is
     * still null, so each array starts as five nulls and the constructor then fills its slots.
     * Assigning an individual star field later through its setter does not change the matching
     * array slot.
     */
    ImageView[] goodImgs = {iv_goods_star_1, iv_goods_star_2, iv_goods_star_3, iv_goods_star_4, iv_goods_star_5};//商品
    ImageView[] shopImgs = {iv_shops_star_1, iv_shops_star_2, iv_shops_star_3, iv_shops_star_4, iv_shops_star_5};//商店
    ImageView[] shipmentsImgs = {iv_shipments_star_1, iv_shipments_star_2, iv_shipments_star_3, iv_shipments_star_4, iv_shipments_star_5};//物流
    ImageView[] describeImgs = {iv_describe_star_1, iv_describe_star_2, iv_describe_star_3, iv_describe_star_4, iv_describe_star_5};//描述
    ImageView[] serveImgs = {iv_serve_star_1, iv_serve_star_2, iv_serve_star_3, iv_serve_star_4, iv_serve_star_5};//服务


    /**
     * itemView must contain every id looked up below; findViewById returns null for a missing id,
     * and the setOnClickListener call after each star lookup would then throw.
     */
    public PublishCommentViewHolder(View itemView, Context context, int maxImgCount) {
        super(itemView);
        this.context = context;
        this.maxImgCount = maxImgCount;

        iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
        et_goods_evaluate = (EditText) itemView.findViewById(R.id.et_goods_evaluate);
        comment_rv_show = (RecyclerView)itemView.findViewById(R.id.comment_rv_show);

        // The grid needs its layout manager and adapter before it can show anything, so both are
        // attached before any image list arrives through setSelImageList.
        comment_rv_show.setLayoutManager(new PhotoLayoutManager(context, 3));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // adding or removing picked images does not force a resize of the grid itself.
        comment_rv_show.setHasFixedSize(true);
        // The adapter gets the same list object as selImageList, so the holder and the adapter
        // start out sharing one list of picked images.
        adapter = new ImagePickerAdapter(context, selImageList, maxImgCount);
        comment_rv_show.setAdapter(adapter);

        // 星级视图只存入数组，单独的字段不赋值
        goodImgs[0] = (ImageView) itemView.findViewById(R.id.iv_goods_star_1);
        // Each star is stored and then wired to this holder; onClick later tells the stars apart
        // by view id, not by array slot.
        goodImgs[0].setOnClickListener(this);

        goodImgs[1] = (ImageView) itemView.findViewById(R.id.iv_goods_star_2);
        goodImgs[1].setOnClickListener(this);

        goodImgs[2] = (ImageView) itemView.findViewById(R.id.iv_goods_star_3);
        goodImgs[2].setOnClickListener(this);

        goodImgs[3] = (ImageView) itemView.findViewById(R.id.iv_goods_star_4);
        goodImgs[3].setOnClickListener(this);

        goodImgs[4] = (ImageView) itemView.findViewById(R.id.iv_goods_star_5);
        goodImgs[4].setOnClickListener(this);

        //商店
        shopImgs[0] = (ImageView) itemView.findViewById(R.id.iv_shops_star_1);
        shopImgs[0].setOnClickListener(this);

        shopImgs[1] = (ImageView) itemView.findViewById(R.id.iv_shops_star_2);
        shopImgs[1].setOnClickListener(this);

        shopImgs[2] = (ImageView) itemView.findViewById(R.id.iv_shops_star_3);
        shopImgs[2].setOnClickListener(this);

        shopImgs[3] = (ImageView) itemView.findViewById(R.id.iv_shops_star_4);
        shopImgs[3].setOnClickListener(this);

        shopImgs[4] = (ImageView) itemView.findViewById(R.id.iv_shops_star_5);
        shopImgs[4].setOnClickListener(this);


        //物流
        shipmentsImgs[0] = (ImageView) itemView.findViewById(R.id.iv_shipments_star_1);
        shipmentsImgs[0].setOnClickListener(this);

        shipmentsImgs[1] = (ImageView) itemView.findViewById(R.id.iv_shipments_star_2);
        shipmentsImgs[1].setOnClickListener(this);


        shipmentsImgs[2] = (ImageView) itemView.findViewById(R.id.iv_shipments_star_3);
        shipmentsImgs[2].setOnClickListener(this);


        shipmentsImgs[3] = (ImageView) itemView.findViewById(R.id.iv_shipments_star_4);
        shipmentsImgs[3].setOnClickListener(this);


        shipmentsImgs[4] = (ImageView) itemView.findViewById(R.id.iv_shipments_star_5);
        shipmentsImgs[4].setOnClickListener(this);

        //商品描述
        describeImgs[0] = (ImageView) itemView.findViewById(R.id.iv_describe_star_1);
        describeImgs[0].setOnClickListener(this);

        describeImgs[1] = (ImageView) itemView.findViewById(R.id.iv_describe_star_2);
        describeImgs[1].setOnClickListener(this);

        describeImgs[2] = (ImageView) itemView.findViewById(R.id.iv_describe_star_3);
        describeImgs[2].setOnClickListener(this);

        describeImgs[3] = (ImageView) itemView.findViewById(R.id.iv_describe_star_4);
        describeImgs[3].setOnClickListener(this);

        describeImgs[4] = (ImageView) itemView.findViewById(R.id.iv_describe_star_5);
        describeImgs[4].setOnClickListener(this);

        //服务
        serveImgs[0] = (ImageView) itemView.findViewById(R.id.iv_serve_star_1);
        serveImgs[0].setOnClickListener(this);

        serveImgs[1] = (ImageView) itemView.findViewById(R.id.iv_serve_star_2);
        serveImgs[1].setOnClickListener(this);

        serveImgs[2] = (ImageView) itemView.findViewById(R.id.iv_serve_star_3);
        serveImgs[2].setOnClickListener(this);

        serveImgs[3] = (ImageView) itemView.findViewById(R.id.iv_serve_star_4);
        serveImgs[3].setOnClickListener(this);

        serveImgs[4] = (ImageView) itemView.findViewById(R.id.iv_serve_star_5);
        serveImgs[4].setOnClickListener(this);

        publish_ll = (LinearLayout) itemView.findViewById(R.id.publish_ll);

        // This anonymous listener and the holder registered just below forward grid clicks the
        // same way, so a grid tap reaches imageClickListener whichever one the adapter keeps.
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (imageClickListener != null) {
                    imageClickListener.onItemChooseImageListener(view, position);
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }

    public ImagePickerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only swaps the field; the new adapter is not attached to comment_rv_show, but later
     * setSelImageList calls update it instead of the one on screen.
     */
    public void setAdapter(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView getIv_goods_img() {
        return iv_goods_img;
    }

    public void setIv_goods_img(ImageView iv_goods_img) {
        this.iv_goods_img = iv_goods_img;
    }

    public EditText getEt_goods_evaluate() {
        return et_goods_evaluate;
    }

    public void setEt_goods_evaluate(EditText et_goods_evaluate) {
        this.et_goods_evaluate = et_goods_evaluate;
    }

    public ImageButton getImage_bottom_photo() {
        return image_bottom_photo;
    }

    public void setImage_bottom_photo(ImageButton image_bottom_photo) {
        this.image_bottom_photo = image_bottom_photo;
    }

    /**
     * Returns the individual field, not the bound view; the constructor fills goodImgs instead, so
     * use getGoodImgs()[0] for the on-screen star unless this field was set explicitly.
     */
    public ImageView getIv_goods_star_1() {
        return iv_goods_star_1;
    }

    public void setIv_goods_star_1(ImageView iv_goods_star_1) {
        this.iv_goods_star_1 = iv_goods_star_1;
    }

    public ImageView getIv_goods_star_2() {
        return iv_goods_star_2;
    }

    public void setIv_goods_star_2(ImageView iv_goods_star_2) {
        this.iv_goods_star_2 = iv_goods_star_2;
    }

    public ImageView getIv_goods_star_3() {
        return iv_goods_star_3;
    }

    public void setIv_goods_star_3(ImageView iv_goods_star_3) {
        this.iv_goods_star_3 = iv_goods_star_3;
    }

    public ImageView getIv_goods_star_4() {
        return iv_goods_star_4;
    }

    public void setIv_goods_star_4(ImageView iv_goods_star_4) {
        this.iv_goods_star_4 = iv_goods_star_4;
    }


    public ImageView getIv_goods_star_5() {
        return iv_goods_star_5;
    }

    public void setIv_goods_star_5(ImageView iv_goods_star_5) {
        this.iv_goods_star_5 = iv_goods_star_5;
    }


    /**
     * Like the goods getters, this reads a field the constructor leaves null; the bound shop stars
     * live in shopImgs.
     */
    public ImageView getIv_shops_star_1() {
        return iv_shops_star_1;
    }

    public void setIv_shops_star_1(ImageView iv_shops_star_1) {
        this.iv_shops_star_1 = iv_shops_star_1;
    }


    public ImageView getIv_shops_star_2() {
        return iv_shops_star_2;
    }

    public void setIv_shops_star_2(ImageView iv_shops_star_2) {
        this.iv_shops_star_2 = iv_shops_star_2;
    }


    public ImageView getIv_shops_star_3() {
        return iv_shops_star_3;
    }

    public void setIv_shops_star_3(ImageView iv_shops_star_3) {
        this.iv_shops_star_3 = iv_shops_star_3;
    }


    public ImageView getIv_shops_star_4() {
        return iv_shops_star_4;
    }

    public void setIv_shops_star_4(ImageView iv_shops_star_4) {
        this.iv_shops_star_4 = iv_shops_star_4;
    }


    public ImageView getIv_shops_star_5() {
        return iv_shops_star_5;
    }

    public void setIv_shops_star_5(ImageView iv_shops_star_5) {
        this.iv_shops_star_5 = iv_shops_star_5;
    }

    /**
     * Reads a field the constructor leaves null; the bound shipment stars live in shipmentsImgs.
     */
    public ImageView getIv_shipments_star_1() {
        return iv_shipments_star_1;
    }

    public void setIv_shipments_star_1(ImageView iv_shipments_star_1) {
        this.iv_shipments_star_1 = iv_shipments_star_1;
    }

    public ImageView getIv_shipments_star_2() {
        return iv_shipments_star_2;
    }

    public void setIv_shipments_star_2(ImageView iv_shipments_star_2) {
        this.iv_shipments_star_2 = iv_shipments_star_2;
    }

    public ImageView getIv_shipments_star_3() {
        return iv_shipments_star_3;
    }

    public void setIv_shipments_star_3(ImageView iv_shipments_star_3) {
        this.iv_shipments_star_3 = iv_shipments_star_3;
    }

    public ImageView getIv_shipments_star_4() {
        return iv_shipments_star_4;
    }

    public void setIv_shipments_star_4(ImageView iv_shipments_star_4) {
        this.iv_shipments_star_4 = iv_shipments_star_4;
    }


    public ImageView getIv_shipments_star_5() {
        return iv_shipments_star_5;
    }

    public void setIv_shipments_star_5(ImageView iv_shipments_star_5) {
        this.iv_shipments_star_5 = iv_shipments_star_5;
    }


    /**
     * Reads a field the constructor leaves null; the bound description stars live in describeImgs.
     */
    public ImageView getIv_describe_star_1() {
        return iv_describe_star_1;
    }

    public void setIv_describe_star_1(ImageView iv_describe_star_1) {
        this.iv_describe_star_1 = iv_describe_star_1;
    }

    public ImageView getIv_describe_star_2() {
        return iv_describe_star_2;
    }

    public void setIv_describe_star_2(ImageView iv_describe_star_2) {
        this.iv_describe_star_2 = iv_describe_star_2;
    }

    public ImageView getIv_describe_star_3() {
        return iv_describe_star_3;
    }

    public void setIv_describe_star_3(ImageView iv_describe_star_3) {
        this.iv_describe_star_3 = iv_describe_star_3;
    }

    public ImageView getIv_describe_star_4() {
        return iv_describe_star_4;
    }

    public void setIv_describe_star_4(ImageView iv_describe_star_4) {
        this.iv_describe_star_4 = iv_describe_star_4;
    }


    public ImageView getIv_describe_star_5() {
        return iv_describe_star_5;
    }

    public void setIv_describe_star_5(ImageView iv_describe_star_5) {
        this.iv_describe_star_5 = iv_describe_star_5;
    }


    /**
     * Reads a field the constructor leaves null; the bound service stars live in serveImgs.
     */
    public ImageView getIv_serve_star_1() {
        return iv_serve_star_1;
    }

    public void setIv_serve_star_1(ImageView iv_serve_star_1) {
        this.iv_serve_star_1 = iv_serve_star_1;
    }

    public ImageView getIv_serve_star_2() {
        return iv_serve_star_2;
    }

    public void setIv_serve_star_2(ImageView iv_serve_star_2) {
        this.iv_serve_star_2 = iv_serve_star_2;
    }

    public ImageView getIv_serve_star_3() {
        return iv_serve_star_3;
    }

    public void setIv_serve_star_3(ImageView iv_serve_star_3) {
        this.iv_serve_star_3 = iv_serve_star_3;
    }

    public ImageView getIv_serve_star_4() {
        return iv_serve_star_4;
    }

    public void setIv_serve_star_4(ImageView iv_serve_star_4) {
        this.iv_serve_star_4 = iv_serve_star_4;
    }

    public ImageView getIv_serve_star_5() {
        return iv_serve_star_5;
    }

    public void setIv_serve_star_5(ImageView iv_serve_star_5) {
        this.iv_serve_star_5 = iv_serve_star_5;
    }


    public LinearLayout getPublish_ll() {
        return publish_ll;
    }

    public void setPublish_ll(LinearLayout publish_ll) {
        this.publish_ll = publish_ll;
    }

    /**
     * Maps the tapped view's id to a zero-based star index (star_1 gives 0 through star_5 gives 4)
     * and a group tag (goods 0, shops 1, shipments 2, describe 3, serve 4), and passes the array
     * for that group. For example, tapping iv_shipments_star_3 calls the listener with starIndex
     * 2, tag 2 and shipmentsImgs, so the listener can update all five stars of that group. Ids not
     * listed here fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_star_1:
                // getPosition supplies this row's position in the outer list, so the listener can
                // tell which reviewed item the rating belongs to.
                onPulishCommentListener.onPulishItemStartClickListener(v, 0, this.getPosition(), goodImgs, 0);
                break;
            case R.id.iv_goods_star_2:
                onPulishCommentListener.onPulishItemStartClickListener(v, 1, this.getPosition(), goodImgs, 0);
                break;
            case R.id.iv_goods_star_3:
                onPulishCommentListener.onPulishItemStartClickListener(v, 2, this.getPosition(), goodImgs, 0);
                break;
            case R.id.iv_goods_star_4:
                onPulishCommentListener.onPulishItemStartClickListener(v, 3, this.getPosition(), goodImgs, 0);
                break;
            case R.id.iv_goods_star_5:
                onPulishCommentListener.onPulishItemStartClickListener(v, 4, this.getPosition(), goodImgs, 0);
                break;
            case R.id.iv_shops_star_1:
                onPulishCommentListener.onPulishItemStartClickListener(v, 0, this.getPosition(), shopImgs, 1);
                break;
            case R.id.iv_shops_star_2:
                onPulishCommentListener.onPulishItemStartClickListener(v, 1, this.getPosition(), shopImgs, 1);
                break;
            case R.id.iv_shops_star_3:
                onPulishCommentListener.onPulishItemStartClickListener(v, 2, this.getPosition(), shopImgs, 1);
                break;
            case R.id.iv_shops_star_4:
                onPulishCommentListener.onPulishItemStartClickListener(v, 3, this.getPosition(), shopImgs, 1);
                break;
            case R.id.iv_shops_star_5:
                onPulishCommentListener.onPulishItemStartClickListener(v, 4, this.getPosition(), shopImgs, 1);
                break;
            case R.id.iv_shipments_star_1:
                onPulishCommentListener.onPulishItemStartClickListener(v, 0, this.getPosition(), shipmentsImgs, 2);
                break;
            case R.id.iv_shipments_star_2:
                onPulishCommentListener.onPulishItemStartClickListener(v, 1, this.getPosition(), shipmentsImgs, 2);
                break;
            case R.id.iv_shipments_star_3:
                onPulishCommentListener.onPulishItemStartClickListener(v, 2, this.getPosition(), shipmentsImgs, 2);
                break;
            case R.id.iv_shipments_star_4:
                onPulishCommentListener.onPulishItemStartClickListener(v, 3, this.getPosition(), shipmentsImgs, 2);
                break;
            case R.id.iv_shipments_star_5:
                onPulishCommentListener.onPulishItemStartClickListener(v, 4, this.getPosition(), shipmentsImgs, 2);
                break;
            case R.id.iv_describe_star_1:
                onPulishCommentListener.onPulishItemStartClickListener(v, 0, this.getPosition(), describeImgs, 3);
                break;
            case R.id.iv_describe_star_2:
                onPulishCommentListener.onPulishItemStartClickListener(v, 1, this.getPosition(), describeImgs, 3);
                break;
            case R.id.iv_describe_star_3:
                onPulishCommentListener.onPulishItemStartClickListener(v, 2, this.getPosition(), describeImgs, 3);
                break;
            case R.id.iv_describe_star_4:
                onPulishCommentListener.onPulishItemStartClickListener(v, 3, this.getPosition(), describeImgs, 3);
                break;
            case R.id.iv_describe_star_5:
                onPulishCommentListener.onPulishItemStartClickListener(v, 4, this.getPosition(), describeImgs, 3);
                break;
            case R.id.iv_serve_star_1:
                onPulishCommentListener.onPulishItemStartClickListener(v, 0, this.getPosition(), serveImgs, 4);
                break;
            case R.id.iv_serve_star_2:
                onPulishCommentListener.onPulishItemStartClickListener(v, 1, this.getPosition(), serveImgs, 4);
                break;
            case R.id.iv_serve_star_3:
                onPulishCommentListener.onPulishItemStartClickListener(v, 2, this.getPosition(), serveImgs, 4);
                break;
            case R.id.iv_serve_star_4:
                onPulishCommentListener.onPulishItemStartClickListener(v, 3, this.getPosition(), serveImgs, 4);
                break;
            case R.id.iv_serve_star_5:
                onPulishCommentListener.onPulishItemStartClickListener(v, 4, this.getPosition(), serveImgs, 4);
                break;

        }

    }

    /**
     * Grid-cell taps from ImagePickerAdapter arrive here with the cell's position in the grid and
     * are passed through unchanged when a listener is set.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (imageClickListener != null) {
            imageClickListener.onItemChooseImageListener(view, position);
        }
    }

    public OnItemChooseImageClickListener getImageClickListener() {
        return imageClickListener;
    }

    public void setImageClickListener(OnItemChooseImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public ArrayList<ImageItem> getSelImageList() {
        return selImageList;
    }

    /**
     * Replaces the shared list and, for a non-null list, hands it to the adapter and refreshes the
     * grid. Passing null clears only this field: the adapter keeps showing its previous list, and
     * getSelImageList then returns null.
     */
    public void setSelImageList(ArrayList<ImageItem> selImageList) {
        this.selImageList = selImageList;
        if(selImageList != null){
            adapter.setImages(selImageList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the owner to react to a tap on a cell of the image-picker grid, for example
     * to open the picker or a preview for that position.
     */
    public interface OnItemChooseImageClickListener {
        void onItemChooseImageListener(View view, int position);
    }


    public RecyclerView getRecyclerView() {
        return comment_rv_show;
    }

    /**
     * Only swaps the field; the new RecyclerView gets no layout manager or adapter from this
     * holder.
     */
    public void setRecyclerView(RecyclerView comment_rv_show) {
        this.comment_rv_show = comment_rv_show;
    }


    public OnPulishCommentListener getOnPulishCommentListener() {
        return onPulishCommentListener;
    }

    /**
     * Must be called before the row can take a star tap, since onClick uses this listener without
     * checking for null.
     */
    public void setOnPulishCommentListener(OnPulishCommentListener onPulishCommentListener) {
        this.onPulishCommentListener = onPulishCommentListener;
    }


    /**
     * Receives every star tap from onClick: view is the tapped star, starIndex runs 0 to 4,
     * position is the row's position, the goodImgs parameter carries whichever group's array was
     * tapped (not only the goods stars), and tag names that group from 0 to 4.
     */
    public interface OnPulishCommentListener {
        void onPulishItemStartClickListener(View view, int starIndex, int position, ImageView[] goodImgs, int tag);
    }

    public ImageView[] getGoodImgs() {
        return goodImgs;
    }

    /**
     * Replacing an array changes only what onClick passes to the listener; the views in the old
     * array keep this holder as their click listener, and the new array's views are not
     * registered.
     */
    public void setGoodImgs(ImageView[] goodImgs) {
        this.goodImgs = goodImgs;
    }

    public ImageView[] getShopImgs() {
        return shopImgs;
    }

    public void setShopImgs(ImageView[] shopImgs) {
        this.shopImgs = shopImgs;
    }

    public ImageView[] getShipmentsImgs() {
        return shipmentsImgs;
    }

    public void setShipmentsImgs(ImageView[] shipmentsImgs) {
        this.shipmentsImgs = shipmentsImgs;
    }

    public ImageView[] getDescribeImgs() {
        return describeImgs;
    }

    public void setDescribeImgs(ImageView[] describeImgs) {
        this.describeImgs = describeImgs;
    }

    public ImageView[] getServeImgs() {
        return serveImgs;
    }

    public void setServeImgs(ImageView[] serveImgs) {
        this.serveImgs = serveImgs;
    }


}
