/*
 * Adds pull-down refresh and pull-up load-more to a FrameLayout whose first child is the scrolling
 * content. After inflation it adds a header at the top and a footer at the bottom, both zero
 * height until dragged. onInterceptTouchEvent takes over a vertical drag only when the content
 * can't scroll further that way; onTouchEvent turns half the finger travel into header or footer
 * height and moves the content by the same amount. On release, releaseTouch either animates to the
 * loading height and calls the listener's onRefresh or onLoadMore, or animates back to zero. The
 * caller ends a load with finishRefresh or finishLoad, which collapse the view again.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrevel.common.R;
import com.galtedex.core.utils.DisplayUtilKt;

public class LoadRefreshLayout extends FrameLayout {
    private static final String TAG = "LoadRefreshLayout";

    /**
     * When set, its two flags overwrite mRefreshEnable and mLoadMoreEnable at the start of every
     * onInterceptTouchEvent call, so the controller wins over the setters during touch handling.
     */
    private LoadRefreshLayoutController refreshLayoutController;
    /**
     * Called when an expand animation ends; it may be null, and every call site checks for that.
     */
    private LoadRefreshLayoutListener refreshLayoutListener;
    /**
     * 松手时视图高度小于该值则不分发取消事件
     */
    private static final int MIN_CLICK_DEVIATION = 4;
    //下拉刷新
    private static final int MODE_PULL_DOWN_REFRESH = 0;
    //上拉加载更多
    private static final int MODE_PULL_UP_LOAD_MORE = 1;
    /**
     * Passed to View.canScrollVertically: -1 asks whether the content can still scroll toward its
     * top, so pull-down needs it to be false; 1 asks the same toward the bottom for pull-up.
     */
    private static final int ACTION_SCROLL_DOWN = -1;
    private static final int ACTION_SCROLL_UP = 1;
    private boolean mRefreshEnable = true; //是否开启下拉刷新
    private boolean mLoadMoreEnable = true; //是否开启上拉加载更多

    /**
     * Set as soon as a refresh starts (release past the threshold, or autoRefresh) and cleared by
     * finishRefresh or resetPullRefreshState; while true, onTouchEvent ignores all touches.
     */
    private boolean isRefreshing = false;
    /**
     * While true, startDragging and releaseTouch reject any new pull-up, so one load-more can't be
     * started twice.
     */
    private boolean isLoadingMore = false;

    /**
     * A header at or above this height on release starts a refresh, and the header settles at this
     * height while refreshing; it stays 0 when the layout is built without attributes.
     */
    private float mMaxLoadingHeaderHeight = 0; //下拉刷新视图的高度
    private float mMaxLoadingFooterHeight = 0; //上拉加载更多视图的高度
    /**
     * Upper bound on header height while dragging. init sets it to twice the loading height, so a
     * 60 px loading height gives a 120 px cap.
     */
    private float mHeaderOverScrollHeight = 0; //下拉刷新视图的最大高度
    private float mFooterOverScrollHeight = 0;  //上拉加载视图的最大高度


    private IRefreshLoadingView mHeaderView;
    private IRefreshLoadingView mFooterView;
    // 被移动的内容View
    private View mContentView;

    /**
     * Returned by onInterceptTouchEvent, so once it turns true the rest of the gesture goes to
     * onTouchEvent instead of the content.
     */
    protected boolean mIsBeingDragged; //是否正在拖动
    protected float mInitialDownY;   //初始y位置
    /**
     * Drag origin moved by the touch slop, so the measured drag starts at zero where the drag was
     * detected. Example: down at 100, slop 8, pulling down gives mStartY 108; finger at 148 gives
     * (148 - 108) * 0.5 = 20.
     */
    private float mStartY;          //拖动起始y位置
    /**
     * -1 means no tracked pointer; intercept sets it after ACTION_UP or ACTION_CANCEL and rejects
     * moves while it is -1.
     */
    protected int mActivePointerId;  //当前手指的id
    private int mTouchSlop;//最小滑动距离
    private static final float DRAG_RATE = .5f; //滑动比例值
    private boolean mLoadModeEnable = false;  //加载模式是否可用
    /**
     * -1 for no mode, otherwise one of the MODE_ constants. It is chosen on move and cleared on
     * release or reset; finishRefresh and finishLoad read it to skip collapsing the other view.
     */
    private int mCurrentLoadMode = -1;   //当前加载模式
    /**
     * Background given to the header and footer when they are created or replaced.
     */
    private int mLoadViewBgColor;  //背景色
    /**
     * Passed to DefaultHeaderView. When attributes are present, init replaces it with the
     * attribute value, which TypedArray.getString returns as null if the attribute is not set.
     */
    private String mHeaderLoadLottie = "lottie_pull_down_refresh_global.json";//默认加载动画lottie


    /**
     * With no AttributeSet, init returns at once: the heights, color and touch slop all stay 0.
     */
    public LoadRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }


    public LoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the sizes, color, enable flags and animation name from XML attributes, then the system
     * touch slop; the early return skips all of it when attrs is null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadRefreshLayout);
        mMaxLoadingHeaderHeight = a.getDimension(R.styleable.LoadRefreshLayout_max_load_header_height, DisplayUtilKt.getDp(60));
        mMaxLoadingFooterHeight = a.getDimension(R.styleable.LoadRefreshLayout_max_load_footer_height, DisplayUtilKt.getDp(50));
        // Drag caps are derived here, so they don't follow any later change to the loading
        // heights.
        mHeaderOverScrollHeight = mMaxLoadingHeaderHeight * 2;
        mFooterOverScrollHeight = mMaxLoadingFooterHeight * 2;
        Resources resources = context.getResources();
        // getResourceId returns the -1 default unless the attribute refers to a resource. A
        // literal color is read with getColor and falls back to C_B0; a resource reference is
        // resolved through Resources.
        int resourceIdColor = a.getResourceId(R.styleable.LoadRefreshLayout_load_view_bg_color, -1);
        if (resourceIdColor == -1) {
            mLoadViewBgColor = a.getColor(R.styleable.LoadRefreshLayout_load_view_bg_color, ContextCompat.getColor(getContext(), R.color.C_B0));
        } else {
            int colorFromResourceId = resources.getColor(resourceIdColor);
            mLoadViewBgColor = colorFromResourceId;
        }
        //获取是否开启下拉刷新和上拉加载功能
        mRefreshEnable = a.getBoolean(R.styleable.LoadRefreshLayout_pull_refresh_enable, true);
        mLoadMoreEnable = a.getBoolean(R.styleable.LoadRefreshLayout_pull_load_enable, true);
        //获取加载lottie数据
        mHeaderLoadLottie = a.getString(R.styleable.LoadRefreshLayout_pull_down_refresh_lottie);
        a.recycle();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Smallest finger travel that counts as a drag; startDragging compares against it in both
        // directions.
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be child 0 from XML. The header and footer are added after it, so they
        // are drawn above the content.
        mContentView = getChildAt(0);
        initFooterAndHeaderView();
    }

    /**
     * 初始化头部和底部动画
     */
    private void initFooterAndHeaderView() {
        initHeaderView();
        initFooterView();
    }

    /**
     * 初始化顶部刷新视图
     */
    private void initHeaderView() {
        if (!mRefreshEnable) {
            return;
        }
        if (mHeaderView == null) {
            // -1 is MATCH_PARENT width; height 0 keeps the header hidden until a drag sets its
            // height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, 0);
            mHeaderView = new DefaultHeaderView(getContext(), mHeaderLoadLottie);
            mHeaderView.setProgress(0);
            ((View) mHeaderView).setBackgroundColor(mLoadViewBgColor);
            addView((View) mHeaderView, layoutParams);
        }
    }

    /**
     * 初始化底部加载视图
     */
    private void initFooterView() {
        if (!mLoadMoreEnable) {
            return;
        }
        if (mFooterView == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, 0);
            // Bottom gravity pins the footer to the layout's bottom edge, so growing its height
            // reveals it upward.
            layoutParams.gravity = Gravity.BOTTOM;
            mFooterView = new DefaultFooterView(getContext());
            mFooterView.setProgress(0.5f);
            ((View) mFooterView).setBackgroundColor(mLoadViewBgColor);
            addView((View) mFooterView, layoutParams);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Flags are refreshed before the enabled check, so they update even when the layout is
        // disabled.
        if(refreshLayoutController!=null){
            mRefreshEnable = refreshLayoutController.isPullRefreshEnable();
            mLoadMoreEnable = refreshLayoutController.isPullLoadEnable();
        }
        final int action = ev.getActionMasked();

        // A disabled layout never intercepts, so the content gets every event.
        if (!isEnabled()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the drag and records the start Y; pointer 0 is the first
                // finger down.
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                mInitialDownY = ev.getY(pointerIndex);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == -1) {
                    return false;
                }
                final int pointerIndex1 = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex1 < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex1);
                // Can switch mIsBeingDragged to true, which makes this method return true and take
                // the rest of the gesture from the child.
                startDragging(y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Hands tracking to the remaining finger if the tracked one lifted.
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the mode and pointer here lets the next gesture start fresh, even when
                // no drag took place.
                mIsBeingDragged = false;
                mCurrentLoadMode = -1;
                mActivePointerId = -1;
                break;
            default:
                break;
        }

        return mIsBeingDragged;
    }


    /**
     * Decides from total travel since ACTION_DOWN whether this is a drag. Example with slop 8: y -
     * mInitialDownY = 10 with the content at its top starts a pull-down when refresh is enabled;
     * -10 with the content at its bottom starts a pull-up. Within ±8 it resets to not dragging.
     */
    protected void startDragging(float y) {
        final float yDiff = y - mInitialDownY;
        // 滑动超过最小距离，且内容View在该方向上无法继续滚动时才开始拖动
        if (yDiff > mTouchSlop && !canChildScroll(ACTION_SCROLL_DOWN)) {
            // mTouchSlop --> 最小滑动距离
            mStartY = mInitialDownY + mTouchSlop;
            // Past the slop with refresh disabled, this still sets the flag to false, so the child
            // keeps the gesture.
            mIsBeingDragged = mRefreshEnable;
        } else if (yDiff < -mTouchSlop && !canChildScroll(ACTION_SCROLL_UP)) {
            mStartY = mInitialDownY - mTouchSlop;
            // A drag toward pull-up only counts as dragging when load-more is enabled and no
            // load-more is running.
            mIsBeingDragged = mLoadMoreEnable && !isLoadingMore;
        } else {
            // Moving back inside the slop also ends the drag, so returning the finger to its start
            // stops intercepting.
            mIsBeingDragged = false;
        }
    }

    /**
     * If the lifted finger is the tracked one, tracking moves to index 1 when index 0 lifted,
     * otherwise to index 0. mInitialDownY and mStartY are not rebased to the new finger.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With both features off, the layout consumes nothing and the event goes back up the view
        // tree.
        if (!mRefreshEnable && !mLoadMoreEnable) {
            return false;
        }
        //当正在刷新时不允许滑动
        if (isRefreshing) {
            return false;
        }
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took ACTION_DOWN; a new gesture starts with no drag.
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked pointer.
                final int pointerIndexDown = event.getActionIndex();
                if (pointerIndexDown < 0) {
                    return false;
                }
                mActivePointerId = event.getPointerId(pointerIndexDown);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = event.getY(pointerIndex);
                // Called again on every move, so mStartY and mIsBeingDragged follow the finger,
                // including crossing back through the start point.
                startDragging(y);
                // Signed, damped travel: positive pulls the header down, negative pulls the footer
                // up.
                final float overScrollTop = (y - mStartY) * DRAG_RATE;
                if (mIsBeingDragged) {
                    // The mode follows the sign of the travel. If neither branch matches, the
                    // previous mode is kept and drawHeaderAndFooter only draws for that mode.
                    if(overScrollTop>0 && mRefreshEnable){
                        mCurrentLoadMode = MODE_PULL_DOWN_REFRESH;
                        mLoadModeEnable = true;
                    }else if(overScrollTop<0 && mLoadMoreEnable && !isLoadingMore){
                        mCurrentLoadMode = MODE_PULL_UP_LOAD_MORE;
                        mLoadModeEnable = true;
                    }
                    // min(1, |x/H|) * H * sign(x) clamps x to [-H, H]. Example with H = 120: 150
                    // becomes 120; -30 with a footer cap of 100 stays -30.
                    if (overScrollTop > 0) {
                        //下拉刷新
                        drawHeaderAndFooter((int) (mHeaderOverScrollHeight * Math.min(1f, Math.abs(overScrollTop / mHeaderOverScrollHeight)) * Math.signum(overScrollTop)));
                    } else {
                        //上拉加载
                        drawHeaderAndFooter((int) (mFooterOverScrollHeight * Math.min(1f, Math.abs(overScrollTop / mFooterOverScrollHeight)) * Math.signum(overScrollTop)));
                    }
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the tracked pointer is missing from the event, it returns without releasing,
                // so the header or footer stays at its current height.
                final int pointerIndexTop = event.findPointerIndex(mActivePointerId);

                if (pointerIndexTop < 0) {
                    return false;
                }

                // releaseTouch starts the settle or load animation and reports whether the child
                // should get a cancel.
                boolean dispatch = releaseTouch();
                if (dispatch) {
                    // The child gets a copy of the event turned into ACTION_CANCEL instead of the
                    // real up, so a visible drag doesn't also count as a click. The copy is
                    // recycled after use. The drag flag and pointer are then left for the next
                    // ACTION_DOWN to reset.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return handled;
                } else {
                    mIsBeingDragged = false;
                    mActivePointerId = -1;
                }

                return super.onTouchEvent(event);
            default:
        }
        return super.onTouchEvent(event);
    }

    /**
     * Draws only for the current mode, and only while the content can't scroll that way. The
     * header takes overScroll and the footer its absolute value, each clamped to [0, cap].
     * Progress is height / cap, so 60 of 120 gives 0.5. The content moves down for the header and
     * up for the footer. The return value says whether anything was drawn.
     */
    private boolean drawHeaderAndFooter(float overScroll) {
        //下拉刷新模式,且刷新开启
        if (!canChildScroll(ACTION_SCROLL_DOWN) && mCurrentLoadMode == MODE_PULL_DOWN_REFRESH && mRefreshEnable) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mHeaderView).getLayoutParams();
            layoutParams.height = (int) overScroll;
            if (layoutParams.height < 0) {
                layoutParams.height = 0;
            } else if (layoutParams.height > mHeaderOverScrollHeight) {
                layoutParams.height = (int) mHeaderOverScrollHeight;
            }
            ((View) mHeaderView).setLayoutParams(layoutParams);
            mHeaderView.setProgress(layoutParams.height / mHeaderOverScrollHeight);
            adjustContentViewHeight(layoutParams.height);
            return true;
        }
        //上拉加载模式,且加载开启
        if (!canChildScroll(ACTION_SCROLL_UP) && mCurrentLoadMode == MODE_PULL_UP_LOAD_MORE && mLoadMoreEnable) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mFooterView).getLayoutParams();
            layoutParams.height = (int) Math.abs(overScroll);
            if (layoutParams.height < 0) {
                layoutParams.height = 0;
            } else if (layoutParams.height > mFooterOverScrollHeight) {
                layoutParams.height = (int) mFooterOverScrollHeight;
            }
            ((View) mFooterView).setLayoutParams(layoutParams);
            mFooterView.setProgress(layoutParams.height / mFooterOverScrollHeight);
            adjustContentViewHeight(-layoutParams.height);
            return true;
        }
        return false;
    }

    private void adjustContentViewHeight(float overScroll) {
        // Moves the content by translation only; its layout bounds stay the same, so the header or
        // footer shows in the space it leaves.
        mContentView.setTranslationY(overScroll);
    }


    /**
     * 手指松开时，处理一些逻辑
     *
     * @return 是否分发事件
     */
    private boolean releaseTouch() {
        //是否分发事件
        boolean isEventDispatch = true;
        //下拉刷新
        if (mRefreshEnable && mCurrentLoadMode == MODE_PULL_DOWN_REFRESH) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mHeaderView).getLayoutParams();
            if (layoutParams.height >= mMaxLoadingHeaderHeight) {
                startPullDownRefresh(layoutParams.height);
            } else if (layoutParams.height <= 0) {
                resetPullRefreshState();
                isEventDispatch = false;
            } else {
                resetPullDownRefresh(layoutParams.height);
                if (layoutParams.height < MIN_CLICK_DEVIATION) {
                    isEventDispatch = false;
                }
            }
        } else {
            isEventDispatch = false;
        }
        //上拉加载更多
        if (mLoadMoreEnable && mCurrentLoadMode == MODE_PULL_UP_LOAD_MORE && !isLoadingMore) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mFooterView).getLayoutParams();
            if (layoutParams.height >= mMaxLoadingFooterHeight) {
                startPullUpLoadMore(layoutParams.height);
                isEventDispatch = true;
            } else if (layoutParams.height > 0) {
                resetPullUpLoadMore(layoutParams.height);
                isEventDispatch = layoutParams.height >= MIN_CLICK_DEVIATION;
            } else {
                resetPullLoadState();
            }
        }
        return isEventDispatch;
    }

    /**
     * Shows a refresh without a touch: marks refreshing, grows the header from 0 to the loading
     * height over 300 ms while moving the content with it, then starts the header animation and
     * calls onRefresh. The drag progress is not updated.
     */
    public void autoRefresh() {
        isRefreshing = true;
        mCurrentLoadMode = MODE_PULL_DOWN_REFRESH;
        ValueAnimator animator = ValueAnimator.ofFloat(0, mMaxLoadingHeaderHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mHeaderView).getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                ((View) mHeaderView).setLayoutParams(layoutParams);
                adjustContentViewHeight(layoutParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHeaderView.start();
                if (refreshLayoutListener != null) {
                    refreshLayoutListener.onRefresh();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 手指松开时，开始下拉刷新
     */
    private void startPullDownRefresh(int startHeight) {
        // Set before the animation runs, so touches are ignored both during the animation and
        // during the refresh itself.
        isRefreshing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, mMaxLoadingHeaderHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mHeaderView).getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                ((View) mHeaderView).setLayoutParams(layoutParams);
                adjustContentViewHeight(layoutParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHeaderView.start();
                if (refreshLayoutListener != null) {
                    refreshLayoutListener.onRefresh();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 重置下拉刷新
     */
    private void resetPullDownRefresh(int startHeight) {
        // Stops the loading animation first, then shrinks the header from startHeight to 0 while
        // the content follows. State is cleared only when the animation ends.
        mHeaderView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mHeaderView).getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                ((View) mHeaderView).setLayoutParams(layoutParams);
                adjustContentViewHeight(layoutParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetPullRefreshState();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 重置下拉刷新相关状态
     */
    private void resetPullRefreshState() {
        // Clears the refresh flag and the mode fields shared with load-more; isLoadingMore is left
        // as it is.
        isRefreshing = false;
        mLoadModeEnable = false;
        mCurrentLoadMode = -1;
    }

    /**
     * 手指松开时，开始上拉加载
     */
    private void startPullUpLoadMore(int startHeight) {
        // Set before the animation, so a second pull-up is rejected from the moment of release
        // until finishLoad or a reset.
        isLoadingMore = true;
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, mMaxLoadingFooterHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mFooterView).getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                ((View) mFooterView).setLayoutParams(layoutParams);
                // Negative translation moves the content up by the footer height.
                adjustContentViewHeight(-layoutParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFooterView.start();
                if (refreshLayoutListener != null) {
                    refreshLayoutListener.onLoadMore();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 重置上拉加载动画
     */
    private void resetPullUpLoadMore(int startHeight) {
        // Mirrors the header collapse: stops the animation, shrinks the footer to 0 and moves the
        // content back, then clears state when the animation ends.
        mFooterView.stop();
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (LayoutParams) ((View) mFooterView).getLayoutParams();
                layoutParams.height = (int) ((float) animation.getAnimatedValue());
                ((View) mFooterView).setLayoutParams(layoutParams);
                adjustContentViewHeight(-layoutParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetPullLoadState();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 重置上拉加载相关状态
     */
    private void resetPullLoadState() {
        // Footer reset clears isLoadingMore and the shared mode fields; isRefreshing is not
        // changed here.
        isLoadingMore = false;
        mLoadModeEnable = false;
        mCurrentLoadMode = -1;
    }


    /**
     * Returns true if the content itself or any of its direct children can still scroll that way;
     * deeper descendants are not checked. Without a content view the content counts as already at
     * the edge.
     */
    public boolean canChildScroll(int orientation) {
        if (mContentView == null) {
            return false;
        }
        if (mContentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mContentView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt.canScrollVertically(orientation)) {
                    return true;
                }
            }
        }
        return mContentView.canScrollVertically(orientation);
    }

    /**
     * 刷新状态监听
     */
    public interface LoadRefreshLayoutListener {
        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 加载更多
         */
        void onLoadMore();
    }

    /**
     * onAnimationEnd() 的回调处理
     */
    private class AnimationEndListener implements Animator.AnimatorListener {

        /**
         * Empty bodies let the anonymous subclasses above override only onAnimationEnd.
         */
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setRefreshLayoutListener(LoadRefreshLayoutListener listener) {
        this.refreshLayoutListener = listener;
    }

    public void setRefreshLayoutController(LoadRefreshLayoutController loadRefreshLayoutController){
        this.refreshLayoutController = loadRefreshLayoutController;
    }

    /**
     *完成刷新，收起刷新视图
     */
    public void finishRefresh() {
        // Clears the flag at once. The header collapses from its measured height, the size from
        // the last layout pass, unless the current mode is pull-up.
        isRefreshing = false;
        if (mCurrentLoadMode != MODE_PULL_UP_LOAD_MORE && mHeaderView != null) {
            // Collapse starts from the header's measured height.
            int height = ((View) mHeaderView).getMeasuredHeight();
            resetPullDownRefresh(height);
        }
    }

    /**
     *完成加载更多，收起加载视图
     */
    public void finishLoad() {
        // Clears the flag and collapses the footer from its measured height, unless the current
        // mode is pull-down.
        isLoadingMore = false;
        if (mCurrentLoadMode != MODE_PULL_DOWN_REFRESH && mFooterView != null) {
            int height = ((View) mFooterView).getMeasuredHeight();
            resetPullUpLoadMore(height);
        }
    }

    /**
     * @param mRefreshEnable 是否开启下拉刷新
     */
    public void setRefreshEnable(boolean mRefreshEnable) {
        // Turning it on creates the default header if none exists; turning it off leaves an
        // existing header in place, and only the touch code checks the flag.
        this.mRefreshEnable = mRefreshEnable;
        initHeaderView();
    }


    public boolean isRefreshing() {
        return this.isRefreshing;
    }

    /**
     * Sets only the flag, with no animation; while it is true, onTouchEvent ignores touches.
     */
    public void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    /**
     * @param mLoadMoreEnable 是否开启上拉加载更多
     */
    public void setLoadMoreEnable(boolean mLoadMoreEnable) {
        // Re-enabling when already enabled returns early. Otherwise the flag is stored, and
        // initFooterView creates a footer only if enabling and none exists yet.
        if (this.mLoadMoreEnable && mLoadMoreEnable) return;
        this.mLoadMoreEnable = mLoadMoreEnable;
        initFooterView();
    }


    /**
     * The view must also be a View, since it is cast for removal and adding. It must not be null,
     * because setProgress is called on it. The old header is removed, and the new one starts at
     * height 0 with the layout's background color.
     */
    public void setHeaderView(IRefreshLoadingView view) {
        if (mHeaderView != null) {
            removeView((View) mHeaderView);
        }
        this.mHeaderView = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, 0);
        mHeaderView.setProgress(0);
        ((View) mHeaderView).setBackgroundColor(mLoadViewBgColor);
        addView((View) mHeaderView, layoutParams);
    }

    /**
     * Same as setHeaderView, but with bottom gravity and a starting progress of 0.5, matching the
     * default footer.
     */
    public void setFooterView(IRefreshLoadingView view) {
        if (mFooterView != null) {
            removeView((View) mFooterView);
        }
        this.mFooterView = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        mFooterView.setProgress(0.5f);
        ((View) mFooterView).setBackgroundColor(mLoadViewBgColor);
        addView((View) mFooterView, layoutParams);
    }

    /**
     * 设置刷新动画背景色
     * @param color
     */
    public void setHeaderViewBackgroundColor(int color){
        ((View) mHeaderView).setBackgroundColor(color);
    }

    /**
     * @param lottie 替换默认动画,只在默认 header view 使用
     */
    public void setHeaderViewLottie(String lottie){
        ((DefaultHeaderView) mHeaderView).setHeaderViewLottie(lottie);
    }

    /**
     * Overrides only the current footer; setFooterView later applies mLoadViewBgColor to its
     * replacement.
     */
    public void setFootViewBackgroundColor(int color){
        ((View) mFooterView).setBackgroundColor(color);
    }

    /**
     * Queried at the start of every intercepted touch event to supply both enable flags.
     */
    public interface LoadRefreshLayoutController{
        boolean isPullLoadEnable();
        boolean isPullRefreshEnable();
    }

}
