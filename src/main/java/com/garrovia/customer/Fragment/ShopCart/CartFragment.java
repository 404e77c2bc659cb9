/*
 * Shows the signed-in user's shopping cart as one RecyclerView in which store header rows and
 * product rows take the full width, with recommended product tiles after them two per row.
 * loadData fetches the cart through ShopCarDataCenter and flattens store models and product lists
 * into cartLinkedList, which it hands to CartAdapter. refreshView then picks the empty or filled
 * layout, and calculateTotalPrice rebuilds the checkout count, the price total and the stored cart
 * number. Adapter callbacks change selection, quantity, edit mode and deletion: selection changes
 * go to the server through changeChoose without waiting for a reply, while quantity changes go
 * through modifyItemNum and take the server's numbers. onActivityCreated must run initView before
 * initListener and initBuyNumDialog, because those use the views and the adapter that initView
 * creates.
 */
package com.garrovia.customer.Fragment.ShopCart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.EventContext.PublicEvent;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Adapter.CartAdapter;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.Base.BaseFragment;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.ItemWindowInfo;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ChangeCartNumsResponse;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarResponse;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.ShopCarStoreModel;
import com.garrovia.sdk.DataCenter.ShopCarDataCenter.ShopCarDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车模块
 */
@SuppressLint("ValidFragment")
public class CartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fully qualified class name, reachable without an instance.
     */
    public static String TAG = CartFragment.class.getName();

    /**
     * Target key that changeChoose sends to select or clear every cart product at once; the store
     * and product targets are built as "store_" plus the store uuid and "product_" plus store uuid
     * and product id.
     */
    private static final String ALL_PRODUCT = "allRecords";

    /**
     * 刷新控件
     */
    private PtrClassicFrameLayout ptr_frame_layout;
    /**
     * 购物车列表
     */
    private RecyclerView recyclerView;
    /**
     * adapter
     */
    private CartAdapter cartAdapter;
    /**
     * 编辑模式状态
     */
    private Boolean globalStatus = false;
    /**
     * 结算
     */
    private TextView tv_go_to_pay;
    /**
     * 总计
     */
    private TextView tv_total_price;

    private TextView tv_ship;
    /**
     * 编辑底部布局
     */
    private LinearLayout editBottom;
    /**
     * 删除
     */
    private TextView deleteTv;
    /**
     * 全选框
     */
    private CheckBox allCheckBox;
    /**
     * 所有商品列表
     */
    private LinkedList<Object> cartLinkedList = new LinkedList<Object>();
    /**
     * 购物车底部布局
     */
    private LinearLayout shopCarBottom;
    /**
     * 购物车没有商品的时候显示的布局
     */
    private RelativeLayout non_cart_layout;
    /**
     * 购物车没有商品的时候，去购物车逛一逛 按钮
     */
    private TextView goShopping;
    /**
     * 购物车数量输入弹窗
     */
    private Dialog numDialog;
    /**
     * 商品数量增加按钮
     */
    private ImageView plusImageView;
    /**
     * 商品数量减少按钮
     */
    private ImageView minusImageView;
    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * 删除商品提示popup
     */
    private Dialog deleteDialog;
    /**
     * 删除商品的列表
     */
    private List<ShopCarModel> deleteShopCarModels = null;
    /**
     * 选中的商品数量
     */
    int itemCount = 0;
    /**
     * 所有商品的数量
     */
    int allCount = 0;
    /**
     * 购物车数量输入框
     */
    EditText buyNumEditText;

    /**
     * Two-span grid; the span lookup set in initView decides which positions take both spans.
     */
    GridLayoutManager layoutManager;

    /**
     * Adapter position of the row whose quantity dialog is open, passed through to modifyItemNum
     * together with dialogShopCarModel.
     */
    private int dialogIndex;

    /**
     * Cart entry the quantity dialog edits. It is set in onClickBuyCountListener before the dialog
     * shows, and the text watcher and the plus and confirm buttons read it, so calling them while
     * it is still null throws a NullPointerException.
     */
    private ShopCarModel dialogShopCarModel;
    /**
     * 购买数量输入监听，数量不能超过库存
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change to the field, including the setText calls made by the plus and
            // minus buttons and by onClickBuyCountListener.
            Editable buyNumText = buyNumEditText.getText();
            // An empty field is allowed while the user types; the confirm button rejects it later.
            if (buyNumText.toString().length() == 0) {
                return;
            }

            // parseInt throws NumberFormatException for text that is not an int, and the stock
            // string from the model is parsed the same way.
            int num = Integer.parseInt(buyNumText.toString());
            // Above stock the field is reset to the stock value with the cursor at its end; e.g.
            // stock "5" and typed "8" becomes "5". That setText fires this watcher again, but 5 is
            // not above 5, so the second pass changes nothing.
            if (num > Integer.parseInt(dialogShopCarModel.getStock())) {
                UIUtil.toast(getActivity(),"库存不足");
                buyNumEditText.setText(dialogShopCarModel.getStock());
                buyNumEditText.setSelection(dialogShopCarModel.getStock().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. The views are looked up in onActivityCreated, because initView
        // searches the activity for most of them.
        return inflater.inflate(R.layout.fragment_shop_cart, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initListener attaches to ptr_frame_layout, titleBar, allCheckBox and
        // cartAdapter, which initView creates.
        initView();
        initListener();
        // The quantity dialog is built last; it is only shown later, from an adapter callback.
        initBuyNumDialog();
    }

    /**
     * 初始化购买数量dialog
     */
    private void initBuyNumDialog() {
        // The dialog is built once; later calls keep the same dialog, views and listeners.
        if (numDialog == null) {
            numDialog = new Dialog(getActivity(), R.style.Base_Theme_AppCompat_Dialog_Alert);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cart_num, null);
            numDialog.setContentView(view);
            numDialog.setCancelable(true);
            numDialog.setCanceledOnTouchOutside(true);
            // These three fields are assigned only here, so the quantity callbacks depend on this
            // method having run first.
            plusImageView = (ImageView) view.findViewById(R.id.tv_add);
            minusImageView = (ImageView) view.findViewById(R.id.tv_reduce);
            buyNumEditText = (EditText) view.findViewById(R.id.tv_num);
            //购买中添加数量
            plusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toString does not return null, so only the length check decides the branch;
                    // an empty field becomes 1.
                    if (buyNumEditText.getText().toString() != null && buyNumEditText.getText().toString().length() > 0) {
                        int num = Integer.parseInt(buyNumEditText.getText().toString());
                        // Equality with stock is the stop: the value is rewritten unchanged and a
                        // toast is shown. E.g. with stock 3, a tap turns 2 into 3, and a further
                        // tap leaves 3.
                        if (num == Integer.parseInt(dialogShopCarModel.getStock())) {
                            UIUtil.toast(getActivity(), "库存不足,不能再加了");
                            buyNumEditText.setText((num) + "");
                        } else {
                            ++num;
                            buyNumEditText.setText((num) + "");
                        }
                    } else {
                        buyNumEditText.setText("1");
                    }

                    // Puts the cursor at the end after each rewrite, so further typing appends to
                    // the number.
                    Selection.setSelection(buyNumEditText.getEditableText(), buyNumEditText.getText().toString().length());
                }
            });

            // 购买中减少数量
            minusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyNumEditText.getText().toString() != null && buyNumEditText.getText().toString().length() > 0) {
                        int num = Integer.parseInt(buyNumEditText.getText().toString());
                        // 1 is the floor: the method returns before moving the cursor and leaves
                        // the text as it was.
                        if (num == 1) {
                            UIUtil.toast(getActivity(), "不能再减了");
                            return;
                        } else {
                            --num;
                            buyNumEditText.setText((num) + "");
                        }
                    } else {
                        buyNumEditText.setText("1");
                    }

                    Selection.setSelection(buyNumEditText.getEditableText(), buyNumEditText.getText().toString().length());
                }
            });

            // Attached after the button listeners are set up, and it reacts to their setText calls
            // as well as to typing.
            buyNumEditText.addTextChangedListener(textWatcher);

            TextView confirm = (TextView) view.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a positive count is confirmed. The local model takes the typed count
                    // first, then modifyItemNum replaces count and total with the server's; on
                    // success the dialog is dismissed a second time there.
                    if (buyNumEditText.getText().toString().length() > 0 && Integer.parseInt(buyNumEditText.getText().toString()) > 0) {
                        numDialog.dismiss();
                        dialogShopCarModel.setBuyNum(buyNumEditText.getText().toString());
                        modifyItemNum(dialogShopCarModel, dialogShopCarModel.getProductId(), dialogShopCarModel.getAttrIds(), Integer.parseInt(buyNumEditText.getText().toString()), true,dialogIndex);
                    } else {
                        // Empty text and zero get separate toasts; the inner else is reached only
                        // for a negative number.
                        if (buyNumEditText.getText().toString().length() > 0) {
                            if (Integer.parseInt(buyNumEditText.getText().toString()) == 0) {
                                UIUtil.toast(getActivity(), "购买数量不能为0");
                            } else {
                                UIUtil.toast(getActivity(), "请输入购买数量");
                            }
                        } else {
                            UIUtil.toast(getActivity(), "请输入购买数量");
                        }
                    }

                }
            });

            TextView close = (TextView) view.findViewById(R.id.cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numDialog.dismiss();
                }
            });

            // A tap on the dialog's root view closes it like the cancel button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed-out users get no load and no server call, but the local counter and the
        // select-all box are still reset below.
        if (UserDataCenter.isLogin()) {
            loadData();
            //进入购物车时，默认取消全部商品的选中
            changeChoose("0", ALL_PRODUCT);
        }
        // Local selection is cleared so the screen matches the "deselect all" request sent just
        // above; loadData clears it again when its reply arrives.
        itemCount = 0;
        allCheckBox.setChecked(false);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Only the refresh layout is found in the fragment's own view; the other views are
        // searched from the activity's window, so they must be in it when this runs.
        ptr_frame_layout = (PtrClassicFrameLayout) getView().findViewById(R.id.ptr_frame_layout);
        tv_go_to_pay = (TextView) getActivity().findViewById(R.id.tv_go_to_pay);
        tv_total_price = (TextView) getActivity().findViewById(R.id.tv_total_price);
        tv_ship = (TextView) getActivity().findViewById(R.id.tv_ship);
        editBottom = (LinearLayout) getActivity().findViewById(R.id.ll_shar);
        deleteTv = (TextView) getActivity().findViewById(R.id.tv_delete);
        allCheckBox = (CheckBox) getActivity().findViewById(R.id.all_chekbox);
        shopCarBottom = (LinearLayout) getActivity().findViewById(R.id.shop_car_bottom);
        non_cart_layout = (RelativeLayout) getActivity().findViewById(R.id.non_cart_layout);
        goShopping = (TextView) getActivity().findViewById(R.id.add_cart);
        titleBar = (TitleBar) getActivity().findViewById(R.id.cart_title_bar);
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // 购物车条目占满一行，之后的推荐商品每行两个
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // When the fragment's list is empty but the adapter still has rows, the first two
                // positions take both spans.
                if (cartLinkedList.size() <= 0) {
                    if (cartAdapter.getItemCount() > 0) {
                        if (position == 0 || position == 1) {
                            return 2;
                        }
                    }
                }

                // Otherwise positions 0 through cartLinkedList.size() take both spans and later
                // ones one span each. E.g. with 3 entries, positions 0 to 3 fill a row each and
                // position 4 onward sit two per row.
                if (position <= cartLinkedList.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        // The adapter gets the same list that loadData clears and refills, which is also the list
        // whose size the span lookup reads.
        cartAdapter = new CartAdapter(getActivity(), cartLinkedList);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setHasFixedSize(true);
        // Checkout clicks are routed to this fragment's onClick.
        tv_go_to_pay.setOnClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Set while a select-all change is recent. Store checkbox clicks are ignored until a
     * background thread clears it one second later.
     */
    boolean isRunningCheckAllBox = false;

    /**
     * 全选监听
     *
     * @param isChecked
     */
    private void checkAll(boolean isChecked) {
        // Maps the box state to "1" or "0" for the server.
        String strCheck = "";
        if (isChecked) {
            strCheck = "1";
        } else {
            strCheck = "0";
        }
        // The server request goes out first, and the same change is then applied locally without
        // waiting for the reply.
        changeChoose(strCheck, ALL_PRODUCT);
        // Raised before the local update, so store checkbox clicks during this second do nothing.
        isRunningCheckAllBox = true;
        // Products get the item check flag and store headers get the group flag; other row types
        // are left alone.
        for (int i = 0; i < cartAdapter.getCartItemCount(); i++) {
            Object obj = cartAdapter.getItem(i);
            if (obj instanceof ShopCarModel) {
                ShopCarModel model = (ShopCarModel) obj;
                model.setIsItemCheckBox(isChecked);
            } else if (obj instanceof ShopCarStoreModel) {
                ShopCarStoreModel model = (ShopCarStoreModel) obj;
                model.setIsAllCheckBox(isChecked);
            }
        }
        cartAdapter.notifyDataSetChanged();
        // After one second a background thread clears the flag, which lets store checkbox clicks
        // through again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    isRunningCheckAllBox = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Totals are recomputed from the local flags just set, not from the server.
        calculateTotalPrice();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 刷新监听
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // globalStatus toggles between edit mode and normal mode; the title text shows the
                // action the next tap will take.
                if (globalStatus) {
                    titleBar.setRightText("编辑");
                    finishEditMode();
                } else {
                    titleBar.setRightText("完成");
                    gotoEditMode();
                }
            }
        });
        goShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event carrying HomeFragment's tag on the default EventBus; the
                // subscribers decide what it does.
                EventBus.getDefault().post(new PublicEvent(HomeFragment.TAG));
            }
        });
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the click has toggled the box, so the new state is passed on.
                checkAll(allCheckBox.isChecked());
            }
        });

        cartAdapter.setShopCarClickListener(new CartAdapter.OnShopCarClickListener() {
            @Override
            public void onGroupEditClickListener(View view, ShopCarStoreModel shopCarStoreModel) {
                // Flips edit mode for one store and each of its products through the adapter; a
                // null store only gets the redraw and the recount.
                if (shopCarStoreModel != null) {
                    if (shopCarStoreModel.isAllEditMode()) {
                        shopCarStoreModel.setIsAllEditMode(false);
                        cartAdapter.setIsItemEditModeByStoreUuid(shopCarStoreModel.getStoreUuid(), false);
                    } else {
                        shopCarStoreModel.setIsAllEditMode(true);
                        cartAdapter.setIsItemEditModeByStoreUuid(shopCarStoreModel.getStoreUuid(), true);
                    }
                }
                cartAdapter.notifyDataSetChanged();
                calculateTotalPrice();
            }

            @Override
            public void onGroupCheckBoxClickListener(View view, ShopCarStoreModel shopCarStoreModel, boolean isChecked) {
                String strCheck = "";
                if (isChecked) {
                    strCheck = "1";
                } else {
                    strCheck = "0";
                }
                int scrollerState = recyclerView.getScrollState();
                // The server call and the local change apply only when no select-all window is
                // running and the list is idle (scroll state 0).
                if (!isRunningCheckAllBox && scrollerState == 0) {
                    // Server first, then the store flag and each of its products are changed
                    // locally and redrawn.
                    changeChoose(strCheck, "store_" + shopCarStoreModel.getStoreUuid());
                    isRunningCheckGroupBox = true;
                    shopCarStoreModel.setIsAllCheckBox(isChecked);
                    cartAdapter.checkStoreAllItemsByStoreUuid(shopCarStoreModel.getStoreUuid(), isChecked);
                    cartAdapter.notifyDataSetChanged();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                isRunningCheckGroupBox = false;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Select-all follows cartAdapter.allIsChecked() after this store's change.
                    allCheckBox.setChecked(cartAdapter.allIsChecked());
                    calculateTotalPrice();
                }
            }

            @Override
            public void onGroupStoreClickLitener(View view, ShopCarStoreModel shopCarStoreModel) {
                Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
                // The store uuid goes to StoreHomeActivity under the "store_id" extra.
                intent.putExtra("store_id", shopCarStoreModel.getStoreUuid());
                startActivity(intent);
            }

            @Override
            public void onItemChckBoxClickListener(View view, ShopCarModel shopCarModel, boolean isChecked) {
                if (shopCarModel != null) {
                    // Updates the product flag, lets the adapter recompute that store's header
                    // check, syncs select-all, and then sends the product key to the server.
                    shopCarModel.setIsItemCheckBox(isChecked);
                    cartAdapter.storeNeedCheckedByUUID(shopCarModel.getStoreUuid());
                    cartAdapter.notifyDataSetChanged();
                    allCheckBox.setChecked(cartAdapter.allIsChecked());
                    String strCheck = "";
                    if (isChecked) {
                        strCheck = "1";
                    } else {
                        strCheck = "0";
                    }
                    changeChoose(strCheck, "product_" + shopCarModel.getStoreUuid() + "_" + shopCarModel.getProductId());
                }
                // Recounts even when the model is null.
                calculateTotalPrice();
            }

            @Override
            public void onItemClickListener(View view, ShopCarModel shopCarModel) {
                // In edit mode tapping a product does nothing here; otherwise it opens the detail
                // page with the product id as "item_uid".
                if (!shopCarModel.isItemEditMode()) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("item_uid", shopCarModel.getProductId());
                    startActivity(intent);
                }
            }

            @Override
            public void onSkuClickListener(View view, ShopCarModel shopCarModel) {
                UIUtil.toast(getActivity(), "onSkuClickListener " + shopCarModel);
            }

            @Override
            public void onDeleteGoodsListener(View view, ShopCarModel shopCarModel) {
                // Each delete request replaces deleteShopCarModels with just this product; the
                // dialog's confirm button later sends that list.
                initDeleteDialog(shopCarModel);
                deleteDialog.show();
            }

            @Override
            public void onNumPlusClickListener(View view, ShopCarModel shopCarModel, int position) {
                if (shopCarModel != null) {
                    // Stock is the ceiling. Below it the local count rises by one before the
                    // request, e.g. 2 of stock 5 shows 3 at once, and the server's reply may then
                    // overwrite it.
                    if (Integer.parseInt(shopCarModel.getBuyNum()) >= Integer.parseInt(shopCarModel.getStock())) {
                        UIUtil.toast(getActivity(), "库存不足,不能再加了");
                    } else {
                        int plusNum = Integer.parseInt(shopCarModel.getBuyNum());
                        ++plusNum;
                        shopCarModel.setBuyNum("" + plusNum);
                        modifyItemNum(shopCarModel, shopCarModel.getProductId(), shopCarModel.getAttrIds(), Integer.parseInt(shopCarModel.getBuyNum()), false,position);
                    }
                }
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNumSubtractClickListener(View view, ShopCarModel shopCarModel, int position) {
                // 1 is the floor; at 1 only a toast is shown and no request is sent.
                if (Integer.parseInt(shopCarModel.getBuyNum()) > 1) {
                    int subtractNum = Integer.parseInt(shopCarModel.getBuyNum());
                    --subtractNum;
                    shopCarModel.setBuyNum("" + subtractNum);
                    modifyItemNum(shopCarModel, shopCarModel.getProductId(), shopCarModel.getAttrIds(), Integer.parseInt(shopCarModel.getBuyNum()), false,position);
                } else {
                    UIUtil.toast(getActivity(), "不能再减了");
                }
                cartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickGetCouponListener(View view, ShopCarStoreModel shopCartStoreModel) {
                // The coupon layout opens only when the host activity is MainActivity; in any
                // other host the tap does nothing.
                Activity ato = getActivity();
                if(ato instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) ato;
                    mainActivity.showGetCouponLayout(shopCartStoreModel);
                }
            }

            @Override
            public void onClickProductItemListener(View view, ItemWindowInfo info) {
                if(info != null){
                    // A tile with an action type is handed to ActionClickUtil; a tile without one
                    // opens the detail page by its uuid.
                    if (!TextUtils.isEmpty(info.getActionType())) {
                        ActionClickUtil.onClickActionTyleComp(getActivity(), info.getActionType());
                    } else {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("item_uid", info.getUuid());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onClickBuyCountListener(View view, ShopCarModel shopCarModel,int position) {
                // The target is stored before setText, because the text watcher reads
                // dialogShopCarModel's stock during that change.
                dialogIndex = position;
                dialogShopCarModel = shopCarModel;
                buyNumEditText.setText(dialogShopCarModel.getBuyNum());
                Selection.setSelection(buyNumEditText.getEditableText(), buyNumEditText.getText().toString().length());
                numDialog.show();
                //弹出键盘
                numDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

        });
    }

    private void initDeleteDialog(ShopCarModel carModel) {
        // A fresh one-item list is made on each call, so only the latest product is pending
        // deletion.
        deleteShopCarModels = new ArrayList<>();
        deleteShopCarModels.clear();
        deleteShopCarModels.add(carModel);
        // The dialog and its buttons are built once. The confirm button goes to this fragment's
        // onClick, which reads deleteShopCarModels at click time, so a reused dialog still deletes
        // the latest product.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getActivity(), R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose, null);
            TextView mTvLeft = (TextView) viewToLoad.findViewById(R.id.pay_type_label);
            mTvLeft.setText("确定要删除这个宝贝吗？");
            deleteDialog.setContentView(viewToLoad);
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteDialog.findViewById(R.id.method_one);
            final Button buttonTwo = (Button) deleteDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(this);
        }
    }

    /**
     * 加载购物车列表
     */
    public void loadData() {
        ShopCarDataCenter.getShopCarList(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                ShopCarResponse response = (ShopCarResponse) baseObject;
                // Clears the shared list, then flattens the response in order: store models are
                // added as they are and each ArrayList is expanded into its product models.
                cartLinkedList.clear();
                if (response.getShopCarDatas().size() > 0) {
                    for (int i = 0; i < response.getShopCarDatas().size(); i++) {
                        Object obj = response.getShopCarDatas().get(i);
                        if (obj instanceof ShopCarStoreModel) {
                            ShopCarStoreModel shopCarStoreModel = (ShopCarStoreModel) response.getShopCarDatas().get(i);
                            cartLinkedList.add(shopCarStoreModel);
                        } else if (obj instanceof ArrayList) {
                            ArrayList<ShopCarModel> shopCarModels = (ArrayList<ShopCarModel>) obj;
                            for (int j = 0; j < shopCarModels.size(); j++) {
                                ShopCarModel shopCarModel = shopCarModels.get(j);
                                cartLinkedList.add(shopCarModel);
                            }
                        }
                    }
                    tv_total_price.setText("￥:" + String.valueOf(0));

                } else {
                    // An empty cart sets the stored cart count to zero and posts a "cart_null"
                    // event.
                    DataUtil.setCartNum(getActivity(), 0);
                    EventBus.getDefault().post(new PublicEvent("cart_null"));
                }

                // Recommended tiles are passed to the adapter only when the response has some.
                if (null != response.getItemWindowInfos() && !response.getItemWindowInfos().isEmpty()) {
                    cartAdapter.addItemwindowInfos(response.getItemWindowInfos());
                }

                // Selection is reset locally after every load, then the layout and the totals are
                // rebuilt from the new rows.
                cartAdapter.setObjectLinkedList(cartLinkedList);
                cartAdapter.notifyDataSetChanged();
                itemCount = 0;
                allCheckBox.setChecked(false);
                refreshView();
                ptr_frame_layout.refreshComplete();
                // 更新购物车底部
                calculateTotalPrice();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                ptr_frame_layout.refreshComplete();
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                ptr_frame_layout.refreshComplete();
                // isAdded guards getResources, which needs the fragment to be attached to an
                // activity.
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 刷新购物车布局
     */
    public void refreshView() {
        // The empty layout is hidden when there are cart rows or recommended tiles; the checkout
        // bar shows only when there are cart rows.
        if (cartAdapter.getCartItemCount() > 0 || cartAdapter.getItemWindowsCount() > 0) {
            non_cart_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ptr_frame_layout.refreshComplete();

            if (cartAdapter.getCartItemCount() > 0) {
                shopCarBottom.setVisibility(View.VISIBLE);
            } else {
                shopCarBottom.setVisibility(View.GONE);
            }
        } else {
            if (cartAdapter.getCartItemCount() <= 0 && cartAdapter.getItemWindowsCount() <= 0) {
                non_cart_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ptr_frame_layout.refreshComplete();
                shopCarBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进入编辑模式
     */
    public void gotoEditMode() {
        // Only product rows carry edit mode; store headers are skipped.
        globalStatus = true;
        for (int i = 0; i < cartAdapter.getCartItemCount(); i++) {
            Object object = cartAdapter.getItem(i);
            if (object instanceof ShopCarStoreModel) {
            } else if (object instanceof ShopCarModel) {
                ShopCarModel shopCarModel = (ShopCarModel) object;
                shopCarModel.setIsItemEditMode(true);
            }
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 完成编辑模式
     */
    public void finishEditMode() {
        // Reverses gotoEditMode by clearing edit mode on every product row.
        globalStatus = false;
        for (int i = 0; i < cartAdapter.getCartItemCount(); i++) {
            Object object = cartAdapter.getItem(i);
            if (object instanceof ShopCarStoreModel) {
            } else if (object instanceof ShopCarModel) {
                ShopCarModel shopCarModel = (ShopCarModel) object;
                shopCarModel.setIsItemEditMode(false);
            }
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 商品数量改变后，计算出商品的总数量，显示到总计栏
     */
    public void calculateTotalPrice() {
        // allCount adds up the quantities of every product, selected or not. itemCount counts
        // selected rows, not units, and totalPrice adds up their line totals. E.g. rows of 2 and 3
        // units with only the first selected at total "19.90" give allCount 5, itemCount 1 and
        // "￥19.90".
        double totalPrice = 0;
        itemCount = 0;
        allCount = 0;

        // The loop is skipped while cartAdapter is null.
        for (int i = 0; cartAdapter != null && i < cartAdapter.getCartItemCount(); i++) {
            Object obj = cartAdapter.getItem(i);
            if (obj instanceof ShopCarModel) {
                ShopCarModel shopCarModel = (ShopCarModel) obj;
                allCount = allCount + Integer.parseInt(shopCarModel.getBuyNum());
                if (shopCarModel.isItemCheckBox()) {
                    // The line total is added as given, without multiplying by buyNum;
                    // modifyItemNum copies it from the server reply.
                    double itemTotalPrice = Double.parseDouble(shopCarModel.getTotalPrice());
                    totalPrice = totalPrice + itemTotalPrice;
                    itemCount = itemCount + 1;
                }
            }
        }

        Activity activity = getActivity();
        if (activity != null) {
            // The stored cart number uses allCount, so unselected products count toward it too.
            DataUtil.setCartNum(activity, allCount);
        }
        // The badge is updated only when the host is MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setCartNumBadge();
        }
        tv_go_to_pay.setText("去结算(" + itemCount + ")");
        // "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 0 shows as 0.00
        // and 12.5 as 12.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        tv_total_price.setText("￥" + decimalFormat.format(totalPrice));
    }

    public void getStoreIndexForClickItem(int position) {

    }

    public void getItemIndexForClickStore(int position) {

    }

    /**
     * 删除购物车商品 (批量)
     */
    private void deleteItem(final List<ShopCarModel> shopCarModels) {
        // Local rows are removed only after the server confirms; on failure or error only the
        // loading state is hidden and a toast is shown.
        ShopCarDataCenter.deleteItemFromShopCar(shopCarModels, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                cartAdapter.removeItems(shopCarModels);
                calculateTotalPrice();
                // When no cart rows remain, refreshView chooses the layout and hides the checkout
                // bar; otherwise a redraw is enough.
                if (cartAdapter.getCartItemCount() <= 0) {
                    refreshView();
                } else {
                    cartAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * Set while a quantity request is in flight and cleared on success, failure and error.
     */
    boolean isChangingNum = false;

    /**
     * 修改购物车商品数量，以接口返回的数量和总价为准
     *
     * @param localShopCarModel
     * @param productUuid
     * @param attrId
     * @param productBuyNum
     * @param isDialog
     * @param position
     */
    private void modifyItemNum(final ShopCarModel localShopCarModel, final String productUuid, final String attrId, final int productBuyNum, final boolean isDialog,final int position) {
        // The caller may already have put the new count on the local model. On success that model
        // takes buyNum and totalPrice from the server's cart object; on failure or error only a
        // toast is shown and the model keeps the count the caller set.
        isChangingNum = true;
        ShopCarDataCenter.updateItemFromShopCar(productUuid, attrId, String.valueOf(productBuyNum), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                ChangeCartNumsResponse cartNumsResponse = ((ChangeCartNumsResponse) baseObject);
                ShopCarModel shopCarModel = cartNumsResponse.getCart();
                // For dialog changes both the server copy and the local model leave edit mode.
                if(isDialog){
                    shopCarModel.setIsItemEditMode(false);
                }
                if (isDialog){
                    localShopCarModel.setIsItemEditMode(false);
                    shopCarModel.setIsItemEditMode(false);
                }

                // The server's total and quantity replace the local values.
                localShopCarModel.setTotalPrice(shopCarModel.getTotalPrice());
                localShopCarModel.setBuyNum(shopCarModel.getBuyNum());

                // The list is redrawn with the server's quantity and total.
                cartAdapter.notifyDataSetChanged();

                isChangingNum = false;
                // Called on every success, also for the plus and minus buttons when the dialog is
                // not showing; dismissing a dialog that is not shown has no visible effect.
                numDialog.dismiss();
                calculateTotalPrice();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                isChangingNum = false;
                UIUtil.toast(getActivity(), baseObject.getMessage());
            }

            @Override
            public void onError() {
                isChangingNum = false;
                if (isAdded()) {
                    UIUtil.toast(getActivity(), getResources().getString(R.string.http_error));
                }
            }
        });
    }

    /**
     * 得到选择的商品id
     *
     * @return
     */
    private String getToPayProducts() {
        // Joins the selected products as storeUuid_productId_attrIds separated by commas, e.g.
        // "s1_p1_a1,s2_p2_a2". The trailing comma is cut off, and with no selection the result is
        // an empty string.
        StringBuffer buyProducts = new StringBuffer();
        for (int i = 0; i < cartAdapter.getCartItemCount(); i++) {
            Object obj = cartAdapter.getItem(i);
            if (obj instanceof ShopCarModel) {
                ShopCarModel shopCarModel = (ShopCarModel) obj;
                if (shopCarModel.isItemCheckBox()) {
                    String sid = shopCarModel.getStoreUuid();
                    String pid = shopCarModel.getProductId();
                    String attrIds = shopCarModel.getAttrIds();
                    buyProducts.append(sid + "_" + pid + "_" + attrIds);
                    buyProducts.append(",");
                }
            }
        }
        if (buyProducts.length() > 0) {
            return buyProducts.substring(0, buyProducts.length() - 1);
        } else {
            return buyProducts.toString();
        }
    }

    private void setTv_go_to_pay() {
        L.i("itemCount", itemCount + "");
        // itemCount comes from the last calculateTotalPrice run and counts selected rows; at zero
        // only a toast is shown.
        if (itemCount == 0) {
            UIUtil.toast(getActivity(), "没有选中的商品");
        } else {
            Intent toGoPayIntent = new Intent(getActivity(), OrderActivity.class);
            String products = getToPayProducts();
            // The joined selection goes to OrderActivity under "item_uid", the same extra key the
            // detail page gets a single product id under.
            toGoPayIntent.putExtra("item_uid", products);
            startActivity(toGoPayIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the delete dialog's confirm button and the checkout button. Confirm shows a
        // loading state that deleteItem hides on every outcome, then deletes the products in
        // deleteShopCarModels.
        int id = v.getId();
        switch (id) {
            case R.id.method_two:
                deleteDialog.dismiss();
                showLoading(false);
                deleteItem(deleteShopCarModels);
                break;
            case R.id.tv_go_to_pay:
                setTv_go_to_pay();
                break;
        }
    }

    /**
     * 同步商品的选中状态到服务端
     *
     * @param chooseState
     * @param productIdAndSkuNo
     */

    private void changeChoose(String chooseState, String productIdAndSkuNo) {
        // All three callbacks are empty, so the local selection stays as the user set it whatever
        // the server answers.
        ShopCarDataCenter.changeChoose(chooseState, productIdAndSkuNo, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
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
     * Only closes the delete dialog; deleteShopCarModels stays as it is until the next delete
     * request replaces it.
     */
    private class OnDialogCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            deleteDialog.dismiss();
        }
    }

    private class OnDialogDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            deleteDialog.dismiss();
            showLoading(false);
        }
    }

    /**
     * Raised for one second after a store checkbox change, with the same background-thread timing
     * as isRunningCheckAllBox.
     */
    boolean isRunningCheckGroupBox = false;
    boolean isRunningCheckItemBox = false;
    boolean isCheckAll = false;
}
