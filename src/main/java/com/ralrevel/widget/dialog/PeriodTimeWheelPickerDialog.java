/*
 * A bottom-anchored dialog fragment lets the user pick a start time and an end time on six wheels
 * (hour, minute and second for each), and it enables the confirm button only while the start comes
 * strictly before the end. getInstance stores the title, the wheel lists and the first positions
 * in the arguments Bundle. onCreateView inflates the layout, and initView reads those arguments
 * back, fills and positions the wheels, attaches change listeners and runs a first check. Every
 * wheel change calls checkPeriodTimeValid again, which compares the selected indexes hour first,
 * then minute, then second. The public getters read the live wheels, so they work only once the
 * view exists.
 */
package com.ralrevel.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

/**
 * 周期选择时间段弹框
 */
public class PeriodTimeWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Argument keys are written by getInstance and read back by initView, so each key must match
     * on both sides or that value arrives as null or 0.
     */
    private static final String WHEEL_PICKER_DIALOG_TITLE = "WHEEL_PICKER_DIALOG_TITLE";
    private static final String WHEEL_PICKER_DIALOG_UNIT_OF_VALUE = "WHEEL_PICKER_DIALOG_UNIT_OF_VALUE";

    private static final String START_HOUR_PICKER_DIALOG_SELECT_DATA = "START_HOUR_PICKER_DIALOG_SELECT_DATA";
    private static final String START_MINUTE_PICKER_DIALOG_SELECT_DATA = "START_MINUTE_PICKER_DIALOG_SELECT_DATA";
    private static final String START_SECOND_PICKER_DIALOG_SELECT_DATA = "START_SECOND_PICKER_DIALOG_SELECT_DATA";

    private static final String END_HOUR_PICKER_DIALOG_SELECT_DATA = "END_HOUR_PICKER_DIALOG_SELECT_DATA";
    private static final String END_MINUTE_PICKER_DIALOG_SELECT_DATA = "END_MINUTE_PICKER_DIALOG_SELECT_DATA";
    private static final String END_SECOND_PICKER_DIALOG_SELECT_DATA = "END_SECOND_PICKER_DIALOG_SELECT_DATA";

    private static final String START_HOUR_PICKER_DIALOG_SELECTED_INDEX = "START_HOUR_PICKER_DIALOG_SELECTED_INDEX";
    private static final String START_MINUTE_PICKER_DIALOG_SELECTED_INDEX = "START_MINUTE_PICKER_DIALOG_SELECTED_INDEX";
    private static final String START_SECOND_PICKER_DIALOG_SELECTED_INDEX = "START_SECOND_PICKER_DIALOG_SELECTED_INDEX";

    private static final String END_HOUR_PICKER_DIALOG_SELECTED_INDEX = "END_HOUR_PICKER_DIALOG_SELECTED_INDEX";
    private static final String END_MINUTE_PICKER_DIALOG_SELECTED_INDEX = "END_MINUTE_PICKER_DIALOG_SELECTED_INDEX";
    private static final String END_SECOND_PICKER_DIALOG_SELECTED_INDEX = "END_SECOND_PICKER_DIALOG_SELECTED_INDEX";
    /**
     * The wheels are assigned in initView and stay null until onCreateView runs, so every check
     * and getter below needs the view to be built first.
     */
    private WheelPicker<String> mStartHourVerticalWheel;
    private WheelPicker<String> mStartMinuteVerticalWheel;
    private WheelPicker<String> mStartSecondVerticalWheel;
    private WheelPicker<String> mEndHourVerticalWheel;
    private WheelPicker<String> mEndMinuteVerticalWheel;
    private WheelPicker<String> mEndSecondVerticalWheel;
    /**
     * This listener is held until initView attaches it to the confirm button, which happens only
     * once, while the view is built.
     */
    private View.OnClickListener mConfirmListener;

    /**
     * The confirm button is enabled and recoloured by updateConfirmButtonState after every
     * validity check.
     */
    private TextView mConfirmTv;

    /**
     * Tapping this icon hides mTipCl.
     */
    private ImageView mCloseTipIv;

    private ConstraintLayout mTipCl;

    /**
     * The choices are kept in the arguments Bundle rather than in fields, so the fragment
     * framework can restore them when it recreates the dialog. Each index is a position in the
     * matching list, not a displayed value.
     */
    public static PeriodTimeWheelPickerDialog getInstance(String dialogTitle,
                                                          String uniOfValue,
                                                          ArrayList<String> startHourWheelData,
                                                          ArrayList<String> startMinuteWheelData,
                                                          ArrayList<String> startSecondWheelData,
                                                          ArrayList<String> endHourWheelData,
                                                          ArrayList<String> endMinuteWheelData,
                                                          ArrayList<String> endSecondWheelData,
                                                          int startHourSelectedIndex,
                                                          int startMinuteSelectedIndex,
                                                          int startSecondSelectedIndex,
                                                          int endHourSelectedIndex,
                                                          int endMinuteSelectedIndex,
                                                          int endSecondSelectedIndex) {
        PeriodTimeWheelPickerDialog fragment = new PeriodTimeWheelPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(WHEEL_PICKER_DIALOG_TITLE, dialogTitle);
        bundle.putString(WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, uniOfValue);
        bundle.putStringArrayList(START_HOUR_PICKER_DIALOG_SELECT_DATA, startHourWheelData);
        bundle.putStringArrayList(START_MINUTE_PICKER_DIALOG_SELECT_DATA, startMinuteWheelData);
        bundle.putStringArrayList(START_SECOND_PICKER_DIALOG_SELECT_DATA, startSecondWheelData);

        bundle.putStringArrayList(END_HOUR_PICKER_DIALOG_SELECT_DATA, endHourWheelData);
        bundle.putStringArrayList(END_MINUTE_PICKER_DIALOG_SELECT_DATA, endMinuteWheelData);
        bundle.putStringArrayList(END_SECOND_PICKER_DIALOG_SELECT_DATA, endSecondWheelData);

        bundle.putInt(START_HOUR_PICKER_DIALOG_SELECTED_INDEX, startHourSelectedIndex);
        bundle.putInt(START_MINUTE_PICKER_DIALOG_SELECTED_INDEX, startMinuteSelectedIndex);
        bundle.putInt(START_SECOND_PICKER_DIALOG_SELECTED_INDEX, startSecondSelectedIndex);

        bundle.putInt(END_HOUR_PICKER_DIALOG_SELECTED_INDEX, endHourSelectedIndex);
        bundle.putInt(END_MINUTE_PICKER_DIALOG_SELECTED_INDEX, endMinuteSelectedIndex);
        bundle.putInt(END_SECOND_PICKER_DIALOG_SELECTED_INDEX, endSecondSelectedIndex);

        // Arguments must be set before the fragment is attached, which is why they are set here,
        // right after construction.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate comes before that.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the window size and position are set later in
        // onViewCreated, because the dialog window is configured there.
        View view = inflater.inflate(R.layout.play_playback_event_period_time_select, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding and using a transparent background let the inflated
            // layout itself reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, content height and bottom gravity make the dialog sit along the bottom
            // edge like a sheet.
            lp.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    /**
     * 初始化view
     */
    private void initView(View inflate) {
        TextView mTvTitle = inflate.findViewById(R.id.center_title);
        mCloseTipIv = inflate.findViewById(R.id.right_tip_iv);
        mTipCl = inflate.findViewById(R.id.tip_cl);
        mConfirmTv = inflate.findViewById(R.id.confirm_btn);
        mStartHourVerticalWheel = inflate.findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = inflate.findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = inflate.findViewById(R.id.start_second_wheel_vertical_view);
        mEndHourVerticalWheel = inflate.findViewById(R.id.end_hour_wheel_vertical_view);
        mEndMinuteVerticalWheel = inflate.findViewById(R.id.end_minute_wheel_vertical_view);
        mEndSecondVerticalWheel = inflate.findViewById(R.id.end_second_wheel_vertical_view);


        inflate.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // If setConfirmListener was not called before this point, the confirm button gets no click
        // handler here.
        if (mConfirmListener != null) {
            inflate.findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        //隐藏tip
        mCloseTipIv.setOnClickListener((view -> {
            mTipCl.setVisibility(View.GONE);
        }));

        // With no arguments the method returns early, so the wheels stay empty, no wheel listeners
        // are attached and the button state is never set.
        Bundle bundle = getArguments();

        if (null == bundle) {
            return;
        }

        ArrayList<String> startHourWheelData = bundle.getStringArrayList(START_HOUR_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> startMinuteWheelData = bundle.getStringArrayList(START_MINUTE_PICKER_DIALOG_SELECT_DATA);
        ArrayList<String> startSecondWheelData = bundle.getStringArrayList(START_SECOND_PICKER_DIALOG_SELECT_DATA);

        int startHourSelectedIndex = bundle.getInt(START_HOUR_PICKER_DIALOG_SELECTED_INDEX, 0);
        int startMinuteSelectedIndex = bundle.getInt(START_MINUTE_PICKER_DIALOG_SELECTED_INDEX, 0);
        int startSecondSelectedIndex = bundle.getInt(START_SECOND_PICKER_DIALOG_SELECTED_INDEX, 0);


        int endHourSelectedIndex = bundle.getInt(END_HOUR_PICKER_DIALOG_SELECTED_INDEX, 0);
        int endMinuteSelectedIndex = bundle.getInt(END_MINUTE_PICKER_DIALOG_SELECTED_INDEX, 0);
        int endSecondSelectedIndex = bundle.getInt(END_SECOND_PICKER_DIALOG_SELECTED_INDEX, 0);

        String uniOfValue = bundle.getString(WHEEL_PICKER_DIALOG_UNIT_OF_VALUE, "");

        // Only the start lists are checked, because setDataList also gives those same lists to the
        // end wheels. The title is set after this check, so with empty data it keeps whatever the
        // layout shows.
        if (startHourWheelData == null
                || startHourWheelData.size() <= 0
                || startMinuteWheelData == null
                || startMinuteWheelData.size() <= 0
                || startSecondWheelData == null
                || startSecondWheelData.size() <= 0) {
            return;
        }
        // Lists go in before positions are set, so each index refers to a loaded item. Listeners
        // are attached only after positioning, so the first placement cannot fire them, and the
        // explicit check at the end sets the first button state instead.
        mTvTitle.setText(bundle.getString(WHEEL_PICKER_DIALOG_TITLE));
        //初始化配置项
        setCyclic();

        //初始化数据源
        setDataList(startHourWheelData, startMinuteWheelData, startSecondWheelData);

        // 设置当前显示哪个position上的item参数二决定是否执行滚动动画
        setCurrentPosition(startHourSelectedIndex, startMinuteSelectedIndex, startSecondSelectedIndex, endHourSelectedIndex, endMinuteSelectedIndex, endSecondSelectedIndex);

        setWheelChangeListener();

        // This check sets the first button state. For example, equal start and end indexes on all
        // three wheels leave the button disabled.
        checkPeriodTimeValid();
    }

    /**
     * 是否能循环滚动
     */
    private void setCyclic() {
        // All six wheels stop at their list ends and do not wrap around.
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);

        mEndHourVerticalWheel.setCyclic(false);
        mEndMinuteVerticalWheel.setCyclic(false);
        mEndSecondVerticalWheel.setCyclic(false);
    }

    /**
     * 设置显示数据
     */
    private void setDataList(ArrayList<String> hourWheelData, ArrayList<String> minuteWheelData, ArrayList<String> secondWheelData) {
        // The end wheels share the start wheels' lists, so the same index means the same value on
        // both sides, and comparing indexes orders the two times the same way their values do.
        mStartHourVerticalWheel.setDataList(hourWheelData);
        mStartMinuteVerticalWheel.setDataList(minuteWheelData);
        mStartSecondVerticalWheel.setDataList(secondWheelData);

        mEndHourVerticalWheel.setDataList(hourWheelData);
        mEndMinuteVerticalWheel.setDataList(minuteWheelData);
        mEndSecondVerticalWheel.setDataList(secondWheelData);
    }

    private void setCurrentPosition(int startHourSelectedIndex, int startMinuteSelectedIndex,
                                    int startSecondSelectedIndex, int endHourSelectedIndex,
                                    int endMinuteSelectedIndex, int endSecondSelectedIndex) {
        // Indexes are passed on unchecked, so callers must keep each one inside its list's range.
        mStartHourVerticalWheel.setCurrentPosition(startHourSelectedIndex, false);
        mStartMinuteVerticalWheel.setCurrentPosition(startMinuteSelectedIndex, false);
        mStartSecondVerticalWheel.setCurrentPosition(startSecondSelectedIndex, false);


        mEndHourVerticalWheel.setCurrentPosition(endHourSelectedIndex, false);
        mEndMinuteVerticalWheel.setCurrentPosition(endMinuteSelectedIndex, false);
        mEndSecondVerticalWheel.setCurrentPosition(endSecondSelectedIndex, false);
    }

    private void setWheelChangeListener() {
        // Each listener ignores the data and position it is given, and the check reads all six
        // wheels again.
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
     * The check compares the two times position by position, hour first. For example, start
     * indexes (8,30,0) and end (8,15,0) have equal hours and a start minute of 30, which is more
     * than 15, so the result is invalid. Start (7,59,59) and end (8,0,0) are valid because of the
     * hours alone.
     */
    private void checkPeriodTimeValid() {
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            updateConfirmButtonState(false);
            return;
        }

        if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            updateConfirmButtonState(checkMinuteValid());
        } else {
            updateConfirmButtonState(true);
        }
    }

    /**
     * Both the enabled flag and the text colour change together, so a disabled button also looks
     * disabled.
     */
    private void updateConfirmButtonState(boolean periodValid) {
        if (periodValid) {
            mConfirmTv.setEnabled(true);
            mConfirmTv.setTextColor(mConfirmTv.getResources().getColor(R.color.brand_bg_1_normal));
        } else {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(mConfirmTv.getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    /**
     * This is reached only when the hour indexes are equal, and seconds decide the result only
     * when the minutes are also equal.
     */
    private boolean checkMinuteValid() {
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        } else if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            return checkSecondValid();
        } else {
            return true;
        }
    }

    private boolean checkSecondValid() {
        // The strict less-than means a start equal to the end, a zero-length period, counts as
        // invalid.
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * The index getters return the wheels' live positions, not the starting indexes from the
     * arguments.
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
     * The value getters look up the current position in the wheel's own list. For example,
     * position 3 returns the element at index 3 of the list set in setDataList.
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


    public int getCurrentEndHourSelectedIndex() {
        return mEndHourVerticalWheel.getCurrentPosition();
    }

    public int getCurrentEndMinuteSelectedIndex() {
        return mEndMinuteVerticalWheel.getCurrentPosition();
    }

    public int getCurrentEndSecondSelectedIndex() {
        return mEndSecondVerticalWheel.getCurrentPosition();
    }

    public String getCurrentEndHourSelectedValue() {
        return mEndHourVerticalWheel.getDataList().get(mEndHourVerticalWheel.getCurrentPosition());
    }

    public String getCurrentEndMinuteSelectedValue() {
        return mEndMinuteVerticalWheel.getDataList().get(mEndMinuteVerticalWheel.getCurrentPosition());
    }

    public String getCurrentEndSecondSelectedValue() {
        return mEndSecondVerticalWheel.getDataList().get(mEndSecondVerticalWheel.getCurrentPosition());
    }


    /**
     * Call this before the dialog's view is created, because initView attaches the listener only
     * at that point.
     */
    public void setConfirmListener(View.OnClickListener clickListener) {
        mConfirmListener = clickListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first back event, not to a held key.
        // dismissAllowingStateLoss also works after the host has saved its state.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        // Returning false leaves the key event unconsumed, so the dialog's normal back handling
        // still runs.
        return false;
    }
}
