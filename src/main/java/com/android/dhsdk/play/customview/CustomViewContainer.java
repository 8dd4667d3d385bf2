/*
 * A FrameLayout subclass that adds no behavior and only passes the context up.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewContainer extends FrameLayout {


    public CustomViewContainer(Context context) {
        super(context);
    }
}
