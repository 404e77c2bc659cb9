/*
 * Backs a RecyclerView showing a product combination: main product rows first, followed by extra
 * products with checkboxes. setSubProducts reorders the input so items whose getCanMain() is "1"
 * come first. getItemViewType maps those items to SHOP_INFO and every other item to its own
 * position, which onCreateViewHolder turns into either a shop layout or a detail layout.
 * onBindViewHolder fills each holder from its item and wires clicks to the two listener
 * interfaces, passing the bound position. setSubProducts calls no notify method, so the list
 * refreshes only when the caller notifies the adapter.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrovia.customer.Fragment.FreeCombinationFragment.ViewHolder.FreeCombinationViewHolder;
import com.garrovia.customer.Fragment.FreeCombinationFragment.ViewHolder.ShoperInfoViewHolder;
import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.CombinationItemModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FreeCombinationAdapter extends RecyclerView.Adapter {
    private List<CombinationItemModel> subProducts = new ArrayList<>();
    private Context mcontext;
    /**
     * These fields keep only the most recently created or bound holder; each call overwrites them.
     */
    private FreeCombinationViewHolder combinationViewHolder;
    private RecyclerView.ViewHolder recyViewHolder;
    private ShoperInfoViewHolder shoperInfoViewHolder;
    /**
     * View type for main-product rows; every other row uses its own position as its view type.
     */
    public static final int SHOP_INFO = 10001;

    /**
     * 监听Item中复选框
     */
    private FreeOnItemClickListener freeOnItemClickListener;

    public FreeCombinationAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * 得到Item的类型
     */
    @Override
    public int getItemViewType(int position) {
        //通过ViewType分两种布局
        CombinationItemModel combinationItemModel = subProducts.get(position);
        // getCanMain() must be non-null. With items [main, A, B], the positions give types
        // SHOP_INFO, 1 and 2; any type other than SHOP_INFO falls through to the detail layout.
        return combinationItemModel.getCanMain().equals("1") ? SHOP_INFO : position;
    }

    //Item显示类型
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Because each detail row has its own type and RecyclerView pools holders by type, a
        // detail holder is reused only for the same position.
        switch (i) {
            case SHOP_INFO:
                recyViewHolder = new ShoperInfoViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_free_combination_shop, viewGroup, false));
                break;
            default:
                recyViewHolder = new FreeCombinationViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_free_combination_detail, viewGroup, false));
                break;
        }
        return recyViewHolder;
    }

    /**
     * Item数据绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Rereads the list through the getter, which returns this same field.
        subProducts = getSubProducts();
        switch (getItemViewType(i)) {
            case SHOP_INFO:
                shoperInfoViewHolder = (ShoperInfoViewHolder) viewHolder;
                CombinationItemModel combinationItemModel = subProducts.get(i);
                // The view type already implies canMain "1", so this check passes for every row
                // reaching this branch.
                if (combinationItemModel.getCanMain().equals("1")) {
                    //主商品数据绑定
                    Glide.with(mcontext).load(combinationItemModel.getCenterImage()).into(shoperInfoViewHolder.getItem_fc_shop_icon());
                    shoperInfoViewHolder.getItem_fc_shop_price().setText("￥" + combinationItemModel.getShopPrice());
                    shoperInfoViewHolder.getItem_fc_shop_title().setText(combinationItemModel.getProductName());

                    // The style selector appears only when the item has selected attribute values
                    // and stock data; otherwise it is INVISIBLE, which keeps its space in the
                    // layout.
                    if (combinationItemModel.getSelectAttrValues() != null && combinationItemModel.getSelectAttrValues().length > 0
                            && combinationItemModel.getProductAttrStock() != null) {
                        shoperInfoViewHolder.getItem_fc_shop_style().setVisibility(View.VISIBLE);
                        shoperInfoViewHolder.getItem_fc_shop_style().setText(combinationItemModel.getTypeContent());
                        shoperInfoViewHolder.getItem_fc_shop_style().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onShopInfoClickListener != null) {
                                    // Reports position 0, where setSubProducts places the main
                                    // product.
                                    onShopInfoClickListener.onShopInfoClickListener(v, 0);
                                }
                            }
                        });
                    } else {
                        shoperInfoViewHolder.getItem_fc_shop_style().setVisibility(View.INVISIBLE);
                    }

                }
                break;
            default:
                combinationViewHolder = (FreeCombinationViewHolder) viewHolder;
                CombinationItemModel combinationItemModel1 = subProducts.get(i);
                // Only items marked "0" get their image, price, checkbox and title set; the two
                // listeners below are wired for every detail row.
                if (combinationItemModel1.getCanMain().equals("0")) {
                    Glide.with(mcontext).load(combinationItemModel1.getCenterImage()).into
                            (combinationViewHolder.getIv_adapter_list_pic());
                    combinationViewHolder.getFc_detail_price().setText("￥" + combinationItemModel1
                            .getShopPrice());
                    // On each bind the checkbox is reset from the model's selection flag, so a
                    // recycled or rebound row shows the model's value rather than the last tap.
                    combinationViewHolder.getFc_detail_ckb().setChecked(combinationItemModel1.getIsSelected());
                    combinationViewHolder.getFc_detail_title().setText(combinationItemModel1.getProductName());

                    if (combinationItemModel1.getSelectAttrValues() != null && combinationItemModel1.getSelectAttrValues().length > 0) {
                        combinationViewHolder.getFc_detail_style().setVisibility(View.VISIBLE);
                        combinationViewHolder.getFc_detail_style().setText(combinationItemModel1.getTypeContent());
                        combinationViewHolder.getFc_detail_style().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (freeOnItemClickListener != null) {
                                    // Each listener passes the position i captured during this
                                    // bind.
                                    freeOnItemClickListener.OnFreeComViewClickListener(v, i);
                                }
                            }
                        });
                    } else {
                        combinationViewHolder.getFc_detail_style().setVisibility(View.INVISIBLE);
                    }
                }

                combinationViewHolder.getFc_detail_ckb().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (freeOnItemClickListener != null) {
                            freeOnItemClickListener.onCheckBoxViewClickListener(v, i);
                        }
                    }
                });

                combinationViewHolder.getFc_detail_rl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (freeOnItemClickListener != null) {
                            freeOnItemClickListener.onItemClickListener(v, i);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields a count of zero.
        int productSize = 0;
        subProducts = getSubProducts();
        if (subProducts != null && subProducts.size() > 0) {
            productSize = subProducts.size();
        }
        return productSize;
    }

    private OnShopInfoClickListener onShopInfoClickListener;

    public interface OnShopInfoClickListener {
        void onShopInfoClickListener(View v, int position);
    }

    public OnShopInfoClickListener getOnShopInfoClickListener() {
        return onShopInfoClickListener;
    }

    public void setOnShopInfoClickListener(OnShopInfoClickListener onShopInfoClickListener) {
        this.onShopInfoClickListener = onShopInfoClickListener;
    }

    /**
     * Extends View.OnClickListener, so implementers also supply onClick, which nothing in this
     * adapter calls.
     */
    public interface FreeOnItemClickListener extends View.OnClickListener {
        void onCheckBoxViewClickListener(View view, int position);

        void onItemClickListener(View view, int position);

        void OnFreeComViewClickListener(View view, int position);
    }


    public FreeOnItemClickListener getFreeOnItemClickListener() {
        return freeOnItemClickListener;
    }

    public void setFreeOnItemClickListener(FreeOnItemClickListener freeOnItemClickListener) {
        this.freeOnItemClickListener = freeOnItemClickListener;
    }

    public List<CombinationItemModel> getSubProducts() {
        return subProducts;
    }

    /**
     * Builds a new list in which items with canMain "1" are inserted at the front and the rest are
     * appended in order. From [A, M1, B, M2] the steps give [A], [M1, A], [M1, A, B], then [M2,
     * M1, A, B], so several main items end up in reverse order. The argument must be non-null and
     * is not kept itself.
     */
    public void setSubProducts(List<CombinationItemModel> subProducts) {
        List<CombinationItemModel> subproducttextlist = new ArrayList<>();
        for (int i = 0; i < subProducts.size(); i++) {
            CombinationItemModel combinationItemModel = subProducts.get(i);
            if (combinationItemModel.getCanMain().equals("1")) {
                subproducttextlist.add(0, combinationItemModel);
            } else {
                subproducttextlist.add(combinationItemModel);
            }
        }
        this.subProducts = subproducttextlist;
    }
}
