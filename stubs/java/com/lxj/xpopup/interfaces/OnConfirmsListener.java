// Stand-in for XPopup 2.x (com.lxj.xpopup): listener interface OnConfirmsListener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmsListener {
    void onConfirms(android.widget.CheckBox checkBox);
}
