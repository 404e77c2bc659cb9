/*
 * Adapts a shopping cart and an optional product showcase into a single RecyclerView list. The
 * shared objectLinkedList holds store headers (ShopCarStoreModel) and their cart items
 * (ShopCarModel), and itemWindowInfos holds the showcase products. getItemCount, getItemViewType
 * and getItem all use the same layout: cart rows first, then one title row, then showcase rows.
 * When the cart is empty but there are showcase products, an empty-cart row and the title come
 * first instead. Taps on bound views are sent through onClick, or through inline listeners, to an
 * OnShopCarClickListener that the host sets. Tags on the views carry the row model or its
 * position.
 */
package com.garrovia.customer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.VoucherCenterActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.Home.ViewHolder.CartEmptyViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.PubItemTitleViewHolder;
import com.garrovia.customer.Fragment.Home.ViewHolder.ShowCaseListViewHolder;
import com.garrovia.customer.Fragment.ShopCart.ViewHolder.CartGroupViewHolder;
import com.garrovia.customer.Fragment.ShopCart.ViewHolder.CartItemViewHolder;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ChuxiaoTypeUtil;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.AttValues;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.CouponListModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.PromotionsModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarStoreModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.L;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter itself is the click listener for most row controls, so onClick must work out the
 * action from the view id and the tag set during binding.
 */
public class CartAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mcontext;
    /**
     * Mixed list of store headers and cart items, in display order. Binding a store row reads
     * position + 1 as a ShopCarModel, so each header must come directly before its own items.
     */
    private LinkedList<Object> objectLinkedList = new LinkedList<>();
    /**
     * The holder fields are overwritten by each bind of their type and only serve as local
     * shorthand inside onBindViewHolder.
     */
    private CartGroupViewHolder cartGroupViewHolder;
    private CartItemViewHolder cartItemViewHolder;
    private PubItemTitleViewHolder pubItemTitleViewHolder;
    private ShowCaseListViewHolder showCaseListViewHolder;
    /**
     * Holds the last holder built by onCreateViewHolder, which returns it right away.
     */
    private RecyclerView.ViewHolder viewHolder;
    private static final int VIEW_GROUP = 0; //店铺分组
    private static final int VIEW_ITEM = 1; //购物车商品
    private static final int VIEW_SHOWCASE_TITLE = 2; //商品橱窗的标题
    private static final int VIEW_SHOWCASE_ITEM = 3; //商品橱窗的商品
    private static final int VIEW_EMPTY = 4;
    /**
     * Showcase products shown below the cart. Their count adds a title row plus one row per
     * product in getItemCount.
     */
    private List<ItemWindowInfo> itemWindowInfos = new ArrayList<>();

    private OnShopCarClickListener shopCarClickListener;

    /**
     * Replaces the showcase contents with a copy of the given list. It does not notify the
     * RecyclerView, so the caller has to refresh the list afterwards.
     */
    public void addItemwindowInfos(List<ItemWindowInfo> itemwindowInfos){
        this.itemWindowInfos.clear();
        this.itemWindowInfos.addAll(itemwindowInfos);

    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits made through the helpers
     * below change the caller's list as well.
     */
    public CartAdapter(Context context, LinkedList<Object> objectList) {
        this.mcontext = context;
        this.objectLinkedList = objectList;

    }


    /**
     * Maps a position to a row type using the same layout as getItemCount. Example with 5 cart
     * objects and 4 products: positions 0 to 4 are groups or items, 5 is the title, and 6 to 9 are
     * showcase items. With an empty cart: 0 is empty, 1 is the title, and 2 to 5 are showcase
     * items.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_SHOWCASE_ITEM;
        // The empty-cart layout applies only when showcase products exist. An empty cart with no
        // products gives a count of 0, so no position is ever asked for.
        if(objectLinkedList.size() == 0 && itemWindowInfos.size() > 0){
            if(position == 0){
                viewType = VIEW_EMPTY;
            } else if(position == 1){
                viewType = VIEW_SHOWCASE_TITLE;
            } else {
                viewType = VIEW_SHOWCASE_ITEM;
            }
        }else{

            if (position < objectLinkedList.size()) {

                Object object = objectLinkedList.get(position);
                // Any object that is not a store header is treated as a cart item.
                if (object instanceof ShopCarStoreModel) {
                    viewType = VIEW_GROUP;
                } else {
                    viewType = VIEW_ITEM;
                }

            } else if(position == objectLinkedList.size()){
                    viewType = VIEW_SHOWCASE_TITLE;

            }else if(position > objectLinkedList.size()  && position < objectLinkedList.size()+itemWindowInfos.size() + 1){
                viewType = VIEW_SHOWCASE_ITEM;
            } else {
                viewType = VIEW_SHOWCASE_ITEM;
            }

        }
        return viewType;
    }

    /**
     * Collects the store headers in list order. It returns an empty list, never null, when the
     * cart list is null or empty.
     */
    private List<ShopCarStoreModel> getAllShopCartStore() {
        List<ShopCarStoreModel> shopCartStoreModel = new ArrayList<ShopCarStoreModel>();
        if (objectLinkedList == null || objectLinkedList.isEmpty()) {
            return shopCartStoreModel;
        }
        for (Object obj : objectLinkedList) {
            if (obj instanceof ShopCarStoreModel) {
                shopCartStoreModel.add((ShopCarStoreModel) obj);
            }
        }
        return shopCartStoreModel;
    }

    /**
     * Reports whether any cart item still refers to the given store. removeStoreItem uses it to
     * find headers left without items.
     */
    private boolean storeHasItemCart(String storeUuid) {
        if (objectLinkedList == null || objectLinkedList.isEmpty()) {
            return false;
        }
        for (Object obj : objectLinkedList) {
            if (obj instanceof ShopCarModel && ((ShopCarModel) obj).storeUuid.equals(storeUuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes a store's all-checked flag from its items and returns it. The first unchecked
     * item clears the flag and returns false. If every item is checked, or the store has no items,
     * the flag is set and true is returned. The header's flag is updated as a side effect.
     */
    public boolean storeNeedCheckedByUUID(String storeUuid) {
        if (objectLinkedList != null && !objectLinkedList.isEmpty()) {
            for (Object obj : objectLinkedList) {
                if (obj instanceof ShopCarModel
                        && ((ShopCarModel) obj).storeUuid.equals(storeUuid)
                        && !((ShopCarModel) obj).isItemCheckBox()) {
                    ShopCarStoreModel storeModel = getStoreByUUID(storeUuid);
                    if (storeModel != null) {
                        storeModel.setIsAllCheckBox(false);
                    }
                    return false;
                }
            }
        }
        ShopCarStoreModel storeModel = getStoreByUUID(storeUuid);
        if (storeModel != null) {
            storeModel.setIsAllCheckBox(true);
        }
        return true;
    }

    /**
     * Returns true only when every store header has its all-checked flag set, and also for an
     * empty cart. It reads the stored flags, so storeNeedCheckedByUUID or the group checkbox must
     * have updated them first.
     */
    public boolean allIsChecked() {
        List<ShopCarStoreModel> storeModelList = getAllShopCartStore();
        if (storeModelList == null) {
            return true;
        }
        for (ShopCarStoreModel storeModel : storeModelList) {
            if (!storeModel.isAllCheckBox()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search for the header whose store UUID equals the argument. Returns null if there is
     * none or the list is empty.
     */
    public ShopCarStoreModel getStoreByUUID(String storeUuid) {
        if (objectLinkedList == null || objectLinkedList.isEmpty()) {
            return null;
        }
        for (Object obj : objectLinkedList) {
            if (obj instanceof ShopCarStoreModel && ((ShopCarStoreModel) obj).getStoreUuid().equals(storeUuid)) {
                return (ShopCarStoreModel) obj;
            }
        }
        return null;
    }

    /**
     * Switches edit mode on every item of one store. The header's own edit flag is not touched
     * here.
     */
    public void setIsItemEditModeByStoreUuid(String storeUuid, boolean isEditMode) {
        if (objectLinkedList == null || objectLinkedList.isEmpty()) {
            return;
        }
        for (Object obj : objectLinkedList) {
            if (obj instanceof ShopCarModel && ((ShopCarModel) obj).storeUuid.equals(storeUuid)) {
                ((ShopCarModel) obj).setIsItemEditMode(isEditMode);
            }
        }
    }

    /**
     * Copies the store's checkbox state onto each of its items, for example after the group
     * checkbox is tapped.
     */
    public void checkStoreAllItemsByStoreUuid(String storeUuid, boolean isAllCheck) {
        if (objectLinkedList == null || objectLinkedList.isEmpty()) {
            return;
        }
        for (Object obj : objectLinkedList) {
            if (obj instanceof ShopCarModel && ((ShopCarModel) obj).storeUuid.equals(storeUuid)) {
                ((ShopCarModel) obj).setIsItemCheckBox(isAllCheck);
            }
        }
    }

    /**
     * Drops store headers that no longer have any items. It iterates a separate list from
     * getAllShopCartStore, so removing from objectLinkedList during the loop does not disturb the
     * iteration.
     */
    private void removeStoreItem() {
        List<ShopCarStoreModel> list = getAllShopCartStore();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ShopCarStoreModel storeModel : list) {
            if (!storeHasItemCart(storeModel.getStoreUuid())) {
                objectLinkedList.remove(storeModel);
            }
        }
    }

    /**
     * Removes the given items by equality, then clears out headers left empty. Nothing here
     * notifies the RecyclerView, so the caller must refresh the view.
     */
    public void removeItems(List<ShopCarModel> list) {
        if (list == null || objectLinkedList == null || objectLinkedList.isEmpty()) {
            return;
        }
        objectLinkedList.removeAll(list);
        removeStoreItem();
    }

    /**
     * Builds one holder per row type. Unknown types fall back to a showcase holder, the same
     * default getItemViewType uses.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_GROUP:
                viewHolder = new CartGroupViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_shopcart_group, null));
                break;
            case VIEW_ITEM:
                viewHolder = new CartItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_shopcart_product, null));
                break;
            case VIEW_SHOWCASE_TITLE:
                viewHolder = new PubItemTitleViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.component_pub_title,  null));
                break;
            case VIEW_SHOWCASE_ITEM:
                viewHolder = new ShowCaseListViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_showcase_product_list, null));
                break;
            case VIEW_EMPTY:
                // Only the empty-cart layout is inflated against the parent with attachToRoot
                // false, so its layout params come from the RecyclerView.
                viewHolder = new CartEmptyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.fragment_shop_cart_empty_item,parent,false));
                break;
            default:
                viewHolder = new ShowCaseListViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_showcase_product_list, null));
        }
        return viewHolder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the row type from the position instead of using holder.getItemViewType().
        // Each case also checks the holder class before casting.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_GROUP:
                //处理有商品的时候的显示

                if (holder instanceof CartGroupViewHolder) {
                    cartGroupViewHolder = (CartGroupViewHolder) holder;
                    ShopCarStoreModel storeModel = (ShopCarStoreModel) objectLinkedList.get(position);
                    // The row after a header is read as that store's first item. Its edit flag,
                    // together with the store's, decides the editor label.
                    ShopCarModel model = (ShopCarModel) objectLinkedList.get(position + 1);

                    if (storeModel != null) {
                        cartGroupViewHolder.getTv_group_name().setText(storeModel.getStoreName());
                        // The label shows the done text only when both the store and its first
                        // item are in edit mode. Otherwise it shows the edit text.
                        if (storeModel.isAllEditMode() && model.isItemEditMode()) {
                            cartGroupViewHolder.getStore_edtor().setText("完成");
                        } else {
                            cartGroupViewHolder.getStore_edtor().setText("编辑");
                        }

                        if (storeModel.isAllCheckBox()) {
                            cartGroupViewHolder.getCb_check().setChecked(true);
                        } else {
                            cartGroupViewHolder.getCb_check().setChecked(false);
                        }

                        // The checkbox, the editor label and the store name all get the store
                        // model as their tag. onClick casts the tag back to ShopCarStoreModel for
                        // these ids.
                        cartGroupViewHolder.getCb_check().setOnClickListener(this);
                        cartGroupViewHolder.getCb_check().setTag(storeModel);
                        cartGroupViewHolder.getStore_edtor().setOnClickListener(this);
                        cartGroupViewHolder.getStore_edtor().setTag(storeModel);
                        cartGroupViewHolder.getTv_group_name().setOnClickListener(this);
                        cartGroupViewHolder.getTv_group_name().setTag(storeModel);

                        CouponListModel[] couponListModel = storeModel.getCouponList();

                        // The coupon entry is shown only when the store has at least one coupon.
                        // Its tag and listener are set only in that case.
                        if(couponListModel != null && couponListModel.length >= 1){
                            cartGroupViewHolder.getTv_store_get_coupon().setVisibility(View.VISIBLE);
                            cartGroupViewHolder.getTv_store_get_coupon().setTag(storeModel);
                            cartGroupViewHolder.getTv_store_get_coupon().setOnClickListener(this);
                        }else {
                            cartGroupViewHolder.getTv_store_get_coupon().setVisibility(View.GONE);
                        }


                        PromotionsModel[]   promotionsModels = storeModel.getPromotions();

                        // At most two promotions are shown. With two or more, the first two fill
                        // the two text views. With exactly one, the second view is hidden.
                        if(promotionsModels != null && promotionsModels.length >= 1) {
                            cartGroupViewHolder.getStorePromItemLayout().setVisibility(View.VISIBLE);
                            cartGroupViewHolder.getStore_prom1_item_textview().setVisibility(View.VISIBLE);
                            cartGroupViewHolder.getStore_prom2_item_textview().setVisibility(View.VISIBLE);
                            if (promotionsModels.length > 1) {
                                String[] promotions = promotionsModels[0].getPromotionTypes();
                                // The utility writes the promotion-type tag into the view first,
                                // and the promotion name is then appended after it.
                                ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext,promotions,cartGroupViewHolder.getStore_prom1_item_textview());
                                cartGroupViewHolder.getStore_prom1_item_textview().append(promotionsModels[0].getPromotionName());
                                String[] promotions1 = promotionsModels[1].getPromotionTypes();
                                ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext,promotions1,cartGroupViewHolder.getStore_prom2_item_textview());
                                cartGroupViewHolder.getStore_prom2_item_textview().append(promotionsModels[1].getPromotionName());


                            } else {
                                cartGroupViewHolder.getStorePromItemLayout().setVisibility(View.VISIBLE);
                                cartGroupViewHolder.getStore_prom1_item_textview().setVisibility(View.VISIBLE);
                                cartGroupViewHolder.getStore_prom2_item_textview().setVisibility(View.GONE);
                                String[] promotions = promotionsModels[0].getPromotionTypes();
                                ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext,promotions,cartGroupViewHolder.getStore_prom1_item_textview());
                                cartGroupViewHolder.getStore_prom1_item_textview().append(promotionsModels[0].getPromotionName());

                            }
                        } else {
                            cartGroupViewHolder.getStorePromItemLayout().setVisibility(View.GONE);
                        }




                    }


                }


                break;
            case VIEW_ITEM:
                //处理商品的现实
                if (holder instanceof CartItemViewHolder) {
                    cartItemViewHolder = (CartItemViewHolder) holder;
                    // Position indexes objectLinkedList directly, because cart rows always start
                    // at 0.
                    ShopCarModel model = (ShopCarModel) objectLinkedList.get(position);
                    if (model != null) {
                        // Stores the current adapter position on the model at every bind, so it
                        // follows the row after the list shifts.
                        model.setPosition(position);
                        cartItemViewHolder.getTv_product_name().setText(model.getProductName());
                        MKImage.getInstance().getImage(model.getProductImgUrl(), cartItemViewHolder.getIv_adapter_list_pic());
                        //视图的显示和逻辑功能
                        cartItemViewHolder.getTv_buy_num().setText("x" + model.getBuyNum());
                        Integer.parseInt(model.getBuyNum());
                        cartItemViewHolder.getTv_price().setText("￥" + model.getBasePrice());
                        cartItemViewHolder.getTv_discount_price().setText("￥" + model.getMarketPrice());
                        // ORs the strike-through bit into the existing paint flags instead of
                        // replacing them, so other flags set on the view stay.
                        cartItemViewHolder.getTv_discount_price().getPaint().setFlags(cartItemViewHolder.getTv_discount_price().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        cartItemViewHolder.getTv_count().setText("" + model.getBuyNum());
                        // Builds the SKU text as name:value pairs joined by semicolons with none
                        // at the end. For example, two attributes give "color:red;size:L", and no
                        // attributes give an empty string.
                        AttValues[] valuesArrayList = model.getAttrValues();
                        StringBuffer sb = new StringBuffer();
                        if (valuesArrayList != null && valuesArrayList.length > 0) {
                            for (int j = 0; j < valuesArrayList.length; j++) {
                                AttValues values = valuesArrayList[j];
                                sb.append(values.getName());
                                sb.append(":");
                                sb.append(values.getValue());
                                if (j < valuesArrayList.length - 1) {
                                    sb.append(";");
                                }
                            }
                        }

                        cartItemViewHolder.getTv_count().setOnClickListener(this);
                        // Quantity, plus, minus and delete views are tagged with the row position
                        // as an Integer. onClick reads it back to look up the item through
                        // getCartItem.
                        cartItemViewHolder.getTv_count().setTag(position);

                        cartItemViewHolder.getTv_sku_name_value().setText(sb.toString());

                        //是否显示商品编辑框
                        L.i("wangfang edit item = " + model.isItemEditMode());
                        // Edit mode swaps the quantity editor in and the read-only block out, and
                        // the reverse outside edit mode.
                        if (model.isItemEditMode()) {
                            cartItemViewHolder.getLl_edtor().setVisibility(View.VISIBLE);
                            cartItemViewHolder.getRl_no_edtor().setVisibility(View.GONE);
                        } else {
                            cartItemViewHolder.getLl_edtor().setVisibility(View.GONE);
                            cartItemViewHolder.getRl_no_edtor().setVisibility(View.VISIBLE);
                        }

                        L.i("wangfang check item = " + model.isItemCheckBox());
                        if (model.isItemCheckBox()) {
                            cartItemViewHolder.getCb_check().setChecked(true);
                        } else {
                            cartItemViewHolder.getCb_check().setChecked(false);
                        }
                        cartItemViewHolder.getCb_check().setOnClickListener(this);
                        // The item checkbox is tagged with the model itself, and onClick flips
                        // that model's flag.
                        cartItemViewHolder.getCb_check().setTag(model);

                        cartItemViewHolder.getIv_increase().setOnClickListener(this);
                        cartItemViewHolder.getIv_increase().setTag(position);
                        cartItemViewHolder.getIv_decrease().setOnClickListener(this);
                        cartItemViewHolder.getIv_decrease().setTag(position);
                        cartItemViewHolder.getTv_goods_delete().setOnClickListener(this);
                        cartItemViewHolder.getTv_goods_delete().setTag(position);
                        // The whole-row click looks the item up at click time using the position
                        // captured at this bind.
                        cartItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(shopCarClickListener != null){
                                    shopCarClickListener.onItemClickListener(v,getCartItem(position));
                                }
                            }
                        });
                    }

                }
                break;
            case VIEW_SHOWCASE_TITLE:
                if(holder instanceof PubItemTitleViewHolder){
                    pubItemTitleViewHolder = (PubItemTitleViewHolder) holder;
                    // The platform link in the title row is made visible here. Tapping it opens
                    // the voucher center with argument 1.
                    pubItemTitleViewHolder.getTv_cart_platform_linear().setVisibility(View.VISIBLE);

                    pubItemTitleViewHolder.getTv_cart_platform().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VoucherCenterActivity.startVoucherCenterActivity(mcontext,1);
                        }
                    });
                }

                break;

            case VIEW_SHOWCASE_ITEM:
                if(holder instanceof  ShowCaseListViewHolder){
                    showCaseListViewHolder = (ShowCaseListViewHolder) holder;

                    // getItem turns the adapter position into an index into itemWindowInfos for
                    // either layout.
                    final ItemWindowInfo secondItemInfo = (ItemWindowInfo) getItem(position);

                    showCaseListViewHolder.getLinear_showcase_item().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(shopCarClickListener != null){
                                shopCarClickListener.onClickProductItemListener(v,secondItemInfo);
                            }
                        }
                    });

                    // The title view first gets the privilege-type tag from the utility, and the
                    // product name is then appended to it.
                    ChuxiaoTypeUtil.setChuxiaoTypeTag(mcontext, secondItemInfo.getPrivilegeTypes(),showCaseListViewHolder.getProduct_title_left() );
                    showCaseListViewHolder.getProduct_title_left().append(secondItemInfo.getName());
                    showCaseListViewHolder.getProduct_price_left().setText(("￥") + secondItemInfo.getPrice());
                    showCaseListViewHolder.getProduct_person_count_left().setText("销量:" + secondItemInfo.getSaleCount());
                    MKImage.getInstance().getImage(secondItemInfo.getImageUrl(),showCaseListViewHolder.getProduct_icon_left(),false);
                    // Parity of the showcase index: the first product (position cart size + 1,
                    // or 2 with an empty cart) gives 0. Even indexes show both separators and odd
                    // ones only the main separator.
                    if((position - objectLinkedList.size() - (objectLinkedList.size() == 0 ? 2 : 1)) % 2 != 0){
                        showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
                        showCaseListViewHolder.getSep_left().setVisibility(View.GONE);

                    } else {
                        showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
                        showCaseListViewHolder.getSep_left().setVisibility(View.VISIBLE);

                    }
                }

            break;
            case VIEW_EMPTY:
                if(holder instanceof CartEmptyViewHolder) {
                    CartEmptyViewHolder cartEmptyViewHolder = (CartEmptyViewHolder) holder;
                    cartEmptyViewHolder.toShoppingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Tapping the go-shopping view posts a PublicEvent carrying
                            // HomeFragment's tag on the default EventBus. No navigation happens
                            // inside the adapter.
                            EventBus.getDefault().post(new PublicEvent(HomeFragment.TAG));

                        }
                    });

                }
                break;


        }

    }

    /**
     * Counts cart objects, headers included, not just products.
     */
    public int getCartItemCount(){
        return objectLinkedList.size();
    }

    public int getItemWindowsCount(){
        return itemWindowInfos.size();
    }

    /**
     * Three cases. An empty cart with products gives products + 2 (empty row and title). A
     * non-empty cart with products gives cart + products + 1 (title). With no products, only the
     * cart rows count and no title row is added. For example, 5 cart objects and 4 products give
     * 10, and an empty cart with 4 products gives 6.
     */
    @Override
    public int getItemCount() {

        return objectLinkedList.size() <= 0 && itemWindowInfos.size() > 0 ? itemWindowInfos.size() + 2 :  itemWindowInfos.size() > 0 ?  objectLinkedList.size() + itemWindowInfos.size() + 1 : objectLinkedList.size();
    }


    /**
     * Returns the live list, so changes made through it show on the next refresh without a copy.
     */
    public LinkedList<Object> getObjectLinkedList() {
        return objectLinkedList;
    }

    /**
     * Replaces the list reference but does not notify the RecyclerView.
     */
    public void setObjectLinkedList(LinkedList<Object> objectLinkedList) {
        this.objectLinkedList = objectLinkedList;
    }


    /**
     * Returns a cart object, a showcase product, or null for the title row (position equal to the
     * cart size). With an empty cart, showcase index = position − 2. Otherwise it is position −
     * cart size − 1. For example, with 5 cart objects, position 6 maps to product 0.
     */
    public Object getItem(int position) {
        Object object = null;

        if(objectLinkedList.size() <= 0 && itemWindowInfos.size() > 0){
            object = itemWindowInfos.get(position - 2);
        }else{
            if (position < objectLinkedList.size()) {
                object = objectLinkedList.get(position);
            }else if(position > objectLinkedList.size() ){
                object = itemWindowInfos.get(position- objectLinkedList.size() -1 );
            }
        }

        return object;
    }

    /**
     * Returns the item at a position, or null when the position holds a store header or lies past
     * the cart rows.
     */
    public ShopCarModel getCartItem(int position) {
        ShopCarModel model = null;
        if (position < objectLinkedList.size()) {
            Object object = objectLinkedList.get(position);
            if (object instanceof ShopCarModel) {
                model = (ShopCarModel) object;
            }

        }

        return model;
    }

    /**
     * Counterpart of getCartItem for header rows. Returns null for items and for positions past
     * the cart.
     */
    public ShopCarStoreModel getCarStoreItem(int position) {
        ShopCarStoreModel model = null;
        if (position < objectLinkedList.size()) {
            Object object = objectLinkedList.get(position);
            if (object instanceof ShopCarStoreModel) {
                model = (ShopCarStoreModel) object;
            }

        }

        return model;
    }


    /**
     * Every branch does nothing unless a listener is set. The tags read here must match those set
     * in onBindViewHolder: a model for checkboxes and store views, and an Integer position for
     * quantity and delete views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_box: //商品单选框的点击
                if(shopCarClickListener != null){
                    // The new state is the inverse of the model flag, not the CheckBox's own
                    // state. The view is then forced to match the model before the listener hears
                    // about it.
                    boolean isCheck =!((ShopCarModel)v.getTag()).isItemCheckBox();
                    ((CheckBox)v).setChecked(isCheck);
                    ((ShopCarModel)v.getTag()).setIsItemCheckBox(isCheck);
                    shopCarClickListener.onItemChckBoxClickListener(v,(ShopCarModel)v.getTag(),isCheck);
                }
                break;
            case R.id.tv_reduce:  //减
                if (shopCarClickListener != null) {
                    shopCarClickListener.onNumSubtractClickListener(v, getCartItem((Integer) v.getTag()), (Integer) v.getTag());
                }
                break;

            case R.id.tv_num:  //购买数量
                if(shopCarClickListener != null ) {
                    shopCarClickListener.onClickBuyCountListener(v , getCartItem((Integer)v.getTag()),(Integer)v.getTag());
                }
                break;
            case R.id.tv_add:  //加
                if (shopCarClickListener != null) {
                    shopCarClickListener.onNumPlusClickListener(v, getCartItem((Integer) v.getTag()), (Integer) v.getTag());
                }
                break;
            case R.id.determine_chekbox:  //店铺单选框的点击
                if (shopCarClickListener != null) {
                    // Toggles only the store's own flag. Applying it to the store's items is left
                    // to the listener, for example through checkStoreAllItemsByStoreUuid.
                    boolean isCheck =!((ShopCarStoreModel)v.getTag()).isAllCheckBox();
                    ((CheckBox)v).setChecked(isCheck);
                    ((ShopCarStoreModel)v.getTag()).setIsAllCheckBox(isCheck);
                    shopCarClickListener.onGroupCheckBoxClickListener(v, (ShopCarStoreModel)v.getTag(), isCheck);
                }
                break;
            case R.id.tv_source_name:  //店铺名称的点击
                if(shopCarClickListener != null){
                    shopCarClickListener.onGroupStoreClickLitener(v, (ShopCarStoreModel) v.getTag());
                }
                break;
            case R.id.tv_store_edtor:  //编辑的点击
                if(shopCarClickListener != null){
                    shopCarClickListener.onGroupEditClickListener(v, (ShopCarStoreModel) v.getTag());
                }
                break;

            case R.id.tv_store_get_coupon: //店铺领取优惠券的点击
                if(shopCarClickListener != null){
                    shopCarClickListener.onClickGetCouponListener(v,(ShopCarStoreModel) v.getTag());
                }
                break;
            case R.id.tv_goods_delete: //删除商品
                if(shopCarClickListener != null){
                    // The position tag is parsed from its string form. The result is null if that
                    // position no longer holds a cart item.
                    ShopCarModel shopCarModel = getCartItem(Integer.parseInt(v.getTag().toString()));
                    shopCarClickListener.onDeleteGoodsListener(v,shopCarModel);
                }
                break;
        }
    }


    /**
     * 购物车点击代理
     */
    public interface OnShopCarClickListener {
        /**
         * 有商品的时候
         * sku属性点击
         *
         * @param model
         */
        void onSkuClickListener(View v, ShopCarModel model);


        /**
         * 点击进入详情页面
         *
         * @param model
         */
        void onItemClickListener(View view, ShopCarModel model);

        /**
         * 项item checkbox点击
         *
         * @param view
         * @param model
         * @param isChecked
         */
        void onItemChckBoxClickListener(View view, ShopCarModel model, boolean isChecked);

        /**
         * 减少商品数量
         *
         * @param model
         */
        void onNumSubtractClickListener(View v,ShopCarModel model,int position);

        /**
         * 增加商品数量
         *
         * @param model
         */
        void onNumPlusClickListener(View v,ShopCarModel model,int position);

        /**
         * 点击group checkbox 监听
         *
         * @param view
         * @param groupData 商铺数据
         * @param isChecked
         */
        void onGroupCheckBoxClickListener(View view, ShopCarStoreModel groupData, boolean isChecked);

        /**
         * 点击group store
         *
         * @param groupData 商铺数据
         */
        void onGroupStoreClickLitener(View view, ShopCarStoreModel groupData);

        /**
         * 点击group 编辑
         *
         * @param groupData 商铺数据
         */
        void onGroupEditClickListener(View view, ShopCarStoreModel groupData);


        /**
         * 删除商品
         * @param view
         * @param model 商品
         */
        void onDeleteGoodsListener(View view,ShopCarModel model);

        /**
         * 领取店铺优惠券
         * @param view
         * @param groupData
         */
        void onClickGetCouponListener(View view,ShopCarStoreModel groupData);

        /**
         * 商品橱窗的点击
         * @param view
         * @param itemWindowInfo
         */
        void onClickProductItemListener(View view,ItemWindowInfo itemWindowInfo);

        /**
         * Called when the quantity text is tapped. It receives the cart item and its adapter
         * position from the view's tag.
         */
        void onClickBuyCountListener(View view,ShopCarModel model,int position);

    }


    /**
     * Returns the listener the host set, or null if none has been set, in which case every tap is
     * ignored.
     */
    public OnShopCarClickListener getShopCarClickListener() {
        return shopCarClickListener;
    }

    /**
     * Sets the single listener that receives all cart and showcase taps. Setting it again replaces
     * the previous one.
     */
    public void setShopCarClickListener(OnShopCarClickListener shopCarClickListener) {
        this.shopCarClickListener = shopCarClickListener;
    }
}
