/*
 * Draws a row of count filled circles, centred horizontally and vertically in the view, painting
 * the dot at selectedIndex with selectedPaint and the rest grey. setCount and setSelectedIndex
 * store their value and ask for a redraw. onDraw then lays the dots out from the fixed radius and
 * spacing.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能描述：当前播放窗口的页指示器
 */
public class PageIndicatorView extends View {

    private Paint unselectedPaint;
    private Paint selectedPaint;
    private int circleRadius = 10;
    private int circleSpacing = 20;
    private int count;
    private int selectedIndex;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        unselectedPaint = new Paint();
        unselectedPaint.setColor(Color.GRAY);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.rgb(241, 88, 27));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The row width is count diameters plus count-1 gaps. With count 3, radius 10 and spacing
        // 20 that is 60 + 40 = 100, so in a 300-pixel-wide view startX is 100 and the centres fall
        // at 110, 150 and 190.
        int totalWidth = count * (2 * circleRadius) + (count - 1) * circleSpacing;
        int startX = (getWidth() - totalWidth) / 2;

        // With count 0 the loop never runs and nothing is drawn, even though totalWidth comes out
        // at -20.
        for (int i = 0; i < count; i++) {
            // cx is the center of dot i: its slot's left edge plus one radius.
            int cx = startX + circleRadius + i * (2 * circleRadius + circleSpacing);
            int cy = getHeight() / 2;
            // A selectedIndex outside 0..count-1 matches no dot, so every dot is drawn unselected.
            if (i == selectedIndex) {
                canvas.drawCircle(cx, cy, circleRadius, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, circleRadius, unselectedPaint);
            }
        }
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

}
