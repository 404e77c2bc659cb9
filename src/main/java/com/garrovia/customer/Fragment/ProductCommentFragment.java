/*
 * Shows a product's reviews in a vertical list with five filter tabs: all, good, middle, bad and
 * with photos. Once the activity is created, it builds the views and adapter, wires the listeners,
 * then requests reviews with a null type, which also fills in the tab counts. Tapping a tab
 * recolors the tabs and re-requests reviews using that tab's tag as the query type. Each non-empty
 * response replaces the shared appraiseModels list that the adapter renders. Tapping a review
 * picture opens a full-screen viewer over that review's pictures.
 */
package com.garrovia.customer.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Adapter.ProductCommentListAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.Item.CommentModel.CommentResponse;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.OrderShowPicModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseContent;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.widget.vertical.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:      商品评价Fragment,商品评价页面
 */
@SuppressLint("ValidFragment")
public class ProductCommentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown instead of the list when a response has no reviews; both success branches toggle this
     * layout and the list together.
     */
    private RelativeLayout no_comment_layout;
    private VerticalRecyclerView commentCyclerView;
    private ProductCommentListAdapter productCommetnListAdapter;

    private TextView allComment, goodComment, middleComment, badComment, photoComment;
    /**
     * Page number and page size sent with each request: page 1 with 15 reviews per page.
     */
    private int offset = 1;
    private int count = 15;
    /**
     * Stays empty when the no-argument constructor is used, so the request then goes out with an
     * empty product id.
     */
    private String productId = "";
    /**
     * Owned by this fragment and handed to the adapter; a non-empty response rewrites it before
     * the adapter is notified.
     */
    private List<ProductAppraiseContent> appraiseModels = new ArrayList<>();

    public ProductCommentFragment(String productId) {
        this.productId = productId;
    }

    public ProductCommentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_comment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views and adapter must exist before listeners are attached and before the request
        // callback touches them, hence this order; the null type makes the first load also update
        // the tab counts.
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        initData(productId, null, true);
    }

    /**
     * Describe:所有按钮的 点击事件和 显示产品图列表的item的点击事件
     */
    private void initListener() {

        allComment.setOnClickListener(this);
        goodComment.setOnClickListener(this);
        middleComment.setOnClickListener(this);
        badComment.setOnClickListener(this);
        photoComment.setOnClickListener(this);

        productCommetnListAdapter.setOnEvaluateClickListener(new ProductCommentListAdapter.OnEvaluateClickListener() {
            @Override
            public void onPictureListener(View v, int position, int num) {
                ArrayList<ImageItem> images = new ArrayList<>();
                // num picks the review in the adapter's current list, and position is the tapped
                // picture within it, passed on as the viewer's starting index.
                OrderShowPicModel[] picLists = productCommetnListAdapter.getAppraiseModels().get(num).getPicList();
                // At most nine pictures are copied: a review with 12 pictures yields images for
                // indexes 0 to 8 only.
                for (int i = 0; i < picLists.length && i < 9; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(picLists[i].getPicUrl());
                    images.add(imageItem);
                }
                //大图浏览
                Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
                // The image list and starting index go to ShowBigPictureActivity under these two
                // extra keys.
                intent.putExtra("extra_image_items", images);
                intent.putExtra("selected_image_position", position);
                startActivity(intent);

            }

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Describe: 初始化控件
     */
    private void initView() {
        //导航栏
        allComment = (TextView) getView().findViewById(R.id.comment_all);
        goodComment = (TextView) getView().findViewById(R.id.comment_good);
        middleComment = (TextView) getView().findViewById(R.id.comment_middle);
        badComment = (TextView) getView().findViewById(R.id.comment_bad);
        photoComment = (TextView) getView().findViewById(R.id.comment_photo);

        no_comment_layout = (RelativeLayout) getView().findViewById(R.id.no_comment_layout);
        commentCyclerView = (VerticalRecyclerView) getView().findViewById(R.id.comment_cycler_view);
        commentCyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must be created here, before initListener registers the picture click
        // listener on it.
        productCommetnListAdapter = new ProductCommentListAdapter(getActivity());
        commentCyclerView.setAdapter(productCommetnListAdapter);
        commentCyclerView.setHasFixedSize(true);

    }

    /**
     * Describe: 更新导航栏数据
     */
    @SuppressLint("SetTextI18n")
    private void updateNavNum(CommentResponse commentResponse) {
        // Counts come straight from the response; this runs only on the untyped first load, so the
        // labels keep those numbers while a filter is applied.
        allComment.setText("全部(" + commentResponse.getAllCount() + ")");
        goodComment.setText("好评(" + commentResponse.getGoodCount() + ")");
        middleComment.setText("中评(" + commentResponse.getMiddleCount() + ")");
        badComment.setText("差评(" + commentResponse.getBadCount() + ")");
        photoComment.setText("晒图(" + commentResponse.getPicCount() + ")");
    }

    /**
     * Describe: 获取商品评论列表
     * type：查询类型，取自被点击按钮的 tag，为 null 时同时更新导航栏数量
     * offset 当前页
     * count 每页数量
     * isfirst 是否清空已有数据
     */
    private void initData(String productId, final String type, final Boolean isfirst) {
        // offset and count are read from the fields at call time; type is either null or the
        // clicked tab's tag string, passed through unchanged.
        ItemDataCenter.getCommentList(productId, type, offset, count, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                CommentResponse commentResponse = (CommentResponse) baseObject;
                // An empty response hides the list and shows the placeholder without touching
                // appraiseModels or the tab counts.
                if (commentResponse.getList().length > 0) {
                    //如果有评论，显示评论列表
                    no_comment_layout.setVisibility(View.GONE);
                    commentCyclerView.setVisibility(View.VISIBLE);
                    if (type == null) {
                        updateNavNum(commentResponse);
                    }
                    if (isfirst) {
                        // With isfirst true, earlier results are discarded, so picking a tab
                        // replaces the list instead of extending it.
                        appraiseModels.clear();
                    }
                    for (int j = 0; j < commentResponse.getList().length; j++) {
                        // Inserting at index j keeps response order at the front: after a clear,
                        // 15 reviews land at 0..14 in order; without a clear, they would sit
                        // before the existing entries.
                        appraiseModels.add(j, commentResponse.getList()[j]);
                    }
                    // The same list instance is set each time, then a full refresh redraws every
                    // row.
                    productCommetnListAdapter.setAppraiseModels(appraiseModels);
                    productCommetnListAdapter.notifyDataSetChanged();
                } else {
                    //如果无评论，显示空评论
                    no_comment_layout.setVisibility(View.VISIBLE);
                    commentCyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // Shows the server's message from the failed response.
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                // getResources fails once the fragment is detached, so the toast is skipped if the
                // error arrives after that.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Describe:点击按钮，重新加载 不同类型 的评论
     */
    @Override
    public void onClick(View v) {
        //textView 颜色重新设为黑色
        resetTextView();
        //点击后的 textView 设为选中颜色
        setTextView(Integer.parseInt(v.getTag().toString()));
        // The tag does double duty: it is parsed as an int to choose the highlighted tab, which
        // throws NumberFormatException for a non-integer tag, and the same string is sent as the
        // query type, so counts are not refreshed and results replace the list.
        initData(productId, v.getTag().toString(), true);
    }

    /**
     * Describe:所有的 textView 都设为黑色
     */
    private void resetTextView() {
        // All five tabs are reset first so that only the one setTextView colors stays highlighted.
        allComment.setTextColor(getResources().getColor(R.color.default_black));
        goodComment.setTextColor(getResources().getColor(R.color.default_black));
        middleComment.setTextColor(getResources().getColor(R.color.default_black));
        badComment.setTextColor(getResources().getColor(R.color.default_black));
        photoComment.setTextColor(getResources().getColor(R.color.default_black));
    }

    /**
     * Describe：点击后的 textView 设为选中颜色
     */
    private void setTextView(int position) {
        // Position maps 0 to all, 1 to good, 2 to middle, 3 to bad and 4 to photos; any other
        // value leaves every tab black.
        if (position == 0) {
            allComment.setTextColor(getResources().getColor(R.color.pub_color));
        } else if (position == 1) {
            goodComment.setTextColor(getResources().getColor(R.color.pub_color));
        } else if (position == 2) {
            middleComment.setTextColor(getResources().getColor(R.color.pub_color));
        } else if (position == 3) {
            badComment.setTextColor(getResources().getColor(R.color.pub_color));
        } else if (position == 4) {
            photoComment.setTextColor(getResources().getColor(R.color.pub_color));
        }
    }


}
