/*
 * Drives a delete target placed in a play window while the window is being moved. The view is
 * attached hidden, made visible on show, highlighted while the pointer is over it, and on hide set
 * GONE with a report of whether the release point landed on it. Detach removes the view and drops
 * both view references.
 */
package com.android.dhsdk.play.playManagerInner;

import android.view.View;
import android.widget.FrameLayout;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.listener.IDeleteViewListener;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public class DeleteViewListener implements IDeleteViewListener {
    protected View mDeleteView;
    protected View ivDelete;
    @Override
    public void onAttachToParent(PlayWindow winParent, View deleteView) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onAttachToParent");
        mDeleteView = deleteView;
        ivDelete = mDeleteView.findViewById(R.id.ivDelete);
        // Added only when it has no parent, so a repeated attach does not add it twice; width
        // fills the window and height wraps the content.
        if(mDeleteView.getParent() == null) {
            winParent.addView(mDeleteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        deleteView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetachToParent(PlayWindow winParent) {
        DHPlayerLog.debug("DHPlayerSDK  Window deleteView onDetachToParent");
        if(winParent != null && mDeleteView != null && mDeleteView.getParent() == winParent) {
            winParent.removeView(mDeleteView);
        }
        mDeleteView = null;
        ivDelete = null;
    }

    @Override
    public void onShowDeleteView(PlayWindow winParent, View titleView) {
        DHPlayerLog.debug("DHPlayerSDK  Window showDeleteView");
        if(mDeleteView != null) {
            mDeleteView.setVisibility(View.VISIBLE);
        }

        if(ivDelete != null) {
            ivDelete.setSelected(false);
        }
    }

    @Override
    public boolean onHideDeleteView(PlayWindow winParent, View titleView, int rawX, int rawY) {
        DHPlayerLog.debug("DHPlayerSDK  Window hideDeleteView");
        // Returns false before attach or after detach.
        if(mDeleteView ==  null) {
            return false;
        }

        boolean isInRec = false;
        // A view that was not visible never counts as a hit; the view is set GONE after the check
        // in both cases.
        if(mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            isInRec = isInView(rawX, rawY);
        }
        if(mDeleteView != null) {
            mDeleteView.setVisibility(View.GONE);
        }
        if(ivDelete != null) {
            ivDelete.setSelected(false);
        }
        return isInRec;
    }

    @Override
    public void onMovingWindow(PlayWindow winParent, View titleView, int rawX, int rawY) {
        if(mDeleteView != null && mDeleteView.getVisibility() == View.VISIBLE) {
            if(mDeleteView != null) {
                mDeleteView.setSelected(isInView(rawX, rawY));
            }
        }

    }

    @Override
    public void onRemoveWindow(int windowIndex) {

    }

    /**
     * Counts a point as inside whenever its raw Y lies above the view's bottom edge on screen; X
     * is not compared. Example: a view at screen Y 100 with height 80 gives a hit for any rawY
     * below 180.
     */
    private boolean isInView(int rawX, int rawY) {
        int mY = 0;
        boolean result = false;
        int[] location = new int[2];
        if(mDeleteView != null) {
            mDeleteView.getLocationOnScreen(location);
            mY = location[1] + mDeleteView.getMeasuredHeight();
            result = rawY < mY;
        }
        return result;
    }
}
