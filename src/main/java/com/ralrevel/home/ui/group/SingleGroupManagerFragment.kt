/*
 * Manages one group: the GroupEntity arrives as a parcelable under GROUP_DATA, initData reads it,
 * and initView then sets the title, list and add-device button and requests the group's devices,
 * so initData must run first. Results return through four viewModel flows collected in
 * lifecycleScope by collector objects that each receive this fragment. Each row's more button
 * opens a popup offering to move the device to another group or to remove it after a confirmation
 * dialog. currentPosition records the row confirmed for removal.
 */
package com.ralrevel.home.ui.group

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.bean.ActionPopItem
import com.ralrevel.home.databinding.FragmentSingleGroupManagerBinding
import com.ralrevel.home.ui.AddDeviceItemClickListener
import com.ralrevel.home.ui.fragment.BaseGroupFragment
import com.ralrevel.home.ui.fragment.GroupManagerHelper
import com.ralrevel.home.utils.HomePopHelper
import com.galtedex.core.ui.title.CommonTitle
import kotlinx.coroutines.launch

const val GROUP_DATA = "group_data"

/**
 * 单个分组管理：列出分组内设备，可转移到其他分组、移出分组、添加设备
 */
class SingleGroupManagerFragment : BaseGroupFragment<FragmentSingleGroupManagerBinding>(
    FragmentSingleGroupManagerBinding::inflate
), CommonTitle.OnTitleClickListener {

    companion object {
        fun newInstance(group: GroupEntity): SingleGroupManagerFragment {
            val fragment = SingleGroupManagerFragment()
            // Kept in the arguments Bundle so the group survives fragment recreation; initData
            // reads it back under the same key.
            fragment.arguments = Bundle().apply { putParcelable(GROUP_DATA, group) }
            return fragment
        }
    }

    val viewModel: SingleGroupViewModel by createViewModelLazy(SingleGroupViewModel::class, ActivityStoreGetter(this), ActivityFactoryGetter(this))

    val mAdapter = SingleGroupManagerAdapter()

    /**
     * Stays null if the arguments lack GROUP_DATA; the title, the device-list request and the
     * removal call then receive null.
     */
    var smbGroup: GroupEntity? = null

    /**
     * 当前操作的行
     */
    var currentPosition = -1

    override fun initData() {
        smbGroup = arguments?.getParcelable(GROUP_DATA)
    }

    override fun initView() {
        super.initView()
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this)
        fgViewBinding?.commonTitle?.setTitle(smbGroup?.groupName)
        fgViewBinding?.singleGroupRv?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.singleGroupRv?.adapter = mAdapter
        // A tap on a row's group_operation_more view opens the action popup anchored to that view
        // for that row's position.
        mAdapter.addOnItemChildClickListener(R.id.group_operation_more) { _, view, position ->
            showOperationPop(view, position)
        }
        fgViewBinding?.groupAddDevice?.setOnClickListener {
            // Does nothing until a group is loaded, since the transfer screen needs its groupId.
            smbGroup?.let { GroupManagerHelper.showTransferDeviceFragment(requireActivity(), it.groupId) }
        }
        // The first load shows the loading indicator; loadData(false) refreshes without it.
        loadData(true)
    }

    override fun initObserver() {
        // Each collector runs while the fragment's lifecycleScope is active, so results arriving
        // after destruction are not delivered.
        lifecycleScope.launch { viewModel.groupDevices.collect(GroupDeviceListCollector(this@SingleGroupManagerFragment)) }
        lifecycleScope.launch { viewModel.error.collect(ErrorToastCollector(this@SingleGroupManagerFragment)) }
        lifecycleScope.launch { viewModel.groupDeviceRemoveResult.collect(DeleteResultCollector(this@SingleGroupManagerFragment)) }
        lifecycleScope.launch { viewModel.groupDeviceAddResult.collect(ReloadCollector(this@SingleGroupManagerFragment)) }
    }

    fun loadData(showLoading: Boolean) {
        if (showLoading) showLoading()
        viewModel.getDeviceList(smbGroup?.groupId)
    }

    private fun showOperationPop(anchor: View, position: Int) {
        val items = listOf(
            ActionPopItem(requireContext(), R.string.home_group_move_to, null, ShowDeviceGroupSelectAction(this, position)),
            ActionPopItem(requireContext(), R.string.home_group_remove_device, null, ShowDelPopAction(this, position))
        )
        // Both actions capture the row position at popup time, so they act on the row that was
        // tapped.
        HomePopHelper.showNormalActionPop(requireContext(), items, anchor, AddDeviceItemClickListener())
    }

    /**
     * 确认后将该行设备移出分组
     */
    fun showDelPop(position: Int) {
        // The item is taken before the dialog opens, so the confirm callback removes this device;
        // a null item returns without showing a dialog.
        val item = mAdapter.getItem(position) ?: return
        HomePopHelper.showNormalDialog(
            requireActivity(),
            message = getString(R.string.home_group_remove_confirm),
            positiveCallback = {
                currentPosition = position
                showLoading()
                viewModel.removeGroupDevice(smbGroup?.groupId, item)
            }
        )
    }

    override fun onCommonTitleClick(id: Int) {
        // Only id 0 is handled, by popping the activity's fragment back stack; other title ids are
        // ignored.
        if (id == 0) requireActivity().supportFragmentManager.popBackStack()
    }
}
