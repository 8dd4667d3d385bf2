/*
 * Write side of the global player settings. It is paired with IPlayGlobalConfigGet and implemented
 * by PlayGlobalConfig, where each setter only records the value in a field. Most setters first
 * write a debug line through DHPlayerLog, and none check their input.
 */
package com.android.dhsdk.play.config;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;

public interface IPlayGlobalConfigSet {
     /**
      * The setters named show... pair with the isShow... getters in IPlayGlobalConfigGet.
      */
     void showDefaultInitLayout(boolean showDefaultInitLayout) ;
     void showDefaultPlayFailedLayout(boolean showDefaultPlayFailedLayout) ;
     void setNeedDeleteLayout(boolean needDelete);
     void setNeedIndicator(boolean showIndicator);
     void setScreenShotEnable(boolean isScreenShotEnable);
     void setPlayWhenInvisible(boolean isPlayWhenInvisible);
     void setPlayWhenInvisibleCount(int maxCount);
     /**
      * Same unit as getPlayWhenInvisibleTimeout, which its comment gives as milliseconds.
      * PlayGlobalConfig defaults it to 30000.
      */
     void setPlayWhenInvisibleTimeout(long millis);
     void setPipModeWhenLandscapeScreen(boolean isPipModeWhenLandscapeScreen);
     void setPipModeWhenWindowResume(boolean pipModeWhenWindowResume);
     /**
      * Records the flag only; it does not change DHPlayerLog's level.
      */
     void setLogEnable(boolean isLogEnable);
     void setAutoAdjustLayoutWhenRemoveWindow(boolean isAutoAdjustLayoutWhenRemoveWindow);
     void setFreezeMode(boolean isFreeze);
     void setShowLoadingView(boolean isShowLoading);
     void setRetainEmpty(boolean retainEmpty);
     void setEmptyCellWindowSelectable(boolean support);
     void showLastFrameStopPlay(boolean show);
     void setWindowSwapEnable(boolean support);
     void setVideoFitXY(boolean enable);
     /**
      * Replaces the InnerCustomSupport that PlayGlobalConfig installs in its constructor. A null
      * argument is stored as given.
      */
     void setCustomSupportProxy(ICustomSupport customSupport);
     void setFlingToChangePageEnable(boolean enable);
     void setDefaultCellWindowMode(CellWindowMode mode);
     void setRequestTimeOut(int requestTimeOut);
     void setWindowGestureListener(WindowGestureManager windowGestureListener);
     void showDefaultSelectedBorder(boolean show);
     void setCancelSelectedWindowEnable(boolean enable);
     /**
      * Any int is accepted, including zero and negative values.
      */
     void setMaxWindowCountLimit(int maxWindowCount);
     void setAddCustomViewWhenShow(boolean isShow);
}
