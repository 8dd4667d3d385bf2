/*
 * Bottom popup that hosts a record list fragment and a task list fragment in one container and
 * switches between them by hiding and showing rather than replacing. onCreate adds whichever
 * fragments are non-null and shows the record list first when it exists. setTaskFragmentVisible
 * later swaps which fragment is visible and refreshes the task list when it is shown.
 */
package com.galtedex.play2.ui.playback.download.component

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.play2.ui.playback.download.DownloadRecordListMainFragment
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment

/**
 * 下载文件弹出窗
 * 里面可以放置
 * 记录列表和任务列表
 * 通过[setTaskFragmentVisible]来展示对应的fragment
 */
class DownloadRecordlPopup(
    context: Context,
    private val fragmentManager: FragmentManager,
    val recordFragment: DownloadRecordListMainFragment?,
    private val taskFragment: DownloadTaskFragment?
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_download_record

    override fun onCreate() {
        super.onCreate()
        // Both fragments are added once here, so later switches only hide and show. When both
        // exist the record fragment is visible and the task fragment starts hidden.
        // commitAllowingStateLoss lets this go ahead even after state has been saved.
        fragmentManager.beginTransaction().also {
            if (recordFragment != null) {
                it.add(R.id.pop_download_record_contain, recordFragment)
                it.show(recordFragment)
                if(taskFragment != null) {
                    it.add(R.id.pop_download_record_contain, taskFragment)
                    it.hide(taskFragment)
                }

            } else if (taskFragment != null) {
                it.add(R.id.pop_download_record_contain, taskFragment)
                it.show(taskFragment)
            }
        }.commitAllowingStateLoss()
    }

    fun getRecordFragment(): Fragment? {
        return recordFragment
    }

    fun setTaskFragmentVisible(isVisable: Boolean) {
        fragmentManager.beginTransaction().also {

            // With no task fragment, neither branch commits anything, so the call does nothing.
            if (isVisable) {
                if (taskFragment != null) {
                    recordFragment?.let { recordFragment -> it.hide(recordFragment) }
                    it.show(taskFragment)
                    it.commitAllowingStateLoss()
                    // Runs after the commit has been queued, so the task list is re-queried every
                    // time it becomes visible.
                    taskFragment.queryTaskList()
                }
            } else {
                if (taskFragment != null) {
                    it.hide(taskFragment)
                    recordFragment?.let { recordFragment -> it.show(recordFragment) }
                    it.commitAllowingStateLoss()
                }
            }

        }
    }
}
