// Stand-in for the Umeng share SDK (com.umeng.socialize): sends nothing; share() reports success when the platform's client is installed, else an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Drops the text, as the other with-methods drop theirs, where Umeng's ShareAction puts them
     * into the share.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        if (platform != null && UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onResult(platform);
        } else {
            listener.onError(platform, new IllegalStateException("client not installed: " + platform));
        }
    }
}
