/*
 * Shows an upgrade prompt for the version bean passed in the fragment arguments. The description
 * is split into lines for a list, and the upgrade button hands the bean's url to
 * UpgradeTools.goToDownload. While resumed, the dialog listens for DownloadService state
 * broadcasts and swaps the upgrade button for a progress layout, then brings the button back with
 * new text on failure or success. When the bean's forceUpdate is "1", the cancel button is hidden
 * and the fragment is made non-cancelable. Every dismissal invokes the optional dialogHide
 * callback.
 */
package com.galtedex.my.upgrade

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.autonet.tabmy.bean.GetVersionResp
import com.galtedex.my.R
import com.galtedex.my.databinding.DialogUpgradeNewVersionBinding

/**
 * dialogHide is null when the framework recreates the fragment through the no-arg constructor, so
 * after recreation onDismiss invokes nothing.
 */
class NewVersionDialog(private val dialogHide: (() -> Unit)?) : DialogFragment() {

    private lateinit var dataBean: GetVersionResp.DataBean
    private var forceUpdate = false

    private lateinit var mBinding: DialogUpgradeNewVersionBinding

    private var mDialog: Dialog? = null

    companion object {

        /**
         * 显示对话框
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            dataBean: GetVersionResp.DataBean,
            dialogHide: () -> Unit
        ) {
            NewVersionDialog(dialogHide).run {
                // The arguments must be set here before show, since onCreateView reads the bean
                // back from them under the same key.
                arguments = Bundle().apply {
                    putSerializable("GetVersionResp.DataBean", dataBean)
                }
                if ("1" == dataBean.forceUpdate) {
                    isCancelable = false
                }
                show(fragmentManager, "NewVersionDialog")
            }
        }
    }

    private lateinit var contentAdapter: ContentAdapter

    constructor() : this(null)

    /**
     * 创建View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // Without arguments dataBean stays unset, and the read of dataBean.desc below throws,
            // so the dialog must be opened through showDialog.
            dataBean = it.getSerializable("GetVersionResp.DataBean") as GetVersionResp.DataBean
            forceUpdate = "1" == dataBean.forceUpdate
        }

        mBinding = DialogUpgradeNewVersionBinding.inflate(layoutInflater)
        mBinding.btnCancel.setOnClickListener {
            // mDialog comes from onCreateDialog, which the fragment calls before creating this
            // view.
            mDialog?.dismiss()
        }

        contentAdapter = ContentAdapter().also {
            mBinding.recyclerView.also { recy ->
                recy.adapter = it
            }
            mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        // Each line of desc becomes one row: a desc of "Fix A\nFix B" gives two rows, "Fix A" and
        // "Fix B"; a null desc leaves the list empty.
        dataBean.desc?.split("\n")?.toList()?.let {
            contentAdapter.submitList(it)
        }

        /**
         *  立即升级点击事件
         */
        mBinding.btnUpgrade.setOnClickListener {
            // The same listener stays attached after a failed or finished download, so the
            // relabelled button calls goToDownload again with the same url.
            UpgradeTools.goToDownload(requireContext(), dataBean.url)
        }

        // With a forced update only the upgrade button is left, so the dialog offers no button
        // that closes it.
        if (forceUpdate) mBinding.btnCancel.visibility = View.GONE

        return mBinding.root
    }

    /**
     * 创建不可取消的对话框
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = super.onCreateDialog(savedInstanceState)
        mDialog?.setCancelable(false)
        mDialog?.setCanceledOnTouchOutside(false)
        return mDialog!!
    }

    /**
     * 配置宽高和动画
     */
    override fun onStart() {
        super.onStart()
        val window = mDialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.windowAnimations = R.style.dialog_anim_bounce
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setDimAmount(0.4f)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is written back through the attributes object so the window picks up WRAP_CONTENT;
        // the height keeps whatever the attributes already held.
        window?.attributes = params
    }

    /**
     * 取消后回调
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether it comes from the cancel button or from any other path.
        dialogHide?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // paused are missed, and the views keep the last state received.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mDownloadReceiver, IntentFilter(
                DownloadService.DOWNLOAD_STATE_ACTION
            )
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mDownloadReceiver)
    }

    // 下载状态广播接收
    private val mDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadService.DOWNLOAD_STATE_ACTION) {
                // Unlisted states fall to the else branch, which shows the upgrade button again
                // and hides the progress layout.
                when (intent.getIntExtra(DownloadService.DOWNLOAD_STATE, -1)) {
                    DownloadService.DOWNLOAD_START -> {
                        mBinding.btnUpgrade.visibility = View.GONE
                        mBinding.layoutDownloading.visibility = View.VISIBLE
                        mBinding.tvDownloadProgress.text = "0%"
                        mBinding.tvDownloadState.setText(R.string.android_auto_update_downloading)
                    }
                    DownloadService.DOWNLOADING -> {
                        // 下载进度
                        val downloadProgress = intent.getIntExtra(DownloadService.DOWNLOAD_PROGRESS_KEY, 0)
                        mBinding.btnUpgrade.visibility = View.GONE
                        mBinding.layoutDownloading.visibility = View.VISIBLE
                        mBinding.tvDownloadProgress.text = "$downloadProgress%"
                        // The value goes straight to both label and bar: 42 shows "42%" and sets
                        // progress to 42, so the bar's maximum decides how full that looks.
                        mBinding.progressBar.progress = downloadProgress
                        mBinding.tvDownloadState.setText(R.string.android_auto_update_downloading)
                    }
                    DownloadService.DOWNLOAD_FAIL -> {
                        mBinding.btnUpgrade.visibility = View.VISIBLE
                        mBinding.layoutDownloading.visibility = View.GONE
                        mBinding.btnUpgrade.text = "下载失败，重新升级"
                    }
                    DownloadService.DOWNLOAD_SUCCESS -> {
                        mBinding.btnUpgrade.visibility = View.VISIBLE
                        mBinding.layoutDownloading.visibility = View.GONE
                        mBinding.btnUpgrade.text = "安装"
                    }
                    else -> {
                        mBinding.btnUpgrade.visibility = View.VISIBLE
                        mBinding.layoutDownloading.visibility = View.GONE
                    }
                }
            }
        }
    }

}
