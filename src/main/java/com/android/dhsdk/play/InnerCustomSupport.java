/*
 * Supplies fixed default values for every ICustomSupport window setting.
 */
package com.android.dhsdk.play;

import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;

public class InnerCustomSupport implements ICustomSupport {


    @Override
    public int[] picInPicMargin() {
        // Builds a new two-element array on each call, so a caller can modify the returned array
        // without affecting later calls.
        return new int[]{16,16};
    }

    @Override
    public float picInPicScale() {
        return 0.4f;
    }

    @Override
    public boolean isPicWindowCanDrag() {
        return true;
    }

    @Override
    public DragView.AttachDirect picWindowAttachDirect() {
        return DragView.AttachDirect.normal;
    }

    @Override
    public int childBorderColor() {
        // Returns a color resource id rather than a packed ARGB value, so it must be resolved
        // through resources before it is used for drawing.
        return R.color.color_3480EB;
    }

    @Override
    public int childBorderWidth() {
        return 3;
    }



    @Override
    public float cellWindowRatio() {
        // 16 / 9f is float division, about 1.778; integer 16 / 9 would give 1.
        return 16 / 9f;
    }

    @Override
    public boolean childCornerNeed() {
        return false;
    }

    @Override
    public float childInnerViewScale() {

        return 0.8f;
    }
}
