/*
 * Lambda that constructs a new PlayManagerProxy each time it is invoked.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.PlayManagerProxy

private val playManagerProxyFactory = {
    PlayManagerProxy()
}
