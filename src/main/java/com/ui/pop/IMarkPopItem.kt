/*
 * Contract for popup items that can carry a selected mark. MarkPopItemAdapter reads isMarkSelect
 * to choose both the text color and the tick visibility. The defaults resolve colors through
 * Utils.getContext.
 */
package com.ui.pop

import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.ralrevel.common.R
import com.galtedex.core.utils.Utils

interface IMarkPopItem {
    fun isMarkSelect(): Boolean

    /**
     * Used only while isMarkSelect() returns true.
     */
    fun getMarkTextColor() = id2Color(R.color.brand_fg_1_normal, Utils.getContext())

    /**
     * 默认textColor使用 [R.color.neutral_fg_3_normal]
     */
    fun getNormalTextColor() = id2Color(R.color.neutral_fg_3_normal, Utils.getContext())

    fun getTextSize() = dimen2pxF(R.dimen.font_size_body_m)

    fun getMaxStrength(): Int {
        return 6
    }
}
