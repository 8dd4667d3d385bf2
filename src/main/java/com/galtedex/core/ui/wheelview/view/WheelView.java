/*
 * Turns a WheelAdapter's items into display strings and hands them to the WheelPicker base as its
 * data list. refreshItems rebuilds the list whenever the adapter or the label changes, then
 * reapplies currentItem. This lets an index set before any data arrives take effect once items
 * exist.
 */
package com.galtedex.core.ui.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galtedex.core.ui.pickerview.view.WheelPicker;
import com.galtedex.core.ui.wheelview.adapter.WheelAdapter;
import com.galtedex.core.ui.wheelview.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局里使用的滚轮：数据来自 WheelAdapter，IPickerViewData 的条目显示 getPickerViewText()，
 * 其余显示 toString()；setLabel 的单位跟在每项文字后面。当前项可在设置数据之前指定。
 */
public class WheelView extends WheelPicker<String> {

    private WheelAdapter<?> adapter;
    private String label = "";
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps currentItem equal to the position that the wheel's change listener reports.
        setOnWheelChangeListener((item, position) -> currentItem = position);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        refreshItems();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        // A null label becomes empty, so items read "5" rather than "5null".
        this.label = label == null ? "" : label;
        refreshItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        setCurrentPosition(currentItem, false);
    }

    private void refreshItems() {
        List<String> texts = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                Object item = adapter.getItem(i);
                String text = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                texts.add(text + label);
            }
        }
        setDataList(texts);
        // With no items the stored index is kept for later data instead of being applied.
        if (texts.isEmpty()) return;
        setCurrentPosition(currentItem, false);
        // Takes whatever position the picker reports after the call.
        currentItem = getCurrentPosition();
    }
}
