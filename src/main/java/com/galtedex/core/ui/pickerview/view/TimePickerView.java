package com.galtedex.core.ui.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galtedex.core.ui.pickerview.listener.OnTimeSelectChangeListener;
import com.galtedex.core.ui.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：标题栏（取消 / 标题 / 确定）下是年、月、日、时、分、秒中显示的那几列滚轮。
 * 年月日受 setRangDate 的范围限制；分、秒两列显示给定范围内的数值，结果里的分、秒字段是所选位置。
 * 未显示的列保留 setDate 给的值。确定时把结果交给 OnTimeSelectListener。
 */
public class TimePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final boolean[] type;
    private final String[] labels;
    private final String titleText;
    private final int titleSize;
    private final String submitText;
    private final int titleBgColor;
    private final int gravity;
    private final boolean isDialog;
    private final int dialogGravity;
    private final Calendar startDate;
    private final Calendar endDate;
    /** 分钟最小、最大，秒最小、最大 */
    private final int[] minuteSecondRange;

    private final Calendar date = Calendar.getInstance();
    /** 各列第一项对应的值（年、月 1..12、日、时、分与秒为 0 起的位置） */
    private final int[] firstValue = new int[6];
    private final List<WheelPicker<String>> wheels = new ArrayList<>();
    private View root;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, String[] labels, String titleText, int titleSize, String submitText,
                          int titleBgColor, int gravity, boolean isDialog, int dialogGravity,
                          Calendar startDate, Calendar endDate, int[] minuteSecondRange) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.type = type;
        this.labels = labels;
        this.titleText = titleText;
        this.titleSize = titleSize;
        this.submitText = submitText;
        this.titleBgColor = titleBgColor;
        this.gravity = gravity;
        this.isDialog = isDialog;
        this.dialogGravity = dialogGravity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.minuteSecondRange = minuteSecondRange;
        for (int i = 0; i < 6; i++) {
            WheelPicker<String> wheel = new WheelPicker<>(context);
            wheel.setCyclic(false);
            wheels.add(wheel);
        }
    }

    /** 滚轮回到给定时间（分、秒字段是该列的位置） */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        if (startDate != null && date.before(startDate)) date.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && date.after(endDate)) date.setTimeInMillis(endDate.getTimeInMillis());
        fillWheels();
    }

    public void show() {
        if (root == null) root = createContent();
        if (isDialog) {
            if (dialog == null) dialog = PickerViews.dialog(context, root, dialogGravity);
            dialog.show();
        } else if (root.getParent() == null && context instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            decor.addView(root, lp);
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        if (root != null && root.getParent() instanceof ViewGroup && !isDialog) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public boolean isShowing() {
        return isDialog ? dialog != null && dialog.isShowing() : root != null && root.getParent() != null;
    }

    private int field(int column) {
        switch (column) {
            case YEAR: return date.get(Calendar.YEAR);
            case MONTH: return date.get(Calendar.MONTH) + 1;
            case DAY: return date.get(Calendar.DAY_OF_MONTH);
            case HOUR: return date.get(Calendar.HOUR_OF_DAY);
            case MINUTE: return date.get(Calendar.MINUTE);
            default: return date.get(Calendar.SECOND);
        }
    }

    private boolean atStart(int upTo) {
        if (startDate == null) return false;
        boolean same = date.get(Calendar.YEAR) == startDate.get(Calendar.YEAR);
        if (upTo > YEAR) same &= date.get(Calendar.MONTH) == startDate.get(Calendar.MONTH);
        return same;
    }

    private boolean atEnd(int upTo) {
        if (endDate == null) return false;
        boolean same = date.get(Calendar.YEAR) == endDate.get(Calendar.YEAR);
        if (upTo > YEAR) same &= date.get(Calendar.MONTH) == endDate.get(Calendar.MONTH);
        return same;
    }

    /** 按当前时间重建各列的数据与选中位置（年、月变化后月、日两列的范围随之变化） */
    private void fillWheels() {
        int[] from = new int[6];
        int[] to = new int[6];
        from[YEAR] = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        to[YEAR] = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        from[MONTH] = atStart(YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        to[MONTH] = atEnd(YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        from[DAY] = atStart(MONTH) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        to[DAY] = atEnd(MONTH) ? endDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH);
        from[HOUR] = 0;
        to[HOUR] = 23;
        int minuteCount = minuteSecondRange[1] - minuteSecondRange[0];
        int secondCount = minuteSecondRange[3] - minuteSecondRange[2];
        from[MINUTE] = 0;
        to[MINUTE] = minuteCount;
        from[SECOND] = 0;
        to[SECOND] = secondCount;
        for (int column = 0; column < 6; column++) {
            int shownOffset = column == MINUTE ? minuteSecondRange[0] : column == SECOND ? minuteSecondRange[2] : 0;
            List<String> items = new ArrayList<>();
            for (int v = from[column]; v <= to[column]; v++) {
                int shown = v + shownOffset;
                items.add((column == YEAR ? String.valueOf(shown) : String.format("%02d", shown)) + labels[column]);
            }
            firstValue[column] = from[column];
            WheelPicker<String> wheel = wheels.get(column);
            wheel.setOnWheelChangeListener(null);
            wheel.setDataList(items);
            wheel.setCurrentPosition(field(column) - from[column], false);
            final int c = column;
            wheel.setOnWheelChangeListener((item, position) -> onWheelChanged(c, position));
        }
    }

    private void onWheelChanged(int column, int position) {
        int value = firstValue[column] + position;
        switch (column) {
            case YEAR:
            case MONTH:
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                if (column == YEAR) date.set(Calendar.YEAR, value);
                else date.set(Calendar.MONTH, value - 1);
                date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                setDate((Calendar) date.clone());
                break;
            case DAY: date.set(Calendar.DAY_OF_MONTH, value); break;
            case HOUR: date.set(Calendar.HOUR_OF_DAY, value); break;
            case MINUTE: date.set(Calendar.MINUTE, value); break;
            default: date.set(Calendar.SECOND, value); break;
        }
        if (changeListener != null) changeListener.onTimeSelectChanged(date.getTime());
    }

    private void returnData(View v) {
        if (listener != null) listener.onTimeSelect(date.getTime(), v);
    }

    private View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);

        content.addView(PickerViews.titleBar(context, titleBgColor, titleText, titleSize,
                submitText != null ? submitText : context.getString(android.R.string.ok), v -> dismiss(), this::returnData));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(gravity);
        for (int column = 0; column < 6; column++) {
            if (column < type.length && type[column]) {
                wheelRow.addView(wheels.get(column), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        content.addView(wheelRow);
        return content;
    }
}
