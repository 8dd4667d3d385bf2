/*
 * Loading-indicator callbacks whose default bodies do nothing, so implementers override only the
 * ones they need.
 */
package com.ralrevel.inteface

interface ILoadingView {

    fun showLoading() {}
    fun hideLoading() {}

    fun setLottiePath(path:String){}

}
