package com.galtedex.core.ui.pickerview.adapter;

import com.galtedex.core.ui.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * 以列表为数据源的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
