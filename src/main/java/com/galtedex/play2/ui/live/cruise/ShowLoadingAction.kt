/*
 * Shows the popup's loading indicator; the add-point launcher uses it as its start callback.
 */
package com.galtedex.play2.ui.live.cruise

/**
 * 显示加载。
 */
class ShowLoadingAction(
    /** 视图。 */
    private val view: CruiseAddPopupView
) {
    /**
     * 显示加载。
     */
    suspend operator fun invoke() {
        view.showLoading()
    }
}
