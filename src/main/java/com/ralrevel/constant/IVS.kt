package com.ralrevel.constant

//IVSType共5种如下
object IVS {
    const val IVSTYPE_TRACK = 1 //追踪信息
    const val IVSTYPE_ALARM = 2 //报警信息
    const val IVSTYPE_RULE = 3 //规则信息
    const val IVSTYPE_DATA_WITH_LARGE_AMOUNT = 25 //海量大数据 定制类
    /**
     * This value, 14, is listed after 25, so values are type codes rather than a range.
     */
    const val IVSTYPE_TRACKEX2 = 14
}
