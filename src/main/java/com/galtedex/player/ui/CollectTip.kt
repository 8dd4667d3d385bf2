/*
 * Suspends while collecting tip strings from the shared model, passing each one to a TipCollector.
 */
package com.galtedex.player.ui

    /**
     * 收集提示信息
     */
    //region
    suspend fun VideoPlayFragment.collectTip() {
        mViewShareModel.uiTip.collect(
            TipCollector(
                this
            )
        )
    }
    //endregion
