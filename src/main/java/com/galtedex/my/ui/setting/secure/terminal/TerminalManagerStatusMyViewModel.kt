/*
 * Wraps calls on the YLMyAdapterImpl instance for terminal-management status, closing terminal
 * management, listing terminals and unbinding a terminal. Each method with arguments first copies
 * them into a fresh param bean. Every method returns null when YLMyAdapterImpl.get() returns null.
 */
package com.galtedex.my.ui.setting.secure.terminal

import com.talberel.autonet.tabmy.bean.BindTerminalParam
import com.talberel.autonet.tabmy.bean.BindTerminalResp
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerParam
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerResp
import com.talberel.autonet.tabmy.bean.GetTerminalListParam
import com.talberel.autonet.tabmy.bean.GetTerminalListResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class TerminalManagerStatusMyViewModel : BaseViewModel() {

    /**
     * Passes no param bean; its return type is inferred from the adapter call and is nullable.
     */
    fun getTerminalManagerStatus() = YLMyAdapterImpl.get()?.getTerminalManagerStatus()

    fun closeTerminalManager(uniqueCode: String): CloseTerminalManagerResp? {
        val param = CloseTerminalManagerParam()
        param.uniqueCode = uniqueCode
        return YLMyAdapterImpl.get()?.closeTerminalManager(param)
    }

    /**
     * 获取终端列表
     */
    fun getTerminalList(uniqueCode: String): GetTerminalListResp? {
        val param = GetTerminalListParam()
        param.uniqueCode = uniqueCode
        return YLMyAdapterImpl.get()?.getTerminalList(param)
    }

    /**
     * Unbinding reuses the bind param and response beans, filled with uniqueCode, clientType and
     * jti.
     */
    fun unbindTerminal(uniqueCode: String, clientType: String, jti: String): BindTerminalResp? {
        val param = BindTerminalParam()
        param.uniqueCode = uniqueCode
        param.clientType = clientType
        param.jti = jti
        return YLMyAdapterImpl.get()?.unbindTerminal(param)
    }
}
