// Stand-in for ImagePicker (com.lzy.imagepicker): grid of the device's images (MediaStore); returns the chosen ones.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                images.add(item);
            }
            c.close();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setPadding(6, 6, 6, 6);
                iv.setBackgroundColor(selected.contains(images.get(position)) ? 0xFF2D7FE0 : 0);
                picker.getImageLoader().displayImage(ImageGridActivity.this, images.get(position).path, iv, size, size);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                int limit = picker.getSelectLimit();
                if (selected.remove(item)) {
                    update();
                } else if (selected.size() >= limit) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(item);
                    if (limit == 1) {
                        returnSelected();
                    } else {
                        update();
                    }
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        update();
    }

    private void update() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private void returnSelected() {
        ArrayList<ImageItem> result = new ArrayList<>(selected);
        if (picker.isCrop() && result.size() == 1) {
            result.set(0, crop(result.get(0)));
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    private ImageItem crop(ImageItem item) {
        Bitmap src = BitmapFactory.decodeFile(item.path);
        if (src == null) {
            return item;
        }
        float scale = Math.min((float) src.getWidth() / picker.getFocusWidth(), (float) src.getHeight() / picker.getFocusHeight());
        int w = Math.max(1, (int) (picker.getFocusWidth() * scale));
        int h = Math.max(1, (int) (picker.getFocusHeight() * scale));
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(cut, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        return cropped;
    }
}
