/*
 * Eight directions, four straight and four diagonal, plus Unkown_Value.
 */
package com.android.dhsdk.play.windowcomponent.entity;

public enum  Direction {
    Up, Down, Left,Right,
    Left_up,Left_down,Right_up,Right_down,
    Unkown_Value;
}
