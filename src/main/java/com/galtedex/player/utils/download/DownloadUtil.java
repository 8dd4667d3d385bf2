/*
 * Converts a JavaScript-side camera description map into a download object for recorded video.
 * convertJSEntry2Camera accepts only maps whose "camera" value is "PBCamera" and passes them to
 * convertPBJSToCamera. That method picks an HLS download for cloud records, an HTTP download when
 * the ability string lists PBSV1 or PBSV2, and an RTSP download otherwise. Each of the three
 * update methods copies optional keys, with defaults, into its own parameter object and derives
 * the encryption flag, type and pre-shared key through getEncryptKey. When login credentials are
 * missing, each one fills them from a blocking device-info request in getDeviceStatus.
 */
package com.galtedex.player.utils.download;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.DeviceInfo;
import com.lorreno.opensdk.utils.MD5Utils;
import com.galtedex.player.utils.ConvertUtil;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";
    /**
     * 60 * 1000, that is 60000, passed as the timeout argument of the device-info request in
     * getDeviceStatus.
     */
    private static final int DMS_TIMEOUT = 60 * 1000;
    /**
     * Returns null for a null map, a map without a "camera" key, or any camera type other than
     * "PBCamera", so every caller must handle a null result.
     */
    public static Camera convertJSEntry2Camera(ReadableMap cameraJSMap) {
        if (null == cameraJSMap) {
            return null;
        }

        if (!cameraJSMap.hasKey("camera")) {
            return null;
        }

        String type = cameraJSMap.getString("camera");
        // The constant is on the left of equals, so a null value read from the map falls through
        // to the null return instead of throwing.
        if("PBCamera".equals(type)) {
            return convertPBJSToCamera(cameraJSMap);
        }
        else{
            return null;
        }
    }

    /**
     * Repeats the null and "camera" key checks so it can be called directly, but unlike
     * convertJSEntry2Camera it does not look at the key's value.
     */
    public static Camera convertPBJSToCamera(ReadableMap cameraJSMap) {
        if (null == cameraJSMap) {
            return null;
        }

        if (!cameraJSMap.hasKey("camera")) {
            return null;
        }

        // Defaults to an empty string so the contains() checks below return false rather than
        // throwing when the key is absent.
        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }
        boolean isCloud = false;
        if (cameraJSMap.hasKey("isCloud")) {
            isCloud = cameraJSMap.getBoolean("isCloud");
        }

        String account = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            account = cameraJSMap.getString("devLoginName");
        }

        String password = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            password = cameraJSMap.getString("devLoginPassword");
        }

        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }


        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        if (account.isEmpty() || password.isEmpty()) {
            if (!deviceId.isEmpty()) {
                if (!token.isEmpty()) {
                }
            }
        }


        // contains() matches substrings anywhere in the ability string. For example, isCloud false
        // with ability "PBSV2,HSEncrypt" gives HttpDownload, isCloud false with no ability gives
        // RTSPDownload, and isCloud true gives HLSDownload whatever the ability holds.
        if (!isCloud) {
            if (ability.contains("PBSV1") || ability.contains("PBSV2")) {
                HttpDownloadParam httpDownloadParam = updateHttpDownloadParam(cameraJSMap);
                return new HttpDownload(httpDownloadParam);
            } else {
                RTSPDownloadParam rtspDownloadParam = updateRTSPDownloadParam(cameraJSMap);
                return new RTSPDownload(rtspDownloadParam);
            }
        } else {
            HLSDownloadParam hlsDownloadParam = updateHLSDownloadParam(cameraJSMap);
            return new HLSDownload(hlsDownloadParam);
        }
    }

    /**
     * Builds the RTSP parameters from the map, returning null for a null map; the object created
     * on the first line is then discarded. The call can block on a network request when login name
     * or password is missing.
     */
    public static RTSPDownloadParam updateRTSPDownloadParam(ReadableMap cameraJSMap) {

        RTSPDownloadParam rtspDownloadParam = new RTSPDownloadParam();

        if (null == cameraJSMap) {
            return null;
        }

        // Defaults to 4 when absent, which sends getEncryptKey into its MD5-or-device-id branch.
        int platForm = 4;
        if (cameraJSMap.hasKey("platForm")) {
            platForm = cameraJSMap.getInt("platForm");
        }

        String ability = "";
        if (cameraJSMap.hasKey("ability")) {
            ability = cameraJSMap.getString("ability");
        }

        // The three checks run in order and later ones overwrite earlier ones, so TCM (3) wins
        // over HSEncrypt or platform 0/1 (1). For example, ability "HSEncrypt,TCM" with platForm 0
        // ends as 3. If none match, the type is left at whatever the parameter object starts with.
        if (ability.contains("HSEncrypt")) {
            rtspDownloadParam.setEncryptType(1);
        }

        if (platForm == 0 || platForm == 1) {
            rtspDownloadParam.setEncryptType(1);
        }

        if (ability.contains("TCM")) {
            rtspDownloadParam.setEncryptType(3);
        }

        int encryptMode = 0;
        if (cameraJSMap.hasKey("encryptMode")) {
            encryptMode = cameraJSMap.getInt("encryptMode");
        }

        // An explicit isEncrypt from the caller takes precedence; otherwise encryption is on
        // exactly when one of the conditions that set an encryption type above holds.
        if (cameraJSMap.hasKey("isEncrypt")) {
            rtspDownloadParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                rtspDownloadParam.setEncrypt(true);
            } else {
                rtspDownloadParam.setEncrypt(false);
            }
        }

        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        // For platform 2 this can be null when the native key computation fails, and the null is
        // stored as the psk.
        rtspDownloadParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceId));

        // Set only when supplied; the by-time branch below derives an offset only while this still
        // reads zero.
        if (cameraJSMap.hasKey("offsetTime")) {
            rtspDownloadParam.setOffsetTime(cameraJSMap.getInt("offsetTime"));
        }

        // Kept in a local because it also drives the offset calculation and the record-file index
        // search further down.
        int needBeginTime = 0;
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            rtspDownloadParam.setNeedBeginTime(needBeginTime);
        }else{
            rtspDownloadParam.setNeedBeginTime(0);
        }

        if (cameraJSMap.hasKey("needEndTime")) {
            rtspDownloadParam.setNeedEndTime(cameraJSMap.getInt("needEndTime"));
        }

        if (cameraJSMap.hasKey("filePath")) {
            rtspDownloadParam.setFilePath(cameraJSMap.getString("filePath"));
        }

        if (cameraJSMap.hasKey("thumbnailPath")) {
            rtspDownloadParam.setThumbnailPath(cameraJSMap.getString("thumbnailPath"));
        }

        if (cameraJSMap.hasKey("fileType")) {
            rtspDownloadParam.setFileType(cameraJSMap.getInt("fileType"));
        }

        if (cameraJSMap.hasKey("isUseCache")) {
            rtspDownloadParam.setIsUseCache(cameraJSMap.getInt("isUseCache"));
        }

        String account = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            account = cameraJSMap.getString("devLoginName");
        }

        String password = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            password = cameraJSMap.getString("devLoginPassword");
        }

        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        // If either field is empty, both are replaced by the values fetched from the device
        // service. A caller-supplied name is dropped when the password is missing. getDeviceStatus
        // returns a Device object on every path, so no null check is needed; after a failed
        // request the getters return whatever the Device held before any setter ran.
        if (account.isEmpty() || password.isEmpty()) {
            Device device = getDeviceStatus(token, deviceId);
            password = device.getDevLoginPassword();
            account = device.getDevLoginName();
        }

        rtspDownloadParam.setPwd(password);
        rtspDownloadParam.setUserName(account);

        // Speed defaults to 1 and reverse playback to false when the caller omits them.
        if (cameraJSMap.hasKey("speed")) {
            rtspDownloadParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            rtspDownloadParam.setSpeed(1);
        }

        if (cameraJSMap.hasKey("isReverse")) {
            rtspDownloadParam.setReverse(cameraJSMap.getBoolean("isReverse"));
        } else {
            rtspDownloadParam.setReverse(false);
        }

        // The local defaults to false, which selects record-file-list mode at the end of the
        // method; the parameter object is updated only when the key is present.
        boolean isPlayBackByTime = false;
        if (cameraJSMap.hasKey("isPlayBackByTime")) {
            isPlayBackByTime =cameraJSMap.getBoolean("isPlayBackByTime");
            rtspDownloadParam.setPlayBackByTime(cameraJSMap.getBoolean("isPlayBackByTime"));
        }
        RtspExtInfo rtspExtInfo = new RtspExtInfo();


        if (cameraJSMap.hasKey("deviceId")) {
            rtspExtInfo.setDeviceSN(cameraJSMap.getString("deviceId"));
        }

        int beginTime = 0;
        if (isPlayBackByTime) {
            if (cameraJSMap.hasKey("beginTime")) {
                beginTime = cameraJSMap.getInt("beginTime");
                rtspExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                rtspExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }
            // Derives the offset into the recording from the two start times. For example,
            // beginTime 1000 and needBeginTime 1300 give 300, and needBeginTime 900 gives -100.
            // The result is 0 when either value is zero or missing or when they are equal.
            if (rtspDownloadParam.getOffsetTime() == 0d) {
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    rtspDownloadParam.setOffsetTime(needBeginTime - beginTime);
                } else {
                    rtspDownloadParam.setOffsetTime(0);
                }
            }
        }


        // channelId may arrive as a string or a number. A string such as "3" is parsed to 3 with
        // Integer.parseInt, which throws NumberFormatException for non-numeric text; every other
        // type is read with getInt.
        if (cameraJSMap.hasKey("channelId")) {
            ReadableType channelIdType = cameraJSMap.getType("channelId");
            int channelId = channelIdType == ReadableType.String ? Integer.parseInt(cameraJSMap.getString("channelId")) : cameraJSMap.getInt("channelId");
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

        // Defaults to true when the caller does not send isForceMts; the other two download kinds
        // have no such setting.
        if (cameraJSMap.hasKey("isForceMts")) {
            rtspExtInfo.setForceMts(cameraJSMap.getBoolean("isForceMts"));
        } else {
            rtspExtInfo.setForceMts(true);
        }

        // Reads the same "token" key used for the credential lookup, this time passing it on
        // inside the stream's user info; an absent token leaves it unset.
        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }
        rtspExtInfo.setOpenUserInfo(openUserInfo);



        // Each entry is expected to carry startTime, endTime and recordId as used below.
        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");

            if (null != recordFiles && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileInfos = new ArrayList<RecordFileInfo>();

                // Picks the first file whose inclusive range contains needBeginTime. With files
                // [0..100] and [100..200] and needBeginTime 100, the index is 0 because the loop
                // stops at the first match. If nothing matches, no file index is set.
                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFile = recordFiles.getMap(i);
                    int startTime = recordFile.getInt("startTime");
                    int endTime = recordFile.getInt("endTime");
                    if (needBeginTime >= startTime && needBeginTime <= endTime) {
                        rtspDownloadParam.setFileIndex(i);
                        break;
                    }
                }

                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFile = recordFiles.getMap(i);
                    RecordFileInfo tmpRecodFile = new RecordFileInfo();
                    tmpRecodFile.setFileName(recordFile.getString("recordId"));
                    tmpRecodFile.setBeginTime(recordFile.getInt("startTime"));
                    tmpRecodFile.setEndTime(recordFile.getInt("endTime"));
                    recordFileInfos.add(tmpRecodFile);
                }

                // The list is attached only in file mode; in by-time mode the download is driven
                // by the begin and end times in RtspExtInfo together with the file index.
                if (!isPlayBackByTime) {
                    rtspDownloadParam.setRecordFileList(recordFileInfos);
                }
            }
        }

        rtspDownloadParam.setRtspExtInfo(rtspExtInfo);
        return rtspDownloadParam;
    }

    /**
     * Builds the HTTP parameters along the same steps as the RTSP variant, returning null for a
     * null map. It differs in using encryption type 2 where RTSP uses 1 and in having no
     * isForceMts setting.
     */
    public static HttpDownloadParam updateHttpDownloadParam(ReadableMap cameraJSMap) {

        HttpDownloadParam httpDownloadParam = new HttpDownloadParam();

        if (null == cameraJSMap) {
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
            encryptMode = cameraJSMap.getInt("encryptMode");
        }

        // An explicit isEncrypt wins; otherwise encryption is on for HSEncrypt, TCM or platform 0
        // or 1.
        if (cameraJSMap.hasKey("isEncrypt")) {
            httpDownloadParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                httpDownloadParam.setEncrypt(true);
            } else {
                httpDownloadParam.setEncrypt(false);
            }
        }


        // Type 2 is set for HSEncrypt or platform 0/1, and the later TCM check overwrites it with
        // 3, so "HSEncrypt,TCM" ends as 3.
        if (ability.contains("HSEncrypt")) {
            httpDownloadParam.setEncryptType(2);
        }
        if (platForm == 0 || platForm == 1) {
            httpDownloadParam.setEncryptType(2);
        }

        if (ability.contains("TCM")) {
            httpDownloadParam.setEncryptType(3);
        }

        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }
        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }

        httpDownloadParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceId));

        if (cameraJSMap.hasKey("offsetTime")) {
            httpDownloadParam.setOffsetTime(cameraJSMap.getInt("offsetTime"));
        }

        int needBeginTime = 0;
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            httpDownloadParam.setNeedBeginTime(needBeginTime);
        }else{
            httpDownloadParam.setNeedBeginTime(0);
        }


        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }

        String account = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            account = cameraJSMap.getString("devLoginName");
        }

        String password = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            password = cameraJSMap.getString("devLoginPassword");
        }


        // Both credentials come from the device service whenever either one is empty; the lookup
        // uses the token and device id read above.
        if (account.isEmpty() || password.isEmpty()) {
            Device device = getDeviceStatus(token, deviceId);
            password = device.getDevLoginPassword();
            account = device.getDevLoginName();
        }

        httpDownloadParam.setPwd(password);
        httpDownloadParam.setUserName(account);

        if (cameraJSMap.hasKey("needEndTime")) {
            httpDownloadParam.setNeedEndTime(cameraJSMap.getInt("needEndTime"));
        }

        if (cameraJSMap.hasKey("filePath")) {
            httpDownloadParam.setFilePath(cameraJSMap.getString("filePath"));
        }

        if (cameraJSMap.hasKey("thumbnailPath")) {
            httpDownloadParam.setThumbnailPath(cameraJSMap.getString("thumbnailPath"));
        }

        if (cameraJSMap.hasKey("fileType")) {
            httpDownloadParam.setFileType(cameraJSMap.getInt("fileType"));
        }

        if (cameraJSMap.hasKey("isUseCache")) {
            httpDownloadParam.setIsUseCache(cameraJSMap.getInt("isUseCache"));
        }

        if (cameraJSMap.hasKey("speed")) {
            httpDownloadParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            httpDownloadParam.setSpeed(1);
        }

        if (cameraJSMap.hasKey("isReverse")) {
            httpDownloadParam.setReverse(cameraJSMap.getBoolean("isReverse"));
        } else {
            httpDownloadParam.setReverse(false);
        }

        boolean isPlayBackByTime = false;
        if (cameraJSMap.hasKey("isPlayBackByTime")) {
            isPlayBackByTime =cameraJSMap.getBoolean("isPlayBackByTime");
            httpDownloadParam.setPlayBackByTime(cameraJSMap.getBoolean("isPlayBackByTime"));
        }
        HttpExtInfo httpExtInfo = new HttpExtInfo();


        if (cameraJSMap.hasKey("deviceId")) {
            httpExtInfo.setDeviceSN(cameraJSMap.getString("deviceId"));
        }

        int beginTime = 0;
        if (isPlayBackByTime) {
            if (cameraJSMap.hasKey("beginTime")) {
                beginTime = cameraJSMap.getInt("beginTime");
                httpExtInfo.setBeginTime(cameraJSMap.getInt("beginTime"));
            }
            if (cameraJSMap.hasKey("endTime")) {
                httpExtInfo.setEndTime(cameraJSMap.getInt("endTime"));
            }
            // Only a caller that sent no offsetTime, or sent 0, gets a derived offset. For
            // example, beginTime 500 and needBeginTime 560 give 60.
            if (httpDownloadParam.getOffsetTime() == 0) {
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    httpDownloadParam.setOffsetTime(needBeginTime - beginTime);
                } else {
                    httpDownloadParam.setOffsetTime(0);
                }
            }
        }

        // String ids are parsed with Integer.parseInt, which throws on non-numeric text; other
        // types are read with getInt.
        if (cameraJSMap.hasKey("channelId")) {
            ReadableType channelIdType = cameraJSMap.getType("channelId");
            int channelId = channelIdType == ReadableType.String ? Integer.parseInt(cameraJSMap.getString("channelId")) : cameraJSMap.getInt("channelId");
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

        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }
        httpExtInfo.setOpenUserInfo(openUserInfo);



        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");

            if (null != recordFiles && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileInfos = new ArrayList<RecordFileInfo>();
                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFile = recordFiles.getMap(i);
                    int startTime = recordFile.getInt("startTime");
                    int endTime = recordFile.getInt("endTime");
                    // The first record whose inclusive [startTime, endTime] contains needBeginTime
                    // gives the file index; when none does, the index is left unset.
                    if (needBeginTime >= startTime && needBeginTime <= endTime) {
                        httpDownloadParam.setFileIndex(i);
                        break;
                    }
                }

                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFile = recordFiles.getMap(i);
                    RecordFileInfo tmpRecodFile = new RecordFileInfo();
                    tmpRecodFile.setFileName(recordFile.getString("recordId"));
                    tmpRecodFile.setBeginTime(recordFile.getInt("startTime"));
                    tmpRecodFile.setEndTime(recordFile.getInt("endTime"));
                    recordFileInfos.add(tmpRecodFile);
                }

                // The record list is attached only when playback is not by time.
                if (!isPlayBackByTime) {
                    httpDownloadParam.setRecordFileList(recordFileInfos);
                }
            }
        }
        httpDownloadParam.setHttpExtInfo(httpExtInfo);
        return httpDownloadParam;
    }

    /**
     * Builds the HLS parameters, returning null for a null map. Compared with the other two
     * builders it has a fixed timeout and protocol type and no offset, reverse or by-time
     * handling. It always attaches the record list, with record type and thumbnail path, and
     * describes only the current record in M3uExtInfo.
     */
    public static HLSDownloadParam updateHLSDownloadParam(ReadableMap cameraJSMap) {

        HLSDownloadParam hlsDownloadParam = new HLSDownloadParam();

        if (null == cameraJSMap) {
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

        // Types follow the RTSP numbering: 1 for HSEncrypt or platform 0/1, overwritten by 3 when
        // TCM is present.
        if (ability.contains("HSEncrypt")) {
            hlsDownloadParam.setEncryptType(1);
        }

        if (platForm == 0 || platForm == 1) {
            hlsDownloadParam.setEncryptType(1);
        }

        if (ability.contains("TCM")) {
            hlsDownloadParam.setEncryptType(3);
        }

        String token = "";
        if (cameraJSMap.hasKey("token")) {
            token = cameraJSMap.getString("token");
        }
        String deviceId = "";
        if (cameraJSMap.hasKey("deviceId")) {
            deviceId = cameraJSMap.getString("deviceId");
        }

        String account = "";
        if (cameraJSMap.hasKey("devLoginName")) {
            account = cameraJSMap.getString("devLoginName");
        }

        String password = "";
        if (cameraJSMap.hasKey("devLoginPassword")) {
            password = cameraJSMap.getString("devLoginPassword");
        }

        if (account.isEmpty() || password.isEmpty()) {
            // The lookup sends an empty device id together with the token; the deviceId read above
            // is used only for the key and for M3uExtInfo.
            Device device = getDeviceStatus(token, "");
            password = device.getDevLoginPassword();
            account = device.getDevLoginName();
        }

        hlsDownloadParam.setPwd(password);
        hlsDownloadParam.setUserName(account);

        if (cameraJSMap.hasKey("needEndTime")) {
            hlsDownloadParam.setNeedEndTime(cameraJSMap.getInt("needEndTime"));
        }

        if (cameraJSMap.hasKey("filePath")) {
            hlsDownloadParam.setFilePath(cameraJSMap.getString("filePath"));
        }

        if (cameraJSMap.hasKey("thumbnailPath")) {
            hlsDownloadParam.setThumbnailPath(cameraJSMap.getString("thumbnailPath"));
        }

        if (cameraJSMap.hasKey("fileType")) {
            hlsDownloadParam.setFileType(cameraJSMap.getInt("fileType"));
        }

        if (cameraJSMap.hasKey("isUseCache")) {
            hlsDownloadParam.setIsUseCache(cameraJSMap.getInt("isUseCache"));
        }


        int encryptMode = 0;
        if (cameraJSMap.hasKey("encryptMode")) {
            encryptMode = cameraJSMap.getInt("encryptMode");
        }

        if (cameraJSMap.hasKey("isEncrypt")) {
            hlsDownloadParam.setEncrypt(cameraJSMap.getBoolean("isEncrypt"));
        } else {
            if (ability.contains("HSEncrypt") || platForm == 0 || platForm == 1 || ability.contains("TCM")) {
                hlsDownloadParam.setEncrypt(true);
            } else {
                hlsDownloadParam.setEncrypt(false);
            }
        }

        String encryptKey = "";
        if (cameraJSMap.hasKey("encryptKey")) {
            encryptKey = cameraJSMap.getString("encryptKey");
        }

        hlsDownloadParam.setPsk(getEncryptKey(platForm, encryptKey, encryptMode, deviceId));

        int needBeginTime = 0;
        if (cameraJSMap.hasKey("needBeginTime")) {
            needBeginTime = cameraJSMap.getInt("needBeginTime");
            hlsDownloadParam.setNeedBeginTime(needBeginTime);
        }else{
            hlsDownloadParam.setNeedBeginTime(0);
        }

         // needBeginTime is in seconds and is multiplied by 1000L, so the product is computed as a
         // long. An int product of 1,700,000,000 seconds times 1000 would overflow. The date is
         // formatted in the device's default time zone.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String beginTimeStr = sdf.format(new Date(needBeginTime * 1000L));
        // Every HLS download gets a timeout of 3600 and protocol type 0, whatever the map
        // contains.
        hlsDownloadParam.setTimeout(3600);
        hlsDownloadParam.setiProtoType(0);
        if (cameraJSMap.hasKey("speed")) {
            hlsDownloadParam.setSpeed(cameraJSMap.getInt("speed"));
        } else {
            hlsDownloadParam.setSpeed(1);
        }

        M3uExtInfo m3uExtInfo = new M3uExtInfo();
        // Set unconditionally, so an absent deviceId puts an empty string here, unlike the other
        // builders, which set the serial only when the key exists.
        m3uExtInfo.setDeviceSN(deviceId);


        if (cameraJSMap.hasKey("channelId")) {
            ReadableType channelIdType = cameraJSMap.getType("channelId");
            int channelId = channelIdType == ReadableType.String ? Integer.parseInt(cameraJSMap.getString("channelId")) : cameraJSMap.getInt("channelId");
            m3uExtInfo.setChannelId(channelId);
        }

        OpenUserInfo openUserInfo = new OpenUserInfo();
        if (cameraJSMap.hasKey("token")) {
            openUserInfo.setToken(cameraJSMap.getString("token"));
        }
        m3uExtInfo.setOpenUserInfo(openUserInfo);

        if (cameraJSMap.hasKey("recordFiles")) {
            ReadableArray recordFiles = cameraJSMap.getArray("recordFiles");

            if (null != recordFiles && recordFiles.size() > 0) {
                List<RecordFileInfo> recordFileInfos = new ArrayList<RecordFileInfo>();

                // Each entry here must also carry recordType and thumbUrl in addition to recordId,
                // startTime and endTime.
                for (int i = 0; i < recordFiles.size(); i++) {
                    ReadableMap recordFile = recordFiles.getMap(i);
                    RecordFileInfo tmpRecodFile = new RecordFileInfo();
                    tmpRecodFile.setFileName(recordFile.getString("recordId"));
                    tmpRecodFile.setBeginTime(recordFile.getInt("startTime"));
                    tmpRecodFile.setEndTime(recordFile.getInt("endTime"));
                    tmpRecodFile.setRecordType(recordFile.getInt("recordType"));
                    tmpRecodFile.setRecordPath(recordFile.getString("thumbUrl"));
                    recordFileInfos.add(tmpRecodFile);
                }

                hlsDownloadParam.setRecordFileList(recordFileInfos);

                // getMap(currentIndex) relies on the index returned by ConvertUtil.getFileIndex
                // lying within the array.
                int currentIndex = ConvertUtil.getFileIndex(needBeginTime, recordFileInfos);
                hlsDownloadParam.setFileIndex(currentIndex);
                ReadableMap currentRecordFile = recordFiles.getMap(currentIndex);
                int startTime = currentRecordFile.getInt("startTime");
                // The start offset is the distance from the chosen file's start. needBeginTime
                // 1300 with startTime 1000 gives 300, and because of Math.abs a needBeginTime of
                // 900 gives 100 as well.
                hlsDownloadParam.setStartTime(Math.abs(needBeginTime - startTime));

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String startTimeStr = sdf1.format(new Date(startTime * 1000L));
                // The extension info describes only the current record, with the region fixed to
                // "1-100".
                m3uExtInfo.setRecordId(currentRecordFile.getString("recordId"));
                m3uExtInfo.setRecordType(currentRecordFile.getInt("recordType"));
                m3uExtInfo.setRegion("1-100");
                m3uExtInfo.setRecordPath(currentRecordFile.getString("thumbUrl"));
            }
        }

        hlsDownloadParam.setM3uExtInfo(m3uExtInfo);
        return hlsDownloadParam;
    }

    // Platform 2 derives the key through the native encrypter; platforms 3 and 4 use the MD5 of the key
    // or the device id. Other platforms keep the given key.
    public static String getEncryptKey(int platForm, String encryptKey, int encryptMode, String deviceID) {
        // Starts as the given key, so any platform other than 2, 3 or 4, such as 0 or 1, returns
        // encryptKey unchanged.
        String psk = encryptKey;
        if (platForm == 2) {
            try {
                // The lowercase MD5 hex of the key is the input to the native secret-key
                // computation.
                String newEncryptKey = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                Encrypter encrypter = new Encrypter();
                encrypter.initEncrypter(0);
                byte[] saltMd5Bytes = new byte[1024];
                // A one-element array acts as an in/out length: it passes the buffer capacity of
                // 1024 in and receives the number of bytes written.
                int[] md5BytesLen = new int[1];
                md5BytesLen[0] = 1024;

                boolean computeResult = encrypter.computeSecretKey(newEncryptKey, saltMd5Bytes, md5BytesLen);
                // The encrypter is destroyed before the result is checked, so it is released
                // whether or not the computation succeeded.
                encrypter.destroyEncrypter();
                // A failed computation returns null, and the callers store that null as the psk.
                if (!computeResult) {
                    return null;
                }
                // Copies only the bytes the encrypter reported writing; new String decodes them
                // with the platform default charset.
                byte[] pskBytes = new byte[md5BytesLen[0]];
                System.arraycopy(saltMd5Bytes, 0, pskBytes, 0, md5BytesLen[0]);
                psk = new String(pskBytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else if (platForm == 3 || platForm == 4) {
            // Mode 1 gives the lowercase MD5 hex of the key. Any other mode, including the default
            // 0 the builders use when encryptMode is absent, gives the device id. So platForm 4
            // with no mode yields the deviceId, or an empty string when none was sent.
            if (encryptMode == 1) {
                try {
                    psk = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                psk = deviceID;
            }
        }
        return psk;
    }

    /**
     * Asks the device service for one device's details and copies them into a new Device.
     * Credentials, platform, encryption mode, stream port and ability are copied only when the
     * HTTP code is 200, the API code is "0" and data is present. Every failure is logged or
     * caught, so callers always get a non-null Device, possibly with no fields set.
     */
    private static Device getDeviceStatus(String token, String deviceID) {

        Device device = new Device();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.data.token = token;
        deviceInfo.data.deviceId = deviceID;

        try {
            // A blocking request bounded by DMS_TIMEOUT; the result is cast to the response type
            // of the request that was sent.
            DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(deviceInfo, DMS_TIMEOUT);


            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: req.uri==" + deviceInfo.getUri()
                    + "==req.deviceId=" + deviceInfo.data.deviceId);

            DHTraceLogger.INSTANCE.debug(TAG, "getDeviceStatus: rsp.code==" + rsp.getCode());
            if (rsp.getCode() == 200) {
                if (rsp.getApiRetCode().equals("0") && rsp.data != null) {
                    // Encryption type follows the RTSP numbering, 1 for HSEncrypt or platform 0/1
                    // and then 3 for TCM, with the later check overwriting the earlier ones.
                    if (rsp.data.ability.contains("HSEncrypt")) {
                        device.setEncryptType(1);
                    }
                    if (rsp.data.platForm == 0 || rsp.data.platForm == 1) {
                        device.setEncryptType(1);
                    }
                    if (rsp.data.ability.contains("TCM")) {
                        device.setEncryptType(3);
                    }
                    device.setEncryptMode(rsp.data.encryptMode);
                    device.setPlatForm(rsp.data.platForm);
                    device.setDevLoginName(rsp.data.devLoginName);
                    device.setDevLoginPassword(rsp.data.devLoginPassword);
                    device.setStreamPort(rsp.data.streamPort);
                    device.setAbility(rsp.data.ability);
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Request True, EncryptType ：" + device.getEncryptType() + ", Mode : " + rsp.data.encryptMode);
                } else {
                    // A non-zero API code or missing data leaves the device without credentials,
                    // and the caller then receives those unset values.
                    DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode() + ", Msg ：" + rsp.getApiRetMsg()
                            + ", ！NO_Encrypt！");
                }
            } else {
                DHTraceLogger.INSTANCE.debug(TAG, "(DeviceEncrypt)HTTP Code : " + rsp.getCode() + ", Msg ：" + rsp.getDesc() + ", ！NO_Encrypt！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }

}
