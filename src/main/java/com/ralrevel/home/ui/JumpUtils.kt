/*
 * Top-level helpers that, going by their code, only show a short toast with a string resource; no
 * screen is opened.
 */
package com.ralrevel.home.ui

import android.content.Context
import android.widget.Toast
import com.chad.library.adapter.base2.util.id2String
import com.ralrevel.home.R

/**
 * 描述: 跳转工具类
 */

fun routerNetWorkPage(context: Context){
    // id2String turns the resource id into text before the toast is shown.
    Toast.makeText(context,id2String(R.string.Video_Setting_Network),Toast.LENGTH_SHORT).show()
}

fun routerFeedBackPage(context: Context){
    Toast.makeText(context,id2String(R.string.Video_Help_Feedback),Toast.LENGTH_SHORT).show()
}
