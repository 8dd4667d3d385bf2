/*
 * Shows personal spaces and organization teams in two lists and switches space by reloading the
 * list with a tapped row's company id. Each load runs in lifecycleScope through launchCatchFlow,
 * which calls the view model's blocking getSpaces, wraps it in show and hide loading, and toasts
 * failures. A successful result fills the two adapters, so initAdapter must have run before any
 * response arrives.
 */
package com.galtedex.my.ui.space

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.adapter.SpaceAdapter
import com.galtedex.my.adapter.SpaceTeamAdapter
import com.galtedex.my.databinding.FragmentChangeGroupMyBinding
import kotlinx.coroutines.launch

/**
 * 切换团队
 */
class ChangeGroupFragment : BaseFragment<FragmentChangeGroupMyBinding>(
    FragmentChangeGroupMyBinding::inflate
) {
    private val mViewModel: ChangeGroupViewModel by viewModels()

    override fun initObserver() {
        getSpaces("")
    }

    private fun getSpaces(companyId: String) {
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = { mViewModel.getSpaces(companyId) },
                startCallback = {
                    showLoading()
                },
                completeCallback = {
                    hideLoading()
                },
                catchCallback = {
                    if (it is BusinessException) {
                        // Business errors show their own message, falling back to the generic
                        // operation string when it is null.
                        toast(it.errorMessage ?: getString(R.string.operation_exception))
                    } else {
                        toast(R.string.operation_exception)
                    }
                    it.printStackTrace()
                }
            ).collect {
                if (it == null) {
                    return@collect
                }
                if (it.success) {
                    if (it.data != null) {
                        // Each list is replaced only when the new one is non-empty, so an empty
                        // response leaves the previous rows showing.
                        if (!it.data?.personal.isNullOrEmpty()) {
                            mAdapter1.submitList(it.data?.personal)
                        }
                        if (!it.data?.org.isNullOrEmpty()) {
                            mAdapter2.submitList(it.data?.org)
                        }
                    }
                    // Once textView5 is hidden here, nothing in this class makes it visible again.
                    if (mAdapter2.items.isEmpty()){
                        fgViewBinding?.textView5?.visibility=View.GONE
                    }
                    // Only reloads started by a row tap pass a non-empty id.
                    if (!TextUtils.isEmpty(companyId)) {
                        toast("切换空间成功")
                    }
                } else {
                    it.errMsg?.let { toast(it) }
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {
        initAdapter()
        fgViewBinding?.ivBack?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Both adapters are assigned in initAdapter, and reading them earlier throws.
     */
    lateinit var mAdapter1: SpaceAdapter

    lateinit var mAdapter2: SpaceTeamAdapter
    private fun initAdapter() {
        mAdapter1 = SpaceAdapter()
        mAdapter2 = SpaceTeamAdapter()
        fgViewBinding?.recyclerView1?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView2?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView1?.adapter = mAdapter1
        fgViewBinding?.recyclerView2?.adapter = mAdapter2

        // A personal row with a null companyId is ignored.
        mAdapter1.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val companyId = item?.companyId
            if (companyId != null) {
                getSpaces(companyId)
            }
        }
        // Team rows reload the same way as personal rows.
        mAdapter2.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val companyId = item?.companyId
            if (companyId != null) {
                getSpaces(companyId)
            }
        }
    }
}
