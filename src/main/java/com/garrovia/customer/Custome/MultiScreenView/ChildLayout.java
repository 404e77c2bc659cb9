/*
 * A RelativeLayout for one record entry that carries a single boolean flag, false by default,
 * which callers read and set freely.
 */
package com.garrovia.customer.Custome.MultiScreenView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 记录条目的布局
 */
public class ChildLayout extends RelativeLayout {
	private boolean isStoken=false;

	public ChildLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public boolean isStoken() {
		return isStoken;
	}
	public void setStoken(boolean isStoken) {
		this.isStoken = isStoken;
	}

}
