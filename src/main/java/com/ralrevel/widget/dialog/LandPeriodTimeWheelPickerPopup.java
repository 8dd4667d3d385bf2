/*
 * Shows a drawer popup where the user picks a start time and an end time, each on three wheels for
 * hour, minute and second. The constructor copies the option lists and starting indices out of an
 * EventPeriodTimeBean. onCreate inflates the layout and calls initView, which finds the wheels,
 * loads the lists, sets the starting positions and adds change listeners. After each wheel change,
 * the confirm button is enabled only when the start time is strictly earlier than the end time,
 * comparing hour, then minute, then second. setConfirmListener must be called before the popup is
 * created, because initView attaches the stored listener only once.
 */
package com.ralrevel.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class LandPeriodTimeWheelPickerPopup extends DrawerPopupView {
    /**
     * These three lists back both the start wheels and the end wheels, so the same index on a
     * start wheel and its end wheel refers to the same item.
     */
    private ArrayList<String> mStartHourWheelData;
    private ArrayList<String> mStartMinuteWheelData;
    private ArrayList<String> mStartSecondWheelData;



    /**
     * The starting indices are used only once, to position the wheels in initView; later reads
     * come straight from the wheels, and these fields are not updated.
     */
    private int mStartHourSelectedIndex = 0;
    private int mStartMinuteSelectedIndex = 0;
    private int mStartSecondSelectedIndex = 0;

    private int mEndHourSelectedIndex = 0;
    private int mEndMinuteSelectedIndex = 0;
    private int mEndSecondSelectedIndex = 0;
    private WheelPicker<String> mStartHourVerticalWheel;

    private WheelPicker<String> mStartMinuteVerticalWheel;

    private WheelPicker<String> mStartSecondVerticalWheel;
    private WheelPicker<String> mEndHourVerticalWheel;

    private WheelPicker<String> mEndMinuteVerticalWheel;

    private WheelPicker<String> mEndSecondVerticalWheel;
    private  String mTitle = "";
    private OnClickListener mConfirmListener;
    private TextView mConfirmTv;
    /**
     * timeBean must not be null, since its getters are called right away; the lists are stored as
     * returned, not copied.
     */
    public LandPeriodTimeWheelPickerPopup(Context context,String dialogTitle, EventPeriodTimeBean timeBean) {
        super(context);
        this.mTitle = dialogTitle;
        this.mStartHourWheelData = timeBean.getHourData();
        this.mStartMinuteWheelData = timeBean.getMinuteData();
        this.mStartSecondWheelData = timeBean.getSecondData();
        this.mStartHourSelectedIndex = timeBean.getStartHourSelectedIndex();
        this.mStartMinuteSelectedIndex = timeBean.getStartMinuteSelectedIndex();
        this.mStartSecondSelectedIndex = timeBean.getStartSecondSelectedIndex();
        this.mEndHourSelectedIndex = timeBean.getEndHourSelectedIndex();
        this.mEndMinuteSelectedIndex = timeBean.getEndMinuteSelectedIndex();
        this.mEndSecondSelectedIndex = timeBean.getEndSecondSelectedIndex();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.land_play_playback_event_period_time_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        TextView centerTitle = findViewById(R.id.center_title);

        // mConfirmTv and the listener lookup below use the same view id, so the enable state and
        // the click listener apply to the same button.
        mConfirmTv = findViewById(R.id.confirm_btn);
        mStartHourVerticalWheel = findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = findViewById(R.id.start_second_wheel_vertical_view);

        mEndHourVerticalWheel = findViewById(R.id.end_hour_wheel_vertical_view);
        mEndMinuteVerticalWheel = findViewById(R.id.end_minute_wheel_vertical_view);
        mEndSecondVerticalWheel = findViewById(R.id.end_second_wheel_vertical_view);

        findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is read only here, during onCreate; calling setConfirmListener after the
        // popup is created leaves the button without it.
        if (mConfirmListener != null) {
            findViewById(R.id.confirm_btn).setOnClickListener(mConfirmListener);
        }

        // If any of the three lists is null or empty, the wheels get no data, the title stays
        // unset, no change listeners are added and the confirm button keeps its layout state.
        if(mStartHourWheelData != null && mStartHourWheelData.size() > 0
                &&mStartMinuteWheelData != null && mStartMinuteWheelData.size() > 0
                &&mStartSecondWheelData != null && mStartSecondWheelData.size() > 0){
            centerTitle.setText(mTitle);
            //初始化轮播控件
            setCyclic();

            //初始化轮播数据跟位置
            setDataList(mStartHourWheelData,mStartMinuteWheelData,mStartSecondWheelData);
            // Start and end positions are applied after the lists are loaded, because each index
            // points into the same list that was just set.
            setCurrentPosition(mStartHourSelectedIndex,mStartMinuteSelectedIndex,mStartSecondSelectedIndex,
                    mEndHourSelectedIndex,mEndMinuteSelectedIndex,mEndSecondSelectedIndex);

            setWheelChangeListener();
            // Running the check once here makes the button match the starting positions before the
            // user moves any wheel.
            checkPeriodTimeValid();
        }





    }
    private void setCyclic( ) {
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);

        mEndHourVerticalWheel.setCyclic(false);
        mEndMinuteVerticalWheel.setCyclic(false);
        mEndSecondVerticalWheel.setCyclic(false);
    }
    private void setDataList(ArrayList<String> startHourWheelData,
                             ArrayList<String> startMinuteWheelData,
                             ArrayList<String> startSecondWheelData){
        mStartHourVerticalWheel.setDataList(startHourWheelData);
        mStartMinuteVerticalWheel.setDataList(startMinuteWheelData);
        mStartSecondVerticalWheel.setDataList(startSecondWheelData);

        mEndHourVerticalWheel.setDataList(startHourWheelData);
        mEndMinuteVerticalWheel.setDataList(startMinuteWheelData);
        mEndSecondVerticalWheel.setDataList(startSecondWheelData);
    }
    private void setCurrentPosition(int startHourSelectedIndex,
                                    int startMinuteSelectedIndex,
                                    int startSecondSelectedIndex,
                                    int endHourSelectedIndex,
                                    int endMinuteSelectedIndex,
                                    int endSecondSelectedIndex){
        mStartHourVerticalWheel.setCurrentPosition(startHourSelectedIndex, false);
        mStartMinuteVerticalWheel.setCurrentPosition(startMinuteSelectedIndex, false);
        mStartSecondVerticalWheel.setCurrentPosition(startSecondSelectedIndex, false);

        mEndHourVerticalWheel.setCurrentPosition(endHourSelectedIndex, false);
        mEndMinuteVerticalWheel.setCurrentPosition(endMinuteSelectedIndex, false);
        mEndSecondVerticalWheel.setCurrentPosition(endSecondSelectedIndex, false);

    }
    /**
     * Each listener ignores the position and item it receives and re-runs the full check, because
     * a change on any single wheel can change the overall result.
     */
    private void setWheelChangeListener() {
        mStartHourVerticalWheel.setOnWheelChangeListener((position, data) -> checkPeriodTimeValid());

        mStartMinuteVerticalWheel.setOnWheelChangeListener((position, data) -> checkPeriodTimeValid());

        mStartSecondVerticalWheel.setOnWheelChangeListener((position, o) -> checkPeriodTimeValid());

        mEndHourVerticalWheel.setOnWheelChangeListener((position, o) -> {
            checkPeriodTimeValid();
        });

        mEndMinuteVerticalWheel.setOnWheelChangeListener((position, o) -> {
            checkPeriodTimeValid();
        });

        mEndSecondVerticalWheel.setOnWheelChangeListener((position, o) -> {
            checkPeriodTimeValid();
        });
    }


    /**
     * Indices are compared, not strings, so the check assumes the lists are in ascending time
     * order. Example: start 10:05:30 and end 10:05:30 have equal hour and minute indices, so it
     * falls to the seconds check, where 30 < 30 is false and the button is disabled. Start
     * 09:59:59 and end 10:00:00 have a smaller start hour index, so the button is enabled.
     */
    private void checkPeriodTimeValid(){
        //如果开始小时大于结束小时，禁用确定按钮
        if(getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()){
            updateConfirmButtonState(false);
        }else if(getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()){
            //如果开始小时等于结束小时，由分钟和秒决定按钮状态
            updateConfirmButtonState(checkMinuteValid());
        }else {
            updateConfirmButtonState(true);
        }
    }

    /**
     * The enabled flag and the text colour are always changed together, so a disabled button also
     * looks disabled.
     */
    private void updateConfirmButtonState(boolean enable){
        if(enable){
            mConfirmTv.setEnabled(true);
            mConfirmTv.setTextColor(mConfirmTv.getResources().getColor(R.color.brand_bg_1_normal));
        }else {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(mConfirmTv.getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    /**
     * 检验分钟是否正确
     */
    private boolean checkMinuteValid(){
        //开始分钟大于结束分钟，禁用确定按钮
        if(getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()){
            // This method is reached only when the hour indices are equal, so the minutes decide
            // unless they are equal too.
            return false;
        }else if(getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()){
            //如果开始分钟等于结束分钟，由秒决定
            return checkSecondValid();
        }else{
            //开始分钟小于结束分钟
            return true;
        }
    }

    /**
     * 检验秒是否正确
     */
    private boolean checkSecondValid(){
        //开始秒必须小于结束秒
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();

    }
    /**
     * 获取开始小时选中的索引
     */
    public int getCurrentStartHourSelectedIndex() {
        // These index getters read the live wheel position, not the starting field, so they return
        // the user's current choice; they depend on initView having bound the wheels.
        return mStartHourVerticalWheel.getCurrentPosition();
    }

    public int getCurrentStartMinuteSelectedIndex() {
        return mStartMinuteVerticalWheel.getCurrentPosition();
    }

    public int getCurrentStartSecondSelectedIndex() {
        return mStartSecondVerticalWheel.getCurrentPosition();
    }

    public String getCurrentStartHourSelectedValue() {
        // The value getters look up the item at the wheel's current position in that wheel's own
        // data list, for example "10" when the hour wheel sits on index 10 of a zero-padded hour
        // list.
        return this.mStartHourVerticalWheel.getDataList().get(mStartHourVerticalWheel.getCurrentPosition());
    }

    public String getCurrentStartMinuteSelectedValue() {
        return this.mStartMinuteVerticalWheel.getDataList().get(mStartMinuteVerticalWheel.getCurrentPosition());
    }

    public String getCurrentStartSecondSelectedValue() {
        return this.mStartSecondVerticalWheel.getDataList().get(mStartSecondVerticalWheel.getCurrentPosition());
    }


    /**
     * 获取结束小时选中的索引
     */
    public int getCurrentEndHourSelectedIndex() {
        // End getters mirror the start getters and read from the end wheels, which share the start
        // wheels' lists.
        return mEndHourVerticalWheel.getCurrentPosition();
    }

    public int getCurrentEndMinuteSelectedIndex() {
        return mEndMinuteVerticalWheel.getCurrentPosition();
    }

    public int getCurrentEndSecondSelectedIndex() {
        return mEndSecondVerticalWheel.getCurrentPosition();
    }

    public String getCurrentEndHourSelectedValue() {
        return this.mEndHourVerticalWheel.getDataList().get(mEndHourVerticalWheel.getCurrentPosition());
    }

    public String getCurrentEndMinuteSelectedValue() {
        return this.mEndMinuteVerticalWheel.getDataList().get(mEndMinuteVerticalWheel.getCurrentPosition());
    }

    public String getCurrentEndSecondSelectedValue() {
        return this.mEndSecondVerticalWheel.getDataList().get(mEndSecondVerticalWheel.getCurrentPosition());
    }



    /**
     * Only the reference is stored here; it reaches the confirm button when initView runs, so this
     * call must come before the popup is shown.
     */
    public void setConfirmListener(OnClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }
}
