package com.galtedex.mall

import com.galtedex.core.base.BaseFragment
import com.galtedex.mall.databinding.FragmentTabShoppingMallBinding

/**
 * The mall tab's page: its layout is an empty container; the menus themselves are fetched by
 * MenusManager when the tab is set up.
 */
class TabShoppingMallFragment :
    BaseFragment<FragmentTabShoppingMallBinding>(FragmentTabShoppingMallBinding::inflate) {

    override fun initData() {
    }

    override fun initView() {
    }
}
