package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.fragment.app.Fragment

/**
 * 当前的fragment作为owner
 */
fun CruiseAddFragment.ownerFragment(): Fragment = this
