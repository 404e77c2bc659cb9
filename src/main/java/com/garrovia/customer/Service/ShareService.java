/*
 * Maps a ShareService.Type to a Umeng SHARE_MEDIA platform and launches a Umeng ShareAction
 * carrying the title, description, target URL and image of a ShareDataModel. The outcome of each
 * share is reported through toasts from a listener built on every call and bound to the given
 * Activity. Type lists the five supported targets, and ShareResult is a three-callback interface
 * that callers such as the share dialog implement and pass in.
 */
package com.garrovia.customer.Service;

import android.app.Activity;
import android.text.TextUtils;

import com.garrovia.sdk.DataCenter.Item.Model.ShareDataModel;
import com.garrovia.sdk.Utils.UIUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareService {


    /**
     * Nothing is shared when the model's image URL is null or empty; the method then returns with
     * no toast and no callback. shareDataModel must be non-null, since its image URL is read
     * unconditionally.
     */
    public static void gotoShare(final Activity context, Type type, ShareDataModel shareDataModel, final ShareResult shareResult) {
        UMShareListener umShareListener = new UMShareListener(){
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                UIUtil.toast(context,"分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                UIUtil.toast(context,"分享失败"+"   "+throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                UIUtil.toast(context,"取消分享");
            }
        };

        SHARE_MEDIA shareMEDIA = null;

        // Every Type constant has a case, so shareMEDIA is set for each value; QQZONE and WXMOMENT
        // map to differently named SHARE_MEDIA constants.
        switch (type) {
            case QQ:
                shareMEDIA = SHARE_MEDIA.QQ;
                break;
            case QQZONE:
                shareMEDIA = SHARE_MEDIA.QZONE;
                break;
            case SINA:
                shareMEDIA = SHARE_MEDIA.SINA;
                break;
            case WEIXIN:
                shareMEDIA = SHARE_MEDIA.WEIXIN;
                break;
            case WXMOMENT:
                shareMEDIA = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }

        if (!TextUtils.isEmpty(shareDataModel.getImageUrl())) {
            //分享图片
            UMImage umImage = new UMImage(context,shareDataModel.getImageUrl());
            // This is a static, library-wide field, so the value applies to every later share in
            // the process, not just this one.
            Config.REDIRECT_URL = "http://www.shop.example";
            new ShareAction(context).setPlatform(shareMEDIA)
                    .setCallback(umShareListener)
                    .withText(shareDataModel.getDesc())
                    .withTitle(shareDataModel.getTitle())
                    .withTargetUrl(shareDataModel.getUrl())
                    .withMedia(umImage)
                    .share();
        }
    }


    public enum Type {
        QQ,QQZONE, WEIXIN, SINA, WXMOMENT
    }

    public interface ShareResult {
        public abstract void onComplete();
        public abstract void onError();
        public abstract void onCancel();
    }

}
