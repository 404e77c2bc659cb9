/*
 * Pages through a list of images full screen, starting at a chosen position, with a
 * "current/total" counter that follows every page change. The list comes from the intent as a
 * serialized ArrayList and is kept in images, which both the pager adapter and showIndex read.
 * Each page is a new ImageView that MKImage fills from the item's path, and a tap on any page
 * closes the activity.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Image.ImageItem;
import com.garrovia.sdk.Network.MKImage;

import java.util.ArrayList;

/**
 * Full-screen pictures (extra_image_items), opened at selected_image_position. A tap closes it.
 */
public class ShowBigPictureActivity extends BaseFragmentActivity {
    /**
     * Set once in onCreate from the "extra_image_items" extra; its size gives both the page count
     * and the counter's total.
     */
    private ArrayList<ImageItem> images;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_picture);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        indexText = (TextView) findViewById(R.id.big_picture_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.big_picture_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowBigPictureActivity.this);
                MKImage.getInstance().getImage(images.get(position).getPath(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page view the pager no longer keeps, undoing the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start page comes from "selected_image_position", or page 0 when that extra is
        // absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0));
        // Sets the counter directly, so it reads "1/5" or similar from the start without waiting
        // for a page change.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Turns the zero-based position into a one-based count: position 2 of 5 images shows
        // "3/5".
        indexText.setText((position + 1) + "/" + images.size());
    }
}
