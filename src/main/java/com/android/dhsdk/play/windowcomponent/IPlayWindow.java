/*
 * Public contract of a paged grid of play windows, bound through init to a context, a PlayWindow
 * view, a layout mode and a lifecycle. Windows are addressed by an integer window index, and
 * separate methods convert between that index and a list position. Besides layout, paging,
 * maximizing and selection, it manages custom views placed at the three CustomViewType levels, and
 * it registers PTZ and operation listeners.
 */
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import java.util.List;

public interface IPlayWindow {

    void init(Context context, PlayWindow playWindow, PlayWindowMode playWindowMode, Lifecycle lifecycle);

    Pair<Integer, Integer> getPlayWindowSize();

    PlayWindowMode getCurrentPlayWindowMode();

    void setNeedIndicator(boolean needIndicator);

    void resumeWindow(int winIndex);

    void maximizeWindow(int winIndex);

    void setCoordinateData(int winIndex, WinCoordinateInfo winCoordinateInfo);

    void setPlayLoadingBackground(int color);

    boolean isWindowMax(int winIndex);

    void unInitPlayManager();

    boolean isWindowMax();

    void nextPage();

    void previousPage();

    /**
     * Custom views are addressed by index, an optional window index, a CustomViewType level and a
     * string key. The CustomView annotation declares the same index, key and level.
     */
    void addCustomViewGenerator(ICustomViewGenerator customViewGenerator);

    List<CustomBaseView> getCustomViews(int index);

    List<CustomBaseView> getCustomViews(int index, int winIndex);

    CustomBaseView getCustomView(int index, CustomViewType customViewType, String key);

    CustomBaseView getCustomView(int index, int winIndex, CustomViewType customViewType, String key);

    void addCustomView(int index, CustomBaseView customBaseView);

    void addCustomView(int index, int winIndex, CustomBaseView customBaseView);

    /**
     * These overloads take only a level and a key, with no index. The second also passes a
     * generator explicitly.
     */
    void addCustomView(CustomViewType customViewType, String key);

    void addCustomView(CustomViewType customViewType, String key, ICustomViewGenerator customViewGenerator);

    void removeCustomView(CustomViewType customViewType, String key);

    void removeCustomView(int index, CustomViewType customViewType, String key);

    void removeCustomView(int index, int winIndex, CustomViewType customViewType, String key);

    void setFormat(int winIndex, int format);

    void switchWindowMode(PlayWindowMode playWindowMode);

    /**
     * Same as the one-argument switch, but also passes a window count with the new mode.
     */
    void switchWindowMode(PlayWindowMode playWindowMode, int mWindowCount);

    int getPageCount();

    int getCurrentPage();

    void switchToPage(int page);

    void setRefreshImageBitmap(Bitmap bitmap);

    void setProgressView(View progressView);

    void setDefaultStatusBitmap(Bitmap background);

    void setSplitMode(int floatPosition, int playWindowNumber);

    void setSurfaceBGColor(String color, String colorType);

    /**
     * PTZ listeners have a matching removeOnPTZListener, so a listener added here can be taken off
     * again.
     */
    void addOnPTZListener(IPTZListener iptzListener);

    int onlyUpdateCameraInfo(int winIndex, Camera camera);

    void getLocationOnScreen(int[] xy);

    /**
     * The two lookups go in opposite directions, from window index to position and from position
     * back to window index.
     */
    int getWindowPositionByIndex(int winIndex);

    int getWindowIndexByPosition(int pos);

    Rect getPlayWindowGlobalVisibleRect();

    DHPlayerRecyclerView getPlayerRecyclerView();

    void changeCellWindowMode(int playWindowIndex, CellWindowMode cellWindowMode, boolean needAnim, WindowAnimAttrs animAttrs);

    void setCellWindowBorderWidth(int width);

    void setCellWindowBorderColor(int color);

    int getWindowMaxed();

    void scrollToWinIndex(int winIndex);

    int getSelectedWindowIndex();

    void setShowChildCellInSingleMode(int winIndex, boolean needShowCell);

    void pushPlayResultChangedNotification(int winIndex, int action, int code);

    void addOnOperationListener(IOperationListener operationListener);

    int getSpliteMode();

    void setFreezeMode(boolean isFreezeMode);

    int getPageCellNumber();

    void setNeedDeleteLayout(boolean needDeleteLayout);

    void scrollToPosition(int position);

    /**
     * The second overload adds a subViewIndex alongside the window index.
     */
    void dispatchCustomMessage(int winIndex, CustomMessage customMessage);

    void dispatchCustomMessage(int winIndex, int subViewIndex, CustomMessage customMessage);

    void setSelectWindow(int winIndex);

    List<CustomBaseView> getCustomViews(CustomViewType customViewType);

    List<CustomBaseView> getAllCustomViews();

    SurfaceView getIndexSurfaceView(int winIndex);

    void removeOnPTZListener(IPTZListener iptzListener);

    CellWindowMode getCurCellWindowMode(int winIndex);
}
