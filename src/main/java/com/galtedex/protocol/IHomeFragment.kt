/*
 * Lets a home fragment react to a new intent; by default it does nothing.
 */
package com.galtedex.protocol

interface IHomeFragment {

    fun onNewIntent() {}
}
