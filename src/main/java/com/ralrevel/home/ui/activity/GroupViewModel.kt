/*
 * Holds the group screens' edit-mode flag: callers write isEditMode directly, collectors use the
 * read-only editMode view, and isInEditMode reads the current value synchronously.
 */
package com.ralrevel.home.ui.activity

import com.galtedex.core.base.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GroupViewModel : BaseViewModel() {
    val isEditMode = MutableStateFlow(false)
    val editMode: SharedFlow<Boolean> = isEditMode.asSharedFlow()
    fun isInEditMode(): Boolean {
        return isEditMode.value
    }
}
