/*
 * Two-tab screen of the user's evaluations, swapping an "all" fragment and a "picture" fragment
 * inside fl_evaluate_content. onClick serves both tabs: it hides every fragment created so far,
 * restyles the tab underline and text color, then adds the chosen fragment on first use or shows
 * it afterwards, so each fragment is created once and kept. initView calls onClick directly to
 * show the "all" tab at start. Both the on-screen back row and the hardware back key return to
 * MainActivity carrying MineFragment's tag and finish this activity.
 */
package com.garrovia.customer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.Fragment.MyEvaluationFragment.AllEvaluateFragment;
import com.garrovia.customer.Fragment.MyEvaluationFragment.PictureEvaluateFragment;
import com.garrovia.customer.R;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends FragmentActivity implements View.OnClickListener {
	private Context context;
	private TextView tv_all_evaluate, tv_picture_evaluate;
	private RelativeLayout rl_popups, rl_return;
	private FragmentManager fManager;
	/**
	 * Created lazily the first time its tab is chosen; null means that tab has never been shown.
	 */
	private AllEvaluateFragment fg1;
	private PictureEvaluateFragment fg2;

	/**
	 * 返回按钮的监听
	 */
	public View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//返回刷新我的页面
			goBackMineFragment();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_evaluation);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		context = this;
		fManager = getSupportFragmentManager();
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(backClickListener);//返回键

		tv_all_evaluate = (TextView) findViewById(R.id.tv_all_evaluate);
		tv_picture_evaluate = (TextView) findViewById(R.id.tv_picture_evaluate);
		//开始加载全部评价的fragment
		onClick(tv_all_evaluate);
		//设置默认选中
		addDrawableBottom(tv_all_evaluate);

		// Listeners are attached after the direct onClick call above has already loaded and styled
		// the "all" tab.
		tv_all_evaluate.setOnClickListener(this);
		tv_picture_evaluate.setOnClickListener(this);
	}

	/**
	 * 重写系统后退键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Redirects to MainActivity and finishes, then still returns the superclass result so
		// default key handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackMineFragment();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳转至我的
	 */
	private void goBackMineFragment() {
		//设置intent参数
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("tag", MineFragment.TAG);
		// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task the activities
		// above it are closed and it receives this intent with the tag extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// One transaction per click: hide all fragments, add or show the chosen one, then commit
		// so the change is applied together.
		FragmentTransaction fTransaction = fManager.beginTransaction();
		//隐藏所有fragment
		hideAllFragment(fTransaction);
		switch (v.getId()) {
			case R.id.tv_all_evaluate:
				//修改状态样式
				cancelDrawableBottom();
				addDrawableBottom(tv_all_evaluate);
				if (fg1 == null) {
					fg1 = new AllEvaluateFragment();
					fTransaction.add(R.id.fl_evaluate_content, fg1);
				} else {
					fTransaction.show(fg1);
				}
				break;
			case R.id.tv_picture_evaluate:
				//修改状态样式
				cancelDrawableBottom();
				addDrawableBottom(tv_picture_evaluate);
				if (fg2 == null) {
					fg2 = new PictureEvaluateFragment();
					fTransaction.add(R.id.fl_evaluate_content, fg2);
				} else {
					fTransaction.show(fg2);
				}
				break;
		}
		fTransaction.commit();
	}

	/**
	 * 隐藏所以Fragment
	 *
	 * @param fragmentTransaction
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction) {
		if (fg1 != null) fragmentTransaction.hide(fg1);
		if (fg2 != null) fragmentTransaction.hide(fg2);
	}

	/**
	 * 添加下部的图片
	 */
	private void addDrawableBottom(TextView textView) {
		Drawable drawable = getResources().getDrawable(R.mipmap.tab_line_selected);
		// setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
		// set to its intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, null, drawable);//只放置在底部TextView
		textView.setTextColor(getResources().getColor(R.color.navigation_tab_select_color));
	}

	/**
	 * 取消所以选中的Item
	 */
	private void cancelDrawableBottom() {
		// Resets both tabs to the unselected look before the chosen one is restyled.
		tv_all_evaluate.setCompoundDrawables(null, null, null, null);
		tv_all_evaluate.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
		tv_picture_evaluate.setCompoundDrawables(null, null, null, null);
		tv_picture_evaluate.setTextColor(getResources().getColor(R.color.pub_item_sub_title_color));
	}
}
