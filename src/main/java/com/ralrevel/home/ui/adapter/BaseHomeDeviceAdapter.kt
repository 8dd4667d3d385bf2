/*
 * Home-screen RecyclerView adapter for device entities. It routes taps on child views in each row
 * to navigation, popups, expand toggles and door, privacy and setting actions, and applies new
 * lists through either empty-view transitions or a DiffUtil pass. The init block registers the
 * child click listeners once, and each handler looks up the entity at the clicked position and
 * chooses an action by view id and device type. groupId is shared state read by navigation, NVR
 * playback and the per-group expand flag. submitList keeps items, diffNewList and the extra
 * trailing row counted by getItemCount in step with the change notifications it sends.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SubSystem
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.manager.ExpandManager
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.big.BigCardItemDecoration
import com.ralrevel.home.ui.widget.DeviceRightActionView
import com.ralrevel.home.utils.HomePopHelper
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.getActivity

open class BaseHomeDeviceAdapter : BaseQuickAdapter<IDeviceEntity, BaseHomeViewHolder>(), IHomeAdapter {

    companion object {
        private const val TAG = "BaseHomeDeviceAdapter"
    }

    init {
        // The channel count, retract-all and name container views all share the same expand toggle
        // for the tapped row.
        addOnItemChildClickListener(R.id.actv_channel_count) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            changeExpandStatus(adapter.items[position] as IDeviceEntity, position)
        }

        addOnItemChildClickListener(R.id.actv_retract_all) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            changeExpandStatus(adapter.items[position] as IDeviceEntity, position)
        }

        addOnItemChildClickListener(R.id.ll_name_container) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            changeExpandStatus(adapter.items[position] as IDeviceEntity, position)
        }

        // Navigation receives the current groupId, so the destination depends on which group this
        // adapter shows.
        addOnItemChildClickListener(R.id.hdsv) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.items[position] as IDeviceEntity
            JumpNextViewHelper.jumpNextView(deviceEntity, context, null, groupId)
        }

        // Play-all only runs for concrete DeviceEntity rows; other IDeviceEntity implementations
        // ignore the tap.
        addOnItemChildClickListener(R.id.aciv_play_all) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.items[position] as IDeviceEntity
            if (deviceEntity is DeviceEntity) {
                nvrPlayAll(deviceEntity)
            }
        }

        addOnItemChildClickListener(R.id.cl_top_container) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.items[position] as IDeviceEntity
            // Only alarm devices and multi-door devices react to a tap on the top container; every
            // other device type does nothing.
            when (deviceEntity.getDeviceType()) {
                DeviceType.ALARM_DEVICE -> {
                    JumpNextViewHelper.jumpNextView(
                        deviceEntity,
                        context,
                        null,
                        groupId
                    )
                }
                DeviceType.MULTI_DOOR -> {
                    SMBProviderManager.h5Provider.launchDoorList(deviceEntity.getSn())
                }
                else -> {}
            }
        }

        // The clicked view is cast to ILoadingView, so the view with this id in the layout must
        // implement that interface.
        addOnItemChildClickListener(R.id.scb) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            changePrivacyStatus(activity, adapter.items[position] as IDeviceEntity, view as ILoadingView)
        }

        addOnItemChildClickListener(R.id.aciv_setting) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (adapter.items[position] is DeviceEntity) {
                SMBProviderManager.h5Provider.launchDeviceSetting(context,adapter.items[position] as DeviceEntity,null)
            }
        }

        // The light, battery and signal icons open the same device info page and differ only in
        // the integer argument passed.
        addOnItemChildClickListener(R.id.aciv_light) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val context = view.context
            HomePopHelper.showDeviceInfoPage(
                context,
                1,
                adapter.items[position] as IDeviceEntity
            )
        }

        addOnItemChildClickListener(R.id.aciv_battery) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val context = view.context
            HomePopHelper.showDeviceInfoPage(
                context,
                3,
                adapter.items[position] as IDeviceEntity
            )
        }

        addOnItemChildClickListener(R.id.aciv_signal) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val context = view.context
            HomePopHelper.showDeviceInfoPage(
                context,
                2,
                adapter.items[position] as IDeviceEntity
            )
        }

        addOnItemChildClickListener(R.id.aciv_more) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val context = view.context
            HomePopHelper.showDeviceSharePage(
                context,
                adapter.items[position] as IDeviceEntity,
                position
            )
        }

        // A missing item or one already showing loading is ignored, which keeps a second tap from
        // starting the same action twice.
        addOnItemChildClickListener(R.id.drav) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.getItem(position) as IDeviceEntity? ?: return@addOnItemChildClickListener
            if (deviceEntity.isShowLoading()) {
                return@addOnItemChildClickListener
            }
            // Door types need the clicked view to be a DeviceRightActionView, because the
            // open-door call receives it.
            if (deviceEntity.getDeviceType() == DeviceType.ONE_DOOR || deviceEntity.getDeviceType() == DeviceType.DOORWAY) {
                val View = view as DeviceRightActionView
                SMBProviderManager.APPBridgeProvider.openDoor(getActivity(context), deviceEntity , View)
            } else if (deviceEntity is SubSystem) {
                // The subsystem and indoor popups both refresh this home item by serial number and
                // cloud flag when their callback fires.
                HomePopHelper.showSubsystemPop(activity, view, deviceEntity) {
                    SMBProviderManager.homeProvider.refreshHomeItem(deviceEntity.getSn(), deviceEntity.fromCloud())
                }
            } else if (deviceEntity.getDeviceType() == DeviceType.INDOOR_DEVICE &&
                getProjectConfig().supportVTH()
            ) {
                HomePopHelper.showVTHPop(activity, view, deviceEntity) {
                    SMBProviderManager.homeProvider.refreshHomeItem(deviceEntity.getSn(), deviceEntity.fromCloud())
                }
            }

        }

        addOnItemChildClickListener(R.id.aciv_share) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.getItem(position) as IDeviceEntity? ?: return@addOnItemChildClickListener
            // Owners open the share screen. Non-owners open the permission screen, and only
            // non-DeviceEntity rows also pass their channelId.
            if (deviceEntity.isOwnerDevice()) {
                JumpNextViewHelper.jumpDeviceShare(deviceEntity)
            } else if (deviceEntity is DeviceEntity) {
                JumpNextViewHelper.jumpDeviceSharePermission(deviceEntity.getSn())
            } else {
                JumpNextViewHelper.jumpDeviceSharePermission(deviceEntity.getSn(), deviceEntity.channelId)
            }
        }

        addOnItemChildClickListener(R.id.aciv_deposit) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.getItem(position) as IDeviceEntity? ?: return@addOnItemChildClickListener
            SMBProviderManager.h5Provider.launchDeviceDeposit(deviceEntity)
        }

        addOnItemChildClickListener(R.id.aciv_export) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val deviceEntity = adapter.getItem(position) as IDeviceEntity? ?: return@addOnItemChildClickListener
            if (deviceEntity is DeviceEntity) {
                SMBProviderManager.h5Provider.launchDeviceExport(context,deviceEntity)
            }
        }

        addOnItemChildClickListener(R.id.aciv_chassis_intruded) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        // Every view type inflates the same layout.
        return BaseHomeViewHolder(R.layout.item_home_small_ipc, parent)
    }

    override fun getHomeListMode(): HomeListMode = HomeListMode.BIG_CARD

    /**
     * A new vertical LinearLayoutManager is created on each call.
     */
    override fun getLayoutManger(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun getItemDecoration(): RecyclerView.ItemDecoration = BigCardItemDecoration()

    /**
     * The result also changes getItemCount, because sub adapters get no extra trailing row.
     */
    override fun isSubHomeAdapter(): Boolean {
        return super.isSubHomeAdapter()
    }

    override fun onBindViewHolder(
        holder: BaseHomeViewHolder,
        position: Int,
        item: IDeviceEntity?
    ) {

    }


    override fun showLoading() {
        // The adapter's context must be a BaseActivity, or this cast throws ClassCastException.
        val baseActivity = context as BaseActivity<*>
        baseActivity.showLoading()
    }

    override fun hideLoading() {
        val baseActivity = context as BaseActivity<*>
        baseActivity.hideLoading()
    }

    /**
     * Holds the incoming list during a diff, so that diffCallback can compare it with the current
     * items.
     */
    private var diffNewList: MutableList<IDeviceEntity> = mutableListOf()

    val activity: BaseActivity<*>
        get() {
            // The cast is repeated on each access, so it fails whenever the adapter is attached to
            // a non-BaseActivity context.
            return context as BaseActivity<*>
        }

    private fun nvrPlayAll(deviceEntity: DeviceEntity) {
        // A null groupId is passed on as an empty string.
        SMBProviderManager.playProvider.nvrPlayAll(
            activity,
            groupId ?: "",
            deviceEntity
        )
    }

    /**
     * Only DeviceEntity items toggle. The expand flag is stored per group through ExpandManager,
     * and the row is rebound so it reflects the new state.
     */
    protected fun changeExpandStatus(item: IDeviceEntity, position: Int) {
        if (item is DeviceEntity) {
            val expand = item.isExpand(groupId)
            ExpandManager.setExpand(item, groupId, !expand)
            notifyItemChanged(position)
        }
    }

    /**
     * This value keys the expand state and is passed to navigation and playback. Null is allowed,
     * and nvrPlayAll then sends an empty string.
     */
    var groupId: String? = null


    // A non-empty list gets one extra trailing item unless this is a sub adapter
    override fun getItemCount(items: List<IDeviceEntity>): Int {
        // For example, 3 items give 4 rows in a main adapter and 3 in a sub adapter; an empty list
        // always gives 0.
        return if (items.isEmpty()) 0 else items.size + if (isSubHomeAdapter()) 0 else 1
    }

    override fun submitList(list: List<IDeviceEntity>?) {
        // A null list is treated as empty.
        var newList = (list ?: mutableListOf());

        this.mLastPosition = -1
        // The empty-view state is read from the current items before they are replaced, and the
        // new state from the incoming list.
        var lastDisplayEmptyView = displayEmptyView();
        var newDisplayEmptyView = displayEmptyView(newList)

        // Moving from the empty view to content: items are replaced first so that itemCount counts
        // the new rows, including the trailing extra one.
        if (lastDisplayEmptyView && !newDisplayEmptyView) {
            items = newList
            notifyItemRemoved(0)
            notifyItemRangeInserted(0, itemCount)
        } else if (newDisplayEmptyView && !lastDisplayEmptyView) {
            // Moving from content to the empty view: the removal is notified before items changes,
            // so itemCount still counts the old rows.
            notifyItemRangeRemoved(0, itemCount)
            items = newList
            notifyItemInserted(0)
        } else if (lastDisplayEmptyView && newDisplayEmptyView) {
            // The empty view stays shown, so only position 0 is refreshed.
            items = newList
            notifyItemChanged(0, 0)
        } else {
            // This path casts the incoming list to MutableList and keeps the reference, not a
            // copy.
            diffNewList = newList as MutableList<IDeviceEntity>
            // diffNewList must be set before this synchronous diff, and items must still hold the
            // old list, because the callback reads both.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            // Items are swapped only after the updates are dispatched, so the diff compares old
            // and new lists correctly.
            items = newList
        }
    }

    private val diffCallback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            // Uses itemCount, which includes the trailing extra row, so both sizes are counted the
            // same way as the new list size below.
            return itemCount
        }

        override fun getNewListSize(): Int {
            return getItemCount(diffNewList)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = items.getOrNull(oldItemPosition)
            val new = diffNewList.getOrNull(newItemPosition)
            // Rows match by serial number and channelId. The trailing extra position lies beyond
            // both lists, so getOrNull returns null there and the row never matches. For example,
            // with old and new sizes of 4 and 3 items each, index 3 is always reported as
            // different.
            return old != null && new != null && old.getSn() == new.getSn() && old.channelId == new.channelId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = items.getOrNull(oldItemPosition)
            val new = diffNewList.getOrNull(newItemPosition)
            // A missing entity on either side, such as the trailing row, is reported as changed
            // content.
            return if (old != null && new != null) old.isSameContent(new) else false
        }

    }

}
