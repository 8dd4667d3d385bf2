/*
 * Wraps a page's WebView in a DHBridgeWebView bridge for a hosting FragmentActivity and connects
 * the page to native features. It sets up the WebView client, which serves device pictures through
 * a custom "yllocalimage" scheme, and registers named JS handlers that turn page requests into
 * native actions: closing, navigation, scanning, payment, sharing and saving images. Results go
 * back to the page through callJsHandler under named result handlers. init must run before any
 * other member, because the activity, state listener and bridge are lateinit. The host forwards
 * lifecycle calls to this class: active, onPause, goBack, onActivityResult and destroyView.
 * mWebIsLoadFail, isActive and backControl together decide whether back closes the activity or is
 * left to the page.
 */
package com.galtedex.web.base

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager
import com.landatix.DHBridgeWebView
import com.facebook.react.bridge.UiThreadUtil
import com.google.gson.Gson
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.wx.WechatParm
import com.galtedex.protocol.router.pay.DHPayBean
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.web.R
import com.galtedex.web.bean.AppState
import com.galtedex.web.bean.CloseParam
import com.galtedex.web.bean.DeviceInfo
import com.galtedex.web.bean.ExchangeSpaceBean
import com.galtedex.web.bean.ExportBean
import com.galtedex.web.bean.ImageFileBean
import com.galtedex.web.bean.JumpBrowsrUrlBean
import com.galtedex.web.bean.StatusInfoBean
import com.galtedex.web.bean.StatusInfoJSParamBean
import com.galtedex.web.bean.UnBindTakePhotoByCodeBean
import com.galtedex.web.bean.UnBindTakePhotoByCodeResultBean
import com.galtedex.web.bean.UnBindTakePhotoByCodeResultParamBean
import com.galtedex.web.bean.UnBindTakePhotoByManualResultBean
import com.galtedex.web.bean.UnBindTakePhotoByManualResultParamBean
import com.galtedex.web.ui.YLWebActivity
import com.galtedex.web.utils.H5Url
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class WebViewManager {
    /**
     * Hosting activity, set in init. It serves as the context for toasts, intents, permission
     * requests and file-provider URIs in every handler.
     */
    private lateinit var mActivity: FragmentActivity
    /**
     * Set true by onReceivedError and reset to false by onPageStarted. goBack reads it so that a
     * page that failed to load cannot keep the user from leaving.
     */
    private var mWebIsLoadFail = false
    lateinit var mDhBridgeWebView: DHBridgeWebView
    /**
     * Created in init only when the host is a BaseWebActivity; otherwise it stays null and the
     * "scanCode" handler passes null on to the scan page.
     */
    private var mScanResultLauncher: ActivityResultLauncher<Intent>? = null
    private var mCommonResultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var mSceneProvider: ISceneProvider
    private lateinit var mWebViewStatus: WebViewState
    private val mTAG: String = "WebViewProxy"
    /**
     * Passed to the state listener when a load error is reported. This class only reads it, so
     * callers must assign it if the error view should show a title.
     */
    var title = ""
    /**
     * True between active() and onPause(). While false, goBack finishes the activity instead of
     * asking the page.
     */
    var isActive = false
    /**
     * Defaults to false, so back finishes the activity until a caller enables page-controlled back
     * through setBackControl(true).
     */
    private var backControl = false

    /**
     * Binds this manager to one activity and WebView. It must be called once, before any other
     * member, because the lateinit fields are assigned only here.
     */
    fun init(
        fragmentActivity: FragmentActivity,
        webView: WebView,
        webViewState: WebViewState
    ) {
        // These two fields are assigned before initWebView and registerJSHandler, because the
        // client callbacks and handlers both read them.
        mActivity = fragmentActivity
        mWebViewStatus = webViewState
        mDhBridgeWebView = DHBridgeWebView(webView, fragmentActivity)
        initWebView()
        registerJSHandler()
        // Only a BaseWebActivity host gets a group-scan launcher. A scanned value opens the
        // join-team page through YLWebActivity; a null result is ignored.
        if (fragmentActivity is BaseWebActivity) {
            // 仅 BaseWebActivity 需要初始化 mScanResultLauncher
            mScanResultLauncher =
                SMBProviderManager.getDeviceAddProvider()
                    .genGroupScanActivityResultLauncher(mActivity) {
                        if (it != null) {
                            YLWebActivity.startActivity(
                                mActivity,
                                H5Url.getCodeJoinTeamm(it),
                                "加入团队",
                                true
                            )
                        }
                    }
        } else {
            DHTraceLogger.debug(
                msg = "WebViewManager 不需要初始化 mScanResultLauncher"
            )
        }
    }

    private fun initWebView() {
        // Remote debugging of web contents follows the app's debuggable flag. The setting is
        // process-wide, so it affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled((mActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP sub-resources; without this, WebView blocks mixed
            // content by default on Lollipop and later.
            mDhBridgeWebView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        mDhBridgeWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Resets the failure flag at the start of every navigation, so a failure on an
                // earlier page does not affect goBack for the new one.
                mWebIsLoadFail = false
                mWebViewStatus.onPageStart()
                DHTraceLogger.debug(mTAG, "onPageStarted=$url")
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                var uri: Uri? = request?.url
                // Only the custom "yllocalimage" scheme is intercepted. Every other request, and
                // any failure here, falls through to the default handling.
                if (uri != null && uri.scheme == "yllocalimage") {
                    try {
                        // Only device pictures are served: DeviceImageHelper keeps them in cacheDir/devPic and
                        // devicesImageList hands their paths to the page.
                        val imageFile = File(uri.path!!).canonicalFile
                        // The canonical path resolves ".." and symlinks before the prefix check.
                        // For example, cache/devPic/../other.png becomes cache/other.png and is
                        // rejected. Adding the separator also rejects sibling folders such as
                        // devPicX. require throws IllegalArgumentException and a null path throws
                        // NullPointerException; the catch below logs both, and the request then
                        // goes to super.
                        require(imageFile.path.startsWith(File(mActivity.cacheDir, "devPic").canonicalPath + File.separator)) { "not a device image: $imageFile" }
                        val file = FileInputStream(imageFile)
                        val bytes = file.use { convertInputStreamToBytes(it) }
                        val base64Image = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
                        // The whole file is read into memory and served as a PNG response,
                        // whatever the file's actual format.
                        return WebResourceResponse("image/png", "UTF-8", ByteArrayInputStream(bytes))
                    } catch (e: Exception) {
                        DHTraceLogger.info("406176", "RNCWebViewManager === shouldInterceptRequest === e:$e")
                    }
                }
                // Reached for non-custom schemes and whenever reading a device image throws.
                return super.shouldInterceptRequest(view, request)
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mWebViewStatus.onPageFinish()
                DHTraceLogger.debug(mTAG, "onPageFinished=$url")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This callback also fires for failed sub-resources, so one broken image or script
                // marks the whole page as failed, and goBack will then finish the activity.
                mWebIsLoadFail = true
                mWebViewStatus.onPageError(title)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // request.url needs API 21, hence the version check; older devices always take the
                // default handling.
                if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    DHTraceLogger.debug(mTAG, "shouldOverrideUrlLoading=" + request.url)
                    val url = request.url.toString()
                    // These four schemes are handed to the system with ACTION_VIEW, for example
                    // "tel:123" opens the dialer. They are never loaded inside the WebView.
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith(
                            "smsto:"
                        )
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            mActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            DHTraceLogger.debug(mTAG, "no activity for $url")
                        }
                        // Returns true even when no app handles the scheme, so the WebView never
                        // tries to load it itself.
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and returns the bytes collected. An empty
     * stream gives an empty array. The caller owns the stream and closes it.
     */
    fun convertInputStreamToBytes(inputStream: InputStream): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream() // 字节数组输出流对象，用于在内存中存储数据
        val buffer = ByteArray(4096) // 缓冲区，用于临时存储读取的数据块
        var bytesRead: Int
        // read returns -1 only at end of stream. A read of 0 bytes keeps the loop going without
        // writing anything.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        return byteArrayOutputStream.toByteArray()
    }
    /**
     * The bridge sees every result first. After that, only resultCode 10001 or 10002 leads to a
     * message to the page; all other codes end here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mDhBridgeWebView.onActivityResult(requestCode, resultCode, data)
        var imageBase64 = ""
        var qrCode = ""
        // Missing extras become empty strings, so the image field is then just the prefix
        // "data:image/jpeg;base64," and the QR value is "". Both are wrapped and sent to
        // unBindTakePhotoByCodeResult.
        if(resultCode == 10001){
            imageBase64 = "data:image/jpeg;base64," + (data?.getStringExtra("result_intent_scan_imagedata_key") ?: "")
            qrCode = data?.getStringExtra("result_intent_scan_value_key") ?: ""
            val unBindTakePhotoByCodeResultParamBean = UnBindTakePhotoByCodeResultParamBean(UnBindTakePhotoByCodeResultBean(imageBase64,qrCode))
            val json = Gson().toJson(unBindTakePhotoByCodeResultParamBean)
            DHTraceLogger.debug("unBindTakePhotoByCodeResultParamBean",
                json.toString()
            )
            mDhBridgeWebView.callJsHandler("unBindTakePhotoByCodeResult", json) {
                DHTraceLogger.debug("unBindTakePhotoByCodeResultParamBeanresult",
                    json.toString()
                )
            }
        }else if(resultCode == 10002){
            // This branch sends only the image data URL, wrapped for unBindTakePhotoResult. The
            // page gets no QR value here.
            imageBase64 = "data:image/jpeg;base64," + (data?.getStringExtra("result_intent_scan_imagedata_key"))
            qrCode = data?.getStringExtra("result_intent_scan_value_key").toString()
            val unBindTakePhotoByManualResultParamBean = UnBindTakePhotoByManualResultParamBean(UnBindTakePhotoByManualResultBean(imageBase64))
            val json = Gson().toJson(unBindTakePhotoByManualResultParamBean)
            DHTraceLogger.debug("unBindTakePhotoByManualResultParamBean",
                json.toString()
            )
            mDhBridgeWebView.callJsHandler("unBindTakePhotoResult", json) {
                DHTraceLogger.debug("unBindTakePhotoByManualResultParamBeanresult",
                    json.toString()
                )
            }
        }
    }

    fun destroyView() { // 销毁webview
        mDhBridgeWebView.destroy()
    }

    /**
     * Called when the host becomes visible. It tells the page "active" through the AppState
     * handler and allows page-controlled back.
     */
    fun active() {
        isActive = true
        appStateHandle("active")
    }

    /**
     * Tells the page "background" and makes the next goBack finish the activity directly.
     */
    fun onPause() {
        isActive = false
        appStateHandle("background")
    }

    /**
     * Back is handed to the page only when all three hold: the page loaded, the host is active and
     * backControl is on. For example, after onPause the activity finishes even with backControl
     * set.
     */
    fun goBack() {
        if (mWebIsLoadFail || isActive == false || backControl == false) {
            mActivity.finish()
        } else {
            // Sends GoBackMsg and ignores the reply, so the page decides whether to navigate or
            // close.
            closeActivityHandle()
        }
    }

    /**
     * getWebView is used with a safe call here, but the result is not checked. The load request is
     * logged with its URL.
     */
    fun loadUrl(url : String) {
        mDhBridgeWebView.getWebView()?.loadUrl(url)
        DHTraceLogger.debug(mTAG, "webUrl = $url")
    }

    fun getWebView(): WebView {
        return mDhBridgeWebView.getWebView()
    }

    fun setBackControl(back: Boolean) {
        backControl = back
    }

    /**
     * Registers every page-to-native entry point once, from init. Handlers that touch the UI or
     * ask for permissions wrap their work in runOnUiThread.
     */
    private fun registerJSHandler() {
        // Parse failures or empty data give a null CloseParam and therefore no toast. The activity
        // finishes in every case.
        mDhBridgeWebView.registerHandler("close") { data ->
            UiThreadUtil.runOnUiThread {
                val closeParam = Gson().fromJson(data, CloseParam::class.java)
                if (closeParam != null) {
                    ToastUtils.showShortText(mActivity, closeParam.toastMessageClass?.toastMessage)
                }
                mActivity.finish()
            }
        }
        // Starts the recorded main activity's class if one exists. The current activity is not
        // finished here.
        mDhBridgeWebView.registerHandler("closeToMainView") { data ->
            UiThreadUtil.runOnUiThread {
                val closeParam = Gson().fromJson(data, CloseParam::class.java)
                if (closeParam != null) {
                    ToastUtils.showShortText(mActivity, closeParam.toastMessageClass?.toastMessage)
                }

                ActivityTaskManager.getInstance().mainActivity?.let {
                    mActivity.startActivity(Intent(mActivity, it::class.java))
                }

            }
        }
        // The scene provider is fetched through the router on each call and kept in
        // mSceneProvider. The main activity is brought forward before the space is switched.
        mDhBridgeWebView.registerHandler("exchangeSpace") { data ->  // 切换空间
            val exchangeSpaceBean = Gson().fromJson(data, ExchangeSpaceBean::class.java)
            mSceneProvider =
                ARouter.getInstance()
                    .build("/moduleSpace/event")
                    .navigation() as ISceneProvider
            ActivityTaskManager.getInstance().mainActivity?.let {
                mActivity.startActivity(Intent(mActivity, it::class.java))
            }
            // A non-empty companyId switches the main view to that space. An empty one only
            // refreshes the current space with "".
            if (exchangeSpaceBean.companyId.length > 0) {
                mSceneProvider.exchangeMainViewSpace(exchangeSpaceBean.companyId)
            } else {
                mSceneProvider.refreshMainViewSpace("")
            }

        }

        // The payload is ignored. Any call posts a device-list refresh on the event bus.
        mDhBridgeWebView.registerHandler("deviceChanged") { data -> // 刷新设备列表
            FlowEventBus.post(Event.RefreshDeviceList)
        }

        // The main activity comes to the front first; then the user provider kicks the user out
        // with false as its flag.
        mDhBridgeWebView.registerHandler("loginException") { data ->
            UiThreadUtil.runOnUiThread {
                ActivityTaskManager.getInstance().mainActivity?.let {
                    mActivity.startActivity(Intent(mActivity, it::class.java))
                }
                SMBProviderManager.getUserProvider().kickOut(mActivity, false)
            }
        }

        // The store is taken from getSpace(). The "addDevice" handler takes it from
        // getCurrentSpaceInfo() instead.
        mDhBridgeWebView.registerHandler("scanCode") { data ->
            val currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getSpace()
            // The selected personal space wins. Otherwise the first selected team is used. For
            // example, with toC unselected and teams [A unselected, B selected with storeId "s2"],
            // the result is "s2".
            val storeId = if(currentSpaceInfo?.toC?.selected == true){
                currentSpaceInfo.toC?.storeId
            }else{
                currentSpaceInfo?.toB?.firstOrNull { it.selected }?.storeId
            }
            // When no store resolves, the literal "emptyId" is passed instead of null. Scan
            // results come back through mScanResultLauncher, which may be null.
            SMBProviderManager.getDeviceAddProvider().goDevAddScanPage(mActivity, storeId?:"emptyId", mScanResultLauncher)
        }

        // Opens the player only for a non-empty deviceId; an empty id does nothing.
        mDhBridgeWebView.registerHandler("goToVideoChannelPlayer") { data ->
            val deviceInfo = Gson().fromJson(data, DeviceInfo::class.java)
            if (deviceInfo.deviceId.length > 0) {
                JumpNextViewHelper.jumpDoorMainActivityView(mActivity, deviceInfo.deviceId)
            }
        }

        // Saving to the gallery needs media-read permissions on API 33 and later, and
        // external-storage permissions below that. Nothing is saved unless all of them are
        // granted.
        mDhBridgeWebView.registerHandler("imgFile") { data ->
            UiThreadUtil.runOnUiThread {
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                }else{
                    arrayListOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                // No explanation is shown before the request. If the user has permanently denied a
                // permission, a dialog offers to open the settings page.
                PermissionX.init(mActivity)
                    .permissions(permissions)
                    .onExplainRequestReason { scope, deniedList, beforeRequest ->
                        // 不展示权限申请理由
                    }
                    .onForwardToSettings { scope, deniedList ->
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
                                var imageData = Gson().fromJson(data, ImageFileBean::class.java)
                                DHTraceLogger.debug(
                                    mTAG,
                                    "imgFile$data"
                                )
                                // An empty href does nothing. The type value picks the action:
                                // "httpUrl" downloads and saves, "httpUrlPdf" opens the browser,
                                // and any other type is treated as a base64 PNG data URL.
                                if (imageData.href.length > 0) {
                                    val type = imageData.type
                                    if (type == "httpUrl") { // 保存图片到相册
                                        saveImageUrlToGallery(mActivity, imageData.href)
                                    } else if(type == "httpUrlPdf") { // 跳转浏览器打开
                                        gotoBrowser(imageData.href)
                                    } else { // 保存图片到相册
                                        // Keeps the text after the PNG data-URL prefix. For
                                        // example, "data:image/png;base64,AAAA" splits into ["",
                                        // "AAAA"] and gives "AAAA". Without the prefix, the result
                                        // is "".
                                        val base64Image = imageData.href.split("data:image/png;base64,").getOrElse(1){""}
                                        saveBase64ImageToGallery(mActivity, base64Image)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                DHTraceLogger.error(
                                    content = "保存图片到相册 失败",
                                    throwable = e
                                )
                            }
                        } else {
                            ToastUtils.showShortText(mActivity, "权限已拒绝")
                        }
                    }
            }
        }

        // A null payload is ignored. The JSON array of names is flattened to plain strings, and
        // the images found are sent back under devicesImageListResult.
        mDhBridgeWebView.registerHandler("devicesImageList") { imageListStr ->
            if (imageListStr != null) {
                val imageList = convertJsonArrayToStringList(imageListStr)
                SMBProviderManager.getDeviceAddProvider().getDeviceImages(
                    mActivity,
                    imageList
                ) { images ->
                    callJsHanderForResult("devicesImageListResult", Gson().toJson(images))
                }
            }
        }


        // The raw payload goes straight to the pay provider. Only the result object is serialized
        // back through alipayResult; the code is not sent.
        mDhBridgeWebView.registerHandler("alipay") { v ->
            if (v != null) {
                SMBProviderManager.getPayProvider().onAliPay(
                    mActivity as Activity,
                    v
                ) { code, result ->
                    callJsHanderForResult("alipayResult", Gson().toJson(result))
                }
            } else {
                ToastUtils.showShortText(mActivity, R.string.yl_web_order_failed_tip)
            }
        }
        // The payload is parsed into DHPayBean first. A null bean, for example from empty data,
        // shows the order-failed toast instead of paying.
        mDhBridgeWebView.registerHandler("wechatPay") { v ->
            val payBean = Gson().fromJson(v, DHPayBean::class.java)
            if (payBean != null) {
                SMBProviderManager.getPayProvider().onWxPay(
                    mActivity as Activity,
                    payBean
                ) { code, result ->
                    callJsHanderForResult("wechatPayResult", Gson().toJson(result))
                }
            } else {
                ToastUtils.showShortText(mActivity, R.string.yl_web_order_failed_tip)
            }
        }

        // Two types are supported: "image/data" shares a decoded PNG file and "url" shares text.
        // Any other type is ignored.
        mDhBridgeWebView.registerHandler("shareFileData"){v->
            var exportBean = Gson().fromJson(v, ExportBean::class.java)
            if(exportBean.type == "image/data"){
                UiThreadUtil.runOnUiThread {
                    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        arrayListOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    }else{
                        arrayListOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    PermissionX.init(mActivity)
                        .permissions(permissions)
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                            // 不展示权限申请理由
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用",
                                "前往设置",
                                "取消"
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                // Decoding and writing the PNG run on the thread pool, off the UI
                                // thread. The share chooser is then opened back on the UI thread.
                                ThreadPoolsManager.getInstance().execute {
                                    // Each share writes a new PNG into the cache path, named by
                                    // the current time in milliseconds.
                                    val base64Image =  FileUtil.get().getCachePath() + System.currentTimeMillis() +".png"
                                    base64ToImage(exportBean.base64Data?.split("data:image/png;base64,")?.getOrElse(1){""}.toString(), base64Image)
                                    UiThreadUtil.runOnUiThread {
                                        val imageFile = File(base64Image)
                                        // The file is missing when base64ToImage returned early on
                                        // bad data; in that case nothing is shared and no message
                                        // is shown.
                                        if(imageFile.exists()){
                                            try {
                                                // getUriForFile needs a provider declared with this
                                                // authority that covers the cache path. Otherwise it
                                                // throws, and the catch only prints the error.
                                                val imageUri =  FileProvider.getUriForFile(mActivity,mActivity.packageName+".fileprovider", imageFile)
                                                val shareIntent =  Intent()
                                                shareIntent.action = Intent.ACTION_SEND
                                                shareIntent.type = "image/png"
                                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                mActivity.startActivity(Intent.createChooser(shareIntent, "分享到："))
                                            }catch (e:Exception){
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShortText(mActivity, "权限已拒绝")
                            }
                        }
                }
            }else if (exportBean.type == "url"){
                // The link is shared as plain text, with the message as the subject. No permission
                // is needed for this.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, exportBean.url)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, exportBean.message)
                mActivity.startActivity(Intent.createChooser(shareIntent, "分享到："))
            }
        }


        // The share goes through the bridge provider only after the media permissions are granted,
        // and its result is only logged.
        mDhBridgeWebView.registerHandler("shareWx"){ v->
            val wxParm = Gson().fromJson(v, WechatParm::class.java)
            UiThreadUtil.runOnUiThread {
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                }else{
                    arrayListOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                PermissionX.init(mActivity)
                    .permissions(permissions)
                    .onExplainRequestReason { scope, deniedList, beforeRequest ->
                        // 不展示权限申请理由
                    }
                    .onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(
                            deniedList,
                            "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用",
                            "前往设置",
                            "取消"
                        )
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            SMBProviderManager.getAPPBridgeProvider().shareWx(wxParm) { result ->
                                DHTraceLogger.debug("shareWx", result.toString())
                            }
                        } else {
                            ToastUtils.showShortText(mActivity, "权限已拒绝")
                        }
                    }
            }

        }

        // The payload is ignored. Each call refreshes the unread message count.
        mDhBridgeWebView.registerHandler("updateUnReadCount") {
            PushMessageUtil.updateUnReadMessage(mActivity)
        }

        // h5页面跳转 添加设备
        // 第一步 获取当前的空间信息
        // 第二步 判断是否登录
        // 第三步 跳转到添加设备流程
        mDhBridgeWebView.registerHandler("addDevice") {
            // The store is chosen with the same rule as in "scanCode": the selected personal space
            // first, then the first selected team.
            var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
            val storeId = if(currentSpaceInfo?.toC?.selected == true){
                currentSpaceInfo.toC?.storeId
            }else{
                currentSpaceInfo?.toB?.firstOrNull { it.selected }?.storeId
            }
            DHTraceLogger.debug(msg = "goAddDevice storeId:"+storeId)
            // A null or empty store id sends the user to login. The add-device scan page opens
            // without a result launcher, so no result is returned here.
            if (storeId == null || storeId.isEmpty()) {
                SMBProviderManager.getUserProvider().startLoginActivity(mActivity)
            } else {
                SMBProviderManager.getDeviceAddProvider().goDevAddScanPage(mActivity, storeId, null)

            }

        }

        // The reply is the status bar height in dp, the color scheme from getColorScheme and a
        // fixed true. The incoming data is only logged.
        mDhBridgeWebView.registerHandler("getStatusBarInfo") { data ->
            DHTraceLogger.debug("getStatusBarInfo",data.toString())
            val statusBarHeight = ScreenUtils.getStatusBarHeightDP(mActivity)
            val colorScheme = getColorScheme()
            val statusInfoBean = StatusInfoBean(statusBarHeight, colorScheme, true)
            val statusInfoJSParamBean = StatusInfoJSParamBean(statusInfoBean)
            val json = Gson().toJson(statusInfoJSParamBean)
            DHTraceLogger.debug("getStatusBarInfoResult",
                json.toString()
            )
            // The answer goes to the page as a separate call to getStatusBarInfoResult, not as a
            // reply to the incoming call.
            mDhBridgeWebView.callJsHandler("getStatusBarInfoResult", json) {
            }
        }

        // Opens the parsed URL in an external app. A null bean or a null url does nothing.
        mDhBridgeWebView.registerHandler("jumpToBrowser") { data ->
            DHTraceLogger.debug("jumpToBrowser",data.toString())
            val jumpBrowsrUrlBean = GsonUtils.toBean(data, JumpBrowsrUrlBean::class.java)
            jumpBrowsrUrlBean?.url?.let { gotoBrowser(it) }

        }
        /**
         * 解绑扫摄像头二维码H5
         */
        mDhBridgeWebView.registerHandler("unBindTakePhoto") { data ->
            val unBindTakePhotoByCodeBean = GsonUtils.toBean(data, UnBindTakePhotoByCodeBean::class.java)
            // A missing authCode becomes "". Both unbind scans started with an auth code hand
            // mCommonResultLauncher to the provider.
            SMBProviderManager.getDeviceAddProvider().goDevUnbindManualScanPage(mActivity,unBindTakePhotoByCodeBean?.authCode?:"",mCommonResultLauncher)
        }

        /**
         * 系统相机解绑摄像头二维码H5
         */
        mDhBridgeWebView.registerHandler("unBindTakePhotoByCode") { data ->
            val unBindTakePhotoByCodeBean = GsonUtils.toBean(data, UnBindTakePhotoByCodeBean::class.java)
            // This handler takes the same arguments as "unBindTakePhoto" but opens the
            // system-camera scan page.
            SMBProviderManager.getDeviceAddProvider().goDevUnbindSystemScanPage(mActivity,unBindTakePhotoByCodeBean?.authCode?:"",mCommonResultLauncher)
        }

        /**
         * 解绑扫摄像头二维码(不传 authCode)
         */
        mDhBridgeWebView.registerHandler("unBindScan") {
            // This unbind scan sends no auth code, only the currently selected store id, or ""
            // when none resolves.
            SMBProviderManager.getDeviceAddProvider().goDevUnbindScanPage(mActivity,getStoreId()?:"",mCommonResultLauncher)
        }

        mDhBridgeWebView.registerHandler("h5Log2NativeOut") {data ->
        }

    }

    /**
     * Sends args to the named page handler and logs whatever the page returns. Nothing else uses
     * the return value.
     */
    fun callJsHanderForResult(handlerName : String, args: String){
        mDhBridgeWebView.callJsHandler(handlerName, args) { returnValue ->
            DHTraceLogger.debug("mDhBridgeWebView", "$handlerName" + "result--" + returnValue)
        }
    }

    /**
     * 获取当前选中的团队或者默认个人空间的ID
     */
    private fun getStoreId():String?{
        // 获取当前的空间信息
        val currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getSpace()
        // A selected personal space wins. Otherwise the first selected team is used, and null is
        // returned when neither is selected or space info is missing.
        return if(currentSpaceInfo?.toC?.selected == true){
            currentSpaceInfo.toC?.storeId
        }else{
            currentSpaceInfo?.toB?.firstOrNull { it.selected }?.storeId
        }
    }
    /*
    * 跳系统浏览器打开
    * */
    private fun gotoBrowser(url: String) {
        // 创建一个Intent对象，并设置其action为ACTION_VIEW
        val intent = Intent(Intent.ACTION_VIEW)
        // 设置Uri为要打开的url
        intent.data = Uri.parse(url)
        // 设置Category为BROWSABLE
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // With no app to handle the intent, a toast is shown instead of a crash.
        try {
            mActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The message is chosen by prefix: URLs starting with "https" get the no-browser text,
            // and any other URL gets the no-matching-app text.
            if (url.startsWith("https")) {
                ToastUtils.showShortText(mActivity, "没有浏览器应用");
            } else {
                ToastUtils.showShortText(mActivity, "没有对应应用");
            }
        }
    }

    /**
     * Returns "light", "dark" or "no-preference" for the page.
     */
    private fun getColorScheme(): String {
        val configuration: Configuration = mActivity.getResources().getConfiguration()
        // Only API 29 and later map the night-mode bits. A device on API 28 or lower always gets
        // "no-preference".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // An undefined night mode is reported as "light". Any bit value not listed falls
                // through to "no-preference".
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> return "light"
                Configuration.UI_MODE_NIGHT_YES -> return "dark"
            }
        }
        return "no-preference"
    }

    /**
     * Parses a JSON array of strings. Invalid JSON throws, while a JSON null gives an empty list.
     */
    private fun convertJsonArrayToStringList(jsonArrayStr: String): ArrayList<String> {
        val gson = Gson()
        // 使用Gson将JsonArray字符串解析成String数组
        val strings: Array<String>? = gson.fromJson<Array<String>>(jsonArrayStr, Array<String>::class.java)
        if(strings!=null){
            // 将String数组转换为ArrayList<String>
            val stringArrayList: ArrayList<String> = ArrayList(strings.size)
            for (string in strings) {
                // Removes every double quote inside each element. For example, the element a"b
                // becomes ab.
                stringArrayList.add(string.replace("\"",""))
            }
            return stringArrayList
        }
        return ArrayList()
    }

    /**
     * 将Base64编码的图片保存到相册中
     * 如果图片保存成功，则弹出提示
     * @param context 上下文对象
     * @param base64Image Base64编码的图片
     */
    fun saveBase64ImageToGallery(context: Context, base64Image: String) {
        // Decodes the base64 text with DEFAULT flags; invalid base64 throws
        // IllegalArgumentException to the caller. In "imgFile" that exception is caught and
        // logged.
        val decodedBytes = android.util.Base64.decode(base64Image, android.util.Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        saveBitmapToGallery(context, bitmap)
    }

    /**
     * 保存图片到相册
     * @param context Context对象
     * @param imageUrl 图片的URL
     */
    fun saveImageUrlToGallery(context: Context, imageUrl: String) {
        // Loads the image as a bitmap with Glide. Success saves it to the gallery; failure only
        // shows a toast.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    DHTraceLogger.debug(mTAG,"saveImageUrlToGallerysuccess")
                    saveBitmapToGallery(context, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    DHTraceLogger.debug(mTAG,"saveImageUrlToGalleryfalse")
                    ToastUtils.showShortText(context,"下载保存图片失败")
                }

                // The bitmap is not kept after saving, so there is nothing to release when the
                // target is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 无需处理
                }
            })
    }

    /**
     * Inserts a new MediaStore image entry named by the current time in milliseconds and writes
     * the bitmap as PNG. Success or failure is shown as a toast.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap) {
        val filename = "${System.currentTimeMillis()}.png"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        try {
            // If insert returns null, the method returns without writing anything or showing any
            // toast.
            val imageUri: Uri = context.contentResolver.insert(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()), contentValues) ?: return
            // The quality argument of 100 has no effect, because PNG compression is lossless.
            context.contentResolver.openOutputStream(imageUri).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            ToastUtils.showShortText(context,"保存图片成功")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShortText(context,"保存图片失败")
        }
    }

    /**
     * Writes a decoded PNG to targetPath. Bad base64 or bytes that are not an image end the method
     * with no file written, which the "shareFileData" handler detects by checking whether the file
     * exists.
     */
    fun base64ToImage(base64String: String, targetPath: String) {
        val decodedBytes = try {
            android.util.Base64.decode(base64String, android.util.Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size) ?: return
        val file: File = File(targetPath)
        // Makes sure the file and its parent folders exist before the stream opens.
        FileUtil.get().createOrExistsFile(file)
        try {
            FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Asks the page to handle back through GoBackMsg with empty data; the reply is ignored.
     */
    private fun closeActivityHandle() {
        mDhBridgeWebView.callJsHandler("GoBackMsg", "") { returnValue ->
        }
    }

    /**
     * Serializes an AppState with the given state and sends it to the page's AppState handler. The
     * reply is ignored.
     */
    private fun appStateHandle(state : String){
        var appState = AppState()
        appState.state = state
                mDhBridgeWebView.callJsHandler("AppState", Gson().toJson(appState)) { returnValue ->
        }
    }

    /**
     * Passes the scan result string to the page's ScanCodeResult handler unchanged; the reply is
     * ignored.
     */
    fun scanCodeResultHandle(data : String){
        mDhBridgeWebView.callJsHandler("ScanCodeResult", data) { returnValue ->
        }
    }
}
