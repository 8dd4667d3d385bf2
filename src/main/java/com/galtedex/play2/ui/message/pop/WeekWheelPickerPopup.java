/*
 * Shows a bottom sheet with six non-cyclic wheels for picking a start time and an end time as
 * hour, minute and second. The start and end wheels of each unit share one data list. The
 * constructor copies the lists and the six starting positions out of an EventPeriodTimeBean.
 * onCreate then builds the views, fills and positions the wheels, and hooks every wheel to one
 * validity check. That check compares wheel positions field by field and enables confirm only
 * while the start is strictly before the end; callers read the result through getters that query
 * the wheels at call time.
 */
package com.galtedex.play2.ui.message.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class WeekWheelPickerPopup extends BottomPopupView {
    private WheelPicker<String> mStartHourVerticalWheel;
    private WheelPicker<String> mStartMinuteVerticalWheel;
    private WheelPicker<String> mStartSecondVerticalWheel;
    private WheelPicker<String> mEndHourVerticalWheel;
    private WheelPicker<String> mEndMinuteVerticalWheel;
    private WheelPicker<String> mEndSecondVerticalWheel;
    private ImageView closeIv;
    private TextView mConfirmTv;

    /**
     * Starting positions copied from the bean; they are read only once, when initView places the
     * wheels, and do not follow later scrolling.
     */
    private int mStartHourSelectedIndex = 0;
    private int mStartMinuteSelectedIndex = 0;
    private int mStartSecondSelectedIndex = 0;
    private int mEndHourSelectedIndex = 0;
    private int mEndMinuteSelectedIndex = 0;
    private int mEndSecondSelectedIndex = 0;

    /**
     * Attached to the confirm button only if it is already set when initView runs, so
     * setConfirmListener has to be called before the popup is created.
     */
    private View.OnClickListener mConfirmListener;
    /**
     * Replaces the fixed default heading, but only when all three data lists are non-null and
     * non-empty.
     */
    private String mTitle = "";
    /**
     * One list per unit, given to both the start and the end wheel of that unit, so equal
     * positions on the two wheels point at the same entry.
     */
    private ArrayList<String> mStartHourWheelData;
    private ArrayList<String> mStartMinuteWheelData;
    private ArrayList<String> mStartSecondWheelData;

    /**
     * The bean is used without a null check, the lists are kept by reference, and the indices are
     * taken as given.
     */
    public WeekWheelPickerPopup(Context context, String dialogTitle, EventPeriodTimeBean EventPeriodTimeBean) {
        super(context);
        mTitle = dialogTitle;
        mStartHourWheelData = EventPeriodTimeBean.getHourData();
        mStartMinuteWheelData = EventPeriodTimeBean.getMinuteData();
        mStartSecondWheelData = EventPeriodTimeBean.getSecondData();
        mStartHourSelectedIndex = EventPeriodTimeBean.getStartHourSelectedIndex();
        mStartMinuteSelectedIndex = EventPeriodTimeBean.getStartMinuteSelectedIndex();
        mStartSecondSelectedIndex = EventPeriodTimeBean.getStartSecondSelectedIndex();
        mEndHourSelectedIndex = EventPeriodTimeBean.getEndHourSelectedIndex();
        mEndMinuteSelectedIndex = EventPeriodTimeBean.getEndMinuteSelectedIndex();
        mEndSecondSelectedIndex = EventPeriodTimeBean.getEndSecondSelectedIndex();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.message_period_time_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Every wheel field is assigned only here, so the getters below cannot be used until the
        // popup has been created.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        TextView centerTitle = findViewById(R.id.center_title);
        // Default heading; it stays if any data list is null or empty, because the early returns
        // skip the mTitle assignment.
        centerTitle.setText("告警时间段");
        mConfirmTv = findViewById(R.id.confirm_btn);
        closeIv = findViewById(R.id.iv_delete);

        /**获取开始时间*/
        mStartHourVerticalWheel = findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = findViewById(R.id.start_second_wheel_vertical_view);

        /**获取结束时间*/
        mEndHourVerticalWheel = findViewById(R.id.end_hour_wheel_vertical_view);
        mEndMinuteVerticalWheel = findViewById(R.id.end_minute_wheel_vertical_view);
        mEndSecondVerticalWheel = findViewById(R.id.end_second_wheel_vertical_view);

        /**删除按钮*/
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only hides the tips area and leaves the popup open, unlike
                // back_iv below.
                WeekWheelPickerPopup.this.findViewById(R.id.tips_layout).setVisibility(View.GONE);
            }
        });

        /**退出时间设置*/
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekWheelPickerPopup.this.dismiss();
            }
        });

        /**确认时间范围*/
        if (mConfirmListener != null) {
            findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        // With any list null or empty, the wheels get no data, positions or change listeners, and
        // checkPeriodTimeValid is never reached, so the confirm button keeps the state the layout
        // gives it.
        if (mStartHourWheelData == null || mStartHourWheelData.size() <= 0) return;
        if (mStartMinuteWheelData == null || mStartMinuteWheelData.size() <= 0) return;
        if (mStartSecondWheelData == null || mStartSecondWheelData.size() <= 0) return;

        centerTitle.setText(mTitle);
        setCyclic();

        setDataList(mStartHourWheelData, mStartMinuteWheelData, mStartSecondWheelData);

        // Positions are set after the data lists, because a wheel position refers to an entry of
        // its list.
        setCurrentPosition(mStartHourSelectedIndex, mStartMinuteSelectedIndex, mStartSecondSelectedIndex,
                mEndHourSelectedIndex, mEndMinuteSelectedIndex, mEndSecondSelectedIndex);

        // Listeners are attached only after the starting positions are placed. The explicit check
        // below then evaluates the starting state once, so the button is right before any wheel is
        // touched.
        setWheelChangeListener();

        checkPeriodTimeValid();
    }

    /**
     * 设置每条轮子是否循环滚动
     */
    private void setCyclic() {
        // 设置不循环滚动
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);

        // 设置不循环滚动
        mEndHourVerticalWheel.setCyclic(false);
        mEndMinuteVerticalWheel.setCyclic(false);
        mEndSecondVerticalWheel.setCyclic(false);
    }

    /**
     * 设置每条轮子显示的数据
     */
    private void setDataList(ArrayList<String> startHourWheelData, ArrayList<String> startMinuteWheelData, ArrayList<String> startSecondWheelData) {
        // 设置开始时间小时数据
        mStartHourVerticalWheel.setDataList(startHourWheelData);
        // 设置开始时间分钟数据
        mStartMinuteVerticalWheel.setDataList(startMinuteWheelData);
        // 设置开始时间秒钟数据
        mStartSecondVerticalWheel.setDataList(startSecondWheelData);

        // 设置结束时间小时数据
        mEndHourVerticalWheel.setDataList(startHourWheelData);
        // 设置结束分钟数据
        mEndMinuteVerticalWheel.setDataList(startMinuteWheelData);
        // 设置结束秒钟数据
        mEndSecondVerticalWheel.setDataList(startSecondWheelData);
    }

    /**
     * 设置每条轮子当前位置
     */
    private void setCurrentPosition(int startHourSelectedIndex, int startMinuteSelectedIndex, int startSecondSelectedIndex,
                                    int endHourSelectedIndex, int endMinuteSelectedIndex, int endSecondSelectedIndex) {
        // 设置开始时间小时当前位置
        mStartHourVerticalWheel.setCurrentPosition(startHourSelectedIndex, false);
        // 设置开始时间分钟当前位置
        mStartMinuteVerticalWheel.setCurrentPosition(startMinuteSelectedIndex, false);
        // 设置开始时间秒钟当前位置
        mStartSecondVerticalWheel.setCurrentPosition(startSecondSelectedIndex, false);

        // 设置结束时间小时当前位置
        mEndHourVerticalWheel.setCurrentPosition(endHourSelectedIndex, false);
        // 设置结束时间分钟当前位置
        mEndMinuteVerticalWheel.setCurrentPosition(endMinuteSelectedIndex, false);
        // 设置结束时间秒钟当前位置
        mEndSecondVerticalWheel.setCurrentPosition(endSecondSelectedIndex, false);
    }

    /**
     * 设置时间轮子的数据变化监听
     */
    private void setWheelChangeListener() {
        // Each lambda ignores the value and position it receives and re-reads all six wheels, so a
        // change on any wheel re-evaluates the whole range.
        mStartHourVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());
        mStartMinuteVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());
        mStartSecondVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());

        mEndHourVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());
        mEndMinuteVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());
        mEndSecondVerticalWheel.setOnWheelChangeListener((s, i) -> checkPeriodTimeValid());
    }

    /**
     * 校验时间段是否合法
     */
    private void checkPeriodTimeValid() {
        // 开始小时大于结束小时
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            updateConfirmButtonState(false);
        } else if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            // Equal hours hand over to the minutes, and equal minutes hand over to the seconds.
            // For example, start positions 8, 30, 15 against end positions 8, 30, 15 fall through
            // to checkSecondValid, whose strict comparison returns false and disables confirm.
            updateConfirmButtonState(checkMinuteValid());
        } else // 开始小时小于结束小时
        {
            updateConfirmButtonState(true);
        }
    }

    /**
     * 更新确定按钮状态
     */
    private void updateConfirmButtonState(boolean isEnable) {
        if (isEnable) {
            mConfirmTv.setEnabled(true);
            // Enabled state and colour change together; a disabled view delivers no clicks, so the
            // confirm listener cannot fire for an invalid range.
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_normal));
        } else {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    /**
     * 校验分钟是否合法
     */
    private boolean checkMinuteValid() {
        // Reached only when the hours are equal; start position 31 against end position 30 returns
        // false here without looking at the seconds.
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        } else if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            return checkSecondValid();
        } else {
            return true;
        }
    }

    /**
     * 校验秒钟是否合法
     */
    private boolean checkSecondValid() {
        // The test is strictly less than, so a start equal to the end down to the second is
        // rejected and a zero-length range is never accepted.
        if (getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前所选开始时间小时位置
     */
    public int getCurrentStartHourSelectedIndex() {
        // Reads the wheel at call time, so the result reflects the latest scroll rather than the
        // starting index copied from the bean.
        return mStartHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选开始时间分钟位置
     */
    public int getCurrentStartMinuteSelectedIndex() {
        return mStartMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选开始时间秒钟位置
     */
    public int getCurrentStartSecondSelectedIndex() {
        return mStartSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选开始时间小时数值
     */
    public String getCurrentStartHourSelectedValue() {
        // Indexes the wheel's own data list with its current position and returns that entry as
        // shown, without parsing.
        return mStartHourVerticalWheel.getDataList().get(mStartHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前所选开始时间分钟数值
     */
    public String getCurrentStartMinuteSelectedValue() {
        return mStartMinuteVerticalWheel.getDataList().get(mStartMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前所选开始时间秒钟数值
     */
    public String getCurrentStartSecondSelectedValue() {
        return mStartSecondVerticalWheel.getDataList().get(mStartSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前所选结束时间小时下标
     */
    public int getCurrentEndHourSelectedIndex() {
        return mEndHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选结束时间分钟下标
     */
    public int getCurrentEndMinuteSelectedIndex() {
        return mEndMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选结束时间秒钟下标
     */
    public int getCurrentEndSecondSelectedIndex() {
        return mEndSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前所选结束时间小时数值
     */
    public String getCurrentEndHourSelectedValue() {
        // End values are looked up in the same shared lists as the start values, at the end
        // wheel's position.
        return mEndHourVerticalWheel.getDataList().get(mEndHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前所选结束时间分钟数值
     */
    public String getCurrentEndMinuteSelectedValue() {
        return mEndMinuteVerticalWheel.getDataList().get(mEndMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前所选结束时间秒钟数值
     */
    public String getCurrentEndSecondSelectedValue() {
        return mEndSecondVerticalWheel.getDataList().get(mEndSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * 设置确定
     */
    public void setConfirmListener(OnClickListener confirmListener) {
        mConfirmListener = confirmListener;
    }
}
