/*
 * Draws a circular progress ring. The constructor reads the ring colours, ring width, maximum and
 * text settings from the CustomProgressBar XML attributes, falling back to defaults. onDraw paints
 * a full background ring, then an arc over it whose sweep is proportional to progress / max and
 * starts at the top. setProgress validates the new value, stores it and schedules a redraw. Both
 * drawing passes share one Paint, so each pass sets the colour, style and stroke width it needs
 * before drawing.
 */
package com.galtedex.device.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galtedex.device.R;

public class CircleProgressBar extends View {

    /**
     * 画笔
     */
    private Paint mPaint = new Paint();
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textShow;

    /**
     * 进度的风格，实心或者空心
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;

    /**
     * 圆形颜色
     */
    private int roundColor;

    /**
     * 圆形进度条颜色
     */
    private int roundProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /**
     * 圆形的宽度
     */
    private float roundWidth;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled after the last read, so every attribute is read before
        // recycle() is called.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);

        //获取自定义属性和默认值
        max = mTypedArray.getInteger(R.styleable.CustomProgressBar_max, 100);
        roundColor = mTypedArray.getColor(R.styleable.CustomProgressBar_roundColor, context.getResources().getColor(R.color.round_color));
        roundProgressColor = mTypedArray.getColor(R.styleable.CustomProgressBar_roundProgressColor, context.getResources().getColor(R.color.progress_round_color));
        textColor = mTypedArray.getColor(R.styleable.CustomProgressBar_textProgressColor, 0xFF00FF00);//绿色
        // The default size and width (55 and 10) are raw pixel values and are not scaled for
        // screen density.
        textSize = mTypedArray.getDimension(R.styleable.CustomProgressBar_textProgressSize, 55);
        roundWidth = mTypedArray.getDimension(R.styleable.CustomProgressBar_roundWidth, 10);
        textShow = mTypedArray.getBoolean(R.styleable.CustomProgressBar_textShow, true);
        mTypedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle centre is (centre, centre), so the ring fits only if the view is at least as
        // tall as it is wide. getWidth() / 2 is integer division, so a width of 301 gives 150.
        float centre = getWidth() / 2; //获取圆心的x坐标
        // Half the stroke width is taken off so the stroke stays inside the view. With width 200
        // and roundWidth 10, centre is 100 and radius is 95, so the stroke spans 90 to 100 from
        // the centre.
        float radius = centre - roundWidth / 2; //圆环的半径

        //画最外圈的大圆环
        mPaint.setColor(roundColor); //设置圆环的颜色
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mPaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        mPaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, mPaint); //画出圆环

        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(0);

        //画圆弧 ，画圆环的进度
        mPaint.setColor(roundProgressColor); //设置进度的颜色
        mPaint.setStrokeWidth(roundWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the progress arc rounded tips instead of square cuts.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // Drawing starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. The sweep uses
        // integer arithmetic: progress 25 with max 100 gives 9000 / 100 = 90 degrees, and progress
        // 1 with max 7 truncates to 51. A max of zero makes this division throw
        // ArithmeticException.
        canvas.drawArc(oval, -90, 360 * progress / max, false, mPaint);  //根据进度画圆弧

    }

    /**
     * A negative value throws, and a value above max is lowered to max. postInvalidate can be
     * called from any thread; the actual redraw happens later on the UI thread.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("进度progress不能小于0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }


}
