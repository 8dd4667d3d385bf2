/*
 * A singleton function object that inflates the fragment's view binding. It can be passed wherever
 * a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.galtedex.player.ui.visualtalk

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galtedex.player.databinding.FragmentVisualTalkBinding

/** ViewBinding 创建器 */
private object VisualTalkBindingInflater
    : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVisualTalkBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentVisualTalkBinding {
        return FragmentVisualTalkBinding.inflate(inflater, container, attachToRoot)
    }
}
