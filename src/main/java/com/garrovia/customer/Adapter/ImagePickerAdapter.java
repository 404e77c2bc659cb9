/*
 * Shows picked images as square tiles, with an extra add tile at the end while fewer than
 * maxImgCount are picked. The list given to the constructor or to setImages is held by reference
 * and read by getItemCount and onBindViewHolder, and getImages returns that same list. Taps go to
 * the single registered listener with the image's adapter position, or with -1 for the add tile.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Square tiles of the picked images, followed by an add tile while fewer than maxImgCount are
 * picked. A tap reports the image's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int maxImgCount;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list appear after the next
     * notify.
     */
    private List<ImageItem> images;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, ArrayList<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(ArrayList<ImageItem> data) {
        images = data;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9: 3 images give 4 items with the add tile last, and 9 images give 9
        // items with no add tile.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height too makes every tile exactly as tall as it
                // is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // 4dp of padding, converted to pixels for the screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Only the trailing extra item, at index images.size(), is the add tile.
        final boolean add = position >= images.size();
        if (add) {
            // Cancels any Glide load still pending on a recycled view, so a late image cannot
            // overwrite the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(images.get(position).path).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves made after
                    // binding; the add tile always reports -1.
                    listener.onItemClick(v, add ? -1 : holder.getAdapterPosition());
                }
            }
        });
    }
}
