// Stand-in for XPopup 2.x (com.lxj.xpopup): the settings XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public boolean isClickThrough = false;
    public boolean isViewMode = false;
    public boolean isLightStatusBar = false;
    public boolean isLightNavigationBar = false;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean isCenterHorizontal = false;
    public boolean hasFraction = false;
    public float fraction = -1f;
    public float borderRadius = 15f;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public int shadowBgColor = 0;
    public int shadowBgHeight = 0;
    public PopupPosition popupPosition = null;
    public View atView;
    public View watchView;
    public XPopupCallback xPopupCallback;
}
