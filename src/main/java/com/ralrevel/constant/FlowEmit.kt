/*
 * Mutable integer tags, 0 and 1, for page or selection changes.
 */
package com.ralrevel.constant

object FlowEmit {
    //    页码切换
    var ON_PAGE_CHANGE = 0

    //    选中进度切换
    var ON_SELECT_WIN_INDEX_CHANGE = 1
}
