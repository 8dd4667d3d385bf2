package com.galtedex.core.ui.pickerview.builder;

import android.content.Context;
import android.view.Gravity;

import com.galtedex.core.ui.pickerview.listener.OnTimeSelectChangeListener;
import com.galtedex.core.ui.pickerview.listener.OnTimeSelectListener;
import com.galtedex.core.ui.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建者：收集显示的列、范围、初始时间与标题栏样式，build 出 TimePickerView
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private OnTimeSelectChangeListener changeListener;
    /** 年、月、日、时、分、秒 各列是否显示 */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private String titleText = "";
    private int titleSize = 18;
    private String submitText;
    private int titleBgColor = 0xFFF5F5F5;
    private int gravity = Gravity.CENTER;
    /** 单位标签只在选中行显示；本选择器的标签跟在每项后面 */
    private boolean centerLabel;
    /** 行距倍数；本选择器行高固定 */
    private float lineSpacingMultiplier = 1.6f;
    private boolean dialog;
    private int dialogGravity = Gravity.CENTER;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private int minMinutes = 0;
    private int maxMinutes = 59;
    private int minSeconds = 0;
    private int maxSeconds = 59;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** true：以对话框弹出；false：贴在当前页面底部 */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setDialogGravity(int dialogGravity) {
        this.dialogGravity = dialogGravity;
        return this;
    }

    /** 年月日的可选范围 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** 分钟列显示 min..max，选中结果的分钟字段是在该列的位置 */
    public TimePickerBuilder setRangMinutesRange(int min, int max) {
        this.minMinutes = min;
        this.maxMinutes = max;
        return this;
    }

    /** 秒列显示 min..max，选中结果的秒字段是在该列的位置 */
    public TimePickerBuilder setSecondsRange(int min, int max) {
        this.minSeconds = min;
        this.maxSeconds = max;
        return this;
    }

    public TimePickerView build() {
        TimePickerView view = new TimePickerView(context, listener, changeListener, type, labels, titleText,
                titleSize, submitText, titleBgColor, gravity, dialog, dialogGravity, startDate, endDate,
                new int[]{minMinutes, maxMinutes, minSeconds, maxSeconds});
        if (date != null) view.setDate(date);
        return view;
    }
}
