/*
 * Drives the order confirmation screen for four entry modes, chosen in getIntentData from the
 * intent extras: points purchase, group buy, single-item fast buy and cart checkout. Each mode
 * loads a CommitOrderModelResponse from OrderDataCenter into the shared response field and hands
 * its store sections to CartOrderAdapter. The adapter's footer and item callbacks open the
 * promotion sheet, the offline coupon dialog, the date picker and the invoice and address screens.
 * Picks made there return through getOrderPromotionModel, verifyCoupon or onActivityResult and
 * trigger a reload, and a known address triggers getRefreshProduct, which sets the settlement
 * flag. The pay button copies notes, offline coupons and invoices from the adapter's maps into the
 * section models, calls the matching save endpoint and routes the result to a payment screen or
 * the order list.
 */
package com.garrovia.customer.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Adapter.CartOrderAdapter;
import com.garrovia.customer.Fragment.OrderPromotionFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
import com.garrovia.sdk.DataCenter.Item.Model.PromotionModel;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.CartManagerModel;
import com.garrovia.sdk.DataCenter.Order.Model.CommitOrderModelResponse;
import com.garrovia.sdk.DataCenter.Order.Model.CouponDetailsModel;
import com.garrovia.sdk.DataCenter.Order.Model.InvoiceModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderSuccessResponse;
import com.garrovia.sdk.DataCenter.Order.Model.ProductMainModel;
import com.garrovia.sdk.DataCenter.Order.Model.PromotionInteactiveModel;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.DataCenter.User.Model.UserModel;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.bigkoo.pickerview.TimePickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Implements OrderPromotionFragment.GetOrderPromotionModel so the bottom sheet can report the
 * user's pick back through getOrderPromotionModel. The activity registers itself as that listener
 * each time showProductPromotionFragment builds a sheet.
 */
public class OrderActivity extends BaseFragmentActivity implements OrderPromotionFragment.GetOrderPromotionModel{
    private RadioGroup rbPayType;//支付方式
    private FrameLayout detail_background;
    private FrameLayout detail_sheet_fragment;
    public RelativeLayout titlebar;//标题栏

    /**
     * Taken at construction and used both to add the promotion sheet in
     * showProductPromotionFragment and to remove it in hideProductPromotionFragment.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    private RecyclerView recyclerView;//主列表
    private Button payButton;//去付款
    private CheckBox order_anonymity;//匿名方式
    private TextView sum_pay_text;//结算方式
    private TextView sum_pay_value;//结算值
    private TextView total_coupon_value;//优惠总额
    private CartOrderAdapter adapter;//主列表adapter

    /**
     * Replaced on every successful load by the server's chosen address and by an address picked on
     * the address screens. Most submit paths refuse to proceed while it is null, and its uuid is
     * sent as chooseId when reloading fast-buy data.
     */
    private ConsigneeModel consigneeModel;//收货地址model
    /**
     * Written by each of the four loaders. The coupon dialog, the invoice screen and the promotion
     * callbacks all index its cart manager list by section, so they rely on a load having finished
     * first. getRefreshProduct does not replace it; it only refreshes the adapter's lists.
     */
    CommitOrderModelResponse response;//订单确认数据

    private OrderPromotionFragment orderPromotionFragment;
    /**
     * Shared by the store-coupon sheet and the platform-coupon sheet. The last pick from either
     * one is therefore passed as the preselection to both.
     */
    private PromotionModel couponSelectedPromotionModel;//已选中优惠券优惠
    private PromotionModel storeSelectedPromotionModel;//已选中店铺优惠
    private PromotionModel productSelectedPromotionModel;//已选中商品优惠

    //接收传入数据
    private int buyType = 0;
    /**
     * Holds the parameter map of the last successful getOrderData or getOrderDataByCart call.
     * onActivityResult replays it when the address changes. It stays null after a cart load and
     * after a fast-buy load started without a product promotion.
     */
    private HashMap<String, String> hasmap_paramters;
    private String groupCode;
    private String groupPromotionUuid;
    private String storeUuid;
    private String productUuid;
    private String skuNo;
    private String buyNumber;
    private String isCollage;
    /**
     * A non-empty value here becomes the sole "productPromotion" parameter of the first fast-buy
     * request. It is also the first argument passed to startGroupon.
     */
    private String productPromotion;
    /**
     * "01" turns on the address refresh after a fast-buy load, turns on the settlement check on
     * the pay button, and shows the anonymity box. "04" lets fast-buy and cart orders go through
     * without an address.
     */
    private String productType;//商品类型
    private String jfPrice;//积分商品购买价格
    private String jfIntegral;//积分商品使用积分

    private AlertDialog couponDialog;
    private AlertDialog.Builder builder;
    /**
     * Section index recorded by onCouponNumListener just before the shared dialog opens.
     * verifyCoupon's success callback reads it, so the verified number lands on whichever section
     * opened the dialog last.
     */
    private int groupPosition;

    /**
     * Sent as "1" or "0" with fast-buy, group-buy and cart submissions; the checkbox listener
     * keeps it in step with the box.
     */
    private String isAnonymous = "0";   // 默认是非匿名

    /**
     * Holds this placeholder until the date picker writes a yyyy-MM-dd string.
     * saveServerOrderForFastBuy refuses to submit while the value is empty or still equal to the
     * placeholder.
     */
    private String bespokeTime = "未选择";  // 预约时间

    /**
     * Written only by getOrderData's success callback, true when the server sends agreement
     * content. The submit paths call adapter.isAgreement() instead.
     */
    private boolean isAgreement = false; // 是否有协议内容

    /**
     * "1" by default and "3" when the offline radio button is checked. It is passed to each of the
     * five save endpoints.
     */
    private String payType = "1";//支付方式

    /**
     * Set only when a platform coupon is picked and stays null until then. It is sent with
     * fast-buy, points, group-buy and booking submissions, but saveOrderForCartManager does not
     * take it.
     */
    private String nowPlateCouponId;//平台优惠券id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commit);
        // Read before initView because the adapter constructor there takes buyType.
        buyType = getIntent().getIntExtra("buy_type", 0);
        // initView must run first: getIntentData changes payButton and the checkbox and starts a
        // load that fills the adapter, and initListener attaches listeners to the adapter and
        // views.
        initView();//初始化数据
        getIntentData();
        initListener();//初始化监听
        // The coupon dialog is built once here. Its only opener is onCouponNumListener, which
        // needs a user tap and so always runs after this point.
        initCouponDialog();
    }

    //获取传入数据并进行判断
    private void getIntentData() {
        if (getIntent()!=null){
            // All extras are read first, and the branch below picks one load by priority. A
            // non-empty integral means points; otherwise a non-empty store id means group buy;
            // otherwise a non-null skuNo or buyNumber means fast buy; otherwise the cart. For
            // example, an intent carrying both store_id and skuNo starts a group buy, and one
            // carrying an integral goes to points even if store_id is also set.
            groupCode = getIntent().getStringExtra("group_code");
            groupPromotionUuid = getIntent().getStringExtra("group_promotion_uuid");
            storeUuid = getIntent().getStringExtra("store_id");
            productUuid = getIntent().getStringExtra("item_uid");
            skuNo = getIntent().getStringExtra("skuNo");
            buyNumber = getIntent().getStringExtra("buyNumber");
            isCollage = getIntent().getStringExtra("isCollage");
            productPromotion = getIntent().getStringExtra("productPromotion");
            productType = getIntent().getStringExtra("productType");
            jfPrice = getIntent().getStringExtra("price");
            jfIntegral = getIntent().getStringExtra("integral");

            // First pass at the anonymity box and button text. buyType 100 relabels the button and
            // hides the box, 102 hides the box, and any other value shows it.
            if (buyType == 100) { // 预约订单
                payButton.setText("预约申请");
                order_anonymity.setVisibility(View.GONE);
            } else if (buyType == 102) {
                order_anonymity.setVisibility(View.GONE);
            } else {
                order_anonymity.setVisibility(View.VISIBLE);
            }

            // Overrides the first pass for every buyType except 102: productType "01" shows the
            // box and anything else hides it. So buyType 100 with productType "01" ends with the
            // box visible and the relabelled button.
            if (buyType != 102) {
                if (TextUtils.equals("01", productType)) {
                    order_anonymity.setVisibility(View.VISIBLE);
                }else {
                    order_anonymity.setVisibility(View.GONE);
                }
            }

            //判断
            if (!TextUtils.isEmpty(jfIntegral)){
                //积分商城详情获取数据
                getJFOrderData(jfPrice,jfIntegral);
            }else if (!TextUtils.isEmpty(storeUuid)){
                //发起拼团
                startGroupon();
            }else if (skuNo!=null|| buyNumber!=null){
                //快速购买 传入参数进行数据获取
                if (!TextUtils.isEmpty(productPromotion)){
                    // Fast buy with an intent promotion sends it as the only parameter. Without
                    // one the map is null, which hasmap_paramters then keeps.
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("productPromotion",productPromotion);
                    getOrderData(hashMap);
                }else {
                    getOrderData(null);
                }
            }else {
                //若是进入的购物车进行读取数据而不是进行传值
                getOrderDataByCart(null);
            }
        }
    }

    //初始化监听
    private void initListener() {
        rbPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the offline radio id maps to "3"; every other checked id, the default one
                // included, maps to "1".
                switch (checkedId){
                    case R.id.rb_order_under_line:  // 线下支付
                        payType = "3";
                        break;
                    default:
                        payType = "1";
                        break;
                }
            }
        });
        order_anonymity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAnonymous = "1";  // 匿名
                }else {
                    isAnonymous = "0";
                }
            }
        });
        // Tapping the dimmed backdrop closes the sheet. hideProductPromotionFragment does nothing
        // unless the sheet is currently visible.
        detail_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProductPromotionFragment();
            }
        });
        //recyclerView 滑动隐藏软键盘监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard, for example from a note field, when the list scroll state
                // changes. The null check is needed because no view may hold focus at that moment.
                if (getCurrentFocus() != null) {
                    (( InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager. HIDE_NOT_ALWAYS) ;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        //去付款监听
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This test treats the order as cart-style when both buyNumber and skuNo are null.
                // It is the negation of the test getIntentData uses to choose a fast-buy load.
                if (buyNumber == null && skuNo == null){

                    // isShowToBlance is set only by getRefreshProduct. Cart orders are therefore
                    // blocked until a refresh with a chosen address has succeeded. Plain fast-buy
                    // orders are gated only when productType is "01" (see the else branch below).
                    if (isShowToBlance) {
                        // Dispatch order in each branch: a non-empty jfIntegral goes to the points
                        // order. Otherwise a non-empty storeUuid goes to group buy, both buyNumber
                        // and skuNo null goes to the cart order, buyType 100 goes to the booking
                        // order, and anything else goes to the plain fast-buy order.
                        if (TextUtils.isEmpty(jfIntegral)){
                            if (!TextUtils.isEmpty(storeUuid)){
                                saveGrouponOrderForFastBuyNew();   //拼团购买
                            }else if (buyNumber == null && skuNo == null){
                                getOrderIdByCart();
                            }else{
                                if (buyType == 100) {
                                    // 预约
                                    saveServerOrderForFastBuy();
                                }else {
                                    getOrderIdByFastBuy();
                                }
                            }
                        }else {
                            getJFOrderIdByFastBuy();
                        }
                    } else {
                        UIUtil.toast(OrderActivity.this, "所选收货地址区域该订单不可结算,请重新选择");
                    }

                }else {
                    // The settlement check applies here only when productType is "01" and neither
                    // an integral nor a store id was passed.
                    if ("01".equals(productType) && TextUtils.isEmpty(jfIntegral) && TextUtils.isEmpty(storeUuid)){
                        if (isShowToBlance) {
                            if (TextUtils.isEmpty(jfIntegral)){
                                if (!TextUtils.isEmpty(storeUuid)){
                                    saveGrouponOrderForFastBuyNew();   //拼团购买
                                }else if (buyNumber == null && skuNo == null){
                                    getOrderIdByCart();
                                }else{
                                    if (buyType == 100) {
                                        // 预约
                                        saveServerOrderForFastBuy();
                                    }else {
                                        getOrderIdByFastBuy();
                                    }
                                }
                            }else {
                                getJFOrderIdByFastBuy();
                            }
                        } else {
                            UIUtil.toast(OrderActivity.this, "所选收货地址区域该订单不可结算,请重新选择");
                        }

                    }else {
                        // Group-buy and points orders, and fast-buy orders whose productType is not
                        // "01", skip the settlement check entirely.
                        if (TextUtils.isEmpty(jfIntegral)){
                            if (!TextUtils.isEmpty(storeUuid)){
                                saveGrouponOrderForFastBuyNew();   //拼团购买
                            }else if (buyNumber == null && skuNo == null){
                                getOrderIdByCart();
                            }else{
                                if (buyType == 100) {
                                    // 预约
                                    saveServerOrderForFastBuy();
                                }else {
                                    getOrderIdByFastBuy();
                                }
                            }
                        }else {
                            getJFOrderIdByFastBuy();
                        }
                    }

                }

            }
        });
        //adapter的footer监听
        adapter.setFooterClickListener(new CartOrderAdapter.OnOrderFooterClickListener() {
            @Override
            public void onBespokeTimeListener(View view, int section) {
                // The picker range runs from tomorrow to one year from today, so the current day
                // cannot be chosen; only year, month and day are shown.
                Date currentDate = new Date();

                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(currentDate);
                startCalendar.add(Calendar.DATE , 1);

                currentDate = startCalendar.getTime();
                startCalendar.setTime(currentDate);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.YEAR , 1);

                TimePickerView pvTime = new TimePickerView.Builder(OrderActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same yyyy-MM-dd string from getDate is shown in the adapter footer
                        // and kept in bespokeTime for saveServerOrderForFastBuy.
                        bespokeTime = getDate(date);
                        adapter.setTime(bespokeTime);
                    }
                })
                        .setCancelColor(Color.parseColor("#71cc5d"))
                        .setSubmitColor(Color.parseColor("#71cc5d"))
                        .setLineSpacingMultiplier(1.8f)
                        .setDate(startCalendar)
                        .setRangDate(startCalendar , endCalendar)
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .build();
                pvTime.show();
            }

            @Override
            public void onStoreActivityListener(View view, int section) {
                showProductPromotionFragment(OrderPromotionFragment.ACTION_PROMOTION_STORE,section,0);}

            @Override
            public void onCouponNumListener(View view, int section , String storeUuid  ,String num) {
                // Remembers which store section opened the dialog; verifyCoupon's success callback
                // reads groupPosition to know where to put the number.
                groupPosition = section;
                couponDialog.show();
            }

            @Override
            public void onCouponListener(View view, int section) {
                showProductPromotionFragment(OrderPromotionFragment.ACTION_COUPON_CAN_USE,section,0);
            }

            @Override
            public void onInvoiceTypeListener(View view, int section) {
                Intent intent = new Intent(OrderActivity.this , MyInvoiceActivity.class);
                intent.putExtra("section" , section);
                // Sends the section index, that section's model and the store's current invoice,
                // which may be null, to the invoice screen. Request code 100 is what the invoice
                // branch of onActivityResult matches.
                CartManagerModel cartMangerModel = response.getCartManagerList()[section];
                intent.putExtra("invoice_key" , cartMangerModel);
                InvoiceModel invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartMangerModel.getStoreUuid());
                intent.putExtra("INVOICE" , invoiceModel);
                startActivityForResult(intent , 100);
            }

            @Override
            public void onUnshowListener(View view, int section) {
                // Copies the adapter's unavailable entries into an ArrayList so they can travel as
                // one Serializable. The section index is stored as a double under "pos".
                ArrayList<CartManagerModel> unshowlist = new ArrayList<>();
                Collections.addAll(unshowlist, adapter.getUnCartManagerDetails());
                Intent intent = new Intent(OrderActivity.this , UnshowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("unshowlist", unshowlist);
                bundle.putDouble("pos", (double) section);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onPlatformCouponListener(View view, int section) {
                // A null or empty platform coupon list only shows a toast. Otherwise the sheet
                // lists response.getPlateCouponList(), which belongs to the whole order rather
                // than to one section.
                if (response.getPlateCouponList()==null || response.getPlateCouponList().length==0){
                    UIUtil.toast(OrderActivity.this,"没有可用的平台优惠券");
                    return;
                }else {
                    showProductPromotionFragment(OrderPromotionFragment.ACTION_PLATFORM_COUPON_CAN_USE,section,0);
                }
            }
        });
        //adapter的map的item中的点击事件
        adapter.setOnOrderClickListener(new CartOrderAdapter.OnOrderClickListener() {
            @Override
            public void onSectionListener(View view, int section) { }

            @Override
            public void onAddressModifyListener(View view, int section) {
                //收货地址修改跳转
                Intent intent = new Intent(OrderActivity.this , ConsigneeManagerActivity.class);
                // Both address screens use request code 3, so onActivityResult handles a picked or
                // newly created address the same way.
                intent.putExtra("enter_type",1);
                startActivityForResult(intent, 3);
            }

            @Override
            public void onAddressNewListener(View view, int section) {
                //收货地址添加跳转
                Intent intent = new Intent(OrderActivity.this , ConsigneeEditActivity.class);
                intent.putExtra("enter_type",1);
                startActivityForResult(intent, 3);
            }

            @Override
            public void onProductItemListener(View view, int section, int position) {
            }

            @Override
            public void onProductItemCouponListener(View view, int section, int position) {
                CartManagerModel cartManager = adapter.getCartManagerModel()[section];
                CartManagerDetailModel cartManagerDetail = cartManager.getDetailModelList()[position];
                PromotionModel promotionModel = new PromotionModel();

                // Opens the product sheet for the item at position inside section; the sheet reads
                // that item's suitable-promotion list from response.
                showProductPromotionFragment(OrderPromotionFragment.ACTION_PROMOTION_PRODUCT,section,position);
            }

            @Override
            public void onProductItemCouponToDetailListener(View view, int section, int position, ProductMainModel productMainModel) {
                // Opens the product detail screen only for a non-null model with a non-empty
                // product number, passing the uuid taken from its productPrice.
                if (productMainModel != null){
                    if (productMainModel.getProductNo().length()>0){
                        Intent intent = new Intent(OrderActivity.this , DetailActivity.class);
                        intent.putExtra("item_uid" , productMainModel.getProductPrice().getProductUuid());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //初始化数据
    private void initView(){
        rbPayType = (RadioGroup) findViewById(R.id.rb_order_pay_type);
        titlebar = (RelativeLayout) findViewById(R.id.titlebar);

        payButton = (Button) findViewById(R.id.cart_order_go_pay);
        order_anonymity = (CheckBox) findViewById(R.id.order_anonymity);
        sum_pay_text = (TextView) findViewById(R.id.sum_pay_text);
        sum_pay_value = (TextView) findViewById(R.id.sum_pay_value);
        total_coupon_value = (TextView) findViewById(R.id.total_coupon_value);
        detail_background = (FrameLayout) findViewById(R.id.detail_background);
        detail_sheet_fragment = (FrameLayout) findViewById(R.id.detail_sheet_fragment);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with two null arguments and no data; whichever load finishes first
        // fills it through its setters.
        adapter = new CartOrderAdapter(buyType,this,null,null);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    //初始化查看优惠券dialog
    private void initCouponDialog(){
        // The dialog view is inflated once and reused for every store section, so text typed into
        // et_coupon_num stays there between openings.
        View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.fragment_verify_coupon_num , null ,false);
        // The dialog is themed through a ContextThemeWrapper and given its view with zero padding
        // on all four sides.
        builder = new AlertDialog.Builder(new ContextThemeWrapper(OrderActivity.this, R.style.dialog_banner));
        couponDialog = builder.create();
        couponDialog.setView(view ,0,0,0,0);
        builder.setCancelable(true);

        ImageView close = (ImageView)view.findViewById(R.id.close);
        TextView confirm = (TextView)view.findViewById(R.id.ver_btn);
        final EditText et_num = (EditText)view.findViewById(R.id.et_coupon_num);
        //校验
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; any other text, whitespace included, is sent to
                // verifyCoupon as typed.
                if (et_num.getText().toString().length() > 0){
                    verifyCoupon(et_num.getText().toString());
                }else {
                    UIUtil.toast(OrderActivity.this,"请输入优惠券编号");
                }

            }
        });
        // A tap on the dialog's root view dismisses it, the same as the close icon.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private String getDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String month;
        String day;
        // Calendar.MONTH is zero-based, so 1 is added before padding. For example, month index 2
        // becomes "03", day 7 becomes "07", and the result is the year followed by "-03-07".
        if ( cal.get(Calendar.MONTH) + 1 < 10)
        {
            month = "0" + (cal.get(Calendar.MONTH) + 1);
        }
        else
        {
            month = "" + (cal.get(Calendar.MONTH) + 1);
        }
        if (cal.get(Calendar.DAY_OF_MONTH) < 10)
        {
            day = "0" + cal.get(Calendar.DAY_OF_MONTH);
        }
        else
        {
            day = "" + cal.get(Calendar.DAY_OF_MONTH);
        }
        return cal.get(Calendar.YEAR) + "-" + month + "-" + day;
    }

    //快速购买时使用优惠之后进行某一个商品优惠券或者某一个店铺优惠券进行使用 刷新集合
    private void userCouponByFastBuy(CartManagerModel cartManagerModel){
        // Rebuilds the full fast-buy parameter set from the section's current picks: the first
        // item's product promotion, the store promotion, the coupon id and the offline coupon
        // number. Each one is sent as "" when null or empty, so the server always receives all
        // four keys.
        HashMap<String,String> hashMap = new HashMap<>();
        if (cartManagerModel.getDetailModelList()[0].getNowPromotion()!=null&&cartManagerModel.getDetailModelList()[0].getNowPromotion().length()>0){
            hashMap.put("productPromotion",cartManagerModel.getDetailModelList()[0].getNowPromotion());
        }else {
            hashMap.put("productPromotion","");
        }
        if (cartManagerModel.getNowPromotion()!=null&&cartManagerModel.getNowPromotion().length()>0){
            hashMap.put("promotionUuid",cartManagerModel.getNowPromotion());
        }else {
            hashMap.put("promotionUuid","");
        }
        if (cartManagerModel.getNowCouponId()!=null&&cartManagerModel.getNowCouponId().length()>0){
            hashMap.put("couponId",cartManagerModel.getNowCouponId());
        }else {
            hashMap.put("couponId","");
        }
        if (cartManagerModel.getOfflineCouponNo()!=null&&cartManagerModel.getOfflineCouponNo().length()>0){
            hashMap.put("offlinecouponno",cartManagerModel.getOfflineCouponNo());
        }else {
            hashMap.put("offlinecouponno","");
        }
        // chooseId is added only when the address has a non-empty uuid; otherwise the key is left
        // out rather than sent empty.
        if (consigneeModel!=null&&consigneeModel.getUuid()!=null&&consigneeModel.getUuid().length()>0){
            hashMap.put("chooseId",consigneeModel.getUuid());
        }
        // Reloads fast-buy data with the rebuilt map; once that succeeds the map becomes
        // hasmap_paramters.
        getOrderData(hashMap);
    }

    //验证优惠券网络请求
    private void verifyCoupon(final String couponNum){
        showLoading(false);
        // Sends the typed number together with the current order total from response; the dialog
        // stays open on failure so the number can be corrected.
        UserDataCenter.verifyCoupon(couponNum, response.getOrderTotalMoney(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject response) {
                hideLoading();
                // The callback's own response parameter shadows the field, hence
                // OrderActivity.this.response. The number is kept in adapter.offlineNums under the
                // store uuid, which the submit paths copy back later.
                adapter.offlineNums.put(OrderActivity.this.response.getCartManagerList()[groupPosition].getStoreUuid(),couponNum);
                OrderActivity.this.response.getCartManagerList()[groupPosition].setOfflineCouponNo(couponNum);
                // Clearing the store coupon id makes the offline number replace it. The cart
                // branch below then calls chooseUseCoupon with an empty coupon id and the new
                // offline number.
                OrderActivity.this.response.getCartManagerList()[groupPosition].setNowCouponId("");

                couponDialog.dismiss();
                adapter.notifyDataSetChanged();

                CartManagerModel cartManagerModel = OrderActivity.this.response.getCartManagerList()[groupPosition];
                // A cart order updates the server cart and reloads through getOrderDataByCart; a
                // fast-buy order rebuilds the request map and reloads through getOrderData.
                if (skuNo == null && buyNumber == null){
                    chooseUseCoupon(cartManagerModel.getStoreUuid(),cartManagerModel.getNowCouponId(),cartManagerModel.getUuid(),cartManagerModel.getOfflineCouponNo());
                }else {
                    userCouponByFastBuy(cartManagerModel);
                }
            }

            @Override
            public void onFail(MKBaseObject response) {
                UIUtil.toast(OrderActivity.this,response.getMessage());
                hideLoading();
            }

            @Override
            public void onError() {
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
                hideLoading();
            }
        });
    }

    public void showProductPromotionFragment(int action, int section, int position){

        // Shows the dimmed backdrop with a fade before the sheet slides in from the bottom.
        findViewById(R.id.detail_background).setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fast_fade_in);
        findViewById(R.id.detail_background).setAnimation(fadeIn);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

        ArrayList<PromotionModel> promotionModels = new ArrayList();
        CartManagerModel cartManager = response.getCartManagerList()[section];
        PromotionModel selectedPromotionModel = null;
        String title = "";

        // Each action selects its source list, its title and the previous pick to preselect. The
        // product sheet lists one item's suitable promotions, the store sheet lists the section's
        // promotions, and the coupon sheet lists the section's coupons.
        if (action == OrderPromotionFragment.ACTION_PROMOTION_PRODUCT){
            selectedPromotionModel = productSelectedPromotionModel;
            title = "单品活动";
            for (int i=0;i<cartManager.getDetailModelList()[position].getSutibleList().length;i++){
                PromotionInteactiveModel inteactiveModel = cartManager.getDetailModelList()[position].getSutibleList()[i];
                PromotionModel promotionModel = new PromotionModel();
                promotionModel.setName(inteactiveModel.getPromotionName());
                promotionModel.setSection(section);
                promotionModel.setPromotionId(inteactiveModel.getPromotionUuid());
                // The first entry is flagged selected whatever was picked before; the earlier pick
                // is passed separately to the fragment as selectedPromotionModel.
                if (i == 0 ){
                    promotionModel.setIsSelected(true);
                }else {
                    promotionModel.setIsSelected(false);
                }
                promotionModels.add(promotionModel);
            }
        }else if (action == OrderPromotionFragment.ACTION_PROMOTION_STORE){
            selectedPromotionModel = storeSelectedPromotionModel;
            title = "促销信息";
            for (int i=0;i<cartManager.getPromotions().length;i++){
                PromotionInteactiveModel detailModel = cartManager.getPromotions()[i];
                PromotionModel promotionModel = new PromotionModel();
                promotionModel.setName(detailModel.getPromotionName());
                promotionModel.setSection(section);
                promotionModel.setPromotionId(detailModel.getPromotionUuid());

                if (i ==0){
                    promotionModel.setIsSelected(true);
                }else {
                    promotionModel.setIsSelected(false);
                }
                promotionModels.add(promotionModel);
            }
        }else if (action == OrderPromotionFragment.ACTION_COUPON_CAN_USE){
            selectedPromotionModel = couponSelectedPromotionModel;
            title = "优惠券";

            for (int i =0;i<cartManager.getCouponList().length;i++){
                CouponDetailsModel couponDetail = cartManager.getCouponList()[i];
                PromotionModel promotionModel = new PromotionModel();
                promotionModel.setName(couponDetail.getCouponTypeName());
                promotionModel.setSection(section);
                promotionModel.setPromotionId(couponDetail.getUuid());
                if (i ==0){
                    promotionModel.setIsSelected(true);
                }else {
                    promotionModel.setIsSelected(false);
                }
                promotionModels.add(promotionModel);
            }
        }else if (action == OrderPromotionFragment.ACTION_PLATFORM_COUPON_CAN_USE){
            selectedPromotionModel = couponSelectedPromotionModel;
            title = "平台优惠券";

            // Platform coupons come from the order-level list. The section is still stored on each
            // model so the callback knows which section raised the sheet.
            for (int i =0;i<response.getPlateCouponList().length;i++){
                CouponDetailsModel couponDetail = response.getPlateCouponList()[i];
                PromotionModel promotionModel = new PromotionModel();
                promotionModel.setName(couponDetail.getCouponTypeName());
                promotionModel.setSection(section);
                promotionModel.setPromotionId(couponDetail.getUuid());
                if (i ==0){
                    promotionModel.setIsSelected(true);
                }else {
                    promotionModel.setIsSelected(false);
                }
                promotionModels.add(promotionModel);
            }
        }


        // A new fragment is created on every call and added under the tag "order_promotion".
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        orderPromotionFragment = new OrderPromotionFragment(title,promotionModels, selectedPromotionModel, action, section, position);
        orderPromotionFragment.setOrderPromotionModelListener(this);
        fragmentTransaction.add(R.id.detail_sheet_fragment, orderPromotionFragment, "order_promotion").commitAllowingStateLoss();

    }

    //隐藏遮罩层和弹出窗口层
    public void hideProductPromotionFragment() {
        // Runs only while the sheet is visible, so both a backdrop tap and the back key are
        // harmless when it is closed.
        if (orderPromotionFragment != null && orderPromotionFragment.isVisible()){
            Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fast_fade_out);
            findViewById(R.id.detail_background).startAnimation(fadeout);
            findViewById(R.id.detail_background).setVisibility(View.GONE);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

            fragmentTransaction.remove(orderPromotionFragment).commitAllowingStateLoss();

        }
    }

    /**
     * Starts false. getRefreshProduct's success sets it to true only when showToBlance equals "1",
     * and its fail and error callbacks reset it to false, so every address refresh overwrites it.
     */
    public boolean isShowToBlance = false; // 判断是不是可以结算

    //获取快速购买的订单信息
    private void getOrderData(final HashMap<String, String> paramters) {
        showLoading(false);
        OrderDataCenter.fastBuy(productUuid, skuNo, buyNumber, paramters, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The map is kept only after success, so a failed request leaves the previous
                // accepted parameters for the next address refresh to replay.
                hasmap_paramters =  paramters;
                response = (CommitOrderModelResponse) baseObject;

                // Only productType "01" with a server-chosen address uuid starts the settlement
                // refresh here. That refresh runs asynchronously while the labels below are
                // filled.
                if ("01".equals(productType)) {
                    if (response.getChoosedAddress() != null && !TextUtils.isEmpty(response.getChoosedAddress().getUuid())) {
                        getRefreshProduct(response.getIsFastBuy(), response.getSource(), response.getChoosedAddress().getUuid(), paramters);
                    }
                }

                // keepTwoDecimal formats both the order total and the item count for the summary
                // labels.
                sum_pay_value.setText("￥"+ AndroidUtil.keepTwoDecimal(response.getOrderTotalMoney()));
                StringBuffer totalBuyNum = new StringBuffer();
                totalBuyNum.append("共");
                totalBuyNum.append(AndroidUtil.keepTwoDecimal(response.getTotalBuyNum()));
                totalBuyNum.append("件商品  总价:");
                sum_pay_text.setText(Html.fromHtml(totalBuyNum.toString()));
                // Each BigDecimal constructor needs a numeric string: an empty value throws
                // NumberFormatException and null throws NullPointerException, inside the success
                // callback.
                BigDecimal productSum = new BigDecimal(response.getProductTotalMoney());
                BigDecimal orderSum = new BigDecimal(response.getOrderTotalMoney());
                BigDecimal discountSum = new BigDecimal(response.getTotalDiscountMoney());
                // The saved-money label shows the server's totalDiscountMoney as sent, without
                // recomputing it.
                total_coupon_value.setText("(已优惠￥"+discountSum+")");
                consigneeModel = response.getChoosedAddress();//获取收货地址

                adapter.setConsigneeModel(consigneeModel);
                adapter.setIsCollage(isCollage);
                adapter.setCartManagerModel(response.getCartManagerList());
                adapter.setUnCartManagerDetails(response.getUnCartManagerDetails());
                adapter.setProductType(productType);
                // Agreement text is passed to the adapter only when present; isAgreement records
                // whether it was.
                if (TextUtils.isEmpty(response.getAgreementContent())) {
                    isAgreement = false;
                } else {
                    isAgreement = true;
                    adapter.setAgreementContent(response.getAgreementContent());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    private void getRefreshProduct(String isFastBuy , String source , String chooseId ,HashMap<String,String> paramters) {
        showLoading(false);
        // Sends the address uuid along with the same product, sku, quantity and parameter map as
        // the original load, so the server re-prices the order for that address.
        OrderDataCenter.getRefreshProduct(chooseId, source, isFastBuy, productUuid, skuNo, buyNumber,paramters, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                CommitOrderModelResponse commitOrderModelResponse = (CommitOrderModelResponse) baseObject;
                // Any value other than "1", null included, leaves settlement blocked.
                if ("1".equals(commitOrderModelResponse.getShowToBlance())) {
                    isShowToBlance = true;
                } else {
                    isShowToBlance = false;
                }
                if (commitOrderModelResponse != null) {
                    // Only the adapter's section and unavailable lists are replaced; response and
                    // the total labels keep the values from the earlier load.
                    adapter.setCartManagerModel(commitOrderModelResponse.getCartManagerList());
                    adapter.setUnCartManagerDetails(commitOrderModelResponse.getUnCartManagerDetails());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                // A failed refresh blocks settlement, as does a network error below.
                isShowToBlance= false;
            }
            @Override
            public void onError() {
                hideLoading();
                isShowToBlance= false;
                UIUtil.toast(OrderActivity.this, "getRefreshProduct is onError");
            }
        });
    }

    //获取积分商城订单信息
    private void getJFOrderData(String price, String integral){
        showLoading(false);
        // Points orders load with no extra parameter map, so hasmap_paramters is not updated here.
        OrderDataCenter.jfFastBuy(price, integral, productUuid, skuNo, buyNumber,null, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                response = (CommitOrderModelResponse) baseObject;

                sum_pay_value.setText("￥"+ AndroidUtil.keepTwoDecimal(response.getOrderTotalMoney()));
                StringBuffer totalBuyNum = new StringBuffer();
                totalBuyNum.append("共");
                totalBuyNum.append(AndroidUtil.keepTwoDecimal(response.getTotalBuyNum()));
                totalBuyNum.append("件商品  总价:");
                sum_pay_text.setText(Html.fromHtml(totalBuyNum.toString()));
                BigDecimal productSum = new BigDecimal(response.getProductTotalMoney());
                BigDecimal orderSum = new BigDecimal(response.getOrderTotalMoney());
                BigDecimal discountSotal = new BigDecimal(response.getTotalAffix());
                BigDecimal totalSum = productSum.add(discountSotal);
                // Saved amount = product total + totalAffix − order total. For example 100.00 +
                // 10.00 − 95.50 = 14.50. setScale(2) has no rounding mode, so a difference needing
                // more than two decimals raises ArithmeticException.
                BigDecimal discountSum = totalSum.subtract(orderSum).setScale(2);

                total_coupon_value.setText("(已优惠￥"+discountSum+")");
                consigneeModel = response.getChoosedAddress();

                adapter.setConsigneeModel(consigneeModel);
                adapter.setCartManagerModel(response.getCartManagerList());
                adapter.setUnCartManagerDetails(response.getUnCartManagerDetails());
                adapter.setProductType(productType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    //获取快速购买团购订单信息
    private void startGroupon(){
        showLoading(false);
        // Starts a group buy from the intent's product promotion, sku and store id; productUuid
        // and buyNumber are not sent.
        OrderDataCenter.startGroupon(productPromotion, skuNo, storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                response = (CommitOrderModelResponse) baseObject;

                sum_pay_value.setText("￥"+ AndroidUtil.keepTwoDecimal(response.getOrderTotalMoney()));
                StringBuffer totalBuyNum = new StringBuffer();
                totalBuyNum.append("共");
                totalBuyNum.append(AndroidUtil.keepTwoDecimal(response.getTotalBuyNum()));
                totalBuyNum.append("件商品  总价:");
                sum_pay_text.setText(Html.fromHtml(totalBuyNum.toString()));
                BigDecimal productSum = new BigDecimal(response.getProductTotalMoney());
                BigDecimal orderSum = new BigDecimal(response.getOrderTotalMoney());
                BigDecimal discountSotal = new BigDecimal(response.getTotalAffix());
                BigDecimal totalSum = productSum.add(discountSotal);
                // Uses the same saved-amount formula as the points load, with the same two-decimal
                // rule.
                BigDecimal discountSum = totalSum.subtract(orderSum).setScale(2);

                total_coupon_value.setText("(已优惠￥"+discountSum+")");
                consigneeModel = response.getChoosedAddress();

                adapter.setConsigneeModel(consigneeModel);
                adapter.setIsCollage(isCollage);
                adapter.setCartManagerModel(response.getCartManagerList());
                adapter.setUnCartManagerDetails(response.getUnCartManagerDetails());
                adapter.setProductType(productType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    //获取购物车中订单信息
    private void getOrderDataByCart(final HashMap<String,String> map) {
        showLoading(false);
        // The cart load sends productUuid and the given map; every reload after a cart-side
        // promotion or coupon change passes null.
        OrderDataCenter.toOrderConfirm(productUuid, map,new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                response = (CommitOrderModelResponse) baseObject;
                hasmap_paramters = map;

                if (response.getChoosedAddress() != null && !TextUtils.isEmpty(response.getChoosedAddress().getUuid())) {
                    // Unlike the fast-buy load, any product type refreshes here when an address
                    // uuid is known, with an empty source.
                    getRefreshProduct(response.getIsFastBuy(), "", response.getChoosedAddress().getUuid(), map);
                }

                // The total label is updated only when the server sends a total. The BigDecimal
                // built from the same value below treats an empty total as zero; any other value
                // must be numeric.
                if (!TextUtils.isEmpty(response.getOrderTotalMoney())){
                    sum_pay_value.setText("￥"+ AndroidUtil.keepTwoDecimal(response.getOrderTotalMoney()));
                }
                StringBuffer totalBuyNum = new StringBuffer();
                totalBuyNum.append("共");
                // The cart count is appended as received, while the fast-buy loads format it with
                // keepTwoDecimal.
                totalBuyNum.append(response.getTotalBuyNum());
                totalBuyNum.append("件商品  总价:");

                sum_pay_text.setText(Html.fromHtml(totalBuyNum.toString()));
                BigDecimal productSum = new BigDecimal(response.getProductTotalMoney());
                BigDecimal orderSum = TextUtils.isEmpty(response.getOrderTotalMoney()) ? BigDecimal.ZERO : new BigDecimal(response.getOrderTotalMoney());
                BigDecimal discountSum = new BigDecimal(response.getTotalDiscountMoney());
                total_coupon_value.setText("(已优惠￥"+discountSum+")");
                consigneeModel = response.getChoosedAddress();

                adapter.setConsigneeModel(consigneeModel);
                adapter.setProductType(productType);
                adapter.setCartManagerModel(response.getCartManagerList());
                adapter.setUnCartManagerDetails(response.getUnCartManagerDetails());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    //快速购买下订单订单
    public void getOrderIdByFastBuy(){
        // Checks run in order: the adapter's agreement state first, then the address, which is not
        // needed when productType is "04"; only then does loading start.
        if (!adapter.isAgreement()) {
            UIUtil.toast(OrderActivity.this, "请同意协议再下单");
        } else if (!"04".equals(productType) && (consigneeModel==null)){
            UIUtil.toast(OrderActivity.this,"请选择收货地址");
        }else {
            showLoading(false);
            // Fast buy submits only the first section, so its notes, offline coupon and invoice
            // are all read by that section's store uuid.
            CartManagerModel cartManagerModel = adapter.getCartManagerModel()[0];
            InvoiceModel invoiceModel = null;
            if (adapter.invoiceHashMap!=null){
                invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid());
            }
            if (cartManagerModel !=null&&adapter.noteHashMap!=null){
                // The note and offline number are copied even when the map holds no entry for the
                // store, which sets them to null.
                cartManagerModel.setStoreNote(adapter.noteHashMap.get(cartManagerModel.getStoreUuid()));
            }
            if (cartManagerModel !=null&&adapter.offlineNums!=null){
                cartManagerModel.setOfflineCouponNo(adapter.offlineNums.get(cartManagerModel.getStoreUuid()));
            }
            // Invoice fields are copied one by one and only when non-empty, so a partly filled
            // invoice keeps the section's existing values for the missing fields.
            if (invoiceModel!=null&&invoiceModel.getInvoiceContent()!=null&&invoiceModel.getInvoiceContent().length()>0){
                cartManagerModel.setInvoiceContentc(invoiceModel.getInvoiceContent());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceTitle()!=null&&invoiceModel.getInvoiceTitle().length()>0){
                cartManagerModel.setInvoiceTitlec(invoiceModel.getInvoiceTitle());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceCate()!=null&&invoiceModel.getInvoiceCate().length()>0){
                cartManagerModel.setInvoiceCatec(invoiceModel.getInvoiceCate());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceType()!=null&&invoiceModel.getInvoiceType().length()>0){
                cartManagerModel.setInvoiceTypec(invoiceModel.getInvoiceType());
            }

            // With no address, allowed only for productType "04", an empty consignee id is sent.
            String consigneeId = "";
            if (consigneeModel!= null && !TextUtils.isEmpty(consigneeModel.getUuid())) {
                consigneeId = consigneeModel.getUuid();
            }

            OrderDataCenter.saveOrderForFastBuy(isAnonymous,cartManagerModel.getStoreUuid(), productUuid,skuNo,buyNumber,consigneeId,response.getOrderTotalMoney(), (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid()),cartManagerModel.getStoreNote(),cartManagerModel.getNowCouponId() ,cartManagerModel.getCouponReduceMoney(), cartManagerModel.getNowPromotion() , cartManagerModel.getReduceMoney(), cartManagerModel.getOfflineCouponReduceMoney(), cartManagerModel.getOfflineCouponNo(),response.getTotalAffix(),cartManagerModel.getDetailModelList()[0].getNowPromotion(),payType,nowPlateCouponId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    OrderSuccessResponse orderResponse = (OrderSuccessResponse) baseObject;
                    // Each successful submit follows the same three-way routing. The specific
                    // customer name goes to the order list with a reminder about offline payment,
                    // the "xxzf" flag goes to the order list, and anything else opens
                    // GoPayActivity with the total, the signed pay info and the order group uuid.
                    orderResponse.setOrderPrice(response.getOrderTotalMoney());
                    if (TextUtils.equals("sample_agent", UserDataCenter.getUserModel().getCustomerName())) {
                        UIUtil.toast(OrderActivity.this, "请确认用户完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    }else if (TextUtils.equals("xxzf", orderResponse.getFlag())) { // 线下支付
                        UIUtil.toast(OrderActivity.this, "下单成功，请及时完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderActivity.this, GoPayActivity.class);
                        intent.putExtra("total", response.getOrderTotalMoney());
                        intent.putExtra("pay_info",orderResponse.getSignOrderInfo());
                        intent.putExtra("orderId",orderResponse.getOrderGroupUuid());
                        startActivity(intent);
                    }
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this,
                            getResources().getString(R.string.http_error));
                }
            });
        }
    }

    public void getJFOrderIdByFastBuy(){
        // Points orders check only the address; there is no agreement check and no "04" exemption.
        if (consigneeModel==null){
            UIUtil.toast(OrderActivity.this,"请选择收货地址");
        }else {
            showLoading(false);
            // Reads the first section from response rather than from the adapter, unlike
            // getOrderIdByFastBuy.
            CartManagerModel cartManagerModel = response.getCartManagerList()[0];
            InvoiceModel invoiceModel = null;
            if (adapter.invoiceHashMap!=null){
                invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid());
            }
            if (cartManagerModel !=null&&adapter.noteHashMap!=null){
                cartManagerModel.setStoreNote(adapter.noteHashMap.get(cartManagerModel.getStoreUuid()));
            }
            if (cartManagerModel !=null&&adapter.offlineNums!=null){
                cartManagerModel.setOfflineCouponNo(adapter.offlineNums.get(cartManagerModel.getStoreUuid()));
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceContent()!=null&&invoiceModel.getInvoiceContent().length()>0){
                cartManagerModel.setInvoiceContentc(invoiceModel.getInvoiceContent());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceTitle()!=null&&invoiceModel.getInvoiceTitle().length()>0){
                cartManagerModel.setInvoiceTitlec(invoiceModel.getInvoiceTitle());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceCate()!=null&&invoiceModel.getInvoiceCate().length()>0){
                cartManagerModel.setInvoiceCatec(invoiceModel.getInvoiceCate());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceType()!=null&&invoiceModel.getInvoiceType().length()>0){
                cartManagerModel.setInvoiceTypec(invoiceModel.getInvoiceType());
            }

            UserModel userModel = UserDataCenter.getUserModel();

            // Along with the usual store, product and address fields, this sends the first item's
            // base and market prices, the order's integral total, the intent's price and integral
            // values and the user's customer name.
            OrderDataCenter.saveJFOrderForFastBuy(payType,userModel.getCustomerName(),cartManagerModel.getDetailModelList()[0].getBasePrice(),cartManagerModel.getDetailModelList()[0].getMarketPrice(),response.getTotalByIntegral(),jfPrice,jfIntegral,cartManagerModel.getStoreUuid(),productUuid,skuNo,buyNumber,consigneeModel.getUuid(),response.getOrderTotalMoney(),cartManagerModel.getStoreName(),response.getTotalAffix(),nowPlateCouponId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    OrderSuccessResponse orderResponse = (OrderSuccessResponse) baseObject;
                    orderResponse.setOrderPrice(response.getOrderTotalMoney());
                    if (TextUtils.equals("sample_agent", UserDataCenter.getUserModel().getCustomerName())) {
                        UIUtil.toast(OrderActivity.this, "请确认用户完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    }else if (TextUtils.equals("xxzf", orderResponse.getFlag())) { // 线下支付
                        UIUtil.toast(OrderActivity.this, "下单成功，请及时完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderActivity.this, GoPayActivity.class);
                        intent.putExtra("total", response.getOrderTotalMoney());
                        intent.putExtra("pay_info",orderResponse.getSignOrderInfo());
                        intent.putExtra("orderId",orderResponse.getOrderGroupUuid());
                        startActivity(intent);
                    }
                }
                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                }

                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this,
                            getResources().getString(R.string.http_error));
                }
            });
        }
    }

    //快速购买下拼团订单
    public void saveGrouponOrderForFastBuyNew(){
        // Group-buy orders need an address but skip the agreement check.
        if (consigneeModel==null){
            UIUtil.toast(OrderActivity.this,"请选择收货地址");
        }else {
            showLoading(false);
            CartManagerModel cartManagerModel = response.getCartManagerList()[0];
            InvoiceModel invoiceModel = null;
            if (adapter.invoiceHashMap!=null){
                invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid());
            }
            if (cartManagerModel !=null&&adapter.noteHashMap!=null){
                cartManagerModel.setStoreNote(adapter.noteHashMap.get(cartManagerModel.getStoreUuid()));
            }
            if (cartManagerModel !=null&&adapter.offlineNums!=null){
                cartManagerModel.setOfflineCouponNo(adapter.offlineNums.get(cartManagerModel.getStoreUuid()));
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceContent()!=null&&invoiceModel.getInvoiceContent().length()>0){
                cartManagerModel.setInvoiceContentc(invoiceModel.getInvoiceContent());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceTitle()!=null&&invoiceModel.getInvoiceTitle().length()>0){
                cartManagerModel.setInvoiceTitlec(invoiceModel.getInvoiceTitle());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceCate()!=null&&invoiceModel.getInvoiceCate().length()>0){
                cartManagerModel.setInvoiceCatec(invoiceModel.getInvoiceCate());
            }
            if (invoiceModel!=null&&invoiceModel.getInvoiceType()!=null&&invoiceModel.getInvoiceType().length()>0){
                cartManagerModel.setInvoiceTypec(invoiceModel.getInvoiceType());
            }
            // groupCode and groupPromotionUuid come straight from the intent and are sent with the
            // same per-section fields as a fast-buy order.
            OrderDataCenter.saveGrouponOrderForFastBuyNew(groupCode, groupPromotionUuid,isAnonymous,cartManagerModel.getStoreUuid(), productUuid,skuNo,buyNumber,consigneeModel.getUuid(),response.getOrderTotalMoney(), (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid()),cartManagerModel.getStoreNote(),cartManagerModel.getNowCouponId() ,cartManagerModel.getCouponReduceMoney(), cartManagerModel.getNowPromotion() , cartManagerModel.getReduceMoney(), cartManagerModel.getOfflineCouponReduceMoney(), cartManagerModel.getOfflineCouponNo(),response.getTotalAffix(),cartManagerModel.getDetailModelList()[0].getNowPromotion(),payType,nowPlateCouponId, new MKBusinessListener() {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    hideLoading();
                    OrderSuccessResponse orderResponse = (OrderSuccessResponse) baseObject;
                    orderResponse.setOrderPrice(response.getOrderTotalMoney());
                    if (TextUtils.equals("sample_agent", UserDataCenter.getUserModel().getCustomerName())) {
                        UIUtil.toast(OrderActivity.this, "请确认用户完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    }else if (TextUtils.equals("xxzf", orderResponse.getFlag())) { // 线下支付
                        UIUtil.toast(OrderActivity.this, "下单成功，请及时完成线下付款");
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        intent.putExtra("order_type", String.valueOf(1));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderActivity.this, GoPayActivity.class);
                        intent.putExtra("total", response.getOrderTotalMoney());
                        intent.putExtra("pay_info",orderResponse.getSignOrderInfo());
                        intent.putExtra("orderId",orderResponse.getOrderGroupUuid());
                        startActivity(intent);
                    }
                }
                @Override
                public void onFail(MKBaseObject baseObject) {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                }
                @Override
                public void onError() {
                    hideLoading();
                    UIUtil.toast(OrderActivity.this,
                            getResources().getString(R.string.http_error));
                }
            });
        }
    }

    /**
     * 快速购买下预约下单接口，上传订单信息
     */
    public void saveServerOrderForFastBuy() {
        // Booking needs the agreement, an address and a chosen date, checked in that order; the
        // first one missing is the one reported.
        if (!adapter.isAgreement()) {
            UIUtil.toast(OrderActivity.this, "请同意协议再下单");
        } else if (consigneeModel == null){
            UIUtil.toast(OrderActivity.this,"请选择收货地址");
        } else if (TextUtils.isEmpty(bespokeTime) || TextUtils.equals("未选择", bespokeTime)) {
            UIUtil.toast(OrderActivity.this,"请选择预约服务时间");
        } else {
            showLoading(false);
            CartManagerModel cartManagerModel = response.getCartManagerList()[0];
            InvoiceModel invoiceModel = null;
            if (adapter.invoiceHashMap != null) {
                invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid());
            }
            if (cartManagerModel != null && adapter.noteHashMap != null) {
                cartManagerModel.setStoreNote(adapter.noteHashMap.get(cartManagerModel.getStoreUuid()));
            }
            if (cartManagerModel != null && adapter.offlineNums != null) {
                cartManagerModel.setOfflineCouponNo(adapter.offlineNums.get(cartManagerModel.getStoreUuid()));
            }
            if (invoiceModel != null && invoiceModel.getInvoiceContent() != null && invoiceModel.getInvoiceContent().length()>0){
                cartManagerModel.setInvoiceContentc(invoiceModel.getInvoiceContent());
            }
            if (invoiceModel != null && invoiceModel.getInvoiceTitle() != null && invoiceModel.getInvoiceTitle().length()>0){
                cartManagerModel.setInvoiceTitlec(invoiceModel.getInvoiceTitle());
            }
            if (invoiceModel != null && invoiceModel.getInvoiceCate() !=null && invoiceModel.getInvoiceCate().length()>0){
                cartManagerModel.setInvoiceCatec(invoiceModel.getInvoiceCate());
            }
            if (invoiceModel != null && invoiceModel.getInvoiceType() != null && invoiceModel.getInvoiceType().length()>0){
                cartManagerModel.setInvoiceTypec(invoiceModel.getInvoiceType());
            }

            // The booking date string from getDate is sent as the first argument; the remaining
            // fields match a fast-buy submission.
            OrderDataCenter.saveServerOrderForFastBuy(bespokeTime, cartManagerModel.getStoreUuid(),
                    productUuid,skuNo, buyNumber, consigneeModel.getUuid(), response.getOrderTotalMoney(),
                    (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid()),cartManagerModel.getStoreNote(),
                    cartManagerModel.getNowCouponId() ,cartManagerModel.getCouponReduceMoney(),
                    cartManagerModel.getNowPromotion() , cartManagerModel.getReduceMoney(),
                    cartManagerModel.getOfflineCouponReduceMoney(), cartManagerModel.getOfflineCouponNo(),
                    response.getTotalAffix(), cartManagerModel.getDetailModelList()[0].getNowPromotion(),
                    payType, nowPlateCouponId, new MKBusinessListener() {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            hideLoading();
                            UIUtil.toast(OrderActivity.this, "预约申请成功");
                            Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                            // A successful booking skips payment routing and opens the order list
                            // on the serve-type tab.
                            intent.putExtra("type", MyOrderActivity.ORDER_SERVE_TYPE);
                            startActivity(intent);
                        }
                        @Override
                        public void onFail(MKBaseObject baseObject) {
                            hideLoading();
                            UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                        }
                        @Override
                        public void onError() {
                            hideLoading();
                            UIUtil.toast(OrderActivity.this,
                                    getResources().getString(R.string.http_error));
                        }
                    });
        }

    }

    //从购物车中下订单
    private void getOrderIdByCart(){
        // The address check mirrors fast buy: it is skipped only for productType "04".
        if (!"04".equals(productType) && (consigneeModel==null)){
            UIUtil.toast(OrderActivity.this,"请选择收货地址");
        }else {
            CartManagerModel cartManagerModel;
            InvoiceModel invoiceModel;

            // Every section is prepared before one request. Notes and offline numbers are copied
            // only when non-empty, so stores without an entry keep their current values.
            for (int i=0;i<response.getCartManagerList().length;i++){
                cartManagerModel = response.getCartManagerList()[i];
                invoiceModel = null;
                if (adapter.invoiceHashMap!=null){
                    invoiceModel = (InvoiceModel) adapter.invoiceHashMap.get(cartManagerModel.getStoreUuid());
                }
                if (adapter.noteHashMap.get(cartManagerModel.getStoreUuid())!=null&&adapter.noteHashMap.get(cartManagerModel.getStoreUuid()).length()>0){
                    cartManagerModel.setStoreNote(adapter.noteHashMap.get(cartManagerModel.getStoreUuid()));
                }
                if (adapter.offlineNums.get(cartManagerModel.getStoreUuid())!=null&&adapter.offlineNums.get(cartManagerModel.getStoreUuid()).length()>0){
                    cartManagerModel.setOfflineCouponNo(adapter.offlineNums.get(cartManagerModel.getStoreUuid()));
                }
                if (invoiceModel!=null&&invoiceModel.getInvoiceContent()!=null&&invoiceModel.getInvoiceContent().length()>0){
                    cartManagerModel.setInvoiceContentc(invoiceModel.getInvoiceContent());
                }
                if (invoiceModel!=null&&invoiceModel.getInvoiceTitle()!=null&&invoiceModel.getInvoiceTitle().length()>0){
                    cartManagerModel.setInvoiceTitlec(invoiceModel.getInvoiceTitle());
                }
                if (invoiceModel!=null&&invoiceModel.getInvoiceCate()!=null&&invoiceModel.getInvoiceCate().length()>0){
                    cartManagerModel.setInvoiceCatec(invoiceModel.getInvoiceCate());
                }
                if (invoiceModel!=null&&invoiceModel.getInvoiceType()!=null&&invoiceModel.getInvoiceType().length()>0){
                    cartManagerModel.setInvoiceTypec(invoiceModel.getInvoiceType());
                }
            }
            showLoading(false);
            try {
                // The whole section array is sent in one request. A JSONException raised while
                // building it is caught and only its stack trace is printed.
                OrderDataCenter.saveOrderForCartManager(payType,isAnonymous,consigneeModel.getUuid(), response.getCartManagerList() , new MKBusinessListener() {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        hideLoading();
                        OrderSuccessResponse orderResponse = (OrderSuccessResponse) baseObject;
                        orderResponse.setOrderPrice(response.getOrderTotalMoney());
                        if (TextUtils.equals("sample_agent", UserDataCenter.getUserModel().getCustomerName())) {
                            UIUtil.toast(OrderActivity.this, "请确认用户完成线下付款");
                            Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("order_type", String.valueOf(1));
                            startActivity(intent);
                        }else if (TextUtils.equals("xxzf", orderResponse.getFlag())) { // 线下支付
                            UIUtil.toast(OrderActivity.this, "下单成功，请及时完成线下付款");
                            Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("order_type", String.valueOf(1));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrderActivity.this, GoPayActivity.class);
                            intent.putExtra("total", response.getOrderTotalMoney());
                            intent.putExtra("pay_info",orderResponse.getSignOrderInfo());
                            intent.putExtra("orderId",orderResponse.getOrderGroupUuid());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        hideLoading();
                        UIUtil.toast(OrderActivity.this, baseObject.getMessage());
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                        UIUtil.toast(OrderActivity.this,
                                getResources().getString(R.string.http_error));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void chooseProductPromotion(String productPromotion,final String attrId,final String offlinecouponno){
        showLoading(false);
        // Updates the item's promotion on the server, then reloads the cart with a null map to
        // pick up re-priced totals.
        OrderDataCenter.chooseProductPromotion(productPromotion, attrId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getOrderDataByCart(null);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    private void chooseStorePromotion(String productPromotion,String storeId, String offlinecouponno){
        showLoading(false);
        // Updates the store's promotion on the server and, on success, reloads the whole cart.
        OrderDataCenter.chooseStorePromotion(productPromotion, storeId, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getOrderDataByCart(null);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    private void chooseUseCoupon(String storeId,String couponId,String cartUuid,String offlinecouponno){
        showLoading(false);
        // Applies a store coupon, or an offline coupon number with an empty coupon id, to one cart
        // section and then reloads the cart.
        OrderDataCenter.useCoupon(storeId, couponId, cartUuid, offlinecouponno, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getOrderDataByCart(null);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    private void chooseusePlateCoupon(String couponTypeName,String couponId,String cartUuid,String offlinecouponno){
        // The picked name is pushed to the adapter before the request is sent, so it is already
        // shown even if the request fails.
        adapter.setCouponTypeName(couponTypeName);
        showLoading(false);
        OrderDataCenter.usePlateCoupon(couponId, cartUuid, offlinecouponno, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                getOrderDataByCart(null);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(OrderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(OrderActivity.this,
                        getResources().getString(R.string.http_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the address screens: a non-null consignee replaces the current address,
        // redraws adapter position 0 and re-runs the settlement refresh.
        if (requestCode == 3){
            if (resultCode == RESULT_CANCELED) {
                if (data == null) {
                    return;
                }
                ConsigneeModel consignee = (ConsigneeModel) data.getSerializableExtra("consignee");
                if (consignee != null) {
                    consigneeModel = consignee;
                    adapter.setConsigneeModel(consignee);
                    adapter.notifyItemChanged(0);
                    // Cart-style orders refresh with an empty source and fast-buy orders with the
                    // server's source; both replay hasmap_paramters, the last accepted selection.
                    if (skuNo == null && buyNumber == null){
                        getRefreshProduct(response.getIsFastBuy(),"",consigneeModel.getUuid(),hasmap_paramters);
                    }else {
                        getRefreshProduct(response.getIsFastBuy(),response.getSource(),consigneeModel.getUuid(),hasmap_paramters);
                    }
                }
            }
        }else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // A result without "section" falls back to section 0. The invoice is stored under
                // that section's store uuid, which the submit paths read later.
                int section = data.getIntExtra("section", 0);
                InvoiceModel invoiceModel = (InvoiceModel) data.getSerializableExtra("INVOICE");
                adapter.invoiceHashMap.put(adapter.getCartManagerModel()[section].getStoreUuid(), invoiceModel);
                // Only category, content and title are copied here; the invoice type is copied
                // from the adapter's map at submit time.
                response.getCartManagerList()[section].setInvoiceCatec(invoiceModel.getInvoiceCate());
                response.getCartManagerList()[section].setInvoiceContentc(invoiceModel.getInvoiceContent());
                response.getCartManagerList()[section].setInvoiceTitlec(invoiceModel.getInvoiceTitle());
                adapter.notifyDataSetChanged();
            }
        }
        // The base class is called after both branches, including when the early return is not
        // taken.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getOrderPromotionModel(int action , PromotionModel promotionModel, int section, int position) {
        // A null pick or an empty promotion id only shows an error toast and changes nothing.
        if (promotionModel!=null&&promotionModel.getPromotionId().length()>0){
            if (action == OrderPromotionFragment.ACTION_PROMOTION_PRODUCT){
                productSelectedPromotionModel = promotionModel;
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("productPromotion",promotionModel.getPromotionId());
                if (buyNumber == null && skuNo == null){
                    // This local skuNo shadows the field and carries the item's attribute string,
                    // which chooseProductPromotion sends as its attribute id.
                    String skuNo = response.getCartManagerList()[section].getDetailModelList()[position].getAttrAndValue();
                    String offlinecouponno = response.getCartManagerList()[section].getOfflineCouponNo();
                    chooseProductPromotion(promotionModel.getPromotionId(),skuNo,offlinecouponno);
                }else {
                    // Fast buy rebuilds the other three selections from the first section. With a
                    // product promotion "P" and no coupon, the map ends as productPromotion=P,
                    // couponId="", promotionUuid="" and offlinecouponno="", plus chooseId when an
                    // address is known.
                    if (response.getCartManagerList()[0].getNowCouponId() != null && response.getCartManagerList()[0].getNowCouponId().length() >0){
                        hashMap.put("couponId",response.getCartManagerList()[0].getNowCouponId());
                    }else {
                        hashMap.put("couponId","");
                    }
                    if (response.getCartManagerList()[0].getNowPromotion()!= null && response.getCartManagerList()[0].getNowPromotion().length()>0){
                        hashMap.put("promotionUuid",response.getCartManagerList()[0].getNowPromotion());
                    }else {
                        hashMap.put("promotionUuid","");
                    }
                    if (response.getCartManagerList()[0].getOfflineCouponNo() != null && response.getCartManagerList()[0].getOfflineCouponNo().length()>0){
                        hashMap.put("offlinecouponno",response.getCartManagerList()[0].getOfflineCouponNo());
                    }else {
                        hashMap.put("offlinecouponno","");
                    }
                    if (consigneeModel!=null&&consigneeModel.getUuid()!=null&&consigneeModel.getUuid().length()>0){
                        hashMap.put("chooseId",consigneeModel.getUuid());
                    }

                    getOrderData(hashMap);
                }
            }else if (action == OrderPromotionFragment.ACTION_PROMOTION_STORE){
                storeSelectedPromotionModel = promotionModel;
                HashMap<String,String> hashMap = new HashMap<>();
                // The store promotion id replaces promotionUuid, and the product promotion is
                // taken from the first item of the first section.
                hashMap.put("promotionUuid",promotionModel.getPromotionId());
                if (buyNumber == null && skuNo == null){
                    String storeId = response.getCartManagerList()[section].getStoreUuid();
                    String offlinecouponno = response.getCartManagerList()[section].getOfflineCouponNo();
                    chooseStorePromotion(promotionModel.getPromotionId(),storeId,offlinecouponno);
                }else {
                    if (response.getCartManagerList()[0].getNowCouponId() != null && response.getCartManagerList()[0].getNowCouponId().length() >0){
                        hashMap.put("couponId",response.getCartManagerList()[0].getNowCouponId());
                    }else {
                        hashMap.put("couponId","");
                    }
                    if (response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion() != null && response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion().length()>0){
                        hashMap.put("productPromotion",response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion());
                    }else {
                        hashMap.put("productPromotion","");
                    }
                    if (response.getCartManagerList()[0].getOfflineCouponNo() != null && response.getCartManagerList()[0].getOfflineCouponNo().length()>0){
                        hashMap.put("offlinecouponno",response.getCartManagerList()[0].getOfflineCouponNo());
                    }else {
                        hashMap.put("offlinecouponno","");
                    }
                    if (consigneeModel!=null&&consigneeModel.getUuid()!=null&&consigneeModel.getUuid().length()>0){
                        hashMap.put("chooseId",consigneeModel.getUuid());
                    }

                    getOrderData(hashMap);
                }
            } else if (action == OrderPromotionFragment.ACTION_COUPON_CAN_USE){
                couponSelectedPromotionModel = promotionModel;
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("couponId",promotionModel.getPromotionId());
                // A chosen store coupon replaces any verified offline coupon: the chosen section's
                // offline number is cleared before either path runs. In the cart path this happens
                // before the read below, so that section sends an empty offline number.
                response.getCartManagerList()[section].setOfflineCouponNo("");
                // The cart path sends the section's store id and cart uuid with the now-cleared
                // offline number; the fast-buy path rebuilds the map from section 0.
                if (buyNumber == null && skuNo == null){
                    String storeId = response.getCartManagerList()[section].getStoreUuid();
                    String cartId =  response.getCartManagerList()[section].getUuid();
                    String offlinecouponno = response.getCartManagerList()[section].getOfflineCouponNo();
                    chooseUseCoupon(storeId,promotionModel.getPromotionId(), cartId, offlinecouponno);
                }else {
                    if (response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion() != null && response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion().length()>0){
                        hashMap.put("productPromotion",response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion());
                    }else {
                        hashMap.put("productPromotion","");
                    }
                    if (response.getCartManagerList()[0].getNowPromotion() != null && response.getCartManagerList()[0].getNowPromotion().length()>0){
                        hashMap.put("promotionUuid",response.getCartManagerList()[0].getNowPromotion());
                    }else {
                        hashMap.put("promotionUuid","");
                    }
                    if (response.getCartManagerList()[0].getOfflineCouponNo() != null && response.getCartManagerList()[0].getOfflineCouponNo().length()>0){
                        hashMap.put("offlinecouponno",response.getCartManagerList()[0].getOfflineCouponNo());
                    }else {
                        hashMap.put("offlinecouponno","");
                    }
                    if (consigneeModel!=null&&consigneeModel.getUuid()!=null&&consigneeModel.getUuid().length()>0){
                        hashMap.put("chooseId",consigneeModel.getUuid());
                    }
                    getOrderData(hashMap);
                }
            }else if (action == OrderPromotionFragment.ACTION_PLATFORM_COUPON_CAN_USE){
                couponSelectedPromotionModel = promotionModel;
                // Recording the id here is what makes later fast-buy, points, group and booking
                // submissions carry the platform coupon.
                nowPlateCouponId = promotionModel.getPromotionId();

                adapter.setCouponTypeName(promotionModel.getName());

                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("couponId",promotionModel.getPromotionId());
                // Like the store-coupon case, picking a platform coupon drops an offline coupon
                // number, here on the first store, before the request is built.
                response.getCartManagerList()[0].setOfflineCouponNo("");
                // In the cart path the offline number is read from the raised section, which was
                // cleared above only when that section is 0.
                if (buyNumber == null && skuNo == null){
                    String storeId = response.getCartManagerList()[section].getStoreUuid();
                    String cartId =  response.getCartManagerList()[section].getUuid();
                    String offlinecouponno = response.getCartManagerList()[section].getOfflineCouponNo();
                    chooseusePlateCoupon(promotionModel.getName(), promotionModel.getPromotionId(), cartId, offlinecouponno);
                }else {
                    if (response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion() != null && response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion().length()>0){
                        hashMap.put("productPromotion",response.getCartManagerList()[0].getDetailModelList()[0].getNowPromotion());
                    }else {
                        hashMap.put("productPromotion","");
                    }
                    if (response.getCartManagerList()[0].getNowPromotion() != null && response.getCartManagerList()[0].getNowPromotion().length()>0){
                        hashMap.put("promotionUuid",response.getCartManagerList()[0].getNowPromotion());
                    }else {
                        hashMap.put("promotionUuid","");
                    }
                    if (response.getCartManagerList()[0].getOfflineCouponNo() != null && response.getCartManagerList()[0].getOfflineCouponNo().length()>0){
                        hashMap.put("offlinecouponno",response.getCartManagerList()[0].getOfflineCouponNo());
                    }else {
                        hashMap.put("offlinecouponno","");
                    }
                    if (consigneeModel!=null&&consigneeModel.getUuid()!=null&&consigneeModel.getUuid().length()>0){
                        hashMap.put("chooseId",consigneeModel.getUuid());
                    }
                    getOrderData(hashMap);
                }
            }
        }else {
            UIUtil.toast(this,"数据错误");
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the sheet is shown closes the sheet and consumes the key. Otherwise the
        // activity finishes and the key still reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                ) {
            if (orderPromotionFragment != null && orderPromotionFragment.isVisible()){
                hideProductPromotionFragment();
                return true;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
