// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): written from the app's calls.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
