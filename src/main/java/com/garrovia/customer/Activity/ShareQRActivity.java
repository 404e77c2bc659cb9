/*
 * Renders a product share card from the serialized ShareDataModel passed in the "shareData" extra.
 * It loads the image, shows the title, description and price, and hides any text view whose value
 * is empty. It then draws the model's URL as a QR code. initView must run before getIntentData,
 * which writes into the views it finds. createImage uses ZXing to encode the URL into a
 * 120dp-square matrix and copies it into an ARGB bitmap of opaque black and white pixels.
 */
package com.garrovia.customer.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Item.Model.ShareDataModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 *
 * 二维码页面
 */

public class ShareQRActivity extends BaseFragmentActivity{
    private ImageView bigImageView;
    private TextView titleTv;
    private TextView adTv;
    private TextView priceTv;
    private ImageView qrImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr);

        initView();
        getIntentData();
    }

    private void getIntentData() {
        if (getIntent()!=null){
            ShareDataModel shareDataModel = (ShareDataModel) getIntent().getSerializableExtra("shareData");
            // The image is requested only when its URL is non-empty; otherwise bigImageView keeps
            // whatever the layout gave it.
            if (!TextUtils.isEmpty(shareDataModel.getImageUrl())){
                MKImage.getInstance().getImage(shareDataModel.getImageUrl(),bigImageView);
            }
            // TextUtils.isEmpty treats null and "" the same, so a missing field also hides its
            // view.
            if (TextUtils.isEmpty(shareDataModel.getTitle())){
                titleTv.setVisibility(View.GONE);
            }else{
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(shareDataModel.getTitle());
            }
            if (TextUtils.isEmpty(shareDataModel.getDesc())){
                adTv.setVisibility(View.GONE);
            }else{
                adTv.setVisibility(View.VISIBLE);
                adTv.setText(shareDataModel.getDesc());
            }
            if (TextUtils.isEmpty(shareDataModel.getPrice())){
                priceTv.setVisibility(View.GONE);
            }else {
                priceTv.setVisibility(View.VISIBLE);
                // For example, price "59" is shown as "￥59 扫码购买".
                priceTv.setText("￥"+shareDataModel.getPrice()+" 扫码购买");
            }

            // createImage returns null for an empty URL or an encoding failure, which leaves the
            // QR view with no image.
            qrImageView.setImageBitmap(createImage(shareDataModel.getUrl()));
        }
    }

    private void initView() {
        bigImageView = (ImageView) findViewById(R.id.share_big_imageview);
        titleTv = (TextView) findViewById(R.id.product_title);
        adTv = (TextView) findViewById(R.id.desc);
        priceTv = (TextView) findViewById(R.id.product_price);
        qrImageView = (ImageView) findViewById(R.id.product_qr);
    }


    /**
     * 生成二维码的方法
     */
    private Bitmap createImage(String url) {
        try {
            // An empty or null URL returns null before any encoding work.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // 需要引入core包
            QRCodeWriter writer = new QRCodeWriter();

            // Sizes are given in dp and converted to pixels, so the code keeps the same physical
            // size on screens of different densities.
            int QR_WIDTH = AndroidUtil.dpToPx(120,this);
            int QR_HEIGHT = AndroidUtil.dpToPx(120,this);

            writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);

            // 把输入的文本转为二维码

            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint makes non-ASCII characters in the URL encode as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            // One int per pixel in row-major order: with a width of 360, pixel (2,1) is at index
            // 1*360+2 = 362.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    // A set module becomes opaque black and an unset one opaque white, so the code
                    // always has full contrast.
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);

            // The stride equals QR_WIDTH because the rows in pixels are packed with no padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }
}
