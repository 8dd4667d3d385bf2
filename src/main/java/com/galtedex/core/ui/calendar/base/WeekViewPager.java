package com.galtedex.core.ui.calendar.base;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 按周翻页的日历，范围内每周一页
 */
public class WeekViewPager extends CalendarPager {

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int pageCount() {
        return mDelegate == null ? 0 : mDelegate.weekCount();
    }

    @Override
    List<Calendar> pageItems(int position) {
        return mDelegate.weekItems(position);
    }

    @Override
    BaseView newPageView() {
        return mDelegate.newWeekView();
    }

    @Override
    void onPaged(int position) {
        mDelegate.onWeekPaged(position);
    }
}
