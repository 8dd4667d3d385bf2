/*
 * Groups a user name with a mutable list of that user's streams; each StreamBean names a device, a
 * channel and a stream type.
 */
package com.galtedex.play2.bean

class StreamUserBean {
    var userName = ""
    var streamList = ArrayList<StreamBean>()

    override fun toString(): String {
        return "StreamUserBean(userName='$userName', streamList=$streamList)"
    }

    class StreamBean {
        var deviceId = ""
        var channelName = ""
        var streamType = 0

        override fun toString(): String {
            return "StreamBean(deviceId='$deviceId', channelName='$channelName', streamType=$streamType)"
        }
    }
}
