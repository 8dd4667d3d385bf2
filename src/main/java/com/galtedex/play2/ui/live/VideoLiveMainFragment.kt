/*
 * Hosts a ViewPager2 whose adapter holds a single page, the PTZ live fragment titled "云台".
 * initData creates the adapter owned by this fragment, attaches it to the binding's vpContent,
 * then clears, adds and notifies.
 */
package com.galtedex.play2.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.CommonFragmentWrapper
import com.chad.library.adapter.base2.CommonViewPage2Adapter
import com.ralrevel.play.databinding.FragmentVideoLiveBinding
import com.galtedex.core.base.BaseFragment2

class VideoLiveMainFragment:BaseFragment2<FragmentVideoLiveBinding>() {
    private lateinit var mPage2Adapter: CommonViewPage2Adapter

    override fun initData() {
        mPage2Adapter = CommonViewPage2Adapter(this)
        // If the binding is null the pager gets no adapter, though the page list below is still
        // filled.
        fgViewBinding?.vpContent?.adapter=mPage2Adapter
        mPage2Adapter.clear()
        mPage2Adapter.add(CommonFragmentWrapper("云台", LivePTZFragment()))
        mPage2Adapter.notifyDataSetChanged()
    }

    override fun initView() {
        DHTraceLogger.debug(msg = "VideoLiveMainFragment initView...")
    }

    /**
     * Inflates without attaching, using the container only for layout parameters.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoLiveBinding {
        return FragmentVideoLiveBinding.inflate(inflater,container,false)
    }

}
