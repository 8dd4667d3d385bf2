// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup's show/dismiss state.
package com.lxj.xpopup.enums;

public enum PopupStatus { Show, Showing, Dismiss, Dismissing }
