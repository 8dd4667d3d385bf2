/*
 * Bridge handler bound to an activity; callback ignores its data and returns an empty string.
 */
package com.galtedex.web.dhbhandleimpl

import android.app.Activity
import com.landatix.DHBridgeHandlerInterface

class DHBTakePhotoImpl(val mActivity: Activity): DHBridgeHandlerInterface {

    override fun callback(data: String?): Any {
        mActivity.runOnUiThread {

        }
        return  ""
    }
}
