/*
 * Connects a WebViewFrame to a BaseActivity so that page start and page finish show and hide the
 * activity's loading indicator. It also gives the JS bridge handlers for taking a picture and
 * checking storage permission. The permission check asks for access on the main thread, but it
 * answers the page right away with the state from before that request.
 */
package com.galtedex.web.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.core.utils.permission.request.ForwardScope
import com.galtedex.web.dhbhandleimpl.DHBTakePhotoImpl

/**
 * 只做跟WebView相关的功能初始化
 */
object WebViewFrameProxy {

    private val FILE_TYPE = hashMapOf(
        "pdf" to "application/pdf", "ppf" to "application/vnd.ms-powerpoint",
        "xls" to "application/vnd.ms-excel", "xlsx" to "application/vnd.ms-excel",
        "doc" to "application/msword", "docx" to "application/msword",
        "txt" to "text/plain",
        "png" to "image/*", "jpg" to "image/*", "jpeg" to "image/*",
        "mp3" to "audio/*",
        "mp4" to "video/*", "dav" to "video/*", "avi" to "video/*"
    )


    /**
     * Sets the page state listener first and then registers the bridge handlers;
     * "checkStoragePermission" returns its Boolean to the page as the string "true" or "false".
     */
    fun initWebViewPara(activity: BaseActivity<*>, webViewFrame: WebViewFrame) {
        webViewFrame.initWebViewFrame(activity, object : WebViewFrame.WebViewState {
            override fun pageFinish() {
                activity.hideLoading()
            }

            override fun pageStart() {
                activity.showLoading()
            }

        })
        webViewFrame.registerFinish(activity)
        webViewFrame.dhBridgeWebView.registerHandler(
            "openTakePicture",
            DHBTakePhotoImpl(activity)
        )
        webViewFrame.dhBridgeWebView.registerHandler("checkStoragePermission") { data ->
            checkStoragePermission(activity).toString()
        }
    }


    val RESULT_SELECT_VIDEO = 100


    /**
     * 在主线程发起权限申请，立即返回当前的授权状态
     */
    private fun checkStoragePermission(activity: FragmentActivity): Boolean {
        // Posted to the main looper and not awaited, so the value returned below does not include
        // the outcome of this request.
        Handler(Looper.getMainLooper()).post {
            // Android 13 (TIRAMISU) and later ask for the separate image and video permissions;
            // earlier versions ask for the read and write external storage pair.
            val PERMISSIONS: ArrayList<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // No explanation prompt is shown; permissions denied for good lead to a dialog
            // pointing to system settings, and the final request callback does nothing.
            PermissionX.init(activity)
                    .permissions(PERMISSIONS)
                    .onExplainRequestReason { _: ExplainScope, _: MutableList<String?>, _: Boolean -> }
                    .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                        scope.showForwardToSettingsDialog(
                                deniedList,
                                "权限申请失败，请您前往设置页面手动授权，否则截图/录屏功能无法正常使用",
                                "前往设置",
                                "取消"
                        )
                    }
                    .request { allGranted: Boolean, grantedList: MutableList<String?>, deniedList: MutableList<String?> -> }
        }
        // On Android 13 and later both media permissions must be granted; on older versions only
        // WRITE_EXTERNAL_STORAGE decides the answer.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted(activity, Manifest.permission.READ_MEDIA_IMAGES) &&
                    isPermissionGranted(activity, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * True only when checkSelfPermission reports PERMISSION_GRANTED; any other result gives false.
     */
    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
                context,
                permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Calls the named JS handler on the frame's bridge with a ready-made argument string and
     * ignores any reply.
     */
    fun callback2Js(webView: WebViewFrame, name: String, args:String){
        webView.dhBridgeWebView.callJsHandler(name,args){}
    }
}
