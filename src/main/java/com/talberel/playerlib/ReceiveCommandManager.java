/*
 * Routes numbered player commands from the JavaScript side to the player view passed in as root.
 * Each command reads its window index and values by position from args, then calls the view's play
 * manager and play window. Every call first builds a response map tagged with the command id and
 * the view id; query commands fill it and emit it as a Player_Resp device event. Playback and talk
 * commands convert their JS maps to Camera or talk objects on a thread pool, then apply them on
 * the UI thread. Recording and snapshot commands share startRecordTime and RECORD_IMAGE_PATH on
 * the one shared instance, so STOP_RECORD uses the state left by the last START_RECORD or
 * snapshot.
 */
package com.talberel.playerlib;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ThreadPool;
import com.talberel.playerlib.utils.PlayUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralrevel.bean.play.PlayInfoBean;
import com.galtedex.player.utils.ConvertUtil;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Kept as one lazily created instance, so the recording fields persist between separate
 * receiveCommand calls.
 */
public class ReceiveCommandManager {
    /**
     * 拍照文件后缀
     */
    public static final String PHOTO_SUFFIX = ".jpg";

    /**
     * 视频后缀
     */
    public static final String VIDEO_MP4 = ".mp4";

    /**
     * 拍照路径
     */
    public String RECORD_IMAGE_PATH = "";

    /**
     * 开始录制的时间
     */
    public long startRecordTime = 0;

    public long startCaptureTime = 0;

    /**
     * 无错误
     */
    public static final int ERR_OK = 0;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ReceiveCommandManager instance;

    private ReceiveCommandManager() {
    }

    public static ReceiveCommandManager getInstance() {
        if (instance == null) {
            instance = new ReceiveCommandManager();
        }
        return instance;
    }


    /**
     * args holds the command parameters by position: most commands read the window index at 0 and
     * a value or JS map at 1. The response map is built for every command but is sent only by
     * commands that call sendCmdRespEvent; all others reply with nothing.
     */
    public void receiveCommand(final RCTDHPlayer root, int commandId, @Nullable final ReadableArray args) {

        WritableMap cmdRespMap = getCmdRespMap(commandId, root.getId());
        EnumPlayCommand playCommand = EnumPlayCommand.getCommandById(commandId);
        DHTraceLogger.INSTANCE.debug("receiveCommand", playCommand.toString());
        switch (playCommand) {
            case PLAY_REAL:
            case PLAY_BACK:
            case PLAY_FILE: {
                // 播放数据包装到PlayInfoBean里面，在子线程中转换为Camera
                DHTraceLogger.INSTANCE.debug("视频播放","开始执行视频播放");
                // The extra camera info is stored on the view, and a layout is requested on the
                // calling thread before the background conversion starts.
                final int singleIndex = args.getInt(0);
                root.addCameraExInfo(singleIndex, args.getMap(1));
                root.requestLayout();
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        DHTraceLogger.INSTANCE.debug("406176","run: "+ args.getMap(1));
                        // The JS map is converted to a PlayInfoBean and then to a Camera on the
                        // pool thread. The camera is then applied through UiThreadUtil, because
                        // the play manager and window calls touch Android views, which must be
                        // changed on the UI thread.
                        PlayInfoBean playInfoBean = ConvertUtil.convertJSEntry2PlayInfoBean(args.getMap(1), false);
                       playInfoBean.setMultiFlag(false);
                        final Camera camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "receiveCommon");
                        if(camera != null){

                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    // The camera is bound to the window before play is called on
                                    // the same index. Electronic zoom, long-click, cell moving and
                                    // fit-XY are set the same way as in the SEEK restart path.
                                    root.getPlayManager().addCamera(singleIndex, camera);
                                    DHTraceLogger.INSTANCE.debug("ReceiveCommandManag","UiThreadUtil ");

                                    root.getPlayManager().play(singleIndex);
                                    root.getPlayManager().setEnableElectronZoom(singleIndex, true);
                                    root.getPlayWindow().setLongClickEnable(false);
                                    root.getPlayWindow().setCellMoveFlag(false);
                                    root.getPlayManager().setVideoFitXY(true);

                                    root.requestLayout();
                                    ThreadPool.getInstance().shutdown();
                                }
                            });
                        }
                        else {
                            // A null camera reports ePlayFailed for that window. This call runs on
                            // the pool thread, not the UI thread.
                            root.sendPlayStatusEvent(singleIndex,PlayStatusType.ePlayFailed);
                        }
                    }
                });

                break;
            }
            case PLAY_BATCH: {
                // A null or empty list leaves the windows unchanged and starts no playback.
                List<Camera> cameraList = com.talberel.playerlib.utils.ConvertUtil.convertJSEntry2Cameras(args.getArray(0));
                if (cameraList != null && cameraList.size() > 0) {
                    root.getPlayManager().addCameras(cameraList);
                    root.getPlayManager().playCurPage();
                }
                break;
            }
            case PLAY_CURPAGE: {
                root.getPlayManager().playCurPage();
                break;
            }
            case PLAY: {
                root.getPlayManager().play(args.getInt(0));
                break;
            }
            case ADD_PB_FILE_LIST: {
                ReadableMap readableMap = args.getMap(1);
                // A missing or empty recordFiles array ends the command with no change. Otherwise
                // the array goes to the window from args[0] as its toString text.
                if (readableMap.hasKey("recordFiles")) {
                    ReadableArray recordFileArray = readableMap.getArray("recordFiles");
                    if (recordFileArray == null || recordFileArray.size() <= 0) {
                        break;
                    }
                    String fileListStr = recordFileArray.toString();
                    root.getPlayManager().addPBFileList(args.getInt(0), fileListStr);

                }
                break;
            }
            case UPDATE_PB_FILE_LIST: {
                ReadableMap readableMap = args.getMap(1);
                // Same checks and string form as ADD_PB_FILE_LIST, but the existing list is
                // updated.
                if (readableMap.hasKey("recordFiles")) {
                    ReadableArray recordFileArray = readableMap.getArray("recordFiles");
                    if (recordFileArray == null || recordFileArray.size() <= 0) {
                        break;
                    }
                    String fileListStr = recordFileArray.toString();
                    root.getPlayManager().updatePBFileList(args.getInt(0), fileListStr);
                }
                break;
            }
            case UPDATE_CAMERA: {
                // 直接调用addCamera方法更新

                Camera camera = com.talberel.playerlib.utils.ConvertUtil.convertJSEntry2Camera(args.getMap(1));
                int winIndex = args.getInt(0);
                // A null conversion leaves the window as it is. Otherwise addCamera replaces the
                // window's camera without calling play.
                if (camera != null) {
                    root.getPlayManager().addCamera(winIndex, camera);
                    if (camera instanceof HttpRTCamera) {
                        HttpRTCamera httpRTCamera = (HttpRTCamera) camera;
                        httpRTCamera.getCameraParam().isShowSleepViewByUpdate();
                    }
                }

                break;
            }
            case STOP_REAL:
            case STOP_BACK:
            case STOPFILE:
            case STOP: {
                // All four stop commands share this path with the same false flag.
                root.getPlayManager().stop(args.getInt(0),false);
                break;
            }
            case STOP_ALL: {
                root.getPlayManager().stopAll(true, true);
                break;
            }
            case REPLAY: {
                // REPLAY makes the same play call as PLAY.
                root.getPlayManager().play(args.getInt(0));
                break;
            }
            case RESUME: {
                root.getPlayManager().resume(args.getInt(0));
                break;
            }
            case PAUSE: {
                int playIndex = args.getInt(0);
                root.getPlayManager().pause(playIndex, true);
                break;
            }
            case REMOVE: {
                root.getPlayManager().removeStop(args.getInt(0),false);
                break;
            }
            case REMOVE_ALL: {
                root.getPlayManager().removeAll(true);
                break;
            }
            case VIDEO_PRIVACY: {
                boolean privacyFlag = args.getBoolean(1);
                break;
            }
            case SET_PLAY_SPEED: {
                // The speed is stored on the view before the play manager is asked, so it is kept
                // even when the manager is null or setPlaySpeed fails. A reply is sent only when
                // setPlaySpeed returns 0.
                root.speed = (float) args.getDouble(1);
                if (root.getPlayManager() != null && root.getPlayManager().setPlaySpeed(args.getInt(0), (float) args.getDouble(1)) == 0) {
                    // 目前SDK传0成功
                    cmdRespMap.putDouble("speed", (float) args.getDouble(1));
                    sendCmdRespEvent(root.getContext(), cmdRespMap);
                }
                break;
            }
            case GET_PLAY_SPEED: {
                cmdRespMap.putDouble("speed", root.getPlayManager().getPlaySpeed(args.getInt(0)));
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case REWAKE: {
                root.getPlayManager().rewake(args.getInt(0));
                break;
            }
            case SEEK: {
                // 跳时间播放
                boolean isPlaying = root.getPlayManager().isWinIndexPlaying(args.getInt(0));
                root.getPlayManager().showWaitProgress(args.getInt(0));
                Camera camera = root.getPlayManager().getCamera(args.getInt(0));

                if (isPlaying || camera instanceof FileCamera) {
                    // 根据Camera类型获取提供服务器时间
                    if (camera instanceof RTSPPBCamera) {
                        RTSPPBCamera rtspPBCamera = (RTSPPBCamera) camera;
                        if (rtspPBCamera.getCameraParam().isPlayBackByTime()) {
                            int startTime =
                                    rtspPBCamera.getCameraParam().getRtspExtInfo().getBeginTime();
                            // For by-time playback the target is made relative to the stream's
                            // begin time. For example, a target of 5000 with a begin time of 4200
                            // seeks to offset 800. Otherwise the target is passed unchanged.
                            int offsetTime = args.getInt(1) - startTime;
                            root.getPlayManager().seekByTime(args.getInt(0), offsetTime, true);
                        } else {
                            root.getPlayManager().seekByTime(args.getInt(0), args.getInt(1), true);
                        }
                        root.requestLayout();
                    } else if (camera instanceof HttpPBCamera) {
                        HttpPBCamera httpPBCamera = (HttpPBCamera) camera;
                        if (httpPBCamera.getCameraParam().isPlayBackByTime()) {
                            int startTime =
                                    httpPBCamera.getCameraParam().getHttpExtInfo().getBeginTime();
                            int offsetTime = args.getInt(1) - startTime;
                            root.getPlayManager().seekByTime(args.getInt(0), offsetTime, true);
                        } else {
                            root.getPlayManager().seekByTime(args.getInt(0), args.getInt(1), true);
                        }
                        root.requestLayout();
                    } else {
                        // Any other camera type, including FileCamera, takes the target from
                        // args[1] unchanged.
                        root.getPlayManager().seekByTime(args.getInt(0), args.getInt(1), true);
                        root.requestLayout();
                    }
                } else {
                    // With a null camera nothing is restarted, and only the wait progress shown
                    // above remains.
                    if (camera != null) {
                        if (camera instanceof CloudPBCamera) {
                            CloudPBCamera pbCamera = (CloudPBCamera) camera;
                            // CloudPBCamera takes only an absolute start time and has no by-time
                            // offset branch.
                            pbCamera.getCameraParam().setNeedBeginTime(args.getInt(1));
                            root.getPlayManager().addCamera(args.getInt(0), pbCamera);
                        } else if (camera instanceof HttpPBCamera) {
                            HttpPBCamera pbCamera = (HttpPBCamera) camera;
                            if (pbCamera.getCameraParam().isPlayBackByTime()) {
                                int startTime =
                                        pbCamera.getCameraParam().getHttpExtInfo().getBeginTime();
                                int offsetTime = args.getInt(1) - startTime;
                                // The offset is stored on the camera instead of seeking, so it
                                // takes effect when play runs below.
                                pbCamera.getCameraParam().setOffsetTime(offsetTime);
                            } else {
                                // 单纯时间
                                pbCamera.getCameraParam().setNeedBeginTime(args.getInt(1));
                            }
                            root.getPlayManager().addCamera(args.getInt(0), pbCamera);
                        } else if (camera instanceof RTSPPBCamera) {
                            RTSPPBCamera pbCamera = (RTSPPBCamera) camera;
                            if (pbCamera.getCameraParam().isPlayBackByTime()) {
                                int startTime =
                                        pbCamera.getCameraParam().getRtspExtInfo().getBeginTime();
                                int offsetTime = args.getInt(1) - startTime;
                                pbCamera.getCameraParam().setOffsetTime(offsetTime);
                            } else {
                                pbCamera.getCameraParam().setNeedBeginTime(args.getInt(1));
                            }
                            root.getPlayManager().addCamera(args.getInt(0), pbCamera);
                        }
                        // Play runs for every non-null camera. This includes types matched by none
                        // of the branches above, which are played without a new start point.
                        root.getPlayManager().play(args.getInt(0));
                        root.getPlayManager().setEnableElectronZoom(args.getInt(0), true);
                        root.getPlayWindow().setLongClickEnable(false);
                        root.getPlayWindow().setCellMoveFlag(false);
                        // 全屏铺满，view fit xy
                        root.getPlayManager().setVideoFitXY(true);
                        root.requestLayout();
                    }
                }
                break;
            }
            case OPEN_AUDIO: {
                final int windIndex = args.getInt(0);
                // Audio focus is requested only when openAudio returns ERR_OK. CLOSE_AUDIO gives
                // focus up after closing, whatever closeAudio returns.
                if (root.getPlayManager().openAudio(windIndex) == ERR_OK) {
                    root.requestAudioFocus();
                }
                break;
            }
            case CLOSE_AUDIO: {
                final int windIndex1 = args.getInt(0);
                root.getPlayManager().closeAudio(windIndex1);
                root.abandonAudioFocus();
                break;
            }
            case START_TALK: {
                // Talk info is converted on the pool thread with the type device, and talk starts
                // on the UI thread. A null conversion starts nothing and sends no reply.
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {

                        final int startTalkIndex = args.getInt(0);
                        final AudioBaseTalk talkInfo = com.talberel.playerlib.utils.ConvertUtil.convertJSEntery2Talk(args.getMap(1), "device");
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (talkInfo != null) {
                                    root.getPlayManager().startTalk(startTalkIndex, talkInfo);
                                }
                            }
                        });
                    }
                });

                break;
            }
            case START_CHANNEL_TALK: {
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        final int talkIndex = args.getInt(0);
                        // Same flow as START_TALK, but the conversion uses the type channel.
                        final AudioBaseTalk audioBaseTalk = com.talberel.playerlib.utils.ConvertUtil.convertJSEntery2Talk(args.getMap(1), "channel");
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioBaseTalk != null) {
                                    root.getPlayManager().startTalk(talkIndex, audioBaseTalk);
                                }
                            }
                        });
                    }
                });
                break;
            }
            case STOP_TALK: {
                root.getPlayManager().stopTalk(args.getInt(0));
                root.abandonAudioFocus();
                break;
            }
            case SET_HOST: {
                String ip = args.getString(0);
                int port = args.getInt(1);
                String sdkParamStr = args.getString(2);
                // Host settings go straight to PlayUtil, and no response is sent.
                PlayUtil.setHost(ip, port, sdkParamStr);
                break;
            }
            case GET_MEDIA_FOLDER: {
                String ip = args.getString(0);
                int port = args.getInt(1);
                String sdkParamStr = args.getString(2);
               // The folder string from PlayUtil is returned under the mediaFolder key.
               String mediaFolder = PlayUtil.getMediaFolder(root.getContext(), ip, port, sdkParamStr);
                cmdRespMap.putString("mediaFolder", mediaFolder);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case START_RECORD: {
                // Reset first, so a failed start leaves 0, which STOP_RECORD treats as having no
                // duration to show.
                startRecordTime = 0;
                // videoPath,imagePath
                String filePath = args.getString(1);

                // The image path replaces the last .mp4 with .jpg; for example, /a/clip.mp4
                // becomes /a/clip.jpg. The video path must contain .mp4, or lastIndexOf returns -1
                // and substring throws.
                String imagePath = filePath.substring(0, filePath.lastIndexOf(VIDEO_MP4)) + PHOTO_SUFFIX;
                String[] fileName = new String[]{filePath, imagePath};
                RECORD_IMAGE_PATH = imagePath;
                // Free space on the data partition is passed to startRecord together with video
                // type 0.
                long romAvailable = getRomAvailableSize();
                int videoType = 0;
                if (root.getPlayManager().startRecord(args.getInt(0), fileName, videoType, romAvailable, 0) == ERR_OK) {
                    startRecordTime = System.currentTimeMillis();
                }
                // Both paths are sent back whether or not recording started, and result stays 0.
                cmdRespMap.putString("videoPath", fileName[0]);
                cmdRespMap.putString("imagePath", fileName[1]);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case STOP_RECORD: {
                if (root.getPlayManager().stopRecord(args.getInt(0)) == ERR_OK) {
                    long endRecordTime = System.currentTimeMillis();
                    // The duration is in whole seconds; for example, 7900 ms gives 7. The capture
                    // view is shown with type 1 and the image path saved by START_RECORD.
                    if (startRecordTime > 0) {
                        long timeDuration = (endRecordTime - startRecordTime) / 1000;
                        // 录制停止触发显示拍照控件
                        root.initCaptureView(RECORD_IMAGE_PATH, 1, timeDuration);
                    }
                }
                break;
            }
            case SNAP_SHOT: {
                final String pictureName = args.getString(1);
                final boolean videoType = args.getBoolean(2);
                final boolean needVoice = args.getBoolean(3);
                long endTime = System.currentTimeMillis();
                // A snapshot runs only when at least 1000 ms have passed since startRecordTime;
                // for example, a snap 500 ms after a recording starts is dropped with no reply. A
                // snapshot with needVoice set also resets startRecordTime, so a later STOP_RECORD
                // measures from that snapshot.
                if (startRecordTime + 1000 <= endTime) {
                    if (root.getPlayManager().snapShot(args.getInt(0), pictureName, videoType) == ERR_OK) {
                        // 拍照触发显示拍照控件
                        if (needVoice) {
                            startRecordTime = System.currentTimeMillis();
                            root.initCaptureView(pictureName, 2, 0);
                        }
                    }
                    // The reply is sent even when snapShot fails, and result stays 0.
                    cmdRespMap.putString("data", pictureName);
                    sendCmdRespEvent(root.getContext(), cmdRespMap);
                }
                break;
            }
            case MAXIMIZE_WINDOW: {
                // Below API 23 (M) the window is not maximized and nothing is reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    root.getPlayManager().maximizeWindow(args.getInt(0));
                }
                break;
            }
            case RESUME_WINDOW: {
                root.getPlayManager().resumeWindow(args.getInt(0));
                break;
            }
            case IS_WINDOW_MAX: {
                boolean isWindowMax = root.getPlayManager().isWindowMax();
                cmdRespMap.putBoolean("isWindowMax", isWindowMax);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case SET_ENABLE_PTZ: {
                int winIndex = args.getInt(0);
                boolean needOpenPtz = args.getBoolean(1);
                // 根据配置开启状态进行手势控制
                root.getPlayManager().setEnablePtz(winIndex, needOpenPtz);
                break;
            }
            case SET_ENABLE_EZOOM: {
                root.getPlayManager().setEnableElectronZoom(args.getInt(0), args.getBoolean(1));
                break;
            }
            case IS_OPEN_PTZ: {
                int openPtzIndex = args.getInt(0);
                boolean isPtzOpen = root.getPlayManager().isOpenPtz(openPtzIndex);
                cmdRespMap.putBoolean("isPtzOpened", isPtzOpen);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case IS_OPEN_AUDIO: {
                int openAudioIndex = args.getInt(0);
                boolean isAudioOpen = root.getPlayManager().isOpenAudio(openAudioIndex);
                cmdRespMap.putBoolean("isAudioOpened", isAudioOpen);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case IS_RECORDING: {
                int isRecordingIndex = args.getInt(0);
                boolean isRecord = root.getPlayManager().isRecording(isRecordingIndex, 0);
                cmdRespMap.putBoolean("isRecording", isRecord);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case IS_TALKING: {
                int isTalkingIndex = args.getInt(0);
                boolean isT = root.getPlayManager().isTalking(isTalkingIndex);
                cmdRespMap.putBoolean("isTalking", isT);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case IS_PLAYING: {
                int isPlayingIndex = args.getInt(0);
                boolean isPlay = root.getPlayManager().isPlaying(isPlayingIndex);
                cmdRespMap.putBoolean("isPlaying", isPlay);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case IS_PAUSE: {
                boolean isPauseFlag = root.getPlayManager().isPause(args.getInt(0));
                cmdRespMap.putBoolean("isPause", isPauseFlag);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case GET_SELECTED_WINDOW_INDEX: {
                cmdRespMap.putInt("winIndex", root.getPlayManager().getSelectedWindowIndex());
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case GET_PAGE_CELL_NUMBER: {
                int cellNum = root.getPlayManager().getPageCellNumber();
                cmdRespMap.putInt("cellNum", cellNum);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case GET_CURRENT_PAGE: {
                cmdRespMap.putInt("curPage", root.getPlayManager().getCurrentPage());
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case SWITCH_TOPAGE: {
                int curpage = args.getInt(0);
                root.getPlayManager().switchToPage(curpage);
                break;
            }
            case SET_SELECTWININDEX: {
                // 终端显示选中窗口
                int newWinIndex = args.getInt(0);
                root.getPlayManager().onWindowUserClick(newWinIndex);
                break;
            }
            case GET_PAGE_COUNT: {
                cmdRespMap.putInt("pageCount", root.getPlayManager().getPageCount());
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case GET_WININDEX_BY_POSITION: {
                cmdRespMap.putInt("winIndex", root.getPlayManager().getWinIndexByPosition(args.getInt(0)));
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }
            case GET_CAMERA_BY_INDEX: {
                // The camera key is always sent as null.
                cmdRespMap.putMap("camera", null);
                sendCmdRespEvent(root.getContext(), cmdRespMap);
                break;
            }

            // Unmatched commands do nothing and send no reply.
            default:
                break;
        }
    }

    /**
     * 获取可用闪存空间大小
     */
    public static long getRomAvailableSize() {
        // Free bytes are the block size times the available blocks, computed as a long; for
        // example, 4096 × 250000 = 1024000000. Any exception falls back to 1048576000 bytes, which
        // is 1000 × 1048576.
        long romAvailable = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            romAvailable = blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            // 失败的情况：提供一个默认的1G
            romAvailable = 1048576000L;
        }
        return romAvailable;
    }


    /**
     * 返回event指令消息的返回结果
     */
    private WritableMap getCmdRespMap(int command, int tag) {
        // Every response starts with result 0, and nothing in this class changes it, so the
        // outcome shows only in the keys each command adds. tag carries the view id, so JS can
        // match a reply to its player.
        WritableMap errMap = Arguments.createMap();
        errMap.putInt("cmd", command);
        errMap.putInt("tag", tag);
        errMap.putInt("result", 0);
        return errMap;
    }


    //put the event into js
    private void sendCmdRespEvent(Context context, WritableMap resMap) {
        // Any context that is not a ReactContext drops the response silently.
        if (!(context instanceof ReactContext)) {
            return;
        }
        ((ReactContext) context).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("Player_Resp", resMap);
    }

}
