/*
 * Shows a drawer-style popup with three non-cyclic wheels for picking a start hour, minute and
 * second. The constructor reads the option lists and starting indices from an EventPeriodTimeBean.
 * When the popup is created, initView binds the views and, only when all three lists are non-null
 * and non-empty, loads the lists, moves each wheel to its starting index, attaches change
 * listeners and sets the confirm button state. Every wheel change re-runs checkPeriodTimeValid,
 * which enables or disables the confirm text. The caller registers a confirm listener before
 * creation and reads the chosen indices or strings back through the getters.
 */
package com.galtedex.play2.ui.playback.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class TimeWheelPickerLandPopup extends DrawerPopupView {
    private ImageView closeIv;
    private WheelPicker<String> mStartHourVerticalWheel;
    private WheelPicker<String> mStartMinuteVerticalWheel;
    private WheelPicker<String> mStartSecondVerticalWheel;
    /**
     * These are the starting indices from the bean. They are applied once in initView and never
     * updated as the wheels move, so the getters read the wheels directly instead.
     */
    private int mStartHourSelectedIndex = 0;
    private int mStartMinuteSelectedIndex = 0;
    private int mStartSecondSelectedIndex = 0;
    private TextView mConfirmTv;
    private View.OnClickListener mConfirmListener;
    private ArrayList<String> mStartHourWheelData;
    private ArrayList<String> mStartMinuteWheelData;
    private ArrayList<String> mStartSecondWheelData;

    private String mTitle = "";

    /**
     * The bean must be non-null. Its lists and indices are read here, before any view exists, and
     * are applied later in initView.
     */
    public TimeWheelPickerLandPopup(Context context, String dialogTitle, EventPeriodTimeBean periodTimeBean) {
        super(context);
        mTitle = dialogTitle;
        mStartHourWheelData = periodTimeBean.getHourData();
        mStartMinuteWheelData = periodTimeBean.getMinuteData();
        mStartSecondWheelData = periodTimeBean.getSecondData();
        mStartHourSelectedIndex = periodTimeBean.getStartHourSelectedIndex();
        mStartMinuteSelectedIndex = periodTimeBean.getStartMinuteSelectedIndex();
        mStartSecondSelectedIndex = periodTimeBean.getStartSecondSelectedIndex();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.playback_starttime_land_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * mConfirmTv has to be bound here before checkPeriodTimeValid runs, because
     * updateConfirmButtonState dereferences it.
     */
    private void initView() {
        mConfirmTv = (TextView) findViewById(R.id.tv_sure);
        closeIv = (ImageView) findViewById(R.id.one_week_iv_close);
        mStartHourVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_second_wheel_vertical_view);
        findViewById(R.id.one_week_iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is attached only if it was set before onCreate. A listener passed to
        // setConfirmListener afterwards is stored but never wired to the button.
        if (mConfirmListener != null) {
            findViewById(R.id.tv_sure).setOnClickListener(mConfirmListener);
        }

        // If any one of the three lists is null or empty, none of the wheels receive data,
        // positions or listeners, and the confirm text keeps whatever state the layout gives it.
        if (mStartHourWheelData != null && mStartHourWheelData.size() > 0) {
            if (mStartMinuteWheelData != null && mStartMinuteWheelData.size() > 0) {
                if (mStartSecondWheelData != null && mStartSecondWheelData.size() > 0) {
                    setCyclic();
                    // The lists must be loaded before setCurrentPosition, so that the starting
                    // indices point into data the wheels already hold.
                    setDataList(mStartHourWheelData, mStartMinuteWheelData, mStartSecondWheelData);
                    setCurrentPosition(mStartHourSelectedIndex, mStartMinuteSelectedIndex, mStartSecondSelectedIndex);
                    setWheelChangeListener();
                    // Sets the confirm button state once directly, instead of waiting for the
                    // first wheel change to do it.
                    checkPeriodTimeValid();
                }
            }
        }
    }

    private void setCyclic() {
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);
    }

    private void setDataList(ArrayList<String> mStartHourWheelData, ArrayList<String> mStartMinuteWheelData, ArrayList<String> mStartSecondWheelData) {
        mStartHourVerticalWheel.setDataList(mStartHourWheelData);
        mStartMinuteVerticalWheel.setDataList(mStartMinuteWheelData);
        mStartSecondVerticalWheel.setDataList(mStartSecondWheelData);
    }

    private void setCurrentPosition(int startHourPosition, int startMinutePosition, int startSecondPosition) {
        mStartHourVerticalWheel.setCurrentPosition(startHourPosition, false);
        mStartMinuteVerticalWheel.setCurrentPosition(startMinutePosition, false);
        mStartSecondVerticalWheel.setCurrentPosition(startSecondPosition, false);
    }

    private void setWheelChangeListener() {
        mStartHourVerticalWheel.setOnWheelChangeListener((picker, position) -> {
            checkPeriodTimeValid();
        });

        mStartMinuteVerticalWheel.setOnWheelChangeListener((picker, position) -> {
            checkPeriodTimeValid();
        });

        mStartSecondVerticalWheel.setOnWheelChangeListener((picker, position) -> {
            checkPeriodTimeValid();
        });
    }

    /**
     * Enables confirm only when both the minute check and the second check pass; otherwise it
     * disables confirm.
     */
    private void checkPeriodTimeValid() {
        if(checkMinuteValid() && checkSecondValid()){
            updateConfirmButtonState(true);
        }else{
            updateConfirmButtonState(false);
        }
    }

    private boolean checkMinuteValid() {
        return true;
    }

    private boolean checkSecondValid() {
        return true;
    }

    /**
     * Besides toggling whether the text is clickable, this swaps its color between the brand
     * normal and disabled colors, so the state is visible.
     */
    private void updateConfirmButtonState(boolean isEnabled) {
        if(isEnabled){
            mConfirmTv.setEnabled(true);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_normal));
        }else{
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    /**
     * Returns the wheel's live position, which can differ from the starting index that came from
     * the bean.
     */
    public int getCurrentStartHourSelectedIndex() {
        return mStartHourVerticalWheel.getCurrentPosition();
    }

    public int getCurrentStartMinuteSelectedIndex() {
        return mStartMinuteVerticalWheel.getCurrentPosition();
    }

    public int getCurrentStartSecondSelectedIndex() {
        return mStartSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * Looks up the string at the wheel's current position. For example, with an hour list "00" to
     * "23" and the wheel on position 9, it returns "09".
     */
    public String getCurrentStartHourSelectedValue() {
        return mStartHourVerticalWheel.getDataList().get(mStartHourVerticalWheel.getCurrentPosition());
    }

    public String getCurrentStartMinuteSelectedValue() {
        return mStartMinuteVerticalWheel.getDataList().get(mStartMinuteVerticalWheel.getCurrentPosition());
    }

    public String getCurrentStartSecondSelectedValue() {
        return mStartSecondVerticalWheel.getDataList().get(mStartSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * Must be called before the popup's onCreate for the listener to reach the tv_sure button.
     */
    public void setConfirmListener(View.OnClickListener clickListener) {
        mConfirmListener = clickListener;
    }
}
