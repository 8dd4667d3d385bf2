package com.galtedex.web.bean

/**
 * Description: 支付结果 bean，status 交给 H5 的 payResult
 */
class PayResult {
    var status: Int = 0
}
