// Stand-in for XPopup 2.x (com.lxj.xpopup): listener interface OnSrcViewUpdateListener.
package com.lxj.xpopup.interfaces;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(com.lxj.xpopup.impl.ImageViewerPopupView popupView, int position);
}
