/*
 * Shows the about screen: app name, current version, rows that open agreement, license and sharing
 * pages in MyWebViewActivity, a people-find entry, and an update row driven by MyAboutViewModel.
 * initView wires the clicks and calls checkVersion. initObserver collects versionInfoFlow and
 * switches the update row between a tappable new-version entry and a no-new-version label. The
 * launcher set up in initData receives the result from NewVersionActivity. It has to be registered
 * before the row is tapped, because reading the lateinit field earlier throws.
 */
package com.galtedex.my.ui.about

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.AppUtils
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentAboutMyBinding
import com.galtedex.my.web.MyWebViewActivity
import com.galtedex.protocol.router.login.IDHLoginProvider
import kotlinx.coroutines.launch

class MyAboutFragment :
    BaseFragment<FragmentAboutMyBinding>(FragmentAboutMyBinding::inflate) {

    private val mViewModel: MyAboutViewModel by viewModels()

    /**
     * Assigned in initData and handed to NewVersionActivity.toThis so the upgrade screen's result
     * comes back here.
     */
    lateinit var mRequestUpgrade: ActivityResultLauncher<Intent>

    override fun initData() {
        mRequestUpgrade = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            when (result.resultCode) {
                // 2: the upgrade download has started
                2 -> {
                    fgViewBinding?.tvCheckUpdate?.setRightText(R.string.android_auto_update_downloading)
                    fgViewBinding?.tvCheckUpdate?.setRightDrawable(null)
                    // The empty listener replaces the one that opened the upgrade screen, so taps
                    // do nothing while downloading.
                    fgViewBinding?.tvCheckUpdate?.setOnClickListener { }
                }
            }
        }

    }

    override fun initObserver() {
        super.initObserver()
        // Each emission rewrites the whole update row, so the latest version info always wins.
        lifecycleScope.launch {
            mViewModel.versionInfoFlow.collect { versionInfo ->
                if (versionInfo.hasNewVersion) {
                    // The version from the response gets a "V" prefix, so "2.1.0" shows as
                    // "V2.1.0".
                    fgViewBinding?.tvCheckUpdate?.setRightText("V${versionInfo.versionResp?.version}")
                    fgViewBinding?.tvCheckUpdate?.setRightDrawable(R.mipmap.ic_arrows_right_v2)
                    fgViewBinding?.tvCheckUpdate?.setOnClickListener {
                        // The screen opens only when the response is present at tap time.
                        if (versionInfo.versionResp != null) {
                            NewVersionActivity.toThis(requireContext(), mRequestUpgrade, versionInfo.versionResp)
                        }
                    }
                } else {
                    fgViewBinding?.tvCheckUpdate?.setRightText(R.string.my_about_nonewver)
                    fgViewBinding?.tvCheckUpdate?.setRightDrawable(null)
                }
            }
        }
    }

    override fun initView() {

        fgViewBinding?.title?.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                when (id) {
                    // Id 0 closes the hosting activity, and other title ids are ignored.
                    0 -> requireActivity().finish()
                }
            }
        })

        val name = AppUtils.getAppName()
        fgViewBinding?.tvIcon?.setText(name)

        val versionName = AppUtils.getAppInfo().versionName
        // The installed versionName gets the same prefix, so "1.4" shows as "V1.4".
        fgViewBinding?.tvCurrentVersion?.setRightText("V$versionName")
        fgViewBinding?.tvUserProtocol?.setOnClickListener {
            // The row's own left text becomes the page title.
            MyWebViewActivity.toThis(
                requireContext(),
                "https://www.portal.example/wechat/service/index.html",
                fgViewBinding?.tvUserProtocol?.getLeftText()?.toString(),
            )

        }

        fgViewBinding?.tvAgreePrivate?.setOnClickListener {

            // The privacy URL is fetched from the provider on each tap, not cached.
            val h5Provider = SMBProviderManager.h5Provider

            val url = h5Provider.getPrivateUrl()

            MyWebViewActivity.toThis(
                requireContext(),
                url,
                fgViewBinding?.tvAgreePrivate?.getLeftText()?.toString(),
            )
        }

        fgViewBinding?.tvOpenSourceLicense?.setOnClickListener {
            val intent = Intent(requireContext(), MyWebViewActivity::class.java)
            intent.putExtra("title", fgViewBinding?.tvOpenSourceLicense?.leftText)
            // The license page loads from a bundled asset and is passed through the "title" and
            // "url" extras.
            intent.putExtra("url", "file:///android_asset/open_source_license.html")
            requireContext().startActivity(intent)
        }
        fgViewBinding?.tvHarePeopleFind?.setOnClickListener {
            val intent = Intent(requireContext(), MyWebViewActivity::class.java)
            intent.putExtra("title", fgViewBinding?.tvHarePeopleFind?.leftText)
            intent.putExtra("url", "https://www.portal.example/wechat/share/index.html")
            requireContext().startActivity(intent)
        }

        // The login provider is looked up by the "/user/service" route and cast. A logged-out user
        // never sees the people-find row.
        val dhLoginProvider =
            ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        if (!dhLoginProvider.isLogin()) {
            fgViewBinding?.tvPeopleFind?.visibility = View.GONE
        }

        fgViewBinding?.tvPeopleFind?.setOnClickListener {
            val intent = Intent(requireContext(), MyPeopleFindActivity::class.java)
            requireContext().startActivity(intent)
        }

        // Starts the version lookup whose result arrives through versionInfoFlow.
        mViewModel.checkVersion()

    }
}
