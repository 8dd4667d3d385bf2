/*
 * Builds a replay overlay from the play_device_replay layout and connects three touch areas to the
 * callbacks passed in. The whole replay area calls onReplay, and the previous and next buttons
 * call onPrevious and onNext. Each callback receives the view that was tapped.
 */
package com.galtedex.player.ui.playcustomview

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.galtedex.player.R
import com.galtedex.player.bean.res.MessagePlayBean

class ReplayCustomView(
    context: Context,
    messagePlayBean: MessagePlayBean,
    val onReplay: (View) -> Unit,
    val onPrevious:(View) -> Unit,
    val onNext: (View) -> Unit
) : CustomBaseView(context) {
    private val previousView: View
    private val nextView: View
    private val currentView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.play_device_replay,this)
        previousView = findViewById(R.id.play_previous)
        nextView = findViewById(R.id.play_next)
        currentView = findViewById(R.id.replay_layout)
        currentView.setOnClickListener { onReplay(it) }
        previousView.setOnClickListener { onPrevious(it) }
        nextView.setOnClickListener { onNext(it) }
    }
}
