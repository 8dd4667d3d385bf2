/*
 * Steps a MessagePlayBean back and forth through its message list. The has-checks guard each move,
 * and each move shifts index in place and then reloads messageBean from the list at the new index.
 */
@file:JvmName("MessagePlayBeanKt")

package com.galtedex.play2.bean.res

fun MessagePlayBean.isHavePrevious():Boolean{
    messageBeanList?.let {
        if (it.isNotEmpty() && index <= it.size) {
            return index != 0
        }
    }
    return false
}

//查询上一个
fun MessagePlayBean.getPreviousMessageBean(): MessagePlayBean? {
    if (isHavePrevious()) {
        index -= 1
        messageBeanList?.run {
            messageBean = this[index]
        }
    }
    return null
}

//查询下一个
fun MessagePlayBean.getNextMessageBean(): MessagePlayBean? {
    if (isHaveNext()) {
        index += 1
        messageBeanList?.run {
            messageBean = this[index]
        }
    }
    return null
}

fun MessagePlayBean.isHaveNext():Boolean{
    messageBeanList?.let {
        if (it.isNotEmpty() && index <= it.size) {
            // With a list of size 3, index 2 is the last entry, so there is no next message.
            val isLast = index == it.size - 1
            return !isLast
        }
    }
    return false
}
