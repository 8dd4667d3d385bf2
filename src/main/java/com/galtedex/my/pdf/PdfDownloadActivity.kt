/*
 * Shows a PDF on this screen, either downloading it through the view model or opening a file
 * already on disk. The launchers in the companion put a title and either a URL or a path into the
 * Intent. initDataSMB copies those extras into fields, and initViewSMB reads the fields to pick a
 * source. A downloaded file comes back through a flow collected in initObserver, which also drives
 * the loading indicator and the tip toasts.
 */
package com.galtedex.my.pdf

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityPdfDownloadBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfDownloadActivity: BaseActivity<ActivityPdfDownloadBinding>(ActivityPdfDownloadBinding::inflate) {
    private var title: String? = null
    private var downloadUrl: String? = null
    private var filePath: String? = null
    val mViewModel: PdfDownloadModel by viewModels<PdfDownloadModel>()

    override fun initDataSMB() {
        title = intent.getStringExtra("title")
        downloadUrl = intent.getStringExtra("downloadUrl")
        filePath = intent.getStringExtra("filePath")
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initObserver() {
        super.initObserver()
        // Each collector runs in its own coroutine, because collect suspends until its flow ends.
        lifecycleScope.launch {
            mViewModel.showLoadingFlow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
        lifecycleScope.launch {
            // Every emitted File is rendered, so a second emission reloads the view with the new
            // file.
            mViewModel.downloadSharedFlow.collect {
                showPdf(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.mTipState.collect {
                toast(it)
            }
        }
    }

    override fun initViewSMB() {
        actViewBinding.title.setTitle(title)
        // post defers the choice of source to a later main-thread message.
        actViewBinding.title.post {
            // A URL takes priority over a path; each launcher sets only one of them.
            if (downloadUrl != null) {
                // The file is not shown here: downloadPdf is expected to emit it on
                // downloadSharedFlow.
                lifecycleScope.launch(Dispatchers.IO) {
                    // 子线程调用
                    mViewModel.downloadPdf(downloadUrl ?: "")
                }
            } else if (filePath != null && File(filePath!!).exists()) {
                showPdf(File(filePath!!))
            } else {
                val myStartDownload = R.string.my_start_download
                // This toast covers both an absent path and a path whose file does not exist.
                toast(R.string.my_load_file_is_not_exist)
            }
        }
    }

    fun showPdf(file: File) {
        // Always opens at the first page, index 0.
        actViewBinding.pdfView.fromFile(file).defaultPage(0).load()
    }

    companion object {
        fun downloadAndOpen(downloadUrl: String, context: Context, title: String) {
            Intent(context, PdfDownloadActivity::class.java)
                .apply {
                    putExtra("title", title)
                    putExtra("downloadUrl", downloadUrl)
                }.also {
                    context.startActivity(it)
                }
        }
        /**
         * No downloadUrl extra is set, so initViewSMB takes the local-file branch.
         */
        fun openLocalFile(filePath: File, context: Context, title: String) {
            Intent(context, PdfDownloadActivity::class.java)
                .apply {
                    putExtra("title", title)
                    // read back with getStringExtra, so pass the path as a String
                    putExtra("filePath", filePath.absolutePath)
                }.also {
                    context.startActivity(it)
                }
        }
    }
}
