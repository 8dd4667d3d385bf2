/*
 * Hands company-id lookups to the space adapter singleton and exposes a read-only view of a
 * private scene flow.
 */
package com.galtedex.space.ui.space

import com.galtedex.core.base.BaseViewModel
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.space.projson.YLSpaceAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class YLSpaceViewModel : BaseViewModel() {

    private val mSceneBean = MutableSharedFlow<SceneBean>()
    val sceneBean: SharedFlow<SceneBean> = mSceneBean

    /**
     * choose space
     */
    fun chooseSpace(companyId: String?): SceneBean? {
        // Gives null when the adapter singleton is absent; otherwise the adapter alone decides the
        // result.
        return YLSpaceAdapterImpl.get()?.getSpace(companyId)
    }
}
