/*
 * Holds a normal and a focus background for a view. Each is either a drawable resource id or a
 * colour value. setColor resolves each string to a resource id first, then to a parsed colour if
 * it looks like one, and otherwise to the default. When the views are styled, a non-zero id wins
 * over the colour.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ControlColor {
    //Background Color
    int mNormal_ID;
    int mNormal_Color;

    int mFocus_ID;
    int mFocus_Color;

    public void setNormalBackground(View v)
    {
        if(mNormal_ID != 0){
            v.setBackgroundResource(mNormal_ID);
        }else{
            v.setBackgroundColor(mNormal_Color);
        }
    }

    public void setFocusBackground(View v){
        if(mFocus_ID != 0){
            v.setBackgroundResource(mFocus_ID);
        }else{
            v.setBackgroundColor(mFocus_Color);
        }
    }

    public static boolean isColorValue(String strValue)
    {
        if(strValue == null)
            return false;

        // Only a leading '#' and a length over 6 are checked. "#FF0000" passes and "red" fails. A
        // string that passes can still make parseColor throw.
        if(strValue.length() > 6 && strValue.charAt(0) == '#'){
            return true;
        }

        return false;
    }

    public int getResourceID(String res, Context context)
    {
        if(res == null)
            return 0;
        // This returns 0 when no resource of that name exists. Unlike CommonUtils.getResourceID,
        // it does not check context for null.
        int resID = context.getResources().getIdentifier(res, null, context.getPackageName());
        return resID;
    }

    public static int getColorValue(String strValue)
    {
        return Color.parseColor(strValue);

    }

    public void setColor(Context context, String normalValue, String focusValue, int nDefault) {
        mFocus_ID = getResourceID(focusValue, context);
        // When an id is found, the colour is set to nDefault, but setFocusBackground applies the
        // id instead.
        if(mFocus_ID == 0 &&  isColorValue(focusValue)){
            mFocus_Color = getColorValue(focusValue);
        }else{
            mFocus_Color = nDefault;
        }

        mNormal_ID = getResourceID(normalValue, context);
        if(mNormal_ID == 0 && isColorValue(normalValue)){
            mNormal_Color = getColorValue(normalValue);
        }else{
            mNormal_Color = nDefault;
        }
    }

    public void setNormalColor(String strNormal) {
        mNormal_ID = 0;
        // Clearing the id makes the colour take effect. Text that parseColor rejects throws
        // IllegalArgumentException.
        mNormal_Color = getColorValue(strNormal);
    }

    public void setFocusColor(String strFocus) {
        mFocus_ID = 0;
        mFocus_Color = getColorValue(strFocus);
    }

}
