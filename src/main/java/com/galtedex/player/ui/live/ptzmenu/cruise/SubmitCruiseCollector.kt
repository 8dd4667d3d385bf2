/*
 * Reacts to each completed cruise submission. It shows an edit or an add success toast, then
 * launches the block from submitCruiseLaunchBlock in the fragment's lifecycle scope.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.lifecycleScope
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubmitCruiseCollector(private val mFragment: CruiseAddFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A null isUpdate counts as an add.
        if(mFragment.isUpdate == true) {
            mFragment.toast(mFragment.getString(R.string.cruise_edit_success_string))
        } else {
            mFragment.toast(mFragment.getString(R.string.cruise_add_success_string))
        }
        mFragment.lifecycleScope.launch(block = submitCruiseLaunchBlock(mFragment))
    }
}
