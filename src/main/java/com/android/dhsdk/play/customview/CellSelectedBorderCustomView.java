/*
 * Draws a stroked border over one cell window and shows it only while that cell is the selected
 * window and the play window is not maximized. Most overridden layout events (added, page change,
 * selection, bind, unbind, split) rerun update. update compares the PlayWindow's selected index
 * and maximized flag with the inherited playerWindowInfo's window index. Unselecting hides the
 * border directly. Color and stroke width come from PlayWindowResource with fallbacks, and the
 * setters can change them later and redraw.
 */
package com.android.dhsdk.play.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class CellSelectedBorderCustomView extends SimpleCustomBaseView {

    public static final String CUSTOM_VIEW_CELL_SELECTED_BORDER = "custom_view_cell_selected_border";

    private PlayWindow playWindow;
    private PlayWindowResource playWindowResource;
    private Paint borderPaint;
    private RectF borderRect;

    /**
     * With isMulitWindow false the border starts hidden, but a later event can still show it
     * through update.
     */
    public CellSelectedBorderCustomView(PlayWindow playWindow, PlayWindowResource playWindowResource, boolean isMulitWindow){
        super(playWindow.getContext());
        this.playWindow = playWindow;
        this.playWindowResource = playWindowResource;

        init();

        if(!isMulitWindow){
            hide();
        }
    }

    /**
     * The argument goes straight to Paint.setColor, so it must be a packed ARGB color value;
     * invalidate redraws with the new paint.
     */
    public void setCellWindowBorderColorID(int color){
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCellWindowBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    public void onAdded() {
        super.onAdded();
        update();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_CELL_WINDOW;
    }


    @Override
    public void onPageChange(int curPage, int totalPageCount, int splitNumber) {
        super.onPageChange(curPage, totalPageCount, splitNumber);
        update();
    }

    @Override
    public void onWindowSelected(int winIndex) {
        super.onWindowSelected(winIndex);
        update();
    }

    /**
     * Hides without comparing winIndex with this cell's index; the next update call decides
     * visibility again.
     */
    @Override
    public void onWindowUnselected(int winIndex) {
        super.onWindowUnselected(winIndex);
        hide();
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        super.onCellWindowBound(cellWindow, playerWindowInfo);
        update();
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        super.onCellWindowUnbound(cellWindow);
        update();
    }

    @Override
    public void onSplitNumber(int splitNumber, int columnCount, int rowCount, int count) {
        super.onSplitNumber(splitNumber, columnCount, rowCount, count);
        update();
    }

    private void init(){
        borderPaint = new Paint();

        // A configured color of 0 counts as unset and falls back to blue.
        if (playWindowResource != null && playWindowResource.getCellWindowBorderColor() != 0){
            borderPaint.setColor(playWindowResource.getCellWindowBorderColor());
        } else {
            borderPaint.setColor(Color.BLUE);
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        // A width of zero or less leaves the Paint's default stroke width, which Android draws as
        // a one-pixel hairline.
        if (playWindowResource != null && playWindowResource.getCellWindowBorderWidth() > 0){
            borderPaint.setStrokeWidth(playWindowResource.getCellWindowBorderWidth());
        }

        borderRect = new RectF();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        borderRect.set(0, 0, viewWidth, viewHeight);

        // Any radius above zero draws rounded corners, using the same radius on both axes.
        if(playWindowResource.getCellWindowCornerRadius() > 0) {
            canvas.drawRoundRect(borderRect, playWindowResource.getCellWindowCornerRadius(), playWindowResource.getCellWindowCornerRadius(), borderPaint);
        } else {
            canvas.drawRect(borderRect, borderPaint);
        }

        // The border is drawn before the children, so any child views paint over it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void show() {
        super.show();
        // bringToFront keeps the border above sibling overlays in the same parent once it is
        // visible.
        bringToFront();
    }

    protected void update() {
        // With no PlayWindow or no bound window info the border is hidden. Example: selected index
        // 2, this cell's index 2 and not maximized shows it; the same cell while maximized hides
        // it.
        if(playWindow != null && playerWindowInfo != null) {
            boolean maximized = playWindow.isWindowMaximized();
            int selectedWinIndex = playWindow.getSelectedWindowIndex();

            if(!maximized && playerWindowInfo.getWinIndex() == selectedWinIndex){
                show();
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_CELL_SELECTED_BORDER;
    }

    @Override
    public int getIndex() {
        return 5;
    }
}
