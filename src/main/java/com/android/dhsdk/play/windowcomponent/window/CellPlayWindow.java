package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.widget.FrameLayout;

public class CellPlayWindow extends FrameLayout {
    public CellPlayWindow(Context context) {
        super(context);
    }
}
