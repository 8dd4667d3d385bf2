package com.galtedex.play2.bean.record

/**
 * 云录像文件查询请求后响应成功的参数解析对象
 */
data class CloudRecordInfo(
    var deviceId: String = "",     //设备id
    var channelId: String = "",    //通道号
    var recordId: String = "",          //录像id标识符
    var recordRegionId: String = "30",      //录像所属区域id
    var beginTime: String = "",            //开始时间，格式yyyyMMddHHmmss
    var endTime: String = "",            //结束时间，格式yyyyMMddHHmmss
    var thumbUrl: String = "",             //图片地址
    var encryptMode: Int = 0,       //是否加密，默认是0
    var type: String = "1000",             //录像类型
    var recordPath: String = "",      //	录像路径
    var size: String = "",        //录像大小
    var alarmRecordType: List<String> = emptyList(),
    //报警录像的视频属性
    var subRecordInfo: CloudRecordInfo? = null,
    //副码流信息
)
