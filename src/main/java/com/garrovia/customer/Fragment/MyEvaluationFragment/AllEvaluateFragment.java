/*
 * Shows the user's evaluations as a paged list with pull-to-refresh and load-more.
 * onActivityCreated wires the views and handlers, then requests page one. getAllEvaluateData
 * fetches page nowPage of pageShow items, appends the results to evaluationListModels, hands that
 * same list to the adapter and then advances nowPage. A first load clears the list and installs a
 * new header/footer wrapper adapter, while later loads only notify the existing wrapper. Empty,
 * failed or errored loads show the placeholder layout and turn load-more off. Tapping an item
 * opens its product detail, and tapping a picture opens a viewer.
 */
package com.garrovia.customer.Fragment.MyEvaluationFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Adapter.AllEvaluateAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.AllEvaluationResponse;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationListModel;
import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.L;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价Fragment
 */
@SuppressLint("ValidFragment")
public class AllEvaluateFragment extends BaseFragment {

    /**
     * Page size sent with every request, so page n covers items (n-1)*20+1 through n*20.
     */
    private static final int pageShow = 20;
    private LinearLayout ll_all_evaluate;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView rcv_all_evaluate;
    private AllEvaluateAdapter adapter;
    /**
     * This one list object accumulates pages and is passed to the adapter after every successful
     * load.
     */
    private List<EvaluationListModel> evaluationListModels = new ArrayList<>();
    /**
     * The 1-based page the next request will ask for, advanced only after a non-empty successful
     * response.
     */
    private int nowPage = 1;
    private RecyclerAdapterWithHF hfAdapter;

    /**
     * A public no-arg constructor is needed so the system can recreate the fragment after a
     * configuration change or process restart.
     */
    public AllEvaluateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_all_evaluate, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up here through getView(), which is only non-null once onCreateView has
        // returned; initView must run before the first fetch because the response callbacks use
        // these views.
        super.onActivityCreated(savedInstanceState);
        initView();
        getAllEvaluateData(true);
    }

    private void initView() {
        ll_all_evaluate = (LinearLayout) getView().findViewById(R.id.ll_all_evaluate);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_framelayout_pull);
        rcv_all_evaluate = (RecyclerView) getView().findViewById(R.id.rcv_all_evaluate);
        rcv_all_evaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllEvaluateAdapter(getActivity());
        rcv_all_evaluate.setHasFixedSize(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared before the request, so it is empty while a pull-to-refresh
                // is in flight.
                nowPage = 1;
                evaluationListModels.clear();
                getAllEvaluateData(true);
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getAllEvaluateData(false);
            }
        });

        adapter.setOnAllEvaluateClickListener(new AllEvaluateAdapter.OnAllEvaluateClickListener() {
            @Override
            public void onItemDetailClickListener(View view, int position) {
                // position indexes the adapter's list, which is the same list built from the
                // fetched pages.
                EvaluationListModel evaluationListModel = adapter.getEvaluationModels().get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("item_uid", evaluationListModel.getOdm().getProductUuid());
                startActivity(intent);
            }

            @Override
            public void onPictureListener(View view, int picPosition, int position) {
                // 展示大图
                ArrayList<ImageItem> chooseImages = new ArrayList<>();
                EvaluationPictureModel[] picLists = adapter.getEvaluationModels().get(position).getPicList();
                // Trace: with 12 pictures the loop adds indexes 0 to 8, so the viewer gets 9
                // items, while picPosition is passed through unchanged.
                for (int i = 0; i < picLists.length; i++) {
                    // 只取前9张图片
                    if (i >= 9) {
                        break;
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(picLists[i].getPicUrl());
                    chooseImages.add(imageItem);
                }
                Intent intentPreview = new Intent(getActivity(), ShowBigPictureActivity.class);
                // The extra keys are plain strings, so renaming one here needs the same change
                // wherever it is read.
                intentPreview.putExtra("extra_image_items", chooseImages);
                intentPreview.putExtra("selected_image_position", picPosition);
                startActivity(intentPreview);
            }

            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * isFirst selects a reset load (page 1, list cleared, new wrapper adapter) over an append
     * load; refresh and the initial call pass true, and load-more passes false.
     */
    private void getAllEvaluateData(final boolean isFirst) {
        if (isFirst)
            nowPage = 1;
        showLoading(false);
        UserDataCenter.getOrderAppList("", nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                AllEvaluationResponse response = (AllEvaluationResponse) mkBaseObject;
                // totalPages is read before the list is checked and drives the load-more decisions
                // below.
                int totalPages = response.getWm().getTotalPage();
                if (response.getList() != null && response.getList().length > 0) {
                    // 数据不为空
                    ll_all_evaluate.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    if (isFirst) {
                        // 第一次刷新,清除原始数据
                        evaluationListModels.clear();
                    }
                    for (int i = 0; i < response.getList().length; i++) {
                        evaluationListModels.add(response.getList()[i]);
                    }
                    if (isFirst) {
                        // 第一次刷新,设置新适配器
                        adapter.setEvaluationModels(evaluationListModels);
                        // The wrapper adapter is created only here, and the shown code enables
                        // load-more only in this branch, so an append load can only follow a first
                        // load that already set hfAdapter.
                        hfAdapter = new RecyclerAdapterWithHF(adapter);
                        rcv_all_evaluate.setAdapter(hfAdapter);

                        // Trace: totalPages = 3 and page 1 enables load-more, and nowPage becomes
                        // 2; page 2 reports more, and nowPage becomes 3; page 3 equals totalPages,
                        // so load-more is turned off and nowPage becomes 4. If nowPage is already
                        // past totalPages, neither branch runs.
                        if (nowPage < totalPages) {
                            // 第一次刷新,总页数>最新页数
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                            L.i("第一次加载,可以加载更多");
                        } else if (nowPage == totalPages) {
                            // 第一次刷新,总页数=最新页数
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            L.i("第一次加载,不可以加载更多");
                        }

                    }
                    if (!isFirst) {

                        if (nowPage < totalPages) {
                            // 非第一次刷新,总页数>最新页数
                            ptrClassicFrameLayout.loadMoreComplete(true);
                            L.i("非第一次,可以加载更多");
                        } else if (nowPage == totalPages) {
                            // 非第一次刷新,总页数=最新页数
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            L.i("非第一次,不可以加载更多");
                        }
                        adapter.setEvaluationModels(evaluationListModels);
                        hfAdapter.notifyDataSetChanged();
                    }

                    ptrClassicFrameLayout.refreshComplete();
                    // Advanced only after data arrived, so an empty or failed page is requested
                    // again on the next load.
                    nowPage++;
                } else {
                    // 数据为空
                    ll_all_evaluate.setVisibility(View.VISIBLE);
                    // Only a first load hides the list, so an empty load-more keeps the pages
                    // already shown.
                    if (isFirst) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                    L.i("数据长度不够");
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
                // This runs for both data and empty results and notifies the inner adapter
                // directly, keeping it in step with the shared list.
                adapter.setEvaluationModels(evaluationListModels);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                // Failure and error are handled alike: nowPage is not advanced, load-more is
                // turned off, and existing rows stay visible unless this was a first load.
                if (isFirst) {
                    ll_all_evaluate.setVisibility(View.VISIBLE);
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
                    ll_all_evaluate.setVisibility(View.VISIBLE);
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
