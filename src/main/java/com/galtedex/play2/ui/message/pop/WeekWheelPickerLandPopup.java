/*
 * A drawer popup for picking a start and an end time of day, each as hour, minute and second, on
 * six wheels. All six wheels are fed from the bean's three lists. The constructor keeps the lists
 * and the six initial indices, and onCreate then builds the wheels in initView. After every wheel
 * change, checkPeriodTimeValid compares the six current indices in order: hour, then minute, then
 * second. It enables the confirm button only when start is strictly before end. The confirm
 * listener must be set before the popup is created, because initView attaches it only once.
 */
package com.galtedex.play2.ui.message.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.ralrevel.bean.EventPeriodTimeBean;
import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

import java.util.ArrayList;

public class WeekWheelPickerLandPopup extends DrawerPopupView {

    private ImageView closeIv;

    /**
     * 开始时段定义
     */
    // 开始时段的小时轮子
    private WheelPicker<String> mStartHourVerticalWheel;
    // 开始时段的小时轮子数据
    private ArrayList<String> mStartHourWheelData;
    // 开始时段的小时选中索引
    private int mStartHourSelectedIndex = 0;

    // 开始时段的分钟轮子
    private WheelPicker<String> mStartMinuteVerticalWheel;
    // 开始时段的分钟轮子数据
    private ArrayList<String> mStartMinuteWheelData;
    // 开始时段的分钟选中索引
    private int mStartMinuteSelectedIndex = 0;

    // 开始时段的秒轮子
    private WheelPicker<String> mStartSecondVerticalWheel;
    // 开始时段的秒轮子数据
    private ArrayList<String> mStartSecondWheelData;
    // 开始时段的秒选中索引
    private int mStartSecondSelectedIndex = 0;

    /**
     * 结束时段定义
     */
    // 结束时段的小时轮子
    private WheelPicker<String> mEndHourVerticalWheel;
    // 结束时段的小时选中索引
    private int mEndHourSelectedIndex = 0;

    // 结束时段的分钟轮子
    private WheelPicker<String> mEndMinuteVerticalWheel;
    // 结束时段的分钟选中索引
    private int mEndMinuteSelectedIndex = 0;

    // 结束时段的秒轮子
    private WheelPicker<String> mEndSecondVerticalWheel;
    // 结束时段的秒选中索引
    private int mEndSecondSelectedIndex = 0;

    // 标题
    private String mTitle = "";

    // 确定按钮
    private TextView mConfirmTv;

    // 确定按钮的点击事件
    private View.OnClickListener mConfirmListener;

    /**
     * 初始化时要的是第几个开始时段索引 初始化时要的是第几个结束时段索引
     *
     * @param context
     * @param title
     * @param eventPeriodTimeBean
     */
    public WeekWheelPickerLandPopup(Context context, String title, EventPeriodTimeBean eventPeriodTimeBean) {
        // Only copies data out of the bean, which must not be null. The wheels do not exist yet,
        // so nothing is applied to views until onCreate.
        super(context);
        mTitle = title;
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
        // This layout must contain every id looked up in initView, or findViewById returns null
        // and the calls on those views fail.
        return R.layout.message_period_time_land_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the layout is already inflated when the views are looked
        // up.
        initView();
    }

    private void initView() {

        // 确定按钮
        mConfirmTv = findViewById(R.id.tv_sure);
        closeIv = findViewById(R.id.one_week_iv_close);
        // 开始轮子
        mStartHourVerticalWheel = findViewById(R.id.start_hour_wheel_vertical_view);
        mStartMinuteVerticalWheel = findViewById(R.id.start_minute_wheel_vertical_view);
        mStartSecondVerticalWheel = findViewById(R.id.start_second_wheel_vertical_view);

        // 结束轮子
        mEndHourVerticalWheel = findViewById(R.id.end_hour_wheel_vertical_view);
        mEndMinuteVerticalWheel = findViewById(R.id.end_minute_wheel_vertical_view);
        mEndSecondVerticalWheel = findViewById(R.id.end_second_wheel_vertical_view);
        TextView textView = findViewById(R.id.tv_tip);
        // TextView.setTextSize with a single argument uses scaled pixels, so this is 12sp.
        textView.setTextSize(12);
        // 关闭显示提示语
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the tips area; the popup itself stays open.
                findViewById(R.id.tips_layout).setVisibility(View.GONE);
            }
        });
        // 关闭
        findViewById(R.id.one_week_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 确定
        if (null != mConfirmListener) {
            // This is the only place the listener is attached, so a listener set after creation
            // never reaches the button. With no listener, the button has no click handler.
            findViewById(R.id.tv_sure).setOnClickListener(mConfirmListener);
		}

        // If any of the three lists is null or empty, setup stops here. The wheels then get no
        // data, positions or change listeners, and the confirm button keeps its layout state
        // because no check runs.
        if (mStartHourWheelData == null || mStartHourWheelData.size() <= 0) {
            return;
        }

        if (mStartMinuteWheelData == null || mStartMinuteWheelData.size() <= 0) {
            return;
        }

        if (mStartSecondWheelData == null || mStartSecondWheelData.size() <= 0) {
            return;
        }

        // 设置单轮子模式
        setCyclic();

        // 设置开始的时，分，秒数据
        setDataList(mStartHourWheelData, mStartMinuteWheelData, mStartSecondWheelData);

        // 设置开始选中项
        setCurrentPosition(mStartHourSelectedIndex, mStartMinuteSelectedIndex, mStartSecondSelectedIndex, mEndHourSelectedIndex, mEndMinuteSelectedIndex, mEndSecondSelectedIndex);

        // 滚动事件
        setWheelChangeListener();

        // 检查选择的事件是否合法
        checkPeriodTimeValid();
    }

    /**
     * 设置单轮子模式
     */
    private void setCyclic() {

        // Non-cyclic wheels stop at the first and last entries, so scrolling never wraps from the
        // last index back to zero. The index comparisons rely on this.
        mStartHourVerticalWheel.setCyclic(false);
        mStartMinuteVerticalWheel.setCyclic(false);
        mStartSecondVerticalWheel.setCyclic(false);
        mEndHourVerticalWheel.setCyclic(false);
        mEndMinuteVerticalWheel.setCyclic(false);
        mEndSecondVerticalWheel.setCyclic(false);
    }


    /**
     * 设置轮子时，分，秒数据
     */
    private void setDataList(ArrayList<String> mStartHourWheelData, ArrayList<String> mStartMinuteWheelData, ArrayList<String> mStartSecondWheelData) {

        // The end wheels reuse the start lists, so the same index on both sides means the same
        // value. This is what lets the validity check compare positions instead of strings.
        mStartHourVerticalWheel.setDataList(mStartHourWheelData);
        mStartMinuteVerticalWheel.setDataList(mStartMinuteWheelData);
        mStartSecondVerticalWheel.setDataList(mStartSecondWheelData);

        mEndHourVerticalWheel.setDataList(mStartHourWheelData);
        mEndMinuteVerticalWheel.setDataList(mStartMinuteWheelData);
        mEndSecondVerticalWheel.setDataList(mStartSecondWheelData);
    }

    /**
     * 设置轮子初始选中项
     */
    private void setCurrentPosition(int mStartHourSelectedIndex, int mStartMinuteSelectedIndex, int mStartSecondSelectedIndex, int mEndHourSelectedIndex, int mEndMinuteSelectedIndex, int mEndSecondSelectedIndex) {
        // The indices are applied as given, with no range check here. Data must already be set,
        // which initView ensures by calling setDataList first.
        mStartHourVerticalWheel.setCurrentPosition(mStartHourSelectedIndex, false);
        mStartMinuteVerticalWheel.setCurrentPosition(mStartMinuteSelectedIndex, false);
        mStartSecondVerticalWheel.setCurrentPosition(mStartSecondSelectedIndex, false);
        mEndHourVerticalWheel.setCurrentPosition(mEndHourSelectedIndex, false);
        mEndMinuteVerticalWheel.setCurrentPosition(mEndMinuteSelectedIndex, false);
        mEndSecondVerticalWheel.setCurrentPosition(mEndSecondSelectedIndex, false);
    }

    /**
     * 设置换轮事件
     */
    private void setWheelChangeListener() {
        // The data and position passed in are ignored. Each listener re-reads all six wheel
        // positions through the getters, so a change on any one wheel re-checks the whole period.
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
     * 检查选择的事件是否合法
     */
    private void checkPeriodTimeValid() {

        // 开始时 > 结束时
        if (getCurrentStartHourSelectedIndex() > getCurrentEndHourSelectedIndex()) {
            updateConfirmButtonState(false);
            return;
        }

        // 开始时 = 结束时，比较分钟
        if (getCurrentStartHourSelectedIndex() == getCurrentEndHourSelectedIndex()) {
            // For equal hours the result depends on minutes, and then on seconds if needed.
            updateConfirmButtonState(checkMinuteValid());
            return;
        }

        // 开始时 < 结束时
        if (getCurrentStartHourSelectedIndex() < getCurrentEndHourSelectedIndex()) {
            // This is the only case left after the two returns above, so the button is enabled
            // here.
            updateConfirmButtonState(true);
            return;
        }

    }

    private void updateConfirmButtonState(boolean isEnable) {
        if (isEnable) {
            // Enabled state and text color are switched together, so the color always shows
            // whether the button is clickable.
            mConfirmTv.setEnabled(true);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_normal));
        } else {
            mConfirmTv.setEnabled(false);
            mConfirmTv.setTextColor(getContext().getResources().getColor(R.color.brand_bg_1_disabled));
        }
    }

    private boolean checkMinuteValid() {
        // 开始分 > 结束分
        if (getCurrentStartMinuteSelectedIndex() > getCurrentEndMinuteSelectedIndex()) {
            return false;
        }

        // 开始分 = 结束分，开始秒 < 结束秒
        if (getCurrentStartMinuteSelectedIndex() == getCurrentEndMinuteSelectedIndex()) {
            return checkSecondValid();
        }

        // 开始分 < 结束分
        return true;
    }

    private boolean checkSecondValid() {
        // Strictly less, so a start equal to the end is rejected. For example, with equal hours
        // and minutes, second index 2 against 2 returns false, which disallows an empty period.
        return getCurrentStartSecondSelectedIndex() < getCurrentEndSecondSelectedIndex();
    }

    /**
     * 获取当前选中开始时段的小时index
     *
     * @return
     */
    public int getCurrentStartHourSelectedIndex() {
        // Reads the wheel's live position, not the stored start index, which only holds the
        // initial value. This works only after initView has bound the wheel.
        return mStartHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中开始时段的分钟index
     *
     * @return
     */
    public int getCurrentStartMinuteSelectedIndex() {
        return mStartMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中开始时段的秒index
     *
     * @return
     */
    public int getCurrentStartSecondSelectedIndex() {
        return mStartSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中开始时段的小时值
     */
    public String getCurrentStartHourSelectedValue() {
        // Returns the entry at the current position. For example, position 7 gives the eighth
        // string of the hour list.
        return mStartHourVerticalWheel.getDataList().get(mStartHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前选中开始时段的分钟值
     */
    public String getCurrentStartMinuteSelectedValue() {
        return mStartMinuteVerticalWheel.getDataList().get(mStartMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前选中开始时段的秒值
     */
    public String getCurrentStartSecondSelectedValue() {
        return mStartSecondVerticalWheel.getDataList().get(mStartSecondVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前选中结束时段的小时index
     *
     * @return
     */
    public int getCurrentEndHourSelectedIndex() {
        // Reads the live position of the end hour wheel, which uses the same list as the start
        // hour wheel.
        return mEndHourVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中结束时段的分钟index
     *
     * @return
     */
    public int getCurrentEndMinuteSelectedIndex() {
        return mEndMinuteVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中结束时段的秒index
     *
     * @return
     */
    public int getCurrentEndSecondSelectedIndex() {
        return mEndSecondVerticalWheel.getCurrentPosition();
    }

    /**
     * 获取当前选中结束时段的小时值
     */
    public String getCurrentEndHourSelectedValue() {
        // Reads from the wheel's own data list, which here is the shared hour list.
        return mEndHourVerticalWheel.getDataList().get(mEndHourVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前选中结束时段的分钟值
     */
    public String getCurrentEndMinuteSelectedValue() {
        return mEndMinuteVerticalWheel.getDataList().get(mEndMinuteVerticalWheel.getCurrentPosition());
    }

    /**
     * 获取当前选中结束时段的秒值
     */
    public String getCurrentEndSecondSelectedValue() {
        return mEndSecondVerticalWheel.getDataList().get(mEndSecondVerticalWheel.getCurrentPosition());
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        // Only stores the listener. It takes effect only if set before the popup's onCreate runs
        // initView.
        mConfirmListener = confirmListener;
    }
}
