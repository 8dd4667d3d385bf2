/*
 * Base of the month and week pagers. setup installs an adapter whose pages come from the subclass
 * hooks, each page being a BaseView filled with that page's days. refresh rebuilds all pages,
 * redraw repaints the pages now attached, and show jumps to a page without reporting it. Page
 * changes made outside show reach onPaged.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 月、周翻页的共同部分：每页一个由 CalendarView 给出类型的日期视图，高度随页面内容；
 * 用户翻页（非代码定位）时通知 CalendarView
 */
abstract class CalendarPager extends ViewPager {

    CalendarView mDelegate;
    /**
     * True only during show, so the page-selected callback triggered by that jump is ignored.
     */
    private boolean silent;

    CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!silent && mDelegate != null) onPaged(position);
            }
        });
    }

    abstract int pageCount();

    abstract List<Calendar> pageItems(int position);

    abstract BaseView newPageView();

    abstract void onPaged(int position);

    void setup(CalendarView delegate) {
        mDelegate = delegate;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseView view = newPageView();
                view.setup(mDelegate, pageItems(position));
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a new
                // range or view class takes effect.
                return POSITION_NONE;
            }
        });
    }

    /** 数据（范围、视图类型）变化后重建页面 */
    void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** 选中或标记变化后重画现有页面 */
    void redraw() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }

    /** 代码定位到某页，不当作用户翻页 */
    void show(int position) {
        silent = true;
        setCurrentItem(position, false);
        silent = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);   // ViewPager 在 onMeasure 里才加入页面，先建页再量高
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its full height, such as six rows of a month view,
            // instead of being squeezed.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Measures again with the tallest page height as an exact size, so the pager grows or
        // shrinks with five- or six-row months.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
