/*
 * Draws a green 2 px outline of the rectangle spanned by a fixed start point and a moving current
 * point. setPointStart sets the anchor, setPointRect updates the other corner and asks for a new
 * layout, and clearDate zeroes all four values.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CellWindowSitPositionCoordiater extends View {
    public CellWindowSitPositionCoordiater(Context context) {
        super(context);
    }

    private float pointX;
    private float pointY;
    private float pointXStart;
    private float pointYStart;

    public void setPointStart(float startX, float startY)
    {
        pointXStart = startX;
        pointYStart = startY;
    }

    public void setPointRect(float x, float y) {
        pointX = x;
        pointY = y;
        this.requestLayout();
    }

    public void clearDate() {
        pointX = 0;
        pointY = 0;
        pointXStart = 0;
        pointYStart = 0;
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taking the min and max of each axis lets the drag go in any direction. For start
        // (100,50) and current (40,80) the rectangle is left 40, top 50, right 100, bottom 80.
        float left = pointX > pointXStart ? pointXStart : pointX;
        float top = pointY > pointYStart ? pointYStart : pointY;
        float right = pointX > pointXStart ? pointX : pointXStart;
        float bottom = pointY > pointYStart ? pointY : pointYStart;
        canvas.drawRect(left, top, right, bottom, createPaint());
    }

    private Paint createPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        p.setColor(Color.GREEN);
        return p;
    }

}
