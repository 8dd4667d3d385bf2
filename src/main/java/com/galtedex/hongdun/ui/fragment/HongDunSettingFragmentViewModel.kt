/*
 * Mirrors two boolean switches kept in HongDunDataManager and exposes each as a StateFlow for the
 * UI. The manager stays the source of truth: each setter writes to it first, then pushes the same
 * value into its flow on an IO coroutine. Each flow is seeded from the manager when the ViewModel
 * is created.
 */
package com.galtedex.hongdun.ui.fragment

import androidx.lifecycle.viewModelScope
import com.galtedex.core.base.BaseViewModel
import com.galtedex.hongdun.HongDunDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HongDunSettingFragmentViewModel : BaseViewModel() {

    fun isHongdunOpen():Boolean{
        return HongDunDataManager.hongDunOpenValue
    }

    fun isHongdunBiometricOpen():Boolean{
        return HongDunDataManager.hongDunBiometricOpenValue
    }

    /**
     * The manager is updated synchronously, so isHongdunOpen() returns the new value at once,
     * while the flow catches up on a coroutine. A StateFlow ignores an emit equal to its current
     * value.
     */
    fun setHongdunOpen(value: Boolean){
        HongDunDataManager.hongDunOpenValue = value
        viewModelScope.launch(Dispatchers.IO) {
            mHongdunOpen.emit(value)
        }
    }

    fun setHongdunBiometricOpen(value:Boolean){
        HongDunDataManager.hongDunBiometricOpenValue = value
        viewModelScope.launch(Dispatchers.IO){
            mHongdunBiometricOpen.emit(value)
        }
    }

   /**
    * Seeded from the stored value at construction, so collectors see the saved state before any
    * setter runs.
    */
   private val  mHongdunOpen : MutableStateFlow<Boolean>  = MutableStateFlow(isHongdunOpen()) ;
    val _hongdunOpen: StateFlow<Boolean> = mHongdunOpen

    private val  mHongdunBiometricOpen : MutableStateFlow<Boolean>  = MutableStateFlow(isHongdunBiometricOpen()) ;
    val _hongdunBiometricOpen: StateFlow<Boolean> = mHongdunBiometricOpen

}
