/*
 * Placeholder overlay for a cell window with no camera assigned. It shows when the bound window
 * info is empty, and hides when the window has content or a play request targets this cell's
 * index. If PlayWindowResource supplies a non-zero icon, it adds a centered 24dp button whose
 * click passes the bound window index to OnAddCameraBtnClickListener. The one-argument constructor
 * builds neither the button nor the background color.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class DefaultStatusCustomView extends SimpleCustomBaseView {

    /**
     * 添加摄像头按钮的点击事件回调
     */
    public interface OnAddCameraBtnClickListener{
        /**
         * 按钮点击事件
         * @param winIndex
         */
        public void onClick(int winIndex);
    }

    public final static String CUSTOM_VIEW_DEFAULT = "custom_view_default_status";

    private ImageView imageView;
    private PlayWindowResource resource;
    private OnAddCameraBtnClickListener addCameraBtnClickListener;

    public DefaultStatusCustomView(Context context) {
        super(context);
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_CELL_WINDOW;
    }

    public DefaultStatusCustomView(Context context, PlayWindowResource resource) {
        super(context);

        this.resource = resource;
        // A background color of 0 counts as unset and keeps the default background.
        if(resource != null && resource.getPlayDefaultStatusBackgroundColor() != 0){
            setBackgroundColor(resource.getPlayDefaultStatusBackgroundColor());
        }

        if(resource != null && resource.getPlayDefaultStatusIcon() != 0){
            imageView = new ImageView(context);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until both a listener is set and a window info has been
                    // bound.
                    if(addCameraBtnClickListener != null && playerWindowInfo != null){
                        addCameraBtnClickListener.onClick(playerWindowInfo.getWinIndex());
                    }
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(context, 24), CommonUtils.dip2px(context, 24));
            layoutParams.gravity = Gravity.CENTER;
            addView(imageView, layoutParams);
            imageView.setBackgroundResource(resource.getPlayDefaultStatusIcon());
            // hide runs only inside the icon branch, so without an icon or a resource the view
            // keeps its initial visibility.
            hide();
        }
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        super.onCellWindowBound(cellWindow, playerWindowInfo);

        // The bound info must be non-null here because isEmpty is called on it directly.
        if(playerWindowInfo.isEmpty()){
            show();
        }else {
            if(isVisible()){
                hide();
            }
        }
    }

    @Override
    public void onRequestPlay(int winIndex, int userData) {
        super.onRequestPlay(winIndex, userData);
        // Compared with the inherited bound info's index, so only this cell's placeholder hides
        // for the request.
        if(playerWindowInfo != null && playerWindowInfo.getWinIndex() == winIndex){
            hide();
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_DEFAULT;
    }

    public void setDefaultImage(Bitmap bitmap){
        // Replaces the button's background image; it does nothing when no icon button was created.
        if(imageView != null) {
            imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public OnAddCameraBtnClickListener getAddCameraBtnClickListener() {
        return addCameraBtnClickListener;
    }

    public void setAddCameraBtnClickListener(OnAddCameraBtnClickListener addCameraBtnClickListener) {
        this.addCameraBtnClickListener = addCameraBtnClickListener;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
