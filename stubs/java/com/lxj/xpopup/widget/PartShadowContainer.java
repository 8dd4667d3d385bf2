// Stand-in for XPopup 2.x (com.lxj.xpopup): the frame that holds an attached popup's content.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PartShadowContainer extends FrameLayout {
    public PartShadowContainer(Context context) { super(context); }

    public PartShadowContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
