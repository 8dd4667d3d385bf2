/*
 * A month pager that hands page count, page days, view creation and page changes to the
 * CalendarView passed to setup. Before setup it reports zero pages.
 */
package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 按月翻页的日历，范围内每月一页
 */
public class MonthViewPager extends CalendarPager {

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int pageCount() {
        return mDelegate == null ? 0 : mDelegate.monthCount();
    }

    @Override
    List<Calendar> pageItems(int position) {
        // Called only for pages the adapter creates, and that adapter exists only after setup has
        // set mDelegate.
        return mDelegate.monthItems(position);
    }

    @Override
    BaseView newPageView() {
        return mDelegate.newMonthView();
    }

    @Override
    void onPaged(int position) {
        mDelegate.onMonthPaged(position);
    }
}
