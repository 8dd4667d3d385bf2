/*
 * Ends the pull-to-refresh on the login layout and reports a failed request: a business error with
 * the TokenValid code is only logged, and any other error shows a generic failure toast.
 */
package com.ralrevel.home.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.YLHttpErrorCode
import com.fendarel.SMBProviderManager
import com.ralrevel.home.R

/**
 * SMB_Home:访问接口异常时结束刷新并提示
 */
internal fun showExceptionToast(fragment: TabHomeFragment, exception: Throwable) {
    // This runs first, so the refresh indicator stops whatever the error type.
    fragment.mLayoutHomeLoginBinding?.lryLoginLayout?.finishRefresh()
    // Only the wrapped cause is checked, so an exception with no cause, or with a non-business
    // cause, falls to the toast branch.
    when (exception.cause) {
        is BusinessException -> {
            when ((exception.cause as BusinessException).errorCode) {
                YLHttpErrorCode.TokenValid -> {
                    DHTraceLogger.info(
                        "TabHomeFragment",
                        "exceptionHandler exceptionYL101002${exception.cause}"
                    )
                }

                else -> {
                    SMBProviderManager.APPBridgeProvider.showToast(
                        fragment.context,
                        R.string.mobile_common_bec_operate_fail
                    )
                }
            }
        }
        else -> {
            SMBProviderManager.APPBridgeProvider.showToast(
                fragment.context,
                R.string.mobile_common_bec_operate_fail
            )
        }
    }
}
