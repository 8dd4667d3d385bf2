/*
 * Shows one channel group as a section of a sectioned RecyclerView adapter, where each row has a
 * name, a snapshot thumbnail and a checkbox. Rows come from filterData, a private copy of the
 * group's items that filter narrows by case-insensitive name match. getContentItemsTotal and both
 * bind methods index into that list, so the adapter must be refreshed after filter runs. Snapshots
 * load straight from the file, or are decrypted on the IO dispatcher when the project config asks
 * and the SDK is below Android 11. Checkbox clicks update the item's isChecked and report through
 * onChannelItemChecked, in single- or multi-select mode.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base2.util.dimen2px
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.displayName
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.highlightText

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * singleSelect picks the click rule used in onBindItemViewHolder. playChannelSelect is asked
 * before a multi-select check. onChannelItemChecked runs only after the item's isChecked has
 * changed.
 */
class CommonChannelSection(
    private val context: Context,
    val channelSelectGroup: ChannelSelectGroup,
    var isLandscape: Boolean,
    private val singleSelect: Boolean,
    private val playChannelSelect: IPlayChannelSelect,
    private val onChannelItemChecked: (channelItem: ChannelSelectItem, section: CommonChannelSection) -> Unit,
    private val sectionParameters: SectionParameters = SectionParameters.builder()
        .itemResourceId(R.layout.item_play_multi_window_group_channel_common).build()
) :
    Section(sectionParameters), FilterableSection {
    /**
     * Set by filter. It becomes true after a non-empty query, which makes binding highlight the
     * query inside the name.
     */
    private var isFilterMode = false
    /**
     * This is a copy, so clearing and refilling it in filter never alters channelSelectGroup.data.
     */
    private val filterData = ArrayList(channelSelectGroup.data)
    private var queryStr = ""

    override fun getContentItemsTotal(): Int {
        return filterData.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return MultiWindowChannelItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = holder as MultiWindowChannelItemViewHolder

        // position is relative to this section and indexes the filtered list, not the group's full
        // data.
        val channelSelectItem = filterData[position]
        if (isFilterMode) {
            highlightText(itemHolder.tvChannelName, channelSelectItem.displayName(), queryStr)
        } else {
            // 设置text
            itemHolder.tvChannelName.text = channelSelectItem.displayName()
        }
        if (SMBProviderManager.playProvider.isOverSeaStyle()) {
            itemHolder.tvChannelName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isLandscape) {
                        R.color.white
                    } else {
                        R.color.neutral_fg_2_normal
                    }
                )
            )
        }
        val snapFile = File(channelSelectItem.filePath ?: "")
        // Recorded before any asynchronous load, so a decryption that finishes after this holder
        // has been recycled for another item can detect the mismatch.
        itemHolder.boundSnapPath = snapFile.path
        if (snapFile.exists()) {
            if (projectConfig.needDecryptImageFile()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // 先开启协程，耗时操作丢入IO线程
                val fragmentActivity: AppCompatActivity? = when (context) {
                    is AppCompatActivity -> {
                        context
                    }
                    else -> {
                        null
                    }
                }
                // If the context is not an AppCompatActivity there is no lifecycle scope, so no
                // load starts for this row. Work launched here is cancelled when the activity is
                // destroyed.
                fragmentActivity?.lifecycleScope?.launch {
                    val value = withContext(Dispatchers.IO) {
                        decryptFile(snapFile)
                    }
                    // Drops the result if the holder was rebound to a different snapshot path
                    // during decryption, so an old image never lands on a new row.
                    if (itemHolder.boundSnapPath != snapFile.path) {
                        return@launch
                    }
                    // Decrypted bytes go to Glide with disk caching off. A null result falls
                    // through to the default loading image below.
                    if (value != null) {
                        // The cast holds because this code runs only when context is an
                        // AppCompatActivity, which is a FragmentActivity.
                        val viewTarget = Glide.with(context as FragmentActivity)
                            .load(value)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCorners(dimen2px(R.dimen.dp_8))
                                    )
                                )
                            )
                            .into(itemHolder.ivSnapshot)
                        if (viewTarget != null) {
                            return@launch
                        }
                    }
                    Glide.with(context as FragmentActivity)
                        .load(SMBPlayUtil.getDefaultIPCLoadingImg())
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(dimen2px(R.dimen.dp_8))
                                )
                            )
                        )
                        .into(itemHolder.ivSnapshot)
                }
            } else {
                Glide.with(context)
                    .load("file://" + channelSelectItem.filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(itemHolder.dimen2px(R.dimen.dp_8))
                            )
                        )
                    )
                    .into(itemHolder.ivSnapshot)
            }
        } else {
            Glide.with(context)
                .load(SMBPlayUtil.getDefaultIPCLoadingImg())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(itemHolder.dimen2px(R.dimen.dp_8))
                        )
                    )
                )
                .into(itemHolder.ivSnapshot)
        }
        itemHolder.checkBox.isChecked = channelSelectItem.isChecked
        // Tapping anywhere on the row goes through the checkbox, so both routes share one click
        // rule.
        itemHolder.itemView.setOnClickListener {
            itemHolder.checkBox.performClick()
        }
        // The CheckBox has already toggled itself when this listener runs. The code therefore
        // reads the model's isChecked as the state before the click, and sets the box explicitly
        // in every branch.
        itemHolder.checkBox.setOnClickListener {
            val checked = channelSelectItem.isChecked
            if (singleSelect) {
                // In single-select mode a checked channel cannot be unchecked: the box is forced
                // back on, a toast is shown, and the callback is not invoked.
                if (checked) {
                    (it as CheckBox).isChecked = true
                    Toast.makeText(
                        context,
                        context.getString(R.string.preview_chn_already_open),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    channelSelectItem.isChecked = !checked
                    (it as CheckBox).isChecked = !checked
                    onChannelItemChecked.invoke(channelSelectItem, this)
                }
            } else {
                var success = true
                // 尚未选择时，先询问是否允许选择
                if (!checked) {
                    success = playChannelSelect.preSelectChannelItem(filterData[position])
                    if (!success) {
                        (it as CheckBox).isChecked = false
                    }
                }
                if (success) {
                    channelSelectItem.isChecked = !checked
                    (it as CheckBox).isChecked = !checked
                    onChannelItemChecked.invoke(channelSelectItem, this)
                }
            }
        }

        // isLandscape is mutable, so rebinding after it changes swaps the row background.
        if (isLandscape) {
            itemHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_landscape)
        } else {
            itemHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg)
        }
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Beyond the super call, this payload refresh re-syncs only the checkbox and the
        // orientation background from the model. It does not touch the name, text color or
        // snapshot.
        super.onBindItemViewHolder(holder, position, payloads)
        val itemHolder = holder as MultiWindowChannelItemViewHolder
        val channelSelectItem = filterData[position]
        itemHolder.checkBox.isChecked = channelSelectItem.isChecked
        if (isLandscape) {
            itemHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg_landscape)
        } else {
            itemHolder.itemView.setBackgroundResource(R.drawable.shape_play_channel_select_item_bg)
        }
    }

    /**
     * @return True while a non-empty query is applied
     */
    override fun filter(query: String): Boolean {
        queryStr = query
        // Example: with items "Camera 1" and "Door", query "CAM" keeps only "Camera 1", leaves the
        // section visible and returns true. A query matching nothing hides the section. An empty
        // query restores every item, shows the section and returns false.
        return if (query.isEmpty()) {
            filterData.clear()
            filterData.addAll(channelSelectGroup.data)
            isVisible = true
            isFilterMode = false
            isFilterMode
        } else {
            val text = channelSelectGroup.data
            val result: List<ChannelSelectItem> = text.filter {
                it.displayName().lowercase().contains(query.lowercase())
            }
            filterData.clear()
            filterData.addAll(result)
            isVisible = result.isNotEmpty()
            isFilterMode = true
            isFilterMode
        }
    }


    internal class MultiWindowChannelItemViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val tvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
        val checkBox: CheckBox = itemView.findViewById(R.id.rb_channel_checked)
        val ivSnapshot: ImageView = itemView.findViewById(R.id.iv_channel)
        /**
         * Path of the snapshot this holder was last bound to. The decryption coroutine compares
         * against it before loading.
         */
        var boundSnapPath: String? = null
    }

    /**
     * Reads the whole file into memory and returns whatever decryptScreenShotImage yields for
     * those bytes. use closes the stream even when reading or decrypting throws, and any exception
     * reaches the caller, which runs this on Dispatchers.IO.
     */
    internal fun decryptFile(inputFile: File): ByteArray? {
        return FileInputStream(inputFile).use { fis ->
            val data = fis.readBytes()
            val decryptDataJson = SMBProviderManager.playProvider.decryptScreenShotImage(data)
            decryptDataJson
        }
    }
}
