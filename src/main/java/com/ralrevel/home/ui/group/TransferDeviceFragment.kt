/*
 * Screen for adding devices to a group. It loads the devices and channels without a group into
 * TransferDeviceAdapter, enables confirm only while at least one entry is selected, and sends the
 * selection with the group id to SingleGroupViewModel. Two collectors close the loop: the device
 * list hides the loading view and fills the adapter, and the add result hides it and leaves the
 * screen on success.
 */
package com.ralrevel.home.ui.group

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.home.databinding.FragmentGroupTransferDeviceBinding
import com.ralrevel.home.ui.fragment.BaseGroupFragment
import com.galtedex.core.ui.title.CommonTitle
import kotlinx.coroutines.launch

/**
 * 向分组添加设备：列出未分组的设备/通道，勾选后确认加入分组
 */
class TransferDeviceFragment : BaseGroupFragment<FragmentGroupTransferDeviceBinding>(
    FragmentGroupTransferDeviceBinding::inflate
), CommonTitle.OnTitleClickListener {

    companion object {
        private const val GROUP_ID = "group_id"

        fun newInstance(groupId: String): TransferDeviceFragment {
            val fragment = TransferDeviceFragment()
            fragment.arguments = Bundle().apply { putString(GROUP_ID, groupId) }
            return fragment
        }
    }

    /**
     * The store and factory come from ActivityStoreGetter and ActivityFactoryGetter.
     */
    private val viewModel: SingleGroupViewModel by createViewModelLazy(SingleGroupViewModel::class, ActivityStoreGetter(this), ActivityFactoryGetter(this))

    /**
     * The adapter calls back on every selection change, so the confirm state follows it.
     */
    private val mAdapter = TransferDeviceAdapter { refreshConfirm() }

    private var groupId: String = ""

    override fun initData() {
        // A missing argument leaves groupId empty.
        groupId = arguments?.getString(GROUP_ID) ?: ""
    }

    override fun initView() {
        super.initView()
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this)
        fgViewBinding?.singleGroupRv?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.singleGroupRv?.adapter = mAdapter
        fgViewBinding?.confirmTv?.setOnClickListener {
            // The loading view stays until groupDeviceAddResult emits.
            showLoading()
            viewModel.transferAddDevice(mAdapter.getSelectData(), groupId)
        }
        // Confirm starts disabled, since nothing is selected yet.
        refreshConfirm()
        showLoading()
        viewModel.getDeviceList(null, true)
    }

    override fun initObserver() {
        lifecycleScope.launch {
            viewModel.allNoGroupDevices.collect {
                hideLoading()
                mAdapter.submitList(it)
                // Recomputed after each new list, because the selection count can change with it.
                refreshConfirm()
            }
        }
        lifecycleScope.launch {
            viewModel.groupDeviceAddResult.collect { success ->
                hideLoading()
                // On failure the screen stays open with the selection kept; only the loading view
                // goes away.
                if (success) requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun refreshConfirm() {
        fgViewBinding?.confirmTv?.isEnabled = mAdapter.getSelectCount() > 0
    }

    override fun onCommonTitleClick(id: Int) {
        // Only title item 0 leaves the screen.
        if (id == 0) requireActivity().supportFragmentManager.popBackStack()
    }
}
