/*
 * Function object that passes each received preset list to the popup's updateList.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.PresetInfo

import java.util.ArrayList

/**
 * Used where a plain (ArrayList<PresetInfo>) -> Unit callback is expected.
 */
class CruiseSelectPopupViewListener(private val view: CruiseAddPopupView) : (ArrayList<PresetInfo>) -> Unit {
    override fun invoke(it: ArrayList<PresetInfo>) {
        view.updateList(it)
    }
}
