/*
 * Shows a partial-shadow popup whose only content is a grid of ability menu items. The adapter is
 * created and owned by the caller, and onCreate only attaches it to the list in the inflated
 * layout.
 */
package com.galtedex.play2.view.pop

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.ralrevel.play.R
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter

class MorePopView(val activity: Context, private val adapter: AbilityMenuAdapter) :
    PartShadowPopupView(activity){

    override fun getImplLayoutId(): Int {
        return R.layout.pop_more_ability
    }

    override fun onCreate() {
        super.onCreate()
        val rcv = findViewById<RecyclerView>(R.id.ability_rcv_menu)
        // Four columns per row.
        rcv.layoutManager = GridLayoutManager(activity,4)
        rcv.adapter = adapter
    }

}
