// Stand-in for XPopup 2.x (com.lxj.xpopup): slide directions of TranslateAnimator.
package com.lxj.xpopup.enums;

public enum PopupAnimation { TranslateFromLeft, TranslateFromRight, TranslateFromTop, TranslateFromBottom }
