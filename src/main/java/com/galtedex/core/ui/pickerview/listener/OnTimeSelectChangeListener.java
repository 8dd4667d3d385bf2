/*
 * Callback that receives the selected Date each time the chosen time changes.
 */
package com.galtedex.core.ui.pickerview.listener;

import java.util.Date;

/**
 * Desc:滑动选择时间时的回调监听，并通过此获取日期
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
