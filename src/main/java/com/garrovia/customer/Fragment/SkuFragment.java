/*
 * Shows a sheet for choosing a product's spec values, quantity and delivery address, using an
 * ItemDetailModel passed in through the arguments. On creation, initView reads the arguments,
 * fills the header views of the host activity and builds the starting selection as two strings
 * aligned by group index: value uuids joined by "-" and value text joined by " ". It then gives
 * these to SkuAdapter, and initAddressDialog builds a province/city/area wheel picker from
 * UnitDbUtil. A tapped spec value goes through resetSelectedStatus, which rewrites that group's
 * slot in both strings and calls saveSku to fetch price, picture, sku number and stock; stock
 * decides whether the confirm view is enabled. Choosing an address queries logistics service,
 * which sets two flags that confirm checks for product type "01". Confirm removes the fragment
 * tagged "sku" and passes the result to SkuListener.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Adapter.SkuAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DB.UnitDbUtil;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.AttributeValue;
import com.garrovia.sdk.DataCenter.Item.Model.ChoosedAttributeInValueJson;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;
import com.garrovia.sdk.DataCenter.Item.SKUModel.SpceResponse;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Model.Unit;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 选择SKU属性
 */
@SuppressLint("ValidFragment")
public class SkuFragment extends BaseFragment implements View.OnClickListener {
    public static final int FREE_COMBINATION_ACTION = 1000;
    private SkuAdapter skuAdapter;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments in initView: 2 shows the buy bottom layout and any other value shows
     * the plain bottom layout. The value is handed to the listener in skuSelect, and closing the
     * sheet sets it to 3.
     */
    private int action = 0;
    private Button cancel, ok;
    /**
     * Both start false and are set only by getLogisticsService: a response field equal to "0"
     * gives false and anything else gives true, while fail or error clears both. Confirm needs
     * both true for product type "01".
     */
    private boolean isBandState, isServiceState;  // 是否可送 是否可安装

    private WheelView mProvince, mCity, mArea;
    /**
     * Arrays backing the three wheels; a wheel's current item index is used directly as an index
     * into the matching array.
     */
    private Unit[] provinces, cities, areas;
    private MyWheelChangeListener myWheelChangeListener;
    private Dialog addressDialog;
    private String address_provinceName, address_cityName, address_areaName;
    private String areaId, cityId, provinceId;
    /**
     * Keys province_name, province_code, city_name, city_code, area_name and area_code are written
     * by updateCities, updateAreas and the area wheel listener, and read only when the dialog's ok
     * button is pressed.
     */
    private Map<String, String> region = new HashMap<String, String>();

    /**
     * Starts as the model's sku number, is replaced on each saveSku success, and is written back
     * into the model in skuSelect before the listener is told.
     */
    private String skuNo;
    private TextView sku_selected;
    private TextView sku_price;
    private TextView sku_title;
    private ImageView sku_pic;
    private ItemDetailModel detailModel;
    public SkuListener skuListener;

    private String promotionId;
    /**
     * Value uuids of the current selection joined by "-", one per attribute group in group order,
     * such as "u1-u2".
     */
    private String selectedUuids = "";
    /**
     * Value texts of the current selection joined by single spaces, aligned by position with
     * selectedUuids, such as "Red L".
     */
    private String selectedContent = "";
    private TextView confirmText;
    /**
     * Stock of the most recently fetched spec; it stays 0 until a saveSku call succeeds.
     */
    private int stock;
    private String isJFProduct;
    private String jfProductPrice;
    /**
     * Index into the spec's price list, used only when isJFProduct is "102"; -1 means the regular
     * price is shown.
     */
    private int jfProductPos;

    /**
     * The promotion id is stored as a CharSequence under "promotion" and read back in initView
     * with getString under the same key.
     */
    public static SkuFragment getInstance(int action, ItemDetailModel itemModel, String promotionId, String isJFProduct, int jfProductPos, String jfProductPrice) {
        SkuFragment fragment = new SkuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("jfProductPos", jfProductPos);
        bundle.putString("isJFProduct", isJFProduct);
        bundle.putString("jfProductPrice", jfProductPrice);
        bundle.putSerializable("itemModel", itemModel);
        bundle.putCharSequence("promotion", promotionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sku, null);
    }

    /**
     * Order matters: initView creates myWheelChangeListener, which initAddressDialog attaches to
     * the wheels, and skuAdapter, which initListener needs; initListener also needs the dialog
     * that initAddressDialog builds.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initAddressDialog();
        initListener();
    }

    /**
     * 获取所选规格对应的商品信息
     */
    public void saveSku() {

        // Sends the model's sku number, not the skuNo field, together with the selected uuid
        // string and promotion id. The caller has already shown loading, and every callback hides
        // it.
        ItemDataCenter.getSKUSelectSpec(detailModel.getSkuNo(), selectedUuids, promotionId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject object) {
                hideLoading();
                SpceResponse spceResponse = (SpceResponse) object;
                if (spceResponse != null) {
                    // A product with isJFProduct "102" and a set position takes its price from the
                    // price list at jfProductPos; every other product uses the single price.
                    if ("102".equals(isJFProduct) && jfProductPos != -1) {
                        sku_price.setText(spceResponse.getSelecSpceData().getListPrice()[(jfProductPos)].getPrice());
                    } else {
                        sku_price.setText(spceResponse.getSelecSpceData().getPrice());
                    }
                    MKImage.getInstance().getImage(spceResponse.getSelecSpceData().getSamllPictureUrl(), sku_pic);
                    skuNo = spceResponse.getSelecSpceData().getSkuNo();
                    sku_selected.setText(selectedContent);
                    stock = Integer.parseInt(spceResponse.getSelecSpceData().getStock());
                    L.i("selectedContent = " + selectedContent);
                    // The text views above are updated even when the fragment is detached, but the
                    // getResources calls below need it attached, so the method stops here.
                    if (!isAdded())
                        return;
                    // Requires stock strictly greater than the chosen quantity: with stock 5, a
                    // quantity of 4 enables "确定", while a quantity of 5 disables the view and
                    // shows "库存不足".
                    if (stock > skuAdapter.getNumber()) {
                        confirmText.setEnabled(true);
                        confirmText.setText("确定");
                        confirmText.setTextColor(getResources().getColor(R.color.white));
                        confirmText.setBackground(getResources().getDrawable(R.drawable.shape_full_red));
                    } else {
                        confirmText.setEnabled(false);
                        confirmText.setText("库存不足");
                        confirmText.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
                        confirmText.setBackground(getResources().getDrawable(R.drawable.shape_full_gray));
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject object) {
                hideLoading();
                UIUtil.toast(getActivity(), object.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                // The toast text comes from getResources, which needs the fragment attached, so
                // nothing is shown once it is detached.
                if (isAdded())
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
            }
        });

    }


    public void setSkuListener(SkuListener listener) {
        skuListener = listener;
    }

    /**
     * Header views and the five click targets are looked up in the host activity's view tree,
     * while the confirm text and recycler view come from this fragment's own layout.
     */
    private void initView() {
        myWheelChangeListener=new MyWheelChangeListener();
        action = getArguments().getInt("action");
        jfProductPos = getArguments().getInt("jfProductPos");
        isJFProduct = getArguments().getString("isJFProduct");
        jfProductPrice = getArguments().getString("jfProductPrice");
        detailModel = (ItemDetailModel) getArguments().getSerializable("itemModel");
        promotionId = getArguments().getString("promotion");
        skuNo = detailModel.getSkuNo();
        // Action 2 shows sku_buy_bottom_layout and hides sku_bottom_layout; every other action
        // does the reverse.
        if (action == 2) {
            getActivity().findViewById(R.id.sku_bottom_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.sku_buy_bottom_layout).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.sku_bottom_layout).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.sku_buy_bottom_layout).setVisibility(View.GONE);
        }

        sku_selected = (TextView) getActivity().findViewById(R.id.sku_selected);
        sku_price = (TextView) getActivity().findViewById(R.id.sku_price);
        if ("102".equals(isJFProduct) && jfProductPos != -1) {
            sku_price.setText(jfProductPrice);
        } else {
            sku_price.setText(detailModel.getShopPrice());
        }
        sku_title = (TextView) getActivity().findViewById(R.id.sku_title);
        sku_title.setText(detailModel.getProductName());
        sku_pic = (ImageView) getActivity().findViewById(R.id.sku_pic);
        MKImage.getInstance().getImage(detailModel.getSmallImageUrl(), sku_pic);
        confirmText = (TextView) getView().findViewById(R.id.sku_confirm);

        // This fragment handles all five clicks, but onClick only has cases for sku_close and
        // sku_confirm, so the other three ids match no case there.
        getActivity().findViewById(R.id.sku_close).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_confirm).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_root).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_add_cart).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_now_buy).setOnClickListener(this);


        recyclerView = (RecyclerView) getView().findViewById(R.id.sku_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The default selection is built only when the model has attribute groups; otherwise both
        // selection strings stay empty.
        if (detailModel.getSelectAttrValues() != null && detailModel.getSelectAttrValues().length > 0) {
            StringBuffer defaultSb = new StringBuffer("");
            ArrayList<String> specMapList = new ArrayList<>();
            // First pass: for each group, every spec whose name equals the group's attribute name
            // adds its value uuid to specMapList and its value text to defaultSb, with a space
            // before text from any group after the first. Example: Color→Red(u1) and Size→L(u2)
            // give "Red L" and [u1, u2].
            SpecJsonModel[] specJsonModels = detailModel.getAttrStock().getSpecModel();
            ChoosedAttributeInValueJson[] selectAttrValues = detailModel.getSelectAttrValues();
            if (specJsonModels == null)
                specJsonModels = new SpecJsonModel[0];
            for (int k = 0; k < selectAttrValues.length; k++) {
                ChoosedAttributeInValueJson selectAttrValue = selectAttrValues[k];
                for (int i = 0; i < specJsonModels.length; i++) {
                    SpecJsonModel specsJsonModel = specJsonModels[i];
                    if (selectAttrValue.getAttributeName().equals(specsJsonModel.getName())) {
                        specMapList.add(specsJsonModel.getValueUuid());
                        if (k == 0) {
                            defaultSb.append(specsJsonModel.getValue());
                        } else {
                            defaultSb.append(" ");
                            defaultSb.append(specsJsonModel.getValue());
                        }
                    }
                }
            }
            selectedContent = defaultSb.toString();

            sku_selected.setText(selectedContent);

            // Second pass: every value in every group is flagged selected exactly when its uuid is
            // in specMapList, and selected uuids are joined with "-" in group order.
            StringBuffer selectedSb = new StringBuffer("");
            for (int j = 0; j < detailModel.getSelectAttrValues().length; j++) {
                ChoosedAttributeInValueJson attributeInValueJson = detailModel.getSelectAttrValues()[j];
                for (int g = 0; g < attributeInValueJson.getValues().length; g++) {
                    AttributeValue attribute = attributeInValueJson.getValues()[g];
                    if (specMapList.contains(attribute.getValueUuid())) {
                        attribute.setIsSelected(true);
                        // Only value 0 of group 0 is written without a leading dash, so if that
                        // first value is not selected the string starts with "-", such as
                        // "-u2-u3"; resetSelectedStatus strips that dash before splitting.
                        if (g == 0 && j == 0) {
                            selectedSb.append(attribute.getValueUuid());
                        } else {
                            selectedSb.append("-");
                            selectedSb.append(attribute.getValueUuid());
                        }
                    } else {
                        attribute.setIsSelected(false);
                    }
                }
            }
            selectedUuids = selectedSb.toString();
            L.i("start selectedUuids = " + selectedUuids);
        }

        // The adapter gets the groups, whose selected flags were just set, the uuid string and the
        // model.
        skuAdapter = new SkuAdapter(getActivity(), detailModel.getSelectAttrValues(), selectedUuids, detailModel);
        skuAdapter.setProductType(detailModel.getProductType());
        recyclerView.setAdapter(skuAdapter);
        recyclerView.setHasFixedSize(true);


    }

    private void initListener() {
        // A value tap goes to resetSelectedStatus with its group and child index; an address tap
        // opens the wheel dialog built in initAddressDialog.
        skuAdapter.setItemOnClickListener(new SkuAdapter.OnSkuItemOnClickListener() {
            @Override
            public void onChildItemClickListener(View v, int groupPosition, int childPosition) {
                resetSelectedStatus(groupPosition, childPosition);
            }

            @Override
            public void onAddressClickListener(View view) {
                addressDialog.show();
            }


        });


    }

    /**
     * Loading is shown here and hidden by the saveSku callbacks this method ends with.
     */
    public void resetSelectedStatus(int groupPosition, int childPosition) {
        showLoading(false);
        // Removes the leading dash that initView's join can produce, so that split gives one uuid
        // per group, starting at index 0.
        if (selectedUuids.startsWith("-")) {
            selectedUuids = selectedUuids.substring(1);
        }
        // Both arrays are indexed by groupPosition, so each string must hold an entry for every
        // group up to the tapped one.
        String[] uuids = selectedUuids.split("-");
        String[] uuvalues = selectedContent.split(" ");
        ChoosedAttributeInValueJson specsModel = detailModel.getSelectAttrValues()[groupPosition];

        // Only the tapped child in the group is flagged selected, and its uuid and text replace
        // that group's slot. Example: "u1-u2" and "Red L" with group 1 child M(u3) tapped become
        // "u1-u3" and "Red M".
        for (int i = 0; i < specsModel.getValues().length; i++) {
            AttributeValue value = specsModel.getValues()[i];
            if (i == childPosition) {
                value.setIsSelected(true);
                uuids[groupPosition] = value.getValueUuid();
                uuvalues[groupPosition] = value.getValue();
            } else {
                value.setIsSelected(false);
            }
        }
        StringBuffer sbValue = new StringBuffer("");
        StringBuffer sb = new StringBuffer("");

        // Rejoins the slots with the same separators, so the strings keep one entry per group.
        for (int m = 0; m < uuids.length; m++) {
            if (m == 0) {
                sb.append(uuids[m]);
                sbValue.append(uuvalues[m]);
            } else {
                sb.append("-");
                sb.append(uuids[m]);
                sbValue.append(" ");
                sbValue.append(uuvalues[m]);
            }
        }
        selectedUuids = sb.toString();
        selectedContent = sbValue.toString();
        L.i("selectedUuids = " + selectedUuids);
        detailModel.getSelectAttrValues()[groupPosition] = specsModel;
        // Refreshes the list so the new flags show, then saveSku fetches price, picture and stock
        // for the new combination.
        skuAdapter.setAttributeValueModels(detailModel.getSelectAttrValues());
        skuAdapter.notifyDataSetChanged();
        saveSku();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sku_close:
                // Closing records action 3, then hides the soft keyboard only when some view has
                // focus, because the window token comes from the focused view.
                action = 3;
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                hideSkuFragment();

                break;
            case R.id.sku_confirm:
                if (detailModel == null) {
                    if (skuAdapter.getNumber() == 0) {
                        UIUtil.toast(getActivity(), "请输入购买数量");
                        return;
                    }
                    if (stock > skuAdapter.getNumber()) {
                        InputMethodManager imm5 = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm5.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if ("01".equals(detailModel.getProductType())) {
                            if (!isBandState || !isServiceState) {
                                UIUtil.toast(getActivity(), "请选择配送地址");
                                return;
                            } else {
                                skuSelect(action);
                            }
                        } else {
                            skuSelect(action);
                        }

                    } else {
                        UIUtil.toast(getActivity(), "库存不足");
                    }
                    if ("01".equals(detailModel.getProductType())) {
                        if (!isBandState || !isServiceState) {
                            UIUtil.toast(getActivity(), "请选择配送地址");
                            return;
                        } else {
                            skuSelect(action);
                        }
                    } else {
                        skuSelect(action);
                    }
                } else {
                    // A quantity of 0 is rejected. Stock is not checked again here, since saveSku
                    // disables the confirm view when stock does not exceed the quantity.
                    if (skuAdapter.getNumber() == 0) {
                        UIUtil.toast(getActivity(), "请输入购买数量");
                        return;
                    }
                    //隐藏软键盘
                    InputMethodManager imm6 = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null)
                        imm6.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Product type "01" needs an address whose logistics reply set both flags
                    // true; any other product type goes straight to skuSelect.
                    if ("01".equals(detailModel.getProductType())) {
                        if (!isBandState || !isServiceState) {
                            UIUtil.toast(getActivity(), "请选择配送地址");
                            return;
                        } else {
                            skuSelect(action);
                        }
                    } else {
                        skuSelect(action);
                    }
                }

                break;
        }
    }

    /**
     * Hides the sheet first, then stores the chosen sku number in the model and, if a listener is
     * set, passes it the sku, the selected text, the model, the quantity and the action.
     */
    private void skuSelect(int action) {
        hideSkuFragment();
        detailModel.setSkuNo(skuNo);
        if (skuListener != null)
            skuListener.getSkuUid(skuNo, selectedContent, detailModel, skuAdapter.getNumber(), action);

    }

    /**
     * The host must be a DetailActivity, whose back layer is faded and hidden, and this fragment
     * must have been added under the tag "sku", because that tag is how it is found for removal.
     */
    private void hideSkuFragment() {
        Animation feedIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
        ((DetailActivity) getActivity()).topFragment.backFrameLayout.startAnimation(feedIn);
        ((DetailActivity) getActivity()).topFragment.backFrameLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(getActivity().getSupportFragmentManager().findFragmentByTag("sku")).commitAllowingStateLoss();

    }

    public SkuListener getSkuListener() {
        return skuListener;
    }

    public interface SkuListener {
        void getSkuUid(String skuNo, String selectedContent, ItemDetailModel detailModel, int purchaseQuantity, int action);

    }


    /**
     * Provinces are queried on every call, but the dialog and wheels are built only once.
     */
    private void initAddressDialog() {
        provinces = getArrayFromList(UnitDbUtil.queryProvince(getActivity()));
        L.i("provinces = " + provinces.length);
        if (addressDialog == null) {
            addressDialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
            View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_province_choose, null);
            addressDialog.setContentView(viewToLoad);
            addressDialog.setCancelable(true);
            addressDialog.setCanceledOnTouchOutside(true);

            mProvince = (WheelView) addressDialog.findViewById(R.id.id_province);
            mCity = (WheelView) addressDialog.findViewById(R.id.id_city);
            mArea = (WheelView) addressDialog.findViewById(R.id.id_area);

            ok = (Button) addressDialog.findViewById(R.id.btn_ok);
            cancel = (Button) addressDialog.findViewById(R.id.btn_cancel);
            // Setting province 0 and calling updateCities fills the city and area wheels and the
            // region map before any listener is attached, so the first state does not depend on a
            // wheel change.
            mProvince.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), getNameFromUnit(provinces)));
            //默认选中第一个省
            mProvince.setCurrentItem(0);
            updateCities();
            //添加change事件
            mProvince.addChangingListener(myWheelChangeListener);
            //添加change事件
            mCity.addChangingListener(myWheelChangeListener);
            //添加change事件
            mArea.addChangingListener(myWheelChangeListener);

            mProvince.setVisibleItems(5);
            mCity.setVisibleItems(5);
            mArea.setVisibleItems(5);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads whatever updateCities, updateAreas and the area listener last stored,
                    // so the values match the wheels as they stand when ok is pressed.
                    address_provinceName = region.get("province_name");
                    provinceId = region.get("province_code");
                    address_cityName = region.get("city_name");
                    cityId = region.get("city_code");
                    address_areaName = region.get("area_name");
                    areaId = region.get("area_code");
                    // The three names are joined with no separator to form the address line the
                    // adapter shows.
                    StringBuffer sb = new StringBuffer();
                    sb.append(address_provinceName);
                    sb.append(address_cityName);
                    sb.append(address_areaName);
                    skuAdapter.setAddress_str(sb.toString());
                    addressDialog.cancel();
                    showLoading(false);
                    // The first two characters of the city code are dropped before the query,
                    // while the province code is sent as stored. The area id is kept but is not
                    // sent.
                    cityId = cityId.substring(2);
                    getLogisticsService(detailModel.getProductUuid(),provinceId,cityId);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    addressDialog.cancel();
                }
            });
        }
    }

    /**
     * 查询可送or可安装
     *
     * @param productUuid
     */
    private void getLogisticsService(String productUuid, String distUuid, String addvUuid) {
        // The province and city codes arrive here as distUuid and addvUuid. Each callback hides
        // the loading shown by the ok button.
        OrderDataCenter.getLogisticsService(productUuid, distUuid, addvUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject object) {
                hideLoading();
                // The adapter shows a hint built from both raw fields before the flags are
                // derived.
                skuAdapter.setAddress_str_hint(object.getIsService(), object.getIsBind());
                // Only the exact string "0" means false; any other value, null included, sets the
                // flag true.
                if ("0".equals(object.getIsBind())) {
                    isBandState = false;
                } else {
                    isBandState = true;
                }
                if ("0".equals(object.getIsService())) {
                    isServiceState = false;
                } else {
                    isServiceState = true;
                }

            }

            @Override
            public void onFail(MKBaseObject object) {
                hideLoading();
                UIUtil.toast(getActivity(), object.getMessage());
                // On failure or error both flags are cleared, so confirm for product type "01"
                // asks for an address again.
                isBandState = false;
                isServiceState = false;
            }

            @Override
            public void onError() {
                isBandState = false;
                isServiceState = false;
                hideLoading();
                UIUtil.toast(getActivity(), "getLogisticsService is onError");
            }
        });
    }

    /**
     * 更新城市 并 更新区
     */
    private void updateCities() {
        // Does nothing when the province table is empty. The province is recorded in the region
        // map only if it has a name, but its pid is used for the city query either way.
        if (provinces.length > 0) {
            Unit province = provinces[mProvince.getCurrentItem()];
            if (isUnitValid(province)) {
                region.put("province_name", province.getName());
                region.put("province_code", province.getPid());
            }
            //请求市数据
            cities = getArrayFromList(UnitDbUtil.queryCity(getActivity(), province.getPid()));
            // The city wheel is reset to its first entry and areas are rebuilt to match it.
            mCity.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), getNameFromUnit(cities)));
            //默认选中第一个市
            mCity.setCurrentItem(0);
            //更新区
            updateAreas();
        }
    }

    /**
     * 更新区
     */
    private void updateAreas() {
        // Indexes cities with the city wheel's current item, so at least one city must exist for
        // the selected province.
        Unit city = cities[(mCity.getCurrentItem())];
        if (isUnitValid(city)) {
            region.put("city_name", city.getName());
            region.put("city_code", city.getPid());
        }
        //请求区数据
        areas = getArrayFromList(UnitDbUtil.queryArea(getActivity(), city.getPid()));

        mArea.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), getNameFromUnit(areas)));
        // The area wheel is reset to its first entry, so the region map stores area 0, or empty
        // strings when the city has no areas.
        if (areas != null && areas.length > 0) {
            region.put("area_name", areas[0].getName());
            region.put("area_code", areas[0].getPid());
        } else {
            region.put("area_name", "");
            region.put("area_code", "");
        }

        mArea.setCurrentItem(0);


    }

    /**
     * Copies the query result into a typed array; the list passed in must not be null.
     */
    private Unit[] getArrayFromList(List<Unit> areas) {
        Object[] objs = areas.toArray();
        Unit[] units = new Unit[objs.length];
        int len = objs.length;
        for (int i = 0; i < len; i++) {
            units[i] = (Unit) objs[i];
        }

        return units;
    }

    /**
     * Names are placed at the same indices as their units, so a wheel index picks the same Unit
     * from the backing array.
     */
    private String[] getNameFromUnit(Unit[] units) {
        int len = units.length;
        String[] names = new String[len];
        for (int i = 0; i < len; i++) {
            names[i] = units[i].getName();
        }

        return names;
    }

    /**
     * A unit counts only when it exists and has a non-empty name; unnamed units are not written
     * into the region map.
     */
    private boolean isUnitValid(Unit unit) {
        return unit != null && !TextUtils.isEmpty(unit.getName());
    }


    /**
     * Changes cascade downward: a new province rebuilds cities and areas, a new city rebuilds
     * areas, and a new area only records its name and code at the new index.
     */
    private class MyWheelChangeListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mProvince) {
                updateCities();
            } else if (wheel == mCity) {
                updateAreas();
            } else if (wheel == mArea) {
                region.put("area_name", areas[newValue].getName());
                region.put("area_code", areas[newValue].getPid());
            }
        }
    }

}
