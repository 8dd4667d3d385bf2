/*
 * Shows one device group's devices in a HomeRecyclerView and keeps that list in step with an
 * activity-scoped shared view model and a flow event bus. The group travels in the fragment
 * arguments; onViewCreated reads it, applies the starting list mode and observes later mode
 * changes. Three collectors on the view lifecycle react to group moves, home refreshes and
 * single-item intents, either resubmitting the group's device list or redrawing one row.
 * getGroupDevices rereads the argument on each call, so every refresh asks the view model again.
 */
package com.ralrevel.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.databinding.FragmentHomeDeviceBinding
import com.ralrevel.home.projson.HomeAdapterImpl
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.wholeGroupEntity
import com.ralrevel.home.ui.widget.HomeRecyclerView
import com.ralrevel.home.viewmodel.HomeShareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeDeviceFragment : Fragment() {

    companion object {
        private const val TAG = "HomeDeviceFragment"
        val GROUP_DATA = "GROUP_DATA"

        /**
         * Stores the group as a parcelable under GROUP_DATA; if it is missing, onViewCreated
         * returns before wiring anything up.
         */
        fun newInstance(group: GroupEntity): HomeDeviceFragment {
            val fragment = HomeDeviceFragment()
            val bundle = Bundle()
            bundle.putParcelable(GROUP_DATA, group)
            fragment.arguments = bundle
            SMBProviderManager.getPlayProvider()
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so every fragment of that activity that uses it gets the
     * same instance and the same list mode.
     */
    private val shareViewModel: HomeShareViewModel by activityViewModels()

    /**
     * Set in onCreateView; calling getRV before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentHomeDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentHomeDeviceBinding.inflate(layoutInflater)
        return mBinding.root
    }

    fun getRV(): HomeRecyclerView = mBinding.hrv

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the group argument no observer or collector is registered, so the list stays
        // untouched.
        val data = arguments?.getParcelable<GroupEntity>(GROUP_DATA) ?: return
        val id = data.groupId
        getRV().setGroupId(id)
        // With no item animator, notifyItemChanged and submitted lists redraw without item
        // animations.
        getRV().itemAnimator = null
        // A null mode is ignored; each non-null mode reloads the group's devices, rebuilds the
        // list in that mode and saves the mode.
        shareViewModel.homeListMode.observe(viewLifecycleOwner) {
            it ?: return@observe

            DHTraceLogger.debug(TAG, "listMode = $it")
            getRV().changeMode(it, getGroupDevices())

            HomeAdapterImpl.get().saveHomeListMode(it)
        }

        getRV().apply {
            val dataList = getGroupDevices()
            // Sets the starting mode with a mutable copy of the group's current devices.
            HomeAdapterImpl.get().setFirstHomeListMode(id, shareViewModel, dataList.toMutableList())
        }
        // Collectors run on the view lifecycle scope and stop when the view is destroyed;
        // whenStateAtLeast runs each block only once the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.RefreshGroupEvent::class.java.simpleName, false)
                .collect { event ->
                    viewLifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (event !is Event.RefreshGroupEvent) {
                            return@whenStateAtLeast
                        }
                        // A move touches both groups, so a device moved from group 3 to group 5
                        // refreshes the pages for 3 and 5.
                        if (event.fromGroupId == id || event.toGroupId == id) {
                            refresh()
                        }
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.RefreshHomeDevice::class.java.simpleName, false).collect { event ->
                viewLifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                    if (event !is Event.RefreshHomeDevice) {
                        return@whenStateAtLeast
                    }
                    // After resubmitting the list, it jumps back to the first item with no offset.
                    refresh()
                    (getRV().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        0,
                        0
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.RefreshHomeItem::class.java.simpleName, false).collect { event ->
                viewLifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                    // Anything other than a RefreshHomeItem carrying a RefreshItemIntent is
                    // dropped.
                    if (event !is Event.RefreshHomeItem<*> || event.extras !is RefreshItemIntent) {
                        return@whenStateAtLeast
                    }
                    val intentData = event.extras
                    // The whole-home page reacts to every item event; group pages react only when
                    // the device belongs to their group.
                    val isWholeHome = id == wholeGroupEntity.groupId
                    if (isWholeHome || intentData.device.belongGroup(id)) {
                        // These intents only need the single affected item redrawn
                        if (intentData.intent == "delete_channel" || intentData.intent == "refresh_whole_device") {
                            if (isWholeHome) {
                                val adapter = getRV().adapter as BaseHomeDeviceAdapter
                                // Uses the position carried by the intent as-is.
                                adapter.notifyItemChanged(intentData.position)
                            } else {
                                if (intentData.device.belongGroup(id)) {
                                    val adapter = getRV().adapter as BaseHomeDeviceAdapter
                                    // Group pages find the row by serial number instead of the
                                    // intent's position; indexOfFirst gives -1 when no row
                                    // matches, and then nothing is redrawn.
                                    val changePositionIndex = adapter.items.indexOfFirst { device ->
                                        device.getSn() == intentData.device.getSn()
                                    }
                                    if (changePositionIndex >= 0) {
                                        adapter.notifyItemChanged(changePositionIndex)
                                    }
                                }
                            }
                        } else {
                            // Any other intent resubmits the whole device list.
                            refresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * The nullable cast makes this do nothing while no adapter is attached.
     */
    private fun refresh() {
        val adapter = getRV().adapter as BaseHomeDeviceAdapter?
        if (adapter != null) {
            val dataList = getGroupDevices()
            adapter.submitList(dataList)
        }
    }

    private fun getGroupDevices(): List<DeviceEntity> {
        // A missing group argument yields an empty list rather than a view model lookup.
        val data = arguments?.getParcelable<GroupEntity>(GROUP_DATA) ?: return mutableListOf()
        return shareViewModel.getDeviceByGroupId(data)
    }
}
