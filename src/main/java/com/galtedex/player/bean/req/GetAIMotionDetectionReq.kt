package com.galtedex.player.bean.req

/**
 * [getAIMotionDetectionConfigs] 的请求参数
 */
class GetAIMotionDetectionReq
