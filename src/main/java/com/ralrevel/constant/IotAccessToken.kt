/*
 * Builds the Bearer header from the current LoginConfigs.token on each read.
 */
package com.ralrevel.constant

object IotAccessToken {
    //    Authorization参数
    val iotAccessToken:String
            get()=  "Bearer " + LoginConfigs.token
}
