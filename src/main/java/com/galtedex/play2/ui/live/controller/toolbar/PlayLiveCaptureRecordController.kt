/*
 * Takes snapshots and local recordings of the selected live-play window and copies the results
 * into the device gallery. A snapshot goes from handleScreenCapture to saveImage, which decodes
 * the image file and passes it to saveImgToGallery. A recording starts in startRecord, which
 * checks the window and storage and stores the window's path array in mRecordPathMapMulti.
 * stopRecord reads that array to choose which files to convert from .dav to .mp4, and
 * saveVideoToGallery then copies the converted file into MediaStore. Dual-lens devices take their
 * own branches, chosen by multiPlayMode and the cell window layout, so startRecord must run before
 * stopRecord for the same window index.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.velvara.logmodule.LogHelperEx
import com.google.gson.Gson
import com.lorreno.opensdk.LCOpenSDK_Convert
import com.lorreno.opensdk.LCOpenSDK_ConvertType
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.play.R
import com.galtedex.core.utils.FileStorageUtil
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.CaptureResultEntity
import com.galtedex.play2.constats.SnapScene
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.VideoConvertUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps per-window recording state between startRecord and stopRecord, and per-capture paths
 * between handleScreenCapture and saveImage; all player calls go through
 * videoPlayViewModel.playManager.
 */
class PlayLiveCaptureRecordController(internal val videoPlayViewModel: VideoPlayViewModel,
                                      internal val applicationContext: Context) {

    /**
     * Window index that last started recording; stopRecord resets it to -1.
     */
    internal var mRecordSelectIndex = 0
    /**
     * Keyed by window index; each startRecord for a window replaces its array, and no entry is
     * removed here. Slots 0 and 2 are the files converted to video, while stopRecord reads slots 1
     * and 3 to pick a path.
     */
    internal val mRecordPathMapMulti = mutableMapOf<Int, Array<String>>() // 多目录录像路径
    /**
     * Written only when startRecord runs to its end for a window.
     */
    private val mLocalRecordStartTimeMap = mutableMapOf<Int, Long>()
    /**
     * Converter owned by startConvert; it is created at the start of each conversion and set back
     * to null after stopConvert.
     */
    private var mConvert: LCOpenSDK_Convert? = null
    /**
     * Filled by the syncPlay branch of handleScreenCapture and read by saveImage, so it holds the
     * paths of the most recent synchronized capture only.
     */
    private var multiSnapShotPaths: List<String> = emptyList() // 多目抓拍路径


    /**
     * Captures the selected window into the user's capture path with the VIDEO scene, then saves
     * the image to the gallery off the main thread.
     */
    fun handleScreenCapture() {
        val snapPath = FileUtil.get().getCapturePath(LoginConfigs.user_name)
        // Only an error code of -1 is treated as failure below; any other code from the player
        // still goes on to the gallery save.
        val result = handleScreenCapture(snapPath, SnapScene.VIDEO)
        // A failed capture shows a tip and skips saving to the gallery.
        if (result.err == -1) {
            videoPlayViewModel.emitTipState("截图失败")
            return
        }
        //保存到相册
        videoPlayViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Gets the requested snapPath, not the path in result; in syncPlay the images come
                // from multiSnapShotPaths and snapPath only names the gallery file.
                saveImage(snapPath)
            }
        }
    }


    /**
     * Chooses which captured files to decode: every path of the last capture in syncPlay,
     * otherwise the single capturePath. A file that cannot be decoded is skipped without error.
     */
    internal fun saveImage(capturePath: String) {
        if (videoPlayViewModel.isMultiDevice()) {
            if (videoPlayViewModel.currentDevicePlayEntity?.multiPlayMode == MultiPlayMode.syncPlay) {
                // Every synchronized image is saved under a gallery name derived from the same
                // capturePath.
                multiSnapShotPaths.forEach {
                    val bitmap = toBitmap(File(it))
                    bitmap?.let {
                        // The call goes through the view model's controller reference, so nothing
                        // is saved when that reference is null.
                        videoPlayViewModel.playLiveCaptureRecordController?.saveImgToGallery(applicationContext,
                            bitmap, capturePath)
                    }
                }
            } else {
                val bitmap = toBitmap(File(capturePath))
                bitmap?.let {
                    videoPlayViewModel.playLiveCaptureRecordController?.saveImgToGallery(applicationContext,
                        bitmap, capturePath)
                }
            }
        } else {
            val bitmap = toBitmap(File(capturePath))
            bitmap?.let {
                videoPlayViewModel.playLiveCaptureRecordController?.saveImgToGallery(applicationContext,
                    bitmap, capturePath)
            }
        }
    }

    /**
     * Returns null when the file cannot be opened or its bytes cannot be decoded as an image;
     * exceptions are printed, not thrown.
     */
    fun toBitmap(file: File): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val fis = FileInputStream(file)
            bitmap = BitmapFactory.decodeStream(fis)
            fis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Returns the player's code and the path to use; -1 means the selected window has no stream. A
     * single device gives snapShot's code with the requested path. A dual-lens device captures one
     * lens in independent modes, or both lenses in syncPlay, where the returned path is the one
     * chosen for the current layout.
     */
    fun handleScreenCapture(snapPath: String, scene: SnapScene, isPlaySound: Boolean = true): CaptureResultEntity {
        val currentWinId = videoPlayViewModel.playManager.getSelectedWindowIndex()
        val isPlayed = videoPlayViewModel.playManager.isStreamPlayed(currentWinId)
        if (!isPlayed) {
            return CaptureResultEntity(-1)
        }

        DHTraceLogger.info("PlayLiveToolBarFixController === handleScreenCapture === Snaps的地址->$snapPath")
        val netCode: Int
        if (videoPlayViewModel.isMultiDevice()) {
            val multiPlayMode = videoPlayViewModel.currentDevicePlayEntity?.multiPlayMode
            if (multiPlayMode != MultiPlayMode.syncPlay) {
                // Example: roatePlay captures lens 0; any other non-sync mode, including a null
                // mode when no device entity exists, captures lens 1.
                val index = if (multiPlayMode == MultiPlayMode.roatePlay) 0 else 1
                netCode = videoPlayViewModel.playManager.snapShot(currentWinId, index, snapPath, isPlaySound)
                DHTraceLogger.debug("PlayLiveCaptureRecordController snapShot:$netCode,multiPlayMode:$multiPlayMode")
                return CaptureResultEntity(netCode, snapPath)
            } else {
                // Returns the paths of both lens images; the requested snapPath is passed in, but
                // the stored files are whatever this array names.
                val array = videoPlayViewModel.playManager.snapShotExt(currentWinId, snapPath, isPlaySound)
                if (array.isNotEmpty()) {
                    DHTraceLogger.debug("PlayLiveToolBarFixController === handleScreenCapture ===0 snapShotExt === ${array[0]}")
                }
                if (array.size > 1) {
                    DHTraceLogger.debug("PlayLiveToolBarFixController === handleScreenCapture ===1 snapShotExt === ${array[1]}")
                }
                // Kept for saveImage, which decodes each of these files.
                multiSnapShotPaths = array.toList()
                DHTraceLogger.debug("PlayLiveCaptureRecordController snap paths:$array,multiPlayMode:${multiPlayMode}")
                // Missing entries count as empty paths.
                if (TextUtils.isEmpty(array.getOrNull(0)) && TextUtils.isEmpty(array.getOrNull(1))) {
                    return CaptureResultEntity(-1)
                }
                // Picks the preferred lens path for the scene and layout, and decisionWhichPath
                // then makes the final choice among it and both lens paths.
                val multiDeviceSnapPath = getMultiDeviceSnapPath(array, scene)
                val curSnapPath = videoPlayViewModel.playLiveAbilityController?.decisionWhichPath(multiDeviceSnapPath, array.getOrNull(0) ?: "", array.getOrNull(1) ?: "")
                // Reports success with code 0 whatever the lens calls returned, once at least one
                // path exists.
                return CaptureResultEntity(0, curSnapPath.toString())
            }
        } else {
            netCode = videoPlayViewModel.playManager.snapShot(currentWinId, snapPath, isPlaySound)
            return CaptureResultEntity(netCode, snapPath)
        }
    }

    /**
     * Maps the scene and the current cell layout to a lens slot and returns that path, or an empty
     * string when the array has no such slot. Example: VIDEO in TopBottom after PicInPic selects
     * slot 0, while TopBottom after any other mode selects slot 1.
     */
    private fun getMultiDeviceSnapPath(paths: Array<String>, scene: SnapScene): String {
        val index = when (scene) {
            is SnapScene.PTZ -> {
                // PTZ uses the main lens when the main channel supports collection, otherwise the
                // second lens.
                if (videoPlayViewModel.currentDevicePlayEntity?.mainChannelSupportCollection() == true) 0
                else {
                    1
                }
            }
            is SnapScene.VIDEO -> when (videoPlayViewModel.uiCellWindowModeFlow.value) {
                CellWindowMode.TopBottom -> {
                    if (videoPlayViewModel.mLastCellWindowMode == CellWindowMode.PicInPic) {
                        0
                    } else {
                        1
                    }
                }
                CellWindowMode.PicInPic -> {
                    0
                }
                CellWindowMode.ReversePicInPic -> {
                    1
                }
                else -> {
                    0
                }
            }
            SnapScene.PTZ -> TODO()
            SnapScene.VIDEO -> TODO()
        }
        return paths.getOrNull(index) ?: ""
    }

    /**
     * Checks in order that the window has a stream, that it is not paused, and that checkFirst
     * passes; only then does it create paths and start recording. Any failed check returns
     * silently, without touching the maps or mRecordSelectIndex.
     */
    fun startRecord(selectWindex: Int)  {
        val currentWinId = selectWindex
        val playManager = videoPlayViewModel.playManager
        DHTraceLogger.debug("406176", "PlayLiveCaptureRecordController playManager:$playManager, startRecord === selectWindex：$currentWinId")

        val isPlayed = playManager.isStreamPlayed(currentWinId)
        if (!isPlayed) {
            return
        }

        val isPause = playManager.isPause(currentWinId, 0)
        // A dual-lens window stops here only when both lenses are paused; for example, lens 0
        // paused with lens 1 running still records. A paused single-lens window always stops here.
        if (isPause && (!videoPlayViewModel.isMultiDevice() || playManager.isPause(currentWinId, 1))) {
            return
        }
        if (!checkFirst(currentWinId)) {
            return
        }
        // A fresh path array per start; it is logged as JSON for tracing.
        var recordPaths = FileUtil.get().createRecordPath(LoginConfigs.user_name)
        DHTraceLogger.debug("406176", "PlayLiveCaptureRecordController === startRecord === recordPath：" + Gson().toJson(recordPaths))
        // Free storage is passed to the syncPlay and single-lens start calls but not to the
        // independent-mode call.
        val romAvailableSize = FileStorageUtil.getRomAvailableSize()
        if (videoPlayViewModel.isMultiDevice()) {
            val multiPlayMode = videoPlayViewModel.currentDevicePlayEntity?.multiPlayMode
            if (multiPlayMode == MultiPlayMode.syncPlay) {
                DHTraceLogger.debug("406176", "PlayLiveCaptureRecordController === startRecordExt === 双目同步")
                // Replaces the created paths with the ones the player returns, which are the paths
                // the success check below tests.
                recordPaths = playManager.startRecordExt(currentWinId, recordPaths, 0, romAvailableSize, 0)
            } else {
                DHTraceLogger.debug("406176", "PlayLiveCaptureRecordController === startRecordExt === 双目独立：$multiPlayMode")
                val index = if (multiPlayMode == MultiPlayMode.roatePlay) 0 else 1
                // The return value is not used, so the created paths are kept as they are.
                playManager.startRecord(currentWinId, index, recordPaths, 0, 0)
            }
            // Stored before the success check, so stopRecord finds the paths even after a failed
            // start.
            mRecordPathMapMulti[currentWinId] = recordPaths
            // With syncPlay, startRecordExt returns the paths; recording counts as started when
            // slots 0 and 1, or slots 2 and 3, are both non-empty. An array shorter than four
            // throws here and counts as failure (-1) in syncPlay, otherwise as success (0).
            val code = try {
                if ((!TextUtils.isEmpty(recordPaths[0]) && !TextUtils.isEmpty(recordPaths[1]))
                    || (!TextUtils.isEmpty(recordPaths[2]) && !TextUtils.isEmpty(recordPaths[3]))) 0
                else -1
            } catch (t: Throwable) {
                if (multiPlayMode == MultiPlayMode.syncPlay) -1 else 0
            }
            // The failure tip does not end the method; the start time and selected index are still
            // set below.
            if (code == -1) {
                videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                    videoPlayViewModel.mTipState.emit(Utils.getContext().getString(R.string.play_video_record_fail))
                }
            }
        } else {
            DHTraceLogger.debug("406176", "PlayLiveCaptureRecordController === startRecordExt === 单目")
            // Single-lens paths are stored before recording starts, and the start call's result is
            // not checked.
            mRecordPathMapMulti[currentWinId] = recordPaths
            playManager.startRecord(currentWinId, recordPaths, 0, romAvailableSize, 0)
        }
        mLocalRecordStartTimeMap[currentWinId] = System.currentTimeMillis()
        mRecordSelectIndex = currentWinId
    }


    /**
     * Stops the player's recording for the window, then picks the recorded path on the IO
     * dispatcher and converts and saves it. A tip is shown only when stopping returns -1 and
     * isToast is true; a null isToast counts as false.
     */
    fun stopRecord(index: Int, isToast: Boolean? = true) {
        if (videoPlayViewModel.playManager.stopRecord(index) == -1) {
            if (isToast == true) {
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.mTipState.emit("录屏失败")
                }
            }
        }
        // -1 marks that no window is recording; it is set before the IO work starts.
        mRecordSelectIndex = -1
        // The path choice and conversion run whether or not the stop call succeeded.
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            val captureInfo = CaptureInfo(winIndex = index)
            captureInfo.captureSuccess = true
            // Example: for a stored array [a, b, c, d], mainSound is b and auxSound is d; a
            // missing array or slot yields an empty string.
            val mainSound = mRecordPathMapMulti[index]?.getOrNull(1) ?: ""
            val auxSound = mRecordPathMapMulti[index]?.getOrNull(3) ?: ""
            var path: String? = null
            if (videoPlayViewModel.isMultiDevice()) {
                // Uses the same layout rules as getMultiDeviceSnapPath: TopBottom after PicInPic
                // and PicInPic both choose the main path, and ReversePicInPic chooses the aux
                // path.
                when (videoPlayViewModel.uiCellWindowModeFlow.value) {
                    CellWindowMode.TopBottom -> {
                        path = if (videoPlayViewModel.mLastCellWindowMode == CellWindowMode.PicInPic) {
                            mainSound
                        } else {
                            auxSound
                        }
                    }
                    CellWindowMode.PicInPic -> {
                        path = mainSound
                    }
                    CellWindowMode.ReversePicInPic -> {
                        path = auxSound
                    }
                    else -> {
                        path = mainSound
                    }
                }
                captureInfo.path = path
                // The layout choice is only a hint; decisionWhichPath gets it together with both
                // candidate paths and its result replaces captureInfo.path.
                captureInfo.path = videoPlayViewModel.playLiveAbilityController
                    ?.decisionWhichPath(captureInfo.path, mainSound, auxSound).toString()
            } else {
                // A single-lens recording always uses slot 1 of the stored array.
                captureInfo.path = mainSound
            }
            saveAndConvertToLocal(captureInfo, index)
        }
    }


    /**
     * Decides which files to convert: for dual-lens devices slots 0 and 2 in syncPlay, or only
     * slot 0 otherwise, so captureInfo.path is unused there. A single device converts
     * captureInfo.path, which stopRecord always sets to a non-null string.
     */
    private fun saveAndConvertToLocal(captureInfo: CaptureInfo, index: Int) {
        if (videoPlayViewModel.isMultiDevice()) {
            val multiPlayMode = videoPlayViewModel.currentDevicePlayEntity?.multiPlayMode
            val mainPath = mRecordPathMapMulti[index]?.getOrNull(0) ?: ""
            val auxPath = mRecordPathMapMulti[index]?.getOrNull(2) ?: ""
            if (multiPlayMode == MultiPlayMode.syncPlay) {
                saveVideo(mainPath)
                saveVideo(auxPath)
            } else {
                saveVideo(mainPath)
            }
        } else {
            saveVideo(captureInfo.path!!)
        }
    }

    /**
     * Derives both conversion paths from one recorded path and copies the .mp4 into the gallery
     * only when the conversion reports success. Example: captureVideoPath/X.jpg gives source
     * captureVideoPath/X.dav and target captureConvertVideoPath/X.mp4. String.replace changes
     * every match, not only the suffix.
     */
    private fun saveVideo(path: String) {
        videoPlayViewModel.viewModelScope.launch {
            val srcVideoPath = path.replace(".jpg", ".dav")
            DHTraceLogger.debug("captureInfo.path=$srcVideoPath")
            val convertVideoPath = path
                .replace(FileUtil.get().captureVideoPath, FileUtil.get().captureConvertVideoPath)
                .replace(".jpg", ".mp4")
            DHTraceLogger.debug("captureInfo.convert.path=$convertVideoPath")
            // The conversion blocks, so it runs on the IO dispatcher rather than on
            // viewModelScope's default main dispatcher.
            withContext(Dispatchers.IO) {
                VideoConvertUtils.startConvert(".dav", convertVideoPath, srcVideoPath) { isSuc ->
                    if (isSuc) {
                        saveVideoToGallery(applicationContext, File(convertVideoPath))
                    }
                }
            }
        }
    }

    /**
     * Converts one source file by feeding it to the converter in 10240-byte chunks, waits for
     * pending encoding to drain, then stops the converter and reports the result through callback.
     * The FileNotFoundException can come from opening the source stream, which happens before the
     * try block. startResult is only logged.
     */
    @Throws(FileNotFoundException::class)
    fun startConvert(
        sourceFileFormarte: String,
        dstFilePath: String,
        sourceFilePath: String,
        callback: (Boolean) -> Unit,
    ) {
        mConvert = LCOpenSDK_Convert()
        val startResult: Int = mConvert!!.startConvertReal(
            dstFilePath,
            LCOpenSDK_ConvertType.ConvertMP4AutoDetect,
            25,
            sourceFileFormarte
        )
        val srcFile = File(sourceFilePath)
        // 获取源文件长度
        val fileLength = srcFile.length()

        // 构造输入流
        val inputStream = BufferedInputStream(FileInputStream(srcFile))

        // 读取文件的缓冲
        val bytesIn = ByteArray(10240)
        for (index in bytesIn.indices) {
            bytesIn[index] = 0
        }
        var isSuc = false
        try {
            DHTraceLogger.debug("srcFile.length:" + fileLength + ",startResult:" + startResult + ",srcFile.filename:" + srcFile.name)
            var ttl = 0
            var readLen: Int
            // The last chunk may be shorter than the buffer, so only readLen bytes are passed on
            // each call. An empty file ends the loop at once.
            while (inputStream.read(bytesIn).also { readLen = it } != -1) {
                ttl++
                var progress = (10240 * ttl.toDouble() / fileLength.toDouble())
                if (progress > 1.0) {
                    progress = 1.0
                }
                progress *= 100.0
                val putResult = mConvert?.putDataWithOsdOpt(bytesIn, readLen, null)
                DHTraceLogger.debug("readLen:$readLen,fileLength:$fileLength,ttl:$ttl,putResult:$putResult,progress:$progress")
            }
            // Polls every 500 ms until the converter reports no remaining encode data; the sleep
            // blocks the calling thread.
            while (true) {
                if (mConvert != null && mConvert!!.remainEncodeData > 0) {
                    DHTraceLogger.debug("转码未结束，等待中.....")
                    Thread.sleep(500)
                } else {
                    break
                }
            }
            mConvert?.stopConvert()
            mConvert = null
            isSuc = true
        } catch (e: Exception) {
            e.printStackTrace()
            mConvert?.stopConvert()
            mConvert = null
        } finally {
            // The callback gets false after an exception in the read loop or while encoding.
            try {
                DHTraceLogger.debug("stopConvert...")
                callback(isSuc)
                inputStream.close()
            } catch (e: IOException) {
                callback(isSuc)
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns false, with no tip, when neither lens 0 nor lens 1 of the window is playing;
     * otherwise it returns false after starting a tip when external storage is not mounted or the
     * card check fails. Tips are emitted asynchronously, so the method returns before they appear.
     */
    private fun checkFirst(currentWinId: Int): Boolean {
        if (!videoPlayViewModel.playManager.isPlaying(currentWinId) && !videoPlayViewModel.playManager.isPlaying(currentWinId, 1)) {
            return false
        } else if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                videoPlayViewModel.mTipState.emit("无存储卡")
            }
            return false
        } else if (!FileUtil.get().checkSDCard()) {
            videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
                videoPlayViewModel.mTipState.emit("内存卡已满")
            }
            return false
        }
        return true
    }

    /**
     * Takes a silent snapshot of the selected window into the device's last-frame path, slot 0,
     * and returns the player's code; the device id is null when there is no current device entity.
     */
    fun handleLastSnap(): Int {
        val curSnapPath = FileUtil.get().getVideoSnapPath(videoPlayViewModel.currentDevicePlayEntity?.deviceId, 0)
        val currentWinId = videoPlayViewModel.playManager.getSelectedWindowIndex()
        DHTraceLogger.debug("406176", " 最后一帧画面截图的地址->$curSnapPath")
        return videoPlayViewModel.playManager.snapShot(currentWinId, curSnapPath, false)
    }

    /**
     * Writes the bitmap as a JPEG into DCIM/Camera under the public Pictures directory, then
     * registers it with the media store and broadcasts a scan. Returns the written file's path, or
     * null if building that path failed.
     */
    private fun saveImgToGallery(context: Context, bitmap: Bitmap, picName: String): String? {
        val imageFolderPath: String
        var imageFilePath: File? = null
        val sdcardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        imageFolderPath = sdcardDir.path + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        File(imageFolderPath).mkdirs()
        var imageFilePathString: String? = null
        var fos: FileOutputStream? = null
        try {
            // Only the file name of the capture path is used, and ".jpg" is added after whatever
            // that name already ends with.
            imageFilePath = File(imageFolderPath, "${File(picName).name}.jpg")
            // Example: a picName of /data/x/123.jpg becomes the gallery file 123.jpg.jpg.
            imageFilePathString = imageFilePath.toString()
            fos = FileOutputStream(imageFilePathString)
            // JPEG quality 90 on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        } catch (e: Exception) {
            e.stackTrace
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // This registration runs in finally, so it happens even when the write failed.
            // insertImage adds its own copy of the bitmap, while the insert below adds a row that
            // points at the written file path.
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, imageFilePathString, null)
            // 最后通知图库更新
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, imageFilePathString)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // 最后通知图库更新
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$sdcardDir"))
            context.sendBroadcast(intent)
        }
        return imageFilePath?.path
    }


    /**
     * Asks the system to index filePath in the way the running API level supports:
     * MediaScannerConnection for one file on KitKat and above, a scan broadcast for one file on
     * Froyo and above, and otherwise a mount broadcast that rescans the whole external storage
     * root.
     */
    fun updateGallery(context: Context, filePath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, arrayOf(filePath), null) { _, _ -> }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
        } else {
            // 这里是全部扫描  不能指定到文件（一下是sd卡根目录）
            val intent = Intent(Intent.ACTION_MEDIA_MOUNTED)
            intent.data = Uri.fromFile(Environment.getExternalStorageDirectory())
            context.sendBroadcast(intent)
        }
    }


    /**
     * Creates a MediaStore video row and copies the file's bytes into it. From Android Q on, the
     * row goes into a Movies subfolder and stays pending during the copy, so it is hidden from
     * other apps until complete. Every exception, including a null insert result, is caught and
     * logged, not thrown.
     */
    internal fun saveVideoToGallery(context: Context, file: File) {
        try {
            val contentResolver = context.contentResolver
            val values = ContentValues()
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "" + "Movies" + "/" + "kacam")
                values.put(MediaStore.MediaColumns.TITLE, file.name)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, as MediaStore expects.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                contentResolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), values)
            } else {
                values.put(MediaStore.MediaColumns.TITLE, file.name)
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
            // Opens the new row for writing; the descriptor is closed in finally.
            val pfd = contentResolver.openFileDescriptor(uri!!, "w")
            try {
                FileOutputStream(pfd?.fileDescriptor).use { output ->
                    FileInputStream(file).use { input ->
                        val buf = ByteArray(8192)
                        var len: Int
                        // Copies in 8 KB chunks until end of file; the streams are closed even
                        // when copying fails.
                        while (input.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed copy deletes the new row so no empty entry is left, then rethrows to
                // the outer catch.
                contentResolver.delete(uri, null, null)
                throw e
            } finally {
                pfd?.close()
            }
            // Clearing IS_PENDING publishes the finished video; older versions have no pending
            // state to clear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)
            }
        } catch (ex: Exception) {
            LogHelperEx.e("406176", "FileUtiils === saveVideo === exception:" + ex.message)
        }
    }

}
