/*
 * Forwards the terminal-opening parameters to the adapter and returns its response, or null when
 * SmbAdapterImpl.get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.OpenTerminalManagerParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun openTerminalRequest(params: OpenTerminalManagerParam): CommonResp<Any>? {
    return SmbAdapterImpl.get()?.openTerminal(params)
}
