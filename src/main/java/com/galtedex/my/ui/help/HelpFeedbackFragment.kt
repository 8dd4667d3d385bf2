/*
 * Builds the help screen: a title whose back action closes the activity, plus rows for online
 * service, a PDF manual, personal feedback and a hotline. initData looks up the login provider
 * through ARouter and initView reads it, so initData has to run first or reading the lateinit
 * field throws. The feedback row and its divider are hidden from users who are not logged in.
 */
package com.galtedex.my.ui.help

import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.databinding.FragmentServiceCenterMyBinding
import com.galtedex.my.pdf.PdfDownloadActivity
import com.galtedex.protocol.router.login.IDHLoginProvider

class HelpFeedbackFragment :
    BaseFragment<FragmentServiceCenterMyBinding>(FragmentServiceCenterMyBinding::inflate) {
    private lateinit var mDHLoginProvider: IDHLoginProvider
    override fun initData() {
        // The cast throws if the route yields null or an object that is not an IDHLoginProvider.
        mDHLoginProvider =
            ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
    }

    override fun initView() {
        if (!mDHLoginProvider.isLogin()) {
            fgViewBinding?.line3?.visibility = View.GONE
            fgViewBinding?.tvMyOpinions?.visibility = View.GONE
        }
        fgViewBinding?.title?.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(id: Int) {
                when (id) {
                    0 -> {
                        requireActivity().finish()
                    }
                }
            }
        })
        fgViewBinding?.tvServiceCustomer?.setOnClickListener {
            SMBProviderManager.h5Provider.launchOnlineServer()
        }

        fgViewBinding?.tvServiceHelper?.setOnClickListener {
            val environmentType = DHCacheHelper.get(
                "environmentType",
                "smb"
            )
            val serverSuffix = DHCacheHelper.get("server_suffix", ".cloud.example")
            val booleanValue = DHCacheHelper.get("server_agreement", true)
            val smbSuffix = environmentType + serverSuffix
            // With the defaults, the host part is "smb" plus ".cloud.example" and the scheme is
            // https. A stored "server_agreement" of false switches the scheme to http. The PDF
            // file name is appended after a slash.
            val url = (if (booleanValue) "https://$smbSuffix" else "http://$smbSuffix") + "/示例App使用说明书.pdf"
            // The row's left text is passed as the third argument. When that text is null, nothing
            // is downloaded.
            fgViewBinding?.tvServiceHelper?.leftText?.let { it1 ->
                PdfDownloadActivity.downloadAndOpen(url,requireContext(),
                    it1.toString()
                )
            }
        }
        fgViewBinding?.tvMyOpinions?.setOnClickListener {
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            requireContext().startActivity(intent)
        }

        val mUserPhones = arrayOf("400-0000-000")
        fgViewBinding?.tvServiceHotline?.setOnClickListener {
            XPopup.Builder(context)
                .hasNavigationBar(true).hasNavigationBar(true).isDestroyOnDismiss(false)
                .hasBlurBg(false).dismissOnTouchOutside(true).autoDismiss(true)
                .asBottomList("", mUserPhones) { _, text ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    // Always dials the first entry, whichever row was picked; with only one number
                    // in the list, the two are the same.
                    intent.data = Uri.parse("tel:" + mUserPhones[0])
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    startActivity(intent)
                }.show()
        }
    }
}
