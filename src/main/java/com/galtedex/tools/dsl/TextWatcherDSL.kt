/*
 * Stores one lambda per TextWatcher callback; each override passes its arguments straight to the
 * matching lambda.
 */
package com.galtedex.tools.dsl

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose three callbacks are set as lambdas through textChangedListener; unset ones
 * do nothing.
 */
class TextWatcherDSL : TextWatcher {
    private var _beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var _onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var _afterTextChanged: ((Editable?) -> Unit)? = null

    /**
     * Calling a setter again replaces the earlier lambda, as only one is kept per callback.
     */
    fun beforeTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        _beforeTextChanged = listener
    }

    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        _onTextChanged = listener
    }

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        _afterTextChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        _beforeTextChanged?.invoke(s, start, count, after)
    }

    /**
     * Arguments keep the platform order, so the lambda's second and third Ints are before and
     * count.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _onTextChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        _afterTextChanged?.invoke(s)
    }
}
