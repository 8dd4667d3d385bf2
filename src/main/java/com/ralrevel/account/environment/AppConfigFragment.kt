/*
 * Shows the server address stored in DHCacheHelper and lets the user pick another server or toggle
 * two log flags. initData seeds a group 1 row with the current address and saves a default when
 * none is stored. onResume adds the stored address as a selectable group 2 row when no row holds
 * it yet. Choosing a group 2 row saves that address, and updateData then rechecks the rows and
 * parses the address into protocol, port, suffix and environment cache entries.
 */
package com.ralrevel.account.environment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.ralrevel.account.R
import com.ralrevel.account.adapter.AppConfigAdapter
import com.ralrevel.account.bean.AppConfigBean
import com.ralrevel.account.databinding.FragmentAppConfigBinding
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.storage.DHCacheHelper

class AppConfigFragment : BaseFragment<FragmentAppConfigBinding>(FragmentAppConfigBinding::inflate),
    CommonTitle.OnTitleClickListener,
    BaseQuickAdapter.OnItemClickListener<AppConfigBean> {

    private lateinit var mAdapter: AppConfigAdapter
    /**
     * Rows seeded by initData and handed to the adapter in initView.
     */
    private val environmentBeans: MutableList<AppConfigBean> = mutableListOf()

    override fun initView() {
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this)
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = AppConfigAdapter()
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.submitList(environmentBeans)
        // Group 2 rows are selectable servers; other rows keep fixed positions, where 1 and 2
        // toggle log flags.
        mAdapter.addOnItemChildClickListener(R.id.switch_btn) { adapter, view, position ->
            when (if (mAdapter.items[position].group == 2) -1 else position) {
                0 -> {

                }

                // Positions 1 and 2 store the flipped flag under their own cache key and redraw
                // only that row.
                1 -> {
                    mAdapter.items[position].check = !mAdapter.items[position].check
                    DHCacheHelper.set("videoLog", mAdapter.items[position].check)
                    adapter.notifyItemChanged(position)
                }

                2 -> {
                    mAdapter.items[position].check = !mAdapter.items[position].check
                    DHCacheHelper.set("videoStreamLog", mAdapter.items[position].check)
                    adapter.notifyItemChanged(position)
                }

                else -> {
                    if (mAdapter.items[position].group == 2) {
                        // Tapping the server that is already checked would leave none selected, so
                        // the row's SwitchView is given true through toggleSwitch and nothing is
                        // saved.
                        if (mAdapter.items[position].check) {
                            toast("必须选择一个服务")
                            view.findViewById<SwitchView>(R.id.switch_btn)
                                .toggleSwitch(true)
                            return@addOnItemChildClickListener
                        }

                        val serverInfo = mAdapter.items[position].subTitle
                        // The group 1 row mirrors the chosen server.
                        mAdapter.items.filter { it.group == 1 }.forEach { it.subTitle = serverInfo }
                        DHCacheHelper.set("server_info_key", serverInfo)
                        updateData(serverInfo)
                    }
                }
            }
        }
    }

    override fun initData() {
        val serverInfo = DHCacheHelper.get("server_info_key", "")
        if (TextUtils.isEmpty(serverInfo)) {
            val environment =
                if (BuildTypeCore.isRelease()) "smb" else DHCacheHelper.get("environmentType", "smb")
            val serviceInfo = "https://${environment}${
                DHCacheHelper.get(
                    "server_suffix", ".cloud-service.example"
                )
            }:${DHCacheHelper.get("server_port", "443")}"
            DHCacheHelper.set("server_info_key", serviceInfo)
            environmentBeans.add(AppConfigBean("当前服务地址", serviceInfo, 1, false))
        } else {
            environmentBeans.add(AppConfigBean("当前服务地址", serverInfo, 1, false))
        }
    }

    override fun onResume() {
        super.onResume()
        val serverInfo = DHCacheHelper.get("server_info_key", "")
        // Any row counts as a match, including the group 1 row, so the stored server is added as a
        // selectable row only when no row already shows it.
        if (mAdapter.items.filter { it.subTitle == serverInfo }.isEmpty()) {
            mAdapter.add(
                AppConfigBean("新环境", serverInfo, 2, false, true)
            )
        }
        val listIterator = mAdapter.items.iterator()
        while (listIterator.hasNext()) {
            val appConfigBean = listIterator.next()
            if (appConfigBean.group == 1) {
                appConfigBean.subTitle = serverInfo
            }
        }
        updateData(serverInfo)
    }

    private fun updateData(serverInfo: String) {
        val listIterator = mAdapter.items.iterator()
        while (listIterator.hasNext()) {
            val appConfigBean = listIterator.next()
            if (appConfigBean.group == 2) {
                // Only group 2 rows whose subTitle equals the address are checked, and every other
                // group 2 row is unchecked.
                appConfigBean.check = TextUtils.equals(serverInfo, appConfigBean.subTitle)
            }
        }
        // Any group 2 row may have flipped, so the whole list is redrawn before validation, even
        // when the address is then rejected.
        mAdapter.notifyItemRangeChanged(0, mAdapter.items.size)

        val patternFormat = "^https?://+[\\S\\.]+[:\\d]".toRegex()
        if (!patternFormat.matches(serverInfo)) {
            toast("请检查选择的服务协议：https或http，必填端口号")
            return
        }
        val isAgreement = serverInfo.trim().startsWith("https://")
        DHCacheHelper.set("server_agreement", isAgreement)
        val serviceInfos = serverInfo.split(":")
        if (serviceInfos.size == 3) {
            val serverPort = serviceInfos.last()
            DHTraceLogger.debug("LoginSwitchingEnvironmentFragment port:$serverPort")
            DHCacheHelper.set("server_port", serverPort)
            // The suffix runs from the first dot after the slashes, which is index 5 here, giving
            // .cloud-service.example.
            val index = serviceInfos[1].indexOf(".")
            DHTraceLogger.debug("LoginSwitchingEnvironmentFragment index:$index")
            val suffix = serviceInfos[1].substring(index)
            DHTraceLogger.debug("LoginSwitchingEnvironmentFragment suffix:$suffix")
            DHCacheHelper.set("server_suffix", suffix)
            // The environment is the label before the first dot after //, which is smb in the
            // example, and an empty label leaves environmentType unchanged.
            val environment = serverInfo.split("//")[1].split(".").firstOrNull()
            DHTraceLogger.info("LoginSwitchingEnvironmentFragment environment：$environment")
            if (environment.isNullOrEmpty()) {
                DHTraceLogger.info("LoginSwitchingEnvironmentFragment environment is null")
            } else {
                DHCacheHelper.set("environmentType", environment)
            }
            DHCacheHelper.set("server_info_key", serverInfo)
        } else {
            toast("请检查选择的服务协议：https或http，必填端口号")
        }
    }

    /**
     * Index 0 closes the host activity, and index 1 opens ServerConfigActivity, after which
     * onResume rereads the stored server on return.
     */
    override fun onCommonTitleClick(index: Int) {
        when (index) {
            0 -> {
                requireActivity().finish()
            }

            1 -> {
                startActivity(
                    Intent(requireContext(), ServerConfigActivity::class.java)
                )
            }

            else -> {}
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<AppConfigBean, *>, view: View, position: Int) {}
}
