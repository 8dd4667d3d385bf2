/*
 * Turns a list of recorded video segments and a target time in seconds into playback Camera
 * objects, for cloud or local recordings, and adjusts target times to fit segment bounds.
 * handlePlayRecordCloud and handlePlayRecordLocal each build a main camera at the requested time.
 * For a multi-camera device they also build a child camera from each segment's sub-segment,
 * starting at the time hitChildStartTime picks. getMainCurTime and getChildCurTime move a time
 * onto the main or sub-segment that should play it. The object holds no state, so each call
 * depends only on its arguments.
 */
package com.galtedex.play2.util.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.inner.Camera
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.RecordPlayEntity
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.play2.util.ConvertUtil
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object PlayBackCameraUtil {
    /**
     * The main camera is built first so the child camera can be attached to it. For a multi-camera
     * device the child's start can be later than needBeginTime when its sub-segment has not begun
     * yet.
     */
    fun handlePlayRecordCloud(
        needBeginTime: Int,
        playEntity: DevicePlayEntity,
        videoRecordList: List<VideoRecordBean>,
        specifiedMode: CellWindowMode? = null,
    ): Camera {
        val parentCamera = playRecordCloud(needBeginTime, playEntity, videoRecordList, false)
        if (playEntity.isMultiCameraDevice) {
            val childTime = hitChildStartTime(videoRecordList, needBeginTime)
            val childCamera = playRecordCloud(childTime, playEntity, videoRecordList, true)
            parentCamera.childCamera = childCamera
        }
        return parentCamera
    }

    fun handlePlayRecordLocal(
        needBeginTime: Int,
        playEntity: DevicePlayEntity,
        videoRecordList: List<VideoRecordBean>,
        specifiedMode: CellWindowMode? = null,
    ): Camera {
        val parentCamera = playRecordLocal(needBeginTime, playEntity, videoRecordList, false)
        if (playEntity.isMultiCameraDevice) {
            val childTime = hitChildStartTime(videoRecordList, needBeginTime)
            val childCamera = playRecordLocal(childTime, playEntity, videoRecordList, true)
            parentCamera.childCamera = childCamera
        }
        return parentCamera
    }

    /**
     * 云端录像
     */
    fun playRecordCloud(
        curTime: Int,
        currentDevicePlayEntity: DevicePlayEntity,
        videoRecordList: List<VideoRecordBean>,
        subCamera: Boolean,
    ): Camera {
        // With subCamera set, the list describes the sub-segments of the same segments, so main
        // and child cameras share one timeline list.
        val recordBeanList = videoRecordList.map {
            (if (subCamera) it.subVideoRecordBean else it).convertToRecordBean()
        }
        // curTime is in seconds; multiplying by 1000L gives a Long, so the millisecond value
        // cannot overflow Int.
        DHTraceLogger.debug(
            msg = "recordBeanList needTime=${Date(curTime * 1000L).formatToyyyyMMddhhmmss()}"
        )
        val recordEntity = RecordPlayEntity(
            needBeginTime = curTime,
            recordList = recordBeanList,
            isCloud = true
        )
        // The !! throws a NullPointerException if SMBPlayUtil returns no camera for this entity.
        return SMBPlayUtil.convertPBDevicePlayEntity2Camera(currentDevicePlayEntity, recordEntity)!!
    }

    /**
     * 本地录像
     */
    private fun playRecordLocal(
        curTime: Int,
        currentDevicePlayEntity: DevicePlayEntity,
        videoRecordList: List<VideoRecordBean>,
        subCamera: Boolean,
    ): Camera {
        val recordBeanList = videoRecordList.map {
            RecordBean().apply {
                // For the main camera a null recordId throws here; the sub-camera file name is
                // derived from the same id by ConvertUtil.
                fileName = if (subCamera) {
                    ConvertUtil.changeRecordIdToSubRecordId(it.recordId)
                } else it.recordId!!
                // run makes SMBPlayUtil the receiver, which brings its toSecond extension into
                // scope for converting millisecond times.
                startTime = SMBPlayUtil.run { it.startTime.time.toSecond() }
                endTime = SMBPlayUtil.run { it.endTime.time.toSecond() }
            }
        }
        val recordEntity = RecordPlayEntity(
            needBeginTime = curTime,
            recordList = recordBeanList,
            isCloud = false
        )
        // last() throws NoSuchElementException on an empty list, so local playback needs at least
        // one segment. The range begins at the last segment's start time.
        recordEntity.beginTime = videoRecordList.last().startTime.getIntSeconds()
        val currentTimeCalendar = Calendar.getInstance().apply {
            timeInMillis = videoRecordList.last().startTime.time
        }
        // The range ends at the time TimeDataHelper.getEndTimeByDay returns for the calendar day
        // holding that last start, converted to seconds.
        recordEntity.endTime = SMBPlayUtil.run { TimeDataHelper.getEndTimeByDay(currentTimeCalendar).time.time.toSecond() }
        return SMBPlayUtil.convertPBDevicePlayEntity2Camera(currentDevicePlayEntity, recordEntity)!!
    }

    private fun getCurrentVideoBean(
        curValue: Int,
        recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        var current: VideoRecordBean? = null
        recordData?.run {
            for (inx in 0 until this.size) {
                val videoRecordBean = this[inx]
                val startTime = ((videoRecordBean.startTime?.time ?: 0) / 1000).toInt()
                val endTime = ((videoRecordBean.endTime?.time ?: 0) / 1000).toInt()
                if (curValue != 0 && startTime != -1 && endTime != -1) {
                    //当前的时刻值在区间范围内
                    if (startTime <= curValue && curValue <= endTime) {
                        current = videoRecordBean
                        break
                    }
                }
            }
        }
        return current
    }

    private fun getCurrentLocalVideoBean(
        curValue: Int,
        recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        var current: VideoRecordBean? = null
        recordData?.run {
            for (inx in 0 until this.size) {
                val videoRecordBean = this[inx]
                val startTime = ((videoRecordBean.startTime?.time ?: 0) / 1000).toInt() - 10000
                val endTime = ((videoRecordBean.endTime?.time ?: 0) / 1000).toInt() + 50000
                if (curValue != 0 && startTime != -1 && endTime != -1) {
                    //当前的时刻值在区间范围内
                    if (startTime <= curValue && curValue <= endTime) {
                        current = videoRecordBean
                        break
                    }
                }
            }
        }
        return current
    }

    /**
     * Returns curTime if the chosen segment holds it, otherwise that segment's start. An empty
     * list returns curTime unchanged. Ranges are half-open, so the end second does not count as
     * inside. With a single segment 100..200, curTime 200 is not held, that segment is nearest and
     * 100 is returned.
     */
    fun getMainCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        var cur = curTime
        // A segment holding curTime is chosen first; otherwise the nearest by start time. For
        // example, with starts at 100 and 500 and none holding 350, curTime 350 returns 500.
        val videoRecordBean = videoRecordList.find {
            cur in (it.startTime.time / 1000).toInt() until (it.endTime.time / 1000).toInt()
        } ?: videoRecordList.minByOrNull {
            abs(cur - it.startTime.time / 1000)
        }
        videoRecordBean?.let {
            val startTime = (videoRecordBean.startTime.time / 1000).toInt()
            val endTime = (videoRecordBean.endTime.time / 1000).toInt()
            cur = if (cur in startTime until endTime) {
                cur
            } else {
                (videoRecordBean.startTime.time / 1000).toInt()
            }
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragmentModel === getMainCurTime 主 startTime:${videoRecordBean.startTime}  endTime:${videoRecordBean.endTime}"
            )
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragmentModel === getMainCurTime 子 startTime:${videoRecordBean.subVideoRecordBean?.startTime}  endTime:${videoRecordBean.subVideoRecordBean?.endTime}"
            )
        }
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime: $cur")
        return cur
    }

    /**
     * Picks the time the child camera should start at. If a main segment holds curTime
     * (half-open), no sub-segment in the list holds it, and this segment's sub-segment starts
     * after curTime, that sub start is returned. Example: main 100..300, sub 150..300, curTime 120
     * gives 150. In every other case curTime comes back unchanged, including a sub-segment that
     * has already ended.
     */
    fun hitChildStartTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        DHTraceLogger.debug(msg = "hitChildStartTime,curTime=" + Date(curTime * 1000L).formatToyyyyMMddhhmmss())
        val videoRecordBean = videoRecordList.find {
            it.startTime.getIntSeconds() <= curTime && curTime < it.endTime.getIntSeconds()
        }
        videoRecordBean?.run {
            //当前为主录像片段包含该时刻
            //画面为子录像片段不包含该时刻，画面为该时刻下一个子录像片段起始时刻
            if (!isSubVideoRecordContain(videoRecordList, curTime)) {
                subVideoRecordBean?.run {
                    DHTraceLogger.debug(
                        msg = "hitChildStartTime,substart=" + startTime.formatToyyyyMMddhhmmss()
                    )
                    if (startTime.getIntSeconds() > curTime) {
                        // run is inline, so this return leaves hitChildStartTime itself.
                        return startTime.getIntSeconds()
                    }
                }
            }
        }
        return curTime
    }

    /**
     * Checks every segment's sub-segment, not just the one holding curTime. Both ends count as
     * inside here, unlike the half-open main-range checks elsewhere.
     */
    fun isSubVideoRecordContain(videoRecordList: List<VideoRecordBean>, curTime: Int): Boolean {
        return videoRecordList.find {
            val startTime = (it.subVideoRecordBean?.startTime.getIntSeconds())
            val endTime = (it.subVideoRecordBean?.endTime.getIntSeconds())
            startTime <= curTime && curTime <= endTime
        } != null
    }

    /**
     * The main segment is found by main times, and only then are its sub-segment bounds applied.
     * Without a sub-segment, curTime is returned unchanged. Example: main 100..300, sub 150..280,
     * curTime 290: the main segment holds 290 but the sub does not, so 150 is returned.
     */
    fun getChildCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        var cur = curTime
        // The main segment is chosen as in getMainCurTime: one holding curTime first.
        val videoRecordBean = videoRecordList.find {
            cur in (it.startTime.time / 1000).toInt() until (it.endTime.time / 1000).toInt()
        } ?: videoRecordList.minByOrNull {
            abs(cur - it.startTime.time / 1000)
        }
        videoRecordBean?.let {
            if (videoRecordBean.subVideoRecordBean != null) {
                // A missing sub start or end time falls back to 0 seconds through the ?: 0
                // default.
                val startTime = ((videoRecordBean.subVideoRecordBean?.startTime?.time ?: 0) / 1000).toInt()
                val endTime = ((videoRecordBean.subVideoRecordBean?.endTime?.time ?: 0) / 1000).toInt()

                cur = if (cur in startTime until endTime) {
                    cur
                } else {
                    ((videoRecordBean.subVideoRecordBean?.startTime?.time ?: 0) / 1000).toInt()
                }
                DHTraceLogger.info(
                    "406176",
                    "VideoPlayFragmentModel === getChildCurTime 主  startTime:${videoRecordBean.startTime}   endTime:${videoRecordBean.endTime}"
                )
                DHTraceLogger.info(
                    "406176",
                    "VideoPlayFragmentModel === getChildCurTime 子  startTime:${videoRecordBean.subVideoRecordBean?.startTime}  endTime:${videoRecordBean.subVideoRecordBean?.endTime}"
                )
            }
        }
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime === $cur")
        return cur
    }
}
