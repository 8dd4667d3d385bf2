/*
 * Fetches the user's personal and organisation spaces, and notices, through a Retrofit API object,
 * and turns the space response into a SceneBean. A single shared instance is reached through
 * get(), and the API object is created on first use. getSpace() copies each personal or org entry
 * into a bean, and fills the person-file fields only when that entry is selected.
 */
package com.galtedex.space.projson

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper
import com.ralrevel.ylspace.IYLSpace
import com.ralrevel.ylspace.bean.GetNoticesResp
import com.ralrevel.ylspace.bean.GetSpacesParam
import com.ralrevel.ylspace.bean.GetSpacesResp
import com.galtedex.protocol.router.scene.OrgBean
import com.galtedex.protocol.router.scene.PersonalBean
import com.galtedex.protocol.router.scene.SceneBean

/**
 *空间适配实现类
 */
class YLSpaceAdapterImpl {
    companion object{
        private var instance:YLSpaceAdapterImpl? = null
        get() {
            if (field==null){
                field = YLSpaceAdapterImpl()
            }
            return field;
        }

        @Synchronized
        fun get():YLSpaceAdapterImpl?{
            return instance
        }
    }

    /**
     * Set by init() and cleared by unInit(); both API methods call init() when it is null, so
     * after unInit() the next call builds it again.
     */
    private var mIImuApi:IYLSpace?=null

    fun init() {
        mIImuApi = ApiClient.get().retrofit().create(IYLSpace::class.java)
    }

    fun unInit() {
        mIImuApi = null
    }

    /**
     * A null companyId is the default. Returns null when the call gives no response or success is
     * false. Otherwise data.personal must hold at least one entry, because first() throws on an
     * empty list.
     */
    fun getSpace(companyId: String? = null): SceneBean? {
        if (mIImuApi == null){
            init();
        }
        val spaceParam = GetSpacesParam(companyId)
        val spaceResp = RetrofitHelper.executeCall(mIImuApi?.getSpaces(spaceParam)) as GetSpacesResp?
        if (spaceResp != null && spaceResp.success){
            val personalSpace  = spaceResp.data.personal.first()
            // Stays empty when data.org is null, so callers get an empty org list rather than
            // null.
            val orgs:MutableList<OrgBean>? = mutableListOf()
            if (spaceResp.data.org != null){
                spaceResp.data.org.forEach {
                    // When an entry has selected=false, the id, face photo, store id and name
                    // arguments all become "". Example: a selected org with personFile.name "A"
                    // gives an OrgBean whose last argument is "A".
                    val item = OrgBean(it.accountType,it.companyId,it.companyName,it.selected,"",it.userId,if (it.selected){it.personFile.id} else "",it.spaceBelong,"",if (it.selected){it.personFile.facePhotoPath} else "",if (it.selected){it.personFile.storeId}else "",if (it.selected){it.personFile.name}else "")
                    orgs?.add(item)
                }
            }else{
                DHTraceLogger.debug(msg = "space adapter get data null")
            }
            // The personal entry uses the same selected rule as the orgs, but its ninth argument
            // is facePath where OrgBean gets "".
            return SceneBean(PersonalBean(personalSpace.accountType,personalSpace.companyId,personalSpace.companyName,personalSpace.selected,"",personalSpace.userId,if (personalSpace.selected){personalSpace.personFile.id}else "",personalSpace.spaceBelong,personalSpace.facePath,if (personalSpace.selected){personalSpace.personFile.facePhotoPath}else "",if (personalSpace.selected){personalSpace.personFile.storeId}else "",if (personalSpace.selected){personalSpace.personFile.name}else ""),orgs)
        }
        return null;
    }

    fun getNotices(): Map<Any, Any>?{
        if (mIImuApi == null){
            init();
        }
        // The response data is cast unchecked to a map, so its key and value types are not checked
        // here.
        val noticeResp = RetrofitHelper.executeCall(mIImuApi?.getNotices(),true) as GetNoticesResp?
        @Suppress("UNCHECKED_CAST")
        return noticeResp?.data as Map<Any, Any>?
    }
}
