/*
 * Keeps each user's chosen stream settings per channel and device, persisted as JSON in
 * DHCacheHelper. init loads the map keyed by user name and publishes the current user's list to
 * StreamTypeList.streamList. addMapStream edits that same list object and writes the whole map
 * back. Calling addMapStream before init saves a map that holds only the current user, replacing
 * what was stored.
 */
package com.galtedex.player.utils.managers

import android.content.Context

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrevel.bean.play.StreamBean
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.StreamTypeList
import com.galtedex.core.utils.storage.DHCacheHelper

import java.util.ArrayList
import java.util.HashMap

object StreamManagerUtil {
    private const val KeyStreamType = "KeyStreamType"
    var context: Context? = null

    private var mapStream = HashMap<String,ArrayList<StreamBean>>()
    private var listStream= ArrayList<StreamBean>()

    fun init(context: Context) {
        this.context = context
        var getStreamStr = DHCacheHelper.get(KeyStreamType,"")
        if (!getStreamStr.isNullOrEmpty()) {
            val hashType = object : TypeToken<HashMap<String,ArrayList<StreamBean>>>() {}.type
            mapStream = Gson().fromJson(getStreamStr, hashType)
            // With an empty user name, streamList is left as it was.
            if (LoginConfigs.user_name!="") {
                DHTraceLogger.debug("leer", "mapStream:$mapStream,LoginConfigs.user_name:${LoginConfigs.user_name}")
                val getList = mapStream.get(LoginConfigs.user_name)
                if(getList==null){
                    StreamTypeList.streamList = ArrayList<StreamBean>()
                }else{
                    StreamTypeList.streamList = getList
                }
            }
        }
    }
    fun addMapStream(streamBean:StreamBean){
        var isSame= false
        // listStream points to the same list as StreamTypeList.streamList, so adding to it changes
        // the shared list in place.
        listStream= StreamTypeList.streamList
        if(listStream.size>0) {
           val len =  StreamTypeList.streamList.size
            for (i in 0 until len ){
                // Every entry with the same channelId and deviceId gets the new bateMode; the
                // passed bean itself is stored only when none match.
                if(streamBean.channelId==listStream[i].channelId && streamBean.deviceId ==listStream[i].deviceId){
                    listStream[i].bateMode = streamBean.bateMode
                    isSame=true
                }
            }
            if(!isSame){
                listStream.add(streamBean)
            }
            StreamTypeList.streamList = listStream
            mapStream[LoginConfigs.user_name] = listStream
        }else{
            listStream.add(streamBean)
            StreamTypeList.streamList = listStream
            mapStream[LoginConfigs.user_name] = listStream
        }
        DHTraceLogger.info("406176",mapStream.toString())
        // The whole map for all users is serialized on each call, not just the changed list.
        var jsonString =Gson().toJson(mapStream)
        DHCacheHelper.set(KeyStreamType,jsonString)
    }
}
