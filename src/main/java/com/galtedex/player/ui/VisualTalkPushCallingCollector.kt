/*
 * Reads call details from the JSON in a pushed map's extraStr entry and opens the visual talk
 * screen when device and channel are both set. A missing or empty extraStr skips the value without
 * logging.
 */
package com.galtedex.player.ui

import android.text.TextUtils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.VisualTalkActivity

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONException
import org.json.JSONObject

internal class VisualTalkPushCallingCollector(
    private val fragment:VideoPlayFragment
):FlowCollector<Map<String, String>>{
    override suspend fun emit(value: Map<String, String>) {
        val extraStr = value["extraStr"]
        if (!extraStr.isNullOrEmpty()) {
            // Malformed JSON is dropped with no launch, so this collection keeps running.
            val jsonObject = try { JSONObject(extraStr) } catch (e: JSONException) { return }
            // optString does not throw on absent keys, so a missing field reaches the check below
            // as empty.
            val channelId = jsonObject.optString("channelId")
            val deviceId = jsonObject.optString("deviceId")
            val callId = jsonObject.optString("callId")
            val companyId = jsonObject.optString("companyId")

            // callId and companyId may be empty and are still passed; only deviceId and channelId
            // gate the launch.
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
                VisualTalkActivity.launch(fragment.requireActivity(), null, deviceId, channelId, callId, false, 1, companyId)
            }
            // Logging runs for every parsed extraStr, whether or not the activity was launched.
            DHTraceLogger.debug("406176", "VideoPlayFragment === mUIVisualTalkPushCalling === map:$value")
        }
    }
}
