package com.ralrevel.play.bean

import com.ralrevel.play.MultiWindowBottomBarItemKey

/**
 * Only clicked is var, so copies share nothing else mutable; the Chinese comments say
 * lottiePlayLoop true expects showLoading false, a rule the class does not enforce.
 */
data class MultiWindowBottomMenuItem(
    val key: MultiWindowBottomBarItemKey,// 菜单item类型
    val name: String,// 菜单item的展示文字
    val iconResource: Int = 0,// (竖屏时的) 资源图标 id
    val iconHorizontalResource: Int = 0, // (横屏时的) 资源图标 id
    val showLoading: Boolean = false,//点击时是否需要展示Loading
    val enable: Boolean = false,//该item是否挂好回调监听事件
    val selected: Boolean = false,//点击图标时的状态，true选择了执行的状态
    var clicked: Boolean = false,// 该图标是否是被点击过的
    val lottieJson: String? = null,// 点击item支持lottie动画，这里是(竖屏时使用的)lottie动画json文件路径
    val lottieJsonHorizontal: String? = null,// 点击item支持lottie动画，这里是(横屏时使用的)lottie动画json文件路径
    val lottiePlayLoop: Boolean = false,// 是否循环播放lottie动画，如果此参数为ture，那showLoading参数需要设置为false
    val textIconStr: String? = null,// 显示文字字符，比如"直播","回播"等
    val textIconBgResource: Int = 0// 文字字符背后的背景，比如直播时背后是绿色，回播时背后是蓝色
)
