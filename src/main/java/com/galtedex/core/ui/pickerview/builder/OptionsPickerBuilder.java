package com.galtedex.core.ui.pickerview.builder;

import android.content.Context;

import com.galtedex.core.ui.pickerview.listener.OnOptionsSelectListener;
import com.galtedex.core.ui.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建者：收集初始位置与标题栏样式，build 出 OptionsPickerView，数据再由 setNPicker 设入
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    /** 调用方给出的选择器类型；本选择器只有一种样式 */
    private final int type;
    private int[] selectOptions = new int[0];
    private int titleBgColor = 0xFFF5F5F5;
    private String titleText = "";
    private int titleSize = 18;
    private boolean centerLabel;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener, int type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    /** 各列初始选中位置（-1 表示该列无初始值，停在第一项） */
    public OptionsPickerBuilder setSelectOptions(int... options) {
        this.selectOptions = options;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /** 单位标签只在选中行显示；本选择器各列不带标签 */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public OptionsPickerView build() {
        return new OptionsPickerView<>(context, listener, selectOptions, titleBgColor, titleText, titleSize);
    }
}
