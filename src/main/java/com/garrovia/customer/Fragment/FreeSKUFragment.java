/*
 * Lets the user pick the spec (SKU) of one product in a free-combination promotion. getInstance
 * stores the action, the combination item and the promotion id as arguments. initView reads them,
 * fills header views that live in the host activity's layout, marks the item's current spec values
 * as selected, and builds two parallel strings: the selected value uuids and their display text.
 * Tapping a value in the SkuAdapter calls resetSelectedStatus, which rewrites both strings.
 * saveSku then asks the server for the matching SKU and updates the price, picture, SKU number and
 * confirm button. Confirm writes the SKU number and price into the model, reports them to
 * SkuListener and removes this fragment.
 */
package com.garrovia.customer.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.FreeCombinationActivity;
import com.garrovia.customer.Adapter.SkuAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.AttributeValue;
import com.garrovia.sdk.DataCenter.Item.Model.ChoosedAttributeInValueJson;
import com.garrovia.sdk.DataCenter.Item.Model.CombinationItemModel;
import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;
import com.garrovia.sdk.DataCenter.Item.SKUModel.SpceResponse;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;

public class FreeSKUFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Mode passed in through getInstance. A value of 2 shows the buy bottom bar and any other
     * value shows the default bar. Close sets it to 3. Confirm passes the current value to the
     * listener.
     */
    private int action = 0;
    private ImageView sku_pic;
    private TextView sku_price;
    private TextView sku_selected;
    private RecyclerView recyclerView;
    private TextView confirmText;
    private TextView sku_title;
    //sku uid
    private String skuNo;

    /**
     * Holds the item's price at first, then the price from the latest spec response; skuSelect
     * copies it into the model.
     */
    private String marketPrice;
    private String shopPrice;
    private SkuAdapter skuAdapter;
    /**
     * Stock per SKU; out-of-stock handling in saveSku reads the server response instead.
     */
    private int stock;
    public static final int FREE_COMBINATION_ACTION = 1000;

    private CombinationItemModel combinationItemModel;

    /**
     * The model must not be null, because its SKU number is read for logging before anything else.
     * The three argument keys must match the ones read back in initView.
     */
    public static FreeSKUFragment getInstance(int action, CombinationItemModel model,String promotionId) {
        L.i("skuNofREE88888888888 = "+model.getSkuNo());
        FreeSKUFragment skuFragment = new FreeSKUFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putSerializable("combinationItemModel", model);
        bundle.putCharSequence("promotion", promotionId);
        skuFragment.setArguments(bundle);
        return skuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so attributes on the layout root that depend on a parent's
        // layout params are not applied.
        View sku = inflater.inflate(R.layout.fragment_sku, null);
        return sku;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    //选择SKU的缓存数据
    private String selectedUuids = "";
    /**
     * Space-separated display values in the same group order as selectedUuids, which joins uuids
     * with "-". For example "u1-u4" pairs with "Red XL", and resetSelectedStatus updates both by
     * the same index.
     */
    private String selectedContent = "";

    /**
     * Looks up the SKU for the current value combination. It sends the item's original SKU number
     * from the model, because the model is only updated on confirm, along with the dash-joined
     * uuids. It also hides the loading overlay that resetSelectedStatus showed.
     */
    public void saveSku() {
        ItemDataCenter.getSKUSelectSpec(combinationItemModel.getSkuNo(), selectedUuids, null, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                SpceResponse response = (SpceResponse) baseObject;
                // Callbacks can arrive after the sheet has been dismissed; views and resources are
                // only touched while the fragment is still attached.
                if (response != null && isAdded()) {
                    shopPrice = response.getSelecSpceData().getPrice();
                    sku_price.setText(shopPrice);
                    MKImage.getInstance().getImage(response.getSelecSpceData().getSamllPictureUrl(), sku_pic);
                    skuNo = response.getSelecSpceData().getSkuNo();
                    sku_selected.setText(selectedContent);

                    L.i("selectedContent = "+selectedContent);
                    // Stock comes back as text and is parsed as an int, so a non-numeric value
                    // throws NumberFormatException. A positive stock enables confirm with the red
                    // style; zero or below disables it with the grey style and the out-of-stock
                    // label.
                    if (Integer.parseInt(response.getSelecSpceData().getStock()) > 0){
                        confirmText.setEnabled(true);
                        confirmText.setText("确定");
                        confirmText.setTextColor(getResources().getColor(R.color.white));
                        confirmText.setBackground(getResources().getDrawable(R.drawable.shape_full_red));
                    }else{
                        confirmText.setEnabled(false);
                        confirmText.setText("库存不足");
                        confirmText.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
                        confirmText.setBackground(getResources().getDrawable(R.drawable.shape_full_gray));
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    private void initView() {

        // getArguments must hold the bundle built by getInstance; a fragment created any other way
        // fails here with a NullPointerException.
        action = getArguments().getInt("action");

        combinationItemModel = (CombinationItemModel) getArguments().getSerializable("combinationItemModel");
        promotionId = getArguments().getString("promotion");

        skuNo  = combinationItemModel.getSkuNo();
        shopPrice = combinationItemModel.getShopPrice();

        // Both bottom bars belong to the activity layout; exactly one of them is made visible,
        // depending on the mode.
        if (action == 2) {
            getActivity().findViewById(R.id.sku_bottom_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.sku_buy_bottom_layout).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.sku_bottom_layout).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.sku_buy_bottom_layout).setVisibility(View.GONE);
        }
        // These header views are looked up in the activity rather than in this fragment's view, so
        // the host layout must contain these ids.
        sku_selected = (TextView) getActivity().findViewById(R.id.sku_selected);
        sku_price = (TextView) getActivity().findViewById(R.id.sku_price);
        sku_price.setText(shopPrice);

        sku_title = (TextView) getActivity().findViewById(R.id.sku_title);
        sku_title.setText(combinationItemModel.getProductName());

        sku_pic = (ImageView) getActivity().findViewById(R.id.sku_pic);
        MKImage.getInstance().getImage(combinationItemModel.getCenterImage(), sku_pic);


        confirmText = (TextView) getView().findViewById(R.id.sku_confirm);
        getActivity().findViewById(R.id.sku_close).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_confirm).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_root).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_add_cart).setOnClickListener(this);
        getActivity().findViewById(R.id.sku_now_buy).setOnClickListener(this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.sku_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        // Preselection and the initial selection strings are only built when the item has
        // attribute groups; otherwise both strings stay empty.
        if (combinationItemModel.getSelectAttrValues() != null && combinationItemModel.getSelectAttrValues().length > 0) {
            StringBuffer defaultSb = new StringBuffer("");
            ArrayList<String> specMapList = new ArrayList<>();
            // Collects the uuids of the item's current spec and joins their display values with
            // spaces, for example "Red" then "XL" gives "Red XL".
            if (combinationItemModel.getProductAttrStock() != null) {
                SpecJsonModel[] specJsonModels = combinationItemModel.getProductAttrStock().getSpecModel();
                if (specJsonModels != null) {
                    for (int k = 0; k < specJsonModels.length; k++) {
                        SpecJsonModel specsJsonModel = specJsonModels[k];
                        specMapList.add(specsJsonModel.getValueUuid());
                        if (k == 0) {
                            defaultSb.append(specsJsonModel.getValue());
                        } else {
                            defaultSb.append(" ").append(specsJsonModel.getValue());
                        }
                    }
                }
            }
            selectedContent = defaultSb.toString();
            sku_selected.setText(selectedContent);

            //sku init
            StringBuffer selectedSb = new StringBuffer("");
            // Marks every value in every group as selected or not, depending on whether its uuid
            // is in the current spec. The matched uuids are joined with "-" in group order. A
            // leading "-" appears when the first match is not the first value of the first group:
            // a match at index 1 of group 0 gives "-u2-u5", and resetSelectedStatus strips that
            // dash. Later code indexes the result by group position, so it lines up only when each
            // group contributes exactly one match.
            for (int j = 0; j < combinationItemModel.getSelectAttrValues().length; j++) {
                ChoosedAttributeInValueJson attributeInValueJson = combinationItemModel.getSelectAttrValues()[j];
                for (int g = 0; g < attributeInValueJson.getValues().length; g++) {
                    AttributeValue attribute = attributeInValueJson.getValues()[g];
                    if (specMapList.contains(attribute.getValueUuid())) {
                        attribute.setIsSelected(true);
                        if (g == 0 && j == 0) {
                            selectedSb.append(attribute.getValueUuid());
                        } else {
                            selectedSb.append("-").append(attribute.getValueUuid());
                        }
                    } else {
                        attribute.setIsSelected(false);
                    }
                }
            }
            selectedUuids = selectedSb.toString();
            L.i("start selectedUuids = " + selectedUuids);
        }

        // The adapter gets the same group array that resetSelectedStatus changes in place, plus
        // the initial uuid string.
        skuAdapter = new SkuAdapter(getActivity(), combinationItemModel.getSelectAttrValues(), selectedUuids, true);
        recyclerView.setAdapter(skuAdapter);
        recyclerView.setHasFixedSize(true);
    }

    private void initListener() {
        //recyclerView click listener
        skuAdapter.setItemOnClickListener(new SkuAdapter.OnSkuItemOnClickListener() {
            @Override
            public void onChildItemClickListener(View view, int position, int index) {
                // position is the attribute group and index is the value tapped inside that group.
                resetSelectedStatus(position, index);
            }

            @Override
            public void onAddressClickListener(View view) {

            }
        });
    }

    //设置skuList的状态
    public void resetSelectedStatus(int position, int index) {
        // The overlay shown here is hidden by saveSku's callbacks.
        showLoading(false);
        // Removes the leading dash that initView can produce; otherwise split would give an empty
        // first token and shift every group index by one.
        if (selectedUuids.startsWith("-")) {
            selectedUuids = selectedUuids.substring(1);
        }
        // Both arrays are indexed by group position. An empty selection splits into a single empty
        // token, so only group 0 can be updated in that case.
        String[] uuids = selectedUuids.split("-");
        String[] uuvalues = selectedContent.split(" ");
        ChoosedAttributeInValueJson specsModel = combinationItemModel.getSelectAttrValues()[position];
        // Exactly one value in the tapped group ends up selected. Its uuid and display text
        // replace that group's entries in the two arrays.
        for (int i = 0; i < specsModel.getValues().length; i++) {
            AttributeValue value = specsModel.getValues()[i];
            if (i == index) {
                value.setIsSelected(true);
                //update uids
                if (position < uuids.length) {
                    // A group position past the end of the token list still updates the selection
                    // marks, but leaves both strings unchanged.
                    uuids[position] = value.getValueUuid();
                    uuvalues[position] = value.getValue();
                }
            } else {
                value.setIsSelected(false);
            }
        }
        StringBuffer sbValue = new StringBuffer("");
        StringBuffer sb = new StringBuffer("");
        // Joins the tokens again in group order. For example, uuids {u1, u3} with values {Red, L}
        // give "u1-u3" and "Red L".
        for (int m = 0; m < uuids.length; m++) {
            if (m == 0) {
                sb.append(uuids[m]);
                sbValue.append(uuvalues[m]);
            } else {
                sb.append("-").append(uuids[m]);
                sbValue.append(" ").append(uuvalues[m]);
            }
        }
        //update selectedUuids
        selectedUuids = sb.toString();
        selectedContent = sbValue.toString();
        L.i("selectedUuids = " + selectedUuids);
        combinationItemModel.getSelectAttrValues()[position] = specsModel;

        // The adapter is refreshed before the server call, so the tap shows at once while price
        // and stock wait for saveSku.
        skuAdapter.setAttributeValueModels(combinationItemModel.getSelectAttrValues());
        skuAdapter.notifyDataSetChanged();
        saveSku();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sku_close:
                // Closing dismisses the sheet without calling the listener. The action stays 3 on
                // this instance afterwards.
                action = 3;
                hideSkuFragment();
                break;
            case R.id.sku_confirm:
                if (combinationItemModel == null) {
                    skuSelect(action);
                } else {
                    skuSelect(action);
                }
                break;
        }
    }


    /**
     * The sheet is hidden first. The model then gets the SKU number and price from the latest spec
     * response, or the initial values if no value was tapped. The listener receives the quantity
     * read from the adapter.
     */
    private void skuSelect(int action) {
        hideSkuFragment();
        combinationItemModel.setSkuNo(skuNo);
        combinationItemModel.setShopPrice(shopPrice);

        if (skuListener != null) {
            skuListener.getSkuUid(skuNo, selectedContent, combinationItemModel, skuAdapter.getNumber(), action);
        }
    }

    //关闭 SkuFragment
    private void hideSkuFragment() {
        ((FreeCombinationActivity) getActivity()).free_sku_background.setVisibility(View.GONE);
        // The host must be a FreeCombinationActivity, because the cast above reaches its
        // background view. This fragment must have been added with the tag "sku" for the lookup to
        // find it. commitAllowingStateLoss lets the removal run even after the activity has saved
        // its state.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("sku"))
                .commitAllowingStateLoss();
    }

    public SkuListener getSkuListener() {
        return skuListener;
    }

    private String promotionId;
    /**
     * Set by the host through setSkuListener; when it is null, confirm only updates the model and
     * closes the sheet.
     */
    public SkuListener skuListener;

    public void setSkuListener(SkuListener skuListener) {
        this.skuListener = skuListener;
    }

    /**
     * Receives the chosen SKU number, the space-separated spec text, the updated model, the
     * quantity and the current action.
     */
    public interface SkuListener {
        public void getSkuUid(String skuId, String specKeyValue, CombinationItemModel combinationItemModel, int number, int action);
    }
}
