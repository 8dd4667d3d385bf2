/*
 * Bottom sheet for choosing the group a device moves to. It lists every group from GroupManager
 * except the current one. Tapping a group hands it to the listener that show() sets, without
 * closing the sheet. The sheet also offers cancel, and a create button that closes it and opens
 * group creation.
 */
package com.ralrevel.home.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.bean.GroupDeviceItem
import com.ralrevel.home.databinding.FragmentDeviceMoveGroupBinding
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.ui.fragment.GroupManagerHelper

/**
 * 选择设备要转移到的分组（不含当前分组），点选即回调
 */
class TransferDeviceGroupFragment : BottomSheetDialogFragment() {

    companion object {
        const val SHOW_TAG = "TransferDeviceGroupFragment"
        private const val CURRENT_GROUP_ID = "current_group_id"
        private const val DEVICE_ITEM = "device_item"

        /**
         * A null manager shows nothing.
         */
        fun show(manager: FragmentManager?, currentGroupId: String, deviceItem: GroupDeviceItem, listener: (GroupEntity) -> Unit) {
            manager ?: return
            val fragment = TransferDeviceGroupFragment()
            fragment.arguments = Bundle().apply {
                putString(CURRENT_GROUP_ID, currentGroupId)
                // The device item is stored in the arguments, but the listener is set directly on
                // the instance.
                putParcelable(DEVICE_ITEM, deviceItem)
            }
            fragment.listener = listener
            fragment.show(manager, SHOW_TAG)
        }
    }

    /**
     * A no-op until show() sets it, so a tap before that does nothing.
     */
    private var listener: (GroupEntity) -> Unit = {}

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls.
     */
    private var binding: FragmentDeviceMoveGroupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceMoveGroupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentGroupId = arguments?.getString(CURRENT_GROUP_ID)
        // Groups with a null id stay in the list, unless currentGroupId is also null.
        val groups = GroupManager.getGroupData().filter { it.groupId != currentGroupId }
        // Called on the GroupEntity objects returned by GroupManager, so it changes those objects
        // themselves.
        groups.forEach { it.clearMark() }
        // Selecting a group only calls the listener; closing the sheet is left to the caller.
        val adapter = TransferGroupAdapter { listener(it) }
        binding?.rvGroup?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvGroup?.adapter = adapter
        adapter.submitList(groups)
        binding?.btnCancel?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.btnCreateGroup?.setOnClickListener {
            // Dismissed first, so the create screen does not open beneath the sheet. Dismissing
            // allows state loss, so it also works after the state has been saved.
            dismissAllowingStateLoss()
            GroupManagerHelper.showCreateFragment(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the sheet does not hold views after they are destroyed.
        binding = null
    }
}
