/*
 * Lets the user edit the server address the app connects to and saves it to the cache under
 * several keys. initView fills the field from "server_info_key". Saving from the title button
 * checks the text twice, first with a regex and then by splitting on colons. Only then does it
 * write the protocol flag, port, host suffix, environment name and full address. A dialog that
 * cannot be cancelled then offers a restart, and code that reads the cache after that restart is
 * what picks up the new values.
 */
package com.ralrevel.account.environment

import android.os.Bundle
import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.huadesign.dialog.HDCommonDialog
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.account.databinding.FragmentServerConfigBinding
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.storage.DHCacheHelper
import java.util.regex.Pattern

class ServerConfigFragment : BaseFragment<FragmentServerConfigBinding>(FragmentServerConfigBinding::inflate),
    CommonTitle.OnTitleClickListener {

    override fun initData() {
    }

    override fun initView() {
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this)
        // Falls back to an empty string when nothing was saved, so the field starts blank on first
        // use.
        val cacheServerInfo = DHCacheHelper.get("server_info_key", "")
        fgViewBinding?.etServer?.setText(cacheServerInfo)
    }

    override fun onCommonTitleClick(id: Int) {
        when(id){
            // back
            0-> {
                requireActivity().finish()
            }
            // save the server address
            1-> {
                val text = fgViewBinding?.etServer?.text.toString()
                val regex = "^https?://+[\\S\\.]+[:\\d]"
                val find = Pattern.compile(regex).toRegex().matches(text)
                if(!find){
                    toast("请输入正确的协议，https或http，必填端口号")
                    return
                }

                val isHttps= text.trim().startsWith("https://")

                // The protocol flag is stored only after the address passes the checks below.
                // Splitting on ":" yields three pieces only for scheme, host and port, e.g.
                // "http", "//a.b.c", "8080"; a path containing another colon, or a host with no
                // dot, is rejected here.
                val slitPortArray = text.split(":")
                if(slitPortArray.size!=3 || slitPortArray[1].indexOf(".") < 0){
                    toast("请输入正确的协议，https或http，必填端口号")
                    return
                }
                DHCacheHelper.set("server_agreement", isHttps)
                // The last piece is stored as text unchanged, e.g. "8080" from the example above.
                val port = slitPortArray.last()
                DHTraceLogger.debug(msg = "LoginSwitchingEnvironmentFragment port:$port")

                DHCacheHelper.set("server_port",port)
                val slitSuffix = slitPortArray[1]
                val index = slitSuffix.indexOf(".")
                DHTraceLogger.debug(msg = "LoginSwitchingEnvironmentFragment index:$index")
                // The suffix keeps the leading dot, so "//dev.x.com" gives ".x.com"; a host with
                // no dot is rejected above.
                val suffix = slitSuffix.substring(index)
                DHTraceLogger.debug(msg = "LoginSwitchingEnvironmentFragment suffix:$suffix")
                DHCacheHelper.set("server_suffix",suffix)

                val environment = text.split("//")[1].split(".").firstOrNull()
                DHTraceLogger.info(msg = "LoginSwitchingEnvironmentFragment environment：$environment")
                if(environment.isNullOrEmpty()) DHTraceLogger.info(msg = "LoginSwitchingEnvironmentFragment environment is null")
                else DHCacheHelper.set("environmentType",environment)
                // The full text is written last, so the next initView shows exactly what was
                // saved.
                DHCacheHelper.set("server_info_key",text)

                HDCommonDialog.Builder()
                    .setTitleMessage("提示")
                    .setContentMessage("确认重启生效")
                    .setShowBtn(true)
                    .setShowCancel(false)
                    .setIsOnlyConfirm(true)
                    .isCancelable(false)
                    .setDialogButtonClickListener(object :
                        HDCommonDialog.OnDialogButtonClickListener {
                        override fun onNegativeClick(v: View?, extraData: Bundle?) {
                            requireActivity().finish()
                        }

                        override fun onPositiveClick(v: View?, extraData: Bundle?) {
                            // Both buttons finish this screen, and only the positive one restarts
                            // the app first.
                            ActivityTaskManager.getInstance().restartApp(requireActivity())
                            requireActivity().finish()
                        }

                        override fun onTopCallBackClick(v: View?, extraData: Bundle?) {
                        }

                        override fun onTopCloseClick(v: View?, extraData: Bundle?) {
                        }

                    }).build().show(childFragmentManager, "")
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the fragment pauses, so it does not stay open after leaving this
        // screen.
        KeyboardUtils.hideSoftInput(fgViewBinding?.etServer)
    }
}
