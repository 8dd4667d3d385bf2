// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup at the bottom of the screen. */
public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
