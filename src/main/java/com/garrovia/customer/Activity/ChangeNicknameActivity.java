/*
 * Edits the user's nickname. The field is filled from the "nickname" extra, and a TextWatcher
 * strips disallowed characters on every change. The title bar's right button validates the text
 * and sends it through UserDataCenter.updateMineInfo. A successful save returns the new nickname
 * with RESULT_OK and finishes; failures only show a toast.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.AutoSearchClearEditText;
import com.garrovia.sdk.View.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 修改昵称页面
 */
public class ChangeNicknameActivity extends BaseFragmentActivity {
    public static final String INTENT_NICKNAME_KEY = "nickname";
    private TitleBar titleBar;
    private AutoSearchClearEditText nicknameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        initView();
        initListener();
        // Runs after initView and initListener because it writes into nicknameEdit, which must
        // already be found. Because the watcher is already attached, the passed-in nickname is
        // also filtered.
        getIntentData();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            String nickname = getIntent().getStringExtra(INTENT_NICKNAME_KEY);
            nicknameEdit.setText(nickname);
        }
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_address_manage);
        nicknameEdit = (AutoSearchClearEditText) findViewById(R.id.et_nickname);
    }

    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Validation order: empty text is rejected first, then anything shorter than 4
                // characters. For example "abc" is refused and "abcd" is sent. length() counts
                // UTF-16 units, so four Chinese characters also pass.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                    UIUtil.toast(ChangeNicknameActivity.this, "请输入昵称");
                    return;
                } else if (nicknameEdit.getText().toString().length() < 4) {
                    UIUtil.toast(ChangeNicknameActivity.this, "昵称长度不够");
                } else {
                    updateMineInfo(nicknameEdit.getText().toString());

                }
            }
        });
        nicknameEdit.addTextChangedListener(new SearchWather(nicknameEdit));
    }

    private void updateMineInfo(final String nickname) {
        showLoading(false);
        // The nickname goes in the first argument with null for the other two. The final nickname
        // is captured so the success callback can return exactly what was sent.
        UserDataCenter.updateMineInfo(nickname, null, null, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ChangeNicknameActivity.this,"修改成功");
                Intent intent = new Intent(ChangeNicknameActivity.this, MineInfoActivity.class);
                intent.putExtra("nickname", nickname);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(ChangeNicknameActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ChangeNicknameActivity.this, getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Removes every character outside the allowed class using a compiled Pattern, then trims the
     * result. For example "ab#c!" becomes "abc", and "张三@1" becomes "张三1".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字、-、汉字和_
        str.replaceAll("[^a-zA-Z0-9-\u4E00-\u9FA5_]", "");
        String regEx = "[^a-zA-Z0-9-\u4E00-\u9FA5_]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 正则监听：禁止输入特殊字符
     */
    class SearchWather implements TextWatcher {

        /**
         * The field this watcher filters. It is read and rewritten directly rather than through
         * the callback's CharSequence.
         */
        private EditText editText;

        public SearchWather(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Filters the whole current text on each change. setText is called only when filtering
         * removed something, and it triggers this watcher again. The second pass finds nothing to
         * strip, so it does not loop. The cursor goes to the end because the old position may no
         * longer exist in the shorter string.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = null;
            String editable = editText.getText().toString();
            str = stringFilter(editable.toString());
            if (!editable.equals(str)) {
                editText.setText(str);
                // 设置新的光标所在位置
                editText.setSelection(str.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
