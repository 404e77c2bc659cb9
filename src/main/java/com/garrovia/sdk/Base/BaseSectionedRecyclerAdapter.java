/*
 * Flattens sections into one RecyclerView list: each section contributes a header, its items and,
 * when hasFooterInSection is true, a footer. Subclasses supply the counts and the per-kind create
 * and bind calls. This class maps an adapter position to a section and an index and routes it to
 * the matching callback. Positions are recomputed by walking the sections from the start on every
 * call.
 */
package com.garrovia.sdk.Base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class BaseSectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative view types keep the three kinds apart, and onCreateViewHolder passes the type on to
     * the subclass.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);

    private int sectionSize(int section) {
        // One row for the header plus the items, and one more for a footer: 3 items with a footer
        // give 5 rows.
        return getItemCountForSection(section) + (hasFooterInSection(section) ? 2 : 1);
    }

    /**
     * {section, index in section}; index -1 is the header, index == item count the footer.
     */
    private int[] locate(int position) {
        // Example: for sections of size 5 and 3, position 6 is not below 5, so it drops to 1 in
        // section 1 and gives {1, 0}, that section's first item.
        for (int s = 0; s < getSectionCount(); s++) {
            if (position < sectionSize(s)) {
                return new int[]{s, position - 1};
            }
            position -= sectionSize(s);
        }
        // Reached for any position at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The counts must not change between this sum and later locate calls unless the adapter is
        // notified.
        for (int s = 0; s < getSectionCount(); s++) {
            count += sectionSize(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = locate(position);
        // An index below 0 is the header, an index below the item count is an item, and anything
        // else is the footer.
        return p[1] < 0 ? TYPE_HEADER : p[1] < getItemCountForSection(p[0]) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] p = locate(position);
        if (p[1] < 0) {
            onBindSectionHeaderViewHolder(holder, p[0]);
        } else if (p[1] < getItemCountForSection(p[0])) {
            onBindItemViewHolder(holder, p[0], p[1]);
        } else {
            onBindSectionFooterViewHolder(holder, p[0]);
        }
    }
}
