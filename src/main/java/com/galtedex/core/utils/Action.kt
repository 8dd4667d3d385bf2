package com.galtedex.core.utils

/**
 * One link in a chain of steps, each handing over to the next.
 */
interface Action {
    /**set the next action do*/
    fun setNext(action: Action?): Action?

    /**start to handle current action*/
    fun handle()

    /**do next action*/
    fun doNext()

    /**start the action */
    fun start(): Action?
}
