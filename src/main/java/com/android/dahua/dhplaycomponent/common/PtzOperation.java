package com.android.dahua.dhplaycomponent.common;

/*
 * Desc :  用于描述 PTZ 操作方向 
 */
public enum  PtzOperation {

    up,         //向上
    down,       //向下
    left,       //向左
    right,      //向右
    leftUp,     //左上
    rightUp,    //右上
    leftDown,   //左下
    rightDown,  //右下
    zoomin,     //焦距增加
    zoomout,    //焦距减小
    /**
     * Stop ends whatever direction or lens action is running.
     */
    stop,       //停止
    deFault,    //默认
    Cruise,     //内置巡航

    /**
     * Lens controls come after the direction values, so ordinal positions of earlier entries stay
     * fixed when code depends on them.
     */
    zoomAdd,         //镜头拉近
    focusAdd,        //调节焦点指针向远景方向移动
    apertureAdd,     //增加光圈
    zoomReduce,      //镜头拉远
    focusReduce,     //调节焦点指针向近景方向移动
    apertureReduce,  //减小光圈

}
