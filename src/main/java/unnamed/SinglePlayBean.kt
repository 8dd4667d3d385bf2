package unnamed

/**
 *单个播放相关实体类
 */
data class SinglePlayBean(
    /**设备ID*/
    var deviceId: String = "",
    /**播放的token*/
    var playToken: String = "",
    /**设备的详情*/
    var playInfo: String = "",
)
