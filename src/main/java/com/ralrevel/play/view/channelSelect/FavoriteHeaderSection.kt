/*
 * Shows a channel-select section made of a single header row and no items: the header is styled by
 * isLandscape and forwards taps to the supplied callback. The item layout is picked once, when the
 * section is built, from the play provider's overseas-style flag. Filtering hides the whole
 * section for any non-empty query and shows it again for an empty one.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The default sectionParameters is evaluated per instance at construction, so changing the
 * provider style later does not change an existing section's item layout; changing isLandscape
 * only shows up on the next header bind.
 */
class FavoriteHeaderSection(
    private val context: Context,
    val channelSelectGroup: ChannelSelectGroup,
    var isLandscape: Boolean,
    private val onHeaderSectionClick: (ChannelSelectGroup, header: FavoriteHeaderSection) -> Unit,
    private val sectionParameters: SectionParameters = SectionParameters.builder()
        .headerResourceId(R.layout.item_play_favorite_header)
        .itemResourceId(if (SMBProviderManager.getPlayProvider().isOverSeaStyle()) R.layout.item_play_multi_window_group_channel_style2 else R.layout.item_play_multi_window_group_channel)
        .build()
) : Section(sectionParameters), FilterableSection {

    //对于 item 的 view 的扩展
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return MultiWindowChannelItemViewHolder(view)
    }

    //对于 header 的 view 的扩展
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return PlayerFavoriteHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        super.onBindHeaderViewHolder(holder)
        // This cast relies on getHeaderViewHolder always producing PlayerFavoriteHeaderViewHolder;
        // any other holder type would throw ClassCastException here.
        val playerHolder = holder as PlayerFavoriteHeaderViewHolder
        if (isLandscape) {
            playerHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_landscape)
            playerHolder.tvChooseFromFavorite.setTextColor(ContextCompat.getColor(context, R.color.white))
            playerHolder.ivRightArrow.setImageResource(R.drawable.smb_icon_common_rightarrow_16black_n)
        } else {
            playerHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg)
            playerHolder.tvChooseFromFavorite.setTextColor(ContextCompat.getColor(context, R.color.neutral_fg_2_normal))
            playerHolder.ivRightArrow.setImageResource(R.drawable.smb_icon_common_rightarrow_16black_n)
        }
        // The listener is replaced on every bind and passes this section along with its group, so
        // one callback can serve several headers and tell them apart.
        playerHolder.rootView.setOnClickListener { onHeaderSectionClick(channelSelectGroup, this) }
    }

    //重写此方法实现 item 的绑定
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * With a count of 0 the section contributes only its header row to the sectioned adapter, so
     * the empty item bind is not used for layout.
     */
    override fun getContentItemsTotal(): Int {
        //获取 item 的数目
        return 0
    }

    open class PlayerFavoriteHeaderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvChooseFromFavorite: TextView = rootView.findViewById(R.id.tv_choose_from_favorite)
        val ivRightArrow: ImageView = rootView.findViewById(R.id.iv_right_arrow)
    }

    open class MultiWindowChannelItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
        val checkBox: CheckBox = itemView.findViewById(R.id.rb_channel_checked)
        val ivSnapshot: ImageView = itemView.findViewById(R.id.iv_channel)
    }

    /**
     * For an empty query the section becomes visible; for "a" it is hidden. The return value is
     * false for every query.
     */
    override fun filter(query: String): Boolean {
        val display: Boolean = query.isEmpty()
        setVisible(display)
        return false
    }
}
