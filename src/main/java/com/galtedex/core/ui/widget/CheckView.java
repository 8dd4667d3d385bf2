/*
 * Draws a round check box, 24dp by default unless the measure spec sets another size. Every draw
 * strokes a grey circle. When countable and checkedNum is not UNCHECKED, the circle is filled
 * first and the number is centred in white, so the outline sits on top of the fill. setCountable
 * does not redraw, so it shows at the next invalidate, such as the one in setCheckedNum.
 */
package com.galtedex.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框：可计数时选中显示序号，UNCHECKED（Integer.MIN_VALUE）为未选中，只画空心圆
 */
public class CheckView extends View {

    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean countable;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.GRAY);
        fillPaint.setColor(Color.parseColor("#eb4d44"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    /** 选中序号（可计数时显示），UNCHECKED 为未选中 */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize takes the exact size under EXACTLY, keeps 24dp under UNSPECIFIED, and under
        // AT_MOST uses 24dp unless the limit is smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius stays a stroke width inside the smaller half-size so the stroke is not cut at
        // the edges: a 48px view at density 2 has a 4px stroke and a radius of 24 - 4 = 20.
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
        if (countable && checkedNum != UNCHECKED) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
            // ascent is negative, so with ascent -11 and descent 3 the baseline is cy + 4, which
            // centres the digits vertically on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(checkedNum), cx, baseline, textPaint);
        }
        canvas.drawCircle(cx, cy, radius, strokePaint);
    }
}
