package com.galtedex.player.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** Device maker (factory) type of the played device; the event fires once it is known. */
class XyzkyViewModel : ViewModel() {
    var factoryType: String? = null
    val getFactoryTypeSuccessEvent = MutableSharedFlow<String>()
}
