/*
 * Declares an ARouter provider contract for reading, updating and changing the current space as a
 * SceneBean. It also covers registering ISceneListener objects and showing scene lists and
 * function fragments. Four members carry default bodies, so implementers may leave them out.
 */
package com.galtedex.protocol.router.scene

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface ISceneProvider : IProvider {
    fun getSpace(): SceneBean?
    fun getCurrentSpaceInfo(): SceneBean?
    fun updateSpace(scene: SceneBean?)
    fun addSceneListener(listener: ISceneListener)
    fun removeSceneListener(listener: ISceneListener)
    fun changeSpace(companyId: String): SceneBean?
    fun refreshMainViewSpace(companyId: String)
    fun exchangeMainViewSpace(companyId: String)
    fun isCurrentCompany(companyId: String?): Boolean
    fun showSceneListView(scene: SceneBean, activity: FragmentActivity)
    fun getFunctionFragment(sceneBean: SceneBean?):Fragment

    fun getLocalScene():SceneBean?{
        return null
    }

    /**
     * The default returns an empty map rather than null, even though the return type allows null.
     */
    fun getNotices(): Map<Any, Any>? {
        return mutableMapOf()
    }
    fun showScoreDialog(context: Context){

    }

    fun checkScoreDialog(context: Context): Boolean {
        return false
    }
}
