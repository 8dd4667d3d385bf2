/*
 * Shows one group's HongDun devices as big cards and keeps each card's guard state current. The
 * group comes from the arguments set by newInstance. onViewCreated loads that group's devices,
 * then asks the shared activity view model for guard info on the adapter items. The view model
 * publishes results through _mHongDunGuardState, and the observer copies them onto matching
 * entities before redrawing those rows. Event-bus messages either redraw single rows or reload the
 * whole list through refreshReal, while refresh only re-requests guard info.
 */
package com.galtedex.hongdun.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.HomeListMode
import com.galtedex.hongdun.HongDunDataManager
import com.galtedex.hongdun.bean.HongDunDeviceEntity
import com.galtedex.hongdun.databinding.FragmentHongdunHomeDeviceBinding

/**
 * 首页
 */
class HongDunHomeDeviceFragment : Fragment() {

    /**
     * Scoped to the host activity, so every instance of this fragment in one activity shares this
     * model and its guard-state LiveData.
     */
    private val hongDunHomeDeviceFragmentModel: HongDunHomeDeviceFragmentModel by activityViewModels()
    private lateinit var mBinding: FragmentHongdunHomeDeviceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentHongdunHomeDeviceBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Usable only after onCreateView, since mBinding is lateinit and is assigned during inflation.
     */
    fun getRV() = mBinding.hrv

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a GroupEntity argument the method stops here, so no list mode, observers or
        // guard request are set up.
        val groupData = arguments?.getParcelable<GroupEntity>(GROUP_DATA) ?: return
        val groupId = groupData.groupId
        getRV().setGroupId(groupId)

        (getRV().itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        getRV().changeMode(HomeListMode.BIG_CARD, getGroupDevices())
        hongDunHomeDeviceFragmentModel._mHongDunGuardState.observe(viewLifecycleOwner){
            DHTraceLogger.debug("_mHongDunGuardState_observe","${it?.deviceId} --- ${it?.hongDunGuardType}")
            val adapter = getRV().adapter as BaseHomeDeviceAdapter
            // Entities are changed in place, so notifyItemChanged makes the adapter rebind the row
            // with the new guard type.
            adapter.items.forEachIndexed { index, iDeviceEntity ->
                if (iDeviceEntity is HongDunDeviceEntity && it.deviceId == iDeviceEntity.deviceId) {
                    iDeviceEntity.hongDunGuardType = it.hongDunGuardType
                    adapter.notifyItemChanged(index)
                    // Every matching device is updated, including duplicates of the same deviceId.
                    return@forEachIndexed
                }
            }
        }
        (getRV().adapter as BaseHomeDeviceAdapter?)?.let{adapter ->
            adapter.items?.let { list->
                hongDunHomeDeviceFragmentModel.getHongdunGuardinfo(list.toMutableList())
            }
        }
        // This observer is tied to the view lifecycle and is removed when the view is destroyed.
        FlowEventBus.observe<Event.RefreshPlayInfo>(viewLifecycleOwner, Lifecycle.State.CREATED) {
            refreshReal()//支持在线播放的设备发生变化
        }


        // These events are handled only when groupId is "-2". Other groups ignore them.
        FlowEventBus.observe<Event.RefreshHomeItem<*>>(viewLifecycleOwner, Lifecycle.State.CREATED) {
            val extras = it.extras
            if (extras is RefreshItemIntent) {
                if (groupId == "-2") {
                    // For these two intents only the row whose sn matches the event device is
                    // redrawn. return@observe ends the handler after the first match, so later
                    // rows with the same sn are not notified. Any other intent reloads the list.
                    if (extras.intent == "delete_channel"
                        || extras.intent == "refresh_whole_device"
                    ) {
                        val adapter = getRV().adapter as BaseHomeDeviceAdapter
                        adapter.items.forEachIndexed { index, iDeviceEntity ->
                            if (iDeviceEntity.getSn() == extras.device.getSn()) {
                                adapter.notifyItemChanged(index)
                                return@observe
                            }
                        }
                    } else {
                        refreshReal()
                    }
                }
            }
        }
    }


    /**
     * Unlike refreshReal, this keeps the current items and only re-requests their guard info.
     */
    fun refresh() {
        (getRV().adapter as BaseHomeDeviceAdapter?)?.let{adapter ->
            hongDunHomeDeviceFragmentModel.getHongdunGuardinfo(adapter.items.toMutableList())
        }
    }
    /**
     * Replaces the list with a fresh load of the group's devices, then requests guard info for the
     * adapter items.
     */
    fun refreshReal(){
        (getRV().adapter as BaseHomeDeviceAdapter?)?.let { adapter ->
            adapter.submitList(getGroupDevices())
            hongDunHomeDeviceFragmentModel.getHongdunGuardinfo(adapter.items.toMutableList())
        }
    }

    /**
     * Returns an empty list when the arguments or the GROUP_DATA entry are missing.
     */
    private fun getGroupDevices(): List<HongDunDeviceEntity> {
        val groupData = arguments?.getParcelable<GroupEntity>(GROUP_DATA)
        return groupData?.let {
            HongDunDataManager.getDevices(it)
        }?: ArrayList()
    }

    companion object {
        private const val TAG = "HomeDeviceFragment"
        val GROUP_DATA = "GROUP_DATA"

        /**
         * Stores the group under GROUP_DATA, where onViewCreated and getGroupDevices read it back.
         */
        fun newInstance(group: GroupEntity): HongDunHomeDeviceFragment {
            val fragment = HongDunHomeDeviceFragment()
            val bundle = Bundle()
            bundle.putParcelable(GROUP_DATA, group)
            fragment.arguments = bundle
            SMBProviderManager.getPlayProvider()
            return fragment
        }
    }
}
