/*
 * Turns a fetched channel list into playback. A failed response, or a play-info object that cannot
 * be built, ends the screen with a FINISH action. Otherwise playback starts and the filtered
 * channels are published.
 */
package com.galtedex.player.ui.call

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import kotlinx.coroutines.delay

internal suspend fun CallingAnswerViewModel.buildAndShowChannels(
    resp: GetChannelListResp, filterData: List<GetChannelListResp.DataBean>, multiFlag: Boolean,
    channelId: String, channelIds: ArrayList<String>
) {
    if (!resp.success) {
        DHTraceLogger.info(
            "406176", "CallingAnswerActivity === iniData === 请求数据失败,退出页面"
        )
        _action.emit(CallingAction.FINISH())
        return
    }
    // The result is stored on the view model and null-checked before play() is called, so play()
    // only runs once a play-info object exists.
    mPlayInfoBean = buildPlayInfoBean(filterData, multiFlag, channelId, channelIds)
    if (mPlayInfoBean == null) {
        DHTraceLogger.info(
            "406176", "CallingAnswerActivity === iniData === 组装数据失败,退出页面"
        )
        _action.emit(CallingAction.FINISH())
        return
    }
    play()
    delay(500)
    mChannelList.emit(filterData)
}
