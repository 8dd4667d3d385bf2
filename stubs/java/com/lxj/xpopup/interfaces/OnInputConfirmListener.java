// Stand-in for XPopup 2.x (com.lxj.xpopup): listener interface OnInputConfirmListener.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
