/*
 * Holds one mutable, app-wide list of StreamBean entries, shared by any code that fills or reads
 * it.
 */
package com.ralrevel.constant

import com.ralrevel.bean.play.StreamBean

object StreamTypeList {
    var streamList = ArrayList<StreamBean>()
}
