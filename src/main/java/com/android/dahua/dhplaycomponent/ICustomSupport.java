/*
 * Lets a caller customize how play windows look and behave, chiefly the picture-in-picture child
 * window and the cell aspect ratio. showHelpView decides, for each window and play status, whether
 * a help view appears.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;

public interface ICustomSupport {

    float picInPicScale(); //画中画缩放

    int[] picInPicMargin(); // 画中画margin

    boolean isPicWindowCanDrag(); //画中画是否能拖动

    boolean childCornerNeed();

    float childInnerViewScale();

    int childBorderColor();

    int childBorderWidth();

    float cellWindowRatio();

    boolean showHelpView(int windowIndex, PlayStatusType statusType, int playCode, int resultType);

    DragView.AttachDirect picWindowAttachDirect();
}
