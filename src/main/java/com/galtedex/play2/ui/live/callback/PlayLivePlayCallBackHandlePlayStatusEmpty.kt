/*
 * A do-nothing function object; calling it has no effect and returns Unit.
 */
package com.galtedex.play2.ui.live.callback

object PlayLivePlayCallBackHandlePlayStatusEmpty : () -> Unit {
    override operator fun invoke() {
    }

}
