/*
 * Search screen with two modes chosen by the product and store tabs. Product searches open
 * ProductListActivity with the keyword, while store searches are fetched here and listed in a
 * RecyclerView. Keywords sent with the keyboard's search action are saved through
 * SearchHistoryUtil and merged into mHisData, which addTextView redraws as clickable chips in
 * history_fgv. showHis switches the empty-history text and the delete button by the size of
 * mHisData, and it runs both directly and through the handler after each change. Store results
 * come back through StoreDataCenter and are shown by the inner MyAdapter and MyViewHolder.
 */
package com.garrovia.customer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Custome.view.FlowGroupView;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DB.SearchHistoryUtil;
import com.garrovia.sdk.DataCenter.Store.Model.SearchStoreModelResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreListModel;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseFragmentActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    private FlowGroupView fgv, history_fgv;//流式布局
    private EditText search_edit;//搜索输入
    private TextView no_search, tvSearchStoreNone;//搜索无记录
    private ImageButton search_delete; //删除搜索历史记录
    /**
     * Each keyword is both key and value, so a repeated search collapses to one entry. Being a
     * HashMap, it does not keep the order in which keywords were searched.
     */
    HashMap<String, String> mHisData = new HashMap<>();//搜索历史记录
    private List<String> names;//全部搜索关键字
    private RelativeLayout rl_search_history;//历史搜索主页信息
    private TextView search_cancel;//取消
    private CheckBox cb_shangpin, cb_dianpu;
    private RecyclerView rcv_dianpu_result;
    private LinearLayout search_ll;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //显示历史搜索页面，隐藏搜索结果页面
                    showHis();
            }
        }
    };
    private static final String PRODUCT = "0";//商品搜索标志
    private static final String STORE = "1";//店铺搜索标志
    /**
     * Holds PRODUCT or STORE. initView starts it as PRODUCT and the two tab clicks switch it.
     */
    private String tag = "";//用来标志搜索类别，商品或店铺？

    private String key = "";//搜索关键字
    /**
     * searchStore resets this to 1 when isFirst is true, and sends it with PAGESHOW as the page
     * size.
     */
    private int nowPage = 1;//网络请求页数
    private static final int PAGESHOW = 20;//每页显示数量
    /**
     * The last store list received; each successful store search replaces it.
     */
    private StoreListModel[] storeListModels = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored keywords are merged into mHisData rather than replacing it, so entries already in
        // the map stay until the delete button clears both.
        List<String> hisList = SearchHistoryUtil.queryValues(this);
        for (String str : hisList) {
            mHisData.put(str, str);
        }

        Iterator<Map.Entry<String, String>> it = mHisData.entrySet().iterator();
        // All chips are removed before the rebuild, so each resume does not add a second copy of
        // every keyword.
        history_fgv.removeAllViews();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getValue();
            addTextView(history_fgv, key);
        }
        // showHis runs once now and once more when the posted message is handled.
        handler.sendEmptyMessage(0);
        showHis();
    }

    private void initEvents() {
        search_cancel.setOnClickListener(this);
        search_edit.setOnEditorActionListener(this);
        search_delete.setOnClickListener(this);
        // This runs before onResume loads the history, so with an empty mHisData the no-history
        // text shows at first.
        showHis();
        cb_shangpin.setOnClickListener(this);
        cb_dianpu.setOnClickListener(this);
    }

    /**
     * 显示历史搜索页面，隐藏搜索结果页面
     */
    private void showHis() {
        // With no history the chips are removed as well. With some history only the text and the
        // button change; addTextView builds the chips elsewhere.
        if (mHisData.size() == 0) {
            no_search.setVisibility(View.VISIBLE);
            search_delete.setVisibility(View.INVISIBLE);
            history_fgv.removeAllViews();
        } else if (mHisData.size() != 0) {
            no_search.setVisibility(View.GONE);
            search_delete.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Product search is the default mode.
        tag = PRODUCT;
        tvSearchStoreNone = (TextView) findViewById(R.id.tv_search_store_none);
        search_cancel = (TextView) findViewById(R.id.search_cancel);
        no_search = (TextView) findViewById(R.id.no_search);
        search_delete = (ImageButton) findViewById(R.id.search_delete);
        search_edit = (EditText) findViewById(R.id.search_edit);
        history_fgv = (FlowGroupView) findViewById(R.id.history_fgv);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        cb_shangpin = (CheckBox) findViewById(R.id.cb_shangpin);
        cb_dianpu = (CheckBox) findViewById(R.id.cb_dianpu);
        rl_search_history = (RelativeLayout) findViewById(R.id.rl_search_history);
        rcv_dianpu_result = (RecyclerView) findViewById(R.id.rcv_dianpu_result);
    }

    /**
     * 使用键盘搜索
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so the system handles them. An empty or blank keyword
        // shows a toast and returns true, which consumes the action without searching or saving.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String trim = search_edit.getText().toString().trim();
            if (trim.length() == 0) {
                UIUtil.toast(this, "请输入关键词");
                return true;
            }
            ((InputMethodManager) search_edit.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The keyword is saved to storage before the map is merged, so the query below already
            // returns it.
            SearchHistoryUtil.addValue(this, trim);

            if (trim.length() > 0) {
                mHisData.put(trim, trim);
                List<String> hisList = SearchHistoryUtil.queryValues(this);
                for (String str : hisList) {
                    mHisData.put(str, str);
                }
                Iterator<Map.Entry<String, String>> it = mHisData.entrySet().iterator();
                // The same rebuild as in onResume: clear the chips, then add one for each entry of
                // mHisData.
                history_fgv.removeAllViews();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getValue();
                    addTextView(history_fgv, key);
                }
                handler.sendEmptyMessage(0);
            }

            //跳转到商品页面或店铺页面
            if (PRODUCT.equals(tag) && !TextUtils.isEmpty(trim)) {
                Intent intent = new Intent(this, ProductListActivity.class);
                intent.putExtra("search_key", trim);
                startActivity(intent);
                return true;
            } else if (STORE.equals(tag) && !TextUtils.isEmpty(trim)) {
                key = trim;
                searchStore(key, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel://搜索取消
                finish();
                break;
            // Selects product mode. The two tabs swap backgrounds and text colours and the chosen
            // tab is drawn on top. The history is shown, and the store list and its none text are
            // hidden.
            case R.id.cb_shangpin:
                //显示历史搜索页面，隐藏搜索结果页面
                tag = PRODUCT;
                tvSearchStoreNone.setVisibility(View.GONE);
                cb_dianpu.setBackgroundResource(R.mipmap.tab_shangpin);
                cb_shangpin.setBackgroundResource(R.mipmap.tab_dianpu);
                cb_shangpin.setTextColor(getResources().getColor(R.color.white));
                cb_shangpin.bringToFront();
                cb_dianpu.setTextColor(getResources().getColor(R.color.default_gray_6));
                rl_search_history.setVisibility(View.VISIBLE);
                history_fgv.setVisibility(View.VISIBLE);
                rcv_dianpu_result.setVisibility(View.GONE);

                break;
            // Selects store mode, the mirror of the product case. The one difference is that
            // tvSearchStoreNone keeps whatever visibility the last store search gave it.
            case R.id.cb_dianpu:
                //显示搜索结果页面，隐藏主页面
                tag = STORE;
                cb_shangpin.setBackgroundResource(R.mipmap.tab_shangpin);
                cb_dianpu.setBackgroundResource(R.mipmap.tab_dianpu);
                cb_dianpu.setTextColor(getResources().getColor(R.color.white));
                cb_dianpu.bringToFront();
                cb_shangpin.setTextColor(getResources().getColor(R.color.default_gray_6));

                //搜索店铺结果...
                rl_search_history.setVisibility(View.GONE);
                history_fgv.setVisibility(View.GONE);
                rcv_dianpu_result.setVisibility(View.VISIBLE);
                break;
            // Clears the history both in memory and in storage. The posted message then runs
            // showHis, which, with an empty map, removes the chips and shows the no-history text.
            case R.id.search_delete:
                mHisData.clear();
                SearchHistoryUtil.deleteValues(this);
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }

    /**
     * 设置搜索历史界面
     *
     * @param view
     */
    private void addTextView(ViewGroup view, String str) {
        // Builds one history chip: a wrap-content TextView with 20-pixel margins on every side,
        // styled by shape_textback, which opens a product search when clicked.
        TextView tv = new TextView(this);
        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(20, 20, 20, 20);
        tv.setLayoutParams(lps);
        tv.setBackgroundResource(R.drawable.shape_textback);
        tv.setText(str);
        tv.setTextColor(getResources().getColor(R.color.srarch_text));
        initEvents(tv);
        view.addView(tv);
        view.requestLayout();
    }

    /**
     * 监听器
     *
     * @param tv
     */
    private void initEvents(final TextView tv) {
        // Each chip searches products under search_key with its own text, whatever tag is set, and
        // does not add to the history.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                intent.putExtra("search_key", tv.getText().toString());
                startActivity(intent);
            }
        });

    }

    /**
     * 搜索店铺请求
     *
     * @param key
     * @param isFirst
     */
    private void searchStore(String key, boolean isFirst) {
        // When isFirst is true the search restarts at page 1; when false it reuses nowPage as it
        // stands. The request asks for PAGESHOW (20) stores per page.
        if (isFirst) {
            nowPage = 1;
        }
        StoreDataCenter.searchForStore(key, nowPage, PAGESHOW, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                SearchStoreModelResponse response = (SearchStoreModelResponse) baseObject;
                storeListModels = response.getStoreList();
                if (storeListModels != null && storeListModels.length > 0) {
                    tvSearchStoreNone.setVisibility(View.GONE);
                    // Each success sets a new layout manager and adapter, so the list shows only
                    // this page's stores and replaces earlier results rather than adding to them.
                    rcv_dianpu_result.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                    MyAdapter TestAdapter = new MyAdapter(storeListModels);
                    rcv_dianpu_result.setAdapter(TestAdapter);
                } else {
                    // A null or empty list shows the none text and clears the stores of an earlier
                    // search.
                    tvSearchStoreNone.setVisibility(View.VISIBLE);
                    rcv_dianpu_result.setAdapter(new MyAdapter(null));
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Holds the views of one item_dianpu_result row, so onBindViewHolder does not look them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linlayout_store_result;
        private ImageView iv_dianput_picture;
        private TextView tv_dianpu_name;
        private TextView tv_collect_count;
        private TextView tv_sales_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            linlayout_store_result = (LinearLayout) itemView.findViewById(R.id.linlayout_store_result);
            iv_dianput_picture = (ImageView) itemView.findViewById(R.id.iv_dianput_picture);
            tv_dianpu_name = (TextView) itemView.findViewById(R.id.tv_dianpu_name);
            tv_collect_count = (TextView) itemView.findViewById(R.id.tv_collect_count);
            tv_sales_count = (TextView) itemView.findViewById(R.id.tv_sales_count);
        }
    }

    /**
     * 搜索结果适配器
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private StoreListModel[] models = null;

        public MyAdapter(StoreListModel[] stores) {
            this.models = stores;
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows, which is how the empty-result branch clears the
            // list.
            return models != null ? models.length : 0;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_dianpu_result, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            final StoreListModel model = models[i];
            // A store without a logo has its image cleared, so a recycled row does not keep the
            // previous store's picture.
            if (model.getStoreLogo() != null) {
                MKImage.getInstance().getImage(model.getStoreLogo(), myViewHolder.iv_dianput_picture);
            } else {
                myViewHolder.iv_dianput_picture.setImageDrawable(null);
            }
            myViewHolder.tv_dianpu_name.setText(model.getStoreName());
            myViewHolder.tv_collect_count.setText(model.getFavoriteCount());
            myViewHolder.tv_sales_count.setText(model.getSaleCount());
            myViewHolder.linlayout_store_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store page needs the uuid, which is passed as store_id. A row with a
                    // null uuid does nothing when clicked.
                    if (model.getUuid() != null) {
                        Intent intent = new Intent(SearchActivity.this, StoreHomeActivity.class);
                        intent.putExtra("store_id", model.getUuid());
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
