/*
 * Shows a time text as an overlay view on a play window from the dhplaycomponent library. The
 * constructor inflates play_window_record_time into this view. initView then gives the time
 * container fixed ConstraintLayout params of 116 by 32 dp, anchored to cl_root according to align.
 * After that, setPlayRecordTime only swaps the text.
 */
package com.galtedex.player.ui.playcustomview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.galtedex.player.R;

public class PlayRecordCustomView extends CustomBaseView {

    private ConstraintLayout rlRecordTimeView;
    private TextView recordTimeTxt;

    /**
     * Placement mode read once by initView: 1 centres the box horizontally, 18 dp from the top; 2
     * anchors it to the right edge; any other value, including the default 0, anchors it to the
     * left edge.
     */
    private int align = 0;

    public PlayRecordCustomView(Context context) {
        this(context,0);
    }

    public PlayRecordCustomView(Context context,int align) {
        super(context);
        this.align = align;
        // Inflation must come before initView, because its findViewById calls search the views
        // just added to this view.
        LayoutInflater.from(context).inflate(R.layout.play_window_record_time, this);
        initView(context);
    }

    private void initView(Context context) {
        rlRecordTimeView = findViewById(R.id.play_module_record_time_view);
        recordTimeTxt = findViewById(R.id.play_module_record_time_txt);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                CommonUtils.dip2px(context, 116),
                CommonUtils.dip2px(context, 32));
        // Every branch keeps this top anchor to cl_root; the 45 dp top margin set here is repeated
        // in branches 2 and the default and replaced by 18 dp only for align 1.
        layoutParams.topToTop = R.id.cl_root;
        layoutParams.topMargin = CommonUtils.dip2px(context,45);
        if (align == 1) {
            layoutParams.leftToLeft = R.id.cl_root;
            layoutParams.rightToRight = R.id.cl_root;
            layoutParams.topMargin = CommonUtils.dip2px(context,18);
        } else if (align == 2) {
            layoutParams.topMargin = CommonUtils.dip2px(context,45);
            layoutParams.rightToRight = R.id.cl_root;
            layoutParams.rightMargin = CommonUtils.dip2px(context,15);
        } else {
            layoutParams.leftToLeft = R.id.cl_root;
            layoutParams.topMargin = CommonUtils.dip2px(context,45);
            layoutParams.leftMargin = CommonUtils.dip2px(context,15);
        }

        rlRecordTimeView.setLayoutParams(layoutParams);

    }


    @Override
    public boolean doScaleChildView(CellWindowMode curWndMode, float preScale, float curScale) {
        // The base scaling runs, and true is returned for any scale factors, while the label's
        // size and margins stay as initView set them.
        super.doScaleChildView(curWndMode, preScale, curScale);
        // 如果需要缩放，需要去实现不同缩放系数下的校准算法
        return true;
    }

    /**
     * 更新录像时间
     */
    public void setPlayRecordTime(String recordTime){
        // If the inflated layout has no view with the text ID, the field stays null and the update
        // is dropped silently.
        if (recordTimeTxt != null){
            recordTimeTxt.setText(recordTime);
        }
    }
}
