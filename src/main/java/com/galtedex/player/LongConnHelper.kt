/*
 * Parses host and port entries out of play info into two shared static lists, one for stream
 * addresses and one for PTZ addresses. createLongData is called once per play info to fill the
 * lists. initLogin then serializes both lists with Gson and passes the JSON to the SDK's
 * long-connection setup. clearCache empties both lists.
 */
package com.galtedex.player

import android.text.TextUtils
import com.google.gson.Gson
import com.lorreno.opensdk.LCOpenSDK_Api
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.bean.LongConectionInfo
import com.galtedex.player.bean.LongConnParams

class LongConnHelper {
    companion object {
        private val longConnStreamDataCache = arrayListOf<LongConectionInfo>()
        private val longConnPTZDataCache = arrayListOf<LongConectionInfo>()
        fun clearCache() {
            longConnPTZDataCache.clear()
            longConnStreamDataCache.clear()
        }

        private fun addLongConnData2Cache(longConnData: LongConectionInfo, isPtz: Boolean) {
            val list =
                if (isPtz) longConnPTZDataCache else longConnStreamDataCache
            val flag =
                list.find { !TextUtils.isEmpty(it.host) && it.host == longConnData.host && it.port == longConnData.port } != null
            if (!flag)
                list.add(longConnData)
        }

        fun createLongData(playInfoBean: PlayInfoBean, isPtz: Boolean) {
            val streamEntry =
                if (!isPtz) playInfoBean.streamInfo?.streamEntryAddr else playInfoBean.streamInfo?.streamAddr
            if (streamEntry.isNullOrEmpty()) {
                return
            }
            val split = streamEntry.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (split.size == 2) {
                val replace = split.get(0).replace("//", "")
                // With only two parts there is no separate scheme, so HTTPS is detected only if
                // the host piece itself starts with "https".
                val bHttps = replace.startsWith("https")
                // A non-numeric port makes toInt throw NumberFormatException.
                val port = split[1].toInt()
                val longConnInfo = LongConectionInfo(
                    replace,
                    port,
                    bHttps,
                    playInfoBean.userToken,
                    playInfoBean.sourceType
                )
                addLongConnData2Cache(longConnInfo, isPtz)
            } else if (split.size == 3) {
                val bHttps = split[0].startsWith("https")
                val replace = split[1].replace("//", "")
                val port = split[2].toInt()
                val longConnInfo = LongConectionInfo(
                    replace,
                    port,
                    bHttps,
                    playInfoBean.userToken,
                    playInfoBean.sourceType
                )
                addLongConnData2Cache(longConnInfo, isPtz)
            }
        }

        fun initLogin() {
            initLoginInner()
        }

        private fun initLoginInner() {
            // The SDK call is skipped when both caches are empty.
            if (longConnStreamDataCache.size > 0 || longConnPTZDataCache.size > 0) {
                val longConnParams = LongConnParams(longConnStreamDataCache, longConnPTZDataCache)
                val toJson = Gson().toJson(longConnParams)
                LCOpenSDK_Api.initLongConnection(toJson)
            }
        }
    }
}
