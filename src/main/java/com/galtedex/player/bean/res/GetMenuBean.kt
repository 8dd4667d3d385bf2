/*
 * Data holder pairing a menu name and key with play info and position.
 */
package com.galtedex.player.bean.res

import com.ralrevel.bean.play.PlayInfoBean

data class GetMenuBean(
    var menuName: String = "",
    var menuKey: String = "",
    var playInfoBean: PlayInfoBean = PlayInfoBean(),
    var index: Int = 0
)
