package com.garrovia.customer.Adapter;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * The repair application's picked-image grid; it behaves as ImagePickerAdapter.
 */
public class ApplyImagePickerAdapter extends ImagePickerAdapter {

    public ApplyImagePickerAdapter(Context context, ArrayList<ImageItem> data, int maxImgCount) {
        super(context, data, maxImgCount);
    }
}
