/*
 * Routes pushed messages from the shared model into a fragment-bound collector.
 */
package com.galtedex.player.humanoidui

/**
 * 监听推送过来的消息
 */
suspend fun DoorPlayFragment.observePushMsgInfo() {
    mViewShareModel.mPushMsgInfoFlow.collect(PushMsgInfoCollector(this))
}
