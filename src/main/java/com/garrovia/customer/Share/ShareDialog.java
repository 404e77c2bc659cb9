/*
 * Bottom-anchored dialog offering share targets, link copying and a QR-code page for one
 * ShareDataModel. The constructor inflates the layout, configures the window and wires every
 * button. The model is supplied later by showWithShare, and the click handlers read the field at
 * click time, so they use the model from the most recent showWithShare call. Platform buttons
 * check that the matching client is installed, hand off to ShareService.gotoShare and close the
 * dialog; showWithoutShare hides the share_layout section and shows the rest.
 */
package com.garrovia.customer.Share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.garrovia.customer.Activity.ShareQRActivity;
import com.garrovia.customer.R;
import com.garrovia.customer.Service.ShareService;
import com.garrovia.sdk.DataCenter.Item.Model.ShareDataModel;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {


    /**
     * Created at the end of initListener and passed to every gotoShare call; the handlers read it
     * only when clicked, so assigning it after the listeners are set is harmless.
     */
    private ShareService.ShareResult shareResult;
    private View mShareLayout;
    private Activity activity;

    private ShareDataModel shareDataModel;


    /**
     * Order matters: the layout is inflated before initPop sets it as the content and before
     * initListener looks up its child views by id.
     */
    public ShareDialog(final Activity activity) {
        super(activity, R.style.DialogShareStyleBottom);
        this.activity = activity;

        mShareLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        initPop();
        initListener();
    }

    private void initPop() {

        setContentView(mShareLayout);

        //设置Dialog显示位置和动画
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        this.getWindow().setGravity(Gravity.BOTTOM);

        //点击阴影界面不会消失
        this.setCanceledOnTouchOutside(false);
    }

    private void initListener() {

        mShareLayout.findViewById(R.id.share_friend_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check goes through the Umeng API for the same platform that will be
                // shared to; the dialog closes only when a share was started, and otherwise a
                // toast is shown.
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN_CIRCLE)){
                    ShareService.gotoShare(activity, ShareService.Type.WXMOMENT, shareDataModel, shareResult);
                    dismiss();
                }else {
                    UIUtil.toast(activity,"请安装微信客户端");
                }

            }
        });

        mShareLayout.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN)){
                    ShareService.gotoShare(activity, ShareService.Type.WEIXIN, shareDataModel, shareResult);
                    dismiss();
                }else {
                    UIUtil.toast(activity,"请安装微信客户端");
                }
            }
        });

        mShareLayout.findViewById(R.id.share_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.SINA)){
                    ShareService.gotoShare(activity, ShareService.Type.SINA, shareDataModel, shareResult);
                    dismiss();
                }else {
                    UIUtil.toast(activity,"请安装新浪客户端");
                }
            }
        });

        mShareLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        mShareLayout.findViewById(R.id.share_qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                    ShareService.gotoShare(activity, ShareService.Type.QQ, shareDataModel, shareResult);
                    dismiss();
                }else {
                    UIUtil.toast(activity,"请安装QQ客户端");
                }
            }
        });
        mShareLayout.findViewById(R.id.share_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QZONE target is gated on the QQ client check, not on a separate QZONE check.
                if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                    ShareService.gotoShare(activity, ShareService.Type.QQZONE, shareDataModel, shareResult);
                    dismiss();
                }else {
                    UIUtil.toast(activity,"请安装QQ客户端");
                }
            }
        });

        mShareLayout.findViewById(R.id.share_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 系统中添加剪切板 并加入values数据
                 */
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the model's URL, and the dialog stays open afterwards, unlike with the
                // share and QR actions. This requires showWithShare to have set shareDataModel
                // first.
                clip.setText(shareDataModel.getUrl());
                UIUtil.toast(activity,"链接已复制成功");
            }
        });

        mShareLayout.findViewById(R.id.share_copy_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 打开二维码分享页面
                 */
                Intent intent = new Intent(activity, ShareQRActivity.class);
                // Passes the model object itself as an extra, so ShareDataModel must be
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("shareData", shareDataModel);
                activity.startActivity(intent);
                dismiss();
            }
        });

        shareResult = new ShareService.ShareResult() {
            @Override
            public void onCancel() {
                // onCancel picks between two toasts depending on whether AndroidUtil.checkApkExist
                // reports the named package as installed.
                if (AndroidUtil.checkApkExist(activity, "com.tencent.mm")) {
                    UIUtil.toast(activity, "分享失败");
                } else {
                    UIUtil.toast(activity, "您未安装微信客户端");
                }
            }

            @Override
            public void onError() {
                UIUtil.toast(activity, "分享失败");
            }

            @Override
            public void onComplete() {
                UIUtil.toast(activity, "分享成功");
            }
        };

    }

    /**
     * Hides the share_layout view before showing; nothing in this class sets it back to visible,
     * so later showWithShare calls on the same instance keep it hidden.
     */
    public void showWithoutShare() {
        mShareLayout.findViewById(R.id.share_layout).setVisibility(View.GONE);
        if (!isShowing()) {
            // Any exception from show() is caught and dropped, so the method returns quietly with
            // the dialog not shown.
            try{
                show();
            }catch (Exception e){
            }
        }
    }

    public void showWithShare(ShareDataModel shareDataModel) {
        // The model is stored even when the dialog is already showing, so a second call replaces
        // the model used by the next click without showing the dialog again.
        this.shareDataModel = shareDataModel;
        if (!isShowing()) {
            try{
                show();
            }catch (Exception e){
            }
        }
    }

}
