/*
 * Holds a normal and a focus background, each either a resource id or a parsed colour, and applies
 * them to a view. A non-zero resource id takes precedence over the colour. setColor resolves each
 * string by trying a resource lookup first, then a '#' colour, then the default.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ControlColor {
	int mFocus_ID = 0;
	int mNormal_ID = 0;
	int mFocus_Color = 0;
	int mNormal_Color = 0;

	public void setNormalBackground(View view){
		if( mNormal_ID != 0 ){
			view.setBackgroundResource(mNormal_ID);
		}else{
			view.setBackgroundColor(mNormal_Color);
		}
	}
	
	public void setFocusBackground(View view){
		if( mFocus_ID != 0 ){
			view.setBackgroundResource(mFocus_ID);
		}else{
			view.setBackgroundColor(mFocus_Color);
		}
	}
	
	
	
	/**
	 * True only for strings longer than 6 characters that start with '#': "#FF0000" passes, "#FFF"
	 * does not.
	 */
	public static boolean isColorValue(String str) {
		if (str == null) {
			return false;
		}
		if (str.length() > 6) {
			if (str.charAt(0) == '#') {
				return true;
			}
		}
		return false;
	}

	public int getResourceID(String attriValue, Context context) {
		int identifier;
		if( attriValue == null ){
			return 0;
		}

		identifier = context.getResources().getIdentifier(attriValue, null, context.getPackageName());

		return identifier;
	}

	public static int getColorValue(String strColorValue) {
		// Color.parseColor throws IllegalArgumentException for text it cannot parse.
		return Color.parseColor(strColorValue);
	}

	public void setColor(Context context, String normalValue, String focusValue, int defaultColor) {
		mFocus_Color = defaultColor;
		// The resource id is assigned inside the condition, so a found id is stored and the colour
		// stays at the default.
		if ((mFocus_ID = getResourceID(focusValue, context)) == 0) {
			if (isColorValue(focusValue)) {
				mFocus_Color = getColorValue(focusValue);
			} else {
				mFocus_Color = defaultColor;
			}
		}

		mNormal_Color = defaultColor;
		if ((mNormal_ID = getResourceID(normalValue, context)) == 0) {
			if (isColorValue(normalValue)) {
				mNormal_Color = getColorValue(normalValue);
			} else {
				mNormal_Color = defaultColor;
			}
		}
	}
	
	public void setNormalColor(String normalValue) {
		
		// The id is cleared so the new colour takes effect in setNormalBackground.
		mNormal_ID = 0;
		mNormal_Color = getColorValue(normalValue);
	}
	
	public void setFocusColor(String focusValue) {
		
		mFocus_ID = 0;
		mFocus_Color = getColorValue(focusValue);
	}
}
