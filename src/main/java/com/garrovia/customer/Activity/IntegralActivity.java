/*
 * Shows the member's points history as a list and links to a detail screen. One request for the
 * first page of 20 entries is sent on creation. The returned array replaces integralModels, and
 * notifyDataSetChanged makes the inner adapter read it again. The adapter and view holder are
 * inner classes, so they read that field and the activity's resources directly. Errors only show a
 * toast and leave the list as it was.
 */
package com.garrovia.customer.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.Model.IntegralModel;
import com.garrovia.sdk.DataCenter.User.Model.IntegralResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 会员积分界面
 */
public class IntegralActivity extends BaseFragmentActivity {


    private RelativeLayout rl_payment_detail;//积分明细跳转

    private RecyclerView rcv_payment_detail;
    private MyAdapter myAdapter;
    /**
     * This starts as an empty array so the adapter reports zero rows before the response arrives.
     * The success callback may later replace it with null.
     */
    private IntegralModel[] integralModels = new IntegralModel[0];

    /**
     * The offset and count never change, so only the first page of 20 records is requested.
     */
    private int offset = 1;
    private int count = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        initView();
        initListener();
        getIntegralData();
    }

    //获取积分数据
    private void getIntegralData() {
        showLoading(false);
        UserDataCenter.getIntegralData(offset, count, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                IntegralResponse response = (IntegralResponse) baseObject;
                // The adapter's field is replaced here, not updated item by item, so the full
                // refresh on the next line is required for the list to show the new data.
                integralModels = response.getVipclubIntegralList();
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(IntegralActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(IntegralActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    private void initListener() {
        rl_payment_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralActivity.this, IntergralInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        rl_payment_detail = (RelativeLayout) findViewById(R.id.rl_payment_detail);
        rcv_payment_detail = (RecyclerView) findViewById(R.id.rcv_payment_detail);
        rcv_payment_detail.setHasFixedSize(true);
        rcv_payment_detail.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        rcv_payment_detail.setAdapter(myAdapter);
    }


    /**
     * The adapter reads the activity's integralModels array directly. Any change to that array
     * must be followed by a notify call.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public int getItemCount() {
            // Treats a null array as empty. For example, null gives 0 rows and an array of 3 gives
            // 3 rows.
            return integralModels != null && integralModels.length > 0 ? integralModels.length : 0;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The position comes from getItemCount, so it is always inside the current array. A
            // null entry is skipped and the holder keeps whatever it showed before.
            final IntegralModel integralModel = integralModels[position];
            if (integralModel != null) {
                holder.tv_integral.setTextColor(getResources().getColor(R.color.pub_color));
                // Every entry is shown with a "+" sign and the same colour, whatever its type. For
                // example, a total of 50 appears as "+50".
                holder.tv_integral.setText("+" + integralModel.getIntergralCountAll());
                holder.tv_title.setText(integralModel.getTypeName());
                holder.tv_date.setText(integralModel.getOpeTime());
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the parent for layout parameters but not attached, because
            // RecyclerView attaches the row itself.
            MyViewHolder holder = new MyViewHolder(
                    LayoutInflater.from(IntegralActivity.this).inflate(
                            R.layout.item_payment_detail, parent, false));
            return holder;
        }
    }

    /**
     * Holds the three text views of one row, so binding does not search the row's views each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_integral;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
        }
    }

}
