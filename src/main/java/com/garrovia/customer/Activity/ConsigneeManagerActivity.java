/*
 * Shows the customer's saved delivery addresses, fetched through ConsigneeDataCenter, and lets the
 * user add, edit, delete or mark one as default. The entry type in the launching intent decides
 * what a row tap does: in normal mode it opens the editor, and in order mode it marks the address
 * default and hands it back to the caller as the activity result. Each successful server change is
 * followed by a fresh fetch that rebuilds the adapter's list. The isDefaultOpe flag, set by
 * setDefault, tells the next fetch to keep the server's order instead of moving the default
 * address to the top. The add and edit screens are started for result, and a matching result code
 * triggers a reload.
 */
package com.garrovia.customer.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Adapter.ConsigneeListAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Consignee.ConsigneeDataCenter;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeResponse;
import com.garrovia.sdk.Utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ConsigneeManagerActivity
 * <p>
 * 地址管理界面
 */
public class ConsigneeManagerActivity extends BaseFragmentActivity {
    //    1 如果订单编辑，请根据IS_ENTER_NORMAL 进行判断
    public static final int ENTER_TYPE_FOR_NORMAL = 0;
    /**
     * Any value other than ENTER_TYPE_FOR_NORMAL under ENTER_TYPE_KEY puts the screen into
     * order-selection mode (see getIntentData).
     */
    public static final int ENTER_TYPE_FOR_ORDER = 1;
    public static final String ENTER_TYPE_KEY = "enter_type";
    //2 编辑地址返回获取的key
    public static final String EDIT_GET_CONSIGNEE = "editConsignee";
    //3 订单选择地址返回的key
    public static final String ORDER_GET_CONSIGNEE = "consignee";
    //4 requestType请求类别
    public static final int REQUEST_TYPE_EDIT = 1;//编辑地址请求
    /**
     * These request codes are the ones onActivityResult checks before reloading the list.
     */
    public static final int REQUEST_TYPE_NEW = 2;//新增地址请求
    public static final int REQUEST_TYPE_ORDER = 3;
    //5 result请求返回类别
    public static final int RESULT_TYPE_OK = 0;
    private TextView add_address;
    //当获取地址为空情况下展示布局 否则隐藏
    private RelativeLayout non_address_layout;
    //点击地址管理进行地址设置
    private RelativeLayout address_manage_layout;
    private RecyclerView recyclerView;
    private ConsigneeListAdapter consigneeListAdapter;
    private Dialog deleteDialog;
    /**
     * Row position waiting for delete confirmation. It is written when the delete icon is tapped
     * and read when the dialog's confirm button is pressed, against whatever list the adapter
     * holds at that moment.
     */
    private int currentIndex = 0;

    //设置进入应用状态
    private Boolean IS_ENTER_NORMAL = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: initView creates the views and adapter that initListener
        // attaches to, and getConsigneeData runs last because its callback updates those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        getIntentData();
        initView();
        initListener();
        initDialog();
        getConsigneeData();

        //权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is matched by case 0 in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty grantResults array is treated as a denial and also shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功
                } else {
                    //申请失败，可视化提示
                    UIUtil.toast(this, getResources().getString(R.string.address_is_not_grant));
                }
                break;
            default:
                break;
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // A missing extra falls back to ENTER_TYPE_FOR_NORMAL, so only an explicit non-zero
            // type selects order mode.
            int type = getIntent().getIntExtra(ENTER_TYPE_KEY, ENTER_TYPE_FOR_NORMAL);
            if (type == ENTER_TYPE_FOR_NORMAL) {
                IS_ENTER_NORMAL = true;
            } else {
                IS_ENTER_NORMAL = false;
            }
        }
    }

    private void initDialog() {
        if (deleteDialog == null) {
            // The null check builds the dialog only once. Button method_one just dismisses it, and
            // method_two confirms the delete.
            deleteDialog = new Dialog(this, R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) viewToLoad.findViewById(R.id.pay_type_label)).setText("确定要删除该地址吗？");
            deleteDialog.setContentView(viewToLoad);
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogDeleteListener());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add and edit request codes reload the list, and only when the editor returns
        // RESULT_TYPE_OK. Other results leave the current list as it is.
        if (requestCode == REQUEST_TYPE_EDIT) {
            if (resultCode == RESULT_TYPE_OK) {
                getConsigneeData();
            }
        } else if (requestCode == REQUEST_TYPE_NEW) {
            if (resultCode == RESULT_TYPE_OK) {
                getConsigneeData();
            }
        }
    }

    private void getConsigneeData() {
        // Every branch of the listener below calls hideLoading, so the indicator closes whether
        // the call succeeds, fails or errors.
        showLoading(false);
        ConsigneeDataCenter.getCustomerAddress(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                ConsigneeResponse response = ((ConsigneeResponse) mkBaseObject);
                hideLoading();

                //如果空的情况下
                if (response.getCustomerAddress() != null && response.getCustomerAddress().length > 0) {
                    non_address_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    non_address_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                List<ConsigneeModel> consigneeModels = new ArrayList<>();
                // Default addresses are pinned unless the flag is set. Example: the server returns
                // [A, B(default), C]. Normally B is inserted at 0, giving [B, A, C]. Right after
                // setDefault, the server order [A, B, C] is kept. If several addresses are marked
                // "1", each one goes to the front, so the last of them ends up first.
                for (int i = 0; i < response.getCustomerAddress().length; i++) {
                    ConsigneeModel model = response.getCustomerAddress()[i];
                    if (model.getIsDefault().equals("1")) {//1 选择
                        if (!isDefaultOpe) { //非设置默认地址操作时默认地址置顶
                            consigneeModels.add(0, model);
                        } else {
                            consigneeModels.add(model);
                        }
                    } else {
                        consigneeModels.add(model);
                    }
                }

                consigneeListAdapter.setConsigneeModels(consigneeModels);
                consigneeListAdapter.notifyDataSetChanged();

                // Clearing the flag means later reloads pin the default address to the top again.
                isDefaultOpe = false;

            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, mkBaseObject.getMessage());
                isDefaultOpe = false;
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, getResources().getString(R.string.http_error));
                isDefaultOpe = false;
            }
        });
    }

    private void initListener() {
        //增加地址
        address_manage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add entries open the editor with no EDIT_GET_CONSIGNEE extra. This is what
                // separates a new address from an edit.
                Intent intent = new Intent(ConsigneeManagerActivity.this, ConsigneeEditActivity.class);
                startActivityForResult(intent, REQUEST_TYPE_NEW);
            }
        });

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConsigneeManagerActivity.this, ConsigneeEditActivity.class);
                startActivityForResult(intent, REQUEST_TYPE_NEW);
            }
        });

        consigneeListAdapter.setItemOnClickListener(new ConsigneeListAdapter.AddressItemOnClickListener() {
            @Override
            public void addressItemOnClickListener(View view, int index) {
                // Normal mode opens the editor for the tapped row. Order mode marks the row
                // default, returns it under ORDER_GET_CONSIGNEE and closes the screen.
                if (IS_ENTER_NORMAL) {//普通修改地址
                    ConsigneeModel model = consigneeListAdapter.getConsigneeModels().get(index);
                    Intent intent = new Intent(ConsigneeManagerActivity.this, ConsigneeEditActivity.class);
                    intent.putExtra(EDIT_GET_CONSIGNEE, model);
                    startActivityForResult(intent, REQUEST_TYPE_EDIT);
                } else {//订单选择地址
                    // setDefault only starts the server request. The result is set and the screen
                    // finishes without waiting for that request's callback.
                    setDefault(consigneeListAdapter.getConsigneeModels().get(index));
                    ConsigneeModel model = consigneeListAdapter.getConsigneeModels().get(index);
                    Intent intent = new Intent(ConsigneeManagerActivity.this, OrderActivity.class);
                    intent.putExtra(ORDER_GET_CONSIGNEE, model);
                    setResult(RESULT_TYPE_OK, intent);
                    finish();
                }
            }

            @Override
            public void addressEditOnClickListener(View view, int index) {
                //编辑
                ConsigneeModel model = consigneeListAdapter.getConsigneeModels().get(index);
                Intent intent = new Intent(ConsigneeManagerActivity.this, ConsigneeEditActivity.class);
                intent.putExtra(EDIT_GET_CONSIGNEE, model);
                startActivityForResult(intent, REQUEST_TYPE_EDIT);
            }

            @Override
            public void addressDelOnClickListener(View view, int index) {
                //删除地址 先弹出dialog提示
                currentIndex = index;
                deleteDialog.show();
            }

            @Override
            public void addressSelectedOnClickListener(View view, int index) {
                //设置默认地址
                setDefault(consigneeListAdapter.getConsigneeModels().get(index));
            }
        });

    }

    private void initView() {
        non_address_layout = (RelativeLayout) findViewById(R.id.non_address_layout);
        address_manage_layout = (RelativeLayout) findViewById(R.id.address_manage_layout);
        add_address = (TextView) findViewById(R.id.add_address);
        recyclerView = (RecyclerView) findViewById(R.id.address_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list and gets data only from a successful fetch in
        // getConsigneeData.
        consigneeListAdapter = new ConsigneeListAdapter(this, null);
        recyclerView.setAdapter(consigneeListAdapter);
        recyclerView.setHasFixedSize(true);
    }

    private class OnDialogCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Confirm handler: it closes the dialog and deletes the model at currentIndex in the adapter's
     * current list.
     */
    private class OnDialogDeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            deleteDialog.dismiss();
            deleteConsignee(consigneeListAdapter.getConsigneeModels().get(currentIndex));
        }
    }

    private void deleteConsignee(ConsigneeModel model) {

        showLoading(false);
        // The server delete uses the model's uuid. Success reloads the list, while failure or
        // error only shows a toast and leaves the list unchanged.
        ConsigneeDataCenter.deleteCustomerAddress(model.getUuid(), new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, "删除成功");
                getConsigneeData();//重新获取
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Set by setDefault and read, then cleared, by the fetch callbacks. While it is true, a reload
     * keeps the server's order.
     */
    private Boolean isDefaultOpe = false;
    // 修改默认地址
    private void setDefault(ConsigneeModel model) {
        // The flag is raised before the request starts. On fail or error no reload follows, so the
        // flag stays true until the next fetch callback clears it.
        isDefaultOpe = true;
        showLoading(false);
        // This changes the model object held in the adapter's list before the server has confirmed
        // the change.
        model.setIsDefault("1");
        ConsigneeDataCenter.modifyCustomerAddress(model, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                hideLoading();
                getConsigneeData();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, mkBaseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ConsigneeManagerActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }
}
