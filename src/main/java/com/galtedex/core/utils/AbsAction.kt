package com.galtedex.core.utils

/**
 * Chain link whose start runs handle and then, by default, the next link; the chain is only as
 * long as the setNext calls made.
 */
abstract class AbsAction : Action {
    private var next: Action? = null

    /**set the next action do*/
    override fun setNext(action: Action?): Action? {
        // Replaces any earlier link; passing null ends the chain here.
        next = action
        // Returns the next link, so chained setNext calls each add one link further on.
        return action
    }

    /**start to handle current action*/
    abstract override fun handle()

    /**do next action*/
    override fun doNext() {
        if (next != null) {
            next?.start()
        }
    }

    /**start the action */
    open override fun start(): Action? {
        handle()
        // When sync is off, the subclass must call doNext itself once it is finished, or the chain
        // stops.
        if (doNextNow == true) {
            doNext()
        }
        return this
    }

    /**set isSyncAction. if true, the next action will send up when current action complete
     * otherwise, you need do the next action manual
     */
    fun setIsSyncAction(isSync: Boolean): Action? {
        doNextNow = isSync
        return this
    }

    /**
     * Defaults to true, so links run one after another unless a subclass turns this off.
     */
    private var doNextNow = true

}
