package com.galtedex.web.bean

/**
 * Description: 切换空间 bean
 */
data class ExchangeSpaceBean(val companyId: String)
