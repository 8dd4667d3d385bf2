/*
 * Shows a drag-to-delete bar across the top of the play window while a non-empty window is being
 * dragged, and deletes that window if it is released over the bar. onMoveWindowBegin reveals the
 * bar. onMovingWindow records the pointer and sets the icon's selected state from a hit test.
 * onMoveWindowEnd calls PlayerWindowManager.deleteWindow when the icon is selected, then always
 * resets the icon and hides the bar. A long press also toggles the bar, but not in freeze mode.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowManager;

public class DefaultDeleteCustomView extends SimpleCustomBaseView {

    public final static String CUSTOM_VIEW_DELETE_VIEW = "custom_view_default_delete";

    protected PlayerWindowManager playerWindowManager;
    protected IPlayGlobalConfigGet playGlobalConfigGet;

    protected ImageView ivDelete;
    protected View deleteView;

    protected Context context;
    protected float movingX;
    protected float movingY;

    public DefaultDeleteCustomView(Context context, PlayerWindowManager playerWindowManager, IPlayGlobalConfigGet playGlobalConfigGet) {
        super(context);

        init(context, playerWindowManager, playGlobalConfigGet);
    }

    private void init(Context context, PlayerWindowManager playerWindowManager, IPlayGlobalConfigGet playGlobalConfigGet){
        this.context = context;
        this.playerWindowManager = playerWindowManager;
        this.playGlobalConfigGet = playGlobalConfigGet;

        // Inflated with a null root, so the XML root's layout params are not applied; the params
        // built below decide the size and top gravity.
        deleteView = LayoutInflater.from(context).inflate(R.layout.play_com_default_delete_view, null);
        ivDelete = deleteView.findViewById(R.id.ivDelete);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        // The bar's own visibility is separate from this view's show/hide, and it starts GONE
        // until a drag or long press on a non-empty window.
        deleteView.setVisibility(GONE);
        addView(deleteView, layoutParams);
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_PLAY_WINDOW;
    }

    @Override
    public void onWindowLongPress(int currentSelectWinIndex, boolean isSelected) {
        super.onWindowLongPress(currentSelectWinIndex, isSelected);

        if(playGlobalConfigGet.isFreezeMode()){
            return;
        }
        PlayerWindowInfo playerWindowInfo = playerWindowManager.getPlayerWindowInfo(currentSelectWinIndex);
        if(playerWindowInfo != null && !playerWindowInfo.isEmpty()){
            // A long press with isSelected false hides the bar again; empty or unknown windows
            // leave it unchanged.
            deleteView.setVisibility(isSelected ? VISIBLE : GONE);
        }
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        PlayerWindowInfo playerWindowInfo = playerWindowManager.getPlayerWindowInfo(winIndex);
        if(playerWindowInfo != null && !playerWindowInfo.isEmpty()){
            deleteView.setVisibility(VISIBLE);
            show();
        }
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        super.onMovingWindow(winIndex, x, y);

        movingX = x;
        movingY = y;
        // The hit test only runs while the bar is visible, so a drag on an empty window never
        // selects the icon.
        if(deleteView.getVisibility() == VISIBLE){
            boolean deleteSelected = isInView((int)x, (int)y);
            ivDelete.setSelected(deleteSelected);
        }
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        boolean isDeleted = false;
        // Returns true only when a delete was issued; in every case the icon is deselected and the
        // bar hidden for the next drag.
        if(deleteView.getVisibility() == VISIBLE){
            if(ivDelete.isSelected()){
                playerWindowManager.deleteWindow(winIndex);
                isDeleted = true;
            }
        }
        ivDelete.setSelected(false);
        deleteView.setVisibility(GONE);
        return isDeleted;
    }

    /**
     * Only the vertical coordinate decides, compared against the bar's bottom edge on screen, so y
     * must be a screen coordinate. Example: bar top at screen y 100 with measured height 60 gives
     * a hit for y 159 and a miss for y 160.
     */
    private boolean isInView(int x, int y){
        boolean isInView = false;
        int[] location = new int[2];
        if(deleteView != null){
            deleteView.getLocationOnScreen(location);
            if(y < location[1] + deleteView.getMeasuredHeight()){
                isInView = true;
            }

        }
        return isInView;
    }

    @Override
    public void show() {
        super.show();
        bringToFront();
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_DELETE_VIEW;
    }

    @Override
    public int getIndex() {
        return 0;
    }

}
