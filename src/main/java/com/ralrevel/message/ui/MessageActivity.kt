/*
 * Hosts AuditMessageFragment and forwards the "title" intent extra in its arguments, under the key
 * that the fragment reads through TITLE.
 */
package com.ralrevel.message.ui

import android.os.Bundle
import com.ralrevel.message.R
import com.ralrevel.message.databinding.ActivityMessageBinding
import com.galtedex.core.base.BaseActivity

class MessageActivity : BaseActivity<ActivityMessageBinding>(
    ActivityMessageBinding::inflate
) {
    var title: String? = ""
    override fun initDataSMB() {
         title = intent.getStringExtra("title")
    }

    override fun initViewSMB() {
        // After the activity is recreated, the fragment manager already holds the tagged fragment,
        // and this check keeps a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("AuditMessageFragment") != null) return
        val auditMessageFragment = AuditMessageFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        auditMessageFragment.arguments = bundle
        supportFragmentManager?.beginTransaction()?.add(
            R.id.fragment_my,
            auditMessageFragment,
            "AuditMessageFragment"
        )?.commitAllowingStateLoss()
    }


}
