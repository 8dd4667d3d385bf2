/*
 * A process-wide facade that forwards every one of its calls to a HomeAdapter taken from
 * YLHomeAdapterImpl.get() when the facade is built. Callers reach it through
 * HomeAdapterImpl.get(), which creates the single instance on first access. Each method is a
 * one-line pass-through, so results, threading and exceptions all come from the delegate. Only
 * part of the interface is exposed here.
 */
package com.ralrevel.home.projson

import androidx.fragment.app.FragmentActivity
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.viewmodel.HomeShareViewModel

class HomeAdapterImpl {
    /**
     * The !! throws NullPointerException during construction if YLHomeAdapterImpl.get() returns
     * null. Because this is a var, the delegate can be replaced later.
     */
    var homeAdapter: HomeAdapter = YLHomeAdapterImpl.get()!!

    companion object {
        private var instance: HomeAdapterImpl? = null
            get() {
                if (field == null) {
                    field = HomeAdapterImpl()
                }
                return field
            }

        /**
         * The lock is held on the companion object, so two threads calling get() at once cannot
         * each create an instance.
         */
        @Synchronized
        fun get(): HomeAdapterImpl {
            return instance!!
        }
    }

    fun initNewAPi(){
        homeAdapter.initNewAPi()
    }

    fun queryGroupList():MutableList<GroupEntity>{
        return homeAdapter.queryGroupList()
    }

    @Throws(BusinessException::class)
    fun getDeviceList(groupIds: MutableList<Long>  = mutableListOf()):MutableList<DeviceEntity>{
        return homeAdapter.getDeviceList(groupIds)
    }


    /**
     * The default here is true, while the interface default is false, so omitting the argument
     * gives different sorting depending on which type is called.
     */
    fun getLocalDeviceList(needSort:Boolean = true):MutableList<DeviceEntity>{
        return homeAdapter.getLocalDeviceList(needSort)
    }

    fun getDBDeviceCount():Int{
        return homeAdapter.getDBDeviceCount()
    }

    fun setFirstHomeListMode(groupId:String,shareViewModel: HomeShareViewModel ,
                             groupDevices: MutableList<DeviceEntity>){
        homeAdapter.setFirstHomeListMode(groupId,shareViewModel,groupDevices)
    }


    fun saveHomeListMode(homeListMode: HomeListMode){
        homeAdapter.saveHomeListMode(homeListMode)
    }

    //获取报警类型列表
    fun getAlarmTypeList(deviceId: String, callback: (types:MutableList<Int>)->Unit){
        homeAdapter.getAlarmTypeList(deviceId,callback)
    }

    fun isShowDepositItem(deviceEntity: DeviceEntity):Boolean{
        return homeAdapter.isShowDepositItem(deviceEntity)
    }

    fun getUnReadNum():MutableMap<String, Int>{
        return homeAdapter.getUnReadNum()
    }

    /**
     * This spelling forwards to isShowMoveToTopItem, so callers of the facade must use this name.
     */
    fun isShowMoveTopToItem(deviceEntity: DeviceEntity):Boolean{
        return homeAdapter.isShowMoveToTopItem(deviceEntity)
    }

    fun topDevice(activity: FragmentActivity, device: DeviceEntity){
        homeAdapter.topDevice(activity, device)
    }

    fun showDBDevices(onShow: (list: MutableList<DeviceEntity>) -> Unit){
        homeAdapter.showDBDevices(onShow)
    }


}
