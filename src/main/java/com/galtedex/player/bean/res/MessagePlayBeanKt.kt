@file:JvmName("MessagePlayBeanKt")

package com.galtedex.player.bean.res

fun MessagePlayBean.isHavePrevious(): Boolean {
    // Previous is available only when the list is non-empty, index is at least 1 and index does
    // not exceed the list size.
    return !(messageBeanList == null || (messageBeanList!=null &&messageBeanList!!.isEmpty()) || index > messageBeanList?.size?:0 || index == 0)
}

// Moves this bean to the previous entry in place; always returns null.
fun MessagePlayBean.getPreviousMessageBean(): MessagePlayBean? {
    if (isHavePrevious()){

        index--
        messageBeanList?.get(index)?.let { messageBean = it }
    }

    return null
}

// Moves this bean to the next entry in place; always returns null.
fun MessagePlayBean.getNextMessageBean(): MessagePlayBean? {

    // Callers read the advanced position from this same object, not from the return value.
    if (isHaveNext()){
        index++
        messageBeanList?.get(index)?.let { messageBean = it }
    }
    return null
}

fun MessagePlayBean.isHaveNext(): Boolean {
    // Next is unavailable for a null or empty list, when index is past the size, or when index is
    // the last position.
    return !(messageBeanList == null || (messageBeanList!=null &&messageBeanList!!.isEmpty()) || index > messageBeanList?.size?:0 || index == (messageBeanList?.size?:0) - 1)
}
