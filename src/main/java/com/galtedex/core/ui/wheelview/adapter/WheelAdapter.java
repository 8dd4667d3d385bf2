/*
 * The count and indexed items a wheel shows, from index 0 to getItemsCount() - 1.
 */
package com.galtedex.core.ui.wheelview.adapter;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
