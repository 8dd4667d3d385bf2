/*
 * Supplies the host activity's ViewModelStore, so ViewModels fetched through it share the
 * activity's scope.
 */
package com.ralrevel.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 *  描述： viewModelStore 用来模拟代理操作
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
