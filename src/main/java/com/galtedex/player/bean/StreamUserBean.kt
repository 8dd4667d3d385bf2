/*
 * Holder of a user name and its stream entries, each naming a device, channel and stream type;
 * toString prints the list through each entry's own toString.
 */
package com.galtedex.player.bean

class StreamUserBean {
    var userName="";
    var streamList=ArrayList<StreamBean>()

    override fun toString(): String {
        return "StreamUserBean(userName='$userName', streamList=$streamList)"
    }

    class StreamBean {
        var deviceId:String=""
        var channelName:String=""
        var streamType:Int=0

        override fun toString(): String {
            return "StreamBean(deviceId='$deviceId', channelName='$channelName', streamType=$streamType)"
        }
    }
}
