/*
 * Implements HomeAdapter for the home screen on top of the ISMBHome API. Each request method
 * builds a param bean, runs it through RetrofitHelper.executeCall on the API returned by api(),
 * and maps the response. Lists are converted to mutable entity lists, group edits reduce to the
 * success flag, and notices come back as they are. One shared instance, reached through get(),
 * also keeps the two play-info lists that getDeviceList passes to convertDeviceList and that
 * DHHomeProvider copies out.
 */
package com.ralrevel.home.projson

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.utils.convertDeviceList
import com.ralrevel.home.utils.convertGroupEntityList
import com.ralrevel.home.utils.getCurrentCompanyId
import com.ralrevel.home.utils.getLocalDevices
import com.ralrevel.home.utils.setCompanyHomeMode
import com.ralrevel.home.viewmodel.HomeShareViewModel
import com.ralrevel.smbhomeandroid.ISMBHome
import com.ralrevel.smbhomeandroid.bean.AddGroupParam
import com.ralrevel.smbhomeandroid.bean.AddGroupResp
import com.ralrevel.smbhomeandroid.bean.DeleteGroupChannelsParam
import com.ralrevel.smbhomeandroid.bean.DeleteGroupParam
import com.ralrevel.smbhomeandroid.bean.GetDeviceListParam
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageParam
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageResp
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthParam
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthResp
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthParam
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthResp
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumParam
import com.ralrevel.smbhomeandroid.bean.GroupChangeParam
import com.ralrevel.smbhomeandroid.bean.ModifyGroupNameParam
import com.ralrevel.smbhomeandroid.bean.ModifyGroupSortParam
import com.ralrevel.smbhomeandroid.bean.QueryGroupDeviceListParam
import com.ralrevel.smbhomeandroid.bean.QueryGroupDeviceListResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.RetrofitHelper

/**
 * 首页（设备、分组、通知）的HTTP请求实现类
 */
class YLHomeAdapterImpl : HomeAdapter {

    companion object {
        /**
         * Built on first read. The getter is only reached through the synchronized get(), so at
         * most one instance is created.
         */
        private var instance: YLHomeAdapterImpl? = null
            get() {
                if (field == null) {
                    field = YLHomeAdapterImpl()
                }
                return field
            }

        /**
         * Its return type is nullable, but the backing getter fills the field first, so it always
         * returns the shared instance.
         */
        @Synchronized
        fun get(): YLHomeAdapterImpl? {
            return instance
        }
    }

    /**
     * Set by initNewAPi when api() finds it unset.
     */
    override lateinit var newSmbApi: ISMBHome

    /**
     * Both lists are passed into convertDeviceList on every getDeviceList call and handed out by
     * reference through the two getters.
     */
    private val mPlayInfoBeanList = ArrayList<PlayInfoBean>()
    private val mHongDunPlayInfoBeanList = ArrayList<PlayInfoBean>()

    /**
     * Calls initNewAPi once on first use. If that call leaves newSmbApi unset, the read below
     * throws UninitializedPropertyAccessException.
     */
    private fun api(): ISMBHome {
        if (!::newSmbApi.isInitialized) initNewAPi()
        return newSmbApi
    }

    override fun queryGroupList(): MutableList<GroupEntity> {
        val resp = RetrofitHelper.executeCall(api().queryGroupList(), true)
        // The converted result is copied into a new mutable list for the caller.
        return convertGroupEntityList(resp?.data).toMutableList()
    }

    @Throws(BusinessException::class)
    override fun getDeviceList(groupIds: MutableList<Long>): MutableList<DeviceEntity> {
        val param = GetDeviceListParam().apply { this.groupIds = groupIds }
        // BusinessException from executeCall is passed on to the caller, as declared.
        val resp = RetrofitHelper.executeCall(api().getDeviceList(param), true)
        return convertDeviceList(resp, mPlayInfoBeanList, mHongDunPlayInfoBeanList).toMutableList()
    }

    override fun getLocalDeviceList(needSort: Boolean): MutableList<DeviceEntity> {
        // Comes from locally stored devices only; no request is made.
        return getLocalDevices().toMutableList()
    }

    /**
     * 首次展示分组页时，尚无卡片模式则按当前空间保存的模式（或设备数）确定
     */
    override fun setFirstHomeListMode(groupId: String, shareViewModel: HomeShareViewModel, groupDevices: MutableList<DeviceEntity>) {
        // Acts only while no list mode is set yet. Once homeListMode holds a value, later calls
        // change nothing.
        if (shareViewModel.homeListMode.value == null) {
            shareViewModel.refreshDeviceListByMode()
        }
    }

    override fun saveHomeListMode(homeListMode: HomeListMode) {
        // Stored per company: the current company id is the key and the enum's name is the value.
        setCompanyHomeMode(getCurrentCompanyId(), homeListMode.name)
    }

    override fun getAlarmTypeList(deviceId: String, callback: (types: MutableList<Int>) -> Unit) {
        // Answers at once on the calling thread with an empty list; no request is made.
        callback(mutableListOf())
    }

    override fun getMPlayInfoBeanList(): ArrayList<PlayInfoBean> = mPlayInfoBeanList

    /**
     * 各消息类型的未读数
     */
    override fun getUnReadNum(): MutableMap<String, Int> =
        getUnReadNum(SMBProviderManager.getAPPBridgeProvider().getHomeMessageTypes())

    fun getUnReadNum(msgTypes: List<String>): MutableMap<String, Int> {
        val param = GetUnReadNumParam().apply { this.msgTypes = msgTypes }
        // A null response or null data gives an empty map. Otherwise the server map is copied, so
        // the caller may change it.
        val resp = RetrofitHelper.executeCall(api().getUnReadNum(param), true)
        return resp?.data?.toMutableMap() ?: mutableMapOf()
    }

    fun getHongDunPlayInfoBeanList(): ArrayList<PlayInfoBean> = mHongDunPlayInfoBeanList

    @Throws(BusinessException::class)
    override fun getAuthNotice(req: GetNoticeAuthParam): GetNoticeAuthResp? {
        return RetrofitHelper.executeCall(api().getNoticeAuth(req), true)
    }

    override fun getNoAuthNotice(req: GetNoticeNoAuthParam): GetNoticeNoAuthResp? {
        return RetrofitHelper.executeCall(api().getNoticeNoAuth(req), true)
    }

    fun addGroup(name: String): AddGroupResp? {
        return RetrofitHelper.executeCall(api().addGroup(AddGroupParam(name)), true)
    }

    fun updateGroupName(groupId: String, name: String): Boolean {
        // Here and in the other edit calls below, the result is true only when a response came
        // back and its success flag is true. A null response gives false.
        return RetrofitHelper.executeCall(api().modifyGroupName(ModifyGroupNameParam(groupId, name)), true)?.success == true
    }

    fun deleteGroup(groupIds: MutableList<String>): Boolean {
        return RetrofitHelper.executeCall(api().deleteGroup(DeleteGroupParam(groupIds)), true)?.success == true
    }

    fun modifyGroupSort(ids: String): Boolean {
        return RetrofitHelper.executeCall(api().modifyGroupSort(ModifyGroupSortParam(ids)), true)?.success == true
    }

    fun queryGroupDeviceList(groupIds: MutableList<String>, isAll: Boolean): QueryGroupDeviceListResp? {
        // queryAll asks the server for every device of the groups instead of a page.
        val param = QueryGroupDeviceListParam().apply {
            this.groupIds = groupIds
            queryAll = isAll
        }
        return RetrofitHelper.executeCall(api().queryGroupDeviceList(param), true)
    }

    fun deleteGroupChannels(list: MutableList<DeleteGroupChannelsParam.DeviceChannelListBean>, groupId: String): Boolean {
        val param = DeleteGroupChannelsParam().apply {
            this.groupId = groupId
            deviceChannelList = list
        }
        return RetrofitHelper.executeCall(api().deleteGroupChannels(param), true)?.success == true
    }

    fun changeGroup(list: MutableList<GroupChangeParam.DeviceChannelListBean>, groupId: String?): Boolean {
        val param = GroupChangeParam().apply {
            // A null groupId is passed through as it is.
            this.groupId = groupId
            deviceChannelList = list
        }
        return RetrofitHelper.executeCall(api().groupChange(param), true)?.success == true
    }

    fun getNewDeviceListPage(param: GetNewDeviceListPageParam): GetNewDeviceListPageResp? {
        return RetrofitHelper.executeCall(api().getNewDeviceListPage(param), true)
    }
}
