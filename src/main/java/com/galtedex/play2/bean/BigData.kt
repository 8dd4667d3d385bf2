/*
 * Holds a list of PlayInfoBean entries inside a Binder subclass, adding no behavior.
 */
package com.galtedex.play2.bean

import android.os.Binder
import com.ralrevel.bean.play.PlayInfoBean

class BigData(val playList: ArrayList<PlayInfoBean>) : Binder() {

}
