/*
 * Extends the public window contract with PlayerWindowInfo lookups, which
 * DefaultPlayerScreenshotProvider uses, plus scroll and cell-visibility queries.
 */
package com.android.dhsdk.play.windowcomponent;

import java.util.List;

public interface IPlayWindowInner extends IPlayWindow {

    boolean getScrollHorizontalEnable();

    List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage();

    PlayerWindowInfo getPlayerWindowInfo(int winIndex);

    List<PlayerWindowInfo> getPlayerWindowInfoList();

    @Override
    boolean isWindowMax();

    boolean isCellWindowVisible(int winIndex);
}
