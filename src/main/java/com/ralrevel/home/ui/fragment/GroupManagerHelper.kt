/*
 * Opens group-management screens by adding fragments to R.id.fragment_container through the
 * activity's support fragment manager. Every method does nothing when no manager is found. The
 * list screen is added without a back stack entry. The edit, create, single-group and transfer
 * screens get slide and fade animations and a back stack entry, so Back removes them. The
 * device-group picker is delegated to TransferDeviceGroupFragment.show.
 */
package com.ralrevel.home.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.bean.GroupDeviceItem
import com.ralrevel.home.ui.group.SingleGroupManagerFragment
import com.ralrevel.home.ui.group.TransferDeviceFragment
import com.ralrevel.home.ui.group.TransferDeviceGroupFragment
import com.galtedex.core.utils.getSupportFragmentManager

object GroupManagerHelper {

    /**
     * 显示群组列表页面
     * */
    @SuppressLint("CommitTransaction")
    fun showListFragment(activity: Activity) {
        // Not added to the back stack, so Back cannot remove the list screen; it stays as the base
        // screen.
        getSupportFragmentManager(activity)?.beginTransaction()
            ?.add(
                R.id.fragment_container,
                GroupListFragment.newInstance()
            )
            ?.commitAllowingStateLoss()
    }

    @SuppressLint("CommitTransaction")
    fun showEditFragment(activity: Activity, groupEntity: GroupEntity) {
        val manager = getSupportFragmentManager(activity)
        manager?.let {
            val fragment = EditGroupNameFragment.newInstance(groupEntity)
            val ft = it.beginTransaction()
            // Arguments are enter, exit, popEnter, popExit: the new screen slides in over a fading
            // one, and the pair reverses when popped.
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out)
            ft.add(R.id.fragment_container, fragment)
            // Unnamed entry; EditGroupNameFragment pops it after a successful rename or on the
            // title's id-0 click.
            ft.addToBackStack(null)
            // Allowing state loss means the commit does not throw after state is saved, but the
            // change can be lost if the activity is restored.
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 显示创建群组页面
     * */
    fun showCreateFragment(activity: Activity, notify: Boolean = false) {
        // notify is passed through unchanged to CreateGroupFragment.newInstance; its default is
        // false.
        val fragment = CreateGroupFragment.newInstance(notify)
        getSupportFragmentManager(activity)?.let {
            val ft = it.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out)
            ft.add(R.id.fragment_container, fragment)
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 单个群组管理页面
     * * */
    @SuppressLint("CommitTransaction")
    fun showSingleGroupFragment(activity: Activity, smbGroup: GroupEntity){
        val fragment = SingleGroupManagerFragment.newInstance(smbGroup)
        getSupportFragmentManager(activity)?.let {
            val ft = it.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out)
            ft.add(R.id.fragment_container, fragment)
            // The entry is named with the literal string "javaClass"; showTransferDeviceFragment
            // uses the same name.
            ft.addToBackStack("javaClass")
            // Plain commit throws IllegalStateException if called after the activity has saved its
            // state.
            ft.commit()
        }
    }

    /**
     * 转移设备页面
     * */
    @SuppressLint("CommitTransaction")
    fun showTransferDeviceFragment(activity: Activity, groupId : String ) {
        val fragment = TransferDeviceFragment.newInstance(groupId)
        getSupportFragmentManager(activity)?.let {
            val ft = it.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.slide_out)
            ft.add(R.id.fragment_container, fragment)
            ft.addToBackStack("javaClass")
            ft.commit()
        }
    }

    fun showDeviceGroupSelect(activity: Activity,currentGroupId: String?, deviceItem: GroupDeviceItem, listener: (GroupEntity) -> Unit){
        // A null currentGroupId shows nothing, and the listener is never invoked.
        currentGroupId?.let {
            TransferDeviceGroupFragment.show(
                getSupportFragmentManager(activity),
                currentGroupId, deviceItem, listener
            )
        }
    }
}
