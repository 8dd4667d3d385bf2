/*
 * Stores optional lambdas set through the DSL setters and forwards each interface click callback
 * to its lambda.
 */
package com.galtedex.tools.dsl

import com.galtedex.device.interfaces.OnItemTitleInterface

class OnItemTitleListenerDSL:OnItemTitleInterface {

    private var _onItemBackClick:(()->Unit)?=null

    private var _onItemRefreshClick:(()->Unit)?=null

    fun onItemBackClick(listener:()->Unit){
        this._onItemBackClick=listener
    }

    fun onItemRefreshClick(listener:()->Unit){
        this._onItemRefreshClick=listener
    }

    /**
     * An unset handler makes the click a no-op, and setting a handler again replaces the earlier
     * one.
     */
    override fun onItemBackClick() {
        _onItemBackClick?.invoke()
    }

    override fun onItemRefreshClick() {
        _onItemRefreshClick?.invoke()
    }
}
