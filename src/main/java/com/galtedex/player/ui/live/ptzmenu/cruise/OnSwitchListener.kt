/*
 * Callback for a cruise cell's switch, receiving the cruise and its position.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.CruiseInfo

interface OnSwitchListener {
    /**
     * 点击巡航cell中的开关
     */
    fun onChange(cruise: CruiseInfo, position: Int)
}
