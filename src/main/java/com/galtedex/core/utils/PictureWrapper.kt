/*
 * Provides three ways for a fragment to get an image file path: taking a camera photo, picking one
 * through the system picker, and multi-selecting through PictureSelector. Each public entry stores
 * the caller's callback in mPicCallback, which the next call overwrites. It then requests any
 * needed permission and launches an intent through one of three result launchers registered at
 * construction. Camera results, and pre-R picker results, can pass through a crop step whose
 * output path comes from tempFileName, so that name must not change between launch and result.
 * Only successful results reach the callback; denials, cancels and failed launches end silently.
 */
package com.galtedex.core.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.melrarix.dhtracelogger.DHTraceLogger
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.landatix.media.GlideEngine
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.permission.request.ForwardScope
import java.io.File
import java.util.Date

/**
 * Construct this while the fragment is initializing, because AndroidX rejects
 * registerForActivityResult once the fragment is past its created state.
 */
class PictureWrapper(private val fragment: Fragment) {

    /**
     * Millisecond timestamp used as the shared base name of the camera output file and the crop
     * output; each take, and each pick below R, sets it again.
     */
    private var tempFileName = ""
    /**
     * Callback of the most recent public call; each call replaces it, so only the latest caller
     * receives results.
     */
    private var mPicCallback: ((String) -> Unit)? = null
    //请求拍照
    private val mRequestTakePic: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // This is the same path passed as EXTRA_OUTPUT in takePic, so the camera has
                // already written the photo here.
                val file = File(ImageUtil.PATH_IMAGE, "$tempFileName.jpg")
                // Crops to a 1:1 aspect with 180 by 180 output before reporting; without crop, the
                // uncropped path goes straight to the callback.
                if (mCrop) startPhotoZoom(
                    mRequestZoomPic,
                    FileProvider7.getUriForFile(file),
                    1,
                    1,
                    180,
                    180
                )
                else mPicCallback?.invoke(file.path)
            }
        }
    //请求裁剪图片
    private val mRequestZoomPic: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                result ?: return@registerForActivityResult
                // The cropped image is found again from tempFileName, and the callback fires only
                // if that file exists.
                val pictureSourcePath: String = ImageUtil.newPicturePath(tempFileName)
                val file = File(pictureSourcePath)
                if (file.exists()) mPicCallback?.invoke(file.path)
            }
        }
    //请求打开相册
    private val mRequestSelectPic: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode && null != it.data) {
                // From R on, the picked content URI is turned into a file and copied to a new path
                // named by the current millisecond, with no crop step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val uri = ImageUtil.uriToFileApiQ(it.data?.data, fragment.requireContext())

                    if (uri.exists()) {
                        val imagePath = ImageUtil.newPicturePath(Date().time.toString())

                        // The callback fires only when the copy succeeds.
                        if (ImageUtil.fileCopy(uri.path, imagePath)) mPicCallback?.invoke(imagePath)
                    }

                } else {
                    // Below R, the picked image goes to the crop activity with an explicit output
                    // file under a fresh timestamp name.
                    ImageUtil.createSDCardFileDir()
                    tempFileName = Date().time.toString()
                    val filePath: String = ImageUtil.getPicturePath("$tempFileName.jpg")
                    startPhotoZoom(
                        mRequestZoomPic, it.data?.data, 1, 1, 180, 180, File(filePath)
                    )

                }
            }
        }

    /**
     * Read only when the camera result arrives, so the value set by the latest takePic applies.
     */
    private var mCrop: Boolean = false

    /**
     * Builds the crop intent and launches it; any Throwable, such as no activity handling the
     * intent, is printed and ends the flow without a callback.
     */
    private fun startPhotoZoom(
        requestZoomPic: ActivityResultLauncher<Intent>,
        uri: Uri?,
        aspectX: Int,
        aspectY: Int,
        outWidth: Int,
        outHeight: Int
    ) {
        try {
            requestZoomPic.launch(
                ImageUtil.cropPicture(
                    uri, aspectX, aspectY, outWidth, outHeight
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the overload above, but it also tells the crop activity to write into outputFile.
     */
    private fun startPhotoZoom(
        requestZoomPic: ActivityResultLauncher<Intent>,
        uri: Uri?,
        aspectX: Int,
        aspectY: Int,
        outWidth: Int,
        outHeight: Int,
        outputFile: File
    ) {
        try {
            requestZoomPic.launch(
                ImageUtil.cropPicture(uri, aspectX, aspectY, outWidth, outHeight, outputFile)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Crop is off unless the caller asks for it.
     */
    fun takePic(crop: Boolean = false, callback: (String) -> Unit) {
        mCrop = crop
        mPicCallback = callback
        takePic(mRequestTakePic)
    }

    fun selectPic(callback: (String) -> Unit) {
        mPicCallback = callback
        gotoPhoneFile(mRequestSelectPic)
    }

    private fun takePic(requestTakePic: ActivityResultLauncher<Intent>) {
        // Without mounted external storage nothing happens, and the callback is never invoked.
        if (!isSDCardMounted) return

        // Only the camera permission is requested; the explain and settings hooks are empty, so a
        // denial is only logged.
        PermissionX.init(fragment)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList, beforeRequest -> }
            .onForwardToSettings { scope, deniedList -> }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    try {
                        ImageUtil.createSDCardFileDir()
                        tempFileName = Date().time.toString()
                        val intent =
                            ImageUtil.takeBigPicture(ImageUtil.getPicturePath("$tempFileName.jpg"))

                        // Launches only if some activity can handle the capture intent; otherwise
                        // the request ends silently.
                        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                            // The camera writes to this URI, and the take-result launcher reads
                            // the same file back by path.
                            intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider7.getUriForFile(
                                    File(
                                        ImageUtil.PATH_IMAGE,
                                        "$tempFileName.jpg"
                                    )
                                )
                            )
                            requestTakePic.launch(intent)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    DHTraceLogger.debug("takePic failed....permission deny")
                }
            }
    }


    private fun gotoPhoneFile(requestSelectPic: ActivityResultLauncher<Intent>) {
        // Below R the storage permission is requested first, and the picker is started only once
        // it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionX.init(fragment)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason { scope, deniedList, beforeRequest -> }
                .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用",
                        "前往设置",
                        "取消"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        try {
                            ImageUtil.createSDCardFileDir()
                            tempFileName = Date().time.toString()

                            // Storage is checked only after the grant, and Samsung devices get a
                            // different picker intent.
                            if (isSDCardMounted) {
                                try {
                                    requestSelectPic.launch(if (RomUtils.isSAMSUNG()) ImageUtil.choosePicture() else ImageUtil.pickPicture())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        DHTraceLogger.debug("gotoPhoneFile permission failed...")
                    }
                }
        } else if (isSDCardMounted) {
            try {
                requestSelectPic.launch(if (RomUtils.isSAMSUNG()) ImageUtil.choosePicture() else ImageUtil.pickPicture())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Read from Environment again on each access.
     */
    private val isSDCardMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * Multi-selects between 1 and size images in a 4-column grid with a camera tile and preview.
     * Each image is copied and reported through its own callback call, so picking 3 images can
     * produce up to 3 calls.
     */
    fun openGalleryAlbum(
        size: Int,
        callback: (String) -> Unit
    ) {
        mPicCallback = callback
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(size)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result produces no callback.
                    result ?: return
                    // Each copy is named by the current millisecond and its index in the result,
                    // so images copied in the same millisecond get distinct paths.
                    result.forEachIndexed { index, media ->
                        val pictureSourcePath: String =
                            ImageUtil.newPicturePath("${Date().time}_$index")
                        // Copies from media.realPath; images whose copy fails are skipped.
                        if (ImageUtil.fileCopy(media.realPath, pictureSourcePath)) mPicCallback?.invoke(
                            pictureSourcePath
                        )
                    }
                }

                // Cancelling leaves the callback uncalled.
                override fun onCancel() {
                }

            })
    }

    companion object {
        /**
         * Same as calling the constructor, so the same registration timing applies.
         */
        fun create(fragment: Fragment) = PictureWrapper(fragment)
    }


}
