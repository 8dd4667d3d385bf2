/*
 * Groups the help-and-feedback actions: opening the PDF manual, the help web page, the feedback
 * screen and a dial prompt for the support line. Each function stands alone and takes a Context,
 * so screens can call them straight from click handlers.
 */
package com.galtedex.my.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.pdf.PdfDownloadActivity
import com.galtedex.my.ui.help.FeedbackActivity
import com.galtedex.protocol.router.h5.CommonWebviewParam

object HelpAndFeedBackUtils {

    /**
     * 下载帮助手册Pdf
     */
    fun downHelpPdf(context: Context, title: String) {
        val env = DHCacheHelper.get("environmentType", "smb")
        val host = DHCacheHelper.get("server_suffix", ".vendor-server.example")
        val server_agreement = DHCacheHelper.get("server_agreement", true)
        //下载地址
        val url = if (server_agreement) {
            "https://$env$host"
        } else {
            "http://$env$host"
        }
        PdfDownloadActivity.downloadAndOpen(
            url + "/示例App使用说明书.pdf",
            context = context, title = title
        )
    }

    /**
     * 打开帮助手册H5页面
     */
    fun goHelpWeb(context: Context) {
        SMBProviderManager.h5Provider.lanuchCommonWebview(
            CommonWebviewParam(
                "smbAppHelp/",
                "帮助手册",
                needControl = false,
                withTitleBar = true
            )
        )
    }

    /**
     * 跳转意见反馈页面
     */
    fun goFeedBackPage(context: Context) {
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }

    /**
     * 拨打帮助电话
     */
    fun callHelpTel(context: Context) {
        val phoneNumber = arrayOf("400-1234-567")
        // Shows the numbers as an untitled bottom list, and tapping an entry opens the dialer.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asBottomList(
                "",
                phoneNumber
            ) { position, text ->
                val intent = Intent(Intent.ACTION_DIAL)
                // Dials the first number whatever row was tapped. ACTION_DIAL only fills in the
                // dialer and does not place the call.
                intent.data = Uri.parse("tel:" + phoneNumber[0])
                context.startActivity(intent)
            }
            .show()
    }
}
