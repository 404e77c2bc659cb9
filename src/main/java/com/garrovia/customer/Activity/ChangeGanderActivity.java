/*
 * Lets the user pick one of three sex options and saves the choice to the server. onCreate reads
 * the current value from the intent before initView, because initView compares it against the
 * three option labels to mark the matching check icon. initListener gives each option two click
 * targets, its row and its icon, which mark it and call updateMineInfo with "1", "2" or "3". Only
 * on success is a converted value returned to the caller with RESULT_OK and the screen closed;
 * failure or a network error just shows a toast and leaves the page open.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.Tools;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 修改性别页面
 */
public class ChangeGanderActivity extends BaseFragmentActivity {
    /**
     * Extra key holding the current sex as display text, since it is matched against the label
     * text of the options, not against the numeric codes.
     */
    public static final String INTENT_SEX_KEY = "sex";

    private ImageView check_man, check_woman, check_secrecy;
    private TextView tv_man, tv_woman, tv_secrecy;
    private LinearLayout linear_man, linear_woman, linear_secrecy;
    /**
     * Current sex as text taken from the intent; it is only read once, when initView marks the
     * initial selection.
     */
    private String sex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gander);
        getIntentData();
        initView();
        initListener();
    }

    private void getIntentData() {
        if(getIntent()!=null){
            sex=getIntent().getStringExtra(INTENT_SEX_KEY);
        }
    }

    private void initView() {
        check_man = (ImageView) findViewById(R.id.check_man);
        check_woman = (ImageView) findViewById(R.id.check_woman);
        check_secrecy = (ImageView) findViewById(R.id.check_secrey);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_woman = (TextView) findViewById(R.id.tv_woman);
        tv_secrecy = (TextView) findViewById(R.id.tv_secrey);
        linear_man = (LinearLayout) findViewById(R.id.line_man);
        linear_woman = (LinearLayout) findViewById(R.id.line_woman);
        linear_secrecy = (LinearLayout) findViewById(R.id.line_secrey);
        // The initial mark is chosen by exact string equality with each label's visible text. If
        // the passed value matches none of the labels, no icon is set to selected here.
        if(sex.equals(tv_man.getText().toString())){
            check_man.setBackground(getResources().getDrawable(R.mipmap.selected));
        }else if(sex.equals(tv_woman.getText().toString())){
            check_woman.setBackground(getResources().getDrawable(R.mipmap.selected));
        }else if(sex.equals(tv_secrecy.getText().toString())){
            check_secrecy.setBackground(getResources().getDrawable(R.mipmap.selected));
        }
    }

    private void initListener() {
        // Each option's row and icon get identical handlers. Man sends "1", woman "2" and the
        // secret option "3". All three icons are set on every click so that exactly one shows the
        // selected drawable.
        linear_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons change before the request is sent, so if the server call fails the new
                // mark stays visible while the page remains open.
                check_man.setBackground(getResources().getDrawable(R.mipmap.selected));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.unselect));
                updateMineInfo("1");
            }
        });
        check_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_man.setBackground(getResources().getDrawable(R.mipmap.selected));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.unselect));
                updateMineInfo("1");
            }
        });
        check_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_man.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.selected));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.unselect));
                updateMineInfo("2");
            }
        });
        linear_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_man.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.selected));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.unselect));
                updateMineInfo("2");
            }
        });
        check_secrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_man.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.selected));
                updateMineInfo("3");
            }
        });
        linear_secrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_man.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_woman.setBackground(getResources().getDrawable(R.mipmap.unselect));
                check_secrecy.setBackground(getResources().getDrawable(R.mipmap.selected));
                updateMineInfo("3");
            }
        });
    }
    /**
     * Takes the numeric code, shows a loading indicator and passes the code as the second argument
     * of UserDataCenter.updateMineInfo, with null for the other two. Every callback hides the
     * loading indicator before doing anything else.
     */
    private void updateMineInfo(final String sex) {
        showLoading(false);
        UserDataCenter.updateMineInfo(null, sex, null, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ChangeGanderActivity.this,"修改成功");
                Intent intent = new Intent(ChangeGanderActivity.this, MineInfoActivity.class);
                // The result carries the code after Tools.getSex converts it, not the raw
                // "1"/"2"/"3", under the same "sex" key the caller reads.
                intent.putExtra("sex", Tools.getSex(sex));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ChangeGanderActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ChangeGanderActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }
}
