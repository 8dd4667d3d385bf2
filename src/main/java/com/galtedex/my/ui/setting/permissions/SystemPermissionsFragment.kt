/*
 * Shows five permission rows for storage, location, call, audio recording and camera, each with a
 * title, a tip and a granted flag, and sends a tap on any row to this app's system details
 * settings page. The adapter is created with an empty list in initView. The list is then rebuilt
 * from live permission checks on every onResume, so changes made on the settings page show up on
 * return. mData is the one list that refresh clears, refills and hands to the adapter.
 */
package com.galtedex.my.ui.setting.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.R
import com.galtedex.my.adapter.SystemManagerAdapter
import com.galtedex.my.bean.SystemManagerData
import com.galtedex.my.databinding.FragmentSystemManagerMyBinding

class SystemPermissionsFragment :
    BaseFragment<FragmentSystemManagerMyBinding>(FragmentSystemManagerMyBinding::inflate),
    BaseQuickAdapter.OnItemClickListener<SystemManagerData> {
    /**
     * This is lateinit and refresh reads it, so initAdapter must have run before the first
     * onResume.
     */
    private lateinit var mAdapter: SystemManagerAdapter
    /**
     * The same list instance is cleared and refilled on each refresh rather than replaced.
     */
    private val mData: MutableList<SystemManagerData> = ArrayList()


    override fun initData() = Unit

    override fun initView() {
        initAdapter()
    }

    /**
     * 刷新数据
     */
    private fun refresh() {
        mData.clear()
        // From API 30 (R), broad storage access is the all-files-access special permission, read
        // through Environment.isExternalStorageManager; earlier versions check the
        // WRITE_EXTERNAL_STORAGE runtime permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mData.add(
                SystemManagerData(
                    getString(R.string.my_system_manager_storage),
                    getString(R.string.my_system_manager_tip1),
                    Environment.isExternalStorageManager()
                )
            )
        } else {
            mData.add(
                SystemManagerData(
                    getString(R.string.my_system_manager_storage),
                    getString(R.string.my_system_manager_tip1),
                    checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            )
        }
        mData.add(
            SystemManagerData(
                getString(R.string.my_system_manager_location),
                getString(R.string.my_system_manager_tip2),
                checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            )
        )
        mData.add(
            SystemManagerData(
                getString(R.string.my_system_manager_phone),
                getString(R.string.my_system_manager_tip3),
                checkSelfPermission(android.Manifest.permission.CALL_PHONE)
            )
        )
        mData.add(
            SystemManagerData(
                getString(R.string.my_system_manager_mc),
                getString(R.string.my_system_manager_tip4),
                checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
            )
        )
        mData.add(
            SystemManagerData(
                getString(R.string.my_system_manager_camera),
                getString(R.string.my_system_manager_tip5),
                checkSelfPermission(android.Manifest.permission.CAMERA)
            )
        )
        // submitList receives the same mData each time, and notifyDataSetChanged then forces every
        // row to redraw.
        mAdapter.submitList(mData)
        mAdapter.notifyDataSetChanged()
    }

    private fun initAdapter() {
        mAdapter = SystemManagerAdapter()
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.recyclerView?.adapter = mAdapter
        // On first setup mData is still empty, so rows appear only after refresh runs in onResume.
        mAdapter.addAll(mData)
        mAdapter.notifyDataSetChanged()
        // The fragment itself handles clicks; see onClick.
        mAdapter.setOnItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Every row opens the same page, because the adapter, view and position are all ignored.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<SystemManagerData, *>,
        view: View,
        position: Int
    ) {
        // 跳转应用设置页面
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireContext().packageName, null)
        )
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Returns true only when the check reports PERMISSION_GRANTED; requireContext throws if the
     * fragment is not attached.
     */
    private fun checkSelfPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
    }
}
