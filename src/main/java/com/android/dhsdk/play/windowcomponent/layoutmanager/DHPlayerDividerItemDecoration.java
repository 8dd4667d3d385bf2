/*
 * Reserves space for and paints dividers between play window cells in a RecyclerView, with colour
 * and thickness chosen by the play window mode. setPlayWindowMode configures one shared rectangle
 * GradientDrawable. getItemOffsets sizes each cell's gap from that drawable's intrinsic size, and
 * onDraw paints the drawable into those gaps below children, after them, or both. In grid modes a
 * gap is split in halves between neighbouring cells, using span-count tests for the first and last
 * column or row. The mode is read on every layout and draw pass, so a new mode applies the next
 * time RecyclerView lays out and draws.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;

public class DHPlayerDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rectangle reused for every child on every draw, so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private Context context;
    private PlayWindowMode playWindowMode;

    public DHPlayerDividerItemDecoration(Context context,PlayWindowMode playWindowMode) {
        this.context = context;
        this.playWindowMode = playWindowMode;
        // mDivider is still null here, so this call always creates the GradientDrawable.
        setPlayWindowMode(playWindowMode);
    }

    public void setPlayWindowMode(PlayWindowMode playWindowMode) {
        this.playWindowMode = playWindowMode;
        GradientDrawable gradientDrawable = null;
        // The GradientDrawable is created once and then reconfigured. A drawable given through
        // setDrawable that is not a GradientDrawable keeps its own colour and size.
        if(mDivider == null){
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            mDivider = gradientDrawable;
        } else if(mDivider instanceof GradientDrawable){
            gradientDrawable = (GradientDrawable) mDivider;
        }
        if(gradientDrawable != null) {
            // The size set here becomes the drawable's intrinsic width and height, which
            // getItemOffsets uses as the gap. Mode 1 gets opaque black at 4dp, and modes 3 and 4
            // get black at 2dp.
            if (playWindowMode.getMode() == 1) {
                gradientDrawable.setColor(0xFF000000);
                gradientDrawable.setSize(CommonUtils.dip2px(context, 4F), CommonUtils.dip2px(context, 4F));
            } else if (playWindowMode.getMode() == 3) {
                gradientDrawable.setColor(0xFF000000);
                gradientDrawable.setSize(CommonUtils.dip2px(context, 2F), CommonUtils.dip2px(context, 2F));
            } else if(playWindowMode.getMode() == 4) {
                gradientDrawable.setColor(0xFF000000);
                gradientDrawable.setSize(CommonUtils.dip2px(context, 2F), CommonUtils.dip2px(context, 2F));
            } else {
                // Every other mode, including 0 and 2, gets a transparent 8dp drawable, so the
                // cells are spaced apart with no visible line.
                gradientDrawable.setColor(0x00000000);
                gradientDrawable.setSize(CommonUtils.dip2px(context, 8F), CommonUtils.dip2px(context, 8F));
            }
        }
    }
    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn before a layout manager is attached.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        // Mode 0 draws a line under each child, mode 1 a line after each child, and the grid modes
        // draw both. Any other mode draws nothing, although getItemOffsets may still reserve space
        // for it.
        if (playWindowMode.getMode() == 0) {
            this.drawVertical(canvas, parent);
        } else if (playWindowMode.getMode() == 1) {
            this.drawHorizontal(canvas, parent);
        }else if (playWindowMode.getMode() == 2 ||
                playWindowMode.getMode() == 3 ||
                playWindowMode.getMode() == 4) {
            this.drawVertical(canvas, parent);
            this.drawHorizontal(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, this.mBounds);
            // Adding translationY keeps the line attached to a child while it animates.
            final int bottom = this.mBounds.bottom + Math.round(child.getTranslationY());
            // The top is clamped to the child's bottom, so the line never covers the child when
            // the reserved gap is smaller than the drawable. For example, a bounds bottom of 108,
            // a height of 8 and a child bottom of 100 give a top of max(100, 100) = 100.
            final int top = Math.max(bottom - this.mDivider.getIntrinsicHeight(),
                    child.getBottom() + Math.round(child.getTranslationY()));
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // The loop stops one child short, so the last attached child gets no line after it,
        // whereas drawVertical draws under every child.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.mBounds);
            final int right = this.mBounds.right + Math.round(child.getTranslationX());
            // Clamped to the child's right edge for the same reason as the top in drawVertical.
            final int left = Math.max(right - this.mDivider.getIntrinsicWidth(),
                    child.getRight() + Math.round(child.getTranslationX()));
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, no space is reserved.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (playWindowMode.getMode() == 0) {
            // List modes reserve a full gap after each item: below it in mode 0, to its right in
            // mode 1.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else if (playWindowMode.getMode() == 1) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (playWindowMode.getMode() == 2) {
            // In the vertical grid the horizontal gap is halved between neighbours and the full
            // height goes below. With two columns and a 16px width, the first column gets right 8
            // and the last gets left 8, so the space between them is 16.
            if(isFirstColumn(parent.getChildLayoutPosition(view), parent)){
                outRect.set(0,0,mDivider.getIntrinsicWidth()/2,mDivider.getIntrinsicHeight());
            }else if(isLastColumn(parent.getChildLayoutPosition(view), parent)){
                outRect.set(mDivider.getIntrinsicWidth()/2,0,0,mDivider.getIntrinsicHeight());
            } else {
                outRect.set(mDivider.getIntrinsicWidth()/2,0,mDivider.getIntrinsicWidth()/2,mDivider.getIntrinsicHeight());
            }
        } else if (playWindowMode.getMode() == 3){
            // Mode 3 is a horizontal grid, where the spans stack vertically, so the halved gap
            // goes on the top and bottom and the full width goes on the right.
            if(isFirstRow(parent.getChildLayoutPosition(view), parent)){
                outRect.set(0,0,mDivider.getIntrinsicWidth(),mDivider.getIntrinsicHeight()/2);
            }else if(isLastRow(parent.getChildLayoutPosition(view), parent)){
                outRect.set(0,mDivider.getIntrinsicHeight()/2,mDivider.getIntrinsicWidth(),0);
            } else {
                outRect.set(0,mDivider.getIntrinsicHeight()/2,mDivider.getIntrinsicWidth(),mDivider.getIntrinsicHeight()/2);
            }
        } else if(playWindowMode.getMode() == 4) {
            // A single window reserves no gap, so it fills the view.
            if(playWindowMode.getWinCount() == 1){
                outRect.set(0,0,0,0);
            } else {
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                // Each side gets half a gap only where the tests see a neighbour. With a span
                // count of 2, position 0 counts as first column and first row, so it gets left 0,
                // right half, top 0 and bottom half.
                if(!isFirstColumn(parent.getChildLayoutPosition(view), parent)){
                    left = mDivider.getIntrinsicWidth()/2;
                }
                if(!isLastColumn(parent.getChildLayoutPosition(view), parent)){
                    right = mDivider.getIntrinsicWidth()/2;
                }

                if(!isFirstRow(parent.getChildLayoutPosition(view), parent)){
                    top = mDivider.getIntrinsicHeight()/2;
                }

                if(!isLastRow(parent.getChildLayoutPosition(view), parent)){
                    bottom = mDivider.getIntrinsicHeight()/2;
                }
                outRect.set(left,top,right,bottom);
            }
        }
    }

    /**
     * All four edge tests return false for non-grid managers. With a span count of 3, positions 0,
     * 3 and 6 are first and positions 2, 5 and 8 are last.
     */
    private boolean isFirstColumn(int position, RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(!(layoutManager instanceof GridLayoutManager)){
            return false;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        return position % spanCount == 0;
    }

    private boolean isLastColumn(int position, RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(!(layoutManager instanceof GridLayoutManager)){
            return false;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // With a span count of 1, every position is both first and last.
        return (position+1) % spanCount == 0;
    }

    private boolean isFirstRow(int position, RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(!(layoutManager instanceof GridLayoutManager)){
            return false;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // Mode 3, the only GridLayoutManager mode that asks for rows, scrolls horizontally: each
        // span group is a column, so the modulo test finds the top and bottom rows.
        return position % spanCount == 0;
    }

    private boolean isLastRow(int position, RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(!(layoutManager instanceof GridLayoutManager)){
            return false;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        return (position+1) % spanCount == 0;
    }

    /**
     * Returns the height of the divider that will be drawn between each item in the list.
     * <p>
     * If there is no Drawable set, this method will return 0.
     *
     * @return The intrinsic height of the Drawable or 0 if there is no Drawable set.
     * @see #setDrawable(Drawable)
     */
    public int getDividerHeight() {
        return mDivider != null ? mDivider.getIntrinsicHeight() : 0;
    }

    /**
     * Returns the width of the divider that will be drawn between each item in the list.
     * <p>
     * If there is no Drawable set, this method will return 0.
     *
     * @return The intrinsic width of the Drawable or 0 if there is no Drawable set.
     * @see #setDrawable(Drawable)
     */
    public int getDividerWidth() {
        return mDivider != null ? mDivider.getIntrinsicWidth() : 0;
    }
}
