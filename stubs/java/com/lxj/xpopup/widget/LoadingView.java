// Stand-in for XPopup 2.x (com.lxj.xpopup): the LoadingView widget of its layouts (a plain View here).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) { super(context); }

    public LoadingView(Context context, AttributeSet attrs) { super(context, attrs); }
}
