/*
 * Draws a scanner overlay with two states, chosen by whether rectList is empty. While it is empty,
 * a scan-line bitmap sweeps down a band of the view, driven by scanAnimator through setYFraction.
 * Once setRectList supplies results, the sweep stops, an overlay background is set and an icon is
 * drawn centred on each result rectangle. With more than one result, the cancel view appears and
 * pointAnimation pulses the icons by scaling them. A touch-down inside a rectangle reports that
 * result through IScannerOverlayOperator and stops the pulse. Only reset starts the sweep, and it
 * also returns the view to the scanning state.
 */
package com.galtedex.device.ui.scan;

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

import com.galtedex.device.R;

import java.util.ArrayList;
import java.util.List;

public class ScanOverlayView extends FrameLayout {


    private final Paint cornerPointPaint = new Paint(); // 角点画笔
    private final Paint scanLinePaint = new Paint(); // 扫描线画笔
    /**
     * The caller's list is stored as given, so reset and setVisibility(GONE) clear the caller's
     * list in place.
     */
    private List<ResultPointBean> rectList = new ArrayList<>();
    private TextView cancelView;

    private Bitmap scanLine;
    /**
     * Scan-line geometry in pixels; it is computed in onLayout and stays zero until the first
     * layout.
     */
    private int scanLineStartX, scanLineEndX, scanLineStartY, scanLineEndY, scanLineWidth, scanLineHeight;
    // 扫描线动画可移动区域的高度
    private int scanAreaHeight;
    // 扫描线动画进度，用于计算偏移量plusY
    private float yFraction;
    private ValueAnimator scanAnimator;

    // 角点动画缩放比例，在1和0.8之间变化
    private float pointFraction = 1F;
    private ValueAnimator pointAnimation;

    /**
     * Icon drawn for a single result; multiResultIcon is drawn when there are several.
     */
    private Bitmap singleResultIcon;
    private Bitmap multiResultIcon;


    /**
     * onDown skips the select callback while this is null.
     */
    private IScannerOverlayOperator iScannerOverlayOperator;

    private GestureDetector gestureDetector;


    public void setiScannerOverlayOperator(IScannerOverlayOperator iScannerOverlayOperator) {
        this.iScannerOverlayOperator = iScannerOverlayOperator;
    }

    /**
     * Replaces the default icon decoded in init; it takes a resource id, while setMultiResultIcon
     * takes a ready bitmap.
     */
    public void setSingleResultIcon(int resultIconRes) {

        this.singleResultIcon = BitmapFactory.decodeResource(getResources(), resultIconRes);
    }

    public void setMultiResultIcon(Bitmap multiResultIcon) {
        this.multiResultIcon = multiResultIcon;
    }

    interface IScannerOverlayOperator {

        void onResultPointSelect(ResultPointBean resultPointBean);

        void onCancelClicked();
    }

    public ScanOverlayView(Context context) {
        super(context);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public float getYFraction() {
        return yFraction;
    }

    /**
     * Called on every scanAnimator frame; invalidate makes onDraw move the line to the new
     * fraction.
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        invalidate();
    }

    public void setRectList(List<ResultPointBean> rectList) {
        setBackgroundResource(R.color.dh_qr_sdk_overlay_bg);
        // With more than one result Cancel shows and the corner icons pulse to prompt a choice; a
        // single result stays at full size.
        if (rectList.size() > 1) {
            cancelView.setVisibility(VISIBLE);
            pointAnimation.start();
        }
        // An empty list still sets the background and stops the sweep, leaving the scan line
        // frozen at its last yFraction.
        this.rectList = rectList;
        cancelScanAnimation();
        invalidate();
    }

    /**
     * Clearing the list makes onDraw draw the scan line again, and onTouchEvent stops consuming
     * touches.
     */
    public void reset() {
        setBackgroundResource(android.R.color.transparent);
        rectList.clear();
        cancelView.setVisibility(GONE);
        cancelPointAnimation();
        scanAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but the view claims the gesture only while results exist;
        // returning false on the down event means the rest of the gesture is not delivered here.
        gestureDetector.onTouchEvent(event);
        if (rectList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE keeps the results; only GONE drops them.
        if (visibility == View.GONE) {
            rectList.clear();
        }
    }

    private void init() {

        // A FrameLayout skips onDraw by default, so without this neither the icons nor the scan
        // line would be drawn.
        setWillNotDraw(false);

        // Inflating with this as the parent attaches the layout to the overlay, so the cancel view
        // is found among its children.
        View root = inflate(getContext(), R.layout.bigscanner_layout_overlay, this);

        cancelView = root.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                iScannerOverlayOperator.onCancelClicked();
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                // The first rectangle containing the touch wins, and the loop stops there even
                // when no operator is set; coordinates are view-local.
                for (ResultPointBean bean : rectList) {
                    if (bean.rectF.contains(e.getX(), e.getY())) {
                        if (ScanOverlayView.this.iScannerOverlayOperator != null) {
                            ScanOverlayView.this.iScannerOverlayOperator.onResultPointSelect(bean);
                            cancelPointAnimation();
                        }
                        break;
                    }
                }

                return super.onDown(e);
            }
        });

        scanLine = BitmapFactory.decodeResource(getResources(),
                R.mipmap.adddevice_qrcode_scanline);
        singleResultIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scan_single);
        multiResultIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_scan_multi);

        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    setYFraction(fraction);
                }
            });
        }
        // One sweep lasts 3 s and repeats until cancelled; it is not started here.
        scanAnimator.setDuration(3 * 1000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);


        if (pointAnimation == null) {
            // Scales the icons 1 → 0.8 → 1 each second and repeats forever (-1 is INFINITE).
            pointAnimation = ValueAnimator.ofFloat(1f, 0.8f, 1.0f);
            pointAnimation.setInterpolator(new AccelerateInterpolator());//用于设置动画曲线的变化速度
            pointAnimation.setRepeatCount(-1);
            pointAnimation.setDuration(1000);
            pointAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pointFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icons are drawn first; the scan line is added only in the scanning state.
        parseResult(canvas);

        if (rectList.isEmpty()) {
            drawScanLine(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example for a 1000×2000 view: the band runs from y 480 to 1200 (height 720), and the
        // line is 900×100 starting at x 50 and ending at x 950.
        scanLineStartY = (int) (getHeight() * 0.24f);
        scanLineEndY = (int) (getHeight() * 0.6f);

        scanLineWidth = (int) (getWidth() * 0.9f);

        scanLineHeight = (int) (getHeight() * 0.05F);


        scanAreaHeight = (scanLineEndY - scanLineStartY);
        scanLineStartX = (int) ((getWidth() - scanLineWidth) * 0.5f);
        scanLineEndX = scanLineStartX + scanLineWidth;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume the point animation if several results are still shown.
        if (rectList.size() > 1 && !pointAnimation.isRunning()) {
            pointAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both the scan animation and a running point animation are cancelled here.
        cancelScanAnimation();
        cancelPointAnimation();
    }

    /**
     * 对识别到的点进行解析
     */
    private void parseResult(Canvas canvas) {
        if (rectList == null || rectList.isEmpty()) {
            return;
        }

        final Bitmap bitmap;
        // The icon is shared by all rectangles: multi for two or more results, single for one.
        if (rectList.size() > 1) {
            bitmap = multiResultIcon;
        } else {
            bitmap = singleResultIcon;
        }

        for (ResultPointBean bean : rectList) {

            final RectF rectF = bean.rectF;
            final float centerX = rectF.centerX();
            final float centerY = rectF.centerY();
            // The icon is scaled about the rectangle's centre; a 100×100 icon at pointFraction 0.8
            // becomes 80×80, spanning ±40 from the centre.
            int bw = (int) (bitmap.getWidth() * pointFraction);
            int bh = (int) (bitmap.getHeight() * pointFraction);
            float plucW = bw * 0.5f;
            float plucH = bh * 0.5f;

            canvas.drawBitmap(bitmap, null, new RectF(centerX - plucW, centerY - plucH, centerX + plucW, centerY + plucH), cornerPointPaint);
        }
    }

    private void drawScanLine(Canvas canvas) {
        // At yFraction 0.5 with a band of 720, plusY is 360, so the line spans y 840 to 940; at 1
        // its top reaches scanLineEndY and its bottom extends scanLineHeight below it.
        int plusY = (int) (getYFraction() * scanAreaHeight);
        Rect rect = new Rect(scanLineStartX, scanLineStartY + plusY, scanLineEndX, scanLineStartY + plusY + scanLineHeight);
        canvas.drawBitmap(scanLine, null, rect, scanLinePaint);
    }

    private void cancelScanAnimation() {
        // The isRunning guard lets setRectList and onDetachedFromWindow call this whether or not
        // the sweep has started.
        if (scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
    }

    private void cancelPointAnimation() {
        // Called from onDown, reset and detach, whether or not a pulse is running.
        if (pointAnimation != null && pointAnimation.isRunning()) {
            pointAnimation.cancel();
        }
    }
}
