// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry): written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    /** Collects the popup options and hands them to the popup given to asCustom. */
    public static class Builder {
        private final Context context;
        private boolean hasNavigationBar = true;
        private boolean isDestroyOnDismiss = false;
        private boolean hasBlurBg = false;
        private boolean enableDrag = true;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasNavigationBar(boolean value) {
            hasNavigationBar = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            isDestroyOnDismiss = value;
            return this;
        }

        public Builder hasBlurBg(boolean value) {
            hasBlurBg = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            enableDrag = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            autoDismiss = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasNavigationBar = hasNavigationBar;
            popupView.isDestroyOnDismiss = isDestroyOnDismiss;
            popupView.hasBlurBg = hasBlurBg;
            popupView.enableDrag = enableDrag;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.autoDismiss = autoDismiss;
            return popupView;
        }
    }
}
