/*
 * Holds the state of one play window: its cameras, main and child players, feature switches for
 * PTZ, fish eye, EZoom and sit position, playback and recording flags, timing values and free-form
 * extension attributes. Nearly every member is a plain getter and setter. The logic sits in
 * canPlay, which combines the empty, offline, privacy, sleep, auto-play and stop-by-user flags, in
 * EMPTY, in the lazily created extension table and cell window info, and in reset, which turns the
 * four view features off. Instances are Serializable, but the players, event listener, stream
 * dispatcher and the sleep and privacy flags are transient and come back null or false after
 * deserialization.
 */
package com.android.dhsdk.play.windowcomponent;

import android.text.TextUtils;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class PlayerWindowInfo implements Serializable {
  /**
   * Serialized copies only deserialize into this class while this value matches the one they were
   * written with.
   */
  private static final long serialVersionUID = 1L;
  /**
   * PlayerScreenshotManager uses this as the winIndex for screenshot paths, and a negative value
   * makes its preload skip this window.
   */
  private int winIndex;

  private Camera camera;
  private Camera brotherCamera;
  private boolean isOpenPtz;
  private boolean isOpenSitPosition;
  private boolean isOpenFishEye;
  private boolean isOpenEZoom;

  private boolean isOpenAudio;
  private boolean isPlaying;
  private boolean isChildPlaying;
  private boolean isPlayed;
  private boolean isChildPlayed;
  private boolean isPause;
  private boolean isChildPause;
  private boolean isTalking;
  private boolean isRecording;
  private boolean isChildRecording;
  private boolean isPlayback;
  private boolean autoPlay;
  /**
   * Starts true; only setFirstPlayResult changes it.
   */
  private boolean isFirstPlayResult = true;
  private boolean isTsFlow = false;
  private int baseStamp = 0;
  private long recordStartTime = -1;
  private long recordEndTime = -1;
  private long currentProgress = 0;
  private long mp4StartTime = -1;
  /**
   * Starts at 3; only setRetryTimes changes it here.
   */
  private int retryTimes = 3;
  /**
   * Stays null until setExpandAttributeValue first runs or a table is passed in. Hashtable rejects
   * null keys and values, which is why the setter drops null values.
   */
  private Hashtable<String, Object> extandAttributeTable = null;

  private String cameraInfo;
  /**
   * hasChildWindow treats a null or empty value as no child window, and that decides the stream
   * index used in screenshot preloading.
   */
  private String childCameraInfo;
  private String brotherCameraInfo;

  private boolean isPlayBrother = false;
  private boolean enablePtz = false;
  private boolean enableFishEye = false;
  /**
   * EZoom is the only feature enabled by default, but reset still turns it off along with the
   * other three.
   */
  private boolean enableEZoom = true;
  private boolean enableSitPosition = false;
  /**
   * A new instance counts as empty, so canPlay returns false until setEmpty(false) is called.
   */
  private boolean isEmpty = true;
  private boolean isPlaceholder = false;
  /**
   * While true, canPlay returns false whatever the other flags are.
   */
  private boolean isStopByUser = false;
  private boolean isPauseByUser = false;
  private boolean isOfflineDevice = false;

  private String strToolbarText = "";

  private boolean isKeepPlay = true;

  private CellWindow.CellWindowInfo cellWindowInfo;

  private Map<Integer, String> btnTexts;
  private Map<String, String> contents;

  /**
   * The players and the event listener are transient: they are not serialized and are null on a
   * deserialized copy until set again.
   */
  private transient LCOpenSDK_PlayWindow player;
  private transient LCOpenSDK_PlayWindow childPlayer;  // 副码流
  private transient IMediaPlayEvent mediaPlayEvent;

  // 是否正在请求对讲通道申请
  private boolean isTalkRequesting;

  // 是否休眠
  private transient boolean isSleeping;

  private transient boolean isPrivacyMode;

  /**
   * 单画面模式(正常模式)显示子窗口 true 单画面时显示子窗口 false 单画面时不显示子窗口
   */
  private boolean showChildCellInSingleMode;

  /**
   * Transient as well, so it is null on a deserialized copy.
   */
  private transient StreamSeamlessDispatcher streamSeamlessDispatcher;

  public int getWinIndex() {
    return winIndex;
  }

  public void setWinIndex(int winIndex) {
    this.winIndex = winIndex;
  }

  public Camera getCamera() {
    return camera;
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
  }

  public Camera getBrotherCamera() {
    return brotherCamera;
  }

  public void setBrotherCamera(Camera brotherCamera) {
    this.brotherCamera = brotherCamera;
  }

  public boolean isOpenAudio() {
    return isOpenAudio;
  }

  public void setOpenAudio(boolean openAudio) {
    this.isOpenAudio = openAudio;
  }

  public boolean isPlaying() {
    return isPlaying;
  }

  public void setPlaying(boolean playing) {
    if (this.isPlaying != playing) {
      this.isPlaying = playing;
    }
  }

  public boolean isChildPlaying() {
    return isChildPlaying;
  }

  public void setChildPlaying(boolean childPlaying) {
    isChildPlaying = childPlaying;
  }

  public boolean isPlayed() {
    return isPlayed;
  }

  public void setPlayed(boolean played) {
    isPlayed = played;
  }

  public boolean isChildPlayed() {
    return isChildPlayed;
  }

  public void setChildPlayed(boolean childPlayed) {
    isChildPlayed = childPlayed;
  }

  public boolean isTalking() {
    return isTalking;
  }

  public void setTalking(boolean talking) {
    isTalking = talking;
  }

  public boolean isRecording() {
    return isRecording;
  }

  public void setRecording(boolean recording) {
    isRecording = recording;
  }

  public boolean isChildRecording() {
    return isChildRecording;
  }

  public void setChildRecording(boolean childRecording) {
    isChildRecording = childRecording;
  }

  public boolean isOpenPtz() {
    return isOpenPtz;
  }

  public void setOpenPtz(boolean openPtz) {
    isOpenPtz = openPtz;
  }

  public boolean isOpenSitPosition() {
    return isOpenSitPosition;
  }

  public void setOpenSitPosition(boolean openSitPosition) {
    isOpenSitPosition = openSitPosition;
  }

  public boolean isPause() {
    return isPause;
  }

  public void setPause(boolean pause) {
    isPause = pause;
  }

  public boolean isChildPause() {
    return isChildPause;
  }

  public void setChildPause(boolean childPause) {
    isChildPause = childPause;
  }

  public boolean isOpenFishEye() {
    return isOpenFishEye;
  }

  public void setOpenFishEye(boolean openFishEye) {
    isOpenFishEye = openFishEye;
  }

  public boolean isAutoPlay() {
    return autoPlay;
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public boolean isFirstPlayResult() {
    return isFirstPlayResult;
  }

  public void setFirstPlayResult(boolean isFirst) {
    isFirstPlayResult = isFirst;
  }

  public boolean isTsFlow() {
    return isTsFlow;
  }

  public void setTsFlow(boolean isTsFlow) {
    this.isTsFlow = isTsFlow;
  }

  public int getBaseStamp() {
    return baseStamp;
  }

  public void setBaseStamp(int baseStamp) {
    this.baseStamp = baseStamp;
  }

  public long getRecordStartTime() {
    return recordStartTime;
  }

  public void setRecordStartTime(long recordStartTime) {
    this.recordStartTime = recordStartTime;
  }

  public long getRecordEndTime() {
    return recordEndTime;
  }

  public void setRecordEndTime(long recordEndTime) {
    this.recordEndTime = recordEndTime;
  }

  public long getCurrentProgress() {
    return currentProgress;
  }

  public void setCurrentProgress(long currentProgress) {
    this.currentProgress = currentProgress;
  }

  public long getMp4StartTime() {
    return mp4StartTime;
  }

  public void setMp4StartTime(long mp4StartTime) {
    this.mp4StartTime = mp4StartTime;
  }

  public int getRetryTimes() {
    return retryTimes;
  }

  public void setRetryTimes(int retryTimes) {
    this.retryTimes = retryTimes;
  }

  public Hashtable<String, Object> getExtandAttributeTable() {
    return extandAttributeTable;
  }

  public void setExtandAttributeTable(
      Hashtable<String, Object> extandAttributeTable) {
    this.extandAttributeTable = extandAttributeTable;
  }


  public String getCameraInfo() {
    return cameraInfo;
  }

  public void setCameraInfo(String cameraInfo) {
    this.cameraInfo = cameraInfo;
  }

  public String getChildCameraInfo() {
    return childCameraInfo;
  }

  public void setChildCameraInfo(String childCameraInfo) {
    this.childCameraInfo = childCameraInfo;
  }

  public String getBrotherCameraInfo() {
    return brotherCameraInfo;
  }

  public void setBrotherCameraInfo(String brotherCameraInfo) {
    this.brotherCameraInfo = brotherCameraInfo;
  }

  public boolean isPlayBrother() {
    return isPlayBrother;
  }

  public void setPlayBrother(boolean playBrother) {
    isPlayBrother = playBrother;
  }

  public boolean isEnablePtz() {
    return enablePtz;
  }

  public void setEnablePtz(boolean enablePtz) {
    this.enablePtz = enablePtz;
  }

  public boolean isEnableFishEye() {
    return enableFishEye;
  }

  public void setEnableFishEye(boolean enableFishEye) {
    this.enableFishEye = enableFishEye;
  }

  public boolean isEnableEZoom() {
    return enableEZoom;
  }

  public void setEnableEZoom(boolean enableEZoom) {
    this.enableEZoom = enableEZoom;
  }

  public boolean isEnableSitPosition() {
    return enableSitPosition;
  }

  public void setEnableSitPosition(boolean enableSitPosition) {
    this.enableSitPosition = enableSitPosition;
  }

  public boolean isEmpty() {
    return isEmpty;
  }

  public void setEmpty(boolean empty) {
    isEmpty = empty;
  }

  public boolean isPlaceholder() {
    return isPlaceholder;
  }

  public void setPlaceholder(boolean placeholder) {
    isPlaceholder = placeholder;
  }

  public boolean isStopByUser() {
    return isStopByUser;
  }

  public boolean isPauseByUser() {
    return isPauseByUser;
  }

  public void setPauseByUser(boolean pauseByUser) {
    isPauseByUser = pauseByUser;
  }

  public boolean isOfflineDevice() {
    return isOfflineDevice;
  }

  public void setOfflineDevice(boolean offlineDevice) {
    isOfflineDevice = offlineDevice;
  }

  public String getStrToolbarText() {
    return strToolbarText;
  }

  public void setStrToolbarText(String strToolbarText) {
    this.strToolbarText = strToolbarText;
  }

  public void setStopByUser(boolean isStopByUser) {
    this.isStopByUser = isStopByUser;
  }

  public Map<Integer, String> getBtnTexts() {
    return btnTexts;
  }

  public void setBtnTexts(Map<Integer, String> btnTexts) {
    this.btnTexts = btnTexts;
  }

  public Map<String, String> getContents() {
    return contents;
  }

  public void setContents(Map<String, String> contents) {
    this.contents = contents;
  }

  public LCOpenSDK_PlayWindow getPlayer() {
    return player;
  }

  public void setPlayer(LCOpenSDK_PlayWindow player) {
    this.player = player;
  }

  public LCOpenSDK_PlayWindow getChildPlayer() {
    return childPlayer;
  }

  public void setChildPlayer(LCOpenSDK_PlayWindow childPlayer) {
    this.childPlayer = childPlayer;
  }

  /**
   * Depends only on childCameraInfo, not on whether a child player is set.
   */
  public boolean hasChildWindow() {
    return !TextUtils.isEmpty(childCameraInfo);
  }

  public CellWindowMode getCellWindowMode() {
    // Returns null when no cell window info exists yet.
    return cellWindowInfo != null ? cellWindowInfo.currentMode : null;
  }

  public void setCellWindowMode(CellWindowMode cellWindowMode) {
    // The info object is created on first use. Every call installs a fresh CellWindowModeState,
    // discarding the old one even when the mode is unchanged.
    if (cellWindowInfo == null) {
      cellWindowInfo = new CellWindow.CellWindowInfo();
    }
    cellWindowInfo.currentMode = cellWindowMode;
    cellWindowInfo.currentCellWindowModeState = new CellWindowModeState();
  }

  public CellWindow.CellWindowInfo getCellWindowInfo() {
    return cellWindowInfo;
  }

  public void setCellWindowInfo(CellWindow.CellWindowInfo cellWindowInfo) {
    this.cellWindowInfo = cellWindowInfo;
  }

  public IMediaPlayEvent getMediaPlayEvent() {
    return mediaPlayEvent;
  }

  public void setMediaPlayEvent(IMediaPlayEvent mediaPlayEvent) {
    this.mediaPlayEvent = mediaPlayEvent;
  }

  /**
   * @return isTalkRequesting.
   */
  public boolean isTalkRequesting() {
    return isTalkRequesting;
  }

  /**
   * @param talkRequesting isTalkRequesting.
   */
  public void setTalkRequesting(boolean talkRequesting) {
    isTalkRequesting = talkRequesting;
  }

  public boolean isSleeping() {
    return isSleeping;
  }

  public void setSleeping(boolean isSleeping) {
    this.isSleeping = isSleeping;
  }

  public boolean isPrivacyMode() {
    return isPrivacyMode;
  }

  public void setPrivacyMode(boolean privacyMode) {
    isPrivacyMode = privacyMode;
  }

  public boolean isKeepPlay() {
    return isKeepPlay;
  }

  public void setKeepPlay(boolean keepPlay) {
    isKeepPlay = keepPlay;
  }

  public boolean canPlay() {
    // Playback windows ignore privacy mode, while for live windows privacy mode blocks play:
    // isPlayback false with isPrivacyMode true gives false here, so canPlay is false whatever the
    // other flags are.
    boolean isPlayBack = isPlayback || (!isPlayback && !isPrivacyMode);
    // All of these must hold: not empty, device online, not sleeping, autoPlay set and not stopped
    // by the user. A default instance fails, since isEmpty starts true and autoPlay false. Pause
    // flags are not checked.
    return (!isEmpty && !isOfflineDevice && isPlayBack && !isSleeping)
        &&
        autoPlay && !isStopByUser;
  }

  /**
   * Only the index is set and every other field keeps its default, so canPlay on the result is
   * false.
   */
  public static PlayerWindowInfo EMPTY(int winIndex) {
    PlayerWindowInfo playerWindowInfo = new PlayerWindowInfo();
    playerWindowInfo.setEmpty(true);
    playerWindowInfo.setWinIndex(winIndex);
    return playerWindowInfo;
  }


  public Object getExtandAttributeValue(String key) {
    // Hashtable throws NullPointerException for a null key, so key must be non-null. A missing
    // table and a missing key both return null.
    if (extandAttributeTable != null && extandAttributeTable.containsKey(key)) {
      return extandAttributeTable.get(key);
    }
    return null;
  }

  /**
   * 设置扩展属性值
   */
  public void setExpandAttributeValue(String key, Object value) {
    // The table is created even when the value turns out to be null.
    if (extandAttributeTable == null) {
      extandAttributeTable = new Hashtable<String, Object>();
    }

    // A null value is dropped and leaves any existing entry for the key in place;
    // removeExpandAttributeValue is the way to clear a key.
    if (value != null) {
      extandAttributeTable.put(key, value);
    }
  }

  public Object removeExpandAttributeValue(String key) {
    if (extandAttributeTable == null) {
      return null;
    } else {
      // Returns the removed value, or null if the key was absent; a null key throws
      // NullPointerException.
      return extandAttributeTable.remove(key);
    }
  }

  public boolean isShowChildCellInSingleMode() {
    return showChildCellInSingleMode;
  }

  public void setShowChildCellInSingleMode(boolean showChildCellInSingleMode) {
    this.showChildCellInSingleMode = showChildCellInSingleMode;
  }

  public StreamSeamlessDispatcher getStreamSeamlessDispatcher() {
    return streamSeamlessDispatcher;
  }

  public void setStreamSeamlessDispatcher(StreamSeamlessDispatcher streamSeamlessDispatcher) {
    this.streamSeamlessDispatcher = streamSeamlessDispatcher;
  }

  public boolean isPlayback() {
    return isPlayback;
  }

  public void setPlayback(boolean playback) {
    isPlayback = playback;
  }

  public boolean isOpenEZoom() {
    return isOpenEZoom;
  }

  public void setOpenEZoom(boolean openEZoom) {
    this.isOpenEZoom = openEZoom;
  }

  /**
   * 重置窗口信息中特定的属性值
   */
  public void reset() {
    // Only the enable and open flags of the four view features are cleared; playing, recording,
    // audio, cameras and players keep their values. enableEZoom, true by default, is false after
    // reset.
    setEnableEZoom(false);
    setEnableFishEye(false);
    setEnablePtz(false);
    setEnableSitPosition(false);

    setOpenEZoom(false);
    setOpenPtz(false);
    setOpenSitPosition(false);
    setOpenFishEye(false);
  }
}
