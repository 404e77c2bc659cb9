package com.garrovia.customer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.garrovia.customer.Activity.ChangeGanderActivity;
import com.garrovia.customer.Activity.PublishComment.PublishCommentActivity;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.DataCenter.Item.Model.ItemDetailModel;
import com.garrovia.sdk.DataCenter.Item.Model.ShareDataModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens, with the extras its callers send, and finds every resource it uses. */
@RunWith(AppRunner.class)
public class ActivitiesTest {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = extras(new Intent().setClassName(app, info.name), info.name.replaceAll(".*\\.", ""));
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                Screen.settle();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The extras the screen's callers send. */
    private static Intent extras(Intent intent, String activity) {
        switch (activity) {
            case "ChangeGanderActivity":
                return intent.putExtra(ChangeGanderActivity.INTENT_SEX_KEY, "1");
            case "MaintainApplyActivity":
                return intent.putExtra("detail_model", new OrderDetailModel()).putExtra("order_main", new OrderMainModel());
            case "PlatformCouponActivity":
                return intent.putParcelableArrayListExtra("plateCouponListlist", new ArrayList<StoreCouponModel>());
            case "ProductConsultSubmitActivity":
                return intent.putExtra("detail_data", new ItemDetailModel());
            case "ProductContrastActivity":
                return intent.putExtra("skuNo", "SKU1,SKU2");
            case "PublishCommentActivity":
                return intent.putExtra(PublishCommentActivity.INTENT_KEY_ORDER_MODEL, new OrderModel());
            case "ShareQRActivity":
                return intent.putExtra("shareData", new ShareDataModel());
            case "ShowBigPictureActivity":
                return intent.putExtra("extra_image_items", new ArrayList<ImageItem>());
            default:
                return intent;
        }
    }
}
