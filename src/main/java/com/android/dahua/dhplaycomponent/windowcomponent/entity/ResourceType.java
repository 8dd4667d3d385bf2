package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * The @interface Resource type.
 */
public @interface ResourceType{

    int Reflash_Image = 1;  //重新开始
    int Open_Image = 2;     //播放开关
    int Replay_Image = 3;   //回放开关
    int Progress_View = 4;  //缓冲界面

    //SurfaceView背景图
    int Focus_SurfaceBG = 5;    //选中界面切换图片
    int Normal_SurfaceBG = 6;   //正常播放图片

    //云台控制背景图
    int Cloud_InImage = 7;          //view 内圈
    int Cloud_OutImage = 8;         //view 外圈
    int Cloud_LeftImage = 9;        //左
    int Cloud_LeftUpImage = 10;     //左上
    int Cloud_LeftDownImage = 11;   //左下
    int Cloud_RightImage = 12;      //右
    int Cloud_RightUpImage = 13;    //右上
    int Cloud_RightDownImage = 14;  //右下
    int Cloud_UpImage = 15;         //上
    int Cloud_DownImage = 16;       //下

    /**
     * Ids 18-21 come after 17 (CellBorderColor, declared below), so the order of declaration is
     * not the order of the values. A new id must not reuse any value from 1 to 23.
     */
    int Cloud_LeftSideImage = 18;
    int Cloud_RightSideImage = 19;
    int Cloud_TopSideImage = 20;
    int Cloud_BottomSideImage = 21;

    int CellBorderColor = 17; // cell的框线颜色

    int DELETE_VIEW = 22;

    int INDICATOR_VIEW = 23;

}
