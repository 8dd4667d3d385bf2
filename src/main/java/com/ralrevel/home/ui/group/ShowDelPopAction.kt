/*
 * Captures a row position; invoking it opens the fragment's delete popup for that row.
 */
package com.ralrevel.home.ui.group

internal class ShowDelPopAction(
    private val fragment: SingleGroupManagerFragment,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        fragment.showDelPop(position)
    }
}
