// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in the middle of the screen. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
