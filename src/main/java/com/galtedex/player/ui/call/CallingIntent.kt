/*
 * User actions on the call screen, each a stateless singleton intent.
 */
package com.galtedex.player.ui.call

sealed class CallingIntent {
    //挂断
    object HANG_UP : CallingIntent()

    //接听
    object ANSWER : CallingIntent()

    //开门
    object OPEN : CallingIntent()
}
