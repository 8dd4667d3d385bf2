package unnamed

/**
 * 设备的SD卡的状态
 */
object SdcardState {
    /** 无效的SD卡状态
     */
    const val UNKNOWN = -1

    /** 空卡
     */
    const val EMPTY = 0

    /** 正常
     */
    const val NORMAL = 1

    /** 不在线
     */
    const val OUTLINE = 2

    /** 不可用
     */
    const val NOABLITY = 3

    /** 空卡
     */
    const val TYPE_EMPTY = "empty"

    /** 正常
     */
    const val TYPE_NORMAL = "normal"

    /** 恢复中
     */
    const val TYPE_RECOVERING = "recovering"

    /** 不可用
     */
    const val TYPE_ABNORMAL = "abnormal"
}
