/*
 * Function object that writes a fixed job count into a TextView as text, and does nothing for
 * null.
 */
package com.galtedex.player.ui.playback.download

import android.widget.TextView

class JobCountTextUpdater(private val jobCount: Int) : (TextView?) -> Unit {

    override fun invoke(view: TextView?) {
        view?.text = jobCount.toString()
    }
}
