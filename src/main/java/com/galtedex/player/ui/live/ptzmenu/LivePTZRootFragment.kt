/*
 * Shows the live PTZ menu as a tab strip over a ViewPager2 whose pages are rebuilt from the shared
 * view model's play info. initData creates the three page fragments and the adapter, registers the
 * page-change callback and attaches a TabLayoutMediator that builds a TextView for each tab.
 * initObserver fills the adapter and reads its item count, so it relies on initData having set the
 * lateinit fields first. Selecting a page notifies the shared view model and restyles every tab,
 * and onDestroyView undoes the callback and mediator registration.
 */
package com.galtedex.player.ui.live.ptzmenu

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.CommonFragmentWrapper
import com.chad.library.adapter.base2.CommonViewPage2Adapter
import com.google.android.material.tabs.TabLayoutMediator
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentLivePtzRootBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.live.ptzmenu.collection.LiveCollectionPointFragment
import com.galtedex.player.ui.live.ptzmenu.cruise.LiveCruiseFragment
import com.galtedex.player.ui.live.ptzmenu.ptz.LivePTZHomeFragment
import kotlinx.coroutines.launch

class LivePTZRootFragment : BaseFragment<FragmentLivePtzRootBinding>(FragmentLivePtzRootBinding::inflate) {

    private lateinit var mTabLayoutMediator: TabLayoutMediator
    lateinit var mPage2Adapter: CommonViewPage2Adapter
    lateinit var mLivePTZFragment: LivePTZHomeFragment
    lateinit var mLiveCollectionPointFragment: LiveCollectionPointFragment
    lateinit var mLiveCruiseFragment: LiveCruiseFragment
    private val mVideoShareViewModel: VideoHandlerShareViewModel by activityViewModels()
    private val mActiveColor = Color.parseColor("#000000")
    private val mNormalColor = Color.parseColor("#7d7d7d")
    private val mActiveSize = 18F
    private val mNormalSize = 17F
    /**
     * Notifies the shared view model, then walks every tab: the selected one gets 18 dip bold text
     * with the indicator drawable below it, and the others go back to 17 dip, regular weight and
     * no drawable. Text colour is not set here, because the color state list from tab creation
     * handles it.
     */
    private val mChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            lifecycleScope.launch {
                mVideoShareViewModel.onPtzTabChanged()
            }
            val tabCount = fgViewBinding?.tlTab?.tabCount ?: 0
            for (i in 0 until tabCount) {
                val tab = fgViewBinding?.tlTab?.getTabAt(i)!!
                val customView = tab.customView as TextView?
                if (tab.position == position) {
                    customView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mActiveSize)
                    customView?.setTypeface(Typeface.DEFAULT_BOLD)
                    customView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null,
                        resources.getDrawable(R.mipmap.ic_common_indicator)
                    )
                } else {
                    customView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mNormalSize)
                    customView?.setTypeface(Typeface.DEFAULT)
                    customView?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
            }
        }
    }

    override fun initData() {
        mLivePTZFragment = LivePTZHomeFragment()
        mLiveCollectionPointFragment = LiveCollectionPointFragment()
        mLiveCruiseFragment = LiveCruiseFragment()
        mPage2Adapter = CommonViewPage2Adapter(this)
        fgViewBinding?.vpContent?.adapter = mPage2Adapter
        // With swiping off, pages change only through tab taps or code such as the uiTureTab
        // collector.
        fgViewBinding?.vpContent?.isUserInputEnabled = false
        fgViewBinding?.vpContent?.registerOnPageChangeCallback(mChangeCallback)

        // The mediator calls this lambda once per page, labelling each tab from the adapter's nav
        // bean at that position, so the tabs follow the adapter contents after
        // notifyDataSetChanged.
        mTabLayoutMediator = TabLayoutMediator(
            fgViewBinding?.tlTab!!,
            fgViewBinding?.vpContent!!
        ) { tab, position ->
            val customView: TextView = TextView(requireActivity())
            customView.gravity = Gravity.CENTER
            // The selected state comes first and maps to black, and the empty state set catches
            // everything else as grey; the first matching state wins, so swapping the order would
            // make every tab grey.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            )
            val colors = intArrayOf(
                mActiveColor,
                mNormalColor,
            )
            val colorStateList = ColorStateList(states, colors)
            customView.text = mPage2Adapter.getNavBean(position).name
            customView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mNormalSize)
            customView.textSize
            customView.setTextColor(colorStateList)
            // Only the first tab starts with the indicator, matching the page ViewPager2 shows at
            // first.
            if (position == 0) {
                customView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    resources.getDrawable(R.mipmap.ic_common_indicator)
                )
            }
            tab.customView = customView
        }
        mTabLayoutMediator.attach()
    }

    override fun initView() {
        // The back button does not remove this fragment itself; it asks the shared view model to
        // hide it by passing false.
        fgViewBinding?.ivBack?.setOnClickListener {
            lifecycleScope.launch {
                mVideoShareViewModel.showLivePTZRootFragment(false)
            }
        }
    }

    override fun initObserver() {
        lifecycleScope.launch {
            // Each play info with a non-null ability rebuilds the page list from scratch, reusing
            // the same fragment instances: PTZ always comes first, then collection and cruise only
            // if supported. For example, cruise support alone gives two pages, PTZ and cruise.
            mVideoShareViewModel.uiPlayInfoBean.collect {
                if (it?.ability != null) {
                    mPage2Adapter.clear()
                    mPage2Adapter.add(CommonFragmentWrapper("云台", mLivePTZFragment))
                    if (it.supportCollection()) {
                        mPage2Adapter.add(CommonFragmentWrapper("收藏点", mLiveCollectionPointFragment))
                    }
                    if (it.supportCruise()) {
                        mPage2Adapter.add(CommonFragmentWrapper("巡航", mLiveCruiseFragment))
                    }
                    mPage2Adapter.notifyDataSetChanged()
                }
            }
        }

        lifecycleScope.launch {
            mVideoShareViewModel.uiTureTab.collect {
                // Switches to index 1 only when a second page exists. That page is collection if
                // supported, otherwise cruise, and with PTZ alone the event is ignored.
                if (mPage2Adapter.itemCount >1 ) {
                    fgViewBinding?.vpContent?.currentItem = 1
                }
            }
        }
    }

    override fun onDestroyView() {
        // The callback and mediator are released before super.onDestroyView, while the binding is
        // still reachable.
        fgViewBinding?.vpContent?.unregisterOnPageChangeCallback(mChangeCallback)
        mTabLayoutMediator.detach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
