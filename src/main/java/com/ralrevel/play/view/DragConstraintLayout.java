/*
 * Lets the user drag one chosen child vertically inside a vertical LinearLayout, and turns the
 * dragged view's top coordinate into the height of a play-window view and its container. Child ids
 * come from XML attributes and are resolved to views only after inflation, so all drag handling
 * depends on onFinishInflate having run. Touches pass through CustomViewDragHelper.
 * onInterceptTouchEvent lets it decide whether to take the gesture, and onTouchEvent feeds it
 * every event. Its callback clamps the top between a minimum and a maximum height, writes that
 * value into both views' layout params and reports it to an optional listener.
 */
package com.ralrevel.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.ralrevel.play.OnHeightChangedListener;
import com.ralrevel.play.R;
import com.ralrevel.play.util.CustomViewDragHelper;
import com.galtedex.core.utils.ScreenUtils;

/**
 * 必须写死一个 移动控件
 */
public class DragConstraintLayout extends LinearLayout {

    private static final String TAG = "CustomViewDragLayout";

    /**
     * 拖拽控件id,与scroll id所对应的控件id
     */
    private View dragView;
    /**
     * Resource id read from the drag_view_id attribute, 0 when the attribute is absent; mapGUI
     * turns it into dragView, the only child that tryCaptureView accepts.
     */
    private int mDragViewId = 0;

    /***播放窗口控件id*/
    private View playWindowLayout;
    /**
     * Ids of the play window and its container; every drag step writes the same height into both
     * views.
     */
    private int playWindowLayoutId = 0;
    /***播放窗口容器*/
    private View playWindowLayoutContainer;
    private int playWindowLayoutContainerId = 0;
    /***拖拽
     *
     * 底部控件id*/
    private View placeholderView;
    private int placeholderViewId = 0;

    /***最小高度16:9*/
    private int playWindowLayoutMinHeight = 0;
    /***最大高度*/
    private int playWindowLayoutMaxHeight = 0;
    /***总高度*/
    private int totalLayoutHeight = 0;

    /**
     * Created in the constructor before the attributes are read. The callback reads the height
     * bounds at drag time, so a later setDefaultHeight call changes the range without recreating
     * the helper.
     */
    private CustomViewDragHelper viewDragHelper;
    private int verticalDragRange = 0;
    /***top坐标补齐*/
    private int offsetY = 0;
    /***是否可拖动*/
    private boolean isCanDrag = true;
    /***默认高度，传入高度有值，那么该控件高度不必时第二个控件一半，给到你传入的高度*/
    private int defaultHeight = 0;
    private int currentHeight ;

    /**
     * Optional; when null, height changes are still applied to the views but are not reported.
     */
    private OnHeightChangedListener heightChangedListener = null;

    public void setOnHeightChangedListener(OnHeightChangedListener heightChangedListener) {
        this.heightChangedListener = heightChangedListener;
    }
    public DragConstraintLayout(@NonNull Context context) {
        this(context,null);
    }

    public DragConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Order matters here. initializeAttributes fills the defaultHeight field from the
     * default_height attribute, and the final setDefaultHeight call turns that value into the min
     * and max bounds. Child views do not exist yet at this point, so they are looked up later in
     * mapGUI.
     */
    public DragConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        setOrientation(VERTICAL);
        initializeDragHelper();
        initializeAttributes(attrs,context);
        initTopMargin();
        setDefaultHeight(defaultHeight);
    }

    private void initTopMargin(){
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
    }



    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Requires the scroll_view_id attribute to name an inflated child, since playWindowLayout
        // is dereferenced directly here; the method only logs the measured height.
        int windowHeight =  playWindowLayout.getMeasuredHeight();
        Log.e("CustomViewDragHelper", "onWindowFocusChanged windowHeight=" + windowHeight);
    }

    /**
     * 设置默认高度，最初高度，未设置则默认16：9,（默认最大高度=默认高度*2）
     * @param defaultHeight 默认高度，0 表示按屏幕宽度 16:9 计算
     */
    public void setDefaultHeight(int defaultHeight) {
        // The field keeps the value as passed, so 0 stays 0 there, while the local parameter below
        // is replaced by the computed 16:9 height that sets the bounds.
        this.defaultHeight = defaultHeight;
        if (defaultHeight == 0) {
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 1080 * 9 / 16 = 607, so the drag range becomes 607 to 1214.
            defaultHeight = ScreenUtils.getScreenWidth(getContext()) * 9 / 16;
        }
        playWindowLayoutMinHeight = defaultHeight;
        playWindowLayoutMaxHeight = defaultHeight * 2;
    }

    private void initializeAttributes(AttributeSet attrs,Context context) {
        // Each id falls back to 0, and the height to 0 pixels, when its attribute is missing;
        // recycle follows once every value is read so that the array can be reused.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.draggable_view);
        mDragViewId = a.getResourceId(R.styleable.draggable_view_drag_view_id, 0);
        playWindowLayoutId = a.getResourceId(R.styleable.draggable_view_scroll_view_id, 0);
        playWindowLayoutContainerId = a.getResourceId(R.styleable.draggable_view_scroll_view_id_container, 0);
        placeholderViewId = a.getResourceId(R.styleable.draggable_view_placeholder_view_id, 0);
        defaultHeight = a.getDimensionPixelSize(R.styleable.draggable_view_default_height, 0);
        a.recycle();
    }

    private void initializeDragHelper() {
        viewDragHelper = createViewDragHelper();
    }

    /**
     * 是否可以拖拽
     */
    private boolean canDragView(View child) {
        // Dragging is refused while isCanDrag is false; otherwise only the exact dragView
        // instance, compared by reference, may be captured.
        if (!isCanDrag) {
            return false;
        }
        return dragView == child;
    }

    /**
     * 创建viewDragHelper
     */
    private CustomViewDragHelper createViewDragHelper(){
        return CustomViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                //判断capturedView是否和我们传入的dragView是同个对象
                return canDragView(child);
            }

            @Override
            /**
             * 返回不为0的时候可以滑动
             */
            public int getViewVerticalDragRange(@NonNull View child) {
                // The span between the minimum and maximum heights set in setDefaultHeight.
                return playWindowLayoutMaxHeight - playWindowLayoutMinHeight;
            }

            @Override
            /**
             * 处理垂直滑动范围，
             */
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                Log.e("CustomViewDragHelper", "clampViewPositionVertical top111=" + top + ",dy=" + dy);
                // offsetY is taken off before clamping and added back afterwards, so the bounds
                // apply to the top without that offset. With offsetY at 0 and bounds of 607 to
                // 1214, a proposed top of 1300 returns 1214 and a top of 400 returns 607.
                top = top - offsetY;
                if (top < playWindowLayoutMinHeight) {
                    top = playWindowLayoutMinHeight;
                } else if (top > playWindowLayoutMaxHeight) {
                    top = playWindowLayoutMaxHeight;
                }
                Log.e("CustomViewDragHelper", "clampViewPositionVertical top111=height:" +
                        (top + offsetY)+",offsetY="+offsetY);

                return top + offsetY;
            }

            @Override
            /**
             * 在当前View被拖动后进行相应的重绘操作
             */
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                Log.e("CustomViewDragHelper", "onViewPositionChanged top=" + top + ",dy=" + dy);
                ViewGroup.LayoutParams topViewLayoutParams = playWindowLayout.getLayoutParams();
                ViewGroup.LayoutParams parentViewLayoutParams = playWindowLayoutContainer.getLayoutParams();
                // The clamped top becomes the new height of both views; setLayoutParams requests a
                // relayout, so the change shows on the next layout pass.
                topViewLayoutParams.height = top;
                parentViewLayoutParams.height = top;
                playWindowLayoutContainer.setLayoutParams(parentViewLayoutParams);
                playWindowLayout.setLayoutParams( topViewLayoutParams);
                // The listener receives the same value as the views, after their layout params are
                // set.
                if(heightChangedListener!=null){
                    heightChangedListener.onHeightChanged(top);
                }
                Log.e("CustomViewDragHelper", "bottomViewLayoutParams height=" + topViewLayoutParams.height);
            }

            @Override
            /**
             * 控件依赖的滑动手指放下或者view惯性滑动完成后要执行的动作
             */
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Only logs the vertical velocity; no settle is started, so the height stays where
                // the last drag step left it.
                Log.e("CustomViewDragHelper", "onViewReleased yvel=" + yvel);
            }
        });
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalLayoutHeight = getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides from the event stream whether this layout takes the gesture over from
        // its children.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the move and up events after a down, which
        // the helper needs in order to track a drag.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after all children exist, the earliest point at which the ids from the
        // attributes can be resolved.
        mapGUI();
    }

    private void mapGUI() {
        dragView = findViewById(mDragViewId);
        playWindowLayout = findViewById(playWindowLayoutId);
        playWindowLayoutContainer = findViewById(playWindowLayoutContainerId);
        placeholderView = findViewById(placeholderViewId);
    }

    @Override
    public void computeScroll() {
        // Lets the helper advance any settling animation on each draw pass.
        viewDragHelper.continueSettling(true);
    }

}
