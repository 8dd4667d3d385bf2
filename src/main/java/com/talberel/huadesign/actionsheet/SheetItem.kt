package com.talberel.huadesign.actionsheet

    /**
     * 底部弹窗中的列表项，可继承以扩展其他属性
     */
    open class  SheetItem(val name: String, var resourceId: Int)
