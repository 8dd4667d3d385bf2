/*
 * Abstract base for views placed over a play window. Subclasses supply a key, type and index and
 * react to scale changes. It keeps a PlayerWindowInfo, used for the window index in log lines, and
 * a PlayWindow, used for maximized state, split count and adding itself as a custom view. show and
 * hide always set visibility, but log only when the visibility really changes and a window index
 * is known.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public abstract class CustomBaseView extends FrameLayout{

    protected PlayerWindowInfo playerWindowInfo;

    private PlayWindow playWindow;

    protected boolean isChild; //是否为子窗口中的自定义view

    public CustomBaseView(Context context) {
        super(context);
    }

    public abstract String getKey();

    public abstract CustomViewType getCustomViewType();

    public abstract int getIndex();

    public void onAdded() {
    }

    public void onRemoved() {
    }

    public abstract void onScaleChange(float afterScale, int scaleType, boolean isMainWin, boolean isAnyWinMax);

    public void show() {
        int winIndex = -1;
        if (playerWindowInfo != null) {
            winIndex = playerWindowInfo.getWinIndex();
        }

        // Logging happens only on a change from hidden to visible, and only when a window index is
        // known.
        if (!isVisible() && winIndex != -1) {
            String viewName = getClass().getSimpleName();
            DHPlayerLog.info("winIndex="+winIndex+" isChild="+isChild+" CustomView["+viewName+"] show");
        }
        this.setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        int winIndex = -1;
        if (playerWindowInfo != null) {
            winIndex = playerWindowInfo.getWinIndex();
        }

        if (isVisible() && winIndex != -1) {
            String viewName = getClass().getSimpleName();
            DHPlayerLog.info("winIndex="+winIndex+" isChild="+isChild+" CustomView["+viewName+"] hide");
        }
        // GONE means the hidden view takes no space in layout.
        this.setVisibility(GONE);
    }

    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    public void setPlayerWindowInfo(PlayerWindowInfo playerWindowInfo) {
        this.playerWindowInfo = playerWindowInfo;
    }

    public void setChild(boolean child) {
        this.isChild = child;
    }

    public boolean isChild() {
        return this.isChild;
    }

    public void resetUI() {

    }

    public boolean isWindowMax() {
        if (playWindow != null) {
            return playWindow.isWindowMaximized();
        }

        return false;
    }

    /**
     * Returns 1 while the play window is maximized, its split number otherwise, and -1 when no
     * play window is set.
     */
    public int getPageCellNumber() {
        if (playWindow != null) {
            if (playWindow.isWindowMaximized()) {
                return 1;
            } else {
                return playWindow.getSplitNumber();
            }
        }
        return -1;
    }

    public void setPlayWindow(PlayWindow playWindow) {
        this.playWindow = playWindow;
    }

    public void addPlayWindowCustomView() {
        if (playWindow != null) {
            playWindow.addCustomView(this);
            // Right after adding, the play window is measured again, passing its last measured
            // width and height as the measure arguments.
            playWindow.measure(playWindow.getMeasuredWidth(),playWindow.getMeasuredHeight());
        }
    }

    @Deprecated
    public boolean doScaleChildView(CellWindowMode mode, float scaleX, float scaleY) {
        // Always returns true and changes nothing.
        return true;
    }

    /**
     * forceForeground 强制窗口控件保持在前景
     */
    public boolean forceForeground() {

        // The base returns false. A subclass can return true to keep its control in front.
        return false;
    }
}
