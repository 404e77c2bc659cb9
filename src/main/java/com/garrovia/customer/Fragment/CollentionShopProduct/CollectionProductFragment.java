/*
 * Shows the user's collected products as a single-column RecyclerView list, loaded page by page
 * from UserDataCenter with pull-to-refresh and load-more on a PtrClassicFrameLayout. onCreateView
 * must run initView before initListener, because the listeners attach to views and to the adapter
 * that initView creates; only then does it request the first page. getDPCollectionData appends
 * each page to itemModelList and advances nowPage, so refresh and load-more share that list and
 * counter. In edit mode, selection flags on the adapter's ItemModel objects and the shared isClick
 * flag keep the select-all checkbox in step, and the delete button sends the selected uuids to
 * deleteCollectionData.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Adapter.CollectionProductAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.Model.ItemModel;
import com.garrovia.sdk.DataCenter.User.Collect.CollectProductResponse;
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

@SuppressLint("ValidFragment")
public class CollectionProductFragment extends BaseFragment {
    /**
     * Taken from getActivity() in initView; used for the adapter, toasts and the detail Intent.
     */
    private Context context;
    private RecyclerView fg_cp_rv;
    /**
     * Header/footer wrapper set on the RecyclerView; it is created only in the first-load branch
     * of a non-empty response, and the load-more branch notifies this same instance.
     */
    private RecyclerAdapterWithHF hfAdapter;
    private CollectionProductAdapter collectionProductAdapter;

    /**
     * Accumulates every page loaded since the last first load or refresh; it is cleared when
     * getDPCollectionData runs with isFirst true and is handed to the adapter after each response.
     */
    private List<ItemModel> itemModelList = new ArrayList<>();

    //分页相关
    private static final int pageShow = 20;//每次请求的个数 固定值
    /**
     * Reset to 1 for a first load and incremented only after a response that carries products, so
     * an empty or failed response leaves it unchanged.
     */
    private int nowPage = 1;//当前是第几页 当前页改变时有变化
    private GridLayoutManager layoutManager;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    private LinearLayout fg_cp_ll;

    private RelativeLayout fg_cp_rl;//页面布局之整屏更改布局
    private CheckBox item_cp_ckb;//全选
    private TextView item_cp_delete;//删除

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_product, container, false);
        initView(view);
        initListener();
        getDPCollectionData(true);
        return view;
    }

    private void initView(View view) {
        context = getActivity();
        fg_cp_rv = (RecyclerView) view.findViewById(R.id.fg_cp_rv);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_framelayout_pull);
        fg_cp_ll = (LinearLayout) view.findViewById(R.id.fg_cp_ll);

        layoutManager = new GridLayoutManager(getActivity(), 4);//创建GridLayoutManager对象
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 4;//每个item占满一行
            }
        });

        fg_cp_rv.setLayoutManager(layoutManager);//设置网格布局管理器

        collectionProductAdapter = new CollectionProductAdapter(context);

        // A pull-down refresh restarts from page 1; getDPCollectionData(true) resets the page and
        // list again and builds a new adapter wrapper.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                nowPage = 1;
                itemModelList.clear();
                getDPCollectionData(true);
            }
        });

        // Load-more requests page nowPage, which already points past the last loaded page because
        // it is incremented after each non-empty response.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getDPCollectionData(false);
            }

        });

        fg_cp_rl = (RelativeLayout) view.findViewById(R.id.fg_cp_rl);
        item_cp_ckb = (CheckBox) view.findViewById(R.id.item_cp_ckb);
        item_cp_delete = (TextView) view.findViewById(R.id.item_cp_delete);
    }
    /**
     * Select-all state shared by the select-all handler, the per-item checkbox handler and the
     * delete success callback; the select-all handler flips this flag instead of reading the
     * CheckBox, so it has to stay in step with item_cp_ckb.
     */
    boolean isClick = false;
    private void initListener() {
        //点击全选
        item_cp_ckb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One value is applied to every item, so a partly selected list becomes fully
                // selected or fully cleared depending only on isClick, not on the items' current
                // states.
                isClick = !isClick;
                for (int i = 0; i < collectionProductAdapter.getItemModelList().size(); i++) {
                    ItemModel itemModel = collectionProductAdapter.getItemModelList().get(i);
                    itemModel.setIsSelected(isClick);
                }
                collectionProductAdapter.setItemModelList(collectionProductAdapter.getItemModelList());
                collectionProductAdapter.notifyDataSetChanged();
            }
        });

        //点击删除
        item_cp_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the uuids of selected items with commas; num only gates the first comma,
                // e.g. selected uuids 7 and 9 give "7,9".
                StringBuffer sb = new StringBuffer();
                int num = 0;
                for (int i = 0; i < collectionProductAdapter.getItemModelList().size(); i++) {

                    ItemModel itemModel = collectionProductAdapter.getItemModelList().get(i);
                    if (itemModel.getIsSelected()) {
                        if (num == 0) {
                            //第一个
                            sb.append(itemModel.getUuid() + "");
                            num++;
                        } else {
                            sb.append(",");
                            sb.append(itemModel.getUuid() + "");
                        }
                    }

                }
                // An empty buffer means nothing was selected, so the user is asked to pick
                // products and no request is sent.
                if (sb != null && sb.length() > 0) {
                    deleteCollectionData(sb.toString());
                } else {
                    UIUtil.toast(context, "请选中要删除商品");
                }
            }

        });

        collectionProductAdapter.setOnCollectionCheckBoxClickListener(new CollectionProductAdapter.OnCollectionCheckBoxClickListener() {
            @Override
            public void onCollectionCheckBoxClickListener(View view, int position) {
                // Toggles the tapped item, then rescans the whole list to sync the select-all
                // checkbox and isClick.
                ItemModel itemModel = collectionProductAdapter.getItemModelList().get(position);
                if (itemModel.getIsSelected()) {
                    itemModel.setIsSelected(false);
                } else {
                    itemModel.setIsSelected(true);
                }
                //判断当前列表是不是都被选中
                boolean firstSelet = false;
                // The scan keeps the first item's state and unchecks at the first later item that
                // is unselected, or at index 1 if the first was unselected; it checks only on
                // reaching the last index with all selected. For example [T,F,T] unchecks at index
                // 1, while [T,T,T] checks at index 2. A one-item list copies that item's state
                // directly.
                for (int i = 0; i < collectionProductAdapter.getItemModelList().size(); i++) {
                    ItemModel itemModel1 = collectionProductAdapter.getItemModelList().get(i);
                    if (i == 0) {
                        firstSelet = itemModel1.getIsSelected();
                        if (collectionProductAdapter.getItemModelList().size() == 1) {
                            isClick = firstSelet;
                            item_cp_ckb.setChecked(firstSelet);
                        }
                    } else {
                        if (!firstSelet) {
                            isClick = false;
                            item_cp_ckb.setChecked(false);
                            break;
                        } else {
                            //第一个 选中
                            if (!itemModel1.getIsSelected()) {
                                isClick = false;
                                item_cp_ckb.setChecked(false);
                                break;
                            } else {
                                if (i == collectionProductAdapter.getItemModelList().size() - 1) {
                                    isClick = true;
                                    item_cp_ckb.setChecked(true);
                                }
                            }
                        }
                    }
                }
                collectionProductAdapter.setItemModelList(collectionProductAdapter.getItemModelList());
                collectionProductAdapter.notifyDataSetChanged();
            }
        });

        collectionProductAdapter.setOnCollectionItemClickListener(new CollectionProductAdapter.OnCollectionItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Passes the item's product uuid, not its collection uuid, under "item_uid";
                // pageShow (20) doubles as the request code, and onActivityResult only delegates
                // to the superclass.
                ItemModel itemModel = collectionProductAdapter.getItemModelList().get(position);
                Intent detailIntent = new Intent(context, DetailActivity.class);
                detailIntent.putExtra("item_uid", itemModel.getProductUuid());
                startActivityForResult(detailIntent, pageShow);
            }

            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 联网请求商品收藏列表
     */
    public void getDPCollectionData(final boolean isFirst) {
        // A first load discards earlier pages so the list and page counter restart together.
        if (isFirst) {
            itemModelList.clear();
            nowPage = 1;
        }
        showLoading(false);
        UserDataCenter.getCollectionProductList(nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                CollectProductResponse collectProductResponse = (CollectProductResponse) baseObject;
                //根据总个数和每页显示的个数可以算出总共有多少页
                //直接从返回参数中获取总页数
                int totalPage = collectProductResponse.getTotalPage();
                int totalNum = collectProductResponse.getTotalNum();
                L.i("总数" + totalNum);

                // The response's totalPage is replaced by a count derived from totalNum, rounded
                // up: 45 items give 45/20+1 = 3 pages, 40 give 2. When totalNum is 0 the
                // response's value is kept.
                if (totalNum > 0) {
                    if (totalNum % pageShow != 0) {
                        totalPage = totalNum / pageShow + 1;
                    } else {
                        totalPage = totalNum / pageShow;
                    }
                    L.i("总页数" + totalPage);
                }

                if (collectProductResponse.getProducts() != null && collectProductResponse.getProducts().length > 0) {

                    fg_cp_ll.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);

                    //数据长度足够
                    for (int i = 0; i < collectProductResponse.getProducts().length; i++) {
                        itemModelList.add(collectProductResponse.getProducts()[i]);
                    }
                    // A first load wraps the adapter in a new HF adapter, and load-more is enabled
                    // only while pages remain. For example, page 1 of 3 enables it and page 1 of 1
                    // disables it.
                    if (isFirst) {
                        collectionProductAdapter.setItemModelList(itemModelList);//把数据放进去
                        hfAdapter = new RecyclerAdapterWithHF(collectionProductAdapter);//加入头尾布局
                        fg_cp_rv.setAdapter(hfAdapter);//RecyclerView填充adapter

                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            L.i("第一次加载,可以加载更多");
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            L.i("第一次加载,不可以加载更多");
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                    if (!isFirst) {
                        //加载更多
                        if (nowPage < totalPage) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            L.i("非第一次,可以加载更多");
                        } else if (nowPage == totalPage) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            L.i("非第一次,不可以加载更多");
                        }

                        collectionProductAdapter.setItemModelList(itemModelList);
                        fg_cp_rv.setLayoutManager(layoutManager);
                        hfAdapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    // Advanced only here, after products arrive, so the next load-more asks for
                    // the following page.
                    nowPage++;
                } else {
                    // With no products, fg_cp_ll is shown in place of the pull frame, load-more is
                    // turned off and nowPage is not advanced.
                    fg_cp_ll.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    //数据长度不够
                    if (isFirst) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    L.i("数据长度不够");
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }

                // Runs after both branches, so the adapter is rebound even when the response was
                // empty.
                collectionProductAdapter.setItemModelList(itemModelList);
                collectionProductAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // On failure or error, the pull frame is hidden only on a first load, any refresh
                // animation ends, and load-more stays off until the next first load or refresh.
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

    /**
     * 删除商品收藏列表请求
     */
    private void deleteCollectionData(String uuId) {
        // uuId is the comma-separated list built by the delete button, so one request covers every
        // selected item.
        showLoading(false);
        UserDataCenter.collectDeleteProduct(uuId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // Clearing isClick here makes the next select-all click flip it to true,
                // which selects every item.
                isClick = false;
                item_cp_ckb.setChecked(false);
                UIUtil.toast(context, "删除成功");

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    /**
     * 切换编辑状态
     */
    public void onEditMode(boolean isEdit) {
        // The edit flag is pushed into the adapter and all rows are rebound so it takes effect;
        // fg_cp_rl is visible only while editing.
        collectionProductAdapter.setIsEdit(isEdit);
        collectionProductAdapter.notifyDataSetChanged();
        if (isEdit) {
            //整个layout进行处理
            fg_cp_rl.setVisibility(View.VISIBLE);
        } else {
            fg_cp_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
