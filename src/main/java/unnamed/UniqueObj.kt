/*
 * Wrapper whose hash code is random on each call and which equals nothing, itself included.
 */
package unnamed

import java.util.UUID

/**
 * 用一个对象包裹数据，任意两个包裹都不相等
 */
class UniqueObj<T>(
    val data: T
) {
    override fun hashCode(): Int {
        return UUID.randomUUID().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }
}
