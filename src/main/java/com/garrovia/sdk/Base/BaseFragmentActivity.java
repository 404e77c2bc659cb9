/*
 * Base activity with a loading dialog that is built once around a ProgressBar and then reused,
 * plus helpers that register this activity with the default EventBus or unregister it. onDestroy
 * dismisses the dialog and unregisters the activity if it is still registered.
 */
package com.garrovia.sdk.Base;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.garrovia.customer.R;

import org.greenrobot.eventbus.EventBus;

public class BaseFragmentActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    /**
     * The isRegistered check makes repeated calls harmless, since EventBus throws when the same
     * object is registered twice.
     */
    public void initEventBus(BaseFragmentActivity activity) {
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    public void destroyEventBus(BaseFragmentActivity activity) {
        // Has no check of its own; onDestroy tests isRegistered before calling it.
        EventBus.getDefault().unregister(activity);
    }

    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            // Created on first use; later calls only update cancelability and show the same dialog
            // again.
            loadingDialog = new Dialog(this, R.style.dialog_loaing);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            destroyEventBus(this);
        }
        super.onDestroy();
    }
}
