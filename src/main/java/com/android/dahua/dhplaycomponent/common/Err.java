/*
 * Result codes shared by the player component: zero means success, minus one failure.
 */
package com.android.dahua.dhplaycomponent.common;

public class Err {

    public static final int OK = 0;
    public static final int NG = -1; //错误码
}
