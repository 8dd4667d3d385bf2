/*
 * Wraps one scrollable content child in a FrameLayout and adds a pull-down header and a pull-up
 * footer, both zero-height views whose heights follow the finger. Touch interception starts a drag
 * only when the content cannot scroll further in the pulled direction. After that, onTouchEvent
 * maps the finger distance to header or footer height and translates the content by the same
 * amount. On release, releaseTouch either animates to the loading height and calls the listener,
 * or collapses back. The fields isRefreshing, isLoadingMore and mCurrentLoadMode are shared by the
 * gesture code, the animators and the public finishRefresh/finishLoad calls, which collapse an
 * active load.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralrevel.common.R;
import com.ralrevel.utils.SMBUIUtilsKt;
import com.galtedex.core.utils.DisplayUtilKt;

/**
 * The content must be the first child in the layout, because onFinishInflate takes child 0 as the
 * content before it appends the header and footer.
 */
public class LoadRefreshLayout extends FrameLayout {

    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = "LoadRefreshLayout";

    /**
     * 最少点击误差
     */
    private final static int MIN_CLICK_DEVIATION = 4;
    /**
     * 下拉刷新模式
     */
    private static final int MODE_PULL_DOWN_REFRESH = 0;

    /**
     * 加载更多(上拉加载)模式
     */
    private static final int MODE_PULL_UP_LOAD_MORE = 1;

    /**
     * 向 -1 为向上滚动
     */
    private static final int ACTION_SCROLL_DOWN = -1;
    /**
     * 向 1 为向下滚动
     */
    private static final int ACTION_SCROLL_UP = 1;

    /**
     * Set to child 0 in onFinishInflate. Until then canChildScroll treats it as unable to scroll.
     */
    private View mContentView;

    /**
     * 是否需要下拉刷新功能
     */
    private boolean mRefreshEnable = true;

    /**
     * 是否需要加载更多功能
     */
    private boolean mLoadMoreEnable = true;

    /**
     * 是否正在刷新
     */
    private boolean isRefreshing = false;

    /**
     * 是否处于刷新之后加载更多的过程
     */
    private boolean isLoadingMore = false;

    /**
     * Y of the active pointer at ACTION_DOWN. Drag distance is measured from here.
     */
    protected float mInitialDownY;

    /**
     * Platform touch slop in pixels. It stays 0 when the view is built without attributes, because
     * init returns early.
     */
    private int mTouchSlop;

    /**
     * Pointer id that drives the drag. The value -1 means no gesture is being tracked.
     */
    protected int mActivePointerId;

    /**
     * Set by startDragging. When true, onInterceptTouchEvent takes the gesture away from the
     * children.
     */
    protected boolean mIsBeingDragged;

    /**
     * Drag origin, offset from the down point by one touch slop so that height starts growing from
     * zero once the slop is crossed.
     */
    private float mStartY;

    // 下拉刷新头部view
    private IRefreshLoadingView mHeaderView;

    // 加载更多底部view
    private IRefreshLoadingView mFooterView;

    // 刷新view的最大展示的高度
    private float mMaxLoadingHeaderHeight = 0;

    // 加载更多部分最大展示的高度
    private float mMaxLoadingFooterHeight = 0;

    // over scroll header height leads the header pull down or up more steady
    private float mHeaderOverScrollHeight = 0;

    /**
     * Twice the footer loading height. It caps how far the footer can be stretched during a drag.
     */
    private float mFooterOverScrollHeight = 0;

    /**
     * Halves finger movement, so a 200px drag becomes a 100px header or footer height.
     */
    private static final float DRAG_RATE = .5f;

    /**
     * Set true when a drag picks a mode and cleared by both reset methods.
     */
    private boolean mLoadModeEnable = false;

    /**
     * One of the MODE_ constants, or -1 when no pull is active. It decides which of header or
     * footer the drag and release code touches.
     */
    private int mCurrentLoadMode = -1;

    /**
     * Receives onRefresh, onLoadMore and onFinishRefresh from the animator end callbacks. It may
     * be null.
     */
    private LoadRefreshLayoutListener refreshLayoutListener;
    /**
     * When set, its answers replace mRefreshEnable and mLoadMoreEnable on every intercepted touch
     * event.
     */
    private LoadRefreshLayoutController refreshLayoutController;

    private int mLoadViewBgColor;

    /**
     * Starts as the shared home animation path, but init overwrites it with the attribute value,
     * which is null when the attribute is absent.
     */
    private String mHeaderLoadLottie = SMBUIUtilsKt.getHomeLottiePath();

    /**
     * Callbacks fire at the end of the 300 ms expand or collapse animations, not at the moment the
     * finger lifts.
     */
    public interface LoadRefreshLayoutListener {
        /**
         * 刷新回调
         */
        void onRefresh();

        /**
         * 加载更多（上拉加载）回调
         */
        void onLoadMore();

        /**
         * 停止刷新（结束刷新）回调
         */
        void onFinishRefresh();
    }

    /**
     * Queried on each intercepted event, so its answers can change between gestures without
     * calling the setters.
     */
    public interface LoadRefreshLayoutController {
        /**
         * 是否可以下拉刷新
         */
        boolean isPullRefreshEnable();

        /**
         * 是否可以上拉加载
         */
        boolean isPullLoadEnable();
    }

    public LoadRefreshLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public LoadRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads sizes, colour and enable flags from XML. It must run before onFinishInflate, which
     * uses the colour and lottie path to build the header and footer.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Code-only construction skips everything below, so the loading heights stay 0 and touch
        // slop stays 0.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadRefreshLayout);
        mMaxLoadingHeaderHeight = array.getDimension(R.styleable.LoadRefreshLayout_max_load_header_height, DisplayUtilKt.getDp(60));
        mMaxLoadingFooterHeight = array.getDimension(R.styleable.LoadRefreshLayout_max_load_footer_height, DisplayUtilKt.getDp(50));
        // Drags can stretch the header or footer to twice the loading height. For example, a 60dp
        // header can be pulled to 120dp.
        mHeaderOverScrollHeight = mMaxLoadingHeaderHeight * 2;
        mFooterOverScrollHeight = mMaxLoadingFooterHeight * 2;
        Resources resources = context.getResources();
        // A resource id is looked up first. When the attribute holds no resource reference, -1
        // comes back and the value is read as a literal colour, falling back to the white
        // resource.
        int loadViewBgColorResId = array.getResourceId(R.styleable.LoadRefreshLayout_load_view_bg_color, -1);
        if (loadViewBgColorResId == -1) {
            //设置为默认颜色
            mLoadViewBgColor = array.getColor(R.styleable.LoadRefreshLayout_load_view_bg_color, ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        } else {
            mLoadViewBgColor = resources.getColor(loadViewBgColorResId);
        }
        mRefreshEnable = array.getBoolean(R.styleable.LoadRefreshLayout_pull_refresh_enable, true);
        mLoadMoreEnable = array.getBoolean(R.styleable.LoadRefreshLayout_pull_load_enable, true);
        mHeaderLoadLottie = array.getString(R.styleable.LoadRefreshLayout_pull_down_refresh_lottie);
        // TypedArray must be recycled after its last read and before anything else that uses it.
        array.recycle();
        // Read after the array is recycled, since it does not depend on the attributes.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML children are added, so child 0 is the first child declared in the layout.
        mContentView = getChildAt(0);
        // Header and footer are added after the content, so FrameLayout draws them above it.
        initFooterAndHeaderView();
    }

    private void initFooterAndHeaderView() {
        initHeaderView();
        initFooterView();
    }

    /**
     * Creates the default header only when refresh is enabled and no header exists yet. Repeated
     * calls therefore never add a second header.
     */
    private void initHeaderView() {
        if (mRefreshEnable) {
            if (mHeaderView == null) {
                // Height 0 with the default top gravity keeps the header hidden until a drag sets
                // its height.
                LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                mHeaderView = new DefaultHeaderView(getContext(), mHeaderLoadLottie);
                mHeaderView.setProgress(0);
                ((View) mHeaderView).setBackgroundColor(mLoadViewBgColor);
                addView((View) mHeaderView, headerParams);
            }
        }
    }

    /**
     * Same guard as initHeaderView: the footer is built once and only while load-more is enabled.
     */
    private void initFooterView() {
        if (mLoadMoreEnable) {
            if (mFooterView == null) {
                LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                // Bottom gravity anchors the footer to the lower edge, so growing its height
                // reveals it upward while the content moves up.
                footerParams.gravity = Gravity.BOTTOM;
                mFooterView = new DefaultFooterView(getContext());
                // The footer starts at half progress, while the header starts at 0.
                mFooterView.setProgress(0.5f);
                ((View) mFooterView).setBackgroundColor(mLoadViewBgColor);
                addView((View) mFooterView, footerParams);
            }
        }
    }

    /**
     * Decides whether to steal the gesture from the content. It returns true only once
     * startDragging has confirmed a pull in an enabled direction.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Flags are refreshed before the isEnabled check, so they update even for a disabled view.
        if (refreshLayoutController != null) {
            mRefreshEnable = refreshLayoutController.isPullRefreshEnable();
            mLoadMoreEnable = refreshLayoutController.isPullLoadEnable();
        }
        int action = ev.getActionMasked();

        if (!isEnabled()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                // Index lookup guards against a pointer id that is no longer in the event.
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);

                if (pointerIndex < 0) {
                    return false;
                }
                // Stored for startDragging, which compares each move against this value.
                mInitialDownY = ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                // A value of -1 means no ACTION_DOWN was seen for this gesture, so interception is
                // declined.
                if (mActivePointerId == -1) {
                    return false;
                }
                final int pointerIndex1 = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex1 < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex1);
                // Only updates mIsBeingDragged and mStartY. No height changes happen during
                // interception.
                startDragging(y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            // End of gesture clears the mode and pointer, so the next gesture starts with no pull
            // selected.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mCurrentLoadMode = -1;
                mActivePointerId = -1;
                break;

        }

        return mIsBeingDragged;
    }

    /**
     * 开始滑动
     */
    protected void startDragging(float y) {
        // 计算划过的距离
        final float yDiff = y - mInitialDownY;
        // A downward move larger than the slop counts as a pull-down only if the content cannot
        // scroll in the -1 direction, meaning it is already at its top edge.
        if (yDiff > mTouchSlop && !canChildScroll(ACTION_SCROLL_DOWN)) {
            // Example: down at y=100 with slop 8 gives mStartY=108, so at y=120 the effective pull
            // is 12px before DRAG_RATE.
            mStartY = mInitialDownY + mTouchSlop;
            // Direction is detected even when refresh is disabled, but dragging only starts if it
            // is enabled.
            mIsBeingDragged = mRefreshEnable;
        } else if (yDiff < -mTouchSlop && !canChildScroll(ACTION_SCROLL_UP)) {
            mStartY = mInitialDownY - mTouchSlop;
            // A new upward pull is refused while a load-more is still running.
            mIsBeingDragged = mLoadMoreEnable && !isLoadingMore;
        } else {
            // Movement within the slop, or toward a side where content can still scroll, leaves
            // the gesture to the children.
            mIsBeingDragged = false;
        }
    }

    /**
     * Keeps tracking on a remaining finger when the active one lifts during a multi-touch drag.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Receives the gesture after interception returns true, or when no child consumed it. It turns
     * finger movement into header and footer heights.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With both features off, the layout ignores the gesture and lets it pass.
        if (!mRefreshEnable && !mLoadMoreEnable) {
            return false;
        }
        // During an active refresh, touches are not handled here, so the header cannot be dragged
        // again until isRefreshing is cleared.
        if (isRefreshing) {
            return false;
        }

        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture whose active pointer is gone is dropped without running releaseTouch.
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                // When the release starts a load or collapses a visible pull, a copy turned into
                // ACTION_CANCEL goes to the base class, so the drag does not also count as a
                // click.
                if (releaseTouch()) {
                    MotionEvent newEvent = MotionEvent.obtain(event);
                    newEvent.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.onTouchEvent(newEvent);
                    // The obtained copy must be recycled, because MotionEvent instances come from
                    // a pool.
                    newEvent.recycle();
                    return handled;
                }
                // A small or zero pull falls through here, so the original UP reaches the base
                // class and a tap can still register as a click.
                mIsBeingDragged = false;
                mActivePointerId = -1;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            // A newly added finger becomes the active pointer, so the drag follows the latest
            // finger.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();

                if (index < 0) {
                    return false;
                }
                mActivePointerId = event.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float yMove = event.getY(pointerIndex);
                // Direction and slop are checked again on every move, so the pull can be taken
                // back or reversed within the same gesture.
                startDragging(yMove);

                // Positive values mean a downward pull and negative values an upward pull, halved
                // by DRAG_RATE.
                float overScrollTop = (yMove - mStartY) * DRAG_RATE;

                // The mode is only set while dragging. Reversing direction switches it, but only
                // if the other side is enabled.
                if (mIsBeingDragged) {
                    if (overScrollTop > 0 && mRefreshEnable) {
                        mCurrentLoadMode = MODE_PULL_DOWN_REFRESH;
                        mLoadModeEnable = true;
                    } else if (overScrollTop < 0 && mLoadMoreEnable && !isLoadingMore) {
                        mCurrentLoadMode = MODE_PULL_UP_LOAD_MORE;
                        mLoadModeEnable = true;
                    }
                    // The sign picks the cap, and the footer cap is used when the value is exactly
                    // 0, where signum makes targetY 0 anyway.
                    float overScrollHeight = overScrollTop > 0 ? mHeaderOverScrollHeight : mFooterOverScrollHeight;
                    float dragPercent = Math.min(1f, Math.abs(overScrollTop / overScrollHeight));

                    // This clamps to the cap while keeping the sign. With a 240px cap,
                    // overScrollTop 100 gives 240·(100/240)=100, and 300 gives 240·1=240. An
                    // upward pull gives negative values.
                    int targetY = (int) (overScrollHeight * dragPercent * Math.signum(overScrollTop));
                    drawHeaderAndFooter(targetY);
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 下拉/上拉的时候，改变头部以及底部的显示的高度
     */
    private boolean drawHeaderAndFooter(float targetY) {
        // Resizes only the side that matches mCurrentLoadMode, and only while the content is still
        // at that edge. Otherwise nothing changes and false is returned.
        if (!canChildScroll(ACTION_SCROLL_DOWN) && mCurrentLoadMode == MODE_PULL_DOWN_REFRESH && mRefreshEnable) {
            FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ((View) mHeaderView).getLayoutParams();
            headerParams.height = (int) targetY;
            // A negative targetY from reversing direction in refresh mode clamps the header to 0.
            if (headerParams.height < 0) {
                headerParams.height = 0;
            } else if (headerParams.height > mHeaderOverScrollHeight) {
                headerParams.height = (int) mHeaderOverScrollHeight;
            }
            ((View) mHeaderView).setLayoutParams(headerParams);
            // Progress is height over the overscroll cap, so a header at the loading height (half
            // the cap) reports 0.5.
            mHeaderView.setProgress((float) headerParams.height / mHeaderOverScrollHeight);
            // Content moves down by the header height, which keeps it directly below the growing
            // header.
            adjustContentViewHeight(headerParams.height);
            return true;
        } else if (!canChildScroll(ACTION_SCROLL_UP) && mCurrentLoadMode == MODE_PULL_UP_LOAD_MORE && mLoadMoreEnable) {
            FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) ((View) mFooterView).getLayoutParams();
            // targetY is negative for upward pulls, so its absolute value gives the footer height.
            // The < 0 branch below can only hit after int overflow.
            footerParams.height = (int) Math.abs(targetY);
            if (footerParams.height < 0) {
                footerParams.height = 0;
            } else if (footerParams.height > mFooterOverScrollHeight) {
                footerParams.height = (int) mFooterOverScrollHeight;
            }
            ((View) mFooterView).setLayoutParams(footerParams);
            mFooterView.setProgress((float) footerParams.height / mFooterOverScrollHeight);
            // Negative translation moves the content up by the footer height, keeping it directly
            // above the footer.
            adjustContentViewHeight(-footerParams.height);
            return true;
        }
        return false;
    }

    private void adjustContentViewHeight(float targetHeight) {
        // Only translation changes, so the content keeps its size and layout, and children are not
        // measured again.
        mContentView.setTranslationY(targetHeight);
    }

    /**
     * 在松开手指给刷新组件显示刷新调用的方法
     */
    private boolean releaseTouch() {
        // The return value tells onTouchEvent to turn the UP into a CANCEL. That happens when a
        // load starts, or when the collapse starts from at least MIN_CLICK_DEVIATION pixels.
        boolean toSwipUpOffsetY = false;
        if (mRefreshEnable && mCurrentLoadMode == MODE_PULL_DOWN_REFRESH) {
            FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ((View) mHeaderView).getLayoutParams();
            // Example with a 180px loading height: releasing at 200px animates back to 180 and
            // refreshes, and releasing at 100px collapses to 0.
            if (headerParams.height >= mMaxLoadingHeaderHeight) {
                // 正在刷新的时候
                startPullDownRefresh(headerParams.height);
                toSwipUpOffsetY = true;
            } else if (headerParams.height <= 0) {
                // 还原状态
                resetPullRefreshState();
            } else {
                // A pull short of the loading height collapses. Its animation end also calls
                // onFinishRefresh, even though no refresh started.
                resetPullDownRefresh(headerParams.height);
                // A pull under 4px is treated as a tap, so the UP is passed through unchanged.
                toSwipUpOffsetY = headerParams.height >= MIN_CLICK_DEVIATION;
            }
        }

        // Checked even when the refresh branch ran, but mCurrentLoadMode can match only one of the
        // two branches.
        if (mLoadMoreEnable && mCurrentLoadMode == MODE_PULL_UP_LOAD_MORE && !isLoadingMore) {
            FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) ((View) mFooterView).getLayoutParams();
            if (footerParams.height >= mMaxLoadingFooterHeight) {
                startPullUpLoadMore(footerParams.height);
                return true;
            } else if (footerParams.height > 0) {
                resetPullUpLoadMore(footerParams.height);
                // Unlike the header branch, this returns at once and does not fall through to
                // resetPullLoadState. The animation end calls it later.
                return footerParams.height >= MIN_CLICK_DEVIATION;
            }
            // Reached for a zero-height footer, where there is nothing to animate and the state is
            // cleared at once.
            resetPullLoadState();
        }

        return toSwipUpOffsetY;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Set before the animation starts, so touches are ignored for the whole expansion. It
        // expects a header to exist, meaning refresh must have been enabled when it was built.
        isRefreshing = true;
        mCurrentLoadMode = MODE_PULL_DOWN_REFRESH;
        // Animates from a hidden header to the loading height. Header progress is not updated
        // along the way, unlike during a manual drag.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, mMaxLoadingHeaderHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ((View) mHeaderView).getLayoutParams();
                headerParams.height = ((Float) valueAnimator
                        .getAnimatedValue()).intValue();
                ((View) mHeaderView).setLayoutParams(headerParams);
                adjustContentViewHeight(headerParams.height);
            }
        });
        // The header animation and onRefresh start only once the header is fully open.
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 正式进入自动刷新状态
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
     * 松手后将头部展开到刷新高度并开始刷新
     */
    private void startPullDownRefresh(int targetHeight) {
        isRefreshing = true;
        // Starts at the release height, so the header settles to the loading height from above or
        // below without jumping.
        final ValueAnimator animator = ValueAnimator.ofFloat(targetHeight, mMaxLoadingHeaderHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ((View) mHeaderView).getLayoutParams();
                headerParams.height = ((Float) valueAnimator
                        .getAnimatedValue()).intValue();
                ((View) mHeaderView).setLayoutParams(headerParams);
                adjustContentViewHeight(headerParams.height);
            }
        });
        // The header animation starts and the listener is called only after the header settles.
        // Until then isRefreshing already blocks touches.
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 正式进入刷新状态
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
     * 将头部收起并结束刷新
     */
    private void resetPullDownRefresh(int targetHeight) {
        // The loading animation stops before the header shrinks, so it never plays on a closing
        // header.
        mHeaderView.stop();
        // The start height is the release height or, from finishRefresh, the header's measured
        // height. The header shrinks to 0 and the content follows it.
        final ValueAnimator animator = ValueAnimator.ofFloat(targetHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) ((View) mHeaderView).getLayoutParams();
                headerParams.height = ((Float) valueAnimator
                        .getAnimatedValue()).intValue();
                ((View) mHeaderView).setLayoutParams(headerParams);
                adjustContentViewHeight(headerParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The state is cleared only after the header is fully hidden. Before that,
                // mCurrentLoadMode still names the refresh mode.
                resetPullRefreshState();
                if (refreshLayoutListener != null) {
                    refreshLayoutListener.onFinishRefresh();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 还原下拉刷新状态
     */
    private void resetPullRefreshState() {
        // Clears the refresh flag and the shared mode fields. It leaves isLoadingMore untouched.
        isRefreshing = false;
        mLoadModeEnable = false;
        mCurrentLoadMode = -1;
    }

    /**
     * 加载更多
     */
    private void startPullUpLoadMore(int targetHeight) {
        // Set at once, so startDragging refuses new upward pulls during both the animation and the
        // load.
        isLoadingMore = true;
        // Settles the footer from the release height to the footer loading height, with the
        // content shifted up to match.
        final ValueAnimator animator = ValueAnimator.ofFloat(targetHeight, mMaxLoadingFooterHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) ((View) mFooterView).getLayoutParams();
                footerParams.height = ((Float) valueAnimator
                        .getAnimatedValue()).intValue();
                ((View) mFooterView).setLayoutParams(footerParams);
                adjustContentViewHeight(-footerParams.height);
            }
        });
        // The footer animation starts and onLoadMore is called only once the footer has settled.
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 正式进入加载更多状态
                mFooterView.start();
                if (refreshLayoutListener != null) {
                    refreshLayoutListener.onLoadMore();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    private void resetPullUpLoadMore(int targetHeight) {
        // Mirrors resetPullDownRefresh for the footer, but no listener is called when it ends.
        mFooterView.stop();
        final ValueAnimator animator = ValueAnimator.ofFloat(targetHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) ((View) mFooterView).getLayoutParams();
                footerParams.height = ((Float) valueAnimator
                        .getAnimatedValue()).intValue();
                ((View) mFooterView).setLayoutParams(footerParams);
                adjustContentViewHeight(-footerParams.height);
            }
        });
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The load-more flags are cleared only after the footer has collapsed to 0.
                resetPullLoadState();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 还原上拉加载状态
     */
    private void resetPullLoadState() {
        // Clears isLoadingMore and the shared mode fields; isRefreshing is not changed here.
        isLoadingMore = false;
        mLoadModeEnable = false;
        mCurrentLoadMode = -1;
    }

    /**
     * A direction of -1 asks whether content can still scroll toward its top, and 1 toward its
     * bottom. Any direct child that can scroll counts, then the content view itself.
     */
    public boolean canChildScroll(int pos) {
        // Before inflation, or with no child, the content counts as unable to scroll, so pulls can
        // start at once.
        if (mContentView == null) {
            return false;
        }
        // Only direct children are checked. A scrollable view nested deeper is seen only through
        // its own parent's answer.
        if (mContentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mContentView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (viewGroup.getChildAt(i).canScrollVertically(pos)) {
                    return true;
                }
            }
        }
        // canScrollVertically() 用于判断某一个方向view内部内容是否能向上/下滚动
        return mContentView.canScrollVertically(pos);
    }

    /**
     * 设置刷新值回调
     */
    public void setRefreshLayoutListener(LoadRefreshLayoutListener loadLayoutListener) {
        // Null is accepted. Each callback site checks for it before calling.
        this.refreshLayoutListener = loadLayoutListener;
    }

    /**
     * Pass null to stop the per-event override. The last values it returned remain in the enable
     * flags.
     */
    public void setRefreshLayoutController(LoadRefreshLayoutController refreshLayoutController) {
        this.refreshLayoutController = refreshLayoutController;
    }

    /**
     * Ends a refresh started by a pull or by autoRefresh. The collapse animation then clears the
     * mode and calls onFinishRefresh.
     */
    public void finishRefresh() {
        isRefreshing = false;
        // Collapses from the header's measured height. This is skipped when there is no header or
        // while a load-more gesture is the current mode.
        if (mCurrentLoadMode != MODE_PULL_UP_LOAD_MORE && mHeaderView != null) {
            resetPullDownRefresh(((View) mHeaderView).getMeasuredHeight());
        }
    }

    /**
     * Ends a load-more. The footer collapse runs resetPullLoadState at its end but calls no
     * listener.
     */
    public void finishLoad() {
        isLoadingMore = false;
        // Collapses from the footer's measured height. This is skipped when there is no footer or
        // while a pull-down refresh is the current mode.
        if (mCurrentLoadMode != MODE_PULL_DOWN_REFRESH && mFooterView != null) {
            resetPullUpLoadMore(((View) mFooterView).getMeasuredHeight());
        }
    }

    /**
     * Enabling creates the default header if none exists yet. Disabling keeps any existing header
     * and only stops new pulls.
     */
    public void setRefreshEnable(boolean isEnable) {
        mRefreshEnable = isEnable;
        initHeaderView();
    }

    /**
     * Also true during the expand animation of autoRefresh and startPullDownRefresh, before
     * onRefresh is called.
     */
    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Only sets the flag, with no animation. While it is true, onTouchEvent ignores gestures.
     */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public void setLoadMoreEnable(boolean isEnable) {
        // Enabling when already enabled returns here. Any other call stores the value and makes
        // sure a footer exists if load-more is on.
        if (mLoadMoreEnable && isEnable) return;
        mLoadMoreEnable = isEnable;
        initFooterView();
    }

    /**
     * The header must also be a View, since it is cast on every use. The old header is removed
     * first, so only one header is ever attached.
     */
    public void setHeaderView(IRefreshLoadingView header) {
        if (mHeaderView != null) {
            removeView((View) mHeaderView);
        }
        mHeaderView = header;
        // The new header starts hidden at height 0 and is added after the current children, so it
        // draws above the content.
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mHeaderView.setProgress(0);
        ((View) mHeaderView).setBackgroundColor(mLoadViewBgColor);
        addView((View) mHeaderView, headerParams);
    }

    /**
     * The footer must also be a View. Any old footer is replaced, and the new one is attached at
     * the bottom with height 0 and half progress.
     */
    public void setFooterView(IRefreshLoadingView footer) {
        if (mFooterView != null) {
            removeView((View) mFooterView);
        }
        mFooterView = footer;
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        footerParams.gravity = Gravity.BOTTOM;
        mFooterView.setProgress(0.5f);
        ((View) mFooterView).setBackgroundColor(mLoadViewBgColor);
        addView((View) mFooterView, footerParams);
    }

    /**
     * Needs an existing header. The colour overrides the one from attributes for this header only,
     * and setHeaderView will apply mLoadViewBgColor again.
     */
    public void setHeaderViewBackgroundColor(@ColorInt int res) {
        ((View) mHeaderView).setBackgroundColor(res);
    }

    /**
     * Works only while the header is a DefaultHeaderView. A custom header set through
     * setHeaderView fails the cast with ClassCastException.
     */
    public void setHeaderViewLottie(String lottie) {
        ((DefaultHeaderView) mHeaderView).setHeaderViewLottie(lottie);
    }

    /**
     * Needs an existing footer. A later setFooterView applies mLoadViewBgColor again.
     */
    public void setFootViewBackgroundColor(@ColorInt int res) {
        ((View) mFooterView).setBackgroundColor(res);
    }


    /**
     * Empty listener base, so each animator above overrides only onAnimationEnd. Being an inner
     * class, it holds a reference to the layout.
     */
    private class AnimationEndListener implements Animator.AnimatorListener {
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
}
