/*
 * Hosts two tabs, collected products and collected shops, that share one container and are
 * switched by hiding and showing fragments. The "checkIndex" extra picks the starting tab. onClick
 * hides both fragments, then adds the chosen one lazily under tag "product" or "store", or shows
 * it if it already exists. initView looks fragments up by those tags, so recreated fragments are
 * reused. The edit button toggles the header and the visible fragment's edit mode, and EventBus
 * events reload the matching list.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Fragment.CollentionShopProduct.CollectionProductFragment;
import com.garrovia.customer.Fragment.CollentionShopProduct.CollectionShopFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;

import org.greenrobot.eventbus.Subscribe;

public class CollectionShopActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Holds this activity so the back listener can build its Intent.
     */
    private Context context;
    // 头部控件
    private RelativeLayout csp_iv_back;
    private RelativeLayout csp_rl_edit;
    private TextView csp_tv_right_edit;
    private TextView csp_tv_gone_edit;
    private LinearLayout csp_ll_title;

    private TextView csp_tv_product;
    private TextView csp_tv_shop;
    private CollectionProductFragment fg1;
    private CollectionShopFragment fg2;

    /**
     * 0 opens the product tab; any other value opens the shop tab.
     */
    private int checkIndex = 0;
    /**
     * True while not editing, so the next edit click enters edit mode; each click flips it.
     */
    private boolean firstClickButton = true;
    private FragmentManager fManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_shop);
        // Read before initView, which uses it to choose the first tab.
        checkIndex = getIntent().getIntExtra("checkIndex", 0);
        initView();
    }

    private void initView() {
        context = this;
        initEventBus(this);
        fManager = getSupportFragmentManager();
        // These lookups return null on a fresh start. After recreation they find the fragments
        // added earlier, so onClick shows them instead of adding duplicates.
        fg1 = (CollectionProductFragment) fManager.findFragmentByTag("product");
        fg2 = (CollectionShopFragment) fManager.findFragmentByTag("store");
        // 头部栏
        csp_iv_back = (RelativeLayout) findViewById(R.id.csp_iv_back);
        csp_iv_back.setOnClickListener(backClickListener);

        csp_rl_edit = (RelativeLayout) findViewById(R.id.csp_rl_edit);
        csp_rl_edit.setOnClickListener(editClickListener);


        csp_tv_right_edit = (TextView) findViewById(R.id.csp_tv_right_edit);
        csp_tv_gone_edit = (TextView) findViewById(R.id.csp_tv_gone_edit);

        csp_ll_title = (LinearLayout) findViewById(R.id.csp_ll_title);

        csp_tv_product = (TextView) findViewById(R.id.csp_tv_product);
        csp_tv_shop = (TextView) findViewById(R.id.csp_tv_shop);
        // The initial tab is opened by calling onClick directly with the tab label, which passes
        // the id guard and commits the first transaction.
        if (checkIndex == 0) {
            this.onClick(csp_tv_product);
            addDrawableBottom(csp_tv_product);
        } else {
            this.onClick(csp_tv_shop);
            addDrawableBottom(csp_tv_shop);
        }

        // The title container also routes to onClick, whose id guard makes it do nothing.
        csp_ll_title.setOnClickListener(this);
        csp_tv_product.setOnClickListener(this);
        csp_tv_shop.setOnClickListener(this);

    }

    /**
     * 返回按钮：回到主界面
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back opens MainActivity explicitly and then closes this screen, rather than just
            // popping the back stack.
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * 编辑按钮
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Receives the flag before it is flipped. The first click passes true and enters edit
            // mode; the next passes false and leaves it.
            collectionEditState(firstClickButton);
            if (firstClickButton) {
                csp_tv_right_edit.setText("完成");
                csp_tv_gone_edit.setVisibility(View.VISIBLE);

                // The tab strip is hidden while editing, so the active tab cannot change until the
                // user taps again.
                csp_ll_title.setVisibility(View.GONE);
                firstClickButton = false;
            } else {
                csp_tv_right_edit.setText("编辑");
                csp_tv_gone_edit.setVisibility(View.GONE);

                csp_ll_title.setVisibility(View.VISIBLE);
                firstClickButton = true;
            }
        }
    };


    /**
     * 切换当前标签页的编辑状态
     */
    private void collectionEditState(boolean isEdit) {
        // The active tab is inferred from the product label's colour. If it has the unselected
        // colour, the shop tab is showing and fg2 gets the call; otherwise fg1 does. This depends
        // on cancelDrawableBottom and addDrawableBottom setting those colours.
        if (csp_tv_product.getCurrentTextColor() == getResources().getColor(R.color.pub_item_sub_title_color)) {
            fg2.onEditMode(isEdit);
        } else {
            fg1.onEditMode(isEdit);
        }
    }


    /**
     * 切换商品/店铺标签页
     */
    @Override
    public void onClick(View v) {
        // Only the two tab labels switch tabs; any other view routed here returns before a
        // transaction begins.
        if (v.getId() != R.id.csp_tv_product && v.getId() != R.id.csp_tv_shop) {
            return;
        }
        FragmentTransaction fTransaction = fManager.beginTransaction();
        // Both fragments are hidden first, so after commit only the chosen one is visible.
        hideAllFragment(fTransaction);
        switch (v.getId()) {
            case R.id.csp_tv_product:
                cancelDrawableBottom();
                addDrawableBottom(csp_tv_product);
                // Created on the first visit only. The tag is what initView's findFragmentByTag
                // relies on after recreation.
                if (fg1 == null) {
                    fg1 = new CollectionProductFragment();
                    fTransaction.add(R.id.csp_fl_content, fg1, "product");
                } else {
                    fTransaction.show(fg1);
                }
                break;

            case R.id.csp_tv_shop:
                cancelDrawableBottom();
                addDrawableBottom(csp_tv_shop);
                if (fg2 == null) {
                    fg2 = new CollectionShopFragment();
                    fTransaction.add(R.id.csp_fl_content, fg2, "store");
                } else {
                    fTransaction.show(fg2);
                }
                break;

            default:
                break;
        }
        fTransaction.commit();
    }

    /**
     * Null checks are needed because each fragment exists only after its tab has been opened once.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (fg1 != null)
            fragmentTransaction.hide(fg1);
        if (fg2 != null)
            fragmentTransaction.hide(fg2);
    }

    /**
     * 获取图片并设置其位置
     */
    private void addDrawableBottom(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.tab_line_selected);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's current bounds, so this call depends on the
        // setBounds step above.
        textView.setCompoundDrawables(null, null, null, drawable);
        // This selected colour is the state that collectionEditState compares against.
        textView.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
    }

    /**
     * 取消TextView下划线
     */
    private void cancelDrawableBottom() {
        // Both labels are reset to the unselected colour and lose their underline. The caller then
        // marks the chosen one.
        csp_tv_product.setCompoundDrawables(null, null, null, null);
        csp_tv_product.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));

        csp_tv_shop.setCompoundDrawables(null, null, null, null);
        csp_tv_shop.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
    }


    /**
     * EventBus订阅者：收藏或取消收藏店铺、商品后刷新对应列表
     */
    @Subscribe
    public void onEvent(PublicEvent event) {

        // Events are matched on the string in loginCotext. Adding or deleting a shop reloads the
        // shop list, and adding or deleting a product reloads the product list. A fragment that
        // has not been created yet is skipped.
        if (fg2 != null && com.garrovia.sdk.DataCenter.User.UserDataCenter.ADDSTORE.equals(event.loginCotext)) {
            fg2.getCollectionData(true);
        }
        if (fg2 != null && com.garrovia.sdk.DataCenter.User.UserDataCenter.DELETESTORE.equals(event.loginCotext)) {
            fg2.getCollectionData(true);
        }

        if (fg1 != null && com.garrovia.sdk.DataCenter.User.UserDataCenter.ADDPRODUCT.equals(event.loginCotext)) {
            fg1.getDPCollectionData(true);
        }

        if (fg1 != null && UserDataCenter.DELETEPRODUCT.equals(event.loginCotext)) {
            fg1.getDPCollectionData(true);
        }
    }

}
