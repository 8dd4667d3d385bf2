/*
 * Turns a loosely typed key/value map of playback settings into a download Camera for one of three
 * transports. convertJSEntry2Camera accepts only maps whose camera entry is PBCamera and passes
 * them to convertPBJSToCamera. That method picks HLS for cloud records, HTTP for PBSV1/PBSV2
 * devices and RTSP otherwise. Each update*Param builder reads largely the same keys with the same
 * defaults, derives an encryption type and a pre-shared key through getEncryptKey, and takes login
 * data either from the map or from a ConvertUtil refresh request. It then attaches an
 * extension-info object carrying stream, channel and record file details. The object holds no
 * state beyond two constants, so its methods need no call order.
 */
package com.galtedex.player.utils.download

import android.annotation.SuppressLint
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo
import com.android.dahua.dhplaycomponent.common.OpenUserInfo
import com.android.dahua.dhplaycomponent.common.RecordFileInfo
import com.android.dahua.dhplaycomponent.common.RtspExtInfo
import com.lorreno.common.crypt.Encrypter
import com.lorreno.opensdk.LCOpenSDK_Api
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.DeviceInfo
import com.lorreno.opensdk.utils.MD5Utils
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.toJson

import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

/**
 * Holds no mutable state, only the two constants below; the conversion methods depend on nothing
 * but the map passed in and the ConvertUtil and SDK calls they make.
 */
object DownloadUtil2 {

    /**
     * Timeout handed to LCOpenSDK_Api.request in getDeviceStatus.
     */
    private const val DMS_TIMEOUT = 60000
    /**
     * Log tag for the DHTraceLogger messages written by getDeviceStatus.
     */
    private const val TAG = "DownloadUtil"

    /**
     * Returns null for a null map, a map without a camera key, or a camera value other than the
     * exact string PBCamera; the equality check is on Any, so a non-String value never matches. A
     * matching map goes to convertPBJSToCamera unchanged.
     */
    fun convertJSEntry2Camera(cameraJSMap: Map<String, Any>?): Camera? {
        if (cameraJSMap == null) return null
        if (!cameraJSMap.containsKey("camera")) return null
        var camera: Camera? = null
        val cameraTyp = cameraJSMap["camera"]
        camera = if ("PBCamera" == cameraTyp) convertPBJSToCamera(cameraJSMap) else null
        return camera
    }

    /**
     * Chooses the transport from isCloud and ability alone. isCloud true gives HLSDownload;
     * otherwise an ability that is null or mentions PBSV1 or PBSV2 gives HttpDownload, and
     * anything else gives RTSPDownload, including a missing ability key, which becomes an empty
     * string. Example: ability "HSEncrypt" with isCloud absent yields RTSP, while an ability
     * stored as a number reads as null and yields HTTP.
     */
    fun convertPBJSToCamera(cameraJSMap: Map<String, Any?>?): Camera? {
        var ability: String?
        var isCloud: Boolean
        var token: String?
        var devLoginName: String?
        var devLoginPassword: String?
        var deviceId: String?
        var camera: Camera? = null
        // Checked again here because this method is public and can be called without going through
        // convertJSEntry2Camera.
        if (cameraJSMap == null) return null
        if (!cameraJSMap.containsKey("camera")) return null
        ability = if (cameraJSMap.containsKey("ability")) cameraJSMap["ability"] as? String
        else ""
        // isCloud falls back to false both when the key is missing and when its value is not a
        // Boolean.
        isCloud = if (cameraJSMap.containsKey("isCloud")) cameraJSMap["isCloud"] as? Boolean
            ?: false
        else false
        devLoginName = if (cameraJSMap.containsKey("devLoginName")) cameraJSMap["devLoginName"] as? String else ""
        devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) cameraJSMap["devLoginPassword"] as? String else ""
        token = if (cameraJSMap.containsKey("token")) cameraJSMap["token"] as? String else ""
        deviceId = if (cameraJSMap.containsKey("deviceId")) cameraJSMap["deviceId"] as? String else ""
        if ((devLoginName.isNullOrEmpty() && devLoginPassword.isNullOrEmpty()) && !deviceId.isNullOrEmpty() && (token.isNullOrEmpty())) {
        }
        // The map is non-null at this point, so each update*Param call below returns a parameter
        // object rather than null.
        if (isCloud) {
            val param = updateHLSDownloadParam(cameraJSMap)
            camera = HLSDownload(param)
        } else {
            if (ability == null || ability.contains("PBSV1") || ability.contains("PBSV2")) {
                val httpDownloadParam = updateHttpDownloadParam(cameraJSMap)
                camera = HttpDownload(httpDownloadParam)
            } else {
                val rtspParam = updateRTSPDownloadParam(cameraJSMap)
                camera = RTSPDownload(rtspParam)
            }
        }
        return camera
    }

    /**
     * 更新RTSPDownloadParam 请求参数
     */
    fun updateRTSPDownloadParam(cameraJSMap: Map<String, Any?>?): RTSPDownloadParam? {
        // The parameter object is created before the null check, so a null map returns null and
        // the object is dropped. Order matters below: offsetTime must be set before the
        // playback-by-time branch reads it back, and needBeginTime is read once and reused for
        // both the offset and the file index.
        val param = RTSPDownloadParam()
        if (cameraJSMap == null) return null
        // platForm defaults to 4 when the key is absent but to 0 when it is present with a non-Int
        // value; getEncryptKey treats 4 like 3 and does not handle 0, so the two defaults produce
        // different keys.
        val platForm = if (cameraJSMap.containsKey("platForm")) cameraJSMap["platForm"] as? Int ?: 0 else 4
        val ability = if (cameraJSMap.containsKey("ability")) cameraJSMap["ability"] as? String else ""
        var encryptType = 0
        val encryptMode = if (cameraJSMap.containsKey("encryptMode")) cameraJSMap["encryptMode"] as? Int ?: 0 else 0
        val deviceId = if (cameraJSMap.containsKey("deviceId")) cameraJSMap["deviceId"] as? String else ""
        //获取秘钥
        val encryptKey = if (cameraJSMap.containsKey("encryptKey")) cameraJSMap["encryptKey"] as? String else ""
        // For example, platForm 4 with encryptMode 0 uses the deviceId itself as psk, while
        // encryptMode 1 uses the lowercased MD5 of encryptKey.
        val psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        param.setPsk(psk)
        if (cameraJSMap.containsKey("offsetTime")) {
            param.setOffsetTime(cameraJSMap["offsetTime"] as? Int ?: 0)
        }
        // Read without a containsKey check, so a missing or non-Int value becomes 0, which also
        // turns off the offset derivation further down.
        val needBeginTime = cameraJSMap["needBeginTime"] as? Int ?: 0
        param.setNeedBeginTime(needBeginTime.toLong())
        if (cameraJSMap.containsKey("needEndTime")) {
            param.setNeedEndTime(cameraJSMap["needEndTime"] as? Int ?: 0)
        }
        if (cameraJSMap.containsKey("filePath")) {
            param.setFilePath(cameraJSMap["filePath"] as? String)
        }
        if (cameraJSMap.containsKey("thumbnailPath")) {
            param.setThumbnailPath(cameraJSMap["thumbnailPath"] as? String)
        }
        if (cameraJSMap.containsKey("fileType")) {
            param.setFileType(cameraJSMap["fileType"] as? Int ?: 0)
        }
        if (cameraJSMap.containsKey("isUseCache")) {
            param.setIsUseCache(cameraJSMap["isUseCache"] as? Int ?: 0)
        }
        // Missing credential keys read as empty strings, which forces the refresh path further
        // down; a present but non-String value reads as null and does not.
        val devLoginName = if (cameraJSMap.containsKey("devLoginName")) cameraJSMap["devLoginName"] as? String else ""
        val devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) cameraJSMap["devLoginPassword"] as? String else ""
        val token = if (cameraJSMap.containsKey("token")) cameraJSMap["token"] as? String else ""
        val userToken = if (cameraJSMap.containsKey("userToken")) cameraJSMap["userToken"] as? String else ""


        // sourceType defaults to "lc" only when the key is absent; a non-String value becomes
        // null, which matches neither source constant.
        val sourceType = if (cameraJSMap.containsKey("sourceType")) cameraJSMap["sourceType"] as? String else "lc"
        // A PAAS source always uses 3; otherwise the ability checks run in order and the last
        // match wins, so HSEncrypt gives 1, PBSV1 or PBSV2 overrides it with 2, and TCM overrides
        // both with 3. Example: "HSEncrypt,PBSV2" ends as 2, "PBSV1,TCM" as 3, and no match leaves
        // 0.
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            encryptType = 3
        } else {
            if (ability != null && ability.contains("HSEncrypt")) {
                encryptType = 1
            }
            if (ability != null && (ability.contains("PBSV1") || ability.contains("PBSV2"))) {
                encryptType = 2
            }
            if (ability != null && ability.contains("TCM")) {
                encryptType = 3
            }
        }
        param.setEncryptType(encryptType)
        // Any empty login name, password or userToken triggers ConvertUtil.postRefreshPlayPage
        // with the deviceId; if that returns null, neither user name nor password is set. The
        // map's own credentials are used only when none of the three is empty, which includes
        // values that read as null.
        if (devLoginName?.isEmpty() == true || devLoginPassword?.isEmpty() == true || userToken?.isEmpty() == true) {
            //无用户名密码刷新连接补充
            val beanX: PlayInfoBean? =  ConvertUtil.postRefreshPlayPage(deviceId)
            if (beanX != null) {
                param.setPwd(beanX.devLoginPassword)
                param.setUserName(beanX.devLoginName)
            }
        } else {
            param.setPwd(devLoginPassword)
            param.setUserName(devLoginName)
        }
        // speed defaults to 1 when absent but to 0 when present with a non-Int value.
        if (cameraJSMap.containsKey("speed")) {
            param.setSpeed(cameraJSMap["speed"] as? Int ?: 0)
        } else {
            param.setSpeed(1)
        }
        if (cameraJSMap.containsKey("isReverse")) {
            param.setReverse(cameraJSMap["isReverse"] as? Boolean ?: false)
        } else {
            param.setReverse(false)
        }
        // isPlayBackByTime is pushed into param only when the key exists; the local flag stays
        // false otherwise and drives the time window and record-list logic below.
        var isPlayBackByTime = false
        if (cameraJSMap.containsKey("isPlayBackByTime")) {
            isPlayBackByTime = cameraJSMap["isPlayBackByTime"] as? Boolean ?: false
            param.setPlayBackByTime(isPlayBackByTime)
        }
        //附加信息
        val rtspExtInfo = RtspExtInfo()
        if (cameraJSMap.containsKey("deviceId")) {
            rtspExtInfo.setDeviceSN(cameraJSMap["deviceId"] as? String)
        }
        // opt is true for PAAS and for any source other than the LC constant, including a null
        // sourceType; only the LC source sets it false.
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            rtspExtInfo.setOpt(true)
        } else {
            rtspExtInfo.setOpt(ConvertUtil.SOURCE_TYPE_LC != sourceType)
        }

        // A zero offsetTime is replaced by the distance from the window start to needBeginTime.
        // Example: beginTime 1000 and needBeginTime 1060 give an offset of 60; if either is 0 or
        // they are equal, the offset is set to 0. A non-zero offsetTime from the map is kept as
        // is.
        if (isPlayBackByTime) {
            var beginTime = 0
            if (cameraJSMap.containsKey("beginTime")) { //compute offsettime
                beginTime = cameraJSMap["beginTime"] as? Int ?: 0
                rtspExtInfo.setBeginTime(beginTime)
            }
            if (cameraJSMap.containsKey("endTime")) {
                rtspExtInfo.setEndTime(cameraJSMap["endTime"] as? Int ?: 0)
            }
            if (param.getOffsetTime().toDouble() == 0.0) {
                //无跳转时间 在跳转时候需要填写实际的跳转时间
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    param.setOffsetTime(needBeginTime - beginTime)
                } else {
                    param.setOffsetTime(0)
                }
            }
        }
        // channelId may arrive as a numeric string or an Int; a non-numeric string or any other
        // type becomes channel 0. Example: "3" gives 3, "A1" gives 0.
        if (cameraJSMap.containsKey("channelId")) {
            val channelId = if (cameraJSMap["channelId"] is String) {
                (cameraJSMap["channelId"] as? String)?.toIntOrNull() ?: 0
            } else {
                cameraJSMap["channelId"] as? Int ?: 0
            }
            rtspExtInfo.setChannelId(channelId)
        }

        if (isPlayBackByTime) {
            if (cameraJSMap.containsKey("beginTime")) {
                rtspExtInfo.setBeginTime(cameraJSMap["beginTime"] as? Int ?: 0)
            }
            if (cameraJSMap.containsKey("endTime")) {
                rtspExtInfo.setEndTime(cameraJSMap["endTime"] as? Int ?: 0)
            }
        }
        if (cameraJSMap.containsKey("streamType")) {
            rtspExtInfo.setStreamType(cameraJSMap["streamType"] as? Int ?: 0)
        }
        // streamInfo is passed on as JSON text produced by the project's toJson extension,
        // whatever its original type.
        if (cameraJSMap.containsKey("streamInfo")) {
            rtspExtInfo.setStreamInfoJson(cameraJSMap["streamInfo"].toJson())
        }

        // Forced MTS is on unless the map provides isForceMts; a present but non-Boolean value
        // turns it off.
        if (cameraJSMap.containsKey("isForceMts")) {
            rtspExtInfo.setForceMts(cameraJSMap["isForceMts"] as? Boolean ?: false)
        } else {
            rtspExtInfo.setForceMts(true)
        }
        // OpenUserInfo receives the userToken and the raw sourceType only when those keys exist,
        // so the "lc" default for sourceType is not copied here.
        val openUserInfo = OpenUserInfo()
        if (cameraJSMap.containsKey("userToken")) {
            openUserInfo.token = userToken
        }
        if (cameraJSMap.containsKey("sourceType")) {
            openUserInfo.sourceType = (cameraJSMap["sourceType"] as? String)
        }
        rtspExtInfo.setOpenUserInfo(openUserInfo)
        // A recordFiles value that is not a list reads as empty and is ignored. The first pass
        // takes the index of the first record whose inclusive startTime..endTime range contains
        // needBeginTime and leaves fileIndex unset when none does. The second converts every
        // record; null entries give a nameless file spanning 0 to 0. Example: records 100-200 and
        // 201-300 with needBeginTime 250 give index 1.
        if (cameraJSMap.containsKey("recordFiles")) {
            val records = (cameraJSMap["recordFiles"] as? List<Map<String, Any?>?>) ?: emptyList()
            if (records.isNotEmpty()) {
                val recordList: MutableList<RecordFileInfo> = ArrayList<RecordFileInfo>()
                var fileIndex = 0
                for (recordFile in records) {
                    val recordStartTime = recordFile?.get("startTime") as? Int ?: 0
                    val recordEndTime = recordFile?.get("endTime") as? Int ?: 0
                    //获取needtime选择的fileindex
                    if (recordStartTime <= needBeginTime && needBeginTime <= recordEndTime) {
                        param.setFileIndex(fileIndex)
                        break
                    }
                    fileIndex++
                }
                for (recordFile in records) {
                    val fileInfo = RecordFileInfo()
                    fileInfo.setFileName(recordFile?.get("recordId") as? String)
                    fileInfo.setBeginTime(recordFile?.get("startTime") as? Int ?: 0)
                    fileInfo.setEndTime(recordFile?.get("endTime") as? Int ?: 0)
                    recordList.add(fileInfo)
                }
                // The record list is attached only for playback by file; playback by time passes
                // just the beginTime/endTime window set on rtspExtInfo earlier.
                if (!isPlayBackByTime) {
                    param.setRecordFileList(recordList)
                }

            }
        }
        // Attached last so the ext info carries every field set above.
        param.setRtspExtInfo(rtspExtInfo)
        return param
    }

    /**
     * 更新HttpDownloadParam 请求参数
     */
    fun updateHttpDownloadParam(cameraJSMap: Map<String, Any?>?): HttpDownloadParam? {
        // Reads the same keys with the same defaults as updateRTSPDownloadParam, but fills an
        // HttpExtInfo and sets opt before the device serial. After the null check the map is
        // smart-cast to non-null, so the !! assertions below cannot throw.
        val param = HttpDownloadParam()
        if (cameraJSMap == null) return null
        // Same defaults as the RTSP path: an absent platForm is 4, and a non-Int platForm is 0.
        val platForm = if (cameraJSMap!!.containsKey("platForm")) cameraJSMap["platForm"] as? Int ?: 0 else 4
        val ability = if (cameraJSMap!!.containsKey("ability")) cameraJSMap["ability"] as? String else ""
        var encryptType = 0
        val encryptMode = if (cameraJSMap!!.containsKey("encryptMode")) cameraJSMap["encryptMode"] as? Int ?: 0 else 0
        val deviceId = if (cameraJSMap!!.containsKey("deviceId")) cameraJSMap["deviceId"] as? String else ""
        //获取秘钥
        val encryptKey = if (cameraJSMap!!.containsKey("encryptKey")) cameraJSMap["encryptKey"] as? String else ""
        val psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        param.setPsk(psk)
        if (cameraJSMap!!.containsKey("offsetTime")) {
            param.setOffsetTime(cameraJSMap["offsetTime"] as? Int ?: 0)
        }
        val needBeginTime = cameraJSMap!!["needBeginTime"] as? Int ?: 0
        param.setNeedBeginTime(needBeginTime.toLong())
        val token = if (cameraJSMap!!.containsKey("token")) cameraJSMap["token"] as? String else ""
        val userToken = if (cameraJSMap!!.containsKey("userToken")) cameraJSMap["userToken"] as? String else ""


        val sourceType = if (cameraJSMap!!.containsKey("sourceType")) cameraJSMap["sourceType"] as? String else "lc"

        // Same precedence as the RTSP path: PAAS forces 3, and otherwise later ability matches
        // overwrite earlier ones.
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            encryptType = 3
        } else {
            if (ability != null && ability.contains("HSEncrypt")) {
                encryptType = 1
            }

            if (ability != null && (ability.contains("PBSV1") || ability.contains("PBSV2"))) {
                encryptType = 2
            }

            if (ability != null && ability.contains("TCM")) {
                encryptType = 3
            }
        }
        param.setEncryptType(encryptType)

        val devLoginName = if (cameraJSMap!!.containsKey("devLoginName")) cameraJSMap["devLoginName"] as? String else ""
        val devLoginPassword = if (cameraJSMap!!.containsKey("devLoginPassword")) cameraJSMap["devLoginPassword"] as? String else ""
        // Credentials are read after the encryption type here, but the rule is unchanged: any
        // empty name, password or userToken fetches them through postRefreshPlayPage(deviceId),
        // and a null result leaves them unset.
        if (devLoginName?.isEmpty() == true || devLoginPassword?.isEmpty() == true || userToken?.isEmpty() == true) {
            //无用户名密码刷新连接补充
            val beanX: PlayInfoBean? = ConvertUtil.postRefreshPlayPage(deviceId)
            if (beanX != null) {
                param.setPwd(beanX.devLoginPassword)
                param.setUserName(beanX.devLoginName)
            }
        } else {
            param.setPwd(devLoginPassword)
            param.setUserName(devLoginName)
        }
        if (cameraJSMap!!.containsKey("needEndTime")) {
            param.setNeedEndTime(cameraJSMap["needEndTime"] as? Int ?: 0)
        }
        if (cameraJSMap!!.containsKey("filePath")) {
            param.setFilePath(cameraJSMap["filePath"] as? String)
        }
        if (cameraJSMap!!.containsKey("thumbnailPath")) {
            param.setThumbnailPath(cameraJSMap["thumbnailPath"] as? String)
        }
        if (cameraJSMap!!.containsKey("fileType")) {
            param.setFileType(cameraJSMap["fileType"] as? Int ?: 0)
        }
        if (cameraJSMap!!.containsKey("isUseCache")) {
            param.setIsUseCache(cameraJSMap["isUseCache"] as? Int ?: 0)
        }

        if (cameraJSMap!!.containsKey("speed")) {
            param.setSpeed(cameraJSMap["speed"] as? Int ?: 0)
        } else {
            param.setSpeed(1)
        }

        if (cameraJSMap!!.containsKey("isReverse")) {
            param.setReverse(cameraJSMap["isReverse"] as? Boolean ?: false)
        } else {
            param.setReverse(false)
        }

        var isPlayBackByTime = false
        if (cameraJSMap!!.containsKey("isPlayBackByTime")) {
            isPlayBackByTime = cameraJSMap["isPlayBackByTime"] as? Boolean ?: false
            param.setPlayBackByTime(isPlayBackByTime)
        }

        //附加信息
        val httpExtInfo = HttpExtInfo()
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            httpExtInfo.setOpt(true)
        } else {
            httpExtInfo.setOpt(ConvertUtil.SOURCE_TYPE_LC != sourceType)
        }
        if (cameraJSMap!!.containsKey("deviceId")) {
            httpExtInfo.setDeviceSN(cameraJSMap["deviceId"] as? String)
        }
        // With offsetTime still 0, it becomes needBeginTime minus beginTime when both are positive
        // and differ; beginTime 500 with needBeginTime 450 gives -50, so the offset can be
        // negative.
        if (isPlayBackByTime) {
            var beginTime = 0
            if (cameraJSMap!!.containsKey("beginTime")) { //compute offsettime
                beginTime = cameraJSMap["beginTime"] as? Int ?: 0
                httpExtInfo.setBeginTime(beginTime)
            }
            if (cameraJSMap!!.containsKey("endTime")) {
                httpExtInfo.setEndTime(cameraJSMap["endTime"] as? Int ?: 0)
            }
            if (param.getOffsetTime() == 0) {
                //无跳转时间 在跳转时候需要填写实际的跳转时间
                if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                    param.setOffsetTime(needBeginTime - beginTime)
                } else {
                    param.setOffsetTime(0)
                }
            }
        }

        // A String channelId is parsed and falls back to 0 when it is not a number; any other
        // non-Int value also gives 0.
        if (cameraJSMap!!.containsKey("channelId")) {
            val channelId = if (cameraJSMap!!.get("channelId") is String) (cameraJSMap!!.get("channelId") as String).toIntOrNull() ?: 0 else cameraJSMap!!.get("channelId") as? Int ?: 0
            httpExtInfo.setChannelId(channelId)
        }


        if (isPlayBackByTime) {
            if (cameraJSMap!!.containsKey("beginTime")) {
                httpExtInfo.setBeginTime(cameraJSMap["beginTime"] as? Int ?: 0)
            }
            if (cameraJSMap!!.containsKey("endTime")) {
                httpExtInfo.setEndTime(cameraJSMap["endTime"] as? Int ?: 0)
            }
        }
        if (cameraJSMap!!.containsKey("streamType")) {
            httpExtInfo.setStreamType(cameraJSMap["streamType"] as? Int ?: 0)
        }
        if (cameraJSMap!!.containsKey("streamInfo")) {
            httpExtInfo.setStreamInfoJson(cameraJSMap["streamInfo"].toJson())
        }
        if (cameraJSMap!!.containsKey("isForceMts")) {
            httpExtInfo.setIsForceMts(cameraJSMap["isForceMts"] as? Boolean ?: false)
        } else {
            httpExtInfo.setIsForceMts(true)
        }
        val openUserInfo = OpenUserInfo()
        if (cameraJSMap!!.containsKey("userToken")) {
            openUserInfo.token = userToken
        }
        if (cameraJSMap!!.containsKey("sourceType")) {
            openUserInfo.sourceType = sourceType
        }
        httpExtInfo.setOpenUserInfo(openUserInfo)

        // As in the RTSP path, the first record whose inclusive range covers needBeginTime sets
        // fileIndex, and the full list is attached only for playback by file.
        if (cameraJSMap!!.containsKey("recordFiles")) {
            val records = cameraJSMap["recordFiles"] as? List<Map<String, Any?>?> ?: listOf()
            if (records.isNotEmpty()) {
                val recordList: MutableList<RecordFileInfo> = ArrayList()
                var fileIndex = 0
                for (recordFile in records) {
                    val recordStartTime = recordFile?.get("startTime") as? Int ?: 0
                    val recordEndTime = recordFile?.get("endTime") as? Int ?: 0
                    //获取needtime选择的fileindex
                    if (recordStartTime <= needBeginTime && needBeginTime <= recordEndTime) {
                        param.setFileIndex(fileIndex)
                        break
                    }
                    fileIndex++
                }
                for (recordFile in records) {
                    val fileInfo = RecordFileInfo()
                    fileInfo.setFileName(recordFile?.get("recordId") as? String)
                    fileInfo.setBeginTime(recordFile?.get("startTime") as? Int ?: 0)
                    fileInfo.setEndTime(recordFile?.get("endTime") as? Int ?: 0)
                    recordList.add(fileInfo)
                }
                if (!isPlayBackByTime) {
                    param.setRecordFileList(recordList)
                }

            }
        }
        param.setHttpExtInfo(httpExtInfo)
        return param

    }


    /**
     * 更新HLSDownloadParam 请求参数
     */
    fun updateHLSDownloadParam(cameraJSMap: Map<String, Any?>?): HLSDownloadParam? {
        // Builds parameters for cloud records. It has no offsetTime or playback-by-time logic. The
        // start point comes from choosing a record through ConvertUtil.getFileIndex and offsetting
        // into it. It also fixes a timeout of 3600 and a protocol type that depends only on
        // whether the source is PAAS.
        val param = HLSDownloadParam()
        if (cameraJSMap == null) return null
        val platForm = if (cameraJSMap!!.containsKey("platForm")) cameraJSMap["platForm"] as? Int ?: 0 else 4
        val ability = if (cameraJSMap!!.containsKey("ability")) cameraJSMap["ability"] as? String else ""
        var encryptType = 0

        val token = if (cameraJSMap!!.containsKey("token")) cameraJSMap["token"] as? String else ""
        val userToken = if (cameraJSMap!!.containsKey("userToken")) cameraJSMap["userToken"] as? String else ""


        val sourceType = if (cameraJSMap!!.containsKey("sourceType")) cameraJSMap["sourceType"] as? String else "lc"

        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            encryptType = 3
        } else {
            if ((ability != null && ability.contains("HSEncrypt")) ) {
                encryptType = 1
            }

            if ( (ability != null && ability.contains("PBSV1")) ||
                (ability != null && ability.contains("PBSV2")) ) {
                encryptType = 2
            }


            if (ability != null && ability.contains("TCM")) {
                encryptType = 3
            }
        }
        param.setEncryptType(encryptType)
        val deviceId = if (cameraJSMap!!.containsKey("deviceId")) cameraJSMap["deviceId"] as? String else ""
        val devLoginName = if (cameraJSMap!!.containsKey("devLoginName")) cameraJSMap["devLoginName"] as? String else ""
        val devLoginPassword = if (cameraJSMap!!.containsKey("devLoginPassword")) cameraJSMap["devLoginPassword"] as? String else ""
         if (devLoginName?.isEmpty() == true || devLoginPassword?.isEmpty() == true || userToken?.isEmpty() == true) {
             //无用户名密码刷新连接补充
             val beanX: PlayInfoBean? =  ConvertUtil.postRefreshPlayPage(deviceId)
             if (beanX != null) {
                 param.setPwd(beanX.devLoginPassword)
                 param.setUserName(beanX.devLoginName)
             }
        } else {
             param.setPwd(devLoginPassword)
             param.setUserName(devLoginName)
        }
        if (cameraJSMap!!.containsKey("needEndTime")) {
            // needEndTime is widened to Long for this parameter class, while the RTSP and HTTP
            // builders pass an Int.
            param.setNeedEndTime((cameraJSMap["needEndTime"] as? Int ?: 0).toLong())
        }
        if (cameraJSMap!!.containsKey("filePath")) {
            param.setFilePath(cameraJSMap["filePath"] as? String)
        }
        if (cameraJSMap!!.containsKey("thumbnailPath")) {
            param.setThumbnailPath(cameraJSMap["thumbnailPath"] as? String)
        }
        if (cameraJSMap!!.containsKey("fileType")) {
            param.setFileType(cameraJSMap["fileType"] as? Int ?: 0)
        }
        if (cameraJSMap!!.containsKey("isUseCache")) {
            param.setIsUseCache(cameraJSMap["isUseCache"] as? Int ?: 0)
        }
        // The key is derived here only after deviceId has been read, using the same getEncryptKey
        // rules as the other builders.
        val encryptMode = if (cameraJSMap!!.containsKey("encryptMode")) cameraJSMap["encryptMode"] as? Int ?: 0 else 0
        val encryptKey = if (cameraJSMap!!.containsKey("encryptKey")) cameraJSMap["encryptKey"] as? String else ""
        val psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        param.setPsk(psk)

        val needBeginTime = cameraJSMap!!["needBeginTime"] as? Int ?: 0
        param.setNeedBeginTime(needBeginTime.toLong())

        // Multiplying by 1000L keeps the seconds-to-milliseconds conversion in Long; an Int
        // product would overflow for any needBeginTime above 2,147,483. The formatter uses the
        // device's default time zone.
        val date = Date(needBeginTime * 1000L)
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val httpTime = sdf.format(date)
        param.setTimeout(3600)
        // Only the PAAS source selects 6; every other source, including the "lc" default, uses 0.
        val sourceProtocol = if (sourceType == ConvertUtil.SOURCE_TYPE_PAAS) 6 else 0
        param.setiProtoType(sourceProtocol)

        if (cameraJSMap!!.containsKey("speed")) {
            param.setSpeed(cameraJSMap["speed"] as? Int ?: 0)
        } else {
            param.setSpeed(1)
        }

        //附加信息
        val m3uExtInfo = M3uExtInfo()
        // The device serial is always set here, to an empty string when deviceId is absent; the
        // other builders set it only when the key exists.
        m3uExtInfo.setDeviceSN(deviceId)
        if (cameraJSMap!!.containsKey("channelId")) {
            val channelId = if (cameraJSMap!!.get("channelId") is String) (cameraJSMap!!.get("channelId") as String).toInt() else cameraJSMap!!.get("channelId") as? Int ?: 0
            m3uExtInfo.setChannelId(channelId)
        }
        val openUserInfo = OpenUserInfo()
        if (cameraJSMap!!.containsKey("userToken")) {
            openUserInfo.token = userToken
        }
        if (cameraJSMap!!.containsKey("sourceType")) {
            openUserInfo.sourceType = sourceType
        }
        m3uExtInfo.setOpenUserInfo(openUserInfo)

        // Beyond name and times, each record also keeps its recordType and its thumbUrl as the
        // record path. The whole list is always attached, then getFileIndex derives an index from
        // needBeginTime and that list.
        if (cameraJSMap!!.containsKey("recordFiles")) {
            val records = cameraJSMap!!["recordFiles"] as List<Map<String, Any?>?>
            if (records.isNotEmpty()) {
                val recordList: MutableList<RecordFileInfo> = ArrayList()
                for (recordFile in records) {
                    val fileInfo = RecordFileInfo()
                    fileInfo.setFileName(recordFile?.get("recordId") as? String)
                    fileInfo.setBeginTime(recordFile?.get("startTime") as? Int ?: 0)
                    fileInfo.setEndTime(recordFile?.get("endTime") as? Int ?: 0)
                    fileInfo.setRecordType(recordFile?.get("recordType") as? Int ?: 0)
                    fileInfo.setRecordPath(recordFile?.get("thumbUrl") as? String)
                    recordList.add(fileInfo)
                }
                param.setRecordFileList(recordList)
                val fileIndex = ConvertUtil.getFileIndex(needBeginTime, recordList)
                param.setFileIndex(fileIndex)
                // records has the same order and size as recordList, so the index from
                // getFileIndex must be a valid position in both.
                val recordInfo = records[fileIndex]
                val startTime = recordInfo?.get("startTime") as? Int ?: 0
                // The start offset is clamped at 0 when needBeginTime precedes the chosen record;
                // e.g. needBeginTime 1000 with record start 940 gives 60, and needBeginTime 900
                // with the same start gives 0.
                param.setStartTime(maxOf(needBeginTime - startTime, 0))
                val date = Date(startTime * 1000L)
                @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val httpTime = sdf.format(date)
                // The ext info describes only the chosen record: its id, type, region and
                // thumbnail URL. A missing recordRegionId falls back to the region string "1-100".
                m3uExtInfo.setRecordId(recordInfo?.get("recordId") as? String)
                m3uExtInfo.setRecordType(recordInfo?.get("recordType") as? Int ?: 0)
                m3uExtInfo.setRegion(recordInfo?.get("recordRegionId") as? String ?: "1-100")
                m3uExtInfo.setRecordPath(
                    recordInfo?.get("thumbUrl") as? String
                )
            }
        }
        param.setM3uExtInfo(m3uExtInfo)
        return param
    }

    /**
     * platForm 3 or 4 with encryptMode 1 gives the lowercased MD5Utils.getMD5 of encryptKey, and
     * any other mode gives deviceID. platForm 2 feeds that lowercased MD5 to
     * Encrypter.computeSecretKey and returns the bytes it produces as a string. Any other platForm
     * returns encryptKey unchanged. If MD5 is unavailable, the exception is printed and encryptKey
     * is returned.
     */
    fun getEncryptKey(platForm: Int, encryptKey: String?, encryptMode: Int, deviceID: String?): String? {
        //获取秘钥,平台不同时
        var tempDeviceId = encryptKey
        when (platForm) {
            3, 4 -> if (encryptMode == 1) {
                try {
                    tempDeviceId = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            } else {
                tempDeviceId = deviceID
            }
            // derive the key from the lowercase MD5 of the encrypt key
            2 -> try {
                val psk = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                val encrypter = Encrypter()
                // initEncrypter(0) prepares the encrypter before computeSecretKey, which fills a
                // 1024-byte output buffer.
                encrypter.initEncrypter(0)
                val outData = ByteArray(1024)
                val outDataLen = IntArray(1)
                outDataLen[0] = 1024
                // computeSecretKey writes at most outDataLen[0] bytes into outData and updates
                // outDataLen[0] to the real length, which the copy below relies on; on failure the
                // encrypter is destroyed and the method returns null.
                val ret = encrypter.computeSecretKey(psk, outData, outDataLen)
                encrypter.destroyEncrypter()
                if (!ret) {
                    return null
                }
                val tempStr = ByteArray(outDataLen[0])
                System.arraycopy(outData, 0, tempStr, 0, outDataLen[0])
                // Kotlin's String(ByteArray) decodes the outDataLen[0] copied bytes as UTF-8.
                tempDeviceId = String(tempStr)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            else -> {}
        }
        return tempDeviceId
    }

    /**
     * Queries the device through LCOpenSDK_Api and maps the reply onto a fresh Device. Only HTTP
     * code 200 with apiRetCode "0" and non-null data fills it. Any other reply is logged as
     * unencrypted. Any exception, including a failed cast of the response, is printed. In each of
     * these cases the Device is returned with its default fields.
     */
    private fun getDeviceStatus(token: String?, deviceID: String?): Device {
        val mCurrentDevice = Device()
        val getDeviceStatusRequest = DeviceInfo()
        getDeviceStatusRequest.data.token = token
        getDeviceStatusRequest.data.deviceId = deviceID
        try {
            val deviceStatusRespon =
                LCOpenSDK_Api.request(getDeviceStatusRequest, DMS_TIMEOUT) as DeviceInfo.Response
            if (deviceStatusRespon.code == 200) {
                if (deviceStatusRespon.apiRetCode == "0" && deviceStatusRespon.data != null) {
                    //自定义Platform判断是否加密
                    if (deviceStatusRespon.data.ability.contains("HSEncrypt")) {
                        mCurrentDevice.setEncryptType(1)
                    }
                    if (deviceStatusRespon.data.platForm == 0 || deviceStatusRespon.data.platForm == 1) {
                        mCurrentDevice.setEncryptType(1)
                    }

                    if (deviceStatusRespon.data.ability.contains("TCM")) {
                        mCurrentDevice.setEncryptType(3)
                    }

                    //获取加密秘钥
                    mCurrentDevice.setEncryptMode(deviceStatusRespon.data.encryptMode)
                    mCurrentDevice.setPlatForm(deviceStatusRespon.data.platForm)
                    mCurrentDevice.setDevLoginName(deviceStatusRespon.data.devLoginName)
                    mCurrentDevice.setDevLoginPassword(deviceStatusRespon.data.devLoginPassword)
                    mCurrentDevice.setStreamPort(deviceStatusRespon.data.streamPort)
                    mCurrentDevice.setAbility(deviceStatusRespon.data.ability)
                    // Logs the final encryption type after all the overrides above.
                    DHTraceLogger.debug(TAG,
                        "(DeviceEncrypt)Request True, EncryptType ："
                                + mCurrentDevice.getEncryptType() + ", Mode : " + deviceStatusRespon.data.encryptMode
                    )
                } else {
                    DHTraceLogger.debug(
                        TAG,
                        "(DeviceEncrypt)Business Code : " + deviceStatusRespon.apiRetCode
                                + ", Msg ：" + deviceStatusRespon.apiRetMsg + ", ！NO_Encrypt！"
                    )
                }
            } else {
                DHTraceLogger.debug(
                    TAG,
                    "(DeviceEncrypt)HTTP Code : " + deviceStatusRespon.code
                            + ", Msg ：" + deviceStatusRespon.desc + ", ！NO_Encrypt！"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mCurrentDevice
    }
}
