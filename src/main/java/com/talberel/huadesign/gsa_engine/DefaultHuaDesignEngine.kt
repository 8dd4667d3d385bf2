/*
 * Supplies the built-in week labels: each call builds a new list of seven English abbreviations
 * starting with Sunday, which is the Sunday-first order the engine interface expects.
 */
package com.talberel.huadesign.gsa_engine

import android.content.Context
import java.util.ArrayList

/**
 * 默认引擎实现
 */
class DefaultHuaDesignEngine: IHuaDesignEngine {

    override fun getTPWeekStr(context: Context): ArrayList<String> {
        val mWeekStr = ArrayList<String>()
        mWeekStr.add("Sun.")
        mWeekStr.add("Mon.")
        mWeekStr.add("Tues.")
        mWeekStr.add("Wed.")
        mWeekStr.add("Thur.")
        mWeekStr.add("Fri.")
        mWeekStr.add("Sat.")
        return mWeekStr
    }

}
