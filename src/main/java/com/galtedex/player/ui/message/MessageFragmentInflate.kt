/*
 * Wraps CommonRefreshListBinding.inflate as a function object that passes the inflater, parent and
 * attach flag through unchanged.
 */
package com.galtedex.player.ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.player.databinding.CommonRefreshListBinding

/**
 * Because it is private, only code in this file can use it.
 */
private object MessageFragmentInflate : (LayoutInflater, ViewGroup?, Boolean) -> CommonRefreshListBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CommonRefreshListBinding {
        return CommonRefreshListBinding.inflate(inflater, parent, attachToParent)
    }
}
