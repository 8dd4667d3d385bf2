/*
 * A LinearLayout that carries a window index set by its owner, with fixed default answers:
 * forceForeground returns false and doScaleChildView returns true.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.dahua.dhplaycomponent.CellWindowMode;

public class CustomBaseView extends LinearLayout {
	private int winIndex;

	public CustomBaseView(Context context) {
		super(context);
	}

	public void setIndex(int nIndex) {
		winIndex = nIndex;
	}

	public int getIndex() {
		return winIndex;
	}

	public boolean forceForeground() {
		return false;
	}


	public boolean doScaleChildView(CellWindowMode cellWindowMode, float mScale, float mPer_Height) {
		return true;
	}
}
