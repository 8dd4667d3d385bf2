package com.ralrevel.home.bean

/**搜索记录列表*/
class DeviceSearchHistoryBean(
    val searchHistory: ArrayList<String>
)
