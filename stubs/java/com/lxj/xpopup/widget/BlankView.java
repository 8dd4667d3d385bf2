// Stand-in for XPopup 2.x (com.lxj.xpopup): the BlankView widget of its layouts (a plain View here).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.View;

public class BlankView extends View {
    public BlankView(Context context) { super(context); }

    public BlankView(Context context, AttributeSet attrs) { super(context, attrs); }
}
