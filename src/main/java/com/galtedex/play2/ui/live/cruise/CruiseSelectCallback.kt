package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.PresetInfo

import java.util.ArrayList

/**
 * Hands the presets chosen in the selection popup to the dialog's list.
 */
internal class CruiseSelectCallback(private val fragment: CruiseAddDialogFragment) : (ArrayList<PresetInfo>) -> Unit {
    override fun invoke(it: ArrayList<PresetInfo>) {
        fragment.addList(it)
    }
}
