/*
 * Shows the bundles that can be bought with one main product, one radio tab per bundle, and adds
 * the main item plus the ticked extras to the cart in one request. getDataProductGroup loads the
 * bundles and checks a tab. That runs setTab, which copies the bundle's items into subProducts,
 * the list the adapter draws; row 0 is the main item and rows 1 and up are optional. The total
 * price, saved amount and item count live only as the text of three views, and calculatePrice,
 * showSaveMoney and showBuyCount parse that text, change it and write it back, so each selection
 * change must update all three once. A row tap opens FreeSKUFragment and stores the row in
 * clickIndex, which getSkuUid reads when the chosen spec comes back.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Adapter.FreeCombinationAdapter;
import com.garrovia.customer.Fragment.FreeSKUFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.Model.MKItemSkuProperty;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Item.ItemDataCenter;
import com.garrovia.sdk.DataCenter.Item.Model.CombinationItemModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGroupApiModel;
import com.garrovia.sdk.DataCenter.Item.Model.ProductGroupResponse;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 自由组合
 */

public class FreeCombinationActivity extends BaseFragmentActivity implements FreeSKUFragment.SkuListener {

    public static final int ITEM_SELECT_ACTION = 2;
    public static final int ITEM_SELECT_SHOW = 3;
    /**
     * Both row-tap handlers set skuAction to ADD_CART_ACTION before opening the spec picker, and
     * that value is passed on to FreeSKUFragment.getInstance.
     */
    public static final int ADD_CART_ACTION = 0;
    public static final int NOW_BUY_ACTION = 1;

    private Context context;
    private TextView fcb_cart_num;
    private FrameLayout fcb_goto_cart;
    private ImageView fcb_back;
    private TextView fcb_tv_save_price;//节省价格
    private TextView fcb_tv_total_price;//总价格
    private TextView fcb_tv_go_to_pay;//购买
    private CheckBox fcb_all_chekbox;
    private RecyclerView fcb_rv;
    private int skuAction;//标识是加入购物车还是立即购买
    private FreeCombinationAdapter combinationAdapter;
    public FrameLayout free_sku_background;
    /**
     * Emptied by detailSkuSelect.
     */
    private ArrayList<MKItemSkuProperty> selectProperty = new ArrayList<>();//获取sku传递过来的已选择属性
    private FreeSKUFragment skuFragment;
    /**
     * Row whose spec picker is open; getSkuUid writes the chosen spec, price and SKU number back
     * into subProducts at this index.
     */
    private int clickIndex = 0;
    /**
     * Items of the current bundle, with index 0 as the main product. setTab fills it with the
     * bundle array's own objects, so selection flags set on these rows are also seen through
     * groupApiModels when buying.
     */
    private List<CombinationItemModel> subProducts = new ArrayList<>();
    /**
     * Two decimals with at least one integer digit, e.g. 125.5 gives "125.50" and 0.5 gives
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private RadioGroup fcb_rg;
    private HorizontalScrollView fcb_hsv;
    /**
     * Index of the shown bundle. It comes from the "checkId" extra and later from the checked
     * RadioButton, which works because each tab's view id is set to its bundle index.
     */
    private int chooseId = 0;
    /**
     * Stays null until the bundle request succeeds; the buy button returns early while it is null.
     */
    private ProductGroupApiModel[] groupApiModels;
    private CombinationItemModel[] combinationItemModel;
    /**
     * Assigned the same response array as groupApiModels on each pass of the tab-building loop.
     */
    private ProductGroupApiModel[] productGroupApiModels;

    //判断全选与非全选
    private View.OnClickListener allCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // By the time onClick runs, the header checkbox already shows its new state, so
            // isChecked tells whether the user just ticked or cleared it.
            subProducts = combinationAdapter.getSubProducts();
            if (fcb_all_chekbox.isChecked()) {
                // Starts at 1 so the main item is never toggled. Only rows not yet selected are
                // added, so rows already counted are not counted twice. Example: main 100, row 1
                // at 20 already ticked, row 2 at 30 unticked: total ￥120.00 becomes ￥150.00 and
                // the count goes from 2 to 3.
                for (int i = 1; i < subProducts.size(); i++) {
                    if (!subProducts.get(i).getIsSelected()) {
                        calculatePrice(Double.valueOf(subProducts.get(i).getShopPrice()));
                        //添加市场价与会员价钱
                        String checkShopPrice = subProducts.get(i).getShopPrice();//会员价
                        String checkMarketPrice = subProducts.get(i).getMarketPrice();//市场价
                        showSaveMoney(1, checkShopPrice, checkMarketPrice);
                        //添加数字计数
                        showBuyCount(1);
                    }
                    subProducts.get(i).setIsSelected(fcb_all_chekbox.isChecked());
                }

            } else {
                // Clearing everything needs no per-row subtraction, because the three totals are
                // reset to the main item's baseline right after.
                for (int i = 1; i < subProducts.size(); i++) {
                    subProducts.get(i).setIsSelected(fcb_all_chekbox.isChecked());

                }
                //全不选的时候是主商品的基准价格
                fcb_tv_total_price.setText("￥" + subProducts.get(0).getShopPrice());
                // Method 0 sets the saved amount to the main item's market price minus its shop
                // price, and showBuyCount(0) sets the count back to 1.
                showSaveMoney(0, "", "");
                //添加数字计数
                showBuyCount(0);
            }
            combinationAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_combination);

        Intent dataIntent = getIntent();
        // Bundle index to show first; 0 when the caller sends none.
        chooseId = dataIntent.getIntExtra("checkId", 0);

        //获取组合商品的数据
        getDataProductGroup(dataIntent.getStringExtra("item_uid"));

        // The request above runs asynchronously, and its callback uses context and fcb_rg and
        // relies on the checked-change listener. All of these are set by initView and
        // initListener, so the result has to arrive after both have run.
        initView();
        initListener();
        initEventBus(this);
    }

    private void initView() {
        context = this;

        free_sku_background = (FrameLayout) findViewById(R.id.free_sku_background);
        fcb_rv = (RecyclerView) findViewById(R.id.fcb_rv);
        fcb_all_chekbox = (CheckBox) findViewById(R.id.fcb_all_chekbox);
        fcb_all_chekbox.setOnClickListener(allCheckBox);
        fcb_tv_go_to_pay = (TextView) findViewById(R.id.fcb_tv_go_to_pay);
        fcb_tv_total_price = (TextView) findViewById(R.id.fcb_tv_total_price);
        fcb_tv_save_price = (TextView) findViewById(R.id.fcb_tv_save_price);
        fcb_goto_cart = (FrameLayout) findViewById(R.id.fcb_goto_cart);
        fcb_cart_num = (TextView) findViewById(R.id.fcb_cart_num);
        fcb_back = (ImageView) findViewById(R.id.fcb_back);
        // The stored cart count drives the badge, which is hidden at zero or below and shows "99+"
        // above 99.
        int num = DataUtil.getCartNum(context);
        if (num > 0) {
            fcb_cart_num.setVisibility(View.VISIBLE);
            if (num > 99) {
                fcb_cart_num.setText("99+");
            } else {
                fcb_cart_num.setText(String.valueOf(num));
            }
        } else {
            fcb_cart_num.setVisibility(View.GONE);
        }
        fcb_hsv = (HorizontalScrollView) findViewById(R.id.fcb_hsv);
        fcb_rg = (RadioGroup) findViewById(R.id.fcb_rg);
        // A grid with a span count of 1, which lays the items out as a single column.
        fcb_rv.setLayoutManager(new GridLayoutManager(context, 1));
        combinationAdapter = new FreeCombinationAdapter(context);
        fcb_rv.setAdapter(combinationAdapter);
        fcb_rv.setHasFixedSize(true);//子项内容是否固定高度
    }

    private void initListener() {

        fcb_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is also the bundle index, because getDataProductGroup gives each tab
                // the id j.
                chooseId = checkedId;
                setTab(chooseId);

            }
        });

        //选项的点击事件
        combinationAdapter.setOnShopInfoClickListener(new FreeCombinationAdapter.OnShopInfoClickListener() {
            @Override
            public void onShopInfoClickListener(View view, int index) {
                // Both tap paths open the picker in add-to-cart mode and remember the row for
                // getSkuUid.
                skuAction = ADD_CART_ACTION;
                clickIndex = index;
                showSkuFragment(skuAction, index);
            }
        });
        //自由组合item中的多个view点击事件
        combinationAdapter.setFreeOnItemClickListener(new FreeCombinationAdapter.FreeOnItemClickListener() {
            @Override
            public void OnFreeComViewClickListener(View view, int index) {
                free_sku_background.setVisibility(View.VISIBLE);
                skuAction = ADD_CART_ACTION;
                clickIndex = index;
                showSkuFragment(skuAction, index);
            }

            @Override
            public void onCheckBoxViewClickListener(View view, int index) {
                subProducts.get(index).getShopPrice();
                // The list is re-read from the adapter before the toggle so the change is made on
                // the rows the adapter draws.
                subProducts = combinationAdapter.getSubProducts();
                if (subProducts != null && subProducts.size() > 0) {
                    // Toggles one row and moves all three totals by that row alone. The flag is
                    // changed before showAllCheck so the header checkbox reflects the new state.
                    // Example: total ￥100.00, count 1, ticking a row at shop 25.5 and market 30
                    // gives ￥125.50, a saving that grows by 4.50, and count 2. Unticking reverses
                    // each step.
                    if (subProducts.get(index).getIsSelected()) {
                        subProducts.get(index).setIsSelected(false);
                        showAllCheck();
                        //这里计算选中项的总价和总钱数
                        calculatePrice(-Double.valueOf(subProducts.get(index).getShopPrice()));
                        //添加市场价与会员价钱
                        String checkShopPrice = subProducts.get(index).getShopPrice();//会员价
                        String checkMarketPrice = subProducts.get(index).getMarketPrice();//市场价
                        showSaveMoney(2, checkShopPrice, checkMarketPrice);
                        //添加数字计数
                        showBuyCount(2);
                    } else {
                        calculatePrice(Double.valueOf(subProducts.get(index).getShopPrice()));
                        subProducts.get(index).setIsSelected(true);
                        showAllCheck();
                        //添加市场价与会员价钱
                        String checkShopPrice = subProducts.get(index).getShopPrice();//会员价
                        String checkMarketPrice = subProducts.get(index).getMarketPrice();//市场价
                        showSaveMoney(1, checkShopPrice, checkMarketPrice);
                        //添加数字计数
                        showBuyCount(1);
                    }
                }
                combinationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(View v) {
            }

            //点击item子项跳转详情页
            @Override
            public void onItemClickListener(View view, int index) {
                subProducts.get(index).getShopPrice();
                subProducts = combinationAdapter.getSubProducts();
                // Opens the product page only when the row has a non-empty uuid; otherwise the tap
                // does nothing.
                if (subProducts.get(index).getProductUuid() != null && subProducts.get(index).getProductUuid().length() > 0) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("item_uid", subProducts.get(index).getProductUuid());
                    startActivity(intent);
                }
            }
        });

        //购买按钮的点击事件
        fcb_tv_go_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "goto_pay" tag goes with the login screen, and onEvent repeats the
                // add-to-cart when a PublicEvent carries this tag.
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("loginContext", "goto_pay");
                    startActivity(intent);
                    return;
                }
                // Nothing happens until the bundles are loaded or while chooseId is not a valid
                // bundle index.
                if (groupApiModels == null || chooseId >= groupApiModels.length) {
                    return;
                }
                combinationItemModel = groupApiModels[chooseId].getSubProducts();
                int number = 1;
                StringBuffer sb = new StringBuffer();
                // Builds "uuid-sku" pairs joined by '|', always starting with item 0. Items whose
                // canMain is "1" are skipped so the main item is not added twice, and each ticked
                // item is added after it. Example: main A/1 with ticked B/3 and C/2 gives
                // "A-1|B-3|C-2" with number 3.
                sb.append(combinationItemModel[0].getProductUuid() + "-" + combinationItemModel[0].getSkuNo());
                for (int j = 0; j < combinationItemModel.length; j++) {
                    if (!TextUtils.equals("1", combinationItemModel[j].getCanMain())) {
                        if (combinationItemModel[j].getIsSelected()) {
                            sb.append("|" + combinationItemModel[j].getProductUuid() + "-" + combinationItemModel[j].getSkuNo());
                            number++;
                        }
                    }
                }
                // A number of 1 means only the main item would be sent, so the user is asked to
                // pick at least one extra item.
                if (number == 1) {
                    UIUtil.toast(context, "请选择组合商品");
                } else {
                    addGroupProductTocart(sb.toString(), number);
                }
            }
        });

        //返回按钮的点击事件
        fcb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //跳转购物车的按钮
        fcb_goto_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("loginContext", "goto_cart");
                    startActivity(intent);
                } else {
                    //打开购物车页面
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tag", CartFragment.TAG);
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the task
                    // and brings MainActivity forward instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Tapping the dimmed area behind the picker closes it, as the back key does.
        free_sku_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuFragment != null && skuFragment.isVisible()) {
                    hideSkuFragment();
                }
            }
        });
    }

    //点击tab换不同的组合
    private void setTab(int idx) {
        // Tab views are indexed like the bundles. When called from the checked-change listener,
        // the button is already checked, so this call fires no new change.
        RadioButton rb = (RadioButton) fcb_rg.getChildAt(idx);
        rb.setChecked(true);
        //创建集合并且填充首个子项
        for (int i = 1; i < subProducts.size(); i++) {
            if (subProducts.get(i).getIsSelected()) {
                calculatePrice(-Double.valueOf(subProducts.get(i).getShopPrice()));
            }
        }
        // The list is cleared and then refilled with the new bundle's own objects. Selection flags
        // therefore stay on each bundle's items across tab switches, and the loop below rebuilds
        // the totals from them.
        subProducts.clear();
        combinationItemModel = groupApiModels[idx].getSubProducts();
        for (int i = 0; i < combinationItemModel.length; i++) {
            subProducts.add(combinationItemModel[i]);
        }
        combinationAdapter.setSubProducts(subProducts);
        combinationAdapter.notifyDataSetChanged();

        //切换tab标签时，更新支付及立即购买的总金额、节约的价格、购买数量
        showSaveMoney(0, "", "");
        showBuyCount(0);
        fcb_tv_total_price.setText("￥" + subProducts.get(0).getShopPrice());

        for (int i = 1; i < subProducts.size(); i++) {
            if (subProducts.get(i).getIsSelected()) {
                calculatePrice(Double.valueOf(subProducts.get(i).getShopPrice()));
                //添加市场价与会员价钱
                String checkShopPrice = subProducts.get(i).getShopPrice();//会员价
                String checkMarketPrice = subProducts.get(i).getMarketPrice();//市场价
                showSaveMoney(1, checkShopPrice, checkMarketPrice);
                //添加数字计数
                showBuyCount(1);
            }
        }
        // Runs last so the header checkbox matches the rebuilt flags.
        showAllCheck();
    }

    //获取数据的结果进行判断。
    private void showAllCheck() {
        // Checks the header box only when every row from 1 onward is selected and clears it at the
        // first unselected row. With no optional rows the loop does not run and the box keeps its
        // state.
        for (int i = 1; i < combinationAdapter.getSubProducts().size(); i++) {
            if (!combinationAdapter.getSubProducts().get(i).getIsSelected()) {
                fcb_all_chekbox.setChecked(false);
                break;
            } else {
                if (i == combinationAdapter.getSubProducts().size() - 1) {
                    fcb_all_chekbox.setChecked(true);
                }
            }
        }
    }

    // 自由组合数据请求
    private void getDataProductGroup(String mainProductUuid) {
        showLoading(false);
        ItemDataCenter.getProductGroup(mainProductUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                ProductGroupResponse response = (ProductGroupResponse) baseObject;
                groupApiModels = response.getProductGroups();
                if (groupApiModels != null && groupApiModels.length > 0) {
                    for (int j = 0; j < groupApiModels.length; j++) {
                        // One tab per bundle, labelled with the group name. Its id is the bundle
                        // index, and the 10 margins are in pixels because layout params take
                        // pixels.
                        RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_tab_free_combination, null);
                        rb.setId(j);
                        rb.setText(groupApiModels[j].getGroupName());
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = 10;
                        params.rightMargin = 10;
                        fcb_rg.addView(rb, params);
                        productGroupApiModels = response.getProductGroups();
                    }
                    // Runs only when the id matches a tab. This fires
                    // onCheckedChanged, which calls setTab and fills the list.
                    if (chooseId < groupApiModels.length) {
                        fcb_rg.check(chooseId);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // On failure only the spinner goes away: no tabs are built and the list stays
                // empty.
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });

    }

    //个数统计
    private void showBuyCount(int method) {
        // The count exists only in the button text, which must hold a number in parentheses, such
        // as "购买(2)", or parseInt throws. Method 0 sets the count to 1 for the main item, 1 adds
        // one, 2 removes one, and any other value rewrites the same count.
        String tempString = fcb_tv_go_to_pay.getText().toString();
        int count = Integer.parseInt(tempString.substring(tempString.indexOf("(") + 1, tempString.indexOf(")")));

        switch (method) {
            case 0:
                count = 1;
                break;
            case 1:
                count += 1;
                break;
            case 2:
                count -= 1;
                break;

        }
        fcb_tv_go_to_pay.setText("购买(" + count + ")");

    }

    //计算选中项的总价格
    private void calculatePrice(Double nowPrice) {
        // The text is expected to be a currency sign followed by a number. substring(1) drops the
        // sign, and a negative nowPrice subtracts. Example: "￥100.00" plus -25.5 gives "￥74.50".
        String strTotalPrice = fcb_tv_total_price.getText().toString();
        String priceText = strTotalPrice.substring(1, strTotalPrice.length());
        Double totalPrice = Double.valueOf(priceText);
        totalPrice += nowPrice;
        fcb_tv_total_price.setText("￥" + df.format(totalPrice));
    }

    //计算节省的价格
    private void showSaveMoney(int method, String checkShopPrice, String checkMarketPrice) {

        // The saved amount is kept as bare number text with no sign. checkMoney is the row's
        // market price minus its shop price, and it stays 0 when either string is null or empty.
        // Method 0 ignores the row and uses the main item: market 120 and shop 100 give "20.00".
        // Methods 1 and 2 add or subtract checkMoney.
        double marketPrice;
        double shopPrice;
        double checkMoney = 0d;//每一项的会员与市场价
        double showPrice = Double.parseDouble(fcb_tv_save_price.getText().toString());

        if (checkShopPrice != null && checkShopPrice.length() > 0 && checkMarketPrice != null && checkMarketPrice.length() > 0) {
            checkMoney = Double.parseDouble(checkMarketPrice) - Double.parseDouble(checkShopPrice);
        }

        switch (method) {
            case 0:
                marketPrice = Double.parseDouble(subProducts.get(0).getMarketPrice());
                shopPrice = Double.parseDouble(subProducts.get(0).getShopPrice());
                showPrice = marketPrice - shopPrice;
                break;
            case 1:
                showPrice += checkMoney;
                break;
            case 2:
                showPrice -= checkMoney;
                break;

        }

        fcb_tv_save_price.setText(df.format(showPrice) + "");

    }


    /**
     * 组合商品加入购物车
     */
    private void addGroupProductTocart(String productUuidAndSkuNoIdArr, int number) {
        showLoading(false);
        ItemDataCenter.addGroupProductTocart(productUuidAndSkuNoIdArr, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // number is how many items the request sent, so the stored cart count grows by
                // that much and is saved before the badge is updated.
                int num = DataUtil.getCartNum(context) + number;
                DataUtil.setCartNum(context, num);
                if (num > 0) {
                    fcb_cart_num.setVisibility(View.VISIBLE);
                    fcb_cart_num.setText(String.valueOf(num));
                } else {
                    fcb_cart_num.setVisibility(View.GONE);
                }

                UIUtil.toast(context, "加入购物车成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // Shows the message returned with the failure; onError shows the generic network
                // string instead.
                UIUtil.toast(FreeCombinationActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(FreeCombinationActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }

    @Subscribe
    public void onEvent(PublicEvent event) {
        // Tags here match the loginContext extras sent to LoginActivity by the cart and buy
        // buttons.
        if ("goto_cart".equals(event.loginCotext)) {
            //打开购物车页面
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tag", CartFragment.TAG);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        if ("goto_pay".equals(event.loginCotext)) {
            // Rebuilds the same request string as the buy button, from item 0 plus every ticked
            // item after it, for the bundle at chooseId.
            combinationItemModel = groupApiModels[chooseId].getSubProducts();
            int number = 1;
            StringBuffer sb = new StringBuffer();
            sb.append(combinationItemModel[0].getProductUuid() + "-" + combinationItemModel[0].getSkuNo());
            for (int j = 1; j < combinationItemModel.length; j++) {
                if (combinationItemModel[j].getIsSelected()) {
                    sb.append("|" + combinationItemModel[j].getProductUuid() + "-" + combinationItemModel[j].getSkuNo());
                    number++;
                }
            }
            if (number == 1) {
                UIUtil.toast(context, "请选择组合商品");
            } else {
                addGroupProductTocart(sb.toString(), number);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open spec picker and consumes the key. Otherwise the activity
        // finishes, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (skuFragment != null && skuFragment.isVisible()) {
                hideSkuFragment();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showSkuFragment(int action, int index) {
        free_sku_background.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

        // A new picker is made for the tapped row on each open and added to the container with tag
        // "sku". commitAllowingStateLoss lets the commit go through even after state is saved, at
        // the cost of losing it on restore.
        skuFragment = FreeSKUFragment.getInstance(action, subProducts.get(index), "");
        skuFragment.setSkuListener(this);
        fragmentTransaction.add(R.id.free_sku_fragment, skuFragment, "sku").commitAllowingStateLoss();
    }

    private void hideSkuFragment() {
        if (skuFragment != null && skuFragment.isVisible()) {
            // The dim background is hidden together with the picker so later taps reach the list
            // again.
            free_sku_background.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
            fragmentTransaction.remove(skuFragment).commitAllowingStateLoss();
        }
    }

    //清空已选择属性
    private void detailSkuSelect() {
        new StringBuffer();
        selectProperty.clear();
    }

    @Override
    public void getSkuUid(String skuNo, String selectedContent, CombinationItemModel combinationItemModel, int num, int action) {
        L.i("skuNofREE88888888888 = " + skuNo + "   selectedContent = " + selectedContent + "  num = " + num);
        subProducts.get(clickIndex).setTypeContent(selectedContent);
        subProducts.get(clickIndex).setShopPrice(combinationItemModel.getShopPrice());
        subProducts.get(clickIndex).setSkuNo(skuNo);
        combinationAdapter.setSubProducts(subProducts);
        combinationAdapter.notifyDataSetChanged();
        //全不选的时候是主商品的基准价格
        fcb_tv_total_price.setText("￥" + subProducts.get(0).getShopPrice());
        showSaveMoney(0, "", "");
        //添加数字计数
        showBuyCount(0);
        for (int i = 0; i < subProducts.size(); i++) {
            if (subProducts.get(i).getIsSelected()) {
                calculatePrice(Double.valueOf(subProducts.get(i).getShopPrice()));
                //添加市场价与会员价钱
                String checkShopPrice = subProducts.get(i).getShopPrice();//会员价
                String checkMarketPrice = subProducts.get(i).getMarketPrice();//市场价
                showSaveMoney(1, checkShopPrice, checkMarketPrice);
                //添加数字计数
                showBuyCount(1);
            }
        }
        showAllCheck();
    }
}
