/*
 * Sets a fragment transaction's enter and exit animations to the player's top-menu in and out
 * animation resources.
 */
package com.galtedex.player.utils

import androidx.fragment.app.FragmentTransaction
import com.galtedex.player.R

object FragmentAnimationUtils {

    fun bottomToTop(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.dh_play_top_menu_in,
            R.anim.dh_play_top_menu_out
        )
    }

}
