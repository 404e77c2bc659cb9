/*
 * Screen for creating or editing one consignee address, and for deleting an existing one.
 * getIntentData picks the mode: an "editConsignee" extra fills the form and shows the delete link,
 * and no extra means add mode. The region comes from a bottom dialog with three linked wheels,
 * province to city to area, each loaded through UnitDbUtil. Wheel moves only stage values in the
 * region map, and the OK button copies them into the id and name fields. The title bar's right
 * action validates the form, copies it into consigneeModel and calls ConsigneeDataCenter to add or
 * modify; on success the screen sets result code 0 and finishes.
 */
package com.garrovia.customer.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DB.UnitDbUtil;
import com.garrovia.sdk.DataCenter.Consignee.ConsigneeDataCenter;
import com.garrovia.sdk.DataCenter.Consignee.Model.ConsigneeModel;
import com.garrovia.sdk.DataCenter.Consignee.Model.NewConsigneeResponse;
import com.garrovia.sdk.Model.Unit;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;
import com.garrovia.sdk.View.wheel.OnWheelChangedListener;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.View.wheel.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsigneeEditActivity extends BaseFragmentActivity {

	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private Button ok, cancel;

	/**
	 * Region ids that get saved. In edit mode they come from the incoming model; otherwise the OK
	 * button of the picker sets them. verifyInput rejects any that is empty.
	 */
	private String areaId;
	private String cityId;
	private String provinceId;

	private String areaName;
	private String cityName;
	private String provinceName;
	private TextView delete_address;
	private EditText consigneePeople;
	private EditText consigneePhone;
	private EditText addressDetail;
	private TextView address_manage_province_text;
	private Dialog deleteDialog;

	private Dialog addressDialog;

	/**
	 * One instance is shared by all three wheels, and onChanged tells them apart by comparing the
	 * wheel reference.
	 */
	private MyWheelChangeListener myWheelChangeListener;

	/**
	 * Arrays behind the wheels. A wheel's current index points into its array, and cities and
	 * areas are replaced whenever a wheel above them moves.
	 */
	private Unit[] provinces, cities, areas;

	private RelativeLayout address_manage_add;

	private TitleBar titleBar;
	private ToggleButton toggleButton;
	private ConsigneeModel consigneeModel;
	/**
	 * Stays true unless the intent carries a model. It decides whether resetConsigneeModel creates
	 * a new model and calls add, or changes the existing one and calls modify.
	 */
	private Boolean IS_ADD = true;
	/**
	 * Staging map with keys province_code/name, city_code/name and area_code/name. The wheels
	 * write to it as they move, and only the OK handler reads it.
	 */
	private Map<String,String> region = new HashMap<String,String>();
	private int consigneeType = 0; //等于1时切换回订单界面


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);

		// Order matters: initView must create the widgets before getIntentData fills them, and it
		// creates myWheelChangeListener before initAddressDialog attaches it to the wheels.
		initView();
		getIntentData();
		initListener();
		initDialog();
		initAddressDialog();

		// Asks for storage write permission with request code 0, which onRequestPermissionsResult
		// matches.
		int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
			// 没有权限，申请权限。
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 0 is handled. When it is granted, provinces are queried again and the
		// wheels rebuilt; when it is denied, a toast is shown.
		switch (requestCode) {
			case 0:
				// 如果请求被拒绝，那么通常grantResults数组为空
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 权限被授予，进行相应操作

					provinces = getArrayFromList(UnitDbUtil.queryProvince(this));
					// mProvince exists here because initAddressDialog created it during onCreate.
					// Resetting to item 0 and calling updateCities also refreshes the city and
					// area wheels and the staged region.
					mProvince.setViewAdapter(new ArrayWheelAdapter<String>(ConsigneeEditActivity.this, getNameFromUnit(provinces)));// 设置省份
					mProvince.setCurrentItem(0);
					updateCities();

					mProvince.addChangingListener(myWheelChangeListener);
					mCity.addChangingListener(myWheelChangeListener);
					mArea.addChangingListener(myWheelChangeListener);

					mProvince.setVisibleItems(5);
					mCity.setVisibleItems(5);
					mArea.setVisibleItems(5);
				} else {
					// 权限被拒绝了，显示出来
					UIUtil.toast(this, getResources().getString(R.string.address_is_not_grant));
				}
				return;
		}
	}

	/**
	 * Connects the delete link to its confirmation dialog, the title bar's right action to saving,
	 * and the region text to the picker dialog.
	 */
	private void initListener(){

		delete_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteDialog.show();
			}
		});

		address_manage_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		TitleBar.OnRightClickListener onRightClickListener=new TitleBar.OnRightClickListener() {
			@Override
			public void onRightClick() {
				// Submits nothing unless verifyInput passes.
				resetConsigneeModel();
			}
		};


		titleBar.setOnRightClickListener(onRightClickListener);

		address_manage_province_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				addressDialog.show();
			}
		});
	}

	/**
	 * The three text fields start with the cursor hidden, and a tap on a field shows its cursor.
	 */
	private void initView(){

		myWheelChangeListener=new MyWheelChangeListener();
		titleBar=(TitleBar) findViewById(R.id.title_address_edit);
		delete_address=(TextView) findViewById(R.id.delete_address);
		address_manage_add=(RelativeLayout) findViewById(R.id.address_manage_add);
		address_manage_add.setVisibility(View.GONE);

		consigneePeople=(EditText) findViewById(R.id.address_manage_people_text);
		consigneePeople.setCursorVisible(false);
		consigneePeople.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				consigneePeople.setCursorVisible(true);
			}
		});

		consigneePhone=(EditText) findViewById(R.id.address_manage_phone_text);
		consigneePhone.setCursorVisible(false);
		consigneePhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				consigneePhone.setCursorVisible(true);
			}
		});

		address_manage_province_text=(TextView) findViewById(R.id.address_manage_province_text);

		addressDetail=(EditText) findViewById(R.id.address_manage_address);
		addressDetail.setCursorVisible(false);
		addressDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				addressDetail.setCursorVisible(true);
			}
		});
		toggleButton=(ToggleButton) findViewById(R.id.toggle_btn);
	}

	/**
	 * Built only once because of the null check. Button method_one only closes the dialog;
	 * method_two closes it and then deletes.
	 */
	private void initDialog(){

		if(deleteDialog==null) {
			deleteDialog=new Dialog(this, R.style.dialog_loaing);
			View viewToLoad = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
			TextView text =(TextView) viewToLoad.findViewById(R.id.pay_type_label);
			text.setText("确定要删除该地址吗？");
			deleteDialog.setContentView(viewToLoad);
			deleteDialog.setCancelable(true);
			deleteDialog.setCanceledOnTouchOutside(true);

			Button buttonOne = (Button) deleteDialog.findViewById(R.id.method_one);
			Button buttonTwo = (Button) deleteDialog.findViewById(R.id.method_two);

			buttonOne.setOnClickListener(new OnDialogCancelListener());
			buttonTwo.setOnClickListener(new OnDialogDeleteListener());
		}
	}

	private class OnDialogCancelListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			deleteDialog.dismiss();
		}
	}

	private class OnDialogDeleteListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			deleteDialog.dismiss();
			deleteAddress();
		}
	}

	/**
	 * Reads the serializable "editConsignee" model and the int "enter_type", which defaults to 0.
	 * Without an intent, IS_ADD keeps its default of true and neither layout is applied.
	 */
	private void getIntentData(){
		if(getIntent()!=null){
			consigneeModel=(ConsigneeModel) getIntent().getSerializableExtra("editConsignee");
			consigneeType = getIntent().getIntExtra("enter_type",0);
			if(consigneeModel!=null){
				IS_ADD = false;
				showEditLayout(consigneeModel);
			}else{
				IS_ADD = true;
				showAddLayout();
			}
		}
	}

	private void showEditLayout(ConsigneeModel consigneeModel){
		if(consigneeModel!=null) {
			address_manage_add.setVisibility(View.GONE);
			delete_address.setVisibility(View.VISIBLE);

			consigneePeople.setText(consigneeModel.getConsignee());
			consigneePhone.setText(consigneeModel.getMobile());
			// The names are joined with no separator, the same way the picker's OK handler builds
			// this text.
			address_manage_province_text.setText(consigneeModel.getProvinceName()+consigneeModel.getCityName()+consigneeModel.getRegionName());

			provinceId = consigneeModel.getProvince();
			cityId = consigneeModel.getCity();
			areaId = consigneeModel.getRegion();

			provinceName=consigneeModel.getProvinceName();
			cityName = consigneeModel.getCityName();
			areaName = consigneeModel.getRegionName();

			addressDetail.setText(consigneeModel.getAddress());

			// Only the exact string "1" turns the default toggle on; any other value leaves it
			// off.
			if(consigneeModel.getIsDefault().equals("1")){
				toggleButton.setChecked(true);
			}else{
				toggleButton.setChecked(false);
			}
		}
	}

	private void showAddLayout(){
		address_manage_add.setVisibility(View.GONE);
		delete_address.setVisibility(View.GONE);
	}

	/**
	 * Checks run in order and stop at the first failure, so only one toast appears. The detail
	 * address needs at least 5 characters: "Room" (4) is rejected and "Room 1" (6) passes. An
	 * empty area code, staged when a city has no areas, also fails here.
	 */
	private Boolean verifyInput(){
		if(TextUtils.isEmpty(consigneePeople.getText().toString())){
			UIUtil.toast(this,"请输入收货人");
			return false;
		}else if(TextUtils.isEmpty(consigneePhone.getText().toString())){
			UIUtil.toast(this,"请输入联系电话");
			return false;
		}else if(!Tools.verifyPhone(consigneePhone.getText().toString())){
			UIUtil.toast(this,"请输入正确的联系方式");
			return false;
		}else if(TextUtils.isEmpty(provinceId)){
			UIUtil.toast(this,"请选择所在地区");
			return false;
		}else if(TextUtils.isEmpty(cityId)){
			UIUtil.toast(this,"请选择所在地区");
			return false;
		}else if(TextUtils.isEmpty(areaId)){
			UIUtil.toast(this,"请选择所在地区");
			return false;
		}else if(addressDetail.getText().toString().length() < 5){
			UIUtil.toast(this,"请输入正确的详细地址");
			return false;
		}else{
			return true;
		}
	}

	/**
	 * In add mode a fresh model is created. In edit mode the model from the intent is changed in
	 * place, so it keeps its uuid for modifyCustomerAddress.
	 */
	private void resetConsigneeModel(){
		if(verifyInput()){

			if(IS_ADD){
				consigneeModel = new ConsigneeModel();
			}

			consigneeModel.setConsignee(consigneePeople.getText().toString());
			consigneeModel.setMobile(consigneePhone.getText().toString());
			consigneeModel.setProvinceName(provinceName);
			consigneeModel.setProvince(provinceId);
			consigneeModel.setCityName(cityName);
			consigneeModel.setCity(cityId);
			consigneeModel.setRegion(areaId);
			consigneeModel.setRegionName(areaName);

			// Area is the three region names joined; for example "A" + "B" + "C" gives "ABC".
			consigneeModel.setArea(consigneeModel.getProvinceName() + consigneeModel.getCityName() +consigneeModel.getRegionName());

			// Stored as "1" or "0", matching the check in showEditLayout.
			consigneeModel.setIsDefault(toggleButton.isChecked() ? "1" :"0" );
			consigneeModel.setAddress(addressDetail.getText().toString());

			if(IS_ADD){
				addAddress();
			}else
			{
				editAddress();
			}
		}
	}

	/**
	 * Sends the changed model. Success sets result 0 and closes the screen; failure and error only
	 * show a toast, so the user can try again.
	 */
	private void editAddress() {
		ConsigneeDataCenter.modifyCustomerAddress(consigneeModel, new MKBusinessListener() {

			@Override
			public void onSuccess(MKBaseObject response) {
				hideLoading();
				UIUtil.toast(ConsigneeEditActivity.this,"修改成功");
				Intent intent = new Intent(ConsigneeEditActivity.this,ConsigneeManagerActivity.class);
				setResult(0,intent);
				finish();
			}

			@Override
			public void onFail(MKBaseObject response) {
				hideLoading();
				// 加载失败
				UIUtil.toast(ConsigneeEditActivity.this, response.getMessage());
			}

			@Override
			public void onError() {
				hideLoading();
				UIUtil.toast(ConsigneeEditActivity.this,getResources().getString(R.string.http_error));
			}
		});
	}

	/**
	 * Deletes by the model's uuid. This is reached only from the delete dialog, and the delete
	 * link is visible only in edit mode.
	 */
	private void deleteAddress() {
		if(consigneeModel!=null){
			showLoading(true);
			ConsigneeDataCenter.deleteCustomerAddress(consigneeModel.getUuid(), new MKBusinessListener() {

				@Override
				public void onSuccess(MKBaseObject response) {
					hideLoading();
					UIUtil.toast(ConsigneeEditActivity.this,"删除成功");
					Intent intent = new Intent(ConsigneeEditActivity.this,ConsigneeManagerActivity.class);
					setResult(0,intent);
					finish();
				}

				@Override
				public void onFail(MKBaseObject response) {
					hideLoading();
					// 加载失败
					UIUtil.toast(ConsigneeEditActivity.this, response.getMessage());
				}

				@Override
				public void onError() {
					hideLoading();
					UIUtil.toast(ConsigneeEditActivity.this,getResources().getString(R.string.http_error));
				}
			});
		}
	}

	/**
	 * The right title button is disabled while the request runs, so the form cannot be submitted
	 * twice. onFail and onError turn it back on; success closes the screen instead.
	 */
	protected void addAddress() {
		titleBar.getDefaultRight().setEnabled(false);
		showLoading(true);
		ConsigneeDataCenter.addCustomerAddress(consigneeModel, new MKBusinessListener() {
			
			@Override
			public void onSuccess(MKBaseObject response) {
				// The new address id comes from getCustomerAddress and is stored as the model's
				// uuid, so the model returned to the order screen carries it.
				NewConsigneeResponse newConsigneeResponse=(NewConsigneeResponse) response;
				consigneeModel.setUuid(newConsigneeResponse.getCustomerAddress());
				hideLoading();
				UIUtil.toast(ConsigneeEditActivity.this,"保存成功");
				// An enter_type of 1 hands the saved model back under "consignee"; otherwise the
				// result carries no data.
				if (consigneeType==1) {
					Intent intent = new Intent(ConsigneeEditActivity.this, OrderActivity.class);
					intent.putExtra("consignee", consigneeModel);
					setResult(0,intent);
				}else {
					Intent intent = new Intent(ConsigneeEditActivity.this, ConsigneeManagerActivity.class);
					setResult(0, intent);
				}
				finish();
			}

			@Override
			public void onFail(MKBaseObject response) {
				hideLoading();
				titleBar.getDefaultRight().setEnabled(true);
				// 加载失败
				UIUtil.toast(ConsigneeEditActivity.this, response.getMessage());
			}

			@Override
			public void onError() {
				hideLoading();
				titleBar.getDefaultRight().setEnabled(true);
				// 加载失败
				UIUtil.toast(ConsigneeEditActivity.this,getResources().getString(R.string.http_error));
			}
		});
	}

	/**
	 * Provinces are queried on every call, but the dialog and its wheels are built only once.
	 * Selecting item 0 and calling updateCities stages the first province, city and area, so
	 * pressing OK without scrolling still fills every field.
	 */
	private void initAddressDialog() {
		provinces = getArrayFromList(UnitDbUtil.queryProvince(this));
		L.i("provinces = "+provinces.length);
		if(addressDialog==null) {
			addressDialog=new Dialog(this, R.style.DialogStyleBottom);
			View viewToLoad = LayoutInflater.from(this).inflate(R.layout.dialog_province_choose, null);
			addressDialog.setContentView(viewToLoad);
			addressDialog.setCancelable(true);
			addressDialog.setCanceledOnTouchOutside(true);

			mProvince = (WheelView) addressDialog.findViewById(R.id.id_province);
			mCity = (WheelView) addressDialog.findViewById(R.id.id_city);
			mArea = (WheelView) addressDialog.findViewById(R.id.id_area);
			ok = (Button) addressDialog.findViewById(R.id.btn_ok);
			cancel = (Button) addressDialog.findViewById(R.id.btn_cancel);

			mProvince.setViewAdapter(new ArrayWheelAdapter<String>(ConsigneeEditActivity.this, getNameFromUnit(provinces)));// 设置省份
			mProvince.setCurrentItem(0);
			updateCities();

			mProvince.addChangingListener(myWheelChangeListener);
			mCity.addChangingListener(myWheelChangeListener);
			mArea.addChangingListener(myWheelChangeListener);

			mProvince.setVisibleItems(5);
			mCity.setVisibleItems(5);
			mArea.setVisibleItems(5);

			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Copies the staged region into the fields used for saving. Cancel skips this
					// step, so the earlier selection stays.
					provinceName = region.get("province_name");
					provinceId = region.get("province_code");
					cityName = region.get("city_name");
					cityId = region.get("city_code");
					areaName = region.get("area_name");
					areaId = region.get("area_code");

					StringBuffer sb = new StringBuffer();

					sb.append(provinceName);
					sb.append(cityName);
					sb.append(areaName);

					address_manage_province_text.setText(sb.toString());

					addressDialog.cancel();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addressDialog.cancel();
				}
			});

		}
	}

	/**
	 * With no provinces it does nothing, and the region map is left as it was. A province with an
	 * empty name is not staged, but its pid is still used to query cities.
	 */
	private void updateCities() {
		if(provinces.length > 0){
			Unit province = provinces[mProvince.getCurrentItem()];
			if (isUnitValid(province)) {
				region.put("province_code", province.getPid());
				region.put("province_name", province.getName());
			}
			// Moves the city wheel back to 0 and cascades into updateAreas, so the staged city and
			// area always belong to the staged province.
			cities = getArrayFromList(UnitDbUtil.queryCity(this, province.getPid()));
			mCity.setViewAdapter(new ArrayWheelAdapter<String>(ConsigneeEditActivity.this, getNameFromUnit(cities)));
			mCity.setCurrentItem(0);
			updateAreas();
		}
	}

	/**
	 * Indexes cities with the city wheel's position and stages that city. Then it stages the first
	 * area, or empty strings when the city has no areas, which verifyInput later rejects.
	 */
	private void updateAreas() {
		Unit city = cities[mCity.getCurrentItem()];
		if (isUnitValid(city)) {
			region.put("city_code", city.getPid());
			region.put("city_name", city.getName());
		}
		areas = getArrayFromList(UnitDbUtil.queryArea(this, city.getPid()));
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(ConsigneeEditActivity.this, getNameFromUnit(areas)));
		if (areas != null && areas.length > 0) {
			region.put("area_name", areas[0].getName());
			region.put("area_code", areas[0].getPid());
		}else{
			region.put("area_name", "");
			region.put("area_code", "");
		}
		mArea.setCurrentItem(0);
	}

	/**
	 * A province change rebuilds cities and areas, and a city change rebuilds areas. An area
	 * change only stages areas[newValue], because newValue is the index into the current areas
	 * array.
	 */
	private class MyWheelChangeListener implements OnWheelChangedListener{
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == mProvince) {
				updateCities();
			} else if (wheel == mCity) {
				updateAreas();
			} else if (wheel == mArea) {
				region.put("area_name",areas[newValue].getName());
				region.put("area_code",areas[newValue].getPid());
			}
		}
	}
	/**
	 * Copies the query result into a typed array so that wheel indexes can select units directly.
	 */
	private Unit[] getArrayFromList(List<Unit> list) {
		Object[] ol = list.toArray();
		int len = ol.length;
		Unit[] areas = new Unit[len];
		for (int i = 0; i < len; i++) {
			areas[i] = (Unit) ol[i];
		}
		return areas;
	}
	/**
	 * A unit counts only if it is not null and its name is not empty; units that fail are never
	 * staged.
	 */
	private boolean isUnitValid(Unit unit) {
		if(unit!=null&&!TextUtils.isEmpty(unit.getName())){
			return true;
		}
		return false;
	}
	/**
	 * Index i of the result holds the name of array[i], which keeps wheel positions matched to the
	 * Unit arrays.
	 */
	private String[] getNameFromUnit(Unit[] array) {
		int len = array.length;
		String[] names = new String[len];
		for (int i = 0; i < len; i++) {
			names[i] = array[i].getName();
		}
		return names;
	}
}
