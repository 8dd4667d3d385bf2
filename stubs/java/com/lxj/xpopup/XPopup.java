// Stand-in for XPopup 2.x (com.lxj.xpopup): entry point; XPopup.Builder collects the settings and builds popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean b) { popupInfo.isDismissOnBackPressed = b; return this; }

        public Builder dismissOnTouchOutside(boolean b) { popupInfo.isDismissOnTouchOutside = b; return this; }

        public Builder autoDismiss(boolean b) { popupInfo.autoDismiss = b; return this; }

        public Builder hasShadowBg(boolean b) { popupInfo.hasShadowBg = b; return this; }

        /**
         * Of the flags from hasBlurBg to isLightNavigationBar, BasePopupView in this stub reads
         * none; XPopup applies them to the popup, for example blurring what lies behind it for
         * hasBlurBg.
         */
        public Builder hasBlurBg(boolean b) { popupInfo.hasBlurBg = b; return this; }

        public Builder hasStatusBar(boolean b) { popupInfo.hasStatusBar = b; return this; }

        public Builder hasNavigationBar(boolean b) { popupInfo.hasNavigationBar = b; return this; }

        public Builder isDestroyOnDismiss(boolean b) { popupInfo.isDestroyOnDismiss = b; return this; }

        public Builder enableDrag(boolean b) { popupInfo.enableDrag = b; return this; }

        public Builder isClickThrough(boolean b) { popupInfo.isClickThrough = b; return this; }

        public Builder isViewMode(boolean b) { popupInfo.isViewMode = b; return this; }

        public Builder isLightStatusBar(boolean b) { popupInfo.isLightStatusBar = b; return this; }

        public Builder isLightNavigationBar(boolean b) { popupInfo.isLightNavigationBar = b; return this; }

        public Builder autoFocusEditText(boolean b) { popupInfo.autoFocusEditText = b; return this; }

        /**
         * autoFocusEditText and moveUpToKeyboard are likewise not read by BasePopupView here; only
         * autoOpenSoftInput is, and it shows the keyboard on the first EditText found.
         */
        public Builder autoOpenSoftInput(boolean b) { popupInfo.autoOpenSoftInput = b; return this; }

        public Builder moveUpToKeyboard(boolean b) { popupInfo.isMoveUpToKeyboard = b; return this; }

        public Builder isCenterHorizontal(boolean b) { popupInfo.isCenterHorizontal = b; return this; }

        public Builder hasFraction(boolean b) { popupInfo.hasFraction = b; return this; }

        /** Shadow alpha as a fraction (0..1), used when hasFraction is on. */
        public Builder setFraction(float fraction) { popupInfo.fraction = fraction; return this; }

        public Builder borderRadius(float radius) { popupInfo.borderRadius = radius; return this; }

        public Builder maxWidth(int w) { popupInfo.maxWidth = w; return this; }

        public Builder maxHeight(int h) { popupInfo.maxHeight = h; return this; }

        public Builder popupWidth(int w) { popupInfo.popupWidth = w; return this; }

        public Builder popupHeight(int h) { popupInfo.popupHeight = h; return this; }

        public Builder offsetX(int x) { popupInfo.offsetX = x; return this; }

        public Builder offsetY(int y) { popupInfo.offsetY = y; return this; }

        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }

        public Builder shadowBgHeight(int height) { popupInfo.shadowBgHeight = height; return this; }

        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder watchView(View view) { popupInfo.watchView = view; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Hands this builder's settings to the popup; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.hideCancelBtn(isHideCancel);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            BottomListPopupView popupView = new BottomListPopupView(context, title, data, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, srcView, 0,
                    new ArrayList<>(Collections.singletonList(url)), null, imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** Image viewer over several images, starting at currentPosition. */
        public ImageViewerPopupView asHuaImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                     OnSrcViewUpdateListener srcViewUpdateListener,
                                                     XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, srcView, currentPosition, urls,
                    srcViewUpdateListener, imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
