/*
 * Mutable bag of share options; strings start empty and both flags start false until set.
 */
package com.galtedex.core.wx

class WechatParm {
    var disableForward = false
    var withShareTicket =false
    var url:String = ""
    var type:String = ""
    var title:String = ""
    var thumbImage:String = ""
    var message:String = ""
    var base64Data:String = ""
    var imageUrl:String = ""
    var path:String = ""
}
