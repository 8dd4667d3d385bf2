/*
 * Bundles the device, channel, picture and point code used to add a house point.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

/**
 * dormantLocation defaults to null, unlike the empty-string fields.
 */
data class AddHousePointReq(var deviceId: String="",
                            var channelId: String="",
                            var pic: String="",
                            var pointCode: String="",
                            var dormantLocation: Boolean?= null): BaseRequestBean(){}
