/*
 * Shows a bottom popup whose pager holds a single zoom-focus page. In onCreate it builds the
 * adapter, attaches it to the pager from the popup's layout, then fills it with one wrapped
 * ZoomFocusFragment. The refresh and load-more callbacks do nothing.
 */
package com.galtedex.play2.ui.live.focus

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.CommonFragmentWrapper
import com.chad.library.adapter.base2.CommonViewPage2Adapter
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.play2.ui.VideoFunctionFragment

class ZoomFocusPopupView(
    // getter renamed so it does not clash with View.getContext()
    @get:JvmName("getContext_2")
    val context: FragmentActivity,
    val deviceId: String,
    val channelId: String,
    val videoFunctionFragment: VideoFunctionFragment
) :
    BottomPopupView(context), LoadRefreshLayout.LoadRefreshLayoutListener {

    /**
     * Both lateinit fields are set only in onCreate, so reading them earlier throws.
     */
    private lateinit var viewPager2: ViewPager2

    private lateinit var mPage2Adapter: CommonViewPage2Adapter

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_video_zoom_focus
    }

    override fun onCreate() {
        super.onCreate()

        // The adapter is built from videoFunctionFragment, not from the FragmentActivity passed as
        // context.
        mPage2Adapter = CommonViewPage2Adapter(videoFunctionFragment)

        viewPager2 = findViewById(R.id.vp_content_focus)
        viewPager2.adapter = mPage2Adapter

        // Clearing first means the pager ends with exactly one page, even if onCreate runs again
        // on the same adapter.
        mPage2Adapter.run {
            clear()
            add(
                CommonFragmentWrapper(
                    "变焦", ZoomFocusFragment()
                )
            )
            notifyDataSetChanged()
        }

    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }
}
