/*
 * Exposes a fixed array as wheel items, turns each element into display text and sets the default
 * text size to 16.
 */
package com.garrovia.sdk.View.wheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T items[];

    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        this.items = items;
        setTextSize(16);
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence text = null;
        // An index outside 0..length-1 returns null rather than throwing; CharSequence items are
        // kept as they are, and other items go through toString.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                text = (CharSequence)item;
            } else {
                text = item.toString();
            }
        }
        return text;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
