/*
 * Keeps the current SceneBean and the set of scene listeners in memory for the space module. It
 * also shows the space-switch popup and stores each user's scene as JSON in preferences. The key
 * is built from the current user id, so reads and writes follow whichever user is logged in.
 */
package com.galtedex.space.router

import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.Utils
import com.galtedex.protocol.router.scene.ISceneListener
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.space.R
import com.galtedex.space.ui.pop.SpaceTopPopupView

import java.util.HashSet

/**
 *空间业务管理器
 */
object YLSpaceManager {
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and callback order is not
     * fixed.
     */
    private val mISceneListenerSet: HashSet<ISceneListener> = hashSetOf()
    /**
     * 保存空间信息
     */
    private var mSceneBean:SceneBean? = null
    fun addSceneListener(listener: ISceneListener){
        mISceneListenerSet.add(listener)
    }

    fun removeSceneCallback(listener: ISceneListener){
        mISceneListenerSet.remove(listener)
    }

    /**
     * Returns the set itself rather than a copy, so callers iterate the live collection.
     */
    fun getSceneListenerList() = mISceneListenerSet


    fun getCurrentSpaceInfo():SceneBean? {
        DHTraceLogger.debug(msg = "getCurrentSpaceInfo mSceneBean:$mSceneBean")
        return mSceneBean
    }

    fun setCurrentSpaceInfo(sceneBean:SceneBean?){
        mSceneBean = sceneBean;
        DHTraceLogger.debug(msg = "setCurrentSpaceInfo mSceneBean:$mSceneBean");
    }

    /**
     * 显示切换空间界面
     */

    fun showSceneListView(scene:SceneBean,activity: FragmentActivity){
         DHTraceLogger.debug(msg = "showSceneListView scene:$scene");
         // Dims the background with a 0.4 fraction and the module's shadow colour, then shows
         // SpaceTopPopupView for the given scene.
         XPopup.Builder(activity)
             .setFraction(SPACE_POPWINDOW_BG_ALPHA)
             .hasFraction(true)
             .shadowBgColor(activity.getColor(R.color.homepage_space_pop_shadow_bg_color))
             .isDestroyOnDismiss(false)
             .isViewMode(true)
             .asCustom(SpaceTopPopupView(scene, activity))
             .show()
    }
    /**
     * A null scene writes nothing, so any value already stored for the user is kept.
     */
    fun saveSceneInfoToLocal(scene: SceneBean?){
        scene?.let {
            val uid = SMBProviderManager.getUserProvider().getUserInfo().id
            //存储空间
            val json = GsonUtils.toJsonStr(scene)
            PreferencesHelper.getInstance(Utils.getApp())
                .set(
                    "${uid}_scene",
                    json
                )
        }
    }

    fun getLocalSceneInfo():SceneBean?{
        val uid = SMBProviderManager.getUserProvider().getUserInfo().id
        // Reads the same "<uid>_scene" key that saveSceneInfoToLocal writes.
        val json: String = PreferencesHelper.getInstance(Utils.getApp())
            .getString(
                "${uid}_scene"
            )
        // An empty string is treated as nothing stored, and null is returned; any other value is
        // parsed by Gson as a SceneBean.
        return if (json.isEmpty()){
            null;
        }else{
            val scene:SceneBean? = GsonUtils.toBean(json,SceneBean::class.java)
            scene
        }

    }
    /**
     * Background dim fraction used by showSceneListView.
     */
    const val SPACE_POPWINDOW_BG_ALPHA = 0.4f
}
