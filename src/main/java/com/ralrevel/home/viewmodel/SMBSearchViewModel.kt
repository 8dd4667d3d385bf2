/*
 * Fetches a device page by org code and company id and keeps device search history in two stores.
 * One is a JSON-serialized DeviceSearchHistoryBean in PreferencesHelper, keyed by user name plus a
 * suffix. The other is a legacy string in the DMSS_DEVICE_SEARCH_HISTORY shared preferences, with
 * entries joined by HISTORY_SPLIT_SYMBOL. getSearchHistoryList reads the JSON store and, when it
 * is empty, moves the legacy entries into it and clears the legacy file. saveSearchHistoryToSP
 * writes only the legacy string.
 */
package com.ralrevel.home.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.ralrevel.home.bean.DeviceSearchHistoryBean
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageParam
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.PreferencesHelper

class SMBSearchViewModel : BaseViewModel() {
    private val DEVICE_SEARCH_HISTORY_LIST = "_device_search_history_list"
    private val HISTORY_SPLIT_SYMBOL = "#symbol#"
    private val DMSS_DEVICE_SEARCH_HISTORY = "dmss_device_search_history"
    /**
     * 查询设备列表数据
     */
    fun getDevListByKeyword(orgCode: String, companyId: String): GetNewDeviceListPageResp? {
        val param = GetNewDeviceListPageParam()
        param.orgCode = orgCode
        param.companyId = companyId
        // The result is null when YLHomeAdapterImpl.get() returns null.
        return YLHomeAdapterImpl.get()?.getNewDeviceListPage(param)
    }

    fun getSearchHistoryList(context: Context, userName: String): DeviceSearchHistoryBean {
        val key = userName + DEVICE_SEARCH_HISTORY_LIST
        val json = PreferencesHelper.getInstance(context).getString(key)
        val deviceSearchHistoryBean: DeviceSearchHistoryBean
        // Any non-empty stored string is parsed as JSON, and only an empty one triggers migration
        // from the legacy store.
        if (json.length > 0) {
            deviceSearchHistoryBean = Gson().fromJson(json, DeviceSearchHistoryBean::class.java)
        } else {
            // With no legacy value, the default empty string splits into one empty piece that gets
            // filtered out, so an empty list is migrated.
            val list = loadSearchHistoryFromSP(context)
            if (list != null) {
                deviceSearchHistoryBean = DeviceSearchHistoryBean(list)
                // Saving even an empty list stores non-empty JSON, so later calls take the parse
                // branch and skip migration.
                saveSearchHistoryList(context, deviceSearchHistoryBean, userName)
                context.getSharedPreferences(DMSS_DEVICE_SEARCH_HISTORY, Context.MODE_PRIVATE)
                    .edit().clear().apply()
            } else {
                deviceSearchHistoryBean = DeviceSearchHistoryBean(ArrayList())
                context.getSharedPreferences(DMSS_DEVICE_SEARCH_HISTORY, Context.MODE_PRIVATE)
                    .edit().clear().apply()
            }
        }
        return deviceSearchHistoryBean
    }

    fun saveSearchHistoryList(context: Context, deviceSearchHistoryBean: DeviceSearchHistoryBean, userName: String) {
        PreferencesHelper.getInstance(context).set(userName + DEVICE_SEARCH_HISTORY_LIST
            , Gson().toJson(deviceSearchHistoryBean))
    }

    //历史老数据，直接读DMSS_DEVICE_SEARCH_HISTORY
    fun loadSearchHistoryFromSP(context: Context): ArrayList<String>? {
        val sharedPreferences = context.getSharedPreferences(DMSS_DEVICE_SEARCH_HISTORY, Context.MODE_PRIVATE)
        val searchHistoryFromSpString =
            sharedPreferences.getString(DMSS_DEVICE_SEARCH_HISTORY, "")
        if (searchHistoryFromSpString != null) {
            val splits: List<String> = searchHistoryFromSpString.split(HISTORY_SPLIT_SYMBOL)
            if (splits != null) {
                val historyList: MutableCollection<String> = ArrayList<String>()
                for (split in splits) {
                    // Empty pieces, such as those from leading or doubled separators, are dropped.
                    if (split.length > 0) {
                        historyList.add(split)
                    }
                }
                return historyList.toCollection(ArrayList())
            }
        }
        return null
    }

    /**
     * 保存搜索记录，搜索记录最多十条。超过十条会删除最老的一条的搜索记录
     *
     * @param data 搜索记录
     */
    fun saveSearchHistoryToSP(context: Context, searchList: MutableList<String?>, data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }

        //删除最老的一条记录
        if (searchList.size >= 10 && !searchList.contains(data)) {
            searchList.removeAt(0)
        }

        //存在相同的历史记录，移除并加到末尾
        if (searchList.contains(data)) {
            // remove takes out only the first match, and the term is then appended, so the newest
            // search is always last.
            searchList.remove(data)
        }
        searchList.add(data)

        //重新构建历史记录
        val history = buildSearchHistory(searchList)
        context.getSharedPreferences(DMSS_DEVICE_SEARCH_HISTORY, Context.MODE_PRIVATE)
            .edit().putString(DMSS_DEVICE_SEARCH_HISTORY, history).apply()
    }

    /**
     * 构建历史记录
     *
     * @param searchList 查找列表
     */
    private fun buildSearchHistory(searchList: List<String?>): String {
        val sb = StringBuilder()
        // The separator goes only between entries, so ["a", "b"] becomes "a#symbol#b".
        searchList.forEachIndexed { index, s ->
            sb.append(s)
            if (index < searchList.size - 1) {
                sb.append(HISTORY_SPLIT_SYMBOL)
            }
        }
        return sb.toString()
    }
}
