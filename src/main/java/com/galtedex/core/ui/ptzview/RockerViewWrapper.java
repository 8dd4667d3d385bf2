/*
 * Sizes its two children once the view has a real height: a square PTZRockerView at index 0 with a
 * top margin, and a ZoomView at index 1 whose height follows the rocker. The work runs in a
 * Runnable posted from onFinishInflate, so getHeight() returns the laid-out height rather than 0,
 * and the casts depend on that child order.
 */
package com.galtedex.core.ui.ptzview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.galtedex.core.utils.ScreenUtils;
import com.galtedex.core.utils.Utils;
import com.ralrevel.play.view.PTZRockerView;

public class RockerViewWrapper extends ConstraintLayout {

    /**
     * Default inset and rocker side, 50 dp and 200 dp converted to pixels for each instance.
     */
    int MARGIN_VERTICAL_DEFAULT = ScreenUtils.dipToPx(Utils.getContext(), 50);
    int ROCKER_WIDTH_DEFAULT = ScreenUtils.dipToPx(Utils.getContext(), 200);
    private int marginVertical = 0;
    private int rockerWidth = 0;

    public RockerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        post(new Runnable() {
            @Override
            public void run() {
                //控件高度
                int height = RockerViewWrapper.this.getHeight();
                // Room for the full rocker plus both margins, so it keeps its default size and is
                // centred; at density 1 a height of 400 gives margin 100 and width 200.
                if (height > ROCKER_WIDTH_DEFAULT + 2 * MARGIN_VERTICAL_DEFAULT) {
                    marginVertical = (height - ROCKER_WIDTH_DEFAULT) / 2;
                    rockerWidth = ROCKER_WIDTH_DEFAULT;
                } else {
                    // Otherwise the margins take the same share they have at default size, 100 of
                    // 300; a height of 240 gives margin 40 and rocker width 160.
                    marginVertical = (int) ((2 * MARGIN_VERTICAL_DEFAULT / (float) (ROCKER_WIDTH_DEFAULT + 2 * MARGIN_VERTICAL_DEFAULT)) * height / 2f);
                    rockerWidth = height - 2 * marginVertical;
                }
                ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
                PTZRockerView rv = (PTZRockerView) getChildAt(0);
                DHTraceLogger.INSTANCE.debug("RockerViewWrapper", "rocker width=" + rockerWidth + ",height=" + rockerWidth);
                layoutParams.width = rockerWidth;
                layoutParams.height = rockerWidth;
                layoutParams.topMargin = marginVertical;
                rv.setLayoutParams(layoutParams);
                rv.resize(rockerWidth);

                ConstraintLayout.LayoutParams layoutParams1 = (LayoutParams) getChildAt(1).getLayoutParams();
                ZoomView zoomView = (ZoomView) getChildAt(1);
                // The zoom strip is rocker width / 1.7, floored at 72 dp; a width of 160 gives 94.
                layoutParams1.height = (int) (rockerWidth / 1.7f);
                if (layoutParams1.height < ScreenUtils.dipToPx(getContext(), 72)) {
                    layoutParams1.height = ScreenUtils.dipToPx(getContext(), 72);
                }
                zoomView.setLayoutParams(layoutParams1);
            }
        });

    }
}
