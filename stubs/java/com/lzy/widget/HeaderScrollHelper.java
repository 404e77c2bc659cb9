// Stand-in for the com.lzy.widget library: tells HeaderViewPager which view scrolls under the header.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {

        View getScrollableView();
    }
}
