// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): wraps an adapter and adds footer rows after its items.
package com.chanven.lib.cptr.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private final List<View> footers = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public int getItemCountHF() {
        return adapter.getItemCount();
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter(View view) {
        int i = footers.indexOf(view);
        if (i >= 0) {
            footers.remove(i);
            notifyItemRemoved(getItemCountHF() + i);
        }
    }

    @Override
    public int getItemCount() {
        return getItemCountHF() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int n = getItemCountHF();
        return position < n ? adapter.getItemViewType(position) : TYPE_FOOTER + position - n;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int n = getItemCountHF();
        if (position < n) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        View footer = footers.get(position - n);
        ViewGroup frame = (ViewGroup) holder.itemView;
        if (footer.getParent() != frame) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            frame.removeAllViews();
            frame.addView(footer);
        }
    }
}
