// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr): refresh callbacks of the frame.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
