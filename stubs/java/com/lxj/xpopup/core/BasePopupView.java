// Stand-in for XPopup 2.x (com.lxj.xpopup): base of all popups; shows itself as a full-window layer in the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry xpLifecycle = new LifecycleRegistry(this);
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private final Handler xpHandler = new Handler(Looper.getMainLooper());
    private boolean xpCreated;
    private Runnable xpAfterDismiss;
    private OnBackPressedCallback xpBackCallback;

    public BasePopupView(Context context) {
        super(context);
        int inner = getInnerLayoutId();
        if (inner != 0) LayoutInflater.from(context).inflate(inner, this, true);
    }

    /** Layout inflated into this view itself when it is built; 0 for none. */
    protected int getInnerLayoutId() { return 0; }

    /** Layout of the caller's content, put into the popup's container when it is first shown. */
    protected int getImplLayoutId() { return 0; }

    /** The caller's content view, if it builds one itself instead of naming a layout. */
    protected View getImplLayoutView() { return null; }

    /** Adds the caller's content (getImplLayoutView, else getImplLayoutId inflated) to container, once. */
    protected final void xpAddImpl(ViewGroup container) {
        if (container.getChildCount() > 0) return;
        View v = getImplLayoutView();
        if (v == null && getImplLayoutId() != 0) v = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        if (v != null) container.addView(v);
    }

    protected int getMaxWidth() { return popupInfo == null ? 0 : popupInfo.maxWidth; }

    protected int getMaxHeight() { return popupInfo == null ? 0 : popupInfo.maxHeight; }

    protected int getPopupWidth() { return popupInfo == null ? 0 : popupInfo.popupWidth; }

    protected int getPopupHeight() { return popupInfo == null ? 0 : popupInfo.popupHeight; }

    /**
     * The duration is fixed at 300 ms in this stub, while XPopup lets it be set both globally and
     * for each popup.
     */
    public int getAnimationDuration() { return 300; }

    /** The view that holds the popup's content (the first child of this layer). */
    public View getPopupContentView() { return getChildAt(0); }

    protected PopupAnimator getPopupAnimator() { return null; }

    protected void initPopupContent() {}

    protected void onCreate() {}

    protected void beforeShow() {}

    protected void onShow() {}

    protected void beforeDismiss() {}

    protected void onDismiss() {}

    protected void onDestroy() {}

    public boolean isShow() {
        return popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing;
    }

    /** Places the content once this layer has its size (attached and drawer popups override it). */
    protected void xpPlaceContent() {}

    public BasePopupView show() {
        if (isShow()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!xpCreated) {
            xpCreated = true;
            initPopupContent();
            onCreate();
            xpLifecycle.setCurrentState(Lifecycle.State.CREATED);
            XPopupCallback cb = popupInfo.xPopupCallback;
            if (cb != null) cb.onCreated(this);
        }
        Activity activity = xpActivity(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (activity instanceof ComponentActivity) {
                xpBackCallback = new OnBackPressedCallback(true) {
                    @Override public void handleOnBackPressed() { xpOnBack(); }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(xpBackCallback);
            }
        }
        boolean shadow = popupInfo.hasShadowBg == null || popupInfo.hasShadowBg;
        int shadowColor = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : Color.parseColor("#7F000000");
        if (popupInfo.hasFraction && popupInfo.fraction >= 0f) shadowColor = (shadowColor & 0x00FFFFFF) | ((int) (popupInfo.fraction * 255) << 24);
        setBackgroundColor(shadow ? shadowColor : Color.TRANSPARENT);
        setVisibility(VISIBLE);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        post(this::xpPlaceContent);
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            if (!animator.hasInit) animator.initAnimator();
            animator.animateShow();
        }
        setFocusableInTouchMode(true);
        requestFocus();
        // XPopup calls doAfterShow only after the animation duration has passed; here it runs on
        // the next main-loop turn, so onShow and the callback fire while the show animation is
        // still playing.
        xpHandler.post(() -> { if (popupStatus == PopupStatus.Showing) doAfterShow(); });
        return this;
    }

    protected void doAfterShow() {
        popupStatus = PopupStatus.Show;
        xpLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo != null && popupInfo.autoOpenSoftInput) {
            EditText et = xpFirstEditText(this);
            if (et != null) KeyboardUtils.showSoftInput(et);
        }
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismissing;
        KeyboardUtils.hideSoftInput(this);
        clearFocus();
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateDismiss();
        // XPopup waits for the animation duration before doAfterDismiss; here it runs on the next
        // main-loop turn and removes the layer at once, so the dismiss animation is not seen.
        xpHandler.post(() -> { if (popupStatus == PopupStatus.Dismissing) doAfterDismiss(); });
    }

    /** Hides the soft keyboard if up, else dismisses; the stand-in tracks no keyboard state, and dismiss hides it too. */
    public void dismissOrHideSoftInput() {
        dismiss();
    }

    /** Dismisses, then runs the given action once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        xpAfterDismiss = runnable;
        dismiss();
    }

    protected void doAfterDismiss() {
        if (xpBackCallback != null) {
            xpBackCallback.remove();
            xpBackCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        if (xpLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) xpLifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = xpAfterDismiss;
        xpAfterDismiss = null;
        if (r != null) r.run();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDestroy();
        if (xpLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) xpLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        if (popupInfo != null) {
            popupInfo.atView = null;
            popupInfo.watchView = null;
            popupInfo.xPopupCallback = null;
        }
        popupInfo = null;
    }

    /** Created on first show, resumed while shown, destroyed with the popup. */
    @NonNull
    @Override
    public Lifecycle getLifecycle() { return xpLifecycle; }

    /** Lightens or restores the status bar while the popup shows; the host window keeps its bars here. */
    protected void doStatusBarColorTransform(boolean isShow) {}

    private void xpOnBack() {
        if (popupInfo == null) return;
        XPopupCallback cb = popupInfo.xPopupCallback;
        if (cb != null && cb.onBackPressed(this)) return;
        if (popupInfo.isDismissOnBackPressed == null || popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) xpOnBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupInfo == null) return super.onTouchEvent(event);
        View content = getPopupContentView();
        boolean inside = false;
        if (content != null) {
            Rect r = new Rect();
            content.getHitRect(r);
            inside = r.contains((int) event.getX(), (int) event.getY());
        }
        if (!inside && event.getAction() == MotionEvent.ACTION_UP) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside) dismiss();
        }
        return !popupInfo.isClickThrough || inside;
    }

    private static EditText xpFirstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText et = xpFirstEditText(g.getChildAt(i));
                if (et != null) return et;
            }
        }
        return null;
    }

    static Activity xpActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
