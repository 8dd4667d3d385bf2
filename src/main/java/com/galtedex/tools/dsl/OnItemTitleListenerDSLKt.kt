/*
 * Builds the listener, runs the caller's block to register handlers, then attaches it to the title
 * view.
 */
@file:JvmName("OnItemTitleListenerDSLKt")

package com.galtedex.tools.dsl

import com.galtedex.tools.widget.ToolsRestartTitleView

fun ToolsRestartTitleView.onItemTitleListener(init:OnItemTitleListenerDSL.()->Unit){
    val onItemTitleListenerDSL=OnItemTitleListenerDSL().also(init)
    setItemOnClickListener(onItemTitleListenerDSL)
}
