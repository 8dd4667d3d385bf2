// Stand-in for XPopup 2.x (com.lxj.xpopup): the PhotoViewContainer widget of its layouts (a plain FrameLayout here).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.View;

public class PhotoViewContainer extends FrameLayout {
    public PhotoViewContainer(Context context) { super(context); }

    public PhotoViewContainer(Context context, AttributeSet attrs) { super(context, attrs); }
}
