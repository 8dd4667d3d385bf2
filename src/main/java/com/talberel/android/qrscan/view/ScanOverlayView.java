/*
 * Draws the scanning overlay: an animated scan line while no results are held, and a pulsing icon
 * at each result box once results are set. The host calls setRectList to show results and reset to
 * return to scanning. Touches are tested against the boxes and reported through
 * IScannerOverlayOperator, as are cancel clicks. The line animation writes yFraction and the pulse
 * animation writes pointFraction, each calling invalidate so onDraw repaints. onLayout recomputes
 * the line's band from the view size.
 */
package com.talberel.android.qrscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.talberel.android.qrscan.R;

import java.util.ArrayList;
import java.util.List;

public class ScanOverlayView extends FrameLayout {

    /**
     * Receives taps and cancel clicks; the cancel handler calls it without a null check, so it
     * must be set before the cancel button can be tapped.
     */
    private IScannerOverlayOperator iScannerOverlayOperator;

    private int scanLineStartX;	//扫描线条左上角的X位置
    /**
     * Right edge of the line, scanLineStartX plus scanLineWidth; set in onLayout.
     */
    private int scanLineEndX;
    private int scanLineStartY;	//扫描线左上角的Y位置
    /**
     * Lower bound of the band, 80% of the view height; only scanAreaHeight is derived from it.
     */
    private int scanLineEndY;
    private int scanLineWidth;	//扫描线条宽度
    private int scanLineHeight;	//扫描线条高度
    /**
     * Distance the line travels, scanLineEndY - scanLineStartY.
     */
    private int scanAreaHeight;	//扫描区域高度
    private Bitmap scanLine;	// 扫描线Bitmap
    private Bitmap singleResultIcon;	// 单个扫描结果图标
    private Bitmap multiResultIcon;	// 多个扫描结果图标

    private TextView cancelView;
    private GestureDetector gestureDetector;
    private final Paint cornerPointPaint = new Paint();	//结果角点画笔
    private final Paint scanLinePaint = new Paint();	//扫描线画笔
    /**
     * An empty list means scanning mode, in which the line is drawn and touches pass through; a
     * non-empty list means results mode.
     */
    private List<ResultPointBean> rectList = new ArrayList<>();	//扫描结果坐标
    /**
     * Scale for the result icons, animated between 1 and 0.8 while several results show.
     */
    private float pointFraction = 1.f;	//点选图标缩放
    /**
     * Progress of the scan line from 0 to 1, written by scanAnimator.
     */
    private float yFraction ;
    private ValueAnimator scanAnimator;
    private ValueAnimator pointAnimation;


    public ScanOverlayView(Context context) {
        super(context);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //接口赋值
    public void setiScannerOverlayOperator(IScannerOverlayOperator iScannerOverlayOperator) {
        this.iScannerOverlayOperator = iScannerOverlayOperator;
    }

    /**
     * Replaces the single-result icon decoded in init.
     */
    public void setSingleResultIcon(@DrawableRes int resultIconRes) {
        singleResultIcon = BitmapFactory.decodeResource(getResources(), resultIconRes);
    }

    public void setMultiResultIcon(Bitmap multiResultIcon) {
        this.multiResultIcon = multiResultIcon;
    }

    public float getYFraction() {
        return yFraction;
    }

    /**
     * Invalidating here makes each animation step repaint the line.
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        invalidate();
    }

    // 设置扫描结果坐标，显示遮罩背景并停止扫描线动画
    public void setRectList(List<ResultPointBean> rectList) {
        setBackgroundResource(R.color.dh_qr_sdk_overlay_bg);
        // Only multiple results get the cancel button and pulsing icons; a single result shows a
        // still icon.
        if (rectList.size() > 1) {
            cancelView.setVisibility(VISIBLE);
            pointAnimation.start();
        }
        // Keeps the caller's list, not a copy, so reset and setVisibility(GONE) clear that same
        // list in place.
        this.rectList = rectList;
        cancelScanAnimation();	//取消扫描线条动画
        invalidate();
    }

    // 重置
    public void reset() {
        setBackgroundResource(android.R.color.transparent);
        rectList.clear();
        cancelView.setVisibility(GONE);
        cancelPointAnimation();	//结果图标缩放动画
        // start restarts the animator, so the line begins again from the top of its band.
        scanAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, which only acts on the down event.
        gestureDetector.onTouchEvent(event);
        // Consuming events only in results mode lets touches reach views below while scanning.
        return !rectList.isEmpty();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the overlay also drops its results.
        if (visibility == GONE) {
            rectList.clear();
        }
    }

    private void init() {
        // FrameLayout skips onDraw by default; this enables it so the line and icons are drawn.
        setWillNotDraw(false);	//调用onDraw
        inflate(getContext(), R.layout.bigscanner_layout_overlay, this);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself before the host restarts preview.
                v.setVisibility(GONE);
                iScannerOverlayOperator.onCancelClicked();
            }
        });
        // 按下时查找被点选的结果
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The first box containing the point wins, so overlapping boxes resolve by list
                // order.
                for (ResultPointBean pointBean : rectList) {
                    if (pointBean.rectF.contains(e.getX(), e.getY())) {
                        if (iScannerOverlayOperator != null) {
                            iScannerOverlayOperator.onResultPointSelect(pointBean);	//回调，点击之后的操作
                            // Stopping the pulse leaves the icons at whatever scale they had.
                            cancelPointAnimation();	//停止动画缩放
                        }
                        break;
                    }
                }
                return super.onDown(e);
            }
        });
        // 扫描线 bitmap 初始化
        scanLine = BitmapFactory.decodeResource(getResources(), R.drawable.dh_qr_sdk_scanline);
        // 单个扫描结果图标
        singleResultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.dh_qr_sdk_ic_single_result);
        // 多个扫描结果图标
        multiResultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.dh_qr_sdk_ic_multi_result);

        // 扫描线位置动画，0到1循环，每次更新时重绘
        if (scanAnimator == null) {
            // Goes from 0 to 1 over 3000 ms and repeats forever; each update sets yFraction,
            // moving the line down its band.
            scanAnimator = ValueAnimator.ofFloat(0.f, 1.f);
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float animatedFraction = animation.getAnimatedFraction();
                    setYFraction(animatedFraction);
                }
            });
        }
        scanAnimator.setDuration(3000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // 结果图标缩放动画，1 -> 0.8 -> 1 循环
        if (pointAnimation == null) {
            // Shrinks to 0.8 and back within each 1000 ms cycle; the accelerate interpolator makes
            // the change speed up toward the end of each cycle.
            pointAnimation = ValueAnimator.ofFloat(1.f, 0.8f, 1.f);
            pointAnimation.setInterpolator(new AccelerateInterpolator());
            pointAnimation.setRepeatCount(ValueAnimator.INFINITE);
            pointAnimation.setDuration(1000);
            pointAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    pointFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Icons draw first; the line is drawn only when there are no results, so the two never
        // appear together.
        parseResult(canvas);	//解析结果并绘制
        if (rectList.isEmpty()) {
            drawScanLine(canvas);		//绘制扫描线
        }
    }

    // 视图布局大小变化后，重新计算扫描线条动画区域和尺寸
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scanLineStartY = (int) (getHeight() * 0.24f);
        scanLineEndY = (int) (getHeight() * 0.80f);
        scanLineWidth = (int) (getWidth() * 0.9f);
        scanLineHeight = (int) (getHeight() * 0.05f);
        scanAreaHeight = scanLineEndY - scanLineStartY;
        scanLineStartX = (int) ((getWidth() - scanLineWidth) * 0.5f);
        scanLineEndX = scanLineStartX + scanLineWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 多个结果仍在显示时恢复结果图标缩放动画
        if (rectList.size() > 1 && !pointAnimation.isRunning()) {
            pointAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScanAnimation();	//结束扫描
        cancelPointAnimation();	//结果图标缩放动画
    }

    // 解析结果并绘制
    private void parseResult(Canvas canvas) {
        if (rectList == null || rectList.isEmpty()) {
            return;
        }

        // 多个结果取多结果图标，否则取单结果图标
        Bitmap bitmap = rectList.size() > 1 ? multiResultIcon : singleResultIcon;

        for (ResultPointBean bean : rectList) {
            RectF rectF = bean.rectF;
            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            // Example: a 100x100 icon at pointFraction 0.8 is drawn 80x80, centered on the box
            // center.
            int centerBitmapWidth = (int) (bitmap.getWidth() * pointFraction);
            int centerBitmapHeight = (int) (bitmap.getHeight() * pointFraction);
            // A null source rect draws the whole bitmap scaled into the destination.
            canvas.drawBitmap(bitmap,
                    null,
                    new RectF(centerX - 0.5f * centerBitmapWidth,
                            centerY - 0.5f * centerBitmapHeight,
                            centerX + 0.5f * centerBitmapWidth,
                            centerY + 0.5f * centerBitmapHeight),
                    cornerPointPaint);
        }
    }

    //绘制扫描线
    private void drawScanLine(Canvas canvas) {
        // Continuing the onLayout example, yFraction 0.5 gives an offset of 560, so the line spans
        // y 1040 to 1140.
        int fraction = (int) (getYFraction() * scanAreaHeight);
        canvas.drawBitmap(scanLine,
                null,
                new Rect(scanLineStartX,
                        scanLineStartY + fraction,
                        scanLineEndX,
                        scanLineStartY + fraction + scanLineHeight),
                scanLinePaint);
    }

    // 取消扫描线条动画
    private void cancelScanAnimation() {
        if (scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
    }

    private void cancelPointAnimation() {
        if (pointAnimation != null && pointAnimation.isRunning()) {
            pointAnimation.cancel();
        }
    }

    // 控件接口操作
    interface IScannerOverlayOperator {

        //结果坐标点点选
        void onResultPointSelect(ResultPointBean pointBean);

        //取消按钮响应
        void onCancelClicked();
    }
}
