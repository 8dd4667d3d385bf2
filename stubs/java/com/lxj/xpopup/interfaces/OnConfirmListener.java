// Stand-in for XPopup 2.x (com.lxj.xpopup): listener interface OnConfirmListener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
