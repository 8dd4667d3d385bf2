/*
 * Keeps NavBean pages in the order they were added and gives ViewPager2 the fragment stored for
 * each position.
 */
package com.galtedex.core.ui.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 适配器: pages are added in tab order with add().
 */
class ViewPage2Adapter(context: FragmentActivity) : FragmentStateAdapter(context) {
    /**
     * An entry's index is its page position; add() appends and returns the adapter so calls can be
     * chained.
     */
    private val mFragmentList: MutableList<NavBean> = ArrayList()

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than a new one; an out-of-range position throws
        // IndexOutOfBoundsException.
        return mFragmentList[position].fragment
    }

    fun add(fragment: NavBean): ViewPage2Adapter {
        mFragmentList.add(fragment)
        return this
    }

    fun getNavBean(index: Int): NavBean {
        return mFragmentList[index]
    }
}
