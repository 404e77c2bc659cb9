/*
 * Shows one store's details and lets the customer favorite or unfavorite it. onCreate binds the
 * views and listeners, reads the store id from the launching intent, and fetches the store info;
 * the success callback fills the views and keeps the result in storeInfoModel. A favorite tap
 * sends a signed-out user to login first; otherwise it sends an add or delete request, chosen by
 * the model's favorite state. After the first load, the favorite label and counts change only in
 * onEvent, which reacts to login-context, add-store and delete-store events. A title-bar popup
 * jumps to the main screen's home or cart tab.
 */
package com.garrovia.customer.Activity.Store;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Store.Model.GetStroeInfoResponse;
import com.garrovia.sdk.DataCenter.Store.Model.StoreInfoModel;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

import java.text.NumberFormat;

import org.greenrobot.eventbus.Subscribe;

public class StoreInfoActivity extends BaseFragmentActivity {

    private TitleBar titleBar;
    /**
     * Holds the activity itself, set in initView, so the anonymous listeners can build intents and
     * toasts without using the listener's own this.
     */
    private Context context;
    private LinearLayout goHome;
    private LinearLayout storeAll, storeNew, storeCoupon;
    private PopupWindow popupWindow;
    /**
     * Passed to the login screen as the loginContext extra. An event carrying this same value
     * later tells onEvent to finish the favorite toggle the user started while signed out.
     */
    public static String TAG = "store_info_handle";
    private ImageView img_store_icon;
    private TextView tv_store_name, tv_store_favorite, tv_store_favorite_count, tv_store_score, tv_phone_value, tv_store_synopsis_value;
    private TextView tv_info_all_value, tv_info_new_value, tv_info_coupon_value, tv_shop_time;
    private RelativeLayout rLayTitlebar;
    /**
     * Null until the store info request succeeds. The tap handler and onEvent both check it, so a
     * favorite action before that does nothing for a logged-in user.
     */
    private StoreInfoModel storeInfoModel;
    /**
     * Formats the store score as a percentage; its fraction digits are set on each successful
     * load.
     */
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();
    private String storeUuid = "";
    /**
     * Set from an add-store event. The cancel path reads the model's own copy, not this field.
     */
    private String storeFavoriteUuid = "";

    /**
     * Read from the "store_model" extra, defaulting to 0. It is compared with STORE_MODEL to
     * decide how the home button navigates.
     */
    private int intentModel = 0;

    public static int STORE_MODEL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and the listeners need those
        // views, so this order is fixed.
        setContentView(R.layout.activity_store_info);
        initView();
        initListener();
        Intent dataIntent = getIntent();
        storeUuid = dataIntent.getStringExtra("store_id");
        intentModel = dataIntent.getIntExtra("store_model", 0);
        // No request is sent when the store_id extra is missing or empty. The screen then keeps
        // its layout values and storeInfoModel stays null.
        if (storeUuid != null && storeUuid.length() > 0) {
            getStoreDetailInfo();
        }
    }

    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                showPopupWindow();
            }
        });
        goHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When store_model equals STORE_MODEL (1), the screen just closes. Any other
                // value, including the default 0, opens StoreHomeActivity for the same store id.
                if (intentModel == STORE_MODEL) {
                    finish();
                } else {
                    Intent intent = new Intent(context, StoreHomeActivity.class);
                    intent.putExtra("store_id", storeUuid);
                    startActivity(intent);
                }
            }
        });
        storeAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_store_favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user is sent to login, tagged with TAG, instead of toggling here.
                if (!UserDataCenter.isLogin()) {
                    Intent intent = new Intent(context,
                            LoginActivity.class);
                    intent.putExtra("loginContext", TAG);
                    startActivity(intent);
                } else if (storeInfoModel != null) {
                    // State "0" adds the store. State "1" deletes it only when a favorite uuid is
                    // known. Any other state, or a null uuid, leaves the tap without effect.
                    if (storeInfoModel.getFavoriteState().equals("0")) {
                        addToCollectionForStore();
                    } else if (storeInfoModel.getStoreFavoriteUuid() != null && storeInfoModel.getFavoriteState().equals("1")) {
                        cancelCollectForStore(storeInfoModel.getStoreFavoriteUuid());
                    }
                }

            }
        });
    }

    @Subscribe
    public void onEvent(PublicEvent event) {
        // Finishes the toggle after a login that started from this screen, using the same rules as
        // the tap handler.
        if (TAG.equals(event.loginCotext) && storeInfoModel != null) {
            if (storeInfoModel.getFavoriteState().equals("0")) {
                addToCollectionForStore();
            } else if (storeInfoModel.getStoreFavoriteUuid() != null && storeInfoModel.getFavoriteState().equals("1")) {
                cancelCollectForStore(storeInfoModel.getStoreFavoriteUuid());
            }
        }
        // An add succeeded. The event's uuid is stored on the model so a later cancel can name the
        // favorite record, and the count goes up by one.
        if (UserDataCenter.ADDSTORE.equals(event.loginCotext) && storeInfoModel != null) {
            storeFavoriteUuid = event.uuid;
            storeInfoModel.setStoreFavoriteUuid(storeFavoriteUuid);
            storeInfoModel.setFavoriteState("1");
            tv_store_favorite.setText("已收藏");
            modifyFavoriteCount(1);
        }
        // A delete succeeded. The state returns to "0" and the count drops by one; the stored
        // favorite uuid stays on the model.
        if (UserDataCenter.DELETESTORE.equals(event.loginCotext) && storeInfoModel != null) {
            storeInfoModel.setFavoriteState("0");
            tv_store_favorite.setText("收藏");
            modifyFavoriteCount(0);
        }
    }

    private void initView() {
        context = this;
        // The @Subscribe handler receives events only once this activity has been handed to
        // initEventBus.
        initEventBus(this);
        titleBar = (TitleBar) findViewById(R.id.titlebar_store_ifo);
        rLayTitlebar = (RelativeLayout) findViewById(R.id.title_bar_right);
        goHome = (LinearLayout) findViewById(R.id.linear_info_go_home);
        storeAll = (LinearLayout) findViewById(R.id.linear_info_all);
        storeNew = (LinearLayout) findViewById(R.id.linear_info_new);
        storeCoupon = (LinearLayout) findViewById(R.id.linear_info_coupon);
        img_store_icon = (ImageView) findViewById(R.id.img_store_icon);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_store_favorite = (TextView) findViewById(R.id.tv_store_favorite);
        tv_store_favorite_count = (TextView) findViewById(R.id.tv_store_favorite_count);
        tv_store_score = (TextView) findViewById(R.id.tv_store_score);
        tv_info_all_value = (TextView) findViewById(R.id.tv_info_all_value);
        tv_info_new_value = (TextView) findViewById(R.id.tv_info_new_value);
        tv_info_coupon_value = (TextView) findViewById(R.id.tv_info_coupon_value);
        tv_phone_value = (TextView) findViewById(R.id.tv_phone_value);
        tv_store_synopsis_value = (TextView) findViewById(R.id.tv_store_synopsis_value);
        tv_shop_time = (TextView) findViewById(R.id.tv_shop_time);
    }

    private void getStoreDetailInfo() {

        showLoading(false);
        StoreDataCenter.getStroeInfo(storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                GetStroeInfoResponse response = (GetStroeInfoResponse) baseObject;
                storeInfoModel = response.getStoreInfo();
                // The logo is fetched only for a non-empty URL; otherwise the icon keeps its
                // layout image.
                if (storeInfoModel != null && storeInfoModel.getLogo() != null && storeInfoModel.getLogo().length() > 0) {
                    MKImage.getInstance()
                            .getImage(storeInfoModel.getLogo(),
                                    img_store_icon);
                }
                if (storeInfoModel != null) {
                    tv_store_name.setText(storeInfoModel.getStoreName());
                    tv_store_favorite_count.setText(storeInfoModel.getFavoriteCount() + "人已收藏");
                    // A minimum of two fraction digits makes the score show as, for example,
                    // "90.00%".
                    percentFormat.setMinimumFractionDigits(2);
                    // The score string is read as a value out of 5 and turned into a fraction. For
                    // example, "4.5" gives 0.9, shown as "店铺评分: 90.00%".
                    float baifen = (float)(Double.parseDouble(storeInfoModel.getStoreScore()) / 5.0);
                    tv_store_score.setText("店铺评分: " + percentFormat.format(baifen));
                    tv_info_all_value.setText(storeInfoModel.getProductCount());
                    tv_info_new_value.setText(storeInfoModel.getSaleCount());
                    // The favorite count is also written into this value view. modifyFavoriteCount
                    // later parses this view's text to adjust the count.
                    tv_info_coupon_value.setText(storeInfoModel.getFavoriteCount());
                    tv_phone_value.setText(storeInfoModel.getCustomerService());
                    tv_store_synopsis_value.setText(storeInfoModel.getCompanyIntroduct());
                    tv_shop_time.setText(storeInfoModel.getOpenTime());
                    if (storeInfoModel.getFavoriteState().equals("1")) {
                        tv_store_favorite.setText("已收藏");
                    } else {
                        tv_store_favorite.setText("收藏店铺");
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // A failure only clears the loading indicator; the views keep whatever they showed
                // before.
                hideLoading();
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });
    }

    private void addToCollectionForStore() {
        showLoading(false);
        UserDataCenter.collectAddStore(storeUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Success only shows a toast. The label and count change when onEvent receives the
                // add-store event.
                hideLoading();
                UIUtil.toast(context, "收藏成功");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Takes the favorite record's uuid rather than the store's, because deletion addresses the
     * favorite entry.
     */
    private void cancelCollectForStore(String storeFavoriteUuid) {
        showLoading(false);
        UserDataCenter.collectDeleteStore(storeFavoriteUuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // As with adding, the UI state changes only through the delete-store event in
                // onEvent.
                hideLoading();
                UIUtil.toast(context, "取消收藏");
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(context, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(context, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Reads the current count from the value view, adjusts it, and writes it to both count views.
     * Method 0 decrements, 1 increments, and any other value rewrites the same number. For
     * example, text "12" with method 1 becomes "13" and "13人已收藏".
     */
    private void modifyFavoriteCount(int method) {
        int count = Integer.parseInt(tv_info_coupon_value.getText().toString().trim());
        switch (method) {
            case 0:
                count--;
                break;
            case 1:
                count++;
                break;
            default:
                break;
        }
        tv_info_coupon_value.setText(String.valueOf(count));
        tv_store_favorite_count.setText(String.valueOf(count) + "人已收藏");

    }

    /**
     * 创建右上方弹框
     */
    private boolean popupWindowShowed = false;

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_store_ifo, null);
        // The last argument makes the popup focusable, so it takes touches and the back key. A new
        // window is built on every right-title click.
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        LinearLayout popHome = (LinearLayout) contentView
                .findViewById(R.id.pop_store_ifo_home);
        LinearLayout popMarket = (LinearLayout) contentView
                .findViewById(R.id.pop_store_ifo_market);

        popHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // The tag extra carries the home fragment's TAG. CLEAR_TOP removes the activities
                // above an existing MainActivity, and finish also closes this screen.
                intent.putExtra("tag", HomeFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        popMarket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // Works like the home entry, but passes the cart fragment's TAG.
                intent.putExtra("tag", CartFragment.TAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // Setting a background drawable lets a touch outside the popup dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchors the popup below the right-hand area of the title bar.
        popupWindow.showAsDropDown(rLayTitlebar);
    }
}
