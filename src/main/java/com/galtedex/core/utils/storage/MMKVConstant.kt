/*
 * Key strings for the MMKV stores, kept in one place so every reader and writer uses the same
 * spelling. Data already saved stays under the exact old string, so changing a value here makes
 * earlier entries unreachable. LAST_RECORD_TYPE_IS_CLOUD, LAST_PTZ_SCROLL_POSITION and
 * TARGET_DETECTION_KEY end in "_" or "-", unlike the others.
 */
package com.galtedex.core.utils.storage

object MMKVConstant {
    /**
     * 首页引导动画Key
     */
    const val MOTION_LOTTIE_KEY = "motion_lottie_key"

    /**
     * 启动页引导
     */
    const val SPLASH_GUIDE_KEY = "SPLASH_GUIDE_KEY"

    /**
     * 启动页需要引导
     */
    const val SPLASH_NEED_GUIDE_KEY = "SPLASH_NEED_GUIDE_KEY"

    /**
     * 评分
     */
    const val SCORE_NEVER_KEY = "score_never_key"
    /**
     * Falls under the same rating comment as SCORE_NEVER_KEY above.
     */
    const val SCORE_DURATION_KEY = "score_duration_key"

    /**
     * 记录录像时是回看还是云录
     */
    const val LAST_RECORD_TYPE_IS_CLOUD = "last_record_type_is_cloud_"

    /**
     * 自定义通道的ID
     */
    const val EQUIPMENT_TEST_MINIPROGRAM_KEY = "equipmentTestminiProgramKey"

    /**
     * 自定义小程序取证存储设备ID名称
     */
    const val EQUIPMENT_MINIPROGRAM_ID_KEY = "equipmentminiProgramidKey"

    /**
     * 自定义小程序取证存储设备类型
     */
    const val EQUIPMENT_MINIPROGRAM_TYPE_KEY = "equipmentminiProgramtypeKey"

    /**
     * 上传的自定义测试的log日志id
     */
    const val EQUIPMENT_TEST_LOG_KEY = "equipmentTestLogKey"

    const val HONG_DUN_SWITCH_KEY = "HONG_DUN_SWITCH_KEY"

    //自定义云台最后一次滑动位置
    const val LAST_PTZ_SCROLL_POSITION = "last_ptz_scroll_position_"

    // 目标检测
    const val TARGET_DETECTION_KEY = "target_detection-"

    //播放引导 上下翻引导
    const val PLAY_GUIDE_TOPBOTTOM_KEY = "play_guide_topbottom_key"
    //播放引导 画中画第一阶引导，切换通道
    const val PLAY_GUIDE_PICINPIC_KEY = "play_guide_picinpic_stip1_key"
    //播放引导 画中画第2阶引导，全屏后向左滑动
    const val PLAY_GUIDE_PICINPIC_STEP_2_KEY = "play_guide_picinpic_step_2_key"

    /**
     * 当前播放的companyId
     */
    const val PLAY_COMPANY_ID = "companyId"
}
