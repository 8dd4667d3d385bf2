/*
 * Supplies ViewPager2 pages, one per GroupEntity in mutableList: the entry whose groupId is "-2"
 * gets the favorite fragment from SMBProviderManager's home provider, and every other entry gets a
 * HomeDeviceFragment built from that group.
 */
package com.ralrevel.home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.GroupEntity

class HomeFragmentAdapter(fragment: Fragment, var mutableList: MutableList<GroupEntity> = mutableListOf()) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = mutableList.size

    override fun createFragment(position: Int): Fragment {
        return if (mutableList[position].groupId == "-2") {
            SMBProviderManager.getHomeImplProvider().getHomeFavoriteFragment()
        } else {
            HomeDeviceFragment.newInstance(mutableList[position])
        }
    }

    /**
     * Every groupId must parse as a Long, or toLong throws; getItemId and containsItem use the
     * same value so the adapter can match page fragments to ids.
     */
    override fun getItemId(position: Int): Long {
        return mutableList[position].groupId.toLong()
    }
    override fun containsItem(itemId: Long): Boolean {
        return mutableList.map {it.groupId.toLong()}.contains(itemId)
    }
}
