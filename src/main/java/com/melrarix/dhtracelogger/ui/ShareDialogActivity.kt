/*
 * Bottom-sheet activity that exports logs either locally or to a server. Both paths flush the
 * FileCacheLogAdapter, empty the zip folder, and zip the log folder with a new random password on
 * ThreadUtils.executorService. The worker then posts a LogZipInfo message to a main-looper
 * handler, which notifies DHTraceLogger.logExportListener. The server path uploads first and
 * clears the logger on success, while the local path opens a share chooser.
 */
package com.melrarix.dhtracelogger.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider

import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.FileCacheLogAdapter
import com.melrarix.dhtracelogger.R
import com.melrarix.dhtracelogger.bean.LogZipInfo
import com.melrarix.dhtracelogger.listener.OSSUploadListener
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.DHTraceLogUtils
import com.melrarix.dhtracelogger.utils.ThreadUtils
import com.melrarix.dhtracelogger.utils.ZipUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File

/**
 * 导出日志对话框
 */
class ShareDialogActivity : AppCompatActivity(),View.OnClickListener {

    var bottomPop: LinearLayout? = null
    var bottomBehavior: BottomSheetBehavior<View>? = null

    var cancelTxt: AppCompatTextView?=null
    var localExport: AppCompatTextView?=null
    var serviceExport: AppCompatTextView?=null


    /**
     * Bound to the main looper so listener callbacks and startActivity run on the UI thread,
     * although results come from executor threads; msg.what picks the export kind and msg.obj
     * carries a LogZipInfo.
     */
    internal val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //处理本地导出和服务导出
            if(DHTraceLogUtils.ZIP_LOCAL_MSG_CODE == msg.what){
                val info = msg.obj as LogZipInfo
                DHTraceLogger.logExportListener?.logLocalExport(info.zipFilePath,info.zipPwd)
                DHTraceLogger.logExportListener?.hideLoading()
                val file = File(info.zipFilePath)
                if (file.exists()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    // The listener's URI is used if it returns one; otherwise a FileProvider URI
                    // with authority "<packageName>.fileprovider"; if FileProvider rejects the
                    // file with IllegalArgumentException, a plain file URI.
                    intent.putExtra(Intent.EXTRA_STREAM, DHTraceLogger.logExportListener?.getLocalShareFileUri(file)
                        ?: try { FileProvider.getUriForFile(this@ShareDialogActivity, "$packageName.fileprovider", file) } catch (e: IllegalArgumentException) { Uri.fromFile(file) })
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    intent.setType("application/zip")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // setFlags above replaced every earlier flag, including the API 24 grant, so
                    // the read grant is added again here; without it the receiving app could not
                    // read a content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(intent, ""))
                }
                // Runs whether or not the zip exists, so a missing file just closes the activity.
                finish()
            }else if(DHTraceLogUtils.ZIP_SERVICE_MSG_CODE == msg.what){
                // Here zipFilePath holds the download address on success, or an empty string with
                // errorCode -1 on failure, as built in serviceExportFile.
                val info = msg.obj as LogZipInfo
                DHTraceLogger.logExportListener?.logServiceExport(info.zipFilePath,info.zipPwd,info.errorCode)
                DHTraceLogger.logExportListener?.hideLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_dialog)
        bottomPop = findViewById(R.id.design_bottom_pop);
        // Throws if the layout lacks design_bottom_pop (the !!) or the view carries no bottom
        // sheet behavior.
        bottomBehavior = BottomSheetBehavior.from(bottomPop!!);
        val root = findViewById<View>(R.id.root)
        val window = window
        window.decorView.setBackgroundColor(0x7F000000)
        root?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //该监听器创建后未注册
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        bottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        })
        root?.setOnClickListener(this)
        cancelTxt = findViewById(R.id.cancel_export)
        localExport = findViewById(R.id.local_export)
        serviceExport = findViewById(R.id.service_export)
        cancelTxt?.setOnClickListener(this)
        localExport?.setOnClickListener(this)
        serviceExport?.setOnClickListener(this)
    }

    /**
     * The ids are distinct, so at most one branch runs; export branches start background work
     * before hideBottom finishes the activity, and that work continues afterwards.
     */
    override fun onClick(v: View?) {
        if(R.id.cancel_export == v?.id || R.id.root == v?.id){
            hideBottom()
        }
        if(R.id.local_export == v?.id){
            localExportFile()
            hideBottom()
        }
        if(R.id.service_export == v?.id){
            serviceExportFile()
            hideBottom()
        }
    }

    /**
     * Hides the sheet and closes the activity in one step; every option, including a backdrop tap,
     * ends here.
     */
    private fun hideBottom(){
        bottomBehavior?.state = BottomSheetBehavior.STATE_HIDDEN;
        finish()
    }

    private fun localExportFile() {
        //刷新日志文件
        val adapter = DHTraceLogger.getAdapterByFlag()
        // Stays empty unless the active adapter is a FileCacheLogAdapter, and then the method
        // returns below without showing loading or calling any listener.
        var logFolderPath = ""
        if(adapter is FileCacheLogAdapter){
            // Called before zipping, so whatever it writes is included in the archive.
            adapter.forceWrite()
            logFolderPath = adapter.logFolderPath
        }
        if(TextUtils.isEmpty(logFolderPath)){
            return
        }

        val logFolderDir = DHTraceLogUtils.getAllLogFolderPath(logFolderPath)
        val logZipFolderPath = DHTraceLogUtils.getInnerLogZipFolderPath(logFolderPath)
        // A new password for each export; it travels in LogZipInfo to the listener.
        val zipPwd = DHTraceLogUtils.getRandomCode()
        //在本地生成一个压缩文件夹
        val logZipFolder = File(logZipFolderPath)
        // Deleting and recreating the folder removes zips from earlier exports before the new one
        // is written.
        if (!logZipFolder.exists()) {
            logZipFolder.mkdirs()
        }else{
            DHTraceLogUtils.deleteDirectory(logZipFolderPath)
            logZipFolder.mkdirs()
        }
        val zipFilePath = logZipFolderPath+File.separatorChar+ZipUtils.createLoggerZipName(this)

        DHTraceLogger.logExportListener?.showLoading()
        // Zipping runs off the main thread; the result returns through handler as a
        // ZIP_LOCAL_MSG_CODE message.
        ThreadUtils.executorService.execute(object : Runnable {
            override fun run() {
                ZipUtils.zipDirFile(logFolderDir,zipFilePath,zipPwd)
                val info = LogZipInfo(zipFilePath,zipPwd)
                val message = handler.obtainMessage()
                message.what =DHTraceLogUtils.ZIP_LOCAL_MSG_CODE
                message.obj = info
                handler.sendMessage(message)
            }
        })
    }

    /**
     * Same preparation as localExportFile, but the zip is uploaded and the handler reports the
     * download address instead of sharing the file.
     */
    private fun serviceExportFile() {
        //刷新日志文件
        val adapter = DHTraceLogger.getAdapterByFlag()
        var logFolderPath = ""
        if(adapter is FileCacheLogAdapter){
            adapter.forceWrite()
            logFolderPath = adapter.logFolderPath
        }
        if(TextUtils.isEmpty(logFolderPath)){
            return
        }

        val logFolderDir = DHTraceLogUtils.getAllLogFolderPath(logFolderPath)
        val logZipFolderPath = DHTraceLogUtils.getInnerLogZipFolderPath(logFolderPath)
        val zipPwd = DHTraceLogUtils.getRandomCode()
        //在本地生成一个压缩文件夹
        val logZipFolder = File(logZipFolderPath)
        if (!logZipFolder.exists()) {
            logZipFolder.mkdirs()
        }else{
            DHTraceLogUtils.deleteDirectory(logZipFolderPath)
            logZipFolder.mkdirs()
        }
        val zipFilePath = logZipFolderPath+File.separatorChar+ZipUtils.createLoggerZipName(this)

        DHTraceLogger.logExportListener?.showLoading()
        ThreadUtils.executorService.execute(object : Runnable {
            override fun run() {
                ZipUtils.zipDirFile(logFolderDir,zipFilePath,zipPwd)
                // Upload callbacks only post messages, so the listener work happens on the main
                // thread, whichever thread the upload calls back on.
                AutoExportLogUtils.uploadOSSFile(this@ShareDialogActivity, zipFilePath, object : OSSUploadListener{
                    override fun onComplete(objectkey: String, downloadULR: String, error: Exception?) {
                        // On failure the listener gets an empty link and error code -1, and the
                        // return skips clearing the logger.
                        if (error != null) {
                            val info = LogZipInfo("",zipPwd,-1)
                            val message = handler.obtainMessage()
                            message.what =DHTraceLogUtils.ZIP_SERVICE_MSG_CODE
                            message.obj = info
                            handler.sendMessage(message)
                            return
                        }
                        // Stored logs are cleared only after the upload succeeds.
                        DHTraceLogger.clear()
                        val info = LogZipInfo(downloadULR,zipPwd)
                        val message = handler.obtainMessage()
                        message.what =DHTraceLogUtils.ZIP_SERVICE_MSG_CODE
                        message.obj = info
                        handler.sendMessage(message)

                    }

                    // Upload progress is ignored; only completion reaches the listener.
                    override fun onProgress(progress: Float) {

                    }

                })
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued result messages so they are not handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
