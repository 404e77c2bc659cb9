/*
 * Shows the CartManagerModel items passed in the "unshowlist" extra as a vertical list through
 * UnshowAdapter.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;

import java.util.ArrayList;

public class UnshowActivity extends BaseFragmentActivity {
    private RecyclerView unshow_rv;
    private UnshowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unshow);
        initView();


    }

    private void initView() {
        // The extra is cast unchecked to ArrayList. The list is given to the adapter before the
        // adapter is attached, so the first layout already has the items.
        ArrayList<CartManagerModel> unshowlist = (ArrayList<CartManagerModel>) getIntent().getSerializableExtra("unshowlist");
        unshow_rv = (RecyclerView) findViewById(R.id.unshow_rv);
        adapter = new UnshowAdapter(this);
        unshow_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setList(unshowlist);
        unshow_rv.setAdapter(adapter);
    }
}
