/*
 * On each emitted value, true or false, reloads the fragment's data through loadData(false).
 */
package com.ralrevel.home.ui.group

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector(
    private val fragment: SingleGroupManagerFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.loadData(false)
    }
}
