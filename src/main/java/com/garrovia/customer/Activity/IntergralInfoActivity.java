/*
 * Shows the integral records returned by UserDataCenter.getIntegralData as a paged list with
 * pull-to-refresh and load-more. onCreate builds the views and requests the first page. A pull
 * resets the page counter and requests again, and load-more requests with the page PageUtil
 * currently holds. Each response is stored in the response field and its total page count is
 * handed to PageUtil. Rows reach the adapter only through the PageUtil listener, which replaces
 * the list on refresh or appends to it on load more, and MyAdapter binds each IntegralModel into a
 * MyViewHolder.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.PageUtil;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.Model.IntegralModel;
import com.garrovia.sdk.DataCenter.User.Model.IntegralResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntergralInfoActivity extends BaseFragmentActivity{
    private RecyclerView rcv_payment_detail1;
    private PageUtil pageUtil;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Latest page from the server, set in onSuccess just before PageUtil receives the page count;
     * the PageUtil listener callbacks read their rows from this field.
     */
    private IntegralResponse response;
    private MyAdapter adapter;
    /**
     * Wrapper adapter from the pull-to-refresh library; the RecyclerView is given this wrapper,
     * while data updates go to the inner adapter.
     */
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * Rows currently shown; refresh replaces this list and load-more appends to it, and the
     * adapter holds the same list object rather than a copy.
     */
    private ArrayList<IntegralModel> consultModels=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_info);
        // initView has to run first, because getIntegralData reads pageUtil and its callbacks use
        // ptrClassicFrameLayout, both created there.
        initView();
        getIntegralData(true);
    }
    private void initView(){
        rcv_payment_detail1= (RecyclerView) findViewById(R.id.rcv_payment_detail1);
        ptrClassicFrameLayout= (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout_pull_integral);
        // PageUtil is bound to the refresh frame and holds the current page, the page size and the
        // total page count that each request uses.
        pageUtil=new PageUtil(ptrClassicFrameLayout);
        rcv_payment_detail1.setLayoutManager(new LinearLayoutManager(IntergralInfoActivity.this));
        adapter=new MyAdapter();
        hfAdapter=new RecyclerAdapterWithHF(adapter);
        rcv_payment_detail1.setAdapter(hfAdapter);
        rcv_payment_detail1.setHasFixedSize(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The page counter is reset before the request reads it, so a pull starts paging
                // over.
                pageUtil.resetNowPage();
                getIntegralData(true);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // No reset here, so the request uses whatever page PageUtil currently holds.
                getIntegralData(false);
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Refresh path: the old rows are dropped, a fresh list is built from the response
                // array, and the adapter redraws everything from it.
                consultModels.clear();
                ArrayList<IntegralModel> productConsultModels=new ArrayList<>();
                Collections.addAll(productConsultModels,response.getVipclubIntegralList());
                consultModels=productConsultModels;
                adapter.setIntegralModels(consultModels);
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Load-more path: the new page's rows are appended to the list the adapter already
                // holds, and setIntegralModels redraws all rows.
                Collections.addAll(consultModels,response.getVipclubIntegralList());
                adapter.setIntegralModels(consultModels);
            }
        });
    }
    private void getIntegralData(boolean isFirst) {
        // The loading indicator is hidden again in each of the three callbacks, and
        // refreshComplete ends the pull state whether the call succeeds, fails or errors.
        showLoading(false);
        UserDataCenter.getIntegralData(pageUtil.getNowPage(), pageUtil.getPageShow(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                response = (IntegralResponse) baseObject;
                // The total page count comes from the nested pager of the response.
                pageUtil.setTotalPage(response.getWm().getPager().getTotalPage());
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // On failure the server's message is toasted and the rows already shown stay as
                // they are.
                UIUtil.toast(IntergralInfoActivity.this, baseObject.getMessage());
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onError() {
                hideLoading();
                // onError has no response object, so the fixed http_error string resource is shown
                // instead.
                UIUtil.toast(IntergralInfoActivity.this, getResources().getString(R.string.http_error));
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }
    class MyAdapter extends  RecyclerView.Adapter{
        private List<IntegralModel> integralModels;
        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set, so the list can be drawn before the first
            // response arrives; otherwise it returns the size, so 7 rows give 7.
            return integralModels!=null&&integralModels.size()>0?integralModels.size():0;
        }
        /**
         * Stores the caller's list itself, then redraws every row.
         */
        public void setIntegralModels(List<IntegralModel> integralModels) {
            this.integralModels = integralModels;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates MyViewHolder.
            MyViewHolder viewHolder= (MyViewHolder) holder;
            IntegralModel integralModel= integralModels.get(position);
            // A null entry skips binding, so the recycled row keeps whatever it showed before.
            if(null!=integralModel) {
                viewHolder.getTv_integral().setTextColor(getResources().getColor(R.color.pub_color));
                // The amount is shown with a plus sign in pub_color: a count of 20 displays as
                // +20.
                viewHolder.getTv_integral().setText("+" + integralModel.getIntergralCountAll());
                viewHolder.getTv_title().setText(integralModel.getTypeName());
                viewHolder.getTv_date().setText(integralModel.getOpeTime());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_payment_detail against parent without attaching it, because
            // RecyclerView attaches rows itself.
            MyViewHolder holder=new MyViewHolder(LayoutInflater.from(IntergralInfoActivity.this).inflate(R.layout.item_payment_detail,parent,false));
            return holder;
        }
    }
    /**
     * Keeps the three text views of one row so binding does not repeat findViewById.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder{
       private TextView tv_title;
        private TextView tv_date;
        private TextView tv_integral;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
            tv_date= (TextView) itemView.findViewById(R.id.tv_date);
            tv_integral= (TextView) itemView.findViewById(R.id.tv_integral);
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public TextView getTv_date() {
            return tv_date;
        }

        public TextView getTv_integral() {
            return tv_integral;
        }
    }
}
