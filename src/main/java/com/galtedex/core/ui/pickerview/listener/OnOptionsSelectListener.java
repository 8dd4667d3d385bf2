/*
 * Option-result callback in three- and four-index forms, both abstract, each returning a boolean
 * with the View.
 */
package com.galtedex.core.ui.pickerview.listener;

import android.view.View;

/**
 * Desc:滑动选择option时的结果回调监听
 */
public interface OnOptionsSelectListener {
    boolean onOptionsSelect(int options1, int option2, int options3, View v);

    boolean onOptionsSelect(int options1, int option2, int options3, int options4, View v);
}
