/*
 * Large-card adapter for devices under an NVR. It marks itself a sub adapter, so no empty view is
 * set, and builds the normal IPC card for every view type, including the -100 footer type.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.big.BigIPCViewHolder
import com.ralrevel.widget.RoundRectConstraintLayout

class BigSubNVRDeviceAdapter : BigHomeDeviceAdapter() {

    override fun isSubHomeAdapter(): Boolean {
        return true
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        // The cast requires the layout's root to be a RoundRectConstraintLayout; reset is called
        // on it before the holder is returned.
        val bigIPCViewHolder = BigIPCViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_big_normal_ipc, parent, false)
        )

        (bigIPCViewHolder.itemView as RoundRectConstraintLayout).reset()

        return bigIPCViewHolder
    }

}
