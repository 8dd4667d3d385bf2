/*
 * Shows a bottom popup with two rows of three wheels that pick the start and end of a clip as
 * hour, minute and second. The constructor takes three shared string lists and six starting
 * indexes from an EventPeriodTimeBean. onCreate finds the views, fills both rows from the same
 * lists, applies the indexes and attaches change listeners. Every wheel change reruns
 * checkPeriodTimeValid, which enables the confirm button only when the start is strictly earlier
 * than the end. Callers read the picks through the index and value getters, and must register the
 * confirm listener before the popup is created.
 */
package com.ralrevel.play.ui.playback.videocut;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

/**
 * 开始/结束时间轮选择器
 */
public class CutTimeWheelPickerPopup extends BottomPopupView {


    /**
     * The start-row wheels are assigned only in initView, and every getter below reads them, so
     * the getters work only after onCreate has run.
     */
    private WheelPicker<String> mStartHourVerticalWheel;
    private WheelPicker<String> mStartMinuteVerticalWheel;
    private WheelPicker<String> mStartSecondVerticalWheel;
    /**
     * The end-row wheels get the same data lists as the start row, so both rows offer identical
     * choices and their indexes are directly comparable.
     */
    private WheelPicker<String> mEndHourVerticalWheel;
    private WheelPicker<String> mEndMinuteVerticalWheel;
    private WheelPicker<String> mEndSecondVerticalWheel;

    //小时的数据源
    private ArrayList<String> mStartHourWheelData;
    //分钟的数据源
    private ArrayList<String> mStartMinuteWheelData;
    //秒的数据源
    private ArrayList<String> mStartSecondWheelData;
    //默认选中的小时的索引
    private int mStartHourSelectedIndex = 0;
    //默认选中的分钟的索引
    private int mStartMinuteSelectedIndex = 0;
    //默认选中的秒的索引
    private int mStartSecondSelectedIndex = 0;
    //默认选中的小时的索引
    private int mEndHourSelectedIndex = 0;
    //默认选中的分钟的索引
    private int mEndMinuteSelectedIndex = 0;
    //默认选中的秒的索引
    private int mEndSecondSelectedIndex = 0;
    //标题信息
    private String mTitle = "";

    private TextView mConfirmTv;
    /**
     * This listener is stored by setConfirmListener and read only in initView, so one set after
     * onCreate is never attached to the button.
     */
    private View.OnClickListener mConfirmListener;

    private ImageView closeIv;

    /**
     * The constructor only stores the bean's lists and indexes; all wheel setup waits for
     * onCreate, when the views are looked up.
     */
    public CutTimeWheelPickerPopup(@NonNull Context context, String dialogTitle, EventPeriodTimeBean eventPeriodTimeBean) {
        super(context);
        mTitle = dialogTitle;
        mStartHourWheelData = eventPeriodTimeBean.getHourData();
        mStartMinuteWheelData = eventPeriodTimeBean.getMinuteData();
        mStartSecondWheelData = eventPeriodTimeBean.getSecondData();
        mStartHourSelectedIndex = eventPeriodTimeBean.getStartHourSelectedIndex();
        mStartMinuteSelectedIndex = eventPeriodTimeBean.getStartMinuteSelectedIndex();
        mStartSecondSelectedIndex = eventPeriodTimeBean.getStartSecondSelectedIndex();
        mEndHourSelectedIndex = eventPeriodTimeBean.getEndHourSelectedIndex();
        mEndMinuteSelectedIndex = eventPeriodTimeBean.getEndMinuteSelectedIndex();
        mEndSecondSelectedIndex = eventPeriodTimeBean.getEndSecondSelectedIndex();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smb_cut_event_period_time_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        TextView centerTitle = findViewById(R.id.center_title);
        mConfirmTv = findViewById(R.id.confirm_btn);
        closeIv = findViewById(R.id.iv_delete);
        mStartHourVerticalWheel = findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = findViewById(R.id.start_second_wheel_vertical_view);

        mEndHourVerticalWheel = findViewById(R.id.end_hour_wheel_vertical_view);
        mEndMinuteVerticalWheel = findViewById(R.id.end_minute_wheel_vertical_view);
        mEndSecondVerticalWheel = findViewById(R.id.end_second_wheel_vertical_view);
        //关闭图标设置为白色
        closeIv.setColorFilter(Color.WHITE);
        //关闭提示布局
        closeIv.setOnClickListener(view -> findViewById(R.id.tips_layout).setVisibility(View.GONE));

        //返回
        findViewById(R.id.back_iv).setOnClickListener(view -> dismiss());
        // With no listener registered by this point, the confirm button gets no click handler from
        // this class.
        if (mConfirmListener != null) {
            findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        //设置时间数据
        if (mStartHourWheelData == null || mStartHourWheelData.size() == 0 || mStartMinuteWheelData == null || mStartMinuteWheelData.size() == 0 || mStartSecondWheelData == null || mStartSecondWheelData.size() == 0) {
            //表示时间数据为空则不执行
            return;
        }

        // This point is reached only when all three lists are non-empty; otherwise the title,
        // wheel contents and confirm state stay as the layout defines them.
        centerTitle.setText(mTitle);
        setCyclic();
        setDataList(mStartHourWheelData, mStartMinuteWheelData, mStartSecondWheelData);
        // The start row takes the first three indexes and the end row the last three; because the
        // end row reuses the start lists, every index must fall within that list's size.
        setCurrentPosition(mStartHourSelectedIndex, mStartMinuteSelectedIndex, mStartSecondSelectedIndex, mEndHourSelectedIndex, mEndMinuteSelectedIndex, mEndSecondSelectedIndex);
        setWheelChangeListener();
        // This check runs once up front so the button reflects the initial selection before any
        // wheel moves; for example, all six indexes at 0 give equal times and leave it disabled.
        checkPeriodTimeValid();
    }

    private void setCyclic() {
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);

        mEndHourVerticalWheel.setCyclic(false);
        mEndMinuteVerticalWheel.setCyclic(false);
        mEndSecondVerticalWheel.setCyclic(false);
    }

    /**
     * 设置数据源
     *
     * @param hourData   小时的数据源
     * @param minuteData 分钟的数据源
     * @param secondData 秒的数据源
     */
    private void setDataList(ArrayList<String> hourData, ArrayList<String> minuteData, ArrayList<String> secondData) {
        mStartHourVerticalWheel.setDataList(hourData);
        mStartMinuteVerticalWheel.setDataList(minuteData);
        mStartSecondVerticalWheel.setDataList(secondData);

        mEndHourVerticalWheel.setDataList(hourData);
        mEndMinuteVerticalWheel.setDataList(minuteData);
        mEndSecondVerticalWheel.setDataList(secondData);
    }

    private void setCurrentPosition(int hourCurrentPosition, int minuteCurrentPosition, int secondCurrentPosition, int endHourCurrentPosition, int endMinuteCurrentPosition, int endSecondCurrentPosition) {
        mStartHourVerticalWheel.setCurrentPosition(hourCurrentPosition, false);
        mStartMinuteVerticalWheel.setCurrentPosition(minuteCurrentPosition, false);
        mStartSecondVerticalWheel.setCurrentPosition(secondCurrentPosition, false);

        mEndHourVerticalWheel.setCurrentPosition(endHourCurrentPosition, false);
        mEndMinuteVerticalWheel.setCurrentPosition(endMinuteCurrentPosition, false);
        mEndSecondVerticalWheel.setCurrentPosition(endSecondCurrentPosition, false);
    }

    /**
     * 滑轮选择监听
     */
    private void setWheelChangeListener() {
        // Each listener ignores its arguments and rereads all six wheel positions, so a change on
        // any single wheel re-evaluates the whole range.
        mStartHourVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
        mStartMinuteVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
        mStartSecondVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
        mEndHourVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
        mEndMinuteVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
        mEndSecondVerticalWheel.setOnWheelChangeListener((data, position) -> {
            checkPeriodTimeValid();
        });
    }


    /**
     * Compares hour, then minute, then second positions in turn, using indexes rather than
     * strings, so the ordering follows the order of the data lists. Start 1,30,10 against end
     * 1,30,11 reaches checkSecondValid and enables the button; end 1,29,59 fails at the minute
     * step; start 2,0,0 against end 1,59,59 fails at once on the hour.
     */
    private void checkPeriodTimeValid() {
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            //开始时间超过结束时间
            updateConfirmButtonState(false);
        } else if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            //小时选择的是同一个时间
            updateConfirmButtonState(checkMinuteValid());
        } else {
            updateConfirmButtonState(true);
        }
    }

    /**
     * Besides toggling enabled, this swaps the text color between two brand colors, so the
     * button's look tracks whether the range can be confirmed.
     */
    private void updateConfirmButtonState(boolean isTimeValid) {
        if (isTimeValid) {
            mConfirmTv.setEnabled(true);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_normal));
        } else {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    /**
     * This runs only when the hour positions are equal; an earlier start minute is valid no matter
     * what the seconds are, and equal minutes defer to the seconds.
     */
    private boolean checkMinuteValid() {
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        } else if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            //分钟选择的是同一个时间
            return checkSecondValid();
        } else {
            return true;
        }
    }

    /**
     * The comparison is strict, so identical start and end positions count as invalid and a
     * zero-length range cannot be confirmed.
     */
    private boolean checkSecondValid() {
        //开始时间的秒必须小于结束的秒
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * 获取选中的小时的数据源的索引
     */
    public int getCurrentStartHourSelectedIndex() {
        return mStartHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的分钟的数据源的索引
     */
    public int getCurrentStartMinuteSelectedIndex() {
        return mStartMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的秒的数据源的索引
     */
    public int getCurrentStartSecondSelectedIndex() {
        return mStartSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的小时值
     */
    public String getCurrentStartHourSelectedValue() {
        // Looks up the wheel's current position in the list it was given in setDataList, so the
        // string matches the index that getCurrentStartHourSelectedIndex reports.
        return mStartHourVerticalWheel.getDataList().get(mStartHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取选中的分钟值
     */
    public String getCurrentStartMinuteSelectedValue() {
        return mStartMinuteVerticalWheel.getDataList().get(mStartMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取选中的秒值
     */
    public String getCurrentStartSecondSelectedValue() {
        return mStartSecondVerticalWheel.getDataList().get(mStartSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取选中的小时的数据源的索引
     */
    public int getCurrentEndHourSelectedIndex() {
        return mEndHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的分钟的数据源的索引
     */
    public int getCurrentEndMinuteSelectedIndex() {
        return mEndMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的秒的数据源的索引
     */
    public int getCurrentEndSecondSelectedIndex() {
        return mEndSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取选中的小时值
     */
    public String getCurrentEndHourSelectedValue() {
        // The end wheels index into the same lists as the start wheels, so equal positions in both
        // rows yield equal strings.
        return mEndHourVerticalWheel.getDataList().get(mEndHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取选中的分钟值
     */
    public String getCurrentEndMinuteSelectedValue() {
        return mEndMinuteVerticalWheel.getDataList().get(mEndMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取选中的秒值
     */
    public String getCurrentEndSecondSelectedValue() {
        return mEndSecondVerticalWheel.getDataList().get(mEndSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * This must be called before the popup is created, because initView is the only place that
     * attaches the listener to the confirm button.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        mConfirmListener = confirmListener;
    }


}
