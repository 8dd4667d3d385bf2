/*
 * Contract that lets the host take a home adapter's layout manager, decoration and mode;
 * isSubHomeAdapter defaults to false.
 */
package com.ralrevel.home.ui.adapter

import androidx.recyclerview.widget.RecyclerView

interface IHomeAdapter {

    fun getLayoutManger(): RecyclerView.LayoutManager

    fun getItemDecoration(): RecyclerView.ItemDecoration

    fun getHomeListMode(): HomeListMode

    fun isSubHomeAdapter(): Boolean = false

    fun showLoading()

    fun hideLoading()
}
