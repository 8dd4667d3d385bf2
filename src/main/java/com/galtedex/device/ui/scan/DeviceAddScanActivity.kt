/*
 * Drives a QR scan screen that adds or unbinds devices for one store. It reads the store id and
 * scan type from the launch intent and configures the scanner view, whose callback routes each
 * decoded string. It asks for camera and fine location permission before starting the preview.
 * Decoded text is checked in order for a device-share prefix, a team-share marker and a team-add
 * web link, and each of these leaves the screen; any other text goes to the view model for a
 * normal or unbind lookup. View model events for tutorials, bind conflicts, errors and navigation
 * are collected here, and error and navigation events restart the preview after 500 ms.
 */
package com.galtedex.device.ui.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.R
import com.galtedex.device.databinding.ActivityDeviceAddBinding
import com.galtedex.device.ui.SearchMainActivity
import com.galtedex.device.ui.base.BaseAddActivity
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.ui.ble.BluetoothModel
import com.galtedex.device.ui.pop.TutorialActivity
import com.galtedex.device.util.NativeAddModule
import com.galtedex.device.util.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Obj 扫码页
 */
class DeviceAddScanActivity : BaseAddActivity<ActivityDeviceAddBinding, DeviceAddModel>(ActivityDeviceAddBinding::inflate) {

    /**
     * Read in initDataSMB and null when the extra is absent; only UNBIND_SCAN_TYPE changes
     * behaviour: it hides the picture and search entries, skips the share checks and sends results
     * to the unbind lookup.
     */
    private var scanType: String? = null //扫码类型，为unbind_scan_type时走解绑流程
    /**
     * Assigned in initViewSMB, so startCamera, stopCamera and gallery decoding must not run before
     * that.
     */
    private lateinit var dhQrScannerView: YLQrScannerView
    private val mContext: DeviceAddScanActivity = this

    private val mViewModel: DeviceAddModel by viewModels()
    override fun getViewModel(): DeviceAddModel = mViewModel

    private val mBluetoothModel: BluetoothModel by viewModels()

    private var storeId: String? = null

    /**
     * Request code sent by selectImageFromGallery and matched again in onActivityResult.
     */
    private val SELECT_PICTURE = 200


    /**
     * 兼容java调用
     */
    companion object {
        const val KEY_SCAN_TYPE = "scan_type"
        const val UNBIND_SCAN_TYPE = "unbind_scan_type"
        /**
         * Matched as a prefix and then stripped, so only the text after the colon becomes the
         * share code.
         */
        const val DEVICE_SHARE = "YL:V2:DEVICE_SHARE:"
        /**
         * Matched anywhere in the scanned text, not only at its start.
         */
        const val TEAM_SHARE = "YL:V2:TEAM_SHARE:"

        /**
         * Must appear after index 0 of a scanned http or https link for the browser hand-off to
         * apply.
         */
        const val TEAM_ADD_SHARE = "smbH5/#/xwPersonInput"
        const val RESULT_KEY = "result_key"

        /**
         * Passed to setResult in place of RESULT_OK, so a caller's launcher must check for 1002 to
         * read RESULT_KEY.
         */
        const val RESULT_CODE = 1002

        /**
         * With a launcher, the team-share result returns to that caller; without one, a plain
         * startActivity is used and any result is dropped. The empty default type counts as a
         * normal scan.
         */
        @JvmStatic
        fun launch(
            context: Context,
            storeId: String,
            requestDataLauncher: ActivityResultLauncher<Intent>? = null,
            type: String = ""
        ) {
            val intent = Intent(context, DeviceAddScanActivity::class.java)
            intent.putExtra(KEY_SCAN_TYPE, type)
            intent.putExtra("storeId", storeId)
            if (requestDataLauncher != null) {
                requestDataLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }


    override fun getAppBarConfig(): AppBarConfig =
        AppBarConfig(R.color.black, statusBarDarkFont = false)

    override fun isSupportNavigation(): Boolean = true

    // 处理重复跳转
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads the "type" extra, not KEY_SCAN_TYPE: "close" finishes the screen, "refresh"
        // restarts the preview, and null or any other value is ignored.
        if(intent?.getStringExtra("type") == "close"){
            DHTraceLogger.debug(
                "406176",
                "DeviceAddScanActivity === onNewIntent === close"
            )
            finish()
        }else if(intent?.getStringExtra("type") == "refresh"){
            DHTraceLogger.debug(
                "406176",
                "DeviceAddScanActivity === onNewIntent === refresh"
            )
            startCamera()
        }
    }

    /**
     * 获取数据操作
     */
    override fun initDataSMB() {
        DHTraceLogger.debug(
            "406176",
            "DeviceAddScanActivity === initData ==="
        )
        // Registered before the close check below, so a close intent still registers the receiver;
        // onDestroy unregisters it in every case.
        mBluetoothModel.initBlueReceiver(
            this,
            this
        ) ///注册蓝牙观察者
        val type = intent?.getStringExtra("type")
        // Checked before storeId is read, so a close request never shows the missing-store toast.
        if(type == "close"){ ///关闭activity
            finish()
            return
        }
        storeId = intent?.getStringExtra("storeId")
        scanType = intent?.getStringExtra(KEY_SCAN_TYPE)
        // A null or empty store id shows a toast and returns early, so NativeAddModule is not
        // initialised and the view model keeps its previous storeId.
        if (TextUtils.isEmpty(storeId)) {
            ToastUtil.showShort(mContext, "没有获取到storeId")
            return
        }
        mViewModel.storeId = storeId ?: ""
        NativeAddModule.init(application) ///初始化添加模块
    }

    /**
     * 界面销毁操作
     */
    override fun onDestroy() {
        super.onDestroy()
        mBluetoothModel.unInitBlueReceiver(this) ///注销蓝牙观察者
    }

    /**
     * 初始化View的操作
     */
    override fun initViewSMB() {
        dhQrScannerView = actViewBinding.scannerView
        val config = YLQrScannerView.Config.Builder()
            .setCallback(object : YLQrScannerView.YLQrScannerCallback{
                override fun onBackArrowClick(v: View?) {
                    finish()
                }

                override fun onTutorialsClick(v: View?) {
                    mViewModel.showTutorialDialog(true)
                }

                override fun onManuallyAddDeviceClick(v: View?) {
                    // Passes the current scanType along, so manual adding stays in unbind mode
                    // when this screen is in it.
                    ManuallyAddActivity.launch(mContext, mViewModel.storeId, scanType) ///手动添加设备
                }

                override fun onPictureAddDeviceClick(v: View?) {
                    selectImageFromGallery()
                }

                override fun onSearchAddDeviceClick(v: View?) {
                    startSearch(mViewModel.storeId)
                }

                override fun onScanResult(data: String?) {
                    // The three share checks run only outside unbind mode, and each one returns
                    // before the view model lookup below.
                    if (!isUnbindType()) {
                        if (data?.startsWith(DEVICE_SHARE) == true) ///设备分享
                        {
                            // For "YL:V2:DEVICE_SHARE:abc", shareCode is "abc".
                            val shareCode = data.substring(DEVICE_SHARE.length)
                            var userInfo = SMBProviderManager.getUserProvider().getUserInfo() ///获取用户信息
                            mViewModel.selectShareCodeStatus(
                                shareCode,
                                userInfo.id ?: "",
                                userInfo.telephone ?: ""
                            ) {
                                // Runs only when the status callback fires; the screen stays open
                                // until then.
                                DeviceShareActivity.launch(mContext, it, shareCode)
                                finish()
                            }
                            return
                        }

                        // Hands the raw scanned text back to the launcher under RESULT_KEY and
                        // closes.
                        if (data != null && data.contains(TEAM_SHARE)) ///团队设备共享标识
                        {
                            val intent = Intent()
                            intent.putExtra(RESULT_KEY, data)
                            setResult(RESULT_CODE, intent)
                            finish()
                            return
                        }

                        if (data != null && data.indexOf(TEAM_ADD_SHARE) > 0 && isWebUri(data)) ///小未个人设备共享
                        {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(data)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                            finish()
                            return
                        }
                    }


                    // When this returns true, an error is raised instead of a lookup. That error
                    // event restarts the preview through the errorHandler collector.
                    if (mViewModel.isStartWith69(data)) { ///不是二维码
                        mViewModel.errorHandler("请扫描正确的二维码") ///不是二维码报错
                        return
                    }
                    if (scanType == UNBIND_SCAN_TYPE) ///专属解绑流程
                    {
                        mViewModel.getPicScanResultUnbind(data)
                    } else {
                        mViewModel.getPicScanResult(data)
                    }
                    // Set after the lookup call is made, so the recorded start time follows the
                    // request dispatch.
                    LogTimeConfig.startQr = System.currentTimeMillis() ///开始扫码时间

                    DHTraceLogger.debug(
                        "406176",
                        "DeviceAddScanActivity === onScanResult === 开始扫描二维码->" + System.currentTimeMillis()
                    )
                }

                override fun onScanFail(e: Exception?) {
                    toast("图片二维码未识别，请更换图片重试")
                }

            })
            .setLifecycleOwner(this) //生命周期拥有者
            .setTargetSize(Size(1080, 1920))
            .build()
        // The config must be applied before the permission callback can call startPreview.
        dhQrScannerView.init(config)
        // Both permissions must be granted to start the preview; any denial finishes the screen,
        // and permanently denied ones lead to a settings prompt.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION) ///相机权限，定位权限
            .onExplainRequestReason { scope, deniedList, beforeRequest -> }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "权限申请失败，请您前往设置页面手动授权，否则扫一扫功能无法正常使用", "前往设置", "取消")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startCamera()
                } else {
                    finish()
                }
            }
        // Runs after scanType was read in initDataSMB, so the unbind layout can be applied.
        initScanView() //自定义添加布局动态控制显示隐藏
    }
    /**
     * 观察者配置
     */
    override fun initObserver() {
        super.initObserver()
        // Each emission, including one from the tutorials button, opens TutorialActivity.
        mViewModel.tutorialDialog.fCollect {
            val intent = Intent(this, TutorialActivity::class.java)
            startActivity(intent)
        }
        // The confirm label comes from getbindTip for the error code. Cancel restarts the preview,
        // and confirm runs the base handler first and then the local extension.
        mViewModel.bindDialog.fCollect {
            XPopup.Builder(this)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(
                        this,
                        "提示",
                        it.errorMessage ?: "抱歉，您的设备已绑定",
                        "取消",
                        getbindTip(it.errorCode),
                        okColorRes = R.color.common_eb4d3d,
                        confirmListener = OnConfirmListener {
                            onClickAlertConfirm(it)
                            onClickAlertConfirmExt(it.errorCode, it.expandCode)
                        },
                        cancelListener = OnCancelListener {
                            startCamera()
                        }
                    )
                ).show()
        }
        mViewModel.errorHandler.fCollect {
            // The 500 ms wait comes before the preview restarts; lifecycleScope cancels it if the
            // screen is destroyed first.
            lifecycleScope.launch {
                delay(500)
                startCamera()
            }
        }
        mViewModel.navigationActivity.fCollect {
            lifecycleScope.launch {
                delay(500)
                startCamera()
            }
        }
    }

    private fun onClickAlertConfirmExt(errorCode: String, extCode: String?) {
        // Only "100001" is acted on here: it repeats the normal lookup with the expand code. Other
        // codes rely on the base handler alone.
        when (errorCode) {
            "100001" -> {
                mViewModel.getPicScanResult(extCode)
            }
        }
    }

    /**
     * 根据错误码返回对应文字
     */
    fun getbindTip(code: String): String {
        // Codes not listed return this empty string, which then becomes the confirm label; for
        // example "YL104024" gives "申请解绑".
        var text = ""
        when (code) {
            "YL104022" -> {
                text = "查看设备"
            }
            "YL104023" -> {
                text = "查看设备"
            }
            "YL104024" -> {
                text = "申请解绑"
            }
            "YL104030" -> {
                text = "查看设备"
            }
            "YL104025" -> {
                text = "在线客服"
            }
            "100001" -> {
                text = "确定"
            }
        }
        return text
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick for SELECT_PICTURE with a non-null URI reaches the scanner; a
        // cancelled pick does nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                val selectedImageUri: Uri? = data?.data
                if (selectedImageUri != null) {
                    DHTraceLogger.debug(
                        "406176",
                        "DeviceAddScanActivity === onActivityResult === selectedImageUri:" + selectedImageUri
                    )
                    // The image URI is handed to the scanner view for decoding in place of the
                    // live preview.
                    dhQrScannerView.scanGalleryImage(this,selectedImageUri);
                }
            }
        }
    }

    /**
     * 获取相册图片
     */
    private fun selectImageFromGallery() {
        DHTraceLogger.debug(
            "406176",
            "DeviceAddScanActivity === selectImageFromGallery === 获取图片"
        )
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE)
    }

    /**
     * 开启相机
     */
    private fun startCamera() {
        //去扫码
        dhQrScannerView.startPreview()
    }

    private fun stopCamera(){
        dhQrScannerView.stopPreview()
    }

    /**
     * 开启搜索添加页面
     */
    private fun startSearch(storeId: String) {
        SearchMainActivity.launch(this, storeId) ///拉起搜索添加界面
    }


    override fun getProgressLayout(): Int = R.layout.common_request_layout1

    /**
     * 自定义添加布局动态控制显示隐藏
     */
    private fun initScanView() {
        // In unbind mode the picture and search entries are hidden and the title is changed; the
        // other entries keep their layout state.
        if (isUnbindType()) {
            actViewBinding.scannerView.apply {
                val addPicture: TextView? = findViewById(R.id.add_picture)
                val addSearch: TextView? = findViewById(R.id.add_search)
                val titTitle: CommonTitle = findViewById(R.id.common_title)
                addPicture?.visibility = View.GONE
                addSearch?.visibility = View.GONE
                titTitle.setTitle("设备解绑")
            }
        }
    }

    private fun isUnbindType() = scanType == UNBIND_SCAN_TYPE

    private fun isWebUri(data: String): Boolean {
        // A string without a scheme returns false; the comparison ignores case, so "HTTPS" counts
        // as a web link.
        val scheme = Uri.parse(data).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

}
