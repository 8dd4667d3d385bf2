/*
 * Shows a bottom-sheet popup with three non-cyclic wheels for choosing a start hour, minute and
 * second. The EventPeriodTimeBean supplies each wheel's option list and initial index in the
 * constructor. When the popup is created, initView binds the views and then, only if all three
 * lists hold items, fills the wheels, positions them, hooks up change listeners and sets the
 * confirm button state. Any wheel change re-evaluates checkPeriodTimeValid, which enables or
 * disables the confirm button. The confirm listener has to be supplied before creation, and the
 * selection is read afterwards through the index and value getters.
 */
package com.galtedex.play2.ui.playback.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class TimeWheelPickerPopup extends BottomPopupView {
    private ImageView closeIv;
    private WheelPicker<String> mStartHourVerticalWheel;
    private WheelPicker<String> mStartMinuteVerticalWheel;
    private WheelPicker<String> mStartSecondVerticalWheel;
    /**
     * Initial indices taken from the bean. They are used only when the wheels are first
     * positioned; later selections live in the wheels themselves.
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
     * Dereferences periodTimeBean immediately, so it cannot be null. The values it yields are held
     * until initView applies them to the views.
     */
    public TimeWheelPickerPopup(Context context, String dialogTitle, EventPeriodTimeBean periodTimeBean) {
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
        return R.layout.playback_start_time_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The confirm view is bound first because checkPeriodTimeValid, reached at the end of this
     * method, writes to it.
     */
    private void initView() {
        mConfirmTv = (TextView) findViewById(R.id.confirm_btn);
        closeIv = (ImageView) findViewById(R.id.iv_delete);
        mStartHourVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = (WheelPicker<String>) findViewById(R.id.start_second_wheel_vertical_view);
        // The back_iv view dismisses the popup.
        findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Wires the listener only if setConfirmListener ran before onCreate. A later call has no
        // effect on confirm_btn.
        if (mConfirmListener != null) {
            findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        // All three lists must be non-null and non-empty; otherwise the wheels are left without
        // data, starting positions or listeners, and the confirm button state is never set here.
        if (mStartHourWheelData != null && mStartHourWheelData.size() > 0) {
            if (mStartMinuteWheelData != null && mStartMinuteWheelData.size() > 0) {
                if (mStartSecondWheelData != null && mStartSecondWheelData.size() > 0) {
                    setCyclic();
                    // Data is set before positions so the starting indices refer to items already
                    // in each wheel.
                    setDataList(mStartHourWheelData, mStartMinuteWheelData, mStartSecondWheelData);
                    setCurrentPosition(mStartHourSelectedIndex, mStartMinuteSelectedIndex, mStartSecondSelectedIndex);
                    setWheelChangeListener();
                    // Runs the check once right away, so the confirm button state is set without
                    // needing a wheel change.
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
     * Confirm is enabled only when checkMinuteValid and checkSecondValid both return true;
     * otherwise it is disabled.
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
     * The text color changes along with the enabled flag, between the brand normal and disabled
     * colors, so the button reflects whether it can be pressed.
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
     * Reads the wheel's current position rather than the stored starting index, so it reflects the
     * user's scrolling.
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
     * Indexes the wheel's data list with its current position. For example, with hours "00" to
     * "23" at position 14, it returns "14".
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
     * Only takes effect on confirm_btn if called before the popup's onCreate.
     */
    public void setConfirmListener(View.OnClickListener clickListener) {
        mConfirmListener = clickListener;
    }
}
