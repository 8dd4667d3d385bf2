/*
 * Lets callers replace how a recording's cover image is loaded into a view.
 */
package com.galtedex.play2.view.timebar

import android.widget.ImageView

interface IRecordCoverLoader {

    fun load(imageView: ImageView, path: String)

}
