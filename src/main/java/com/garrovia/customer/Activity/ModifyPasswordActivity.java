/*
 * Password-change screen that only sets its layout in onCreate, with no further behavior in this
 * class.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseFragmentActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_password);
  }
}
