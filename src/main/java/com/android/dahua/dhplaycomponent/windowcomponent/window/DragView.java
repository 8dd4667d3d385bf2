/*
 * Lets the user drag a FrameLayout around inside its parent and keeps it within the parent's
 * bounds. On release after a real drag, it snaps the view toward a chosen edge with a short
 * animation. dispatchTouchEvent decides at each ACTION_DOWN whether the gesture is tracked, then
 * passes events to doTouch. doTouch reads the parent size and position recorded at ACTION_DOWN. On
 * ACTION_UP, getEdgePosition picks the target and goEdge animates there, reporting each frame to
 * the listener. updateXY places the view from code, and the border setup and dispatchDraw give it
 * rounded corners.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dhplayersdk.R;

/**
 * 重写宽高需进行有效性校验
 * 通过外部传递的强制符合规范
 */
public class DragView extends FrameLayout {

    private final String TAG = "DragView";

    /**
     * Set once a move since ACTION_DOWN goes past the 2-pixel threshold, and cleared only by the
     * next ACTION_DOWN.
     */
    protected boolean isDrag = false;
    protected float mLastRawX, mLastRawY;
    /**
     * Snapshot of the parent's size and window position, taken at ACTION_DOWN and also refreshed
     * by updateXY; move clamping and edge targets use these values.
     */
    protected int mRootMeasuredWidth = 0;
    protected int mRootMeasuredHeight = 0;
    protected int mRootTopY = 0;
    protected int mRootLeftX = 0;
    protected AttachDirect customAttachDirect = AttachDirect.normal;
    protected boolean customIsDrag;
    /**
     * When set, only gestures that start inside this child's hit rect move the view.
     */
    protected View targetView;
    protected boolean touchIsTargetView = true;

    private boolean isContainChildPlaySrc = true;
    private boolean isSplitMode = false;
    private boolean isAnim = false;

    /**
     * 每次更新xy记录的时机值
     */
    long lastTime = 0L;
    /**
     * Target of the last snap or updateXY call. It starts at -1, the same value getEdgePosition
     * uses for "keep this axis".
     */
    protected float lastX = -1f;
    protected float lastY = -1f;


    public boolean isContainChildPlaySrc() {
        return isContainChildPlaySrc;
    }

    public void setContainChildPlaySrc(boolean containChildPlaySrc) {
        isContainChildPlaySrc = containChildPlaySrc;
    }

    public boolean isSplitMode() {
        return isSplitMode;
    }

    public void setSplitMode(boolean splitMode) {
        isSplitMode = splitMode;
    }

    public void setAnim(boolean anim) {
        isAnim = anim;
    }

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Dragging is on by default; setting the view clickable lets the default onTouchEvent
        // claim ACTION_DOWN, so later events of the gesture keep arriving here.
        customIsDrag = true;
        setClickable(true);
    }

    int borderWidth = 0;
    public void setBorderWidth(int borderWidth, int color) {
        this.borderWidth = borderWidth;
        // Equal padding keeps children inside the border. mutate() lets the radius and colour
        // change without altering other users of the same drawable.
        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        setBackground(getResources().getDrawable(R.drawable.play_com_button_bg_normal));
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground().mutate();
        gradientDrawable.setCornerRadius(this.borderWidth * 3);
        gradientDrawable.setColor(color);
    }

    private void log(String s) {
        DHPlayerLog.info(TAG, s);
    }

    protected void doTouch(MotionEvent ev) {
        log("-----------------------------------");
        log("doTouch() called with: ev = [" + ev + "]");
        if (customIsDrag) {
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts as a tap until movement proves otherwise.
                    isDrag = false;

                    // records
                    mLastRawX = rawX;
                    mLastRawY = rawY;

                    // update
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    // A detached view keeps the previous snapshot.
                    if (viewGroup != null) {
                        int[] point = new int[2];
                        viewGroup.getLocationInWindow(point);
                        mRootMeasuredWidth = viewGroup.getMeasuredWidth();
                        mRootMeasuredHeight = viewGroup.getMeasuredHeight();
                        mRootTopY = point[1];
                        mRootLeftX = point[0];
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves outside the range built from the snapshot are dropped without updating
                    // mLastRawX/Y, so the next accepted move applies the whole skipped distance.
                    if (rawX < 0 || rawX > mRootMeasuredWidth + mRootLeftX
                            || rawY < mRootTopY || rawY > mRootMeasuredHeight + mRootTopY) {
                        return;
                    }

                    // Delta since the previous accepted event, not since ACTION_DOWN.
                    float nowX = rawX - mLastRawX;
                    float nowY = rawY - mLastRawY;

                    if (!isDrag) {
                        double distance = Math.sqrt((nowX * nowX) + (nowY * nowY));
                        // For example, a move of (1,1) gives about 1.41 and stays a tap, while
                        // (3,4) gives 5 and starts a drag.
                        if (distance < 2) {
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }
                    }

                    float currentX = getX(); // 获取此子View的实际逻辑坐标x
                    float currentY = getY();

                    // 实际逻辑坐标x
                    float dstX = currentX + nowX;
                    float dstY = currentY + nowY;

                    // Largest positions that keep the view inside the parent. With a parent 1000
                    // wide and a view 200 wide, maxX is 800, so a dstX of 850 becomes 800.
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();

                    if (dstX < 0f) {
                        dstX = 0f;
                    } else if (dstX > maxX) {
                        dstX = maxX;
                    }
                    if (dstY < 0f) {
                        dstY = 0f;
                    } else if (dstY > maxY) {
                        dstY = maxY;
                    }

                    // 设置自身X坐标
                    setX(dstX);
                    // 设置自身Y坐标
                    setY(dstY);

                    // 必须更新，否则差值还是会累积
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    // A plain tap never snaps, so clicks leave the position unchanged.
                    if (isDrag)
                        goEdge(getEdgePosition(true));
                    break;
            }
        }
    }

    /**
     * 设置自身贴边
     */
    public void setCustomAttachDirect(AttachDirect customAttachDirect) {
        this.customAttachDirect = customAttachDirect;
    }

    /**
     * 是否可拖动
     */
    public void enableDrag(boolean isDrag) {
        this.customIsDrag = isDrag;
    }

    public enum AttachDirect {
        normal, left, top, right, bottom, leftAndRight, topAndBottom
    }

    /**
     * Returns {x, y} targets for the current attach mode, where -1 means keep the current
     * coordinate on that axis. With isSave, the result is also stored in lastX/lastY, -1 included.
     */
    private float[] getEdgePosition(boolean isSave) {

        // 父容器中心坐标
        float midWidth = mRootMeasuredWidth / 2, midHeight = mRootMeasuredHeight / 2;
        // 当前坐标
        float nowX = getX(), nowY = getY();

        // These start at the current position, so normal mode and the axis not handled by the pair
        // modes stay where they are.
        float dstX = nowX, dstY = nowY;

        // For a single-side attach, only one axis gets a real target. The other axis is set to -1,
        // which goes to lastX/lastY as is; goEdge keeps the view's current position on that axis.
        if (customAttachDirect == AttachDirect.left) {
            dstX = 0f;
            dstY = -1f;
        } else if (customAttachDirect == AttachDirect.top) {
            dstX = -1f;
            dstY = 0f;
        } else if (customAttachDirect == AttachDirect.right) {
            dstX = mRootMeasuredWidth - getWidth();
            dstY = -1f;
        } else if (customAttachDirect == AttachDirect.bottom) {
            dstX = -1f;
            dstY = mRootMeasuredHeight - getHeight();
        }

        // 左右
        else if (customAttachDirect == AttachDirect.leftAndRight) {
            // Compares the view's centre with the parent's centre. With a parent 1000 wide and a
            // view 200 wide, x=250 gives 350 <= 500 and snaps to 0, while x=450 gives 550 and
            // snaps to 800.
            if (nowX + (getWidth() / 2) <= midWidth) {
                dstX = 0f;
            } else {
                dstX = mRootMeasuredWidth - getWidth();
            }
        }

        // 上下
        else if (customAttachDirect == AttachDirect.topAndBottom) {
            if (nowY + (getHeight() / 2) <= midHeight) {
                dstY = 0f;
            } else {
                dstY = (mRootMeasuredHeight - getHeight());
            }
        }

        // normal 保持当前坐标
        else if (customAttachDirect != AttachDirect.normal) {
            dstX = -1f;
            dstY = -1f;
        }

        if (isSave) {
            lastX = dstX;
            lastY = dstY;

            DHPlayerLog.debug("getEdgePosition lastX=" + lastX + " lastY=" + lastY);
        }

        return new float[]{dstX, dstY};
    }

    public static final int DELAY_MILLIS_GO_EDGE = 100;

    private void goEdge(float[] xy) {

        if (xy == null || xy.length < 2) return;

        // A target of exactly -1 is read as "stay" on that axis, so a real position of -1 cannot
        // be animated to.
        final float dstX = xy[0] == -1f ? getX() : xy[0], dstY = xy[1] == -1f ? getY() : xy[1];
        final float nowX = getX(), nowY = getY();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The view reaches its target in 100 ms at constant speed.
        valueAnimator.setDuration(DELAY_MILLIS_GO_EDGE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {

            float rate = (float) animation.getAnimatedValue();
            // 根据渐变过程设置View属性，实现动画效果
            DragView.this.setX((dstX - nowX) * rate + nowX);
            DragView.this.setY((dstY - nowY) * rate + nowY);

            // 内部事件分发
            if (DragView.this.onDragChangeListener != null) {
                // Every frame passes the same start and end points, not the frame's current
                // position.
                DragView.this.onDragChangeListener.change(dstX, dstY, nowX, nowY);
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        log("onFinishInflate() called");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        log("dispatchTouchEvent() called with: event = [" + ev + "]");

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture is trackable again until the hit test below says otherwise.
            touchIsTargetView = true;
        }

        if (targetView != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = new Rect();
                targetView.getHitRect(rect);
                // ev.getX/getY are in this view's coordinates, which is the frame getHitRect
                // reports for a direct child. A miss excludes the whole gesture from dragging.
                if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                    touchIsTargetView = false;
                }
            }
        }

        if (touchIsTargetView) {
            doTouch(ev);
        }
        // Children still receive every event whether or not the view is dragged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        log("onTouchEvent() called with: ev = [" + ev + "]");
        log("onTouchEvent() called with: isDrag = [" + isDrag + "]");
        // Once a drag starts, the gesture is consumed here so it is not handled as a click.
        if (isDrag) { // 拖动中消费事件
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void updateXY(float x, float y, boolean isUpdate) {
        // Posting runs the placement after work already queued on the UI thread, so the parent's
        // measured size can be read.
        post(new Runnable() {
            @Override
            public void run() {
                lastTime = System.currentTimeMillis();
                DHPlayerLog.debug("DragView updateXY x=" + x + ",y=" + y + " " + isUpdate);
                ViewGroup parent = (ViewGroup) getParent();
                if (parent == null) return;
                mRootMeasuredWidth = parent.getMeasuredWidth();
                mRootMeasuredHeight = parent.getMeasuredHeight();

                float dstX = x; // 实际逻辑坐标x
                float dstY = y;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                if (mRootMeasuredWidth != 0 && mRootMeasuredHeight != 0) {
                    // Clamping uses the layout-param size rather than the measured size. It is
                    // skipped while isAnim is set or when the view does not fit inside the parent,
                    // so the given coordinates are applied as they are.
                    float maxX = mRootMeasuredWidth - layoutParams.width;
                    float maxY = mRootMeasuredHeight - layoutParams.height;
                    if (!isAnim) {
                        if (maxX > 0 && maxY > 0) {
                            if (dstX < 0f) {
                                dstX = 0f;
                            } else if (dstX > maxX) {
                                dstX = maxX;
                            }
                            if (dstY < 0f) {
                                dstY = 0f;
                            } else if (dstY > maxY) {
                                dstY = maxY;
                            }
                        }
                    }
                }

                setX(dstX);
                setY(dstY);

                if (isUpdate) {
                    // The requested values are stored, not the clamped ones.
                    lastX = x;
                    lastY = y;
                }
            }
        });
    }

    /**
     * 裁剪范围，避免父容器圆角无效
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        Path path = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The radius is twice the background's corner radius. A borderWidth of 0 gives a plain
        // rectangular clip.
        path.addRoundRect(rectF, (borderWidth * 6), (borderWidth * 6), Path.Direction.CW);
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }

    /*************************************************************************************************************** 拖动事件分发 */

    interface OnDragChangeListener {
        /**
         * Called on each snap animation frame with the target (dstX, dstY) and the start position
         * (nowX, nowY).
         */
        void change(float dstX, float dstY, float nowX, float nowY);
    }

    private OnDragChangeListener onDragChangeListener;

    public OnDragChangeListener getOnDragChangeListener() {
        return onDragChangeListener;
    }

    public void setOnDragChangeListener(OnDragChangeListener onDragChangeListener) {
        this.onDragChangeListener = onDragChangeListener;
    }
}
