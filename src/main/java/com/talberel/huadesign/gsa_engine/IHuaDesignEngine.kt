package com.talberel.huadesign.gsa_engine

import android.content.Context
import java.util.ArrayList

/**
 * 引擎扩展支持
 */
interface IHuaDesignEngine {

    /**
     * 获取WeekString,以周日为起点的数组
     * @param context Context
     * @return ArrayList<String>
     */
    fun getTPWeekStr(context: Context): ArrayList<String>
}
