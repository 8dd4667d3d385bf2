/*
 * Int keys, numbered 1 to 23 with no repeats, that name replaceable window resources: control
 * images, views, surface backgrounds, a border color and Cloud_ images. Fields of an annotation
 * type are implicitly public static final, so each is a compile-time constant. The annotation
 * declares no elements.
 */
package com.android.dhsdk.play.windowcomponent.entity;

public @interface ResourceType {
    int DELETE_VIEW = 22; // 替换默认DeleteView
    int INDICATOR_VIEW = 23; // 自定义提示View
    int Reflash_Image = 1; // 用来设置刷新色值或图片
    int Open_Image = 2; // 用来设置开启色值或图片
    int Replay_Image = 3; // 用来设置回放图标
    int Progress_View = 4; // 用来设置进度条
    int Focus_SurfaceBG = 5; // 用来设置聚焦时的surface背景色
    int Normal_SurfaceBG = 6; // 用来设置非聚焦时的surface背景色
    int Cloud_InImage = 7;
    int Cloud_OutImage = 8;
    int Cloud_LeftImage = 9;
    int Cloud_LeftUpImage = 10;
    int Cloud_LeftDownImage = 11;
    int Cloud_RightImage = 12;
    int Cloud_RightUpImage = 13;
    int Cloud_RightDownImage = 14;
    int Cloud_UpImage = 15;
    int Cloud_DownImage = 16;
    int CellBorderColor = 17; // 分屏按钮选中背景颜色
    int Cloud_LeftSideImage = 18;

    int Cloud_RightSideImage = 19;
    int Cloud_TopSideImage = 20;
    int Cloud_BottomSideImage = 21;
}
