/*
 * Shows the user's collected stores as a paged list with pull-to-refresh and load-more, and lets
 * the user select and delete entries. onCreateView builds the views, wires the listeners and
 * requests page one through getCollectionData. Each successful page that has stores is appended to
 * storeModelList, which the adapter shares, and moves nowPage forward. In edit mode, clicks on
 * item checkboxes and on the select-all checkbox keep each item's selected flag and the isClick
 * field in step. The delete button joins the selected stores' UUIDs with commas and passes them to
 * UserDataCenter.collectDeleteStore.
 */
package com.garrovia.customer.Fragment.CollentionShopProduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.CollectionShopAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Store.Model.StoreModel;
import com.garrovia.sdk.DataCenter.User.Collect.CollectStoreResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺Fragment
 *
 */
@SuppressLint("ValidFragment")
public class CollectionShopFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 店铺适配器
     */
    private CollectionShopAdapter collectionShopAdapter;
    /**
     * 店铺集合
     */
    private List<StoreModel> storeModelList = new ArrayList<>();
    /**
     * 下拉刷新
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * 每页显示数量
     */
    private static final int pageShow = 20;
    /**
     * 店铺列表
     */
    private android.support.v7.widget.RecyclerView fg_cs_rv;
    /**
     * Kept as a field so the load-more path can set it on the RecyclerView again after new items
     * arrive.
     */
    private GridLayoutManager layoutManager;
    /**
     * 当前页
     */
    private int nowPage = 1;

    /**
     * 没有店铺收藏 画面显示
     */
    private LinearLayout fg_cl_ll;
    /**
     * 店铺收藏编辑显示
     */
    private RelativeLayout fg_cl_rl;

    /**
     * Wraps collectionShopAdapter. It is created and set on the RecyclerView only on a first-page
     * load, so load-more relies on an earlier successful first load having set it.
     */
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * Select-all checkbox in the edit bar; its state is mirrored in isClick.
     */
    private CheckBox item_cl_ckb;
    /**
     * Delete button in the edit bar; its clicks go to this fragment's onClick.
     */
    private TextView item_cl_delete;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_shop, container, false);

        // initView must run before initListener, because the adapter and the select-all checkbox
        // that initListener wires are created there.
        initView(view);

        initListener();

        // 首次点击店铺收藏 进行数据读取
        getCollectionData(true);

        return view;
    }

    private void initView(View view) {
        // Stored for the adapter, the store intent and the toasts shown from network callbacks.
        context = getActivity();

        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_framelayout_pull);
        fg_cs_rv = (RecyclerView) view.findViewById(R.id.fg_cs_rv);

        // Four spans, but every position takes all four, so each store occupies a full row.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 4;
            }
        });

        fg_cs_rv.setLayoutManager(layoutManager);

        collectionShopAdapter = new CollectionShopAdapter(context);

        // Pull-to-refresh starts over from page one with an empty list.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                nowPage = 1;
                storeModelList.clear();
                getCollectionData(true);
            }
        });

        // Load-more fetches the page in nowPage, which the previous successful load already
        // advanced.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getCollectionData(false);
            }
        });

        fg_cl_ll = (LinearLayout) view.findViewById(R.id.fg_cl_ll);
        fg_cl_rl = (RelativeLayout) view.findViewById(R.id.fg_cl_rl);

        // Found in the fragment's own layout, not inside an adapter row.
        item_cl_ckb = (CheckBox) view.findViewById(R.id.item_cl_ckb);

        item_cl_delete = (TextView) view.findViewById(R.id.item_cl_delete);
        item_cl_delete.setOnClickListener(this);
    }

    public void initListener() {
        item_cl_ckb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all state and applies it to every loaded item. With three items
                // and isClick false, one click marks all three selected.
                isClick = !isClick;
                for (int i = 0; i < collectionShopAdapter.getStoreModelList().size(); i++) {
                    StoreModel storeModel = collectionShopAdapter.getStoreModelList().get(i);
                    storeModel.setIsSelected(isClick);
                }

                // The adapter gets its own list back, so only the notify call makes the rows
                // redraw with the new flags.
                collectionShopAdapter.setStoreModelList(collectionShopAdapter.getStoreModelList());
                collectionShopAdapter.notifyDataSetChanged();
            }
        });

        collectionShopAdapter.setOnCollectionShopCBClickListener(new CollectionShopAdapter.OnCollectionShopCBClickListener() {
            @Override
            public void onCollectionCBClickListener(View v, int position) {
                // 点击CheckBox改变数据
                StoreModel storeModel = collectionShopAdapter.getStoreModelList().get(position);
                // Toggles the tapped item before the select-all box is recomputed from all items.
                if (storeModel.getIsSelected()) {
                    storeModel.setIsSelected(false);
                } else {
                    storeModel.setIsSelected(true);
                }

                // The first item seeds the state. The loop stops at the first unselected item and
                // clears select-all. Select-all is set only when the last index is reached with
                // all items selected. With a single item the box follows that item's state.
                boolean state = false;
                for (int i = 0; i < collectionShopAdapter.getStoreModelList().size(); i++) {
                    StoreModel storeModel1 = (StoreModel) collectionShopAdapter.getStoreModelList().get(i);

                    if (i == 0) {
                        state = storeModel1.getIsSelected();
                        if (collectionShopAdapter.getStoreModelList().size() == 1) {
                            isClick = state;
                            item_cl_ckb.setChecked(state);
                        }
                    } else {

                        if (!state) {
                            isClick = false;
                            item_cl_ckb.setChecked(false);
                            break;
                        } else {
                            if (!storeModel1.getIsSelected()) {
                                isClick = false;
                                item_cl_ckb.setChecked(false);
                                break;
                            }


                            if (i == collectionShopAdapter.getStoreModelList().size() - 1) {
                                isClick = true;
                                item_cl_ckb.setChecked(true);
                            }
                        }

                    }
                }

                // Notifies after the loop so the flipped item and any change to the select-all box
                // show together.
                collectionShopAdapter.setStoreModelList(collectionShopAdapter.getStoreModelList());
                collectionShopAdapter.notifyDataSetChanged();
            }
        });

        collectionShopAdapter.setOnCollectShopItemClickListener(new CollectionShopAdapter.OnCollectShopItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Opens the store's home screen, passing the store UUID under the "store_id"
                // extra.
                StoreModel storeModel = collectionShopAdapter.getStoreModelList().get(position);

                Intent storeIntent = new Intent(context, StoreHomeActivity.class);
                storeIntent.putExtra("store_id", storeModel.getStoreUuid());
                startActivity(storeIntent);
            }

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 编辑模式下所有的数据显示CheckBox，并显示底部删除栏
     */
    public void onEditMode(boolean isEdit) {
        // Sets the adapter flag and then notifies, so that rows already bound redraw with or
        // without their checkboxes.
        collectionShopAdapter.setIsEdit(isEdit);
        collectionShopAdapter.notifyDataSetChanged();

        if (isEdit) {
            fg_cl_rl.setVisibility(View.VISIBLE);
        } else {
            fg_cl_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 系统CheckBox监听
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When isClick is true, the new checked state is copied to every loaded item. When it is
        // false, nothing is changed and isClick is set to true, so the next change is applied.
        if (isClick) {
            for (int i = 0; i < collectionShopAdapter.getStoreModelList().size(); i++) {
                StoreModel storeModel = collectionShopAdapter.getStoreModelList().get(i);

                if (isChecked) {
                    storeModel.setIsSelected(true);
                } else {
                    storeModel.setIsSelected(false);
                }
            }

            collectionShopAdapter.setStoreModelList(collectionShopAdapter.getStoreModelList());
            collectionShopAdapter.notifyDataSetChanged();
        } else {
            isClick = true;
        }
    }

    /**
     * Select-all state. A click on the select-all box flips it, item clicks recompute it, and
     * onCheckedChanged reads it.
     */
    boolean isClick = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cl_delete:
                StringBuffer sb = new StringBuffer();
                int position = 0;
                // Builds a comma-separated UUID list from the selected items; position only marks
                // whether a UUID was already written. Selected stores a and c out of a, b, c give
                // "a,c".
                for (int i = 0; i < collectionShopAdapter.getStoreModelList().size(); i++) {
                    StoreModel storeModel = collectionShopAdapter.getStoreModelList().get(i);
                    if (storeModel.getIsSelected()) {
                        if (position == 0) {
                            sb.append("" + storeModel.getStoreUuid());
                            position++;
                        } else {
                            sb.append(",");
                            sb.append("" + storeModel.getStoreUuid());
                        }
                    }
                }

                // Nothing selected leaves the buffer empty, so a toast asks for a selection and no
                // request is sent.
                if (sb == null || sb.length() <= 0) {
                    UIUtil.toast(context, "请选中要删除店铺");
                    return;
                }

                deleteCollectionData(sb.toString());
                break;
        }
    }

    private void deleteCollectionData(String uuids) {
        // Every callback hides the loading indicator before showing its toast.
        showLoading(false);
        UserDataCenter.collectDeleteStore(uuids, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject businessResponse) {
                hideLoading();
                UIUtil.toast(context, "删除成功");
            }

            @Override
            public void onFail(MKBaseObject businessResponse) {
                hideLoading();
                UIUtil.toast(context, "删除失败");
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, context.getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 读取后台数据
     *
     * @param isFirst
     */
    public void getCollectionData(boolean isFirst) {
        // A first load drops every loaded store and starts again at page one.
        if (isFirst) {
            storeModelList.clear();
            nowPage = 1;
        }

        showLoading(false);
        UserDataCenter.getCollectionStoreList(nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject businessResponse) {
                hideLoading();

                CollectStoreResponse response = (CollectStoreResponse) businessResponse;

                int totalPage = response.getTotalPage();
                int totalNum = response.getTotalNum();

                L.i("总数" + totalNum);

                // The page count is recomputed from totalNum by rounding up: 45 stores at 20 per
                // page give 45 / 20 + 1 = 3 pages, while 40 give exactly 2. With totalNum 0 the
                // server's totalPage is kept.
                if (totalNum > 0) {
                    if (totalNum % pageShow != 0) {
                        totalPage = totalNum / pageShow + 1;
                    } else {
                        totalPage = totalNum / pageShow;
                    }

                    L.i("总页数" + totalPage);
                }

                // A page with stores shows the list and hides the empty view. A null or empty page
                // goes to the else branch.
                if (response.getStore() != null && response.getStore().size() > 0) {
                    fg_cl_ll.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);

                    // The page's stores are appended to the field's list, which the adapter also
                    // holds. A later refresh clears that same list.
                    storeModelList.addAll(response.getStore());

                    // A first load sets a new header/footer wrapper on the RecyclerView, which
                    // replaces any adapter left from an earlier refresh.
                    if (isFirst) {
                        collectionShopAdapter.setStoreModelList(storeModelList);

                        hfAdapter = new RecyclerAdapterWithHF(collectionShopAdapter);

                        fg_cs_rv.setAdapter(hfAdapter);

                        // With 45 stores, page 1 of 3 turns load-more on. With 20 stores, page 1
                        // of 1 turns it off.
                        if (nowPage < totalPage) {
                            // 当前页小于通过计算后的总页数 可以进行加载更多
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            L.i("第一次加载,可以加载更多");
                        } else if (nowPage == totalPage) {
                            // 当前页等于通过计算后的总页数 此时无法进行加载更多
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            L.i("第一次加载,不可以加载更多");
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                    if (!isFirst) {
                        // If nowPage is past totalPage, neither branch runs and load-more is left
                        // as it was.
                        if (nowPage < totalPage) {
                            // 当前页小于通过计算后的总页数 可以进行加载更多
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            L.i("非第一次,可以加载更多");
                        } else if (nowPage == totalPage) {
                            // 当前页等于通过计算后的总页数 此时无法进行加载更多
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            L.i("非第一次,不可以加载更多");
                        }

                        // Reapplies the same shared list and layout manager, then notifies the
                        // wrapper so the appended rows appear.
                        collectionShopAdapter.setStoreModelList(storeModelList);
                        fg_cs_rv.setLayoutManager(layoutManager);
                        hfAdapter.notifyDataSetChanged();
                    }

                    ptrClassicFrameLayout.refreshComplete();

                    // Only a page with stores moves nowPage forward. With 3 pages, loads of pages
                    // 1, 2 and 3 leave nowPage at 4, and load-more is disabled after page 3.
                    nowPage++;
                } else {
                    // An empty page, on first load or on load-more, hides the list in favour of
                    // the empty view and turns load-more off.
                    fg_cl_ll.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);

                    if (isFirst) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }

                    L.i("数据长度不够");
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }

                // Runs in both branches, so the adapter always ends up holding storeModelList.
                collectionShopAdapter.setStoreModelList(storeModelList);
                collectionShopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject businessResponse) {
                // On failure nowPage is not changed, so the next load-more asks for the same page,
                // though load-more is turned off here.
                if (isFirst) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }

                L.i("数据长度不够");
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);

                hideLoading();
            }

            @Override
            public void onError() {
                // Handled like onFail. A first load that fails hides the list, and load-more stays
                // off until a successful first load turns it on again.
                if (isFirst) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }

                L.i("数据长度不够");
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);

                hideLoading();
            }
        });
    }
}
