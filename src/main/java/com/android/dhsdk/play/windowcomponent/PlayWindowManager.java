/*
 * Tracks a paged grid of video cells and drives their players as the grid changes. Each cell
 * record is keyed by a stable window index. It holds the main and optional child play window,
 * their camera JSON and state flags, and winPos, the on-screen slot that doSwapCell exchanges.
 * Pages list window indices in slot order, mWinCountPerPage per page. onPreSetSpllitWindow must
 * run first to build pages and empty cells; createPlayer and replacePlayer then fill cells and
 * append an empty page when the last one fills, and destroy paths let clearEmptyPage drop trailing
 * empty pages. Page, split and maximize changes pause, stop or restart each cell's players and
 * report to the IWindowCall listener, choosing calls by substrings of the camera JSON.
 */
package com.android.dhsdk.play.windowcomponent;

import android.text.TextUtils;
import android.util.Log;

import com.android.dhsdk.play.camera.PBCamera.LCPBCamera;
import com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.tracker.TrackUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayWindowManager {
    /**
     * One record per cell, occupied or empty, keyed by window index. A ConcurrentHashMap iterator
     * does not throw when entries are removed mid-loop, which destroyAllPlayer relies on because
     * clearEmptyPage removes cells while it iterates.
     */
    private Map<Integer, CellWindowInfo> mCellWinMap = new ConcurrentHashMap<>();
    /**
     * Holds the slot of each cell dropped with a trailing page whose winPos differed from its
     * index. The slot is restored and the entry removed when that index is created again.
     */
    private Map<Integer, Integer> mCellWinPosMap = new HashMap<>();
    /**
     * Pages in order; each lists, slot by slot, the window indices shown on it. getPageInfo finds
     * a page by its pageIndex field, not by list position.
     */
    private List<PageInfo> mPageList = new LinkedList<>();
    private IWindowCall mListener;
    /**
     * A window index, not a slot; getSelectPosition converts it through the cell's winPos.
     */
    private int mSelectWinIndex = 0;
    /**
     * Window index of the maximized cell; getMaxingCellWinIndex reports it only while mIsMaxCell
     * is set.
     */
    private int mMaxCellIndex = 0;
    private boolean mIsMaxCell = false;
    private boolean mFishEyeMode = false;
    /**
     * Long-press drag starts only while this is set.
     */
    private boolean mIsMoveMode = true;
    private boolean mIsDragMode = false;
    /**
     * doPrePageTask and doNextPageTask return early when this is false.
     */
    private boolean mIsPageChage = true;

    private boolean mIsLongClickEnable = false;
    private boolean mIsDeviceOffline = false;

    /**
     * Split count, i.e. cells per page. It stays 0 until onPreSetSpllitWindow sets it, and several
     * paths divide by it, so a split must be set before paging or selection is used.
     */
    private int mWinCountPerPage = 0;
    /**
     * The previous split and page are kept only so that onAfterSetSpllitWindow can report old and
     * new layouts together.
     */
    private int mPreWinCountPerPage = 0;
    private int mPrePageIndex = 0;
    private int mCurPageIndex = 0;
    /**
     * Starts at one page; createPlayer reads the last page through this count, so it never drops
     * below 1.
     */
    private int mTotalPageNumber = 1;
    /**
     * After a split change or a page drop this equals pages times split, e.g. 3 pages at split 4
     * give 12, so it counts empty cells too.
     */
    private int mTotalCellNumber = 0;
    /**
     * Cap on total cells; 0 means no cap, both in createPlayer's growth test and in
     * clearEmptyPage.
     */
    private int mMaxCellNumber = 16;
    private IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Per window index, the begin and end time of the record file last opened by playLCOpenPB;
     * seekLCOpenPBByTime uses it to choose between an in-stream seek and reopening playback.
     */
    private Map<Integer, LCOpenExInfo> mLCOpenExInfoMap = new HashMap<>();
    private int mWaitSeconds = -1;

    public PlayWindowManager() {
        super();
        setLogEnable(false);
    }

    /**
     * Switches the logger and the player SDK between a verbose and a quiet level; the constructor
     * calls it with false so both start quiet.
     */
    public void setLogEnable(boolean isLog){
        if (isLog){
            Logger.setLogLevel(5,"");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        }else {
            Logger.setLogLevel(1,"");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }
        // 设置是否保存码流
        LCOpenSDK_Utils.setSaveStreamFlag(isLog);
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    public void setListener(IWindowCall listener) {
        this.mListener = listener;
    }

    public IWindowCall getListener() {
        return mListener;
    }

    public void setNetWaitTime(int time) {
        this.mWaitSeconds = time;
    }

    /**
     * Puts a player, and optionally a child player, into an existing cell and marks it occupied.
     * The index must already have a record, created by onPreSetSpllitWindow or by earlier page
     * growth. Always returns true.
     */
    public boolean createPlayer(int index,
                                LCOpenSDK_PlayWindow player,
                                LCOpenSDK_PlayWindow childPlayer,
                                String playInfo,
                                String childPlayInfo,
                                boolean isPlaceholder) {
        // A cell that already holds a player is cleared first, so its streams stop and its old
        // window listener is detached before the new player replaces it.
        if (mCellWinMap.containsKey(index) && !mCellWinMap.get(index).isEmpty) {
            clearPlayer(index);
        }

        CellWindowInfo info = mCellWinMap.get(index);
        info.player = player;
        info.cameraInfo = playInfo;
        info.isEmpty = false;
        info.isPlaceholder = isPlaceholder;

        // Each attach gets a fresh listener, so no listener object is shared between cells or
        // between main and child windows.
        info.listener = new PlayerWindowListener();
        player.setWindowListener(info.listener);

        // Without a child window the child fields are reset, so stale child state from an earlier
        // occupant cannot be started later.
        if (childPlayer != null) {
            info.childCameraInfo = childPlayInfo;
            info.childPlayer = childPlayer;
            info.childListener = new PlayerWindowListener();
            childPlayer.setWindowListener(info.childListener);
        } else {
            info.childCameraInfo = null;
            info.childPlayer = null;
            info.childListener = null;
        }

        // Growth rule: when every cell of the last page is occupied and the cap allows, or there
        // is no cap, a page of empty cells is appended. With split 4 and cap 16, filling the
        // fourth cell of page 0 adds page 1 with indices 4 to 7 and raises the total from 4 to 8;
        // once the total reaches 16, no more pages are added.
        PageInfo lastPage = mPageList.get(mTotalPageNumber - 1);
        if (lastPage.isDataFull()
                && ((mTotalCellNumber < mMaxCellNumber)
                || (mMaxCellNumber == 0))) {
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo newInfo = new PageInfo();
            newInfo.pageIndex = mPageList.size();
            mPageList.add(newInfo);
            if (mWinCountPerPage > 0) {
                // New indices continue after the last page, e.g. a third page at split 4 starts at
                // index 8.
                int windex = (mTotalPageNumber - 1) * mWinCountPerPage;
                for (int i = 0; i < mWinCountPerPage; i++) {
                    CellWindowInfo emptyInfo = new CellWindowInfo();
                    emptyInfo.index = windex;
                    emptyInfo.player = null;
                    emptyInfo.isEmpty = true;
                    // A slot remembered when this index was dropped earlier is restored, so
                    // swapped cells come back in their old place.
                    if (mCellWinPosMap.get(windex) != null) {
                        emptyInfo.winPos = mCellWinPosMap.get(windex);
                        mCellWinPosMap.remove(windex);
                    } else {
                        emptyInfo.winPos = windex;
                    }
                    mCellWinMap.put(windex, emptyInfo);
                    newInfo.cellIndexList.add(windex);
                    windex++;
                }
            }
        }

        return true;
    }

    public void addBrotherCamera(int index, String brotherPlayInfo) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.brotherCameraInfo = brotherPlayInfo;
        }
    }

    /**
     * Empties a cell in place. The flag and listener are cleared before both streams are stopped,
     * and only then are the window listeners detached and the references dropped. Pages are not
     * shrunk here, and the stop runs whatever page the cell is on.
     */
    private void clearPlayer(int index) {
        if (mCellWinMap.containsKey(index)) {
            if (mCellWinMap.get(index).player != null) {
                boolean childWinExist = false;
                if (mCellWinMap.get(index).childPlayer != null) {
                    childWinExist = true;
                }

                mCellWinMap.get(index).isEmpty = true;
                mCellWinMap.get(index).listener = null;
                stopPlayWithChild(index, mCellWinMap.get(index), false);
                mCellWinMap.get(index).player.setWindowListener(null);
                mCellWinMap.get(index).player = null;

                if (childWinExist) {
                    mCellWinMap.get(index).childListener = null;
                    mCellWinMap.get(index).childPlayer.setWindowListener(null);
                    mCellWinMap.get(index).childPlayer = null;
                }
            }
        }
    }

    /**
     * Empties a cell and then lets clearEmptyPage drop trailing empty pages, which may also jump
     * back to page 0. Streams are stopped only when the cell is on the page now shown (in maximize
     * mode, the slot now shown), because cells on other pages were already sent to the background
     * by page changes.
     */
    public void destroyPlayer(int index) {
        if (mCellWinMap.containsKey(index)) {
            if (mCellWinMap.get(index).player != null) {
                boolean childWinExist = false;
                if (mCellWinMap.get(index).childPlayer != null) {
                    childWinExist = true;
                }

                mCellWinMap.get(index).isEmpty = true;
                mCellWinMap.get(index).listener = null;
                if (getRealPageIndexByWinIndex(index) == getCurrentPageIndex()) {
                    stopPlayWithChild(index, mCellWinMap.get(index), false);
                }
                mCellWinMap.get(index).player = null;
                if (childWinExist) {
                    mCellWinMap.get(index).childListener = null;
                    mCellWinMap.get(index).childPlayer = null;
                }

                clearEmptyPage(false, false);
            }
        }
    }

    /**
     * Swaps the player of an existing cell without the cell passing through an empty state; an
     * unknown index is logged and ignored. The old player is stopped only if it is on the shown
     * page, and afterwards the same page-growth rule as createPlayer is applied.
     */
    public void replacePlayer(int index,
                              LCOpenSDK_PlayWindow player,
                              LCOpenSDK_PlayWindow childPlayer,
                              String playInfo,
                              String childPlayInfo,
                              boolean isPlaceholder) {
        if (!mCellWinMap.containsKey(index)) {
            DHPlayerLog.error("Play replacePlayer !mCellWinMap.containsKey( " + index + " )");
            return;
        }

        if (mCellWinMap.get(index).player != null) {
            boolean childWinExist = false;
            if (mCellWinMap.get(index).childPlayer != null) {
                childWinExist = true;
            }

            // The cell stays marked occupied during the swap, so the clearEmptyPage call below
            // does not count it as empty.
            mCellWinMap.get(index).isEmpty = false;
            mCellWinMap.get(index).listener = null;
            if (getRealPageIndexByWinIndex(index) == getCurrentPageIndex()) {
                stopPlayWithChild(index, mCellWinMap.get(index), false);
            }
            mCellWinMap.get(index).player.setWindowListener(null);
            mCellWinMap.get(index).player = null;
            if (childWinExist) {
                mCellWinMap.get(index).childListener = null;
                mCellWinMap.get(index).childPlayer.setWindowListener(null);
                mCellWinMap.get(index).childListener = null;
            }

            clearEmptyPage(false, false);
        }

        CellWindowInfo info = mCellWinMap.get(index);
        info.player = player;
        info.cameraInfo = playInfo;
        info.isEmpty = false;
        info.isPlaceholder = isPlaceholder;

        info.listener = new PlayerWindowListener();
        player.setWindowListener(info.listener);

        if (childPlayer != null) {
            info.childCameraInfo = childPlayInfo;
            info.childPlayer = childPlayer;
            info.childListener = new PlayerWindowListener();
            childPlayer.setWindowListener(info.childListener);
        } else {
            info.childCameraInfo = null;
            info.childPlayer = null;
            info.childListener = null;
        }


        PageInfo lastPage = mPageList.get(mTotalPageNumber - 1);
        if (lastPage.isDataFull()
                && ((mTotalCellNumber < mMaxCellNumber)
                || (mMaxCellNumber == 0))) {
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo newInfo = new PageInfo();
            newInfo.pageIndex = mPageList.size();
            mPageList.add(newInfo);
            if (mWinCountPerPage > 0) {
                int windex = (mTotalPageNumber - 1) * mWinCountPerPage;
                for (int i = 0; i < mWinCountPerPage; i++) {
                    CellWindowInfo emptyInfo = new CellWindowInfo();
                    emptyInfo.index = windex;
                    emptyInfo.player = null;
                    emptyInfo.isEmpty = true;
                    if (mCellWinPosMap.get(windex) != null) {
                        emptyInfo.winPos = mCellWinPosMap.get(windex);
                        mCellWinPosMap.remove(windex);
                    } else {
                        emptyInfo.winPos = windex;
                    }
                    mCellWinMap.put(windex, emptyInfo);
                    newInfo.cellIndexList.add(windex);
                    windex++;
                }
            }
        }
    }

    /**
     * Lookups by window index log an error and return null, or an empty string for the JSON
     * getters, when no record exists; an existing but empty cell may still return null JSON.
     */
    public LCOpenSDK_PlayWindow getPlayer(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getPlayer: index= " + index + " is not exist");
            return null;
        }

        return mCellWinMap.get(index).player;
    }

    public LCOpenSDK_PlayWindow getChildPlayer(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getPlayer: index= " + index + " is not exist");
            return null;
        }

        return mCellWinMap.get(index).childPlayer;
    }

    public String getPlayInfo(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getPlayInfo: index= " + index + " is not exist");
            return "";
        }

        return mCellWinMap.get(index).cameraInfo;
    }

    public String getChildPlayInfo(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getChildPlayInfo: index= " + index + " is not exist");
            return "";
        }

        return mCellWinMap.get(index).childCameraInfo;
    }

    /**
     * Replaces only the stored camera JSON; the running stream is left alone and uses the new JSON
     * on its next start.
     */
    public boolean onlyUpdateCameraInfo(int index, String info) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + index + " is not exist");
            return false;
        }

        CellWindowInfo windowInfo = mCellWinMap.get(index);
        windowInfo.cameraInfo = info;

        mCellWinMap.put(index, windowInfo);
        return true;
    }

    public boolean onlyUpdateCameraInfo(int index, String rootInfo, String childInfo) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play onlyUpdateCameraInfo: index= " + index + " is not exist");
            return false;
        }

        CellWindowInfo windowInfo = mCellWinMap.get(index);
        windowInfo.cameraInfo = rootInfo;
        windowInfo.childCameraInfo = childInfo;

        mCellWinMap.put(index, windowInfo);
        return true;
    }

    public String getBrotherPlayInfo(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getBrotherPlayInfo: index= " + index + " is not exist");
            return "";
        }

        return mCellWinMap.get(index).brotherCameraInfo;
    }

    public CellWindowInfo getCellInfo(int index) {
        if (mCellWinMap.containsKey(index) == false) {
            DHPlayerLog.error("Play getCellInfo: index= " + index + " is not exist");
            return null;
        }

        return mCellWinMap.get(index);
    }

    public String getCellCameraInfo(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return info.cameraInfo;
        }
        return null;
    }

    public void setPauseByUser(int index, boolean stop) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.isPauseByUser = stop;
        }
    }

    /**
     * An unknown index reads as paused by the user, and getDeviceState below reads it as offline,
     * so callers skip it either way.
     */
    public boolean isPauseByUser(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return info.isPauseByUser;
        } else {
            return true;
        }
    }

    public void setDeviceState(int index, boolean isOffline) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.isOfflineDevice = isOffline;
        }
    }

    public boolean getDeviceState(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return info.isOfflineDevice;
        } else {
            return true;
        }
    }

    /**
     * Linear scan over all cells; returns the first record whose winPos equals the slot, or null
     * when no cell sits there.
     */
    private CellWindowInfo getCellInfoByPos(int winPos) {
        Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            CellWindowInfo info = iterator.next().getValue();
            if (info.winPos == winPos) {
                return info;
            }
        }

        return null;
    }

    public boolean isPlayerExist(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return !info.isEmpty;
        } else {
            return false;
        }
    }

    /**
     * Marks every cell empty and drops its players without stopping streams or detaching window
     * listeners. It then resets the current page to 0, leaves maximize mode (doMaxCell toggles it
     * off) and moves the selection to slot 0 when the selected index lies beyond the first page.
     */
    public void destroyAllPlayer() {
        Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowInfo> map = iterator.next();
            if (map.getValue().player != null) {
                map.getValue().listener = null;
                map.getValue().isEmpty = true;
                map.getValue().player = null;

                if (map.getValue().childPlayer != null) {
                    map.getValue().childPlayer = null;
                    map.getValue().childListener = null;
                }
            }

            // Called once per cell so trailing empty pages are removed as the loop goes; the
            // concurrent map's iterator tolerates those removals.
            clearEmptyPage(false, false);
        }

        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = 0;
        if (isMaxingCell()) {
            doMaxCell(getSelectPosition(), false);
        }
        if (getSelectWinIndex() >= mWinCountPerPage) {
            setSelectPosition(0, true);
        }
    }

    /**
     * Releases every main and child play window through uninitPlayWindow after detaching its
     * listener and marks the cells empty; pages and counts are left as they are.
     */
    public void unitAllPlayers() {
        Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowInfo> map = iterator.next();
            if (map.getValue().player != null) {
                map.getValue().listener = null;
                map.getValue().player.setWindowListener(null);
                map.getValue().player.uninitPlayWindow();
                map.getValue().isEmpty = true;
                map.getValue().player = null;

                if (map.getValue().childPlayer != null) {
                    map.getValue().childPlayer.setWindowListener(null);
                    map.getValue().childPlayer.uninitPlayWindow();
                    map.getValue().childPlayer = null;
                }
            }
        }
    }

    private PageInfo getPageInfo(int pageIndex) {
        List<PageInfo> list = mPageList;

        for (PageInfo info : list) {
            if (info.pageIndex == pageIndex) {
                return info;
            }
        }

        return null;
    }

    /**
     * Hands a record-file list string to the cell's main window; addFileList appends and
     * updatePBFileList below calls the window's update method. Both do nothing for an unknown or
     * empty cell.
     */
    public void addPBFileList(int winIndex, String strList) {
        LCOpenSDK_PlayWindow playWindow = getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.addFileList(strList);
            Log.e("视频播放", "添加录像片段");
        }
    }

    public void updatePBFileList(int winIndex, String strList) {
        LCOpenSDK_PlayWindow playWindow = getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.updateFileList(strList);
            Log.e("视频播放", "更新录像片段");
        }
    }

    /**
     * Starts every occupied cell of the page at mCurPageIndex and asks the listener to report a
     * stream start for each one.
     */
    public void playCurPageAsync() {
        PageInfo info = getPageInfo(mCurPageIndex);
        if (info != null) {
            List<Integer> list = info.cellIndexList;
            for (Integer winIndex : list) {
                LCOpenSDK_PlayWindow player = getPlayer(winIndex);
                if (player != null) {
                    startPlayWithChild(winIndex, getCellInfo(winIndex), true);
                }
            }
        }
    }

    /**
     * Stops every cell of the current page; stopPlayWithChild skips cells with no player.
     */
    public void stopCurPageAsync() {
        PageInfo info = getPageInfo(mCurPageIndex);
        if (info != null) {
            List<Integer> list = info.cellIndexList;
            for (Integer winIndex : list) {
                stopPlayWithChild(winIndex, mCellWinMap.get(winIndex), false);
            }
        }
    }

    public void pauseCurPageAsync() {
        PageInfo info = getPageInfo(mCurPageIndex);
        if (info != null) {
            List<Integer> list = info.cellIndexList;
            for (Integer winIndex : list) {
                LCOpenSDK_PlayWindow player = getPlayer(winIndex);
                if (player != null) {
                    player.pause();
                }
            }
        }
    }

    public void resumeCurPageAsync() {
        PageInfo info = getPageInfo(mCurPageIndex);
        if (info != null) {
            List<Integer> list = info.cellIndexList;
            for (Integer winIndex : list) {
                LCOpenSDK_PlayWindow player = getPlayer(winIndex);
                if (player != null) {
                    player.resume();
                }
            }
        }
    }

    public void closeAllAudio() {
        Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowInfo> map = iterator.next();
            if (map.getValue().player != null) {
                map.getValue().player.stopAudio();
            }
        }
    }

    /**
     * Sends every cell in the slot range of one page, except the given window, to the background.
     * rows is used as the cell count per page: page 1 with rows 4 covers slots 4 to 7.
     */
    public void onMaxWindow(int currentWindowIndex, int currentPage, int rows) {
        int startWindowIndex = currentPage * rows;
        int endWindowIndex = startWindowIndex + rows;
        for (int i = startWindowIndex; i < endWindowIndex; i++) {
            int tmpWinIndex = getWinIndexByPostion(i);
            if (tmpWinIndex != currentWindowIndex) {
                windowBackgroundAction(tmpWinIndex);
            }
        }
    }

    /**
     * Reverses onMaxWindow for the same slot range. A playback cell is resumed unless the user
     * paused it, any other cell restarts its streams, and cells the user closed stay stopped.
     */
    public void onResumeWindow(int currentWindowIndex, int currentPage, int rows) {
        int startWindowIndex = currentPage * rows;
        int endWindowIndex = startWindowIndex + rows;
        for (int i = startWindowIndex; i < endWindowIndex; i++) {
            int tmpWinIndex = getWinIndexByPostion(i);
            if (tmpWinIndex != currentWindowIndex) {
                CellWindowInfo info = getCellInfo(tmpWinIndex);
                // Empty JSON and the JSON literal null, which is what JsonNull.INSTANCE.toString()
                // gives, mean the cell has nothing to play.
                if (info != null && info.player != null && !TextUtils.isEmpty(getPlayInfo(tmpWinIndex)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(tmpWinIndex))) {
                    if (!info.isCloseByUser) {
                        // The substrings PBCamera or PbCamera in the JSON mark a playback camera,
                        // which is paused and resumed rather than stopped and restarted.
                        if (getPlayInfo(tmpWinIndex).contains("PBCamera") || getPlayInfo(tmpWinIndex).contains("PbCamera")) {
                            if (!info.isPauseByUser) {
                                info.player.resume();
                            }
                        } else {
                            startPlayWithChild(tmpWinIndex, info, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Backgrounds the old page's slots, then starts cells on the new page whose stream is not
     * already playing. Splits of 1 or 2 are skipped entirely. In maximize mode a page is a single
     * slot. At split 4, moving from page 1 to page 2 backgrounds slots 4 to 7 and starts slots 8
     * to 11.
     */
    public void onChangePage(int index, int oldIndex, int splitCount) {
        if (splitCount == 1 || splitCount == 2) return;
        //停止当前页播放
        int startIdx = 0;
        int endIdx = 0;
        if (mIsMaxCell) {
            startIdx = oldIndex;
            endIdx = oldIndex + 1;
        } else {
            startIdx = oldIndex * mWinCountPerPage;
            endIdx = (oldIndex + 1) * mWinCountPerPage;
        }
        for (int i = startIdx; i < endIdx; i++) {
            int win = getWinIndexByPostion(i);
            windowBackgroundAction(win);
        }

        //开始新页播放
        if (mIsMaxCell) {
            startIdx = index;
            endIdx = index + 1;
        } else {
            startIdx = index * mWinCountPerPage;
            endIdx = (index + 1) * mWinCountPerPage;
        }
        for (int i = startIdx; i < endIdx; i++) {
            int win = getWinIndexByPostion(i);
            CellWindowInfo info = getCellInfo(win);
            if (info != null && info.player != null && !info.player.isStreamPlayed() && !TextUtils.isEmpty(getPlayInfo(win)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(win))) {
                if (getPlayInfo(win).contains("PBCamera") || getPlayInfo(win).contains("PbCamera")) {
                    if (!info.isPauseByUser) {
                        info.player.resume();
                    }
                } else {
                    if (!info.isCloseByUser)
                        startPlayWithChild(win, info, true);
                }
            }
        }
    }

    /**
     * Reacts to a split change. If the count grew or stayed equal, cells on the new page that are
     * not streaming and not closed by the user are started. If it shrank, the old page's slots are
     * walked: those also on the new page restart, the rest go to the background.
     */
    public void onChangeSplit(int count, int index, int oldCount, int oldIndex) {
        int start = 0;
        int end = 0;
        if (count >= oldCount) {
            if (mIsMaxCell) {
                start = index;
                end = index + 1;
            } else {
                start = index * mWinCountPerPage;
                end = (index + 1) * mWinCountPerPage;
            }
            for (int i = start; i < end; i++) {
                int win = getWinIndexByPostion(i);
                CellWindowInfo info = getCellInfo(win);
                if (info != null && info.player != null && !info.player.isStreamPlayed() && !info.isCloseByUser && !TextUtils.isEmpty(info.cameraInfo)) {
                    startPlayWithChild(win, info, true);
                }
            }
        } else {
            if (mIsMaxCell) {
                start = index;
                end = index + 1;
            } else {
                start = index * mWinCountPerPage;
                end = (index + 1) * mWinCountPerPage;
            }
            // In maximize mode the old layout showed one cell, so the old range shrinks to the
            // single slot oldIndex.
            if (mIsMaxCell) {
                oldCount = 1;
            }

            int startIdx = start;
            int endIdx = end;

            // Example of a shrink from 9 to 4 with oldIndex 0 and index 1: the old range is slots
            // 0 to 8 and the new range 4 to 7, so slots 4 to 7 restart and slots 0 to 3 and 8 go
            // to the background.
            start = oldIndex * oldCount;
            end = (oldIndex + 1) * oldCount;
            for (int i = start; i < end; i++) {
                int win = getWinIndexByPostion(i);
                CellWindowInfo info = getCellInfo(win);
                if (startIdx <= i && i < endIdx) {
                    if (info != null && info.player != null && !info.player.isStreamPlayed() && !info.isCloseByUser) {
                        startPlayWithChild(win, info, true);
                    }
                } else {
                    windowBackgroundAction(win);
                }
            }
        }
    }

    public int getTotalCellNumber() {
        return mTotalCellNumber;
    }

    /**
     * Page count for the pager. In maximize mode every cell is a page, so this is a cell count.
     * With a config object set, the empty cells of the last page are subtracted: split 4, total 8
     * and one occupied cell on the last page give 8 - 3 = 5, and never less than 1.
     */
    public int getTotalPageNumber() {
        int totalPage;
        PageInfo info = getPageInfo(mTotalPageNumber - 1);
        if (mIsMaxCell) {
            if (isShowRealPageWhenMaxWin()) {
                int emptyCount = mWinCountPerPage - info.getRealCameraCount();
                totalPage = Math.max((mTotalCellNumber - emptyCount), 1);
            } else {
                // Without retained empty pages, a trailing empty page is hidden from the count: 3
                // pages whose last is empty report 2, or 8 cells at split 4 in maximize mode.
                if (!isRetainEmpty()) {
                    if (info != null && info.isDataEmpty()) {
                        totalPage = Math.max((mTotalPageNumber - 1), 1) * mWinCountPerPage;
                    } else {
                        totalPage = mTotalCellNumber;
                    }
                } else {
                    totalPage = mTotalCellNumber;
                }
            }
        } else {
            if (!isRetainEmpty()) {
                if (info != null && info.isDataEmpty()) {
                    totalPage = Math.max((mTotalPageNumber - 1), 1);
                } else {
                    totalPage = mTotalPageNumber;
                }
            } else {
                totalPage = mTotalPageNumber;
            }
        }
        return totalPage;
    }

    /**
     * In maximize mode the page index is the slot of the selected cell, not mCurPageIndex.
     */
    public int getCurrentPageIndex() {
        if (mIsMaxCell) {
            return getSelectPosition();
        } else {
            return mCurPageIndex;
        }
    }

    public int getSplitNumber() {
        return mWinCountPerPage;
    }

    public int getCellCountPerPage() {
        int cellCount;
        if (mIsMaxCell) {
            cellCount = 1;
        } else {
            cellCount = mWinCountPerPage;
        }

        return cellCount;
    }

    /**
     * Falls back to the slot number itself when no cell occupies it, so indices and slots coincide
     * until cells are swapped.
     */
    public int getWinIndexByPostion(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        return info != null ? info.index : pos;
    }

    /**
     * An unknown index maps to slot 0.
     */
    public int getPositionByWinIndex(int index) {
        int pos = 0;
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            pos = info.winPos;
        }

        return pos;
    }

    /**
     * Searches the page lists for the index and returns 0 when it is absent. The Integer element
     * is unboxed for the == test, so values, not objects, are compared.
     */
    public int getPageIndexByWinIndex(int index) {
        int pageIndex = 0;
        List<PageInfo> list = mPageList;

        for (PageInfo info : list) {
            List<Integer> indexList = info.cellIndexList;
            for (Integer idx : indexList) {
                if (idx == index) {
                    return info.pageIndex;
                }
            }
        }

        return pageIndex;
    }

    /**
     * In maximize mode each slot counts as a page, so the slot is returned instead of the page
     * index; destroyPlayer and replacePlayer compare this with getCurrentPageIndex.
     */
    public int getRealPageIndexByWinIndex(int index) {
        return isMaxingCell() ? getPositionByWinIndex(index) : getPageIndexByWinIndex(index);
    }


    public boolean isMaxingCell() {
        return mIsMaxCell;
    }

    public int getMaxingCellWinIndex() {
        return mIsMaxCell ? mMaxCellIndex : -1;
    }

    public int getSelectWinIndex() {
        return mSelectWinIndex;
    }

    public boolean isWinIndexPlaying(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return info.isPlaying;
        } else {
            return false;
        }
    }

    public boolean isPTZEnable(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.enablePtz;
        } else {
            return false;
        }
    }

    public boolean isEPTZEnable(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.enableEptz;
        } else {
            return false;
        }
    }

    public boolean isLongClickEnable() {
        return mIsLongClickEnable;
    }

    public boolean isCellEmpty(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.isEmpty;
        } else {
            return true;
        }
    }

    public boolean isCellPlaceholder(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.isPlaceholder;
        } else {
            return true;
        }
    }

    public String getToolbarText(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            return info.strToolbarText;
        } else {
            return "";
        }
    }

    /**
     * Double click, maximize and restore all go through doMaxCell, which toggles, so the same call
     * both enters and leaves maximize mode.
     */
    public boolean onDBClick(int pos) {
        return doMaxCell(pos, false);
    }

    public boolean onMaxWindow(int pos) {
        return doMaxCell(pos, false);
    }

    public boolean onResumeWindow(int pos) {
        return doMaxCell(pos, false);
    }

    /**
     * The listener, which must be set, sees the gesture first; if it returns true the manager does
     * nothing and reports false. Otherwise, outside freeze mode, drag mode starts only when move
     * mode is on and no drag is running, and the pressed cell becomes selected.
     */
    public boolean onLongClickBegin(int pos, float x, float y) {
        if (mListener.onLongClickMoveBegin(getWinIndexByPostion(pos), x, y)) {
            return false;
        }

        if (isFreezeMode()) {
            return false;
        }

        if (mIsMoveMode && !mIsDragMode) {
            mIsDragMode = true;
            setSelectWinIndex(getWinIndexByPostion(pos));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports false when the listener consumed the move, true otherwise; no state changes here.
     */
    public boolean onLongClickMoving(int pos, float x, float y) {
        if (mListener.onLongClickMoving(getWinIndexByPostion(pos), x, y)) {
            return false;
        }

        return true;
    }

    /**
     * Ends drag mode started by onLongClickBegin, with the same listener-first and freeze checks;
     * false when no drag was running.
     */
    public boolean onLongClickMoveEnd(int pos, float x, float y) {
        if (mListener.onLongClickMoveEnd(getWinIndexByPostion(pos), x, y)) {
            return false;
        }

        if (isFreezeMode()) {
            return false;
        }

        if (mIsMoveMode && mIsDragMode) {
            mIsDragMode = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exchanges only the winPos of the two cells, so their window indices, players and streams
     * stay as they are and only the on-screen slots move. Returns false if either slot has no
     * cell; swapping a slot with itself leaves it unchanged and returns true.
     */
    public boolean doSwapCell(int fromPos, int toPos) {
        CellWindowInfo selectCell = getCellInfoByPos(fromPos);
        CellWindowInfo swapCell = getCellInfoByPos(toPos);

        if ((selectCell != null) && (swapCell != null)) {
            int tmpPos = selectCell.winPos;
            selectCell.winPos = swapCell.winPos;
            swapCell.winPos = tmpPos;
        } else {
            return false;
        }

        return true;
    }

    /**
     * The listener hears onBeforePageChange even when no earlier page exists, and then
     * onNomorePage(true) marks the start boundary.
     */
    public void doPrePageTask() {
        if (isFreezeMode()) {
            return;
        }

        if (!mIsPageChage) {
            return;
        }

        mListener.onBeforePageChange();

        if (!isPrePageExist()) {
            mListener.onNomorePage(true);
            return;
        }

        // At most one trailing empty page is dropped before stepping back, so the count settles
        // before the target index is used.
        clearEmptyPage(false, true);
        switchToPage(getCurrentPageIndex() - 1, true);
    }

    private boolean isPrePageExist() {
        return getCurrentPageIndex() == 0 ? false : true;
    }

    /**
     * Uses getTotalPageNumber, so a hidden trailing empty page does not count as a next page.
     */
    public boolean isNextPageExist() {
        return ((getTotalPageNumber() > (getCurrentPageIndex() + 1)) ? true : false);
    }

    public void doNextPageTask() {
        if (isFreezeMode()) {
            return;
        }

        if (!mIsPageChage) {
            return;
        }

        mListener.onBeforePageChange();

        if (!isNextPageExist()) {
            mListener.onNomorePage(false);
            return;
        }

        switchToPage(getCurrentPageIndex() + 1, true);
    }

    /**
     * Rebuilds the page layout for a new split count and cell cap; a repeat with the same values
     * returns false after only leaving maximize mode. splitCount must be positive because it is
     * used as a divisor. Call onAfterSetSpllitWindow afterwards to notify the listener.
     */
    public boolean onPreSetSpllitWindow(int maxSplitCount, int splitCount) {
        if (isFreezeMode()) {
            return false;
        }

        int curPos = getSelectPosition();

        if (isMaxingCell()) {
            doMaxCell(curPos, false);
        }
        if (mWinCountPerPage == splitCount && mMaxCellNumber == maxSplitCount) {
            return false;
        }
        mMaxCellNumber = maxSplitCount;
        mPreWinCountPerPage = mWinCountPerPage;
        mWinCountPerPage = splitCount;
        // On the first layout there is no earlier selection, so slot 0 is used and the current
        // page becomes 0.
        curPos = mPreWinCountPerPage == 0 ? 0 : curPos;
        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = curPos / splitCount;
        // The cell count is capped by maxSplitCount unless that is 0. Pages are rounded up and at
        // least one: a first call at split 4 gives (0 + 3) / 4 = 0, so 1 page of 4 cells; 16 cells
        // at split 9 give (16 + 8) / 9 = 2 pages and 18 cells.
        int realCellCount = (mTotalCellNumber <= maxSplitCount || maxSplitCount == 0) ? mTotalCellNumber : maxSplitCount;
        mTotalPageNumber = (realCellCount + splitCount - 1) / splitCount;
        mTotalPageNumber = mTotalPageNumber == 0 ? 1 : mTotalPageNumber;
        mTotalCellNumber = mTotalPageNumber * splitCount;

        mPageList.clear();
        for (int i = 0; i < mTotalCellNumber; i++) {
            int pageIndex = i / mWinCountPerPage;

            if (pageIndex >= mPageList.size()) {
                PageInfo newInfo = new PageInfo();
                newInfo.pageIndex = pageIndex;
                mPageList.add(newInfo);
            }

            // Each page lists the window index now at each slot, so swapped cells keep their slots
            // across a split change.
            mPageList.get(pageIndex).cellIndexList.add(getWinIndexByPostion(i));

            // Missing window indices get empty records so every slot up to the new total has a
            // cell.
            if (!mCellWinMap.containsKey(i)) {
                CellWindowInfo emptyInfo = new CellWindowInfo();
                emptyInfo.index = i;
                emptyInfo.player = null;
                emptyInfo.isEmpty = true;
                if (mCellWinPosMap.get(i) != null) {
                    emptyInfo.winPos = mCellWinPosMap.get(i);
                    mCellWinPosMap.remove(i);
                } else {
                    emptyInfo.winPos = i;
                }
                mCellWinMap.put(i, emptyInfo);
            }
        }
        // The new layout may end with empty pages; these are trimmed by the normal rule.
        clearEmptyPage(false, false);

        return true;
    }

    /**
     * Reports the new split and page next to the previous ones saved by onPreSetSpllitWindow;
     * always returns true.
     */
    public boolean onAfterSetSpllitWindow(int curPage) {
        if (mListener != null) {
            mListener.onSplitNumber(mWinCountPerPage, getCurrentPageIndex(), mPreWinCountPerPage, mPrePageIndex);
        }

        return true;
    }

    /**
     * Attaches a window with a fresh listener to the cell at a slot; the cell's JSON and empty
     * flag are left unchanged.
     */
    public void notifyWinConflictDeal(int pos, LCOpenSDK_PlayWindow player) {
        CellWindowInfo cellInfo = getCellInfoByPos(pos);
        if (cellInfo != null) {
            PlayerWindowListener listener = new PlayerWindowListener();
            player.setWindowListener(listener);
            cellInfo.player = player;
            cellInfo.listener = listener;
        }
    }

    public boolean setPTZMode(int index, boolean enable) {
        CellWindowInfo info = getCellInfo(index);

        if (info != null) {
            info.enablePtz = enable;
        } else {
            return false;
        }

        return true;
    }

    /**
     * Stores the flag and zooms each existing window by the reciprocal of its current scale, e.g.
     * scale 2 gives 0.5.
     */
    public boolean setEPTZMode(int index, boolean enable) {
        CellWindowInfo info = getCellInfo(index);

        if (info != null) {
            info.enableEptz = enable;

            if (info.player != null) {
                float curScale = info.player.getScale();
                info.player.doEZooming(1 / curScale);
            }
            if (info.childPlayer != null) {
                float curScale = info.childPlayer.getScale();
                info.childPlayer.doEZooming(1 / curScale);
            }
        } else {
            return false;
        }

        return true;
    }

    public boolean setEnableSitPostion(int index, boolean enable) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.enableSitPosition = enable;
        } else {
            return false;
        }

        return true;
    }

    public boolean setLongClickEnable(boolean enable) {
        mIsLongClickEnable = enable;

        return true;
    }

    public boolean switchPage(int pageIndex) {
        switchToPage(pageIndex, true);
        return true;
    }

    public boolean setMoveMode(boolean enable) {
        mIsMoveMode = enable;

        return true;
    }

    /**
     * Notifies the listener, when set, with the new and old indices; the value is stored even if
     * it is the same.
     */
    public boolean setSelectWinIndex(int index) {
        int oldIndex = mSelectWinIndex;
        mSelectWinIndex = index;

        if (mListener != null) {
            mListener.onSelectWinIndexChange(index, oldIndex);
        }

        return true;
    }

    public boolean setToolbarText(int index, String text) {
        CellWindowInfo info = getCellInfo(index);

        if (info != null) {
            info.strToolbarText = text;
        } else {
            return false;
        }

        return true;
    }

    /**
     * Setting playing also marks the cell occupied and clears the user-close flag, so later page
     * changes may restart it.
     */
    public boolean setPlayingFlag(int index, boolean playing) {
        CellWindowInfo info = getCellInfo(index);

        if (info != null) {
            info.isPlaying = playing;

            if (playing) {
                info.isEmpty = false;
                info.isCloseByUser = false;
            }
        } else {
            return false;
        }

        return true;
    }

    public boolean setChildPlayingFlag(int index, boolean playing) {
        CellWindowInfo info = getCellInfo(index);

        if (info != null) {
            info.isChildPlaying = playing;

            if (playing) {
                info.isEmpty = false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Toggles maximize mode for the cell at a slot and selects it. preIndex is captured before the
     * flag flips, and getCurrentPageIndex is read after it, so the listener gets the index in the
     * new mode. The last doPageChange argument is 1 when maximizing and 2 when restoring. Unknown
     * slots and freeze mode return false.
     */
    private boolean doMaxCell(int winPos, boolean cellMax) {
        if (isFreezeMode()) {
            return false;
        }

        int preIndex = mCurPageIndex;
        CellWindowInfo info = getCellInfoByPos(winPos);
        if (info == null) {
            return false;
        }
        setSelectWinIndex(info.index);
        if (mIsMaxCell) {
            mIsMaxCell = false;
            mListener.doPageChange(getCurrentPageIndex(), preIndex, mSelectWinIndex, 2);
            return mListener.doResumeCell(winPos, cellMax);
        } else {
            mMaxCellIndex = info.index;
            mIsMaxCell = true;
            mListener.doPageChange(getCurrentPageIndex(), preIndex, mSelectWinIndex, 1);
            return mListener.doMaxCell(winPos, cellMax);
        }
    }

    /**
     * Moves to a page and tells the listener. In maximize mode pageIndex is a slot and
     * mCurPageIndex becomes its page: slot 6 at split 4 gives page 1. Otherwise the selection
     * keeps its offset within the page: slot 5 at split 4 moving to page 2 targets 2 * 4 + 1 = 9.
     */
    private void switchToPage(int pageIndex, boolean setSelectPosition) {
        if (isMaxingCell()) {
            int oldSelect = getSelectPosition();
            int targetPos = pageIndex;
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex / mWinCountPerPage;
            if (setSelectPosition) {
                setSelectPosition(targetPos, false);
            }
            mMaxCellIndex = getWinIndexByPostion(targetPos);
            mListener.doPageChange(targetPos, oldSelect, getWinIndexByPostion(targetPos), 0);
        } else {
            // A position of -1 is treated as slot 0.
            int oldSelect = (getSelectPosition() == -1) ? 0 : getSelectPosition();
            int targetPos = pageIndex * mWinCountPerPage + (oldSelect % mWinCountPerPage);
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex;
            if (setSelectPosition) {
                setSelectPosition(targetPos, false);
            }
            mListener.doPageChange(getCurrentPageIndex(), mPrePageIndex, getWinIndexByPostion(targetPos), 0);
        }
    }

    /**
     * Drops trailing empty pages and then makes sure the current page still exists. With
     * isGlobalEmpty it does nothing unless every cell is empty; cycOneTime stops after one page is
     * removed.
     */
    private void clearEmptyPage(boolean isGlobalEmpty, boolean cycOneTime) {
        if (isGlobalEmpty) {
            Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, CellWindowInfo> map = iterator.next();
                if (!map.getValue().isEmpty) {
                    return;
                }
            }
        }

        while (mTotalPageNumber > 1) {
            int pageIndex = mTotalPageNumber - 1;
            PageInfo lastPage = getPageInfo(pageIndex);
            PageInfo secondPage = getPageInfo(mTotalPageNumber - 2);

            boolean isLastPageEmpty = (lastPage != null) ? lastPage.isDataEmpty() : false;
            boolean isPage2Full = (secondPage != null) ? secondPage.isDataFull() : false;
            // True once the pages before the last already reach the cap: cap 8 at split 4 with 3
            // pages gives 2 * 4 = 8 >= 8.
            boolean isMoreHalfCell = (mMaxCellNumber > 0) ? ((mTotalPageNumber - 1) * mWinCountPerPage >= mMaxCellNumber) : false;

            // An empty last page survives only when the page before it is full and still below the
            // cap, which matches createPlayer's growth rule and keeps a free page for the next
            // camera. At split 4 and cap 16, a full page 0 keeps an empty page 1; three cameras on
            // page 0 let page 1 go.
            if (isLastPageEmpty && (!isPage2Full || isMoreHalfCell)) {
                --mTotalPageNumber;
                mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;
                List<Integer> list = lastPage.cellIndexList;
                for (Integer winIndex : list) {
                    // Slots that differ from the index are saved so the cell can reappear in the
                    // same place if its page is rebuilt.
                    if (mCellWinMap.get(winIndex).winPos != winIndex) {
                        mCellWinPosMap.put(winIndex, mCellWinMap.get(winIndex).winPos);
                    }

                    mCellWinMap.remove(winIndex);
                }
                mPageList.remove(lastPage);

                if (cycOneTime) {
                    return;
                }
            } else {
                break;
            }
        }

        // When the current page was removed, every cell's streams are stopped and the view returns
        // to page 0 with the selection moved there.
        if (mCurPageIndex >= mTotalPageNumber) {
            Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, CellWindowInfo> map = iterator.next();
                stopPlayWithChild(map.getKey(), map.getValue(), false);
            }
            switchToPage(0, true);
        }

        PageInfo lastPage = getPageInfo(mTotalPageNumber - 1);
        // The same reset, applied only when empty pages are not retained and the last page is
        // empty.
        if (!isRetainEmpty()) {
            boolean isLastPageEmpty = (lastPage != null) ? lastPage.isDataEmpty() : false;
            if (isLastPageEmpty) {
                if ((mCurPageIndex > (mTotalPageNumber - 1)) && (mTotalPageNumber > 1)) {
                    Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, CellWindowInfo> map = iterator.next();
                        stopPlayWithChild(map.getKey(), map.getValue(), false);
                    }
                    switchToPage(0, true);
                }
            }
        }
    }

    /**
     * Selects the cell at a slot and shows its focus. Slots at or beyond the total are rejected. A
     * page switch happens only when the slot is on another page and changePage is set; it passes
     * false so switchToPage does not call back here. Outside maximize mode and single-cell splits,
     * every other cell on the current page gets its focus hidden.
     */
    private boolean setSelectPosition(int pos, boolean changePage) {
        if (pos >= mTotalCellNumber) {
            return false;
        }
        int oldSelect = getSelectPosition();
        int targetPage = pos / mWinCountPerPage;
        int oldPage = oldSelect / mWinCountPerPage;
        setSelectWinIndex(getWinIndexByPostion(pos));

        mListener.doShowFocusCell(pos);

        if ((targetPage != oldPage) && changePage) {
            switchToPage(targetPage, false);
        }
        if (!isMaxingCell() && mWinCountPerPage != 1) {
            PageInfo info = getPageInfo(mCurPageIndex);

            if (info != null) {
                List<Integer> list = info.cellIndexList;
                for (Integer winIndex : list) {
                    CellWindowInfo cellInfo = getCellInfo(winIndex);

                    if (cellInfo != null && cellInfo.winPos != pos) {
                        mListener.doHideFocusCell(cellInfo.winPos);
                    }
                }
            }
        }

        return true;
    }

    private int getSelectPosition() {
        return getPositionByWinIndex(getSelectWinIndex());
    }

    public void setFishEyeMode(int index, boolean enable) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.enableFishEye = enable;
        }
    }

    public boolean isFishEyeMode(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.enableFishEye;
        }

        return false;
    }

    public boolean isSitPositionMode(int pos) {
        CellWindowInfo info = getCellInfoByPos(pos);
        if (info != null) {
            return info.enableSitPosition;
        }

        return false;
    }

    /**
     * Both config checks read false when no config object is set.
     */
    private boolean isRetainEmpty() {
        return this.playGlobalConfigGet != null && this.playGlobalConfigGet.isRetainEmpty();
    }

    /**
     * True whenever a config object is set, whatever it contains.
     */
    public boolean isShowRealPageWhenMaxWin() {
        return this.playGlobalConfigGet != null;
    }

    public void switchPlayBrother(int index) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.isPlayBrother = !info.isPlayBrother;
        }
    }

    public boolean isPlayBrother(int index) {
        boolean isPlay;
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            isPlay = info.isPlayBrother;
        } else {
            isPlay = false;
        }

        return isPlay;
    }

    /**
     * Stops one window according to the JSON. LCRTCamera uses stopRtspReal, LCPBCamera is parsed
     * with Gson and stopped as cloud or RTSP playback, and anything else stops the secondary
     * stream and then the main one. isChild selects the stopPlay(true) overload. A null window is
     * ignored.
     */
    public void stopPlay(int index, LCOpenSDK_PlayWindow playWindow, String info, boolean isChild) {
        //各个设备断流
        if (playWindow != null) {
            saveSnapshot(index, playWindow, info);

            if (!TextUtils.isEmpty(info) && info.contains("LCRTCamera")) {
                playWindow.stopRtspReal();
            } else if (!TextUtils.isEmpty(info) && info.contains("LCPBCamera")) {
                LCPBCamera pbCamera = new Gson().fromJson(info, LCPBCamera.class);
                if (pbCamera != null) {
                    stopLCOpenPB(playWindow, pbCamera);
                }
            } else {
                playWindow.stopBrotherPlay();

                if (isChild) {
                    playWindow.stopPlay(true);
                } else {
                    playWindow.stopPlay();
                }
            }
        }
    }

    public void saveSnapshot(int index, LCOpenSDK_PlayWindow playWindow, String info) {
        if (!TextUtils.isEmpty(info)) {
            playWindow.isStreamPlayed();
        }
    }

    public void rewake(LCOpenSDK_PlayWindow playWindow) {
        if (playWindow != null) {
            playWindow.rewake();
        }
    }

    /**
     * Starts a window from its JSON unless the cell's device is marked offline or the JSON is
     * empty or the literal null. The performance tracker is told of the start whenever the window
     * is non-null, even if no play call was made. The index must have a record.
     */
    public void startPlay(int index, LCOpenSDK_PlayWindow playWindow, String info) {
        if (playWindow != null) {
            if (!mCellWinMap.get(index).isOfflineDevice) {
                if (!TextUtils.isEmpty(info) && !JsonNull.INSTANCE.toString().equals(info)) {
                    DHPlayerLog.debug("Play playWithJsonString time->" + System.currentTimeMillis());
                    playWindow.playWithJsonString(info);
                }
            }

            //监测 开始播放
            TrackUtil.trackLivePerformanceStart(info);
        }
    }

    public void setCloseByUser(int index, boolean isClose) {
        CellWindowInfo info = getCellInfo(index);
        if (info != null) {
            info.isCloseByUser = isClose;
        }
    }

    /**
     * LCPBCamera JSON is parsed and sought through the file-list logic, with the time narrowed to
     * int; any other cell seeks its window directly.
     */
    public void seekByTime(int winIndex, long time) {
        LCOpenSDK_PlayWindow playWindow = getPlayer(winIndex);
        if (playWindow != null) {
            String playInfo = getPlayInfo(winIndex);

            if (!TextUtils.isEmpty(playInfo) && playInfo.contains("LCPBCamera")) {
                LCPBCamera pbCamera = new Gson().fromJson(playInfo, LCPBCamera.class);
                if (pbCamera != null) {
                    seekLCOpenPBByTime(winIndex, (int) time, pbCamera);
                }
            } else {
                playWindow.seekAsync(time);
            }
        }
    }

    public void changePlayParams(int winIndex, String strParam) {
        LCOpenSDK_PlayWindow playWindow = getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.changePlayParams(strParam);
        }
    }

    /**
     * Finds the cell holding this exact window object by reference; returns 0, which is also a
     * valid index, when none does or the window is null.
     */
    private int getWinIndexByPlayer(LCOpenSDK_PlayWindow playWindow) {
        int index = 0;
        if (playWindow != null) {
            if (mCellWinMap.size() != 0) {
                Iterator<Map.Entry<Integer, CellWindowInfo>> iterator = mCellWinMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, CellWindowInfo> map = iterator.next();
                    if (map.getValue().player == playWindow) {
                        index = map.getKey();
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Seeks playback to an absolute time. It finds the matching record file, stores its index and
     * the offset into it in pbCamera, and then either seeks inside the running stream or reopens
     * playback. On the first seek for a window the saved range is 0 to 0, so playback is always
     * reopened.
     */
    public void seekLCOpenPBByTime(int winIndex, int time, LCPBCamera pbCamera) {
        if (pbCamera == null) {
            return;
        }

        if (!mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfoMap.put(winIndex, new LCOpenExInfo());
        }
        int startTime = mLCOpenExInfoMap.get(winIndex).getStartTime();
        int endTime = mLCOpenExInfoMap.get(winIndex).getEndTime();

        LCOpenSDK_PlayWindow playWindow = getPlayer(winIndex);
        List<LCPBRecordFileInfo> fileList = pbCamera.getCameraParam().getRecordFilelist();
        if (fileList == null || fileList.size() == 0) {
            return;
        }

        int fileIndex = getFileIndex(time, fileList);
        if (fileIndex < 0) {
            return;
        }
        LCPBRecordFileInfo fileInfo = fileList.get(fileIndex);
        pbCamera.getCameraParam().setFileIndex(fileIndex);
        // Offset within the file, never negative: a file beginning at 1000 and time 1500 give 500,
        // and a time before the file's start gives 0.
        int offsetTime = time - fileInfo.getBeginTime();
        offsetTime = offsetTime <= 0 ? 0 : offsetTime;
        pbCamera.getCameraParam().setOffsetTime(offsetTime);

        //在上次播放的录像片段范围内直接seek，否则重新请求回放
        if (playWindow != null) {
            // Only a time strictly inside the last opened file's range allows an in-stream seek,
            // relative to that file's start; if the window is not playing, or the time is outside
            // the range, playback is reopened and the listener is told a stream start was
            // requested.
            if (time > startTime && time < endTime) {
                if (!isWinIndexPlaying(winIndex)) {
                    if (mListener != null) {
                        mListener.onStreamStartRequest(winIndex);
                    }
                    playLCOpenPB(playWindow, pbCamera);
                } else {
                    playWindow.seekAsync((time - startTime));
                }
            } else {
                if (mListener != null) {
                    mListener.onStreamStartRequest(winIndex);
                }
                playLCOpenPB(playWindow, pbCamera);
            }
        }
    }

    /**
     * Returns the first file containing the time or starting after it, so a time in a gap moves
     * forward to the next file. For files [100, 200) and [300, 400), time 250 gives 1 and time 450
     * gives -1; an empty or null list gives -1.
     */
    public int getFileIndex(int time, List<LCPBRecordFileInfo> fileList) {
        int index = -1;
        if ((fileList != null) && (fileList.size() != 0)) {
            for (int i = 0; i < fileList.size(); i++) {
                LCPBRecordFileInfo tmpInfo = fileList.get(i);
                long startTime = tmpInfo.getBeginTime();
                long endTime = tmpInfo.getEndTime();
                if ((time >= startTime && time < endTime) || time < startTime) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Opens playback of the file at the stored file index. The flags are checked in order: cloud,
     * by file, by time, then the default RTSP call. Afterwards the window is marked playing and
     * the file's begin and end times are saved for later seeks. With no file list it only seeks to
     * 0 and returns.
     */
    public void playLCOpenPB(LCOpenSDK_PlayWindow playWindow, LCPBCamera pbCamera) {
        if (playWindow == null || pbCamera == null) return;
        String token = pbCamera.getCameraParam().getToken();
        String deviceID = pbCamera.getCameraParam().getDeviceID();
        int channel = pbCamera.getCameraParam().getChannelID();
        String ekey = pbCamera.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> fileInfoList = pbCamera.getCameraParam().getRecordFilelist();
        if (fileInfoList == null || fileInfoList.size() == 0) {
            playWindow.seekAsync(0);
            return;
        }
        LCPBRecordFileInfo fileInfo = fileInfoList.get(pbCamera.getCameraParam().getFileIndex());
        int starttime = fileInfo.getBeginTime();
        int endtime = fileInfo.getEndTime();
        if (starttime > endtime) {//跳录像
            // The file is looked up again with the begin time, and the offset is set from the file
            // found.
            int index = getFileIndex(starttime, fileInfoList);
            if (index < 0) return;
            fileInfo = fileInfoList.get(index);
            pbCamera.getCameraParam().setOffsetTime(starttime - fileInfo.getBeginTime());
        }
        if (pbCamera.getCameraParam().getIsCloud()) {
            String recordId = fileInfo.getRecordID();
            int recordType = fileInfo.getRecordType();
            int offsetTime = pbCamera.getCameraParam().getOffsetTime();
            playWindow.playCloud(token, deviceID, String.valueOf(channel), ekey, recordId, recordType, offsetTime, 86400);
        } else if (pbCamera.getCameraParam().getIsByFile()) {
            String recordId = fileInfo.getRecordID();
            int offsetTime = pbCamera.getCameraParam().getOffsetTime();
            // Multiplying by 1000L makes the product a long, so int times cannot overflow during
            // the conversion.
            playWindow.playRtspPlayback(token, deviceID, channel, ekey, recordId, fileInfo.getBeginTime() * 1000L, fileInfo.getEndTime() * 1000L, offsetTime);
        } else if (pbCamera.getCameraParam().getIsByTime()) {
            // The by-time call folds the offset into the start time instead of passing it
            // separately.
            playWindow.playRtspPlaybackByUtcTime(token, deviceID, ekey, channel, ((long) fileInfo.getBeginTime() + pbCamera.getCameraParam().getOffsetTime()) * 1000L, fileInfo.getEndTime() * 1000L);
        } else {
            String recordId = fileInfo.getRecordID();
            long beginTime = pbCamera.getCameraParam().getStartTime() * 1000L;
            long endTime = pbCamera.getCameraParam().getEndTime() * 1000L;
            int offset = pbCamera.getCameraParam().getOffsetTime();
            playWindow.playRtspPlayback(token, deviceID, channel, ekey, recordId, beginTime, endTime, offset);
        }

        //设置播放状态
        setPlayingFlag(playWindow.getIndex(), true);


        // The range is keyed by the cell that holds this window, and seekLCOpenPBByTime reads it
        // back by window index.
        int index = getWinIndexByPlayer(playWindow);
        LCOpenExInfo exInfo;
        if (mLCOpenExInfoMap.containsKey(index)) {
            exInfo = mLCOpenExInfoMap.get(index);
        } else {
            exInfo = new LCOpenExInfo();
            mLCOpenExInfoMap.put(index, exInfo);
        }
        exInfo.setStartTime(fileInfo.getBeginTime());
        exInfo.setEndTime(fileInfo.getEndTime());
    }

    /**
     * Cloud playback uses stopCloud and every other playback uses stopRtspPlayback; a null camera
     * is ignored.
     */
    public void stopLCOpenPB(LCOpenSDK_PlayWindow playWindow, LCPBCamera pbCamera) {
        if (pbCamera == null) return;
        if (pbCamera.getCameraParam().getIsCloud()) {
            playWindow.stopCloud();
        } else {
            playWindow.stopRtspPlayback();
        }
    }

    /**
     * For switcherType 1 each window gets 1 when its scale is 1 or 0 and 0 otherwise; any other
     * type passes 0. Main and child windows are handled independently.
     */
    public void renderPrivateData(int index, int switcherType) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(index);
        if (cellWindowInfo == null) return;
        if (cellWindowInfo.player != null) {
            if (switcherType == 1) {
                cellWindowInfo.player.renderPrivateData(cellWindowInfo.player.getScale() == 1 || cellWindowInfo.player.getScale() == 0 ? 1 : 0);
            } else {
                cellWindowInfo.player.renderPrivateData(0);
            }
        }
        if (cellWindowInfo.childPlayer != null) {
            if (switcherType == 1) {
                cellWindowInfo.childPlayer.renderPrivateData(cellWindowInfo.childPlayer.getScale() == 1 || cellWindowInfo.childPlayer.getScale() == 0 ? 1 : 0);
            } else {
                cellWindowInfo.childPlayer.renderPrivateData(0);
            }
        }
    }

    /**
     * Only the main window is updated; a child window is left as it is.
     */
    public void setIvsEnable(int winIndex, int ivs, int enable) {
        CellWindowInfo cellWindowInfo = mCellWinMap.get(winIndex);
        if (cellWindowInfo == null) return;
        if (cellWindowInfo.player != null) {
            cellWindowInfo.player.setIvsEnable(ivs, enable);
        }
    }

    //窗口切后台
    public void windowBackgroundAction(int tmpWinIndex) {
        // Cells with no player or with empty or null JSON are skipped.
        CellWindowInfo info = getCellInfo(tmpWinIndex);
        if (info != null && info.player != null && !TextUtils.isEmpty(getPlayInfo(tmpWinIndex)) && !JsonNull.INSTANCE.toString().equals(getPlayInfo(tmpWinIndex))) {
            //1.视频处于录像状态，先停录像
            if (info.player.isRecording()) {
                info.player.stopRecord();
            }

            //2.回放视频暂停，其他视频断流
            if (getPlayInfo(tmpWinIndex).contains("PBCamera") || getPlayInfo(tmpWinIndex).contains("PbCamera")) {
                info.player.pause();
            } else {
                stopPlay(tmpWinIndex, info.player, getPlayInfo(tmpWinIndex), false);
            }

            //停其他码流
            if (info.childPlayer != null && getChildPlayInfo(tmpWinIndex) != null) {
                if (info.childPlayer.isRecording()) {
                    info.childPlayer.stopRecord();
                }

                if (getChildPlayInfo(tmpWinIndex).contains("PBCamera") || getChildPlayInfo(tmpWinIndex).contains("PbCamera")) {
                    info.childPlayer.pause();
                } else {
                    stopPlay(tmpWinIndex, info.childPlayer, getChildPlayInfo(tmpWinIndex), true);
                }
            }
        }
    }

    //开始播放
    public void startPlayWithChild(int winIndex, CellWindowInfo info, boolean isAsync) {
        // The child stream starts only when child JSON is set. When secondary JSON exists it is
        // started on the main window, and the main window is switched to it if the cell is flagged
        // to show it. With isAsync, the listener is asked once per cell to report the stream
        // start.
        startPlay(winIndex, info.player, info.cameraInfo);
        if (info.childCameraInfo != null) {
            startPlay(winIndex, info.childPlayer, info.childCameraInfo);
        }

        //辅助码流
        if (!TextUtils.isEmpty(getBrotherPlayInfo(winIndex))) {
            getPlayer(winIndex).playBrotherWithJsonString(winIndex, getBrotherPlayInfo(winIndex));
            if (isPlayBrother(winIndex)) {
                info.player.switcherPlayer(false, false);
            }
        }

        if (mListener != null && isAsync) {
            mListener.onStreamStartRequest(winIndex);
        }
    }

    /**
     * Starts only the child window and reports the given stream type with the two-argument
     * listener callback.
     */
    public void startPlayOnlyChild(int currentWindowIndex, int streamType, CellWindowInfo info, boolean isAsync) {
        if (info.childCameraInfo != null) {
            startPlay(currentWindowIndex, info.childPlayer, info.childCameraInfo);
        }

        if (mListener != null && isAsync) {
            mListener.onStreamStartRequest(currentWindowIndex, streamType);
        }
    }

    //停止播放
    public void stopPlayWithChild(int winIndex, CellWindowInfo info, boolean isNative) {
        // isNative is passed to stopPlay as the child flag for both the main and the child window.
        String playInfo;
        if (info.player != null) {
            playInfo = getPlayInfo(winIndex);
            stopPlay(winIndex, info.player, playInfo, isNative);
        }

        if (info.childPlayer != null) {
            playInfo = getChildPlayInfo(winIndex);
            stopPlay(winIndex, info.childPlayer, playInfo, isNative);
        }
    }

    private boolean isFreezeMode() {
        return this.playGlobalConfigGet != null && this.playGlobalConfigGet.isFreezeMode();
    }

    /**
     * Per-cell state. index is the fixed key used by pages and maps, and winPos is the slot where
     * the cell is drawn; the two start equal and diverge after swaps. A new record is empty until
     * a player is attached.
     */
    private class CellWindowInfo {
        int index;

        String cameraInfo;
        String brotherCameraInfo;
        boolean isPlayBrother = false;

        String childCameraInfo;

        LCOpenSDK_PlayWindow player;
        LCOpenSDK_PlayWindow childPlayer;

        Map<String, String> contents;
        Map<Integer, String> btnTexts;

        LCOpenSDK_EventListener listener;
        LCOpenSDK_EventListener childListener;

        boolean enableFishEye = false;
        boolean enablePtz = false;
        boolean enableEptz = false;
        boolean enableSitPosition = false;
        boolean isEmpty = true;
        boolean isPlaceholder = false;
        boolean isPlaying = false;
        boolean isChildPlaying = false;
        boolean isCloseByUser = false;
        boolean isPauseByUser = false;
        boolean isOfflineDevice = false;

        String strToolbarText = "";

        int winPos;
    }

    /**
     * A page and the window indices it shows, in slot order. The checks look cells up by index,
     * and a missing record counts as empty and not full. A page with no indices counts as both
     * empty and full.
     */
    private class PageInfo {
        int pageIndex;
        List<Integer> cellIndexList = new ArrayList<Integer>();

        public boolean isDataEmpty() {
            List<Integer> list = cellIndexList;

            for (Integer winIndex : list) {
                CellWindowInfo info = getCellInfo(winIndex);
                if (info != null && !info.isEmpty) {
                    return false;
                }
            }

            return true;
        }

        public boolean isDataFull() {
            List<Integer> list = cellIndexList;

            for (Integer winIndex : list) {
                CellWindowInfo info = getCellInfo(winIndex);
                if (info == null || info.isEmpty) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Counts occupied cells; getTotalPageNumber subtracts the remaining cells of the last page
         * from the total in maximize mode.
         */
        public int getRealCameraCount() {
            int count = 0;
            List<Integer> list = cellIndexList;
            for (Integer winIndex : list) {
                CellWindowInfo info = getCellInfo(winIndex);
                if (info != null) {
                    if (!info.isEmpty) {
                        ++count;
                    }
                }
            }

            return count;
        }
    }

    /**
     * Begin and end time of the record file last opened for a window; both start at 0, which
     * forces the first seek to reopen playback.
     */
    private class LCOpenExInfo {
        private int startTime = 0;
        private int endTime = 0;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }
}
