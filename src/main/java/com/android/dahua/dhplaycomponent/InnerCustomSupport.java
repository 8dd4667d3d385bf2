/*
 * Default ICustomSupport values. The draggable picture-in-picture child is scaled to 0.4 with
 * margins of 10 and 10 and attaches normally. The child has no corner, a 0.8 inner scale and a
 * 3-wide border. Cells use a 16:9 ratio, and the help view is never shown.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;
import com.android.dhplayersdk.R;

public class InnerCustomSupport implements ICustomSupport {

    @Override
    public float picInPicScale() {
        return 0.4f;
    }

    @Override
    public int[] picInPicMargin() {
        return new int[]{10, 10};
    }

    @Override
    public boolean isPicWindowCanDrag() {
        return true;
    }

    @Override
    public boolean childCornerNeed() {
        return false;
    }

    @Override
    public float childInnerViewScale() {
        return 0.8f;
    }

    @Override
    public int childBorderColor() {
        // Returns the resource id R.color.color_3480EB, not an ARGB color value.
        return R.color.color_3480EB;
    }

    public int childBorderWidth() {
        return 3;
    }

    @Override
    public float cellWindowRatio() {
        // 1.7777778 is 16 divided by 9, rounded to float precision.
        return 1.7777778f;
    }

    @Override
    public boolean showHelpView(int windowIndex, PlayStatusType eventType, int playCode, int resultType) {
        return false;
    }

    public DragView.AttachDirect picWindowAttachDirect() {
        return DragView.AttachDirect.normal;
    }
}
