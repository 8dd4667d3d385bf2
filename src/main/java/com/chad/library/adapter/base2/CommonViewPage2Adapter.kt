/*
 * Feeds a ViewPager2 from an in-memory list of wrapped fragments. add appends and returns the
 * adapter for chaining, the list size is the page count, and createFragment hands back the stored
 * fragment at each position.
 */
package com.chad.library.adapter.base2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonViewPage2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val mFragmentList = mutableListOf<CommonFragmentWrapper>()

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    override fun createFragment(position: Int)
            = mFragmentList[position].fragment


    fun add(fragment: CommonFragmentWrapper) : CommonViewPage2Adapter{
        mFragmentList.add(fragment)
        return this
    }

    fun clear(){
        mFragmentList.clear()
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, as createFragment does.
     */
    fun getNavBean(index: Int) = mFragmentList[index]
}
