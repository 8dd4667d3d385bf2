/*
 * Shows one collapsible group of channels as a header row plus child rows inside a sectioned
 * RecyclerView adapter, and keeps the group's and each channel's checked flags in step with taps.
 * filter rewrites filterData, queryStr and isFilterMode, and every later bind reads rows and
 * highlight state from them, so a new query shows only once rows are bound again. Expansion state
 * lives on channelSelectGroup and decides how many child rows are reported. Taps are passed back
 * through the constructor callbacks after the flags are changed. Channel snapshots load from a
 * local file, decrypted first on some configurations.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.chad.library.adapter.base2.util.dimen2px
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.displayName
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.highlightText
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate.ChannelSelectType
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isLandscape is read only while binding, so a change to it shows only on rebind. In multi-select
 * mode playChannelSelect is asked before a channel becomes checked; the group checkbox asks it
 * before the group becomes checked.
 */
class ExpandableChannelSection(
    private val context: Context,
    val channelSelectGroup: ChannelSelectGroup,
    var isLandscape: Boolean,
    private val selectType: ChannelSelectType,
    private val singleSelect: Boolean,
    private val playChannelSelect: IPlayChannelSelect,
    private val onExpandBtnClick: (section: ExpandableChannelSection) -> Unit,
    private val onChannelItemChecked: (childItem: ChannelSelectItem, section: ExpandableChannelSection) -> Unit,
    private val onChannelHeaderChecked: (headerItem: ChannelSelectGroup, section: ExpandableChannelSection) -> Unit,
    sectionParameters: SectionParameters = SectionParameters.builder().itemResourceId(
        if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) {
            /**
             * The item layout depends on the provider style and, for that style, on whether this
             * is the multi-window picker; customItemResourceId below repeats the same choice.
             */
            if (selectType != ChannelSelectType.MULTI_WINDOW) R.layout.item_play_multi_window_group_channel_style2_with_padding else R.layout.item_play_multi_window_group_channel_style2
        } else {
            R.layout.item_play_multi_window_group_channel
        }
    ).headerResourceId(R.layout.item_play_multi_window_channel_select_group).build()
) : Section(sectionParameters),
    FilterableSection {

    // Last query passed to filter; used to highlight matches in group and channel names while
    // isFilterMode is true.
    private var queryStr = ""

    // Rows currently shown, in group order; bind positions index into this list, not into
    // channelSelectGroup.data, so both can differ in size while filtering.
    private val filterData = mutableListOf<ChannelSelectItem>()


    init {
        // Starts unfiltered, so every channel is shown until filter is called with a non-empty
        // query.
        filterData.addAll(channelSelectGroup.data)
    }


    // A collapsed group reports zero content rows, so the adapter draws only its header even when
    // filterData is not empty.
    override fun getContentItemsTotal(): Int {
        //根据当前节点状态决定是否展示子节点
        return if (channelSelectGroup.isExpand) filterData.size else 0
    }


    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder? {
        // Outside multi-window mode rows get a solid background that onBind later replaces per
        // position; in multi-window mode the layout's own background is removed.
        if (selectType != ChannelSelectType.MULTI_WINDOW) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_bg_3_normal))
        } else {
            view.background = null
        }
        return MultiWindowChannelItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MultiWindowChannelItemViewHolder
        val channelSelectItem = filterData[position]
        // Highlight is shown both when the group name matched (all rows shown) and when only some
        // channel names matched.
        if (isFilterMode) {
            //高亮查询关键字
            highlightText(holder.tvChannelName, channelSelectItem.displayName(), queryStr)
        } else {
            holder.tvChannelName.text = channelSelectItem.displayName()
        }

        // Only this style sets the name colour here, white in landscape and the neutral colour
        // otherwise; other styles keep the layout's colour.
        if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) {
            holder.tvChannelName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isLandscape) R.color.white else R.color.neutral_fg_2_normal
                )
            )
        }
        // A recycled holder may still run a decrypt job started for an earlier row; cancelling it
        // stops that job from loading an old snapshot into this row.
        holder.decryptJob?.cancel()
        // A null filePath becomes an empty path, which then takes the default-image branch when no
        // such file exists.
        val strPath: String = channelSelectItem.filePath.orEmpty()
        val cover = File(strPath)
        if (cover.exists()) {
            // Decryption is used only when the project asks for it and the device runs below
            // Android 11 (API 30); otherwise the file is loaded directly.
            if (projectConfig.needDecryptImageFile() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val lifecycleOwner = context
                if (lifecycleOwner is AppCompatActivity) {
                    // The job runs in the activity's lifecycleScope, so it is cancelled with the
                    // activity as well as on rebind, and the new job is stored on the holder for
                    // the next cancel.
                    holder.decryptJob = lifecycleOwner.lifecycleScope.launch {
                        // Reading and decrypting run on the IO dispatcher; the Glide call after it
                        // runs back on the scope's main dispatcher.
                        val decrypt2Bytes = withContext(Dispatchers.IO) {
                            decryptFile(cover)
                        }
                        // A null result from decryptFile falls back to the default loading image,
                        // with the same crop and 8dp rounded corners.
                        if (decrypt2Bytes != null) {
                            Glide.with(lifecycleOwner).load(decrypt2Bytes)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .apply(
                                    bitmapTransform(
                                        MultiTransformation(
                                            CenterCrop(), RoundedCorners(dimen2px(R.dimen.dp_8))
                                        )
                                    )
                                ).into(holder.ivSnapshot)
                        } else {
                            Glide.with(lifecycleOwner).load(SMBPlayUtil.getDefaultIPCLoadingImg())
                                .apply(
                                    bitmapTransform(
                                        MultiTransformation(
                                            CenterCrop(), RoundedCorners(dimen2px(R.dimen.dp_8))
                                        )
                                    )
                                ).into(holder.ivSnapshot)
                        }
                    }
                }
            } else {
                // The path is given as a file URI; DiskCacheStrategy.NONE keeps Glide from writing
                // this snapshot to its disk cache, so each bind reads the file again.
                Glide.with(context).load("file://" + channelSelectItem.filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).apply(
                        bitmapTransform(
                            MultiTransformation(
                                CenterCrop(), RoundedCorners(holder.dimen2px(R.dimen.dp_8))
                            )
                        )
                    ).into(holder.ivSnapshot)
            }
        } else {
            // No file at the path, so the default loading image is shown with the same crop and
            // corners.
            Glide.with(context).load(SMBPlayUtil.getDefaultIPCLoadingImg())
                .apply(
                    bitmapTransform(
                        MultiTransformation(
                            CenterCrop(), RoundedCorners(holder.dimen2px(R.dimen.dp_8))
                        )
                    )
                ).into(holder.ivSnapshot)
        }
        // The checkbox is set from the model on every bind, because a recycled view may still show
        // another row's state.
        holder.checkBox.isChecked = channelSelectItem.isChecked

        // A tap anywhere on the row behaves exactly like a tap on the checkbox, so all selection
        // rules live in one listener.
        holder.itemView.setOnClickListener {
            holder.checkBox.performClick()
        }
        // The listener reads channelSelectItem.isChecked at tap time, not at bind time, so it sees
        // changes made by other taps.
        holder.checkBox.setOnClickListener(View.OnClickListener { childSelect ->
            val checked: Boolean = channelSelectItem.isChecked
            val isSelectChannel: Boolean = if (singleSelect) {
                // In single-select mode a checked channel cannot be unchecked from its row: the
                // box is forced back on, a toast is shown and no callback runs.
                if (checked) {
                    (childSelect as CheckBox).setChecked(true)
                    Toast.makeText(
                        context,
                        context.getString(R.string.preview_chn_already_open),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning here skips the toggle below, so the model stays checked.
                    return@OnClickListener
                } else {
                    true
                }
            } else {
                if (!checked) {
                    // Before checking a channel in multi-select mode the owner may refuse, e.g.
                    // when no more can be open; on refusal the box is forced back off and nothing
                    // else changes.
                    val selectChannel = playChannelSelect.preSelectChannelItem(filterData[position])
                    if (!selectChannel) {
                        (childSelect as CheckBox).setChecked(false)
                    }
                    selectChannel
                } else {
                    // Unchecking in multi-select mode is always allowed without asking the owner.
                    true
                }
            }
            // The model and the box are flipped together and only then is the owner told, so the
            // callback sees the new state.
            if (isSelectChannel) {
                channelSelectItem.isChecked = !checked
                (childSelect as CheckBox).setChecked(!checked)
                onChannelItemChecked.invoke(channelSelectItem, this)
            }
        })

        // Only the non-multi-window picker gets card-like backgrounds; in multi-window mode the
        // row keeps whatever getItemViewHolder set.
        if (selectType != ChannelSelectType.MULTI_WINDOW) {
            // Compares against the filtered list size, so the bottom rounded background goes to
            // the last shown row.
            if (position == filterData.size - 1) {
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_bottom_half_landscape)
                    else -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_bottom_half)
                }
            } else {
                // Middle rows use flat colours so they join the header's top-half shape and the
                // last row's bottom-half shape into one card.
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.neutral_bg_13_normal
                        )
                    )

                    else -> holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.neutral_bg_3_normal
                        )
                    )
                }
            }
        }
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // super runs first, so whatever it binds is then overridden by the check state, background
        // and padding set below.
        super.onBindItemViewHolder(holder, position, payloads)
        holder as MultiWindowChannelItemViewHolder
        // On a partial rebind only the check state and the background are refreshed; name and
        // snapshot are left as they were.
        val channelSelectItem = filterData[position]
        holder.checkBox.isChecked = channelSelectItem.isChecked

        if (selectType != ChannelSelectType.MULTI_WINDOW) {
            if (position == filterData.size - 1) {
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundResource(
                        R.drawable.shape_play_channel_select_item_bg_bottom_half_landscape
                    )

                    else -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_bottom_half)
                }
            } else {
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.neutral_bg_13_normal
                        )
                    )

                    else -> holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.neutral_bg_3_normal
                        )
                    )
                }
            }
            // In this partial-rebind path, non-multi-window rows also get 8dp top and bottom
            // padding.
            holder.itemView.setPadding(
                0,
                holder.dimen2px(R.dimen.dp_8),
                0,
                holder.dimen2px(R.dimen.dp_8)
            )
        }
    }


    // The header background is chosen here once for the holder; onBindHeaderViewHolder then
    // replaces it on every bind based on expansion.
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        if (selectType != ChannelSelectType.MULTI_WINDOW) {
            if (isLandscape) {
                view.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_landscape)
            } else {
                view.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg)
            }
        } else {
            view.background = null
        }
        return MultiWindowChannelHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        super.onBindHeaderViewHolder(holder)
        val mHolder = holder as MultiWindowChannelHeaderViewHolder
        //修改各个颜色值
        if (isLandscape) {
            mHolder.cbGroup.setTextColor(ContextCompat.getColor(context, R.color.white))
            // In landscape the arrow points up when expanded and the lower divider shows only
            // then; outside multi-window mode both dividers are hidden again further down.
            if (channelSelectGroup.isExpand) {
                mHolder.btnExpand.setImageResource(R.drawable.smb_icon_common_uparrow_16_n_dark)
                mHolder.divider2.isVisible = true
            } else {
                mHolder.btnExpand.setImageResource(R.drawable.smb_icon_common_downarrow_16_n_dark)
                mHolder.divider2.isVisible = false
            }
            mHolder.divider1.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.neutral_focus_2
                )
            )
            mHolder.divider2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.neutral_focus_2
                )
            )
        } else {
            mHolder.cbGroup.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_2_normal))
            if (channelSelectGroup.isExpand) {
                mHolder.btnExpand.setImageResource(R.drawable.smb_icon_common_uparrow_16_n)
            } else {
                mHolder.btnExpand.setImageResource(R.drawable.smb_icon_common_downarrow_16_n)
            }
            mHolder.divider1.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.neutral_stroke_2_normal
                )
            )
            mHolder.divider2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.neutral_stroke_2_normal
                )
            )
        }

        // Zero-channel items are left out of the target count. Example: 5 items, 1 of them
        // ZERO_CHANNEL, so the target is 4; with 4 checked the full-check drawable is used, with 3
        // the partial one.
        val nullChlCount = channelSelectGroup.data.count {
            it.itemType == ChannelSelectItemType.ZERO_CHANNEL
        }
        val selectedChlCount = channelSelectGroup.data.count {
            it.isChecked
        }
        //设置按钮状态
        if (selectedChlCount >= channelSelectGroup.data.size - nullChlCount) {
            mHolder.cbGroup.buttonDrawable = context.resources.getDrawable(R.drawable.selector_play_channel_select_group_checkbox)
        } else {
            //自定义部分选中样式
            mHolder.cbGroup.buttonDrawable = context.resources.getDrawable(R.drawable.selector_play_channel_select_group_partial)
        }

        // Set after the drawable choice above, so in single-select mode the group checkbox has no
        // button and cannot be tapped.
        if(singleSelect){
            mHolder.cbGroup.buttonDrawable = null
            mHolder.cbGroup.isEnabled = false
        }

        // The checked flag comes from the group model, separately from the full or partial
        // drawable chosen from the child counts.
        mHolder.cbGroup.isChecked = channelSelectGroup.isChecked
        //设置分组名称
        if (isFilterMode) {
            //高亮查询关键字
            highlightText(mHolder.cbGroup, channelSelectGroup.groupName, queryStr)
        } else {
            mHolder.cbGroup.text = channelSelectGroup.groupName
        }

        // The whole header and the arrow button both hand the tap to the owner, which handles
        // expanding and collapsing.
        mHolder.rootView.setOnClickListener {
            onExpandBtnClick.invoke(this)
        }

        mHolder.btnExpand.setOnClickListener {
            onExpandBtnClick.invoke(this)
        }

        mHolder.cbGroup.setOnClickListener(View.OnClickListener { groupSelect ->
            val checked: Boolean = channelSelectGroup.isChecked
            // Checking a group asks the owner first; on refusal the box is forced off and neither
            // the group nor its channels change. Unchecking is always allowed.
            val isSelectGroup: Boolean = if (!checked) {
                val selectGroup: Boolean = playChannelSelect.preSelectChannelGroup(
                    channelSelectGroup
                )
                if (!selectGroup) {
                    (groupSelect as CheckBox).setChecked(false)
                }
                selectGroup
            } else {
                true
            }
            if (isSelectGroup) {
                channelSelectGroup.isChecked = !checked
                // Zero-channel items are only ever cleared: unchecking the group unchecks them,
                // but checking the group leaves them as they were.
                for (childItem in channelSelectGroup.data) {
                    if (childItem.itemType == ChannelSelectItemType.ZERO_CHANNEL) {
                        if (checked) {
                            childItem.isChecked = false
                        }
                    } else {
                        childItem.isChecked = !checked
                    }
                }
                // The owner is told after all child flags are updated.
                onChannelHeaderChecked.invoke(channelSelectGroup, this)
            }
        })

        // Expanded groups use the top-half shape so the child rows below complete the card;
        // collapsed groups use the full shape.
        if (selectType != ChannelSelectType.MULTI_WINDOW) {
            if (channelSelectGroup.isExpand) {
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_top_half_landscape)
                    else -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_top_half)
                }
            } else {
                when (isLandscape) {
                    true -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_landscape)
                    else -> holder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg)
                }
            }

            // This runs after the landscape branch, so in this mode both dividers stay hidden
            // whatever that branch set.
            mHolder.divider1.isVisible = false
            mHolder.divider2.isVisible = false
        }
    }

    // True while a non-empty query is active; switches name binding to highlightText and is what
    // filter returns.
    private var isFilterMode = false

    /**
     * 查询过滤
     */
    override fun filter(query: String): Boolean {
        // Only these group types take part in filtering; for any other type nothing changes and
        // the previous isFilterMode is returned.
        if (channelSelectGroup.groupType == ChannelSelectGroupType.NVR ||
            channelSelectGroup.groupType == ChannelSelectGroupType.GROUP ||
            channelSelectGroup.groupType == ChannelSelectGroupType.GROUP_WHOLE
        ) {
            queryStr = query
            // An empty query restores every channel, shows the section and turns highlighting off.
            if (query.isEmpty()) {
                //query为空，显示全部
                filterData.clear()
                filterData.addAll(channelSelectGroup.data)
                setVisible(true)
                isFilterMode = false
            } else if (channelSelectGroup.groupName.lowercase()
                    .contains(query.lowercase())
            ) {
                //显示全部
                filterData.clear()
                filterData.addAll(channelSelectGroup.data)
                // The group name contains the query case-insensitively, so all channels stay
                // visible and only the highlight is turned on. Example: group "Lobby" with query
                // "LOB" keeps every channel.
                setVisible(true)
                isFilterMode = true
            } else {
                //过滤
                val collect = channelSelectGroup.data.filter {
                    it.channelName.lowercase()
                        .contains(query.lowercase())
                }
                // Channels are matched on channelName case-insensitively; e.g. query "cam" keeps
                // "Cam 1" and "Backcam" and drops "Door".
                filterData.clear()
                filterData.addAll(collect)
                // With no matching channel the whole section, header included, is hidden.
                if (collect.isEmpty()) {
                    //隐藏
                    setVisible(false)
                } else {
                    //显示
                    setVisible(true)
                }
                isFilterMode = true
            }
        }
        // True means a non-empty query was applied to this section.
        return isFilterMode
    }

    // Looks up the header's checkbox, expand button and two dividers once when the holder is
    // created.
    class MultiWindowChannelHeaderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val cbGroup: AppCompatCheckBox = itemView.findViewById(R.id.cb_group)
        val btnExpand: ImageButton = itemView.findViewById(R.id.ib_expand)
        val divider1: View = itemView.findViewById(R.id.divider_1)
        val divider2: View = itemView.findViewById(R.id.divider_2)
    }

    // Holds the row's views and the decrypt job last started for this holder.
    class MultiWindowChannelItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
        val checkBox: CheckBox = itemView.findViewById(R.id.rb_channel_checked)
        val ivSnapshot: ImageView = itemView.findViewById(R.id.iv_channel)
        /**
         * Replaced on each bind that starts decryption; cancelled at the start of every item bind.
         */
        var decryptJob: Job? = null
    }

    // Reads the whole file into memory, closes the stream through use, and returns the provider's
    // decrypted bytes or null; callers run it on the IO dispatcher.
    fun decryptFile(inputFile: File): ByteArray? {
        inputFile.inputStream().use {
            return SMBProviderManager.getPlayProvider()
                .decryptScreenShotImage(it.readBytes())
        }
    }

    // Same item layout choice as the constructor's default section parameters, read from the
    // current provider style on each access.
    private val customItemResourceId: Int
        get() = if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) {
            if (selectType != ChannelSelectType.MULTI_WINDOW) R.layout.item_play_multi_window_group_channel_style2_with_padding else R.layout.item_play_multi_window_group_channel_style2
        } else {
            R.layout.item_play_multi_window_group_channel
        }
}
