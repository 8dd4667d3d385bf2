package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;

import java.io.Serializable;

public class CellWindow extends FrameLayout {
    public CellWindow(Context context) {
        super(context);
    }

    public static class CellWindowInfo implements Serializable {
        public CellWindowMode currentMode;
        public CellWindowModeState currentCellWindowModeState;
    }
}
