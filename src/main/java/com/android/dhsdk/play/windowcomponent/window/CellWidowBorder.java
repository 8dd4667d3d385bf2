package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.view.View;

/**
 * Border view of a page window's selected cell.
 */
public class CellWidowBorder extends View {
    public CellWidowBorder(Context context) {
        super(context);
    }
}
