/*
 * Holds one compile-time string constant, reachable without creating an instance.
 */
package com.galtedex.frame

object IntentConstants {

    /**
     * 主页的tab切换
     */
    const val MAINACTIVITY_TAB_INDEX_INTENT = "mainactivity_tab_index_intent"

}
