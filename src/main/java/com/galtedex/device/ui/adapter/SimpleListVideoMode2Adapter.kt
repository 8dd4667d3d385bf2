/*
 * A fixed three-row adapter. Each row is bound from a view binding kept in the row view's tag and
 * is registered with the shared video helper at its position. A play tap points the helper at that
 * row and the shared option builder at its video, then starts playback. The helper and builder
 * come from the hosting screen and may be null; rows then show titles but nothing plays.
 */
package com.galtedex.device.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.talberel.retrofitlib.api.ApiClient
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.galtedex.device.databinding.ListVideoSimpleModeBinding

/**
 * Rows of the add-device tutorial videos; tapping a row's play button plays its video in the row
 * through the shared GSYVideoHelper, under the list tag "TT22".
 */
class SimpleListVideoMode2Adapter(
    private val context: Context,
    private val smallVideoHelper: GSYVideoHelper?,
    private val gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder?
) : BaseAdapter() {

    var rootView: ViewGroup? = null

    /**
     * The URLs are built once, when the adapter is created, from the API client's H5 base URL plus
     * a fixed path.
     */
    private val list = listOf(
        VideoModel().apply { title = "设备热点配网"; url = ApiClient.get().h5BaseUrl + "wechat/video/softAp.mp4" },
        VideoModel().apply { title = "有线配网"; url = ApiClient.get().h5BaseUrl + "wechat/video/lan.mp4" },
        VideoModel().apply { title = "在线配网"; url = ApiClient.get().h5BaseUrl + "wechat/video/onLine.mp4" },
    )

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row reuses the binding stored on its root's tag; a new row stores its binding
        // there, so each row view is inflated only once.
        val binding = (convertView?.tag as? ListVideoSimpleModeBinding)
            ?: ListVideoSimpleModeBinding.inflate(LayoutInflater.from(context), parent, false).also { it.root.tag = it }
        val item = list[position]
        binding.tvTitle.text = item.title
        // This runs on every getView, so a recycled view is passed to the helper again with its
        // current position.
        smallVideoHelper?.addVideoPlayer(position, ImageView(context), TAG, binding.listItemContainer, binding.listItemBtn)
        binding.listItemBtn.setOnClickListener {
            smallVideoHelper?.setPlayPositionAndTag(position, TAG)
            // TutorialActivity gives this same builder to the helper, so the URL and title set
            // here reach the helper before startPlay.
            gsySmallVideoHelperBuilder?.setUrl(item.url)?.setVideoTitle(item.title)
            // Rows are rebound after the play position changes, before playback starts.
            notifyDataSetChanged()
            smallVideoHelper?.startPlay()
        }
        return binding.root
    }

    companion object {
        const val TAG = "TT22"
    }
}
