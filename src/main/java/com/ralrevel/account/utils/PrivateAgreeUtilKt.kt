/*
 * Marks a label inside a SpannableString with a click span and opens the matching web page when it
 * is tapped. JvmName exposes these functions to Java as PrivateAgreeUtilKt. On a click, the label
 * is compared with two string resources to choose between toService and toPrivate. Each of those
 * opens a web screen through SMBProviderManager, with the label's resource string as the title.
 */
@file:JvmName("PrivateAgreeUtilKt")

package com.ralrevel.account.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import com.fendarel.SMBProviderManager
import com.ralrevel.account.R

fun setClickableSpan(context: Context?, spannableString: SpannableString,
                     protocolInfo: ProtocolInfo, highLight: Int) {
    val txt = protocolInfo.name
    val innerStr = spannableString.toString()
    with(innerStr) {
        // Only the first occurrence of the label is marked; any later repeat stays plain text.
        val start = indexOf(txt)
        val end = start + txt.length
        // A label that is not found (-1) gets no span.
        if (start >= 0) {
            spannableString.setSpan(object : NoUnderlineClickableSpan(highLight) {
                override fun onClick(widget: View) {
                    // Routing uses only the label and the current resources, never
                    // protocolInfo.link; a null context, or a label matching neither resource,
                    // does nothing.
                    val txt = protocolInfo.name
                    context?.let {
                        when (txt) {
                            it.getString(R.string.agree_private) -> toService(it)
                            it.getString(R.string.user_protocol) -> toPrivate(it)
                        }
                    }
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

private fun toService(context: Context) {
    val url = "https://smb.service.example/wechat/service/index.html"
    SMBProviderManager.getTabMyProvider().toMyWebActivity(context,
            context.getString(R.string.agree_private), url, R.color.white)
}

private fun toPrivate(context: Context) {
    val url = SMBProviderManager.getH5Provider().getPrivateUrl()
    SMBProviderManager.getTabMyProvider().toMyWebActivity(context,
            context.getString(R.string.user_protocol), url, R.color.white)
}
