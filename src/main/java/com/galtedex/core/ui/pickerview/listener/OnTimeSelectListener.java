/*
 * Result callback that delivers the chosen Date together with a View.
 */
package com.galtedex.core.ui.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Desc:滑动选择时间时的结果回调监听，并通过此获取日期
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
