/*
 * Translates between React Native bridge maps and the player component's Camera, camera-param and
 * talk objects, in both directions. convertJSEntry2Camera dispatches on the map's "camera" string:
 * some types are filled field by field, while "RTCamera" and "PBCamera" go through
 * convertRTJSToCamera and convertPBJSToCamera, which pick an HTTP, RTSP or cloud variant by
 * looking for substrings in the ability string. When the device login name or password is missing,
 * getDeviceStatus fetches credentials, ability and encryption settings through a blocking SDK
 * request. The update builders share one set of encryption-type rules and derive the PSK through
 * getEncryptKey. convert2JSEntity goes the other way for three camera types.
 */
package com.talberel.playerlib.utils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTSPTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RTSPTalkParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dhsdk.play.camera.PBCamera.LCPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dhsdk.play.camera.RTCamera.CloudRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dhsdk.play.camera.RTCamera.CommunityCloudRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dhsdk.play.camera.RTCamera.LCRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.CloudCameraParam;
import com.android.dhsdk.play.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dhsdk.play.camera.inner.PlayBackInfo;
import com.android.dhsdk.play.camera.inner.RealInfo;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.DeviceInfo;
import com.lorreno.opensdk.media.TransferStream;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *  用于转换接入层的参数到内部参数
 */
public class ConvertUtil {
    /**
     * Log tag used by every trace-logger call in this class; its text differs from the class name,
     * so log filters have to match this string.
     */
    private static final String TAG = "PlayerInfoUtil";
    /**
     * Timeout value passed with every LCOpenSDK_Api.request call in this class.
     */
    private static final int DMS_TIMEOUT = 60000;
    private static String mTmpToken = "";
    private static long mCurrentTimeStamp;
    private static String mErrorCode;

    /**
     * Private constructor, because every member is static and callers only use the class through
     * its static methods.
     */
    private ConvertUtil() {

    }

    /**
     * 将{@link Camera}相关参数转换成js侧参数
     *
     * @param camera
     * @return
     */
    public static WritableMap convert2JSEntity(Camera camera) {
        // A fresh bridge map is returned even for a null camera or an unhandled type, so callers
        // never get null back. Only DPSRTCamera, DPSPBCamera and CloudRTCamera are serialized; any
        // other type yields an empty map with no "camera" key, which convertJSEntry2Camera then
        // turns back into null.
        WritableMap readableMap = Arguments.createMap();
        //保存camera信息
        if (camera == null) {
            return readableMap;
        }
        // The keys written in this branch mirror the keys read in the DPSRTCamera branch of
        // convertJSEntry2Camera, so renaming a key on one side breaks the round trip.
        if (camera instanceof DPSRTCamera) {
            DPSRTCameraParam cameraParam = ((DPSRTCamera) camera).getCameraParam();
            readableMap.putString("camera", "DPSRTCamera");
            readableMap.putString("cameraID", cameraParam.getCameraID());
            readableMap.putString("dpHandle", cameraParam.getDpHandle());
            readableMap.putBoolean("isEncrypt", cameraParam.isEncrypt());
            readableMap.putString("psk", cameraParam.getPsk());
            RealInfo realInfo = cameraParam.getRealInfo();
            //保存RealInfo信息
            WritableMap realInfoMap = Arguments.createMap();
            // Without a RealInfo an empty realInfo map is still stored; the reverse conversion
            // then builds a RealInfo with only default fields.
            if (realInfo != null) {
                realInfoMap.putInt("streamType", realInfo.getStreamType());
                realInfoMap.putBoolean("isCheckPermission", realInfo.isCheckPermission());
                realInfoMap.putInt("mediaType", realInfo.getMediaType());
                realInfoMap.putInt("startChannelIndex", realInfo.getStartChannelIndex());

                //添加内部仅仅提供的字段信息
                realInfoMap.putString("separateNum", realInfo.getSeparateNum());
                realInfoMap.putString("trackID", realInfo.getTrackID());
            }
            // realInfo is nested as its own map, so the JS side sees streamType, mediaType and the
            // other RealInfo values one level down, not at the top level.
            readableMap.putMap("realInfo", realInfoMap);
        } else if (camera instanceof DPSPBCamera) {
            DPSPBCameraParam cameraParam = ((DPSPBCamera) camera).getCameraParam();
            readableMap.putString("camera", "DPSPBCamera");
            readableMap.putString("cameraID", cameraParam.getCameraID());
            readableMap.putString("dpHandle", cameraParam.getDpHandle());
            readableMap.putBoolean("isEncrypt", cameraParam.isEncrypt());
            readableMap.putString("psk", cameraParam.getPsk());
            // The playback values are written at the top level of the map, which is also where the
            // DPSPBCamera branch of convertJSEntry2Camera reads them back.
            PlayBackInfo playBackInfo = cameraParam.getPlayBackInfo();
            //保存PlayBackInfo信息
            WritableMap playBackInfoMap = Arguments.createMap();
            readableMap.putInt("needBeginTime", playBackInfo.getNeedBeginTime());
            readableMap.putBoolean("isPlayBackByTime", playBackInfo.isPlayBackByTime());
            readableMap.putBoolean("isBack", playBackInfo.isBack());
            readableMap.putInt("beginTime", playBackInfo.getBeginTime());
            readableMap.putInt("endTime", playBackInfo.getEndTime());
            readableMap.putMap("playBackInfo", playBackInfoMap);
            List<DPSRecordFile> recordFileList = playBackInfo.getRecordFileList();
            // The recordFile key is left out for a null or empty list; the reverse branch treats a
            // missing key the same as no files.
            if (recordFileList != null && recordFileList.size() > 0) {
                WritableArray itemArray = Arguments.createArray();
                for (DPSRecordFile recordFile : recordFileList) {
                    WritableMap item = Arguments.createMap();
                    item.putString("fileName", recordFile.getFileName());
                    // fileLength and fileHandler are longs narrowed to int by the casts, so values
                    // outside the int range wrap. The key "fileHander" is spelled the same way on
                    // both sides of the round trip and must stay that way.
                    item.putInt("fileLength", (int) recordFile.getFileLength());
                    item.putString("ssId", recordFile.getSsId());
                    item.putInt("fileHander", (int) recordFile.getFileHandler());
                    item.putString("diskId", recordFile.getDiskId());
                    // The file's begin time is stored under startTime, the key the reverse branch
                    // passes to setBeginTime.
                    item.putInt("startTime", recordFile.getBeginTime());
                    item.putInt("endTime", recordFile.getEndTime());
                    item.putInt("recordSource", recordFile.getRecordSource());
                    itemArray.pushMap(item);
                }
                // The array is stored only after every file has been pushed, so the JS side gets
                // either the full list or no recordFile key.
                readableMap.putArray("recordFile", itemArray);
            }
        } else if (camera instanceof CloudRTCamera) {
            CloudRTCameraParam cameraParam = ((CloudRTCamera) camera).getCameraParam();
            readableMap.putString("camera", "CloudRTCamera");
            // These keys match the ones read by updateCloudCameraParam. The CloudRTCamera branch
            // of convertJSEntry2Camera uses that method, so a map produced here converts back to
            // an equivalent param.
            readableMap.putString("m3uUrl", cameraParam.getM3uUrl());
            readableMap.putString("slicePrefix", cameraParam.getSlicePrefix());
            readableMap.putInt("iProtoType", cameraParam.getIProtoType());
            readableMap.putInt("startTime", cameraParam.getStartTime());
            readableMap.putInt("timeout", cameraParam.getTimeout());


            //添加内部私有自动的信息
            readableMap.putInt("speed", cameraParam.getSpeed());
        }
        return readableMap;
    }

    /**
     * 将js侧使用的类型 转换成{@link List<Camera>}
     *
     * @param cameraJSArray js端数据
     * @return
     */
    public static List<Camera> convertJSEntry2Cameras(ReadableArray cameraJSArray) {
        // A null array yields null, not an empty list. Entries that convertJSEntry2Camera cannot
        // map are dropped, so the result can be shorter than the input and its positions may not
        // line up with the JS indexes. Each entry may issue its own blocking device lookup.
        if (cameraJSArray == null) {
            return null;
        }
        List<Camera> cameras = new ArrayList<>();
        for (int i = 0; i < cameraJSArray.size(); i++) {
            ReadableMap readableMap = cameraJSArray.getMap(i);
            Camera camera = convertJSEntry2Camera(readableMap);
            if (camera != null) {
                cameras.add(camera);
            }
        }
        return cameras;
    }

    /**
     * 将js侧使用的类型 转换成Camera
     *
     * @param cameraJSMap js侧数据
     * @return
     */
    public static Camera convertJSEntry2Camera(ReadableMap cameraJSMap) {
        // Returns null for a null map, a map without "camera", or an unrecognized camera name.
        // Names are compared with equals on the literal, so matching is exact and case-sensitive,
        // and a null camera value also ends in the final null branch.
        if (cameraJSMap == null) {
            return null;
        }
        if (!cameraJSMap.hasKey("camera")) {
            return null;
        }
        String camera = cameraJSMap.getString("camera");
        if ("DPSRTCamera".equals(camera)) {
            DPSRTCameraParam dpsrtCameraParam = new DPSRTCameraParam();
            // Each DPSRTCamera key is optional; a missing key leaves the param's default value in
            // place.
            if (cameraJSMap.hasKey("cameraID")) {
                dpsrtCameraParam.setCameraID(cameraJSMap.getString("cameraID"));
            }
            if (cameraJSMap.hasKey("dpHandle")) {
                // Here dpHandle may arrive as a string or a number, while the DPSPBCamera branch
                // reads it as a string.
                if (cameraJSMap.getType("dpHandle") == ReadableType.String) {
                    dpsrtCameraParam.setDpHandle(cameraJSMap.getString("dpHandle"));
                } else {
                    // A numeric dpHandle is read with getInt and turned into its decimal text, so
                    // 17 becomes "17", which keeps the param's handle a string either way.
                    dpsrtCameraParam.setDpHandle(String.valueOf(cameraJSMap.getInt("dpHandle")));
                }
            }
            if (cameraJSMap.hasKey("isEncrypt")) {
                dpsrtCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
            }
            if (cameraJSMap.hasKey("psk")) {
                dpsrtCameraParam.setPsk(cameraJSMap.getString("psk"));
            }
            if (cameraJSMap.hasKey("realInfo")) {
                // realInfo has to be a nested map when present; each key inside it is optional.
                ReadableMap realInfoMap = cameraJSMap.getMap("realInfo");
                RealInfo realInfo = new RealInfo();
                if (realInfoMap.hasKey("streamType")) {
                    realInfo.setStreamType(realInfoMap.getInt("streamType"));
                }
                if (realInfoMap.hasKey("isCheckPermission")) {
                    realInfo.setCheckPermission(realInfoMap.getBoolean("isCheckPermission"));
                }
                if (realInfoMap.hasKey("mediaType")) {
                    realInfo.setMediaType(realInfoMap.getInt("mediaType"));
                }

                if (realInfoMap.hasKey("startChannelIndex")) {
                    realInfo.setStartChannelIndex(realInfoMap.getInt("startChannelIndex"));
                }

                //添加暴露给外层可配置的接口
                if (realInfoMap.hasKey("separateNum")) {
                    // separateNum and trackID are read as strings, the same types convert2JSEntity
                    // writes for them.
                    realInfo.setSeparateNum(realInfoMap.getString("separateNum"));
                }

                if (realInfoMap.hasKey("trackID")) {
                    realInfo.setTrackID(realInfoMap.getString("trackID"));
                }
                dpsrtCameraParam.setRealInfo(realInfo);
            }
            DPSRTCamera dpsrtCamera = new DPSRTCamera(dpsrtCameraParam);
            return dpsrtCamera;
        } else if ("DPSPBCamera".equals(camera)) {
            //回放设备类
            DPSPBCameraParam dpspbCameraParam = new DPSPBCameraParam();
            // Unlike the DPSRTCamera branch, these keys are read without hasKey checks, so the JS
            // side has to supply every one of them; only recordFile is optional.
            dpspbCameraParam.setCameraID(cameraJSMap.getString("cameraID"));
            dpspbCameraParam.setDpHandle(cameraJSMap.getString("dpHandle"));
            dpspbCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
            dpspbCameraParam.setPsk(cameraJSMap.getString("psk"));
            PlayBackInfo playBackInfo = new PlayBackInfo();
            // needBeginTime, isPlayBackByTime, isBack, beginTime and endTime come from the top
            // level of the map, the same place convert2JSEntity puts them.
            playBackInfo.setNeedBeginTime(cameraJSMap.getInt("needBeginTime"));
            playBackInfo.setPlayBackByTime(cameraJSMap.getBoolean("isPlayBackByTime"));
            playBackInfo.setIsBack(cameraJSMap.getBoolean("isBack"));
            playBackInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            playBackInfo.setEndTime(cameraJSMap.getInt("endTime"));
            // recordFile is the key convert2JSEntity writes; a missing or empty array leaves the
            // record file list unset on the PlayBackInfo.
            ReadableArray recordFileArray = cameraJSMap.hasKey("recordFile") ? cameraJSMap.getArray("recordFile") : null;
            if (recordFileArray != null && recordFileArray.size() > 0) {
                List<DPSRecordFile> recordFileList = new ArrayList<>();
                for (int i = 0; i < recordFileArray.size(); i++) {
                    ReadableMap recordJSMap = recordFileArray.getMap(i);
                    DPSRecordFile dpsRecordFile = new DPSRecordFile();
                    dpsRecordFile.setFileName(recordJSMap.getString("fileName"));
                    dpsRecordFile.setSsId(recordJSMap.getString("ssId"));
                    // fileHander is read as int, matching the narrowed value written by
                    // convert2JSEntity; each entry must carry every key read here.
                    dpsRecordFile.setFileHandler(recordJSMap.getInt("fileHander"));
                    dpsRecordFile.setDiskId(recordJSMap.getString("diskId"));
                    // startTime fills the begin time, the inverse of the mapping in
                    // convert2JSEntity.
                    dpsRecordFile.setBeginTime(recordJSMap.getInt("startTime"));
                    dpsRecordFile.setEndTime(recordJSMap.getInt("endTime"));
                    dpsRecordFile.setRecordSource(recordJSMap.getInt("recordSource"));
                    recordFileList.add(dpsRecordFile);
                }
                playBackInfo.setRecordFileList(recordFileList);
            }
            dpspbCameraParam.setPlayBackInfo(playBackInfo);

            DPSPBCamera dpspbCamera = new DPSPBCamera(dpspbCameraParam);
            return dpspbCamera;
        } else if ("CloudRTCamera".equals(camera)) {
            //云存储
            CloudRTCameraParam cloudCameraParam = new CloudRTCameraParam();
            // updateCloudCameraParam fills the param it is given and returns that same object, so
            // the cast back to CloudRTCameraParam holds. It returns null only for a null map,
            // which was already ruled out above.
            cloudCameraParam = (CloudRTCameraParam) updateCloudCameraParam(cloudCameraParam, cameraJSMap);
            CloudRTCamera cloudCamera = new CloudRTCamera(cloudCameraParam);
            return cloudCamera;
        } else if ("CloudPBCamera".equals(camera)) {
            //云存储回放
            CloudPBCameraParam cloudCameraParam = new CloudPBCameraParam();
            // Same shared filler as the CloudRTCamera branch. A "camera" of "CloudPBCamera" takes
            // this direct path, while "PBCamera" with isCloud true goes to
            // updateCloudPBCameraParam, which also resolves credentials and record files.
            cloudCameraParam = (CloudPBCameraParam) updateCloudCameraParam(cloudCameraParam, cameraJSMap);
            CloudPBCamera cloudPBCamera = new CloudPBCamera(cloudCameraParam);
            return cloudPBCamera;
        } else if ("FileCamera".equals(camera)) {
            //本地文件
            FileCameraParam fileCameraParam = new FileCameraParam();
            if (cameraJSMap.hasKey("psk")) {
                fileCameraParam.setPsk(cameraJSMap.getString("psk"));
            }
            if (cameraJSMap.hasKey("fileType")) {
                // Every FileCamera key is optional; fileType is read as a number and filePath as a
                // string.
                fileCameraParam.setFileType(cameraJSMap.getInt("fileType"));
            }
            if (cameraJSMap.hasKey("filePath")) {
                fileCameraParam.setFilePath(cameraJSMap.getString("filePath"));
            }
            if (cameraJSMap.hasKey("isEncrypt")) {
                fileCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
            }
            FileCamera fileCamera = new FileCamera(fileCameraParam);
            return fileCamera;
        } else if ("RTCamera".equals(camera)) {
            //实况
            return convertRTJSToCamera(cameraJSMap);
        } else if ("PBCamera".equals(camera)) {
            //回放
            return convertPBJSToCamera(cameraJSMap);
        } else if ("LCOpenRTCamera".equals(camera)) {
            //云信平台实况
            LCRTCameraParam lcrtCameraParam = new LCRTCameraParam();
            // updateLCOpenRTCameraParam fills and returns the same instance; with the map already
            // checked for null it does not return null here.
            LCRTCamera lcrtCamera = new LCRTCamera(updateLCOpenRTCameraParam(lcrtCameraParam, cameraJSMap));
            return lcrtCamera;
        } else if ("LCOpenPBCamera".equals(camera)) {
            //云信平台回放
            LCPBCameraParam lcrtCameraParam = new LCPBCameraParam();
            // The LC PB param is built entirely by updateLCOpenPBCameraParam from the map; its
            // isCloud and byFileNameAbility keys decide the cloud and by-file flags.
            LCPBCamera lcrtCamera = new LCPBCamera(updateLCOpenPBCameraParam(cameraJSMap));
            return lcrtCamera;
        } else if ("CommunityRTCamera".equals(camera)) {
            //社区云实况
            CommunityCloudRTCameraParam cRTCameraParam = new CommunityCloudRTCameraParam();
            // updateCommunityRTCameraParam shifts streamType up by one before the value reaches
            // this camera.
            CommunityCloudRTCamera cRTCamera = new CommunityCloudRTCamera(updateCommunityRTCameraParam(cRTCameraParam, cameraJSMap));
            return cRTCamera;
        } else {
            // Unknown names map to null; convertJSEntry2Cameras skips such entries.
            return null;
        }
    }

    /**
     * 将js侧的播放器的播放参数 转变到PBCamera
     *
     * @param cameraJSMap
     * @return
     */
    public static Camera convertPBJSToCamera(ReadableMap cameraJSMap) {
        // Returns null for a null map or one without "camera". Otherwise it builds one of three
        // camera types or lets an exception from the param builders propagate. The value of
        // "camera" itself is not checked here.
        Device deviceData = null;
        if (cameraJSMap == null) {
            return null;
        }
        if (!cameraJSMap.hasKey("camera")) {
            return null;
        }

        // ability defaults to empty, which contains neither PBSV1 nor PBSV2. A map without
        // ability, and without a server lookup, therefore ends up on the RTSP path.
        String ability = "";
        boolean isCloud = false;
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }

        // isCloud defaults to false, so cloud playback has to be requested explicitly.
        if (cameraJSMap.hasKey("isCloud")) {
            isCloud = cameraJSMap.getBoolean("isCloud");
        }

        String devLoginName = "";
        String devLoginPassword = "";

        if (cameraJSMap.hasKey("devLoginName")) {
            devLoginName = cameraJSMap.getString("devLoginName");
        }

        if (cameraJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = cameraJSMap.getString("devLoginPassword");
        }

        String token = "";
        String deviceId = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }
        // The lookup runs only when at least one credential is missing and both deviceId and token
        // are non-empty. Example: login name set, password empty, deviceId and token present gives
        // a lookup; with an empty deviceId there is none, and the JS ability is kept.
        if ((devLoginName.isEmpty() || devLoginPassword.isEmpty()) && (!deviceId.isEmpty() && !token.isEmpty())) {
            //登录名或密码为空 而且 token不为空 重新从服务器获取
            deviceData = getDeviceStatus(token, deviceId);
        }

        // getDeviceStatus returns a Device even when its request fails, so once the lookup has
        // run, ability comes from that Device whether or not the request succeeded.
        if (deviceData != null) {
            ability = deviceData.getAbility();
        }

        // isCloud takes precedence over ability: when it is true the ability check is skipped.
        // Example with isCloud false: ability "PBSV2,TCM" gives HttpPBCamera, ability "TCM" gives
        // RTSPPBCamera.
        if (!isCloud) {
            if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
                // Each builder reads the same map again and makes its own getDeviceStatus call
                // when credentials are incomplete, so one conversion can issue two requests.
                HttpPBCameraParam httpPBCameraParam = updateHttpPBCameraParam(cameraJSMap);
                HttpPBCamera httpPBCamera = new HttpPBCamera(httpPBCameraParam);
                return httpPBCamera;
            } else {
                RTSPPBCameraParam cloudRTCameraParam = updateRTSPCameraParam(cameraJSMap);
                RTSPPBCamera rtspcamera = new RTSPPBCamera(cloudRTCameraParam);
                return rtspcamera;
            }
        } else {
            CloudPBCameraParam cloudRTCameraParam = updateCloudPBCameraParam(cameraJSMap);
            CloudPBCamera rtcamera = new CloudPBCamera(cloudRTCameraParam);
            return rtcamera;
        }
    }

    /**
     * 将js侧的播放器的播放参数 转变到RTCamera
     *
     * @param cameraJSMap
     * @return
     */
    public static Camera convertRTJSToCamera(ReadableMap cameraJSMap) {
        // Builds a live camera. Stream options come from the map; the Device comes either from
        // getDeviceStatus or, with full credentials, from transferDeviceInfo; the Device's ability
        // then chooses HttpRTCamera or RTSPRTCamera.
        Device deviceData = null;
        if (cameraJSMap == null) {
            return null;
        }
        if (!cameraJSMap.hasKey("camera")) {
            return null;
        }

        // Each option below has a default used when its key is absent: empty strings, false flags,
        // bateMode 1 and channelId 0.
        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        String encryptKey = "";
        // encryptKey is passed to both camera params as given; unlike the PB builders, it is not
        // run through getEncryptKey.
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }

        boolean showSleepViewByUpdate = false;

        if (cameraJSMap.hasKey("showSleepViewByUpdate")) {
            showSleepViewByUpdate = cameraJSMap.getBoolean("showSleepViewByUpdate");
        }

        boolean keepPlay = false;
        if (cameraJSMap.hasKey("keepPlay")) {
            keepPlay = cameraJSMap.getBoolean("keepPlay");
        }

        boolean isSeeped = false;
        // The JS key is isSleeped. Its value reaches only the HTTP param's constructor, as do
        // showSleepViewByUpdate and keepPlay.
        if (cameraJSMap.hasKey("isSleeped")) {
            isSeeped = cameraJSMap.getBoolean("isSleeped");
        }

        // bateMode defaults to 1 and becomes the stream type on both the HTTP and the RTSP path.
        int bateMode = 1;
        if (cameraJSMap.hasKey("bateMode")) {
            bateMode = cameraJSMap.getInt("bateMode");
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        int channelId = 0;
        if (cameraJSMap.hasKey("channelId")) {
            // channelId may arrive as a string or a number. A string goes through
            // Integer.parseInt, so "3" becomes 3, and a non-numeric string throws
            // NumberFormatException out of this method.
            if (cameraJSMap.getType("channelId") == ReadableType.String) {
                channelId = Integer.parseInt(cameraJSMap.getString("channelId"));
            } else {
                channelId = cameraJSMap.getInt("channelId");
            }
        }

        String devLoginName = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            devLoginName = cameraJSMap.getString("devLoginName");
        }

        String devLoginPassword = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = cameraJSMap.getString("devLoginPassword");
        }

        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }


        // With incomplete credentials and no device ID, deviceData stays null and no camera
        // is returned.
        if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
            // The lookup only runs for a non-empty device ID.
            if (deviceId != null && !deviceId.isEmpty()) {
                deviceData = getDeviceStatus(token, deviceId);
            }
        } else {
            // With both credentials present the Device is built locally from platForm,
            // encryptMode, streamPort and ability, with no request, so the ability string from JS
            // alone decides between the HTTP and RTSP paths.
            int platForm = 0;
            if (cameraJSMap.hasKey("platForm")) {
                platForm = cameraJSMap.getInt("platForm");
            }

            //登录名和密码不为空 使用本地的配置信息
            int encryptMode = 0;
            if (cameraJSMap.hasKey("encryptMode")) {
                // encryptMode accepts a numeric string or a number, parsed the same way as
                // channelId.
                if (cameraJSMap.getType("encryptMode") == ReadableType.String) {
                    encryptMode = Integer.parseInt(cameraJSMap.getString("encryptMode"));
                } else {
                    encryptMode = cameraJSMap.getInt("encryptMode");
                }
            }

            int streamPort = 0;
            if (cameraJSMap.hasKey("streamPort")) {
                // streamPort must be a number when present; it only ends up on the locally built
                // Device.
                streamPort = cameraJSMap.getInt("streamPort");
            }

            if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
                deviceData = getDeviceStatus(token, deviceId);
            } else {
                deviceData = transferDeviceInfo(ability, platForm, encryptMode, streamPort, devLoginName, devLoginPassword);
            }
        }

        // deviceData is null only when credentials were incomplete and deviceId was empty; a
        // failed server lookup still returns a Device.
        if (deviceData == null) {
            return null;
        }
        Device device = deviceData;

        // The encryption type and credentials come from the Device, not the map, so when a lookup
        // ran, the server's values replace any partial JS credentials.
        int deviceEncryptType = device.getEncryptType();
        String devLoginNameReal = device.getDevLoginName();
        String devLoginPasswordReal = device.getDevLoginPassword();
        DHTraceLogger.INSTANCE.debug(TAG, "device.ability: " + device.getAbility());
        // These are substring tests: an ability such as "RTSV2,TSVS" passes this check and the
        // TSVS check below.
        if (device.getAbility().contains("RTSV1") || device.getAbility().contains("RTSV2")) { //转协议走非直连URL
            HttpExtInfo httpExtInfo = new HttpExtInfo();
            httpExtInfo.setDeviceSN(deviceId);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setToken(token);
            httpExtInfo.setChannelId(channelId);
            httpExtInfo.setStreamType(bateMode);
            // The API timeout of 20 and force-MTS on are fixed for this path and cannot be set
            // from the map.
            httpExtInfo.setApiTimeout(20);
            httpExtInfo.setIsForceMts(true);
            httpExtInfo.setOpenUserInfo(openUserInfo);

            // Positional arguments follow the HttpRTCameraParam constructor order. The empty
            // strings, the zeros, 0.0 and the false flags are fixed here; token, the Device
            // credentials and encryption type, encryptKey, deviceId, bateMode, channelId and the
            // three JS flags fill the rest.
            HttpRTCameraParam cloudRTCameraParam = new HttpRTCameraParam(token,
                    false,
                    "",
                    devLoginNameReal,
                    devLoginPasswordReal,
                    deviceEncryptType,
                    encryptKey,
                    0.0,
                    deviceId, "", 0, "", false,
                    false,
                    bateMode,
                    channelId,
                    showSleepViewByUpdate, keepPlay, isSeeped);
            // TSVS turns on shared-link mode 1 and a handle key joining deviceId and channelId
            // with a plus sign: deviceId "ABC" with channel 2 gives "ABC+2".
            if (device.getAbility().contains("TSVS")) {
                cloudRTCameraParam.setSharedLinkMode(1);
                cloudRTCameraParam.setHandleKey(String.format("%s+%s", deviceId, channelId));
            }
            // Force-MTS is set both on the ext info and on the param itself.
            cloudRTCameraParam.setForceMts(true);
            cloudRTCameraParam.setHttpExtInfo(httpExtInfo);
            HttpRTCamera httpcamera = new HttpRTCamera(cloudRTCameraParam);
            return httpcamera;

        } else {
            // The RTSP path builds an RtspExtInfo with the same device, channel, stream type,
            // timeout and token values as the HTTP path.
            RtspExtInfo rtspExtInfo = new RtspExtInfo();
            rtspExtInfo.setDeviceSN(deviceId);
            OpenUserInfo openUserInfo = new OpenUserInfo();
            openUserInfo.setToken(token);
            rtspExtInfo.setChannelId(channelId);
            rtspExtInfo.setStreamType(bateMode);
            rtspExtInfo.setApiTimeout(20);
            rtspExtInfo.setForceMts(true);
            rtspExtInfo.setOpenUserInfo(openUserInfo);

            // Arguments follow the RTSPRTCameraParam constructor order. encryptKey again goes in
            // unmodified, and the two trailing booleans are fixed at true and false.
            RTSPRTCameraParam cloudRTCameraParam = new RTSPRTCameraParam(token,
                    "",
                    devLoginNameReal,
                    devLoginPasswordReal,
                    deviceEncryptType,
                    encryptKey,
                    0.0,
                    deviceId, channelId, bateMode, true, false);
            cloudRTCameraParam.setRtspExtInfo(rtspExtInfo);
            RTSPRTCamera rtspcamera = new RTSPRTCamera(cloudRTCameraParam);
            return rtspcamera;
        }
    }

    /**
     * 将{@link ReadableMap}数据更新到{@link CloudCameraParam}中
     *
     * @param cloudCameraParam
     * @param cameraJSMap
     * @return
     */
    public static CloudCameraParam updateCloudCameraParam(CloudCameraParam cloudCameraParam, ReadableMap cameraJSMap) {
        // Fills the given param in place and returns it, or returns null if either argument is
        // null. Absent keys leave the existing values, so a prefilled param keeps them.
        if (cloudCameraParam == null || cameraJSMap == null) {
            return null;
        }
        if (cameraJSMap.hasKey("m3uUrl")) {
            cloudCameraParam.setM3uUrl(cameraJSMap.getString("m3uUrl"));
        }
        if (cameraJSMap.hasKey("slicePrefix")) {
            cloudCameraParam.setSlicePrefix(cameraJSMap.getString("slicePrefix"));
        }
        if (cameraJSMap.hasKey("startTime")) {
            cloudCameraParam.setStartTime(cameraJSMap.getInt("startTime"));
        }
        if (cameraJSMap.hasKey("timeout")) {
            cloudCameraParam.setTimeout(cameraJSMap.getInt("timeout"));
        }
        if (cameraJSMap.hasKey("iProtoType")) {
            // iProtoType and speed are plain ints; the cloud PB builder overrides iProtoType with
            // 0 instead of calling this method.
            cloudCameraParam.setIProtoType(cameraJSMap.getInt("iProtoType"));
        }

        if (cameraJSMap.hasKey("speed")) {
            cloudCameraParam.setSpeed(cameraJSMap.getInt("speed"));
        }
        return cloudCameraParam;
    }

    /**
     * 更新云存储回放参数
     *
     * @param cameraJSMap
     * @return
     */
    public static CloudPBCameraParam updateCloudPBCameraParam(ReadableMap cameraJSMap) {
        // Builds a cloud PB param from scratch. It derives the encryption type and flag from
        // ability and platForm, takes credentials from the map or a lookup, derives the PSK with
        // getEncryptKey, and, when recordFiles are given, picks the starting file and the offset
        // inside it.
        CloudPBCameraParam cloudPBCameraParam = new CloudPBCameraParam();
        if (cameraJSMap == null) {
            return null;
        }


        // platForm defaults to 4, which getEncryptKey handles like 3; platForm 0 or 1 turns
        // encryption on.
        int platForm = 4;
        if (cameraJSMap.hasKey("platForm")) {
            platForm = cameraJSMap.getInt("platForm");
        }

        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }

        // The three checks run in order, so TCM wins: ability "HSEncrypt,TCM" gives 3, platForm 1
        // alone gives 1, and none of them leaves the param's default.
        if (ability.contains("HSEncrypt")) {
            cloudPBCameraParam.setEncryptType(1);
        }

        if (platForm == 0 || platForm == 1) {
            cloudPBCameraParam.setEncryptType(1);
        }

        if (ability.contains("TCM")) {
            cloudPBCameraParam.setEncryptType(3);
        }

        String token = "";

        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        String devLoginName = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            devLoginName = cameraJSMap.getString("devLoginName");
        }

        String devLoginPassword = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = cameraJSMap.getString("devLoginPassword");
        }

        //当认证账号密码 其中一个为空或者都为空的时候 需要从服务器获取 而且token不能为空
        if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
            // Device lookup uses the device ID from JS, if any.
            Device deviceData = getDeviceStatus(token, cameraJSMap.hasKey("deviceId") ? cameraJSMap.getString("deviceId") : "");
            // The looked-up Device is used directly; if its request failed, whatever credential
            // fields the fresh Device holds end up in the param.
            cloudPBCameraParam.setPwd(deviceData.getDevLoginPassword());
            cloudPBCameraParam.setUserName(deviceData.getDevLoginName());
        } else {
            //登录设备的密码和账号
            cloudPBCameraParam.setPwd(devLoginPassword);
            cloudPBCameraParam.setUserName(devLoginName);
        }

        // encryptMode only affects the PSK, and only for platForm 3 or 4: a value of 1 hashes
        // encryptKey, any other value uses deviceId.
        int encryptMode = 0;
        if (cameraJSMap.hasKey("encryptMode")) {
            if (cameraJSMap.getType("encryptMode") == ReadableType.String) {
                encryptMode = Integer.parseInt(cameraJSMap.getString("encryptMode"));
            } else {
                encryptMode = cameraJSMap.getInt("encryptMode");
            }
        }

        // An explicit isEncrypt from JS overrides the derived flag. For example, isEncrypt false
        // with ability "TCM" leaves encryption off even though the encryption type is 3.
        if (cameraJSMap.hasKey("isEncrypt")) {
            cloudPBCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            //当平台信息和ability 支持加密时候 isEncrypt才为true
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                cloudPBCameraParam.setEncrypt(true);
            } else {
                cloudPBCameraParam.setEncrypt(false);
            }
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        //需要从加密的密码中 那出设备对应的秘钥信息
        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }
        // getEncryptKey replaces the raw key. For platForm 2 it returns null when key derivation
        // fails, and that null is stored as the PSK.
        encryptKey = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        cloudPBCameraParam.setPsk(encryptKey);

        int needBeginTime = 0;
        // needBeginTime is the seek target compared with the file start and end times. When it is
        // missing it is 0, which getNextFileIndex maps to index 0 for non-negative start times.
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            cloudPBCameraParam.setNeedBeginTime(needBeginTime);
        } else {
            needBeginTime = 0;
            cloudPBCameraParam.setNeedBeginTime(0L);
        }

        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(needBeginTime * 1000L));

        // The timeout of 3600 and protocol type 0 are fixed for cloud playback whatever the map
        // holds; speed defaults to 1.
        cloudPBCameraParam.setTimeout(3600);
        cloudPBCameraParam.setIProtoType(0);

        if (cameraJSMap.hasKey("speed")) {
            cloudPBCameraParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            cloudPBCameraParam.setSpeed(1);
        }

        //M3u扩展信息
        M3uExtInfo m3uExtInfo = new M3uExtInfo();
        // deviceId may be empty here, in which case the ext info carries an empty serial.
        m3uExtInfo.setDeviceSN(deviceId);
        if (cameraJSMap.hasKey("channelId")) {
            int channelId = 0;
            if (cameraJSMap.getType("channelId") == ReadableType.String) {
                channelId = Integer.parseInt(cameraJSMap.getString("channelId"));
            } else {
                channelId = cameraJSMap.getInt("channelId");
            }
            // channelId accepts a numeric string or a number; without the key the ext info keeps
            // its default channel.
            m3uExtInfo.setChannelId(channelId);
        }

        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }

        m3uExtInfo.setOpenUserInfo(openUserInfo);

        // Each record entry must hold recordId, startTime, endTime, recordType and thumbUrl, since
        // they are read without hasKey. recordId becomes the file name and thumbUrl the record
        // path.
        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");
            if (recordFiles != null && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileList = new ArrayList<>();
                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);

                    RecordFileInfo recordFileInfo = new RecordFileInfo();
                    recordFileInfo.setFileName(recordFileJSMap.getString("recordId"));
                    recordFileInfo.setBeginTime(recordFileJSMap.getInt("startTime"));
                    recordFileInfo.setEndTime(recordFileJSMap.getInt("endTime"));
                    recordFileInfo.setRecordType(recordFileJSMap.getInt("recordType"));
                    recordFileInfo.setRecordPath(recordFileJSMap.getString("thumbUrl"));

                    recordFileList.add(recordFileInfo);
                }

                //保存需要播放的录像片段信息
                cloudPBCameraParam.setRecordFileList(recordFileList);
                // A needBeginTime in no file picks the next file after it, or index 0 when it lies
                // past every file.
                int fileIndex = getNextFileIndex(needBeginTime, recordFileList);
                // fileIndex indexes both recordFileList and recordFiles, which are built in the
                // same order, so the JS map read next describes the same file.
                cloudPBCameraParam.setFileIndex(fileIndex); //当前需要播放的文件索引

                //生成当前录像片段的开始时间信息
                ReadableMap playRecordFile = recordFiles.getMap(fileIndex);
                int startTime = playRecordFile.getInt("startTime");
                // Offset is the distance from the chosen file's start. Example: needBeginTime 1000
                // with file start 940 gives 60. A seek before the file's start gives 0.
                cloudPBCameraParam.setStartTime(Math.max(0, needBeginTime - startTime)); //设置播放开始时间偏移量
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime * 1000L));

                //录像文件的资料信息
                m3uExtInfo.setRecordId(playRecordFile.getString("recordId"));
                // The ext info describes only the chosen file; region is the fixed string "1-100".
                m3uExtInfo.setRecordType(playRecordFile.getInt("recordType"));
                m3uExtInfo.setRegion("1-100");
                m3uExtInfo.setRecordPath(playRecordFile.getString("thumbUrl"));
            }
        }
        // The ext info is attached even without record files, so device serial, channel and token
        // still reach the camera.
        cloudPBCameraParam.setM3uExtInfo(m3uExtInfo);
        return cloudPBCameraParam;
    }

    /**
     * 更新http回放参数
     *
     * @param cameraJSMap
     * @return
     */
    public static HttpPBCameraParam updateHttpPBCameraParam(ReadableMap cameraJSMap) {
        // Builds the HTTP PB param with the same encryption and credential rules as
        // updateRTSPCameraParam, except that HSEncrypt or platForm 0 or 1 gives encryption type 2
        // instead of 1.
        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
        if (cameraJSMap == null) {
            return null;
        }

        int platForm = 4;
        if (cameraJSMap.hasKey("platForm")) {
            platForm = cameraJSMap.getInt("platForm");
        }

        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }

        int encryptMode = 0;
        if (cameraJSMap.hasKey("encryptMode")) {
            if (cameraJSMap.getType("encryptMode") == ReadableType.String) {
                encryptMode = Integer.parseInt(cameraJSMap.getString("encryptMode"));
            } else {
                encryptMode = cameraJSMap.getInt("encryptMode");
            }
        }

        // An explicit isEncrypt wins; otherwise encryption is on for HSEncrypt, TCM or platForm 0
        // or 1, so the default platForm 4 with no ability leaves it off.
        if (cameraJSMap.hasKey("isEncrypt")) {
            httpPBCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            //当平台信息和ability 支持加密时候 isEncrypt才为true
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                httpPBCameraParam.setEncrypt(true);
            } else {
                httpPBCameraParam.setEncrypt(false);
            }
        }

        // Order matters: TCM is applied last and wins with 3. For example, platForm 0 with no
        // ability gives 2.
        if (ability.contains("HSEncrypt")) {
            httpPBCameraParam.setEncryptType(2);
        }

        if (platForm == 0 || platForm == 1) {
            httpPBCameraParam.setEncryptType(2);
        }

        if (ability.contains("TCM")) {
            httpPBCameraParam.setEncryptType(3);
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        //需要从加密的密码中 那出设备对应的秘钥信息
        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }
        encryptKey = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        httpPBCameraParam.setPsk(encryptKey);
        // An explicit offsetTime is kept; the time-based branch below derives one only while it is
        // still 0.
        if (cameraJSMap.hasKey("offsetTime")) {
            httpPBCameraParam.setOffsetTime(cameraJSMap.getInt("offsetTime"));
        }

        int needBeginTime = 0;
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            httpPBCameraParam.setNeedBeginTime(cameraJSMap.getInt("needBeginTime"));
        }else{
            needBeginTime = 0;
            httpPBCameraParam.setNeedBeginTime(0);
        }

        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        String devLoginName = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            devLoginName = cameraJSMap.getString("devLoginName");
        }

        String devLoginPassword = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = cameraJSMap.getString("devLoginPassword");
        }

        //当认证账号密码 其中一个为空或者都为空的时候 需要从服务器获取 而且token不能为空
        if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
            // As in the other builders, incomplete credentials trigger a lookup even when token or
            // deviceId is empty.
            Device deviceData = getDeviceStatus(token, deviceId);
            httpPBCameraParam.setPwd(deviceData.getDevLoginPassword());
            httpPBCameraParam.setUserName(deviceData.getDevLoginName());
        } else {
            //登录设备的密码和账号
            httpPBCameraParam.setPwd(devLoginPassword);
            httpPBCameraParam.setUserName(devLoginName);
        }

        if (cameraJSMap.hasKey("speed")) {
            httpPBCameraParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            httpPBCameraParam.setSpeed(1);
        }

        // isReverse defaults to false and speed to 1 when the keys are absent.
        if (cameraJSMap.hasKey("isReverse")) {
            httpPBCameraParam.setReverse(cameraJSMap.getBoolean("isReverse"));
        } else {
            httpPBCameraParam.setReverse(false);
        }

        // isPlayBackByTime decides two things: whether begin and end times and a derived offset go
        // into the ext info, and whether the record file list is attached, which happens only when
        // it is false.
        boolean isPlayBackByTime = false;
        if (cameraJSMap.hasKey("isPlayBackByTime")) {
            isPlayBackByTime = cameraJSMap.getBoolean("isPlayBackByTime");
            httpPBCameraParam.setPlayBackByTime(cameraJSMap.getBoolean("isPlayBackByTime"));
        }

        //扩展信息
        HttpExtInfo httpExtInfo = new HttpExtInfo();
        if (cameraJSMap.hasKey("deviceId")) {
            httpExtInfo.setDeviceSN(cameraJSMap.getString("deviceId"));
        }

        if (isPlayBackByTime) {
            int beginTime = 0;
            if (cameraJSMap.hasKey("beginTime")) {
                beginTime = cameraJSMap.getInt("beginTime");
                httpExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                httpExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }

            // Derived offset: needBeginTime 1000 with beginTime 940 gives 60. If either value is
            // 0, or the two are equal, the offset is 0.
            if (httpPBCameraParam.getOffsetTime() == 0) {
                //当时间戳不为0的时候使用传入的时间戳
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    httpPBCameraParam.setOffsetTime(needBeginTime - beginTime);
                } else {
                    httpPBCameraParam.setOffsetTime(0);
                }
            }
        }

        if (cameraJSMap.hasKey("channelId")) {
            int channelId = 0;
            if (cameraJSMap.getType("channelId") == ReadableType.String) {
                channelId = Integer.parseInt(cameraJSMap.getString("channelId"));
            } else {
                channelId = cameraJSMap.getInt("channelId");
            }
            httpExtInfo.setChannelId(channelId);
        }

        if (isPlayBackByTime) {
            if (cameraJSMap.hasKey("beginTime")) {
                httpExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                httpExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }
        }

        if (cameraJSMap.hasKey("streamType")) {
            httpExtInfo.setStreamType(cameraJSMap.getInt("streamType"));
        }

        // isForceMts defaults to true when absent.
        if (cameraJSMap.hasKey("isForceMts")) {
            httpExtInfo.setIsForceMts(cameraJSMap.getBoolean("isForceMts"));
        } else {
            httpExtInfo.setIsForceMts(true);
        }

        // The token is stored a second time in an OpenUserInfo on the ext info, in addition to
        // being used for the credential lookup.
        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }

        httpExtInfo.setOpenUserInfo(openUserInfo);

        //录像文件信息
        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");
            if (recordFiles != null && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileList = new ArrayList<>();
                for(int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);
                    // The file index is the first entry whose startTime to endTime range contains
                    // needBeginTime, both ends inclusive. If none does, setFileIndex is not called
                    // and the param keeps its default index.
                    int startTime =recordFileJSMap.getInt("startTime");
                    int endTime = recordFileJSMap.getInt("endTime");
                    if (needBeginTime >= startTime && needBeginTime <= endTime) {
                        httpPBCameraParam.setFileIndex(i);
                        break;
                    }
                }

                // File names come from recordId; recordType and thumbUrl, which the cloud builder
                // reads, are not copied here.
                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);

                    RecordFileInfo recordFileInfo = new RecordFileInfo();
                    recordFileInfo.setFileName(recordFileJSMap.getString("recordId"));
                    recordFileInfo.setBeginTime(recordFileJSMap.getInt("startTime"));
                    recordFileInfo.setEndTime(recordFileJSMap.getInt("endTime"));

                    recordFileList.add(recordFileInfo);
                }

                // With time-based playback the list is built but not attached to the param.
                if (!isPlayBackByTime) {
                    httpPBCameraParam.setRecordFileList(recordFileList);
                }
            }
        }

        httpPBCameraParam.setHttpExtInfo(httpExtInfo);
        return httpPBCameraParam;
    }

    /**
     * Derives the PSK from platForm and encryptMode. platForm 2 hashes the key and runs it through
     * Encrypter.computeSecretKey; platForm 3 or 4 hashes it when encryptMode is 1 and otherwise
     * returns deviceID; any other platForm returns encryptKey unchanged. Example: platForm 4, mode
     * 0, deviceID "ABC" gives "ABC".
     */
    public static String getEncryptKey(int platForm, String encryptKey, int encryptMode, String deviceID) {
        //RTSP加密部分密码生成，当前根据平台 加密模式生成需要设置的秘钥信息
        if (platForm == 2) {    //区域平台
            try {
                // The MD5Utils digest is lowercased with the default locale before it feeds the
                // secret computation.
                encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter encrypter = new Encrypter();
                encrypter.initEncrypter(0);
                // The secret buffer holds up to 1024 bytes. After the call len[0] is taken as the
                // number of bytes written, and only that many are copied out below.
                byte[] secret = new byte[1024];
                int[] len = new int[1];
                len[0] = 1024;
                boolean ret = encrypter.computeSecretKey(encryptKey, secret, len);
                // A failed computation makes the method return null, which every caller here
                // stores as the PSK without checking.
                if (!ret) {
                    DHTraceLogger.INSTANCE.debug(TAG, "computeSecretKey failed");
                    return null;
                }

                encrypter.destroyEncrypter();
                byte[] encrysecret = new byte[len[0]];
                System.arraycopy(secret, 0, encrysecret, 0, len[0]);
                // new String decodes the secret bytes with the platform default charset to form
                // the key text.
                encryptKey = new String(encrysecret);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }else if(platForm == 3 || platForm == 4){   //云平台
            if(encryptMode == 1){
                try{
                    encryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                }catch(NoSuchAlgorithmException e){
                    e.printStackTrace();
                }
            }else {
                // With encryptMode other than 1 the device ID itself is the key, whatever
                // encryptKey was passed.
                encryptKey = deviceID;
            }
        }

        return encryptKey;
    }

    /**
     * 更新RTSP回放参数
     *
     * @param cameraJSMap
     * @return
     */
    public static RTSPPBCameraParam updateRTSPCameraParam(ReadableMap cameraJSMap) {
        // Same flow as updateHttpPBCameraParam, but it fills an RtspExtInfo instead of an
        // HttpExtInfo and uses encryption type 1 rather than 2 for HSEncrypt or platForm 0 or 1.
        RTSPPBCameraParam cloudPBCameraParam = new RTSPPBCameraParam();
        if (cameraJSMap == null) {
            return null;
        }


        int platForm = 4;
        if (cameraJSMap.hasKey("platForm")) {
            platForm = cameraJSMap.getInt("platForm");
        }

        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }

        // Checks run in order and TCM applies last, so ability "HSEncrypt,TCM" gives 3 and
        // platForm 0 with no ability gives 1.
        if (ability.contains("HSEncrypt")) {
            cloudPBCameraParam.setEncryptType(1);
        }

        if (platForm == 0 || platForm == 1) {
            cloudPBCameraParam.setEncryptType(1);
        }

        if (ability.contains("TCM")) {
            cloudPBCameraParam.setEncryptType(3);
        }

        int encryptMode = 0;
        if (cameraJSMap.hasKey("encryptMode")) {
            if (cameraJSMap.getType("encryptMode") == ReadableType.String) {
                encryptMode = Integer.parseInt(cameraJSMap.getString("encryptMode"));
            } else {
                encryptMode = cameraJSMap.getInt("encryptMode");
            }
        }

        if (cameraJSMap.hasKey("isEncrypt")) {
            cloudPBCameraParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            //当平台信息和ability 支持加密时候 isEncrypt才为true
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                cloudPBCameraParam.setEncrypt(true);
            } else {
                cloudPBCameraParam.setEncrypt(false);
            }
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        //需要从加密的密码中 那出设备对应的秘钥信息
        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }
        // The PSK follows getEncryptKey: with the default platForm 4 and encryptMode 0 it becomes
        // deviceId.
        encryptKey = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        cloudPBCameraParam.setPsk(encryptKey);

        if (cameraJSMap.hasKey("offsetTime")) {
            cloudPBCameraParam.setOffsetTime(cameraJSMap.getInt("offsetTime"));
        }
        int needBeginTime = 0;
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            cloudPBCameraParam.setNeedBeginTime(cameraJSMap.getInt("needBeginTime"));
        }else{
            needBeginTime = 0;
            cloudPBCameraParam.setNeedBeginTime(0);
        }

        String devLoginName = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            devLoginName = cameraJSMap.getString("devLoginName");
        }

        String devLoginPassword = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = cameraJSMap.getString("devLoginPassword");
        }

        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        //当认证账号密码 其中一个为空或者都为空的时候 需要从服务器获取 而且token不能为空
        if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
            // Incomplete credentials trigger a lookup even when token or deviceId is empty; the
            // Device it returns supplies both the password and the login name.
            Device deviceData = getDeviceStatus(token, deviceId);
            cloudPBCameraParam.setPwd(deviceData.getDevLoginPassword());
            cloudPBCameraParam.setUserName(deviceData.getDevLoginName());
        } else {
            //登录设备的密码和账号
            cloudPBCameraParam.setPwd(devLoginPassword);
            cloudPBCameraParam.setUserName(devLoginName);
        }

        if (cameraJSMap.hasKey("speed")) {
            cloudPBCameraParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            cloudPBCameraParam.setSpeed(1);
        }

        if (cameraJSMap.hasKey("isReverse")) {
            cloudPBCameraParam.setReverse(cameraJSMap.getBoolean("isReverse"));
        } else {
            cloudPBCameraParam.setReverse(false);
        }

        // isPlayBackByTime, when true, fills the ext info times and the derived offset and keeps
        // the file list off the param.
        boolean isPlayBackByTime = false;
        if (cameraJSMap.hasKey("isPlayBackByTime")) {
            isPlayBackByTime = cameraJSMap.getBoolean("isPlayBackByTime");
            cloudPBCameraParam.setPlayBackByTime(cameraJSMap.getBoolean("isPlayBackByTime"));
        }

        //扩展信息
        RtspExtInfo rtspExtInfo = new RtspExtInfo();
        if (cameraJSMap.hasKey("deviceId")) {
            rtspExtInfo.setDeviceSN(cameraJSMap.getString("deviceId"));
        }

        if (isPlayBackByTime) {
            int beginTime = 0;
            if (cameraJSMap.hasKey("beginTime")) {
                beginTime = cameraJSMap.getInt("beginTime");
                rtspExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                rtspExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }

            // Example: beginTime 500 with needBeginTime 530 gives an offset of 30; needBeginTime 0
            // or equal to beginTime gives 0.
            if (cloudPBCameraParam.getOffsetTime() == 0) {
                //当时间戳不为0的时候使用传入的时间戳
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    cloudPBCameraParam.setOffsetTime(needBeginTime - beginTime);
                } else {
                    cloudPBCameraParam.setOffsetTime(0);
                }
            }
        }

        if (cameraJSMap.hasKey("channelId")) {
            int channelId = 0;
            if (cameraJSMap.getType("channelId") == ReadableType.String) {
                channelId = Integer.parseInt(cameraJSMap.getString("channelId"));
            } else {
                channelId = cameraJSMap.getInt("channelId");
            }
            rtspExtInfo.setChannelId(channelId);
        }

        if (isPlayBackByTime) {
            if (cameraJSMap.hasKey("beginTime")) {
                rtspExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                rtspExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }
        }

        if (cameraJSMap.hasKey("streamType")) {
            rtspExtInfo.setStreamType(cameraJSMap.getInt("streamType"));
        }

        // force-MTS defaults to true when the key is absent.
        if (cameraJSMap.hasKey("isForceMts")) {
            rtspExtInfo.setForceMts(cameraJSMap.getBoolean("isForceMts"));
        } else {
            rtspExtInfo.setForceMts(true);
        }

        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }

        rtspExtInfo.setOpenUserInfo(openUserInfo);

        //录像文件信息
        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");
            if (recordFiles != null && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileList = new ArrayList<>();
                // Both ends of each range are inclusive here: with files 100–200 and 200–300, a
                // needBeginTime of 200 selects index 0.
                for(int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);
                    int startTime =recordFileJSMap.getInt("startTime");
                    int endTime = recordFileJSMap.getInt("endTime");
                    if (needBeginTime >= startTime && needBeginTime <= endTime) {
                        cloudPBCameraParam.setFileIndex(i);
                        break;
                    }
                }

                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);

                    RecordFileInfo recordFileInfo = new RecordFileInfo();
                    recordFileInfo.setFileName(recordFileJSMap.getString("recordId"));
                    recordFileInfo.setBeginTime(recordFileJSMap.getInt("startTime"));
                    recordFileInfo.setEndTime(recordFileJSMap.getInt("endTime"));

                    recordFileList.add(recordFileInfo);
                }

                if (!isPlayBackByTime) {
                    cloudPBCameraParam.setRecordFileList(recordFileList);
                }
            }
        }

        // The ext info is attached on every path, even without channel or record data.
        cloudPBCameraParam.setRtspExtInfo(rtspExtInfo);
        return cloudPBCameraParam;
    }

    /**
     * 将js侧的参数信息设置到{@link CommunityCloudRTCameraParam}中
     * @param cRTCameraParam
     * @param cameraJSMap
     * @return
     */
    public static CommunityCloudRTCameraParam updateCommunityRTCameraParam(CommunityCloudRTCameraParam cRTCameraParam, ReadableMap cameraJSMap) {
        // Fills the given param in place and returns it; only a null map returns null. channelId
        // is read as a string here, unlike the int reads in the other builders.
        if (cameraJSMap == null) {
            return null;
        }

        if (cameraJSMap.hasKey("channelId")) {
            cRTCameraParam.setChannelId(cameraJSMap.getString("channelId"));
        }
        if (cameraJSMap.hasKey("dpRestToken")) {
            cRTCameraParam.setDpRestToken(cameraJSMap.getString("dpRestToken"));
        }
        if (cameraJSMap.hasKey("serverIP")) {
            cRTCameraParam.setServer_ip(cameraJSMap.getString("serverIP"));
        }
        if (cameraJSMap.hasKey("serverPort")) {
            cRTCameraParam.setServer_port(cameraJSMap.getInt("serverPort"));
        }
        if (cameraJSMap.hasKey("isUseHttps")) {
            // isUseHttps and isP2P are read as ints, not booleans.
            cRTCameraParam.setIsUseHttps(cameraJSMap.getInt("isUseHttps"));
        }
        if (cameraJSMap.hasKey("streamType")) {
            // The JS streamType is raised by one, so 0 becomes 1 and 1 becomes 2.
            cRTCameraParam.setStreamType(cameraJSMap.getInt("streamType") + 1);
        }
        if (cameraJSMap.hasKey("communityCode")) {
            cRTCameraParam.setCommunityCode(cameraJSMap.getString("communityCode"));
        }
        if (cameraJSMap.hasKey("connType")) {
            cRTCameraParam.setConnType(cameraJSMap.getInt("connType"));
        }
        if (cameraJSMap.hasKey("isP2P")) {
            cRTCameraParam.setIsP2P(cameraJSMap.getInt("isP2P"));
        }
        if (cameraJSMap.hasKey("serverPort")) {
            cRTCameraParam.setServer_port(cameraJSMap.getInt("serverPort"));
        }
        if (cameraJSMap.hasKey("userAgent")) {
            cRTCameraParam.setUserAgent(cameraJSMap.getString("userAgent"));
        }
        if (cameraJSMap.hasKey("clientId")) {
            // clientId, clientType and deviceType must be numbers when present.
            cRTCameraParam.setClientId(cameraJSMap.getInt("clientId"));
        }
        if (cameraJSMap.hasKey("clientType")) {
            cRTCameraParam.setClientType(cameraJSMap.getInt("clientType"));
        }
        if (cameraJSMap.hasKey("deviceType")) {
            cRTCameraParam.setDeviceType(cameraJSMap.getInt("deviceType"));
        }
        //userName 暂未使用
        if (cameraJSMap.hasKey("userName")) {
            ;
        }
        //pwd 暂未使用
        if (cameraJSMap.hasKey("pwd")) {
            ;
        }
        if (cameraJSMap.hasKey("version")) {
            cRTCameraParam.setVersion(cameraJSMap.getString("version"));
        }
        // The JS key is the all-lowercase timeoffset, mapped to setTimeOffset.
        if (cameraJSMap.hasKey("timeoffset")) {
            cRTCameraParam.setTimeOffset(cameraJSMap.getInt("timeoffset"));
        }

        return cRTCameraParam;
    }

    /**
     * 将js侧的参数信息设置到{@link LCRTCameraParam}中
     * @param lcRTCameraParam
     * @param cameraJSMap
     * @return
     */
    public static LCRTCameraParam updateLCOpenRTCameraParam(LCRTCameraParam lcRTCameraParam, ReadableMap cameraJSMap) {
        // Fills the given param in place. The keys here are deviceID and channelID with capital
        // ID, unlike deviceId and channelId in the other builders, and channelID must be a number.
        if (cameraJSMap == null) {
            return null;
        }

        if (cameraJSMap.hasKey("token")) {
            lcRTCameraParam.setToken(cameraJSMap.getString("token"));
        }
        if (cameraJSMap.hasKey("deviceID")) {
            lcRTCameraParam.setDeviceID(cameraJSMap.getString("deviceID"));
        }
        if (cameraJSMap.hasKey("encryptKey")) {
            lcRTCameraParam.setEncryptKey(cameraJSMap.getString("encryptKey"));
        }
        if (cameraJSMap.hasKey("channelID")) {
            lcRTCameraParam.setChannelID(cameraJSMap.getInt("channelID"));
        }
        // bateMode is copied only when present, so the param's own default applies otherwise;
        // there is no default of 1 as in convertRTJSToCamera.
        if (cameraJSMap.hasKey("bateMode")) {
            lcRTCameraParam.setBateMode(cameraJSMap.getInt("bateMode"));
        }
        return lcRTCameraParam;
    }

    /**
     * 将js侧的参数信息设置到{@link LCPBCameraParam}中
     * @param cameraJSMap
     * @return
     */
    public static LCPBCameraParam updateLCOpenPBCameraParam(ReadableMap cameraJSMap) {
        // Unlike the other fillers, this one allocates its own param; a null map returns null
        // before allocating.
        if (cameraJSMap == null) {
            return null;
        }
        LCPBCameraParam lcpbCameraParam = new LCPBCameraParam();

        if (cameraJSMap.hasKey("isCloud")) {
            lcpbCameraParam.setIsCloud(cameraJSMap.getBoolean("isCloud"));
        }
        if (cameraJSMap.hasKey("byFileNameAbility")) {
            // A byFileNameAbility of exactly "PlaybackByFilename" selects by-file mode; any other
            // present value selects by-time; when the key is absent, neither flag is set here.
            if ("PlaybackByFilename".equals(cameraJSMap.getString("byFileNameAbility"))) {
                lcpbCameraParam.setIsByFile(true);
                lcpbCameraParam.setIsByTime(false);
            } else {
                lcpbCameraParam.setIsByFile(false);
                lcpbCameraParam.setIsByTime(true);
            }
        }
        if (cameraJSMap.hasKey("token")) {
            lcpbCameraParam.setToken(cameraJSMap.getString("token"));
        }
        if (cameraJSMap.hasKey("deviceID")) {
            lcpbCameraParam.setDeviceID(cameraJSMap.getString("deviceID"));
        }
        if (cameraJSMap.hasKey("encryptKey")) {
            lcpbCameraParam.setEncryptKey(cameraJSMap.getString("encryptKey"));
        }
        if (cameraJSMap.hasKey("channelID")) {
            lcpbCameraParam.setChannelID(cameraJSMap.getInt("channelID"));
        }
        if (cameraJSMap.hasKey("startTime")) {
            lcpbCameraParam.setStartTime(cameraJSMap.getInt("startTime"));
        }
        if (cameraJSMap.hasKey("endTime")) {
            lcpbCameraParam.setEndTime(cameraJSMap.getInt("endTime"));
        }
        // fileIndex and offsetTime are taken as given from JS; this builder does not derive them
        // from the record files.
        if (cameraJSMap.hasKey("fileIndex")) {
            lcpbCameraParam.setFileIndex(cameraJSMap.getInt("fileIndex"));
        }
        if (cameraJSMap.hasKey("offsetTime")) {
            lcpbCameraParam.setOffsetTime(cameraJSMap.getInt("offsetTime"));
        }
        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");
            if (recordFiles != null && recordFiles.size() > 0) {
                List<LCPBRecordFileInfo> recordFileList = new ArrayList<>();
                for (int i = 0; i < recordFiles.size(); i++) {
                    LCPBRecordFileInfo lcpBRecordFileInfo = new LCPBRecordFileInfo();
                    ReadableMap recordFileJSMap = recordFiles.getMap(i);
                    // Every key in a record entry is optional. A missing recordType defaults to
                    // 1000, and channelID accepts a numeric string or a number.
                    if (recordFileJSMap.hasKey("startTime")) {
                        lcpBRecordFileInfo.setBeginTime(recordFileJSMap.getInt("startTime"));
                    }
                    if (recordFileJSMap.hasKey("endTime")) {
                        lcpBRecordFileInfo.setEndTime(recordFileJSMap.getInt("endTime"));
                    }
                    if (recordFileJSMap.hasKey("recordId")) {
                        lcpBRecordFileInfo.setRecordID(recordFileJSMap.getString("recordId"));
                    }
                    if (recordFileJSMap.hasKey("recordType")) {
                        lcpBRecordFileInfo.setRecordType(recordFileJSMap.getInt("recordType"));
                    } else {
                        lcpBRecordFileInfo.setRecordType(1000);
                    }
                    if (recordFileJSMap.hasKey("deviceID")) {
                        lcpBRecordFileInfo.setDeviceID(recordFileJSMap.getString("deviceID"));
                    }
                    if (recordFileJSMap.hasKey("channelID")) {
                        if (recordFileJSMap.getType("channelID") == ReadableType.String) {
                            lcpBRecordFileInfo.setChannelID(Integer.parseInt(recordFileJSMap.getString("channelID")));
                        } else {
                            lcpBRecordFileInfo.setChannelID(recordFileJSMap.getInt("channelID"));
                        }
                    }

                    recordFileList.add(lcpBRecordFileInfo);
                }
                // The list is set only when recordFiles is a non-empty array.
                lcpbCameraParam.setRecordFilelist(recordFileList);
            }
        }
        return lcpbCameraParam;
    }

    /**
     * 转换语音对讲的参数设置
     *
     * @param talkJSMap
     * @return
     */
    public static AudioBaseTalk convertJSEntery2Talk(ReadableMap talkJSMap, String devTalkType) {
        // Builds an RTSPTalk. Credentials and ability come from the map or, when either credential
        // is missing, from getDeviceStatus, whose ability then replaces the JS value; the
        // encryption flag, type and PSK follow the same rules as the RTSP PB builder.
        if (talkJSMap == null) {
            return null;
        }

        // platForm defaults to 4 and encryptMode to 0, so by default the PSK becomes deviceId.
        int platForm = 4;
        String ability = "";
        if (talkJSMap.hasKey("ability")) {
            ability = talkJSMap.getString("ability");
        }

        //需要从加密的密码中 那出设备对应的秘钥信息
        String encryptKey = "";
        String deviceId = "";
        if (talkJSMap.hasKey("deviceId")) {
            deviceId = talkJSMap.getString("deviceId");
        }
        if (talkJSMap.hasKey("encryptKey")) {
            encryptKey = talkJSMap.getString("encryptKey");
        }

        String devLoginName = "";
        String devLoginPassword = "";
        String token = "";

        if (talkJSMap.hasKey("platForm")) {
            platForm = talkJSMap.getInt("platForm");
        }

        if (talkJSMap.hasKey("ability")) {
            ability = talkJSMap.getString("ability");
        }

        int encryptMode = 0;
        if (talkJSMap.hasKey("encryptMode")) {
            // encryptMode is read with getInt only; unlike the camera builders, a string value is
            // not parsed.
            encryptMode = talkJSMap.getInt("encryptMode");
        }


        if (talkJSMap.hasKey("token")) {
            token = talkJSMap.getString("token");
        }

        if (talkJSMap.hasKey("devLoginName")) {
            devLoginName = talkJSMap.getString("devLoginName");
        }

        if (talkJSMap.hasKey("devLoginPassword")) {
            devLoginPassword = talkJSMap.getString("devLoginPassword");
        }

        // The lookup result replaces name, password and ability together, so a JS ability is
        // dropped whenever a credential is missing.
        if (devLoginName.isEmpty() || devLoginPassword.isEmpty()) {
            Device deviceData = getDeviceStatus(token, deviceId);
            devLoginPassword = deviceData.getDevLoginPassword();
            devLoginName = deviceData.getDevLoginName();
            ability = deviceData.getAbility();
        }

        ability.split(",");

        RTSPTalkParam talkParam = new RTSPTalkParam();

        if (talkJSMap.hasKey("isEncrypt")) {
            talkParam.setEncrypt(talkJSMap.getBoolean("isEncrypt"));
        } else {
            //当平台信息和ability 支持加密时候 isEncrypt才为true
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                talkParam.setEncrypt(true);
            } else {
                talkParam.setEncrypt(false);
            }
        }

        if (ability.contains("HSEncrypt")) {
            talkParam.setEncryptType(1);
        }

        if (platForm == 0 || platForm == 1) {
            talkParam.setEncryptType(1);
        }

        if (ability.contains("TCM")) {
            talkParam.setEncryptType(3);
        }

        // The raw encryptKey is replaced by getEncryptKey's result before it becomes the PSK.
        encryptKey = getEncryptKey(platForm, encryptKey, encryptMode, deviceId);
        talkParam.setPsk(encryptKey);
        /**
         * 设置登录设备账号和密码
         */
        talkParam.setUserName(devLoginName);
        talkParam.setPwd(devLoginPassword);


        RtspExtInfo rtspExtInfo = new RtspExtInfo();
        rtspExtInfo.setDeviceSN(deviceId);
        // devTalkType must not be null, since equals is called on it. "device" forces channel 0;
        // any other value takes channelId from the map when present, read as a number.
        if (devTalkType.equals("device")) {
            rtspExtInfo.setChannelId(0);
        } else {
            if (talkJSMap.hasKey("channelId")) {
                rtspExtInfo.setChannelId(talkJSMap.getInt("channelId"));
            }
        }

        if (talkJSMap.hasKey("streamType")) {
            // streamType is stored as the RTSP subtype, and talkType defaults to "talk".
            rtspExtInfo.setSubtype(talkJSMap.getInt("streamType"));
        }
        if (talkJSMap.hasKey("isForceMts")) {
            rtspExtInfo.setForceMts(talkJSMap.getBoolean("isForceMts"));
        } else {
            rtspExtInfo.setForceMts(true);
        }
        rtspExtInfo.setDeviceType(devTalkType);
        if (talkJSMap.hasKey("talkType")) {
            rtspExtInfo.setTalkType(talkJSMap.getString("talkType"));
        } else {
            rtspExtInfo.setTalkType("talk");
        }

        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (talkJSMap.hasKey("token")) {
            openUserInfo.setToken(talkJSMap.getString("token"));
        }

        rtspExtInfo.setOpenUserInfo(openUserInfo);

        talkParam.setRtspExtInfo(rtspExtInfo);

        RTSPTalk rtspTalk = new RTSPTalk(talkParam);
        return rtspTalk;
    }

    /**
     * 根据时间戳获取对应录像文件的索引信息
     *
     * @param nowSeek
     * @param recordFileList
     * @return
     */
    public static int getNextFileIndex(int nowSeek, List<RecordFileInfo> recordFileList) {
        // Returns the first index whose range holds nowSeek, with the end exclusive, or else the
        // first file starting at or after nowSeek; otherwise 0. Example with files 100–200 and
        // 300–400: seek 150 gives 0, 200 gives 1, 250 gives 1, 450 gives 0. An empty list gives 0.
        int fileIndex = 0;
        for (int i = 0; i < recordFileList.size(); i++) {
            RecordFileInfo recordFile = recordFileList.get(i);
            long startTime = recordFile.getBeginTime();
            long endTime = recordFile.getEndTime();
            if (((nowSeek >= startTime) && (nowSeek < endTime))
                    || (nowSeek <= startTime)) {
                if (i >= recordFileList.size()) {
                    break;
                }

                fileIndex = i;
                break;
            }
        }

        return fileIndex;
    }

    /**
     * 获取对应录像时间戳对应录像片段的索引
     *
     * @param nowSeek
     * @param recordFileList
     * @return
     */
    public static int getFileIndex(int nowSeek, List<RecordFileInfo> recordFileList) {
        // Like getNextFileIndex, but only a seek inside a file counts, with the end exclusive.
        // With files 100–200 and 300–400, seek 250 gives 0. An empty list also gives 0, which
        // cannot be told apart from a hit on the first file.
        int fileIndex = 0;
        for (int i = 0; i < recordFileList.size(); i++) {
            RecordFileInfo recordFile = recordFileList.get(i);
            long startTime = recordFile.getBeginTime();
            long endTime = recordFile.getEndTime();
            if ((nowSeek >= startTime) && (nowSeek < endTime)) {
                fileIndex = i;
                break;
            }
        }

        return fileIndex;
    }


    /**
     * 获取设备信息
     *
     * @param token
     * @param deviceID
     * @return
     */
    private static Device getDeviceStatus(String token, String deviceID) {
        // Sends a synchronous device-info request and always returns a Device. On success it
        // carries credentials, ability, platForm, encryptMode, streamPort and a derived encryption
        // type; on an HTTP error, a non-"0" API code, null data or any exception it is a fresh
        // Device with only default fields.
        Device recevieDevice = new Device();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.data.token = token;
        deviceInfo.data.deviceId = deviceID;

        try {
            // The response is cast to DeviceInfo.Response; any exception here is caught below, and
            // the empty Device is returned.
            DeviceInfo.Response deviceInfo_rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(deviceInfo, DMS_TIMEOUT);
            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: req.uri==" + deviceInfo.getUri() + "==req.deviceId=" + deviceID);
            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: rsp.code==" + deviceInfo_rsp.getCode());

            if (deviceInfo_rsp.getCode() == 200) {
                if (deviceInfo_rsp.getApiRetCode().equals("0") && deviceInfo_rsp.data != null) {
                    // The encryption-type rules match transferDeviceInfo: HSEncrypt or platForm 0
                    // or 1 gives 1, TCM gives 3 and wins, and otherwise the Device default stays.
                    if (deviceInfo_rsp.data.ability.contains("HSEncrypt")) {
                        recevieDevice.setEncryptType(1);
                    }

                    if (deviceInfo_rsp.data.platForm == 0 || deviceInfo_rsp.data.platForm == 1) {
                        recevieDevice.setEncryptType(1);
                    }

                    if (deviceInfo_rsp.data.ability.contains("TCM")) {
                        recevieDevice.setEncryptType(3);
                    }

                    // The Device's fields are copied from the response only on this success path,
                    // so callers cannot tell a failed lookup from a device with empty fields.
                    recevieDevice.setEncryptMode(deviceInfo_rsp.data.encryptMode);
                    recevieDevice.setPlatForm(deviceInfo_rsp.data.platForm);
                    recevieDevice.setDevLoginName(deviceInfo_rsp.data.devLoginName);
                    recevieDevice.setDevLoginPassword(deviceInfo_rsp.data.devLoginPassword);
                    recevieDevice.setStreamPort(deviceInfo_rsp.data.streamPort);
                    recevieDevice.setAbility(deviceInfo_rsp.data.ability);
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Request True, EncryptType ：" + recevieDevice.getEncryptType() + ", Mode : " + deviceInfo_rsp.data.encryptMode);

                } else {
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Business Code : " + deviceInfo_rsp.getApiRetCode() + ", Msg ：" + deviceInfo_rsp.getApiRetMsg() + ", ！NO_Encrypt！");
                }
            } else {
                DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)HTTP Code : " + deviceInfo_rsp.getCode() + ", Msg ：" + deviceInfo_rsp.getDesc() + ", ！NO_Encrypt！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recevieDevice;
    }

    /**
     * Builds a Device from JS-supplied values without any request, so convertRTJSToCamera handles
     * local credentials exactly like a server response.
     */
    private static Device transferDeviceInfo(String ability, int platForm, int encryptMode, int streamPort, String devLoginName, String devLoginPassword) {
        Device device = new Device();
        // Without HSEncrypt the type starts at 0; platForm 0/1, HSEncrypt and TCM then set it, as
        // the server path does.
        if (!ability.contains("HSEncrypt")) {
            device.setEncryptType(0);
        }

        if (platForm == 0 || platForm == 1) {
            device.setEncryptType(1);
        }

        if (ability.contains("HSEncrypt")) {
            device.setEncryptType(1);
        }
        if (ability.contains("TCM")) {
            device.setEncryptType(3);
        }

        // The remaining fields are copied unchanged from the arguments.
        device.setEncryptMode(encryptMode);
        device.setPlatForm(platForm);
        device.setDevLoginName(devLoginName);
        device.setDevLoginPassword(devLoginPassword);
        device.setStreamPort(streamPort);
        device.setAbility(ability);
        return device;
    }

    private static String getPlayAddress(String url, String token, String deviceID, boolean isAhEncrypt) {
        mErrorCode = "0";
        TransferStream transferStream = new TransferStream();
        transferStream.data.token = token;
        transferStream.data.appendUrl = url;
        transferStream.data.deviceId = deviceID;
        transferStream.data.ahEncrypt = isAhEncrypt;
        String playURL = null;

        try {
            TransferStream.Response transfer_rsp = (TransferStream.Response) LCOpenSDK_Api.request(transferStream, DMS_TIMEOUT);
            if (transfer_rsp.getCode() == 200) {
                if (transfer_rsp.getApiRetCode().equals("0")) {
                    playURL = transfer_rsp.data.url;
                } else {
                    mErrorCode = transfer_rsp.getApiRetCode();
                }
            } else {
                mErrorCode = String.valueOf(transfer_rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
        }
        return playURL;
    }

    public static boolean checkServerConfig(String token) {
        return true;
    }

}
