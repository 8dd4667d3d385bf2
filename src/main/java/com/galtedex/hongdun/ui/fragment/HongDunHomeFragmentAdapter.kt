/*
 * Feeds a ViewPager2 with one HongDunHomeDeviceFragment per group and uses the group id as each
 * page's stable id.
 */
package com.galtedex.hongdun.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralrevel.bean.GroupEntity

class HongDunHomeFragmentAdapter(
    fragment: Fragment,
    var mutableList: List<GroupEntity> = ArrayList<GroupEntity>()
) : FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun createFragment(position: Int): Fragment {
        return HongDunHomeDeviceFragment.newInstance(mutableList[position])
    }

    override fun getItemId(position: Int): Long {
        return mutableList[position].groupId.toLong()
    }

    /**
     * Must agree with getItemId. After mutableList is replaced, fragments for groups no longer in
     * the list are dropped, and groups still listed keep their fragments.
     */
    override fun containsItem(itemId: Long): Boolean {
        return mutableList.map { it.groupId.toLong() }.contains(itemId)
    }
}
