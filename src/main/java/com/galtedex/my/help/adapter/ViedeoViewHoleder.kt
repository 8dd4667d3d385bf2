/*
 * Holds the cover image and title views of one grid cell, looked up once per inflated view so that
 * later binds reuse them.
 */
package com.galtedex.my.help.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.core.ui.roundImageView.RoundImageView
import com.galtedex.my.R

class ViedeoViewHoleder(view: View) : RecyclerView.ViewHolder(view) {

    val imageView: RoundImageView = view.findViewById(R.id.iv_video_snap)
    val title : TextView = view.findViewById(R.id.tv_title)
}
