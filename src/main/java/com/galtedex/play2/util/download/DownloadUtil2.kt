/*
 * Turns a map of camera settings from the JS side into one of three playback download camera
 * objects: RTSPDownload, HttpDownload or HLSDownload. convertJSEntry2Camera checks the "camera"
 * marker and hands off to convertPBJSToCamera. That function picks the transport from "isCloud"
 * and "ability" and calls the matching update*Param builder. Each builder reads loosely typed map
 * values with fixed defaults and derives the stream key through getEncryptKey and an encryption
 * type from the ability string. It takes login credentials from the map or from
 * ConvertUtil.postRefreshPlayPage and turns "recordFiles" into RecordFileInfo lists. No mutable
 * state is shared: every call builds fresh param objects, and getDeviceStatus separately queries
 * device details through the open SDK.
 */
package com.galtedex.play2.util.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam
import com.android.dhsdk.play.camera.inner.HttpExtInfo
import com.android.dhsdk.play.camera.inner.M3uExtInfo
import com.android.dahua.dhplaycomponent.common.OpenUserInfo
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.common.RtspExtInfo
import com.lorreno.common.crypt.Encrypter
import com.lorreno.opensdk.LCOpenSDK_Api
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.DeviceInfo
import com.lorreno.opensdk.utils.MD5Utils
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.play2.util.toJson

import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Holds no fields besides the two constants below, so its functions can be called in any order and
 * from any caller without setup.
 */
object DownloadUtil2 {

    /**
     * Passed as the timeout argument to LCOpenSDK_Api.request in getDeviceStatus, its only use.
     */
    private const val DMS_TIMEOUT = 60000

    /**
     * Tag for the DHTraceLogger messages written by getDeviceStatus.
     */
    private const val TAG = "DownloadUtil"

    /**
     * Returns null for a null map, a map without "camera", or any "camera" value other than the
     * exact string "PBCamera". Only that value reaches convertPBJSToCamera.
     */
    fun convertJSEntry2Camera(cameraJSMap: Map<String, Any?>?): Camera? {
        if (cameraJSMap == null) return null
        if (!cameraJSMap.containsKey("camera")) return null
        return if ("PBCamera" == cameraJSMap["camera"]) {
            convertPBJSToCamera(cameraJSMap)
        } else null
    }

    /**
     * Chooses the download type. A true "isCloud" always gives HLSDownload. Otherwise an ability
     * without "PBSV1" and "PBSV2" gives RTSPDownload, and anything else gives HttpDownload.
     */
    fun convertPBJSToCamera(cameraJSMap: Map<String, Any?>?): Camera? {
        if (cameraJSMap == null) return null
        if (!cameraJSMap.containsKey("camera")) return null
        // String keys follow one pattern used throughout this object: a missing key yields "", but
        // a key present with a non-String value yields null. The difference matters for routing
        // because a null ability fails the RTSP test and falls to HTTP.
        val ability = if (cameraJSMap.containsKey("ability")) {
            val a = cameraJSMap["ability"]
            if (a is String) a else null
        } else {
            ""
        }
        // A missing key or a non-Boolean value such as the string "true" both count as false, so
        // such maps never take the HLS path.
        val isCloud = if (cameraJSMap.containsKey("isCloud")) {
            (cameraJSMap["isCloud"] as? Boolean) == true
        } else {
            false
        }
        val devLoginName = if (cameraJSMap.containsKey("devLoginName")) {
            val d = cameraJSMap["devLoginName"]
            if (d is String) d else null
        } else {
            ""
        }
        val devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) {
            val p = cameraJSMap["devLoginPassword"]
            if (p is String) p else null
        } else {
            ""
        }
        val token = if (cameraJSMap.containsKey("token")) {
            val t = cameraJSMap["token"]
            if (t is String) t else null
        } else {
            ""
        }
        val deviceId = if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            if (d is String) d else null
        } else {
            ""
        }
        if (devLoginName?.isEmpty() != false && devLoginPassword?.isEmpty() != false) {
            deviceId?.isNotEmpty()
            token?.isEmpty()
        }
        // Examples: isCloud false with ability "HSEncrypt" gives RTSP. Ability "PBSV2,TCM" gives
        // HTTP. A missing "ability" key gives "", which contains neither marker, so it also gives
        // RTSP.
        return if (!isCloud) {
            if (ability != null && !ability.contains("PBSV1") && !ability.contains("PBSV2")) {
                RTSPDownload(updateRTSPDownloadParam(cameraJSMap))
            } else {
                HttpDownload(updateHttpDownloadParam(cameraJSMap))
            }
        } else {
            HLSDownload(updateHLSDownloadParam(cameraJSMap))
        }
    }

    /**
     * Builds the RTSP param plus its RtspExtInfo from the map and returns null for a null map.
     * Missing keys leave the param's own defaults except where an explicit default is written
     * below.
     */
    fun updateRTSPDownloadParam(cameraJSMap: Map<String, Any?>?): RTSPDownloadParam? {
        val param = RTSPDownloadParam()
        if (cameraJSMap == null) return null
        // A missing platForm defaults to 4, while a present non-Int value becomes 0. With 4
        // getEncryptKey takes its MD5-or-device-id branch, but with 0 it returns encryptKey
        // unchanged.
        val platForm = if (cameraJSMap.containsKey("platForm")) {
            val p = cameraJSMap["platForm"]
            (p as? Int) ?: 0
        } else {
            4
        }
        val ability = if (cameraJSMap.containsKey("ability")) {
            val a = cameraJSMap["ability"]
            if (a is String) a else null
        } else {
            ""
        }
        val encryptMode = if (cameraJSMap.containsKey("encryptMode")) {
            val e = cameraJSMap["encryptMode"]
            (e as? Int) ?: 0
        } else {
            0
        }
        val deviceId = if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            if (d is String) d else null
        } else {
            ""
        }
        val encryptKey = if (cameraJSMap.containsKey("encryptKey")) {
            val k = cameraJSMap["encryptKey"]
            if (k is String) k else null
        } else {
            ""
        }
        // The key derivation uses only map values, so it gives the same result wherever it sits
        // among the other steps.
        param.psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        if (cameraJSMap.containsKey("offsetTime")) {
            val t = cameraJSMap["offsetTime"]
            param.offsetTime = ((t as? Int) ?: 0).toDouble()
        }
        // The value is kept in a local as well as on param because the offset calculation and the
        // record file search below both compare against it.
        val needBeginTime = if (cameraJSMap.containsKey("needBeginTime")) {
            val t = cameraJSMap["needBeginTime"]
            ((t as? Int) ?: 0).also {
                val n = cameraJSMap["needBeginTime"]
                param.needBeginTime = ((n as? Int) ?: 0).toLong()
            }
        } else {
            param.needBeginTime = 0L
            0
        }
        if (cameraJSMap.containsKey("needEndTime")) {
            val t = cameraJSMap["needEndTime"]
            param.needEndTime = ((t as? Int) ?: 0).toLong()
        }
        if (cameraJSMap.containsKey("filePath")) {
            val p = cameraJSMap["filePath"]
            param.filePath = if (p is String) p else null
        }
        if (cameraJSMap.containsKey("thumbnailPath")) {
            val p = cameraJSMap["thumbnailPath"]
            param.thumbnailPath = if (p is String) p else null
        }
        if (cameraJSMap.containsKey("fileType")) {
            val t = cameraJSMap["fileType"]
            param.fileType = (t as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("isUseCache")) {
            val c = cameraJSMap["isUseCache"]
            param.isUseCache = (c as? Int) ?: 0
        }
        val devLoginName = if (cameraJSMap.containsKey("devLoginName")) {
            val d = cameraJSMap["devLoginName"]
            if (d is String) d else null
        } else {
            ""
        }
        val devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) {
            val p = cameraJSMap["devLoginPassword"]
            if (p is String) p else null
        } else {
            ""
        }
        if (cameraJSMap.containsKey("token")) {
            cameraJSMap["token"] as? String
        }
        val userToken = if (cameraJSMap.containsKey("userToken")) {
            val u = cameraJSMap["userToken"]
            if (u is String) u else null
        } else {
            ""
        }
        // A missing sourceType defaults to "lc". A present non-String value becomes null, which
        // matches neither SOURCE_TYPE_PAAS nor SOURCE_TYPE_LC in the comparisons below.
        val sourceType = if (cameraJSMap.containsKey("sourceType")) {
            val s = cameraJSMap["sourceType"]
            if (s is String) s else null
        } else {
            "lc"
        }
        // PaaS sources always get 3. Otherwise "HSEncrypt" gives 1, "PBSV1" or "PBSV2" overrides
        // that with 2, and "TCM" overrides everything with 3. Examples: "HSEncrypt" gives 1,
        // "HSEncrypt,PBSV1" gives 2, "PBSV2,TCM" gives 3, and "" or null gives 0.
        val encryptType = if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            3
        } else {
            var et = if (ability != null && ability.contains("HSEncrypt")) 1 else 0
            if ((ability != null && ability.contains("PBSV1")) || (ability != null && ability.contains("PBSV2"))) {
                et = 2
            }
            if (ability != null && ability.contains("TCM")) 3 else et
        }
        param.encryptType = encryptType
        // Each check passes for null or a non-empty string, so map credentials are used unless one
        // of name, password or userToken is an empty string. A missing devLoginName becomes "" and
        // forces the refresh, but a non-String devLoginName becomes null and passes, leaving
        // userName null.
        if (devLoginName?.isEmpty() != true &&
            devLoginPassword?.isEmpty() != true &&
            userToken?.isEmpty() != true
        ) {
            param.pwd = devLoginPassword
            param.userName = devLoginName
        } else {
            // The refresh looks the credentials up by deviceId. If it returns null, pwd and
            // userName are not written at all.
            val bean = ConvertUtil.postRefreshPlayPage(deviceId)
            if (bean != null) {
                param.pwd = bean.devLoginPassword
                param.userName = bean.devLoginName
            }
        }
        // Speed defaults to 1 when absent, but a present non-Int value becomes 0.
        if (cameraJSMap.containsKey("speed")) {
            val s = cameraJSMap["speed"]
            param.speed = (s as? Int) ?: 0
        } else {
            param.speed = 1
        }
        if (cameraJSMap.containsKey("isReverse")) {
            val r = cameraJSMap["isReverse"]
            param.isReverse = (r as? Boolean) == true
        } else {
            param.isReverse = false
        }
        if (cameraJSMap.containsKey("isClippingMode")) {
            val r = cameraJSMap["isClippingMode"]
            param.clippingMode = (r as? Boolean) == true
        } else {
            // Clipping mode is on unless the map explicitly holds false, or holds a non-Boolean
            // value, which also reads as false.
            param.clippingMode = true
        }
        // The local copy drives the time-based branches below. param.isPlayBackByTime is written
        // only when the key exists.
        val isPlayBackByTime: Boolean
        if (cameraJSMap.containsKey("isPlayBackByTime")) {
            val i = cameraJSMap["isPlayBackByTime"]
            isPlayBackByTime = (i as? Boolean) == true
            val p = cameraJSMap["isPlayBackByTime"]
            param.isPlayBackByTime = (p as? Boolean) == true
        } else {
            isPlayBackByTime = false
        }
        val rtspExtInfo = RtspExtInfo()
        if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            rtspExtInfo.deviceSN = (if (d is String) d else null)
        }
        // PaaS always sets isOpt. Any other source sets it unless the source string equals
        // SOURCE_TYPE_LC, so a null sourceType also sets it.
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            rtspExtInfo.isOpt = true
        } else {
            rtspExtInfo.isOpt = ConvertUtil.SOURCE_TYPE_LC != sourceType
        }
        if (isPlayBackByTime) {
            val beginTime = if (cameraJSMap.containsKey("beginTime")) {
                val b = cameraJSMap["beginTime"]
                ((b as? Int) ?: 0).also {
                    val b1 = cameraJSMap["beginTime"]
                    rtspExtInfo.beginTime = (b1 as? Int) ?: 0
                }
            } else {
                0
            }
            if (cameraJSMap.containsKey("endTime")) {
                val e = cameraJSMap["endTime"]
                rtspExtInfo.endTime = (e as? Int) ?: 0
            }
            // An explicit non-zero "offsetTime" is kept. Otherwise the offset is needBeginTime
            // minus beginTime when both are positive and differ. Example: beginTime 1000 and
            // needBeginTime 1300 give 300.0, and needBeginTime 900 gives -100.0. A zero or equal
            // value gives 0.0.
            if (param.offsetTime == 0.0) {
                param.offsetTime =
                    if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                        (needBeginTime - beginTime).toDouble()
                    } else {
                        0.0
                    }
            }
        }
        if (cameraJSMap.containsKey("channelId")) {
            // The channel may come as text or as a number. "3" gives 3, "ch3" gives 0 through
            // toIntOrNull, Int 5 gives 5, and any other type gives 0.
            val channelId = if (cameraJSMap["channelId"] is String) {
                cameraJSMap["channelId"].toString().toIntOrNull() ?: 0
            } else {
                val c = cameraJSMap["channelId"]
                (c as? Int) ?: 0
            }
            rtspExtInfo.channelId = channelId
        }
        if (isPlayBackByTime) {
            if (cameraJSMap.containsKey("beginTime")) {
                val b = cameraJSMap["beginTime"]
                rtspExtInfo.beginTime = (b as? Int) ?: 0
            }
            if (cameraJSMap.containsKey("endTime")) {
                val e = cameraJSMap["endTime"]
                rtspExtInfo.endTime = (e as? Int) ?: 0
            }
        }
        if (cameraJSMap.containsKey("streamType")) {
            val s = cameraJSMap["streamType"]
            rtspExtInfo.streamType = (s as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("streamInfo")) {
            // The whole "streamInfo" value, whatever its type, is serialized by the project's
            // toJson extension and stored as a JSON string.
            rtspExtInfo.streamInfoJson = cameraJSMap["streamInfo"].toJson()
        }
        if (cameraJSMap.containsKey("isForceMts")) {
            val r = cameraJSMap["isForceMts"]
            rtspExtInfo.setForceMts((r as? Boolean) == true)
        } else {
            // MTS is forced unless the map says otherwise.
            rtspExtInfo.setForceMts(true)
        }
        // The token is the already-read userToken, so a present non-String "userToken" stores null
        // here.
        val userInfo = OpenUserInfo()
        if (cameraJSMap.containsKey("userToken")) {
            userInfo.token = userToken
        }
        if (cameraJSMap.containsKey("sourceType")) {
            val s = cameraJSMap["sourceType"]
            userInfo.sourceType = (if (s is String) s else null)
        }
        rtspExtInfo.openUserInfo = userInfo
        if (cameraJSMap.containsKey("recordFiles")) {
            val recordFiles = cameraJSMap["recordFiles"]
            // A value that is not a List is treated as empty, and the whole record file block is
            // skipped.
            val list = (recordFiles as? List<Map<String, Any?>?>) ?: ArrayList()
            if (list.isNotEmpty()) {
                val recordFileList = ArrayList<RecordFileInfo>()
                param.fileIndex = 0
                // fileIndex is the first entry whose inclusive [beginTime, endTime] range holds
                // needBeginTime, or 0 if none does. Example: ranges [100,200] and [200,300] with
                // needBeginTime 200 give 0, because the loop breaks at the first match.
                for (i in list.indices) {
                    val map = list[i]
                    val rbt = (map?.get("beginTime") as? Int) ?: 0
                    val ret = (map?.get("endTime") as? Int) ?: 0
                    if (rbt <= needBeginTime && needBeginTime <= ret) {
                        param.fileIndex = i
                        break
                    }
                }
                // The second pass keeps the map's order, so fileIndex from the first pass points
                // at the matching RecordFileInfo. Missing values become a null file name and 0
                // times.
                for (i in list.indices) {
                    val map = list[i]
                    val recordFileInfo = RecordFileInfo()
                    recordFileInfo.fileName =
                        (map?.get("recordId") as? String)
                    recordFileInfo.beginTime =
                        (map?.get("beginTime") as? Int) ?: 0
                    recordFileInfo.endTime =
                        (map?.get("endTime") as? Int) ?: 0
                    recordFileList.add(recordFileInfo)
                }
                // The list is attached only for file-based playback. By-time playback still gets
                // fileIndex but no list.
                if (!isPlayBackByTime) {
                    param.recordFileList = recordFileList
                }
            }
        }
        param.rtspExtInfo = rtspExtInfo
        return param
    }

    /**
     * Builds an HttpPBCameraParam the same way as the RTSP builder, with the same defaults and
     * credential rule. It differs in storing offsetTime and needBeginTime as Int, setting
     * needEndTime and forceMts through setters, and filling an HttpExtInfo.
     */
    fun updateHttpDownloadParam(cameraJSMap: Map<String, Any?>?): HttpPBCameraParam? {
        val param = HttpPBCameraParam()
        if (cameraJSMap == null) return null
        val platForm = if (cameraJSMap.containsKey("platForm")) {
            val p = cameraJSMap["platForm"]
            (p as? Int) ?: 0
        } else {
            4
        }
        val ability = if (cameraJSMap.containsKey("ability")) {
            val a = cameraJSMap["ability"]
            if (a is String) a else null
        } else {
            ""
        }
        val encryptMode = if (cameraJSMap.containsKey("encryptMode")) {
            val e = cameraJSMap["encryptMode"]
            (e as? Int) ?: 0
        } else {
            0
        }
        val deviceId = if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            if (d is String) d else null
        } else {
            ""
        }
        val encryptKey = if (cameraJSMap.containsKey("encryptKey")) {
            val k = cameraJSMap["encryptKey"]
            if (k is String) k else null
        } else {
            ""
        }
        param.psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        if (cameraJSMap.containsKey("offsetTime")) {
            val t = cameraJSMap["offsetTime"]
            param.offsetTime = (t as? Int) ?: 0
        }
        val needBeginTime = if (cameraJSMap.containsKey("needBeginTime")) {
            val t = cameraJSMap["needBeginTime"]
            ((t as? Int) ?: 0).also {
                val n = cameraJSMap["needBeginTime"]
                param.needBeginTime = (n as? Int) ?: 0
            }
        } else {
            param.needBeginTime = 0
            0
        }
        if (cameraJSMap.containsKey("token")) {
            cameraJSMap["token"] as? String
        }
        val userToken = if (cameraJSMap.containsKey("userToken")) {
            val u = cameraJSMap["userToken"]
            if (u is String) u else null
        } else {
            ""
        }
        val sourceType = if (cameraJSMap.containsKey("sourceType")) {
            val s = cameraJSMap["sourceType"]
            if (s is String) s else null
        } else {
            "lc"
        }
        // Same ranking as the RTSP builder with the PaaS test inverted: non-PaaS abilities give 0,
        // 1, 2 or 3, and PaaS gives 3.
        var encryptType = if (ConvertUtil.SOURCE_TYPE_PAAS != sourceType) {
            var et = if (ability != null && ability.contains("HSEncrypt")) 1 else 0
            if ((ability != null && ability.contains("PBSV1")) || (ability != null && ability.contains("PBSV2"))) {
                et = 2
            }
            if (ability != null && ability.contains("TCM")) 3 else et
        } else {
            3
        }
        param.encryptType = encryptType
        val devLoginName = if (cameraJSMap.containsKey("devLoginName")) {
            val d = cameraJSMap["devLoginName"]
            if (d is String) d else null
        } else {
            ""
        }
        val devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) {
            val p = cameraJSMap["devLoginPassword"]
            if (p is String) p else null
        } else {
            ""
        }
        if (cameraJSMap.containsKey("isClippingMode")) {
            val r = cameraJSMap["isClippingMode"]
            param.isClippingMode = (r as? Boolean) == true
        } else {
            param.isClippingMode = true
        }
        // Same rule as in the RTSP builder: an empty name, password or userToken sends the lookup
        // through ConvertUtil.postRefreshPlayPage, while null values pass.
        if (devLoginName?.isEmpty() != true &&
            devLoginPassword?.isEmpty() != true &&
            userToken?.isEmpty() != true
        ) {
            param.pwd = devLoginPassword
            param.userName = devLoginName
        } else {
            val bean = ConvertUtil.postRefreshPlayPage(deviceId)
            if (bean != null) {
                param.pwd = bean.devLoginPassword
                param.userName = bean.devLoginName
            }
        }
        if (cameraJSMap.containsKey("needEndTime")) {
            val t = cameraJSMap["needEndTime"]
            param.setNeedEndTime((t as? Int) ?: 0)
        }
        if (cameraJSMap.containsKey("filePath")) {
            val p = cameraJSMap["filePath"]
            param.filePath = (if (p is String) p else null)
        }
        if (cameraJSMap.containsKey("thumbnailPath")) {
            val p = cameraJSMap["thumbnailPath"]
            param.thumbnailPath = (if (p is String) p else null)
        }
        if (cameraJSMap.containsKey("fileType")) {
            val t = cameraJSMap["fileType"]
            param.fileType = (t as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("isUseCache")) {
            val c = cameraJSMap["isUseCache"]
            param.isUseCache = (c as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("speed")) {
            val s = cameraJSMap["speed"]
            param.speed = (s as? Int) ?: 0
        } else {
            param.speed = 1
        }
        if (cameraJSMap.containsKey("isReverse")) {
            val r = cameraJSMap["isReverse"]
            param.isReverse = (r as? Boolean) == true
        } else {
            param.isReverse = false
        }
        val isPlayBackByTime: Boolean
        if (cameraJSMap.containsKey("isPlayBackByTime")) {
            val i = cameraJSMap["isPlayBackByTime"]
            isPlayBackByTime = (i as? Boolean) == true
            val p = cameraJSMap["isPlayBackByTime"]
            param.isPlayBackByTime = (p as? Boolean) == true
        } else {
            isPlayBackByTime = false
        }
        val httpExtInfo = HttpExtInfo()
        if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            httpExtInfo.isOpt = true
        } else {
            httpExtInfo.isOpt = ConvertUtil.SOURCE_TYPE_LC != sourceType
        }
        if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            httpExtInfo.deviceSN = (if (d is String) d else null)
        }
        if (isPlayBackByTime) {
            val beginTime = if (cameraJSMap.containsKey("beginTime")) {
                val b = cameraJSMap["beginTime"]
                ((b as? Int) ?: 0).also {
                    val b1 = cameraJSMap["beginTime"]
                    httpExtInfo.beginTime = (b1 as? Int) ?: 0
                }
            } else {
                0
            }
            if (cameraJSMap.containsKey("endTime")) {
                val e = cameraJSMap["endTime"]
                httpExtInfo.endTime = (e as? Int) ?: 0
            }
            // Integer version of the RTSP offset. Example: beginTime 1000 and needBeginTime 1300
            // give 300. The offset is only derived when "offsetTime" was absent or 0.
            if (param.offsetTime == 0) {
                param.offsetTime =
                    if (beginTime > 0 && needBeginTime > 0 && needBeginTime != beginTime) {
                        needBeginTime - beginTime
                    } else {
                        0
                    }
            }
        }
        if (cameraJSMap.containsKey("channelId")) {
            val channelId = if (cameraJSMap["channelId"] is String) {
                (cameraJSMap["channelId"] as String).toIntOrNull() ?: 0
            } else {
                val c = cameraJSMap["channelId"]
                (c as? Int) ?: 0
            }
            httpExtInfo.channelId = channelId
        }
        if (isPlayBackByTime) {
            if (cameraJSMap.containsKey("beginTime")) {
                val b = cameraJSMap["beginTime"]
                httpExtInfo.beginTime = (b as? Int) ?: 0
            }
            if (cameraJSMap.containsKey("endTime")) {
                val e = cameraJSMap["endTime"]
                httpExtInfo.endTime = (e as? Int) ?: 0
            }
        }
        if (cameraJSMap.containsKey("streamType")) {
            val s = cameraJSMap["streamType"]
            httpExtInfo.streamType = (s as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("streamInfo")) {
            httpExtInfo.streamInfoJson = cameraJSMap["streamInfo"].toJson()
        }
        if (cameraJSMap.containsKey("isForceMts")) {
            val r = cameraJSMap["isForceMts"]
            httpExtInfo.setIsForceMts((r as? Boolean) == true)
        } else {
            httpExtInfo.setIsForceMts(true)
        }
        val userInfo = OpenUserInfo()
        if (cameraJSMap.containsKey("userToken")) {
            userInfo.token = userToken
        }
        if (cameraJSMap.containsKey("sourceType")) {
            // Unlike the RTSP builder, this reuses the local sourceType, which holds the same
            // value because the key is known to be present.
            userInfo.sourceType = sourceType
        }
        httpExtInfo.openUserInfo = userInfo
        if (cameraJSMap.containsKey("recordFiles")) {
            val recordFiles = cameraJSMap["recordFiles"]
            val list = (recordFiles as? List<Map<String, Any?>?>) ?: ArrayList()
            if (list.isNotEmpty()) {
                val recordFileList = ArrayList<RecordFileInfo>()
                param.fileIndex = 0
                for (i in list.indices) {
                    val map = list[i]
                    val rbt = (map?.get("beginTime") as? Int) ?: 0
                    val ret = (map?.get("endTime") as? Int) ?: 0
                    // Same first-match search as the RTSP builder. Entries with missing times have
                    // the range [0,0] and match only a needBeginTime of 0.
                    if (rbt <= needBeginTime && needBeginTime <= ret) {
                        param.fileIndex = i
                        break
                    }
                }
                for (i in list.indices) {
                    val map = list[i]
                    val recordFileInfo = RecordFileInfo()
                    recordFileInfo.fileName =
                        (map?.get("recordId") as? String)
                    recordFileInfo.beginTime =
                        (map?.get("beginTime") as? Int) ?: 0
                    recordFileInfo.endTime =
                        (map?.get("endTime") as? Int) ?: 0
                    recordFileList.add(recordFileInfo)
                }
                if (!isPlayBackByTime) {
                    param.recordFileList = recordFileList
                }
            }
        }
        param.httpExtInfo = httpExtInfo
        return param
    }

    /**
     * Builds the HLS param for cloud playback. It has no reverse, offset or by-time handling.
     * Instead it sets a fixed timeout and a protocol type, picks the record file through
     * ConvertUtil.getFileIndex, and fills an M3uExtInfo from the chosen entry.
     */
    fun updateHLSDownloadParam(cameraJSMap: Map<String, Any?>?): HLSDownloadParam? {
        val param = HLSDownloadParam()
        var recordPath: String? = null
        if (cameraJSMap == null) return null
        val platForm = if (cameraJSMap.containsKey("platForm")) {
            val p = cameraJSMap["platForm"]
            (p as? Int) ?: 0
        } else {
            4
        }
        val needBeginTime: Int
        val ability = if (cameraJSMap.containsKey("ability")) {
            val a = cameraJSMap["ability"]
            if (a is String) a else null
        } else {
            ""
        }
        if (cameraJSMap.containsKey("token")) {
            cameraJSMap["token"] as? String
        }
        val userToken = if (cameraJSMap.containsKey("userToken")) {
            val u = cameraJSMap["userToken"]
            if (u is String) u else null
        } else {
            ""
        }
        val sourceType = if (cameraJSMap.containsKey("sourceType")) {
            val s = cameraJSMap["sourceType"]
            if (s is String) s else null
        } else {
            "lc"
        }
        // Same ability ranking as the other builders, with PaaS forcing 3.
        val encryptType = if (ConvertUtil.SOURCE_TYPE_PAAS == sourceType) {
            3
        } else {
            var et = 0
            if (ability != null && ability.contains("HSEncrypt")) et = 1
            if ((ability != null && ability.contains("PBSV1")) || (ability != null && ability.contains("PBSV2"))) {
                et = 2
            }
            if (ability != null && ability.contains("TCM")) 3 else et
        }
        param.encryptType = encryptType
        val devLoginName = if (cameraJSMap.containsKey("devLoginName")) {
            val d = cameraJSMap["devLoginName"]
            if (d is String) d else null
        } else {
            ""
        }
        val devLoginPassword = if (cameraJSMap.containsKey("devLoginPassword")) {
            val p = cameraJSMap["devLoginPassword"]
            if (p is String) p else null
        } else {
            ""
        }
        val deviceId = if (cameraJSMap.containsKey("deviceId")) {
            val d = cameraJSMap["deviceId"]
            if (d is String) d else null
        } else {
            ""
        }
        // As in the other paths, the credential refresh passes the device id.
        if (devLoginName?.isEmpty() != true &&
            devLoginPassword?.isEmpty() != true &&
            userToken?.isEmpty() != true
        ) {
            param.pwd = devLoginPassword
            param.userName = devLoginName
        } else {
            // A null deviceId, from a non-String map value, is sent as "".
            val bean = ConvertUtil.postRefreshPlayPage(deviceId ?: "")
            if (bean != null) {
                param.pwd = bean.devLoginPassword
                param.userName = bean.devLoginName
            }
        }
        if (cameraJSMap.containsKey("isClippingMode")) {
            val r = cameraJSMap["isClippingMode"]
            param.clippingMode = (r as? Boolean) == true
        } else {
            param.clippingMode = true
        }
        if (cameraJSMap.containsKey("needEndTime")) {
            val t = cameraJSMap["needEndTime"]
            param.needEndTime = ((t as? Int) ?: 0).toLong()
        }
        if (cameraJSMap.containsKey("filePath")) {
            val p = cameraJSMap["filePath"]
            param.filePath = (if (p is String) p else null)
        }
        if (cameraJSMap.containsKey("thumbnailPath")) {
            val p = cameraJSMap["thumbnailPath"]
            param.thumbnailPath = (if (p is String) p else null)
        }
        if (cameraJSMap.containsKey("fileType")) {
            val t = cameraJSMap["fileType"]
            param.fileType = (t as? Int) ?: 0
        }
        if (cameraJSMap.containsKey("isUseCache")) {
            val c = cameraJSMap["isUseCache"]
            param.isUseCache = (c as? Int) ?: 0
        }
        val encryptMode = if (cameraJSMap.containsKey("encryptMode")) {
            val e = cameraJSMap["encryptMode"]
            (e as? Int) ?: 0
        } else {
            0
        }
        val encryptKey = if (cameraJSMap.containsKey("encryptKey")) {
            val k = cameraJSMap["encryptKey"]
            if (k is String) k else null
        } else {
            ""
        }
        // Unlike the other builders, the key is derived after the credential step. It reads only
        // map values, so the result is unchanged.
        param.psk = getEncryptKey(platForm, encryptKey, encryptMode, deviceId)
        // A present non-Int value gives 0 here as well. Both the local and param.needBeginTime
        // stay in step for the file index and start time below.
        if (cameraJSMap.containsKey("needBeginTime")) {
            val t = cameraJSMap["needBeginTime"]
            needBeginTime = (t as? Int) ?: 0
            param.needBeginTime = needBeginTime.toLong()
        } else {
            needBeginTime = 0
            param.needBeginTime = 0L
        }
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(needBeginTime * 1000L))
        // The timeout is a fixed 3600 whatever the map holds.
        param.timeout = 60 * 60
        var ipProto = 0
        // Only an exact, case-sensitive match of SOURCE_TYPE_PAAS selects protocol type 6. Every
        // other source, including a null one, gets 0.
        if (sourceType.equals(ConvertUtil.SOURCE_TYPE_PAAS, ignoreCase = false)) {
            ipProto = 6
        }
        param.setiProtoType(ipProto)
        if (cameraJSMap.containsKey("speed")) {
            val s = cameraJSMap["speed"]
            param.speed = (s as? Int) ?: 0
        } else {
            param.speed = 1
        }
        val m3uExtInfo = M3uExtInfo()
        // Set even when the key is missing, in which case the serial is "".
        m3uExtInfo.deviceSN = deviceId
        if (cameraJSMap.containsKey("channelId")) {
            val channelId = if (cameraJSMap["channelId"] is String) {
                val c = cameraJSMap["channelId"]
                if (c is String) Integer.parseInt(c) else 0
            } else {
                val c = cameraJSMap["channelId"]
                (c as? Int) ?: 0
            }
            m3uExtInfo.channelId = channelId
        }
        val userInfo = OpenUserInfo()
        if (cameraJSMap.containsKey("userToken")) {
            userInfo.token = userToken
        }
        if (cameraJSMap.containsKey("sourceType")) {
            userInfo.sourceType = sourceType
        }
        m3uExtInfo.openUserInfo = userInfo
        if (cameraJSMap.containsKey("recordFiles")) {
            val recordFiles = cameraJSMap["recordFiles"]
            val list = recordFiles as List<Map<String, Any?>?>
            if (list.isNotEmpty()) {
                val recordFileList = ArrayList<RecordFileInfo>()
                // Each entry here also carries its recordType and uses "thumbUrl" as recordPath,
                // which the RTSP and HTTP builders do not read.
                for (i in list.indices) {
                    val map = list[i]
                    val recordFileInfo = RecordFileInfo()
                    recordFileInfo.fileName =
                        (map?.get("recordId") as? String)
                    recordFileInfo.beginTime =
                        (map?.get("beginTime") as? Int) ?: 0
                    recordFileInfo.endTime =
                        (map?.get("endTime") as? Int) ?: 0
                    recordFileInfo.recordType =
                        (map?.get("recordType") as? Int) ?: 0
                    recordFileInfo.recordPath =
                        (map?.get("thumbUrl") as? String)
                    recordFileList.add(recordFileInfo)
                }
                // The list is always attached when non-empty, and fileIndex is then taken from
                // ConvertUtil.getFileIndex instead of the inline range search.
                param.recordFileList = recordFileList
                param.fileIndex = ConvertUtil.getFileIndex(needBeginTime, recordFileList)
                // The entry at the chosen index supplies startTime, recordId, recordType, region
                // and thumbnail URL for the ext info.
                val map = list[param.fileIndex]
                val startTime = (map?.get("startTime") as? Int) ?: 0
                // The start position is measured from the entry's "startTime" key, not
                // "beginTime". Example: needBeginTime 1300 and startTime 1200 give 100, and
                // needBeginTime 1100 gives 0. A missing startTime gives needBeginTime itself.
                param.startTime = maxOf(needBeginTime - startTime, 0)
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(startTime * 1000L))
                m3uExtInfo.recordId = (map?.get("recordId") as? String)
                m3uExtInfo.recordType =
                    (map?.get("recordType") as? Int) ?: 0
                // A missing or non-String "recordRegionId" falls back to the literal "1-100".
                m3uExtInfo.region =
                    ((map?.get("recordRegionId") as? String) ?: "1-100")
                // recordPath starts as null, so an entry without "thumbUrl" leaves it null. When
                // "recordFiles" is absent or empty, m3uExtInfo.recordPath is never assigned.
                recordPath = (map?.get("thumbUrl") as? String) ?: recordPath
                m3uExtInfo.recordPath = recordPath
            }
        }
        param.m3uExtInfo = m3uExtInfo
        return param
    }

    // Platform 2 derives the key through the SDK encrypter; platforms 3 and 4 use
    // the MD5 of the key (encrypt mode 1) or the device id.
    fun getEncryptKey(
        platForm: Int,
        encryptKey: String?,
        encryptMode: Int,
        deviceID: String?
    ): String? {
        // Starting from encryptKey means any platform other than 2, 3 or 4, such as 0 or 1,
        // returns the key unchanged.
        var psk = encryptKey
        when(platForm){
            2 -> {
                try {
                    // The lowercase hex MD5 of the key, not the key itself, is what the encrypter
                    // receives.
                    val md5OfEncryptKey = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                    val encrypter = Encrypter()
                    encrypter.initEncrypter(0)
                    // The buffer holds up to 1024 bytes. After the call, length[0] is read as the
                    // number of bytes to keep.
                    val buffer = ByteArray(1024)
                    val length = intArrayOf(1024)
                    if (!encrypter.computeSecretKey(md5OfEncryptKey, buffer, length)) {
                        // The encrypter is destroyed on both the failure and the success path, and
                        // a failed computation returns null rather than the raw key.
                        encrypter.destroyEncrypter()
                        return null
                    }
                    encrypter.destroyEncrypter()
                    val pskTmp = ByteArray(length[0])
                    System.arraycopy(buffer, 0, pskTmp, 0, length[0])
                    // The Kotlin String constructor decodes the copied bytes as UTF-8.
                    psk = String(pskTmp)
                } catch (e: NoSuchAlgorithmException) {
                    // On this exception psk still holds encryptKey, so platform 2 then returns the
                    // raw key.
                    e.printStackTrace()
                }
            }
            3,
            4 -> {
                // Example: platform 3 or 4 with mode 1 returns the MD5 of encryptKey, and any
                // other mode, such as 0, returns deviceID whatever the key is.
                psk = if (encryptMode == 1) {
                    try {
                        MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        // Falls back to the unchanged encryptKey.
                        psk
                    }
                } else {
                    deviceID
                }
            }
        }
        return psk
    }

    /**
     * Sends a DeviceInfo request for the token and device id and copies the reply into a new
     * Device. Any failure leaves the Device at its default values and is only logged or printed,
     * so callers always get a non-null object.
     */
    private fun getDeviceStatus(token: String, deviceID: String): Device {
        val device = Device()
        val deviceInfo = DeviceInfo()
        deviceInfo.data.token = token
        deviceInfo.data.deviceId = deviceID
        try {
            val response =
                LCOpenSDK_Api.request(deviceInfo, DMS_TIMEOUT) as DeviceInfo.Response
            // Fields are copied only when the HTTP code is 200, apiRetCode is "0" and data is
            // present. Each failing case writes a debug log with the reason instead.
            if (response.code == 200) {
                if (response.apiRetCode.equals("0") && response.data != null) {
                    // TCM is checked last, so it overrides the others. Examples: platForm 1 alone
                    // gives 1, "HSEncrypt" gives 1, and platForm 0 together with "TCM" gives 3.
                    if (response.data.ability.contains("HSEncrypt")) {
                        device.encryptType = 1
                    }
                    if (response.data.platForm == 0 || response.data.platForm == 1) {
                        device.encryptType = 1
                    }
                    if (response.data.ability.contains("TCM")) {
                        device.encryptType = 3
                    }
                    device.encryptMode = response.data.encryptMode
                    device.platForm = response.data.platForm
                    device.devLoginName = response.data.devLoginName
                    device.devLoginPassword = response.data.devLoginPassword
                    device.streamPort = response.data.streamPort
                    device.ability = response.data.ability
                    DHTraceLogger.debug(
                        TAG,
                        "(DeviceEncrypt)Request True, EncryptType ：" + device.encryptType + ", Mode : " + response.data.encryptMode
                    )
                } else {
                    DHTraceLogger.debug(
                        TAG,
                        "(DeviceEncrypt)Business Code : " + response.apiRetCode + ", Msg ：" + response.apiRetMsg + ", ！NO_Encrypt！"
                    )
                }
            } else {
                DHTraceLogger.debug(
                    TAG,
                    "(DeviceEncrypt)HTTP Code : " + response.code + ", Msg ：" + response.desc + ", ！NO_Encrypt！"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return device
    }
}
