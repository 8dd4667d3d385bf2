/*
 * Declares the contract for home-screen data: group and device lists from remote and local
 * sources, list-mode saving, alarm types, unread counts and notices. Each implementer must supply
 * newSmbApi, and initNewAPi fills it with a Retrofit proxy of ISMBHome from the shared
 * SmbApiClient, so it must run before that property is read. Several members have default bodies
 * that return 0 or false or do nothing, so an implementer only overrides the ones it supports.
 */
package com.ralrevel.home.projson

import androidx.fragment.app.FragmentActivity
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.viewmodel.HomeShareViewModel
import com.ralrevel.smbhomeandroid.ISMBHome
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthParam
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthResp
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthParam
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthResp
import com.talberel.retrofitlib.api.SmbApiClient

interface HomeAdapter {

    /**
     * An interface cannot hold state, so each implementer declares the storage for this property.
     */
    var newSmbApi : ISMBHome

    fun initNewAPi(){
        // Each call builds a new proxy and replaces the previous one.
        newSmbApi = SmbApiClient.get().retrofit().create(ISMBHome::class.java)
    }

    fun queryGroupList():MutableList<GroupEntity>

    @Throws(BusinessException::class)
    fun getDeviceList(groupIds: MutableList<Long>  = mutableListOf()):MutableList<DeviceEntity>

    fun getLocalDeviceList(needSort: Boolean=false):MutableList<DeviceEntity>

    /**
     * The default reports zero, so callers cannot tell "no devices" from "not supported".
     */
    fun getDBDeviceCount():Int=0

    fun setFirstHomeListMode(groupId:String, shareViewModel: HomeShareViewModel,
                             groupDevices: MutableList<DeviceEntity>)

    fun saveHomeListMode(homeListMode: HomeListMode)

    fun getAlarmTypeList(deviceId: String, callback: (types:MutableList<Int>)->Unit)

    fun isShowDepositItem(deviceEntity: DeviceEntity):Boolean=false

    fun getMPlayInfoBeanList():ArrayList<PlayInfoBean>

    fun getUnReadNum():MutableMap<String, Int>


    fun isShowMoveToTopItem(deviceEntity: DeviceEntity):Boolean=false

    /**
     * The default body is empty, so on an implementer that does not override it the call has no
     * effect.
     */
    fun topDevice(activity: FragmentActivity, device: DeviceEntity){

    }

    @Throws(BusinessException::class)
    fun getAuthNotice(req: GetNoticeAuthParam): GetNoticeAuthResp?

    fun getNoAuthNotice(req: GetNoticeNoAuthParam): GetNoticeNoAuthResp?

    fun showDBDevices(onShow: (list: MutableList<DeviceEntity>) -> Unit){

    }

}
