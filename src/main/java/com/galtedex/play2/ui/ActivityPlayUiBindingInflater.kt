/*
 * Adapts ActivityPlayUiBinding.inflate into a function value, so callers can pass it as a
 * (LayoutInflater) -> ActivityPlayUiBinding factory.
 */
package com.galtedex.play2.ui

import android.view.LayoutInflater

import com.ralrevel.play.databinding.ActivityPlayUiBinding

internal object ActivityPlayUiBindingInflater : (LayoutInflater) -> ActivityPlayUiBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPlayUiBinding {
        return ActivityPlayUiBinding.inflate(inflater)
    }
}
