/*
 * Binder subclass whose only content is a list of PlayInfoBean.
 */
package com.galtedex.player.bean

import android.os.Binder
import com.ralrevel.bean.play.PlayInfoBean

class BigData (val playList: ArrayList<PlayInfoBean>): Binder(){

}
