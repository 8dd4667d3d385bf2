/*
 * Manages a delete strip laid over a PlayWindow while a play window is dragged. onAttachToParent
 * adds the strip once and hides it, and onShowDeleteView reveals it. onMovingWindow marks it
 * selected while the drag point is inside it, and onHideDeleteView hides it and reports whether
 * the drop landed there. After onDetachToParent removes the view and clears both references, the
 * other callbacks do nothing and onHideDeleteView returns false.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhplayersdk.R;

/**
 * DeleteViewListener
 * 删除View控件
 * 开启移动播放窗口时，展示删除按钮，即删除播放窗口
 */
public class DeleteViewListener implements IDeleteViewListener {
    protected View mDeleteView; // 删除View
    protected View ivDelete; // 删除按钮
    @Override
    public void onAttachToParent(PlayWindow playerWindowLayout, View deleteView) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onAttachToParent");
        mDeleteView = deleteView;
        ivDelete = deleteView.findViewById(R.id.ivDelete);
        // The view is added only when it has no parent, because adding an Android view that
        // already has a parent throws; the strip spans the full width at its own height.
        if (deleteView.getParent() == null) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            playerWindowLayout.addView(deleteView, param);
        }
        // INVISIBLE rather than GONE keeps the strip in layout, so it is measured before it is
        // first shown.
        deleteView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetachToParent(PlayWindow playerWindowLayout) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onDetachToParent");
        if (playerWindowLayout != null && mDeleteView != null) {
            // The view is removed only from this window, so a strip that was moved to another
            // parent is left alone.
            if (mDeleteView.getParent() == playerWindowLayout){
                playerWindowLayout.removeView(mDeleteView);
            }
        }
        mDeleteView = null;
        ivDelete = null;
    }

    @Override
    public void onShowDeleteView(PlayWindow playerWindowLayout, View dragView) {
        DHPlayerLog.debug("DHPlayerSDK  Window showDeleteView");
        if (mDeleteView != null) {
            mDeleteView.setVisibility(View.VISIBLE);
        }
        if (ivDelete != null) {
            ivDelete.setSelected(false);
        }
    }

    @Override
    public boolean onHideDeleteView(PlayWindow playerWindowLayout, View dragView, int x, int y) {
        DHPlayerLog.debug("DHPlayerSDK  Window hideDeleteView");
        if (mDeleteView == null) return false;
        // The result is computed before the strip is hidden, since the visibility test would fail
        // afterwards.
        boolean delete = ((mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) && isInView(x,y));
        if (mDeleteView != null) {
            mDeleteView.setVisibility(View.GONE);
        }
        if (ivDelete != null) {
            ivDelete.setSelected(false);
        }
        return delete;
    }

    @Override
    public void onMovingWindow(PlayWindow playerWindowLayout, View dragView, int x, int y) {
        // Selection feedback is given only while the strip is visible, that is, between show and
        // hide.
        if (mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            boolean isSelected = isInView(x, y);
            if (mDeleteView != null) {
                mDeleteView.setSelected(isSelected);
            }
        }
    }

    @Override
    public void onRemoveWindow(int position) {

    }

    /**
     * Only y is tested against the strip's screen top plus its measured height. With the strip at
     * screen y 100 and 80 high, any y below 180 counts, whatever x is.
     */
    private boolean isInView(int x, int y) {
        int[] loc = new int[2];
        boolean inView = false;
        if (mDeleteView != null) {
            mDeleteView.getLocationOnScreen(loc);
            // 拖动位置在删除View底边之上即视为进入删除区域
            inView = y < loc[1] + mDeleteView.getMeasuredHeight();
        }
        return inView;
    }
}
