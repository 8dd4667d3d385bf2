/*
 * Hides the popup's loading indicator; the add-point launcher uses it as its completion callback.
 */
package com.galtedex.play2.ui.live.cruise

/**
 * 隐藏加载。
 */
class HideLoadingAction(
    /** 视图。 */
    private val view: CruiseAddPopupView
) {
    /**
     * 隐藏加载。
     */
    suspend operator fun invoke() {
        view.hideLoading()
    }
}
