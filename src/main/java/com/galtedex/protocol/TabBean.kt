package com.galtedex.protocol

import androidx.fragment.app.Fragment

/**
 * Describes one bottom tab: its label, its icon as a Lottie path or resource, its fragment and an
 * optional ID. ITabClickEvent lets a listener block a tab click by that ID.
 */
data class TabBean(
    val name: String,
    val lottiePath: String? = null,
    val iconRes: Int = 0,
    val fragment: Fragment,
    val tabId: TabBeanID? = null
) {
    enum class TabBeanID {
        TAB_HOME, TAB_MESSAGE, TAB_SHOPPING_MALL, TAB_MY
    }

    interface ITabClickEvent {
        /**
         * 分发指定Tab点击监听事件
         * @param tabId [TabBeanID] Tab的ID
         * @return [Boolean]  true 代表拦截点击事件 不能进入Tab页面，false 代表不拦截
         */
        fun onInterceptTabClickEvent(tabId: TabBeanID): Boolean
    }

    /**
     * Equality uses only name and lottiePath, so tabs that differ only in iconRes, fragment or
     * tabId count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TabBean

        if (name != other.name) return false
        if (lottiePath != other.lottiePath) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal tabs get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (lottiePath?.hashCode() ?: 0)
        return result
    }
}
