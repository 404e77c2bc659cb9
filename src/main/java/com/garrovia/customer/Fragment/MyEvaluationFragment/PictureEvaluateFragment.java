/*
 * Shows the user's evaluations that carry pictures, as a pull-to-refresh list with paging.
 * onActivityCreated finds the views and then requests page 1. Each response keeps only the entries
 * with a non-empty picture list and adds them to one shared list, which the adapter shows through
 * a header/footer wrapper. Pull-down resets paging to page 1, and pull-up asks for the next page.
 * A tap on an entry opens its product detail, and a tap on one of its pictures opens a full-screen
 * preview of up to nine of them.
 */
package com.garrovia.customer.Fragment.MyEvaluationFragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PictureEvaluateFragment extends BaseFragment {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView rcv_picture_evaluate;
    private Context context;
    private AllEvaluateAdapter adapter;
    private RecyclerAdapterWithHF hfAdapter;
    private LinearLayout ll_picture_evaluate;

    /**
     * Holds the entries shown across all loaded pages, picture-bearing ones only; cleared only
     * when a page-1 response brings items, so a failed refresh keeps the old rows.
     */
    private List<EvaluationListModel> evaluationListModels = new ArrayList<>();

    /**
     * Page size sent with every request.
     */
    private static final int pageShow = 20;
    /**
     * Next page to request: reset to 1 by a refresh and raised by one after each response with
     * items.
     */
    private int nowPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the views are looked up in initView once getView() can return this
        // layout.
        View view = inflater.inflate(R.layout.fragment_picture_evaluate, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because the request path uses the list and empty-state views it
        // assigns.
        initView();
        getPictureEvaluateData(true);
    }

    //初始化控件
    private void initView() {
        // Kept for the layout manager, the adapter and the toasts in the request callbacks.
        context = getActivity();
        ll_picture_evaluate = (LinearLayout) getView().findViewById(R.id.ll_picture_evaluate);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_framelayout_pull);
        rcv_picture_evaluate = (RecyclerView) getView().findViewById(R.id.rcv_picture_evaluate);
        rcv_picture_evaluate.setLayoutManager(new LinearLayoutManager(context));
        // Not attached to the RecyclerView yet; the first page-1 response with items wraps it in
        // RecyclerAdapterWithHF and sets that.
        adapter = new AllEvaluateAdapter(context);
        //设置固定大小
        rcv_picture_evaluate.setHasFixedSize(true);
        //下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads from page 1 and replaces the list.
                getPictureEvaluateData(true);
            }
        });
        //上拉加载
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // A pull-up appends the page held in nowPage; load-more is only turned on after a
                // page-1 response with items, which is also where hfAdapter is created.
                getPictureEvaluateData(false);
            }
        });
        adapter.setOnAllEvaluateClickListener(new AllEvaluateAdapter.OnAllEvaluateClickListener() {
            @Override
            public void onClick(View v) {

            }



            @Override
            public void onItemDetailClickListener(View view, int position) {
                // position indexes the adapter's list, which holds only the entries that have
                // pictures.
                EvaluationListModel evaluationListModel= adapter.getEvaluationModels().get(position);
                Intent intent=new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("item_uid",evaluationListModel.getOdm().getProductUuid());
                startActivity(intent);
            }

            @Override
            public void onPictureListener(View view, int pictureId, int position) {
                ArrayList<ImageItem> chooseImages = new ArrayList<>();
                EvaluationPictureModel[] pictureItems = adapter.getEvaluationModels().get(position).getPicList();
                for (int i = 0; i < pictureItems.length; i++) {
                    // At most nine pictures go to the preview; an entry with 12 pictures passes
                    // items 0 to 8.
                    if (i >= 9) {
                        break;
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(pictureItems[i].getPicUrl());
                    chooseImages.add(imageItem);
                }
                Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
                intent.putExtra("extra_image_items", chooseImages);
                //默认选择
                intent.putExtra("selected_image_position", pictureId);
                //启动Activity
                startActivity(intent);
            }
        });
    }

    //    显示有图评价数据
    private void getPictureEvaluateData(final boolean isFirst) {
        // Each request starts with the list shown and the empty-state layout hidden.
        ll_picture_evaluate.setVisibility(View.GONE);
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (isFirst) {
            nowPage = 1;
        }
        showLoading(false);
        // Asks for nowPage with pageShow (20) rows per page.
        UserDataCenter.getOrderAppList("1", nowPage, pageShow, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                AllEvaluationResponse allEvaluationResponse = (AllEvaluationResponse) baseObject;
                // The total page count is read before the item list is checked.
                int nowPageCount = allEvaluationResponse.getWm().getTotalPage();
                if (allEvaluationResponse.getList() != null && allEvaluationResponse.getList().length > 0) {
                    if(isFirst){
                        evaluationListModels.clear();
                    }
                    for (int i = 0; i < allEvaluationResponse.getList().length; i++) {
                        // Entries whose picture list is null or empty are dropped, so a full page
                        // of 20 can add fewer rows, or none.
                        if (allEvaluationResponse.getList()[i].getPicList()!= null&&allEvaluationResponse.getList()[i].getPicList().length>0) {
                            evaluationListModels.add(allEvaluationResponse.getList()[i]);
                        }
                    }

                    if (isFirst) {
                        // Each page-1 load builds a new wrapper around the same adapter.
                        adapter.setEvaluationModels(evaluationListModels);
                        hfAdapter = new RecyclerAdapterWithHF(adapter);
                        rcv_picture_evaluate.setAdapter(hfAdapter);
                        // If no entry on page 1 had pictures, the empty-state layout replaces the
                        // list, although nowPage still moves on to 2.
                        if (evaluationListModels.isEmpty()) {
                            ptrClassicFrameLayout.setVisibility(View.GONE);
                            ll_picture_evaluate.setVisibility(View.VISIBLE);
                        }
                        // Example with 3 total pages: page 1 gives 1 < 3, so load-more is on; page
                        // 2 then completes with more left, and page 3 gives 3 == 3, so load-more
                        // ends. If nowPage is past the total, neither branch runs and the state
                        // stays as it was.
                        if (nowPage < nowPageCount) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        } else if (nowPage == nowPageCount) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                    if (!isFirst) {
                        if (nowPage < nowPageCount) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else if (nowPage == nowPageCount) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                        // The same list is handed over again, and the wrapper is told to redraw so
                        // the appended rows and the footer appear.
                        adapter.setEvaluationModels(evaluationListModels);
                        hfAdapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    // Moves on only when items came back, so an empty page is not skipped past.
                    nowPage++;
                }else{
                    // No items came back: a page-1 load shows the empty state, and paging stops in
                    // either case.
                    if (isFirst) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                        ll_picture_evaluate.setVisibility(View.VISIBLE);
                        adapter.setEvaluationModels(evaluationListModels);
                        adapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // A failed page-1 load hides the list; a failed append keeps the rows already
                // shown.
                if (isFirst) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isFirst) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                // getResources throws when the fragment is no longer attached, so the toast is
                // guarded to keep that from leaving the callback.
                try {
                    UIUtil.toast(context, PictureEvaluateFragment.this.getResources().getString(R.string.http_error));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
