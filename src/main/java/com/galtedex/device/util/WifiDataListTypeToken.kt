/*
 * Captures ArrayList<WifiData> as a runtime type so Gson can deserialize the stored list.
 */
package com.galtedex.device.util

import com.google.gson.reflect.TypeToken
import com.galtedex.device.bean.WifiData

class WifiDataListTypeToken : TypeToken<java.util.ArrayList<WifiData>>(){

}
