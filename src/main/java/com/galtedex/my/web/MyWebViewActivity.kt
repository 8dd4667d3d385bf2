/*
 * Opens a screen that shows one web page inside a hosted fragment. toThis packs the URL, the title
 * and a title-bar color resource into the launch intent. onCreate reads them back into fields
 * before calling super. initViewSMB then passes them on as fragment arguments under the same keys,
 * which are defined on MyWebViewFragment.
 */
package com.galtedex.my.web

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyWebViewActivity :
    BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    private var title: String? = ""
    private var url: String? = ""
    private var titleViewBg: Int = R.color.neutral_bg_6_normal
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(titleViewBg)
    }

    /**
     * Extras are read before calling super, so any setup that super.onCreate runs sees the intent
     * values rather than the field defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        title = intent.getStringExtra(MyWebViewFragment.TITLE)
        url = intent.getStringExtra(MyWebViewFragment.URL)
        titleViewBg =
            intent.getIntExtra(MyWebViewFragment.TITLE_VIEW_BG, R.color.neutral_bg_6_normal)
        super.onCreate(savedInstanceState)
    }

    override fun initViewSMB() {
        // Adding is skipped when a fragment with this tag already exists, such as one restored
        // after recreation, so a second copy is not stacked in the same container.
        if (supportFragmentManager.findFragmentByTag("MyWebViewFragment") != null) return
        val fragment = MyWebViewFragment()
        val args = Bundle()
        args.putString(MyWebViewFragment.TITLE, title)
        args.putString(MyWebViewFragment.URL, url)
        args.putInt(MyWebViewFragment.TITLE_VIEW_BG, titleViewBg)
        fragment.arguments = args
        supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragment_my, fragment, "MyWebViewFragment")
            ?.commitAllowingStateLoss()
    }

    override fun initDataSMB() {

    }

    companion object {
        /**
         * titleViewBg is a color resource id, not a color value; the fragment resolves it with
         * ContextCompat.getColor.
         */
        fun toThis(
            context: Context,
            url: String,
            title: String?,
            titleViewBg: Int = R.color.neutral_bg_6_normal
        ) {
            val intent = Intent(context, MyWebViewActivity::class.java)
            intent.putExtra(MyWebViewFragment.TITLE, title)
            intent.putExtra(MyWebViewFragment.URL, url)
            intent.putExtra(MyWebViewFragment.TITLE_VIEW_BG, titleViewBg)
            context.startActivity(intent)
        }
    }
}
