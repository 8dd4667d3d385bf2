/*
 * Binds device search results, using a channel-list layout for NVR devices and a single-row layout
 * for every other type. The view type from getItemViewType is the device type's ordinal. That
 * ordinal picks the layout in onCreateViewHolder and decides in onBindViewHolder which views are
 * looked up and which click target is used, so both must keep comparing against
 * DeviceType.NVR.ordinal. Each bind sets the name and a secondary label, greys out offline rows,
 * highlights the search key, and wires the status badge and the play-all, export and more buttons.
 * NVR rows show a nested list of channels whose names contain the key, which the header shows or
 * hides. Other rows open the device when tapped.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.markRed
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.huadesign.widgets.PointImageView
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlphaByOnlineStatus
import com.ralrevel.home.ui.getDisplayOfflineText
import com.ralrevel.home.ui.getStatusViewBgColor
import com.ralrevel.home.ui.getStatusViewDesc
import com.ralrevel.home.ui.getStatusViewIcon
import com.ralrevel.home.ui.getStatusViewTextColor
import com.ralrevel.home.ui.group.VerticalDividerItemDecoration
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.utils.HomePopHelper
import com.ralrevel.widget.RoundRectConstraintLayout
import com.galtedex.core.utils.JumpNextViewHelper

/**
 * 搜索结果设备列表
 */
class SearchDeviceListAdapter(private val searchKey: String, private val allDevice: List<DeviceEntity>) :
     BaseQuickAdapter<DeviceEntity, QuickViewHolder>() {


    /**
     * Replaced by a new MultiChannelAdapter on every NVR bind, so it only ever refers to the
     * adapter of the most recently bound NVR row.
     */
    private lateinit var multiChannelAdapter: MultiChannelAdapter

    private lateinit var alarmMultiChannelAdapter: AlarmMultiChannelAdapter

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Only the NVR layout contains top_item__cl and multi_channel_rv, which is why later
        // lookups of those ids are guarded by the same NVR check.
        return if (viewType == DeviceType.NVR.ordinal) {
            QuickViewHolder(R.layout.item_search_device_multi_channel_list, parent)
        } else {
            QuickViewHolder(R.layout.item_search_device_single_channel_list, parent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceEntity?) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return

        val itemViewType = getItemViewType(position)

        val itemDeviceNameView = holder.getView<AppCompatTextView>(R.id.tv_device_name)
        itemDeviceNameView.text = item.name

        val itemDeviceIdView = holder.getView<AppCompatTextView>(R.id.single_channel_deviceId_tv)
        // The match ignores case: with key "ab12" and id "XAB123", both are upper-cased and the
        // match is true. A null deviceId counts as no match.
        val isDeviceIdMatched = item.deviceId?.uppercase()?.contains(searchKey.uppercase()) ?: false
        // The IP is shown only when the id does not match and an IP exists, for example when the
        // user searched "192.168". Otherwise the deviceId is shown, even if it is null.
        if (!isDeviceIdMatched && !item.devIp.isNullOrEmpty()) {
            itemDeviceIdView.text = item.devIp
        } else {
            itemDeviceIdView.text = item.deviceId
        }

        // The layout's original colors are kept in a tag so an online device gets them back when
        // the holder was last bound to an offline device.
        val nameColors = layoutTextColors(itemDeviceNameView, R.id.tv_device_name)
        val idColors = layoutTextColors(itemDeviceIdView, R.id.single_channel_deviceId_tv)
        // Offline rows get the disabled colour on both texts. Online rows get back the layout
        // colours read above.
        if (item.isOffline()) {
            itemDeviceNameView.setTextColor(R.color.neutral_fg_disabled.id2Color(context))
            itemDeviceIdView.setTextColor(R.color.neutral_fg_disabled.id2Color(context))
        } else {
            itemDeviceNameView.setTextColor(nameColors)
            itemDeviceIdView.setTextColor(idColors)
        }

        val itemIconView = holder.getView<AppCompatImageView>(R.id.iv_device_icon)
        // The `as` cast throws ClassCastException if the item is not an IDeviceEntity. The icon,
        // alpha and status helpers all take this interface type.
        val itemEntity = item as IDeviceEntity
        loadDeviceIcon(itemIconView, itemEntity)
        itemIconView.alpha = getAlphaByOnlineStatus(itemEntity)

        //搜索列表中所有命中关键字的文字进行高亮
        setHighLight(itemDeviceNameView, searchKey)
        setHighLight(itemDeviceIdView, searchKey)

        //点击 ==搜索== 界面的设备名称或ID时转发为条目点击
        itemDeviceIdView.setOnClickListener {
            // Taps on the texts are forwarded through performClick to the view whose listener is
            // set later in this same bind. For NVR rows that is the header, which toggles the
            // channel list. For other rows it is the root, which opens the device.
            if (itemViewType == DeviceType.NVR.ordinal) {
                holder.getView<ConstraintLayout>(R.id.top_item__cl).performClick()
            } else {
                holder.getView<RoundRectConstraintLayout>(R.id.item_root_view).performClick()
            }
        }
        itemDeviceNameView.setOnClickListener {
            if (itemViewType == DeviceType.NVR.ordinal) {
                holder.getView<ConstraintLayout>(R.id.top_item__cl).performClick()
            } else {
                holder.getView<RoundRectConstraintLayout>(R.id.item_root_view).performClick()
            }
        }

        val statusTextView = holder.getView<AppCompatTextView>(R.id.tv_device_status)
        // The badge appears only for devices that are not online.
        statusTextView.visibility =
            if (item.isOnline()) View.GONE else View.VISIBLE

        statusTextView.text = itemEntity.getDisplayOfflineText(isSmallCard = false)

        // The badge is a rectangle with 4dp corners, filled with the status colour resource
        // resolved against the badge's context.
        val bg = getRectangleDrawable(
            R.dimen.dp_4.dimen2pxF(),
            0,
            0,
            solidColor = getStatusViewBgColor(itemEntity).id2Color(statusTextView.context)
        )
        ViewCompat.setBackground(statusTextView, bg)

        // The status icon goes in the left compound slot, sized to its intrinsic bounds.
        statusTextView.setCompoundDrawablesWithIntrinsicBounds(
            getStatusViewIcon(holder.itemView.context, itemEntity),
            null,
            null,
            null
        )
        statusTextView.text = getStatusViewDesc(holder.itemView.context, itemEntity)
        statusTextView.setTextColor(getStatusViewTextColor(holder.itemView.context, itemEntity))

        val aciv_play_all = holder.getView<View>(R.id.aciv_play_all)
        // Play-all needs both conditions: the row is an NVR and the project config supports
        // play-all.
        aciv_play_all.visibility = if (itemViewType == DeviceType.NVR.ordinal &&
            projectConfig.isSupportPlayAll()
        ) View.VISIBLE else View.GONE
        aciv_play_all.setOnClickListener {
            SMBProviderManager.playProvider.nvrPlayAll(context, "", item)
        }

        val aciv_export = holder.getView<AppCompatImageView>(R.id.aciv_export)
        // Export is hidden for devices that came from the cloud.
        aciv_export.visibility = if (!item.fromCloud()) View.VISIBLE else View.GONE
        aciv_export.setOnClickListener {
            SMBProviderManager.h5Provider.launchDeviceExport(context, item)
        }

        val aciv_more = holder.getView<PointImageView>(R.id.aciv_more)
        aciv_more.visibility =
            if (projectConfig.isSupportSearchMore()) View.VISIBLE else View.GONE

        aciv_more.markRed(item.showMoreIconRedPoint())
        // The index passed is the item's position in allDevice, not its adapter position.
        // List.indexOf compares with equals and gives -1 when the item is absent.
        aciv_more.setOnClickListener {
            HomePopHelper.showDeviceSharePage(
                context,
                item as IDeviceEntity,
                allDevice.indexOf(item)
            )
        }

        if (itemViewType == DeviceType.NVR.ordinal) {
            val multiChannelRv = holder.getView<RecyclerView>(R.id.multi_channel_rv)
            // Runs on every bind; the divider decoration is added only once per RecyclerView.
            multiChannelRv.layoutManager = LinearLayoutManager(multiChannelRv.context)
            val decoration = VerticalDividerItemDecoration()
            val drawable = context.getDrawable(R.drawable.shape_line_bg)
            drawable?.let {
                decoration.setDrawable(it)
            }
            // A recycled NVR holder already has its divider, so without this check each rebind
            // would stack another one.
            if (multiChannelRv.itemDecorationCount == 0) {
                multiChannelRv.addItemDecoration(decoration)
            }
            multiChannelAdapter = MultiChannelAdapter(searchKey, item)
            // Channel rows are filtered case-insensitively, like the device id match.
            multiChannelAdapter.submitList(item.getChannels().filter {
                // Channels with a null name are dropped. For example, key "cam" keeps "Front CAM
                // 1".
                it.channelName?.contains(searchKey, ignoreCase = true) ?: false
            })
            multiChannelRv.adapter = multiChannelAdapter

            holder.getView<ConstraintLayout>(R.id.top_item__cl).setOnClickListener {
                // The show or hide state lives on the view, so a recycled holder keeps the state
                // of the row it showed before.
                if (multiChannelRv.isVisible) {
                    multiChannelRv.visibility = View.GONE
                } else {
                    multiChannelRv.visibility = View.VISIBLE
                }
            }

        } else {

            holder.getView<RoundRectConstraintLayout>(R.id.item_root_view).setOnClickListener {
                dealItemClick(item)
            }
        }
    }

    /**
     * 处理item的点击事件
     */
    private fun dealItemClick(item: DeviceEntity) {
        // Opens the next screen for the device through JumpNextViewHelper, using the adapter's
        // context.
        val entity = item as IDeviceEntity
        JumpNextViewHelper.jumpNextView(entity, context)
    }

    override fun getItemViewType(position: Int, list: List<DeviceEntity>): Int {
        // Each device type gets its own view type, even though every type except NVR inflates the
        // same single-channel layout.
        return list[position].getDeviceType().ordinal
    }

    /**
     * 存在在线通道时路由多窗口预览
     */
    private fun routeMultiWindowPreview(deviceEntity: DeviceEntity) {
        val isContainOnLineChannel =
            deviceEntity.deviceChannels.any { !it.isOffline() }
        if (isContainOnLineChannel) {
            ARouter.getInstance().build("/play/multiWindowPreview")
                .withParcelable(
                    "play_multi_window_select_device",
                    deviceEntity
                )
                .navigation()
        }
    }
}
