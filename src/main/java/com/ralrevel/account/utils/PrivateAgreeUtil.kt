/*
 * Turns two agreement labels inside a TextView's existing text into tappable spans. The text is
 * copied into a SpannableString, setClickableSpan marks each label, and LinkMovementMethod is set
 * so taps reach the spans before the spanned text is written back.
 */
package com.ralrevel.account.utils

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.fendarel.SMBProviderManager
import com.ralrevel.account.R

object PrivateAgreeUtil {

    fun setTextView(textView: TextView?, hightLight: Int) {
        val context = textView?.context
        val spannable = SpannableString(textView?.text.toString())
        val servicePro = ProtocolInfo(context?.getString(R.string.agree_private) ?: "",
                "https://smb.service.example/wechat/service/index.html")

        setClickableSpan(context, spannable, servicePro, hightLight)
        val privatePro = ProtocolInfo(context?.getString(R.string.user_protocol) ?: "",
                SMBProviderManager.getH5Provider().getPrivateUrl())
        setClickableSpan(context, spannable, privatePro, hightLight)
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.text = spannable
    }
}
