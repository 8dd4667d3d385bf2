/*
 * Holds the player's global settings as plain fields with defaults set at declaration. It serves
 * them through two interfaces: IPlayGlobalConfigSet for writing and IPlayGlobalConfigGet for
 * reading. Each setter writes its field directly, and all but setAutoAdjustLayoutWhenRemoveWindow
 * first emit a DHPlayerLog debug line. Whether that line appears depends on the logger's own
 * level, not on isLogEnable. No setter validates or transforms its value, and nothing here depends
 * on the order of calls. The one non-default object built up front is the InnerCustomSupport
 * created by the constructor.
 */
package com.android.dhsdk.play.config;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.InnerCustomSupport;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;

public class PlayGlobalConfig implements IPlayGlobalConfigSet, IPlayGlobalConfigGet {

    private boolean isFreezeMode;
    /**
     * Loading view is on by default, while most other flags start false.
     */
    private boolean isShowLoading = true;
    /**
     * Starts at 0 because it has no initializer.
     */
    private int requestTimeOut;
    private boolean retainEmpty;
    /**
     * Empty cells are selectable by default.
     */
    private boolean emptyCellWindowSelectable = true;
    private boolean showLastFrameStopPlay;
    /**
     * Window swapping, fit-XY video and page flinging all start enabled.
     */
    private boolean windowSwapEnable = true;
    private boolean dispatchTouchEvent = true;
    private boolean videoFitXY = true;
    private ICustomSupport customSupport;
    private boolean flingToChangePageEnable = true;
    /**
     * Default mode returned by getDefaultCellWindowMode until changed.
     */
    private CellWindowMode defaultCellWindowMode = CellWindowMode.PicInPic;
    /**
     * Stays null until setWindowGestureListener is called.
     */
    private WindowGestureManager windowGestureManager;
    private boolean isAutoAdjustLayoutWhenRemoveWindow = false;
    private boolean showDefaultSelectedBorder = true;
    /**
     * Backs isNeedIndicator and setNeedIndicator. The field name differs from the accessors, and
     * it defaults to true.
     */
    private boolean showDefaultPageIndicator = true;
    private boolean needDelete = false;
    private boolean showDefaultInitLayout = false;
    private boolean showDefaultPlayFailedLayout = false;
    /**
     * Independent of the DHPlayerLog level. Setting it does not switch the logger on or off.
     */
    private boolean isLogEnable = false;
    private boolean cancelSelectedWindowEnable = false;
    private boolean isScreenshotEnable = false;
    private boolean isPlayWhenInvisible = false;
    /**
     * 30 * 1000 = 30000, which is 30 seconds in the milliseconds that getPlayWhenInvisibleTimeout
     * documents.
     */
    private long playWhenInvisibleTimeout = 30*1000;
    /**
     * Default limit of 16 returned by getPlayWhenInvisibleCount.
     */
    private int playWhenInvisibleCount = 16;
    private boolean isPipModeWhenLandscapeScreen = false;
    private boolean isPipModeWhenWindowResume = false;
    /**
     * Starts at 0, with no special handling of that value in this class.
     */
    private int maxWindowCount = 0;
    private boolean isAddCustomViewWhenShow = false;

    /**
     * Installs a default so getCustomSupport returns a non-null object unless
     * setCustomSupportProxy is later given null.
     */
    public PlayGlobalConfig() {
        customSupport = new InnerCustomSupport();
    }

    @Override
    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    @Override
    public boolean isFreezeMode() {
        return isFreezeMode;
    }

    @Override
    public boolean isShowLoadingView() {
        return isShowLoading;
    }

    @Override
    public boolean isRetainEmpty() {
        return retainEmpty;
    }

    @Override
    public boolean isEmptyCellWindowSelectable() {
        return emptyCellWindowSelectable;
    }

    @Override
    public boolean isShowLastFrameStopPlay() {
        return showLastFrameStopPlay;
    }

    @Override
    public boolean isWindowSwapEnable() {
        return windowSwapEnable;
    }

    @Override
    public ICustomSupport getCustomSupport() {
        return customSupport;
    }

    @Override
    public boolean isFlingToChangePageEnable() {
        return flingToChangePageEnable;
    }

    @Override
    public CellWindowMode getDefaultCellWindowMode() {
        return defaultCellWindowMode;
    }

    @Override
    public boolean isVideoFitXYEnable() {
        return videoFitXY;
    }

    @Override
    public void setRequestTimeOut(int requestTimeOut) {
        // The log text says setStreamRequestTimeout, not the method name. Search logs for that
        // string.
        DHPlayerLog.debug("Settings setStreamRequestTimeout = " + requestTimeOut);
        this.requestTimeOut = requestTimeOut;
    }

    @Override
    public void setFreezeMode(boolean isFreezeMode) {
        DHPlayerLog.debug("Settings isFreeze = " + isFreezeMode);
        this.isFreezeMode = isFreezeMode;
    }

    @Override
    public void setShowLoadingView(boolean isShowLoading) {
        DHPlayerLog.debug("Settings setShowLoadingView = " + isShowLoading);
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void setRetainEmpty(boolean retainEmpty) {
        DHPlayerLog.debug("Settings setRetainEmpty = " + retainEmpty);
        this.retainEmpty = retainEmpty;
    }

    @Override
    public void setEmptyCellWindowSelectable(boolean emptyCellWindowSelectable) {
        DHPlayerLog.debug("Settings setEmptyCellWindowSelectable = " + emptyCellWindowSelectable);
        this.emptyCellWindowSelectable = emptyCellWindowSelectable;
    }

    @Override
    public void showLastFrameStopPlay(boolean showLastFrameStopPlay) {
        DHPlayerLog.debug("Settings showLastFrameStopPlay = " + showLastFrameStopPlay);
        this.showLastFrameStopPlay = showLastFrameStopPlay;
    }

    @Override
    public void setWindowSwapEnable(boolean windowSwapEnable) {
        DHPlayerLog.debug("Settings setWindowSwapEnable = " + windowSwapEnable);
        this.windowSwapEnable = windowSwapEnable;
    }

    @Override
    public void setVideoFitXY(boolean videoFitXY) {
        DHPlayerLog.debug("Settings setVideoFitXY = " + videoFitXY);
        this.videoFitXY = videoFitXY;
    }

    @Override
    public void setCustomSupportProxy(ICustomSupport customSupport) {
        // String concatenation prints the object's toString(), or "null" when null is passed, and
        // the value is stored without a check.
        DHPlayerLog.debug("Settings setCustomSupportProxy = " + customSupport);
        this.customSupport = customSupport;
    }

    @Override
    public void setFlingToChangePageEnable(boolean flingToChangePageEnable) {
        DHPlayerLog.debug("Settings setFlingToChangePageEnable = " + flingToChangePageEnable);
        this.flingToChangePageEnable = flingToChangePageEnable;
    }

    @Override
    public void setDefaultCellWindowMode(CellWindowMode defaultCellWindowMode) {
        DHPlayerLog.debug("Settings setDefaultCellWindowMode = " + defaultCellWindowMode);
        this.defaultCellWindowMode = defaultCellWindowMode;
    }

    @Override
    public WindowGestureManager getWindowGestureListener() {
        return windowGestureManager;
    }

    @Override
    public void setWindowGestureListener(WindowGestureManager windowGestureManager) {
        // Logs only that a manager was set, not its value.
        DHPlayerLog.debug("Settings setWindowGestureListener");
        this.windowGestureManager = windowGestureManager;
    }

    @Override
    public boolean isAutoAdjustLayoutWhenRemoveWindow() {
        return isAutoAdjustLayoutWhenRemoveWindow;
    }

    @Override
    public void setAutoAdjustLayoutWhenRemoveWindow(boolean isAutoAdjustLayoutWhenRemoveWindow) {
        // The only setter here that writes no debug line.
        this.isAutoAdjustLayoutWhenRemoveWindow = isAutoAdjustLayoutWhenRemoveWindow;
    }

    @Override
    public boolean isShowDefaultSelectedBorder() {
        return showDefaultSelectedBorder;
    }

    @Override
    public void showDefaultSelectedBorder(boolean showDefaultSelectedBorder) {
        // Like the other setters, it logs the new value before storing it, so the log line shows
        // up even when the value is unchanged.
        DHPlayerLog.debug("Settings showDefaultSelectedBorder show=" + showDefaultSelectedBorder);
        this.showDefaultSelectedBorder = showDefaultSelectedBorder;
    }

    @Override
    public boolean isShowDefaultPlayFailedLayout() {
        return showDefaultPlayFailedLayout;
    }

    @Override
    public boolean isShowDefaultInitLayout() {
        return showDefaultInitLayout;
    }

    @Override
    public void setNeedIndicator(boolean showDefaultPageIndicator) {
        DHPlayerLog.debug("Settings setNeedIndicator show=" + showDefaultPageIndicator);
        this.showDefaultPageIndicator = showDefaultPageIndicator;
    }

    @Override
    public boolean isNeedIndicator() {
        // Returns showDefaultPageIndicator, which starts as true.
        return showDefaultPageIndicator;
    }

    @Override
    public boolean isNeedDeleteLayout() {
        return needDelete;
    }

    @Override
    public void setNeedDeleteLayout(boolean needDelete) {
        DHPlayerLog.debug("Settings setNeedDeleteLayout isNeed="+needDelete);
        this.needDelete = needDelete;
    }

    @Override
    public void showDefaultPlayFailedLayout(boolean showDefaultPlayFailedLayout) {
        DHPlayerLog.debug("Settings showDefaultPlayFailedLayout show=" + showDefaultPlayFailedLayout);
        this.showDefaultPlayFailedLayout = showDefaultPlayFailedLayout;
    }

    @Override
    public void showDefaultInitLayout(boolean showDefaultInitLayout) {
        DHPlayerLog.debug("Settings showDefaultInitLayout show=" + showDefaultInitLayout);
        this.showDefaultInitLayout = showDefaultInitLayout;
    }

    @Override
    public boolean isLogEnable() {
        return isLogEnable;
    }

    @Override
    public void setLogEnable(boolean isLogEnable) {
        // The debug line goes through DHPlayerLog and obeys that logger's level, not the flag
        // being stored here.
        DHPlayerLog.debug("Settings setLogEnable enable="+isLogEnable);
        this.isLogEnable = isLogEnable;
    }

    @Override
    public boolean cancelSelectedWindowEnable() {
        return cancelSelectedWindowEnable;
    }

    @Override
    public void setCancelSelectedWindowEnable(boolean cancelSelectedWindowEnable) {
        DHPlayerLog.debug("Settings setCancelSelectedWindowEnable enable="+cancelSelectedWindowEnable);
        this.cancelSelectedWindowEnable = cancelSelectedWindowEnable;
    }

    @Override
    public boolean isScreenShotEnable() {
        return isScreenshotEnable;
    }

    @Override
    public boolean isPlayWhenInvisible(){
        return isPlayWhenInvisible;
    }

    @Override
    public int getPlayWhenInvisibleCount(){
        return playWhenInvisibleCount;
    }

    @Override
    public long getPlayWhenInvisibleTimeout(){
        return playWhenInvisibleTimeout;
    }

    @Override
    public void setScreenShotEnable(boolean isScreenshotEnable) {
        DHPlayerLog.debug("Settings setScreenShotEnable enable="+isScreenshotEnable);
        this.isScreenshotEnable = isScreenshotEnable;
    }

    @Override
    public void setPlayWhenInvisible(boolean isPlayWhenInvisible){
        DHPlayerLog.debug("Settings setPlayWhenInvisible enable="+isPlayWhenInvisible);
        this.isPlayWhenInvisible = isPlayWhenInvisible;
    }

    @Override
    public void setPlayWhenInvisibleCount(int playWhenInvisibleCount){
        DHPlayerLog.debug("Settings PlayWhenInvisibleCount = "+playWhenInvisibleCount);
        // Any int is stored, including zero or negative counts.
        this.playWhenInvisibleCount = playWhenInvisibleCount;
    }

    @Override
    public void setPlayWhenInvisibleTimeout(long playWhenInvisibleTimeout){
        DHPlayerLog.debug("Settings PlayWhenInvisibleTimeout = "+playWhenInvisibleTimeout);
        // Stored as given with no lower bound. The default of 30000 applies only until this is
        // called.
        this.playWhenInvisibleTimeout = playWhenInvisibleTimeout;
    }

    @Override
    public boolean isPipModeWhenLandscapeScreen(){
        return isPipModeWhenLandscapeScreen;
    }

    @Override
    public void setPipModeWhenLandscapeScreen(boolean isPipModeWhenLandscapeScreen){
        DHPlayerLog.debug("Settings setPipModeWhenLandscapeScreen = " + isPipModeWhenLandscapeScreen);
        this.isPipModeWhenLandscapeScreen = isPipModeWhenLandscapeScreen;
    }

    @Override
    public boolean isPipModeWhenWindowResume() {
        return isPipModeWhenWindowResume;
    }
    @Override
    public boolean isAddCustomViewWhenShow() {
        // False by default; setAddCustomViewWhenShow is the only writer.
        return isAddCustomViewWhenShow;
    }

    @Override
    public void setPipModeWhenWindowResume(boolean isPipModeWhenWindowResume) {
        DHPlayerLog.debug("Settings setPipModeWhenWindowResume = " + isPipModeWhenWindowResume);
        this.isPipModeWhenWindowResume = isPipModeWhenWindowResume;
    }
    @Override
    public int getMaxWindowCountLimit() {
        // Returns 0 until setMaxWindowCountLimit is called.
        return maxWindowCount;
    }

    @Override
    public void setMaxWindowCountLimit(int maxWindowCount) {
        DHPlayerLog.debug("Settings setMaxWindowCountLimit = "+maxWindowCount );
        this.maxWindowCount = maxWindowCount;
    }

    @Override
    public void setAddCustomViewWhenShow(boolean isShow) {
        DHPlayerLog.debug("Settings setAddCustomViewWhenShow = "+isShow );
        // Assigned without "this." because the parameter name differs from the field name.
        isAddCustomViewWhenShow = isShow;
    }
}
