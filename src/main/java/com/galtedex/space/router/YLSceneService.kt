/*
 * An ARouter service that implements ISceneProvider for the space module. It keeps current-scene
 * state and listeners in YLSpaceManager, and does network fetches through YLSpaceAdapterImpl.
 * updateSpace() sets the current scene, notifies every listener and then saves the scene.
 * changeSpace() only fetches and sets it. refreshMainViewSpace() and exchangeMainViewSpace() pass
 * a company id to each listener's matching callback.
 */
package com.galtedex.space.router

import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.protocol.router.scene.ISceneListener
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.space.projson.YLSpaceAdapterImpl
import com.galtedex.space.score.ScoreUtil
import com.galtedex.space.ui.function.YLFunctionFragment

@Route(path = RouterPath.SERVICE_MODULE_SPACE)
class YLSceneService : ISceneProvider {

    override fun init(context: Context?) {
        DHTraceLogger.debug("devlog", "DHFrameTabHomeService context:$context,thread:${Thread.currentThread()}")
    }

    //添加scene监听
    override fun addSceneListener(listener: ISceneListener) {
        YLSpaceManager.addSceneListener(listener)
    }

    //移除scene监听
    override fun removeSceneListener(listener: ISceneListener) {
        YLSpaceManager.removeSceneCallback(listener);
    }

    override fun getCurrentSpaceInfo():SceneBean? {
        return YLSpaceManager.getCurrentSpaceInfo()
    }

    override fun showSceneListView(scene: SceneBean, activity: FragmentActivity) {
       YLSpaceManager.showSceneListView(scene,activity);
    }

    //空间获取
    override fun getSpace(): SceneBean? {
        // Fetches without a company id and leaves the current scene and listeners untouched.
        return YLSpaceAdapterImpl.get()?.getSpace()
    }

    //更新空间
    override fun updateSpace(scene: SceneBean?) {
        // The current scene is set before listeners run, so a listener that reads
        // getCurrentSpaceInfo() sees the new value. A null scene clears the current scene and is
        // passed to listeners, but is not saved.
        YLSpaceManager.setCurrentSpaceInfo(scene);
        // This loops over the manager's live HashSet, whose iterator is fail-fast, so a listener
        // must not add or remove listeners inside the callback.
        val iterator = YLSpaceManager.getSceneListenerList().iterator()
        while (iterator.hasNext()){
            iterator.next().updateSceneListener(scene)
        }
        YLSpaceManager.saveSceneInfoToLocal(scene)
    }

    //获取主页空间View
    override fun getFunctionFragment(sceneBean: SceneBean?):Fragment{
        val fragment = YLFunctionFragment();
        val args = Bundle();
        // The scene, which may be null, reaches YLFunctionFragment under the "space_list" key.
        args.putParcelable("space_list",sceneBean)
        fragment.arguments = args;
        return fragment;
    }

    //刷新空间列表
    override fun refreshMainViewSpace(companyId: String){
        val iterator = YLSpaceManager.getSceneListenerList().iterator()
        while (iterator.hasNext()){
            iterator.next().onSceneAddOrDeleteListener(companyId)
        }
    }

    override fun exchangeMainViewSpace(companyId: String) {
        val iterator = YLSpaceManager.getSceneListenerList().iterator()
        while (iterator.hasNext()){
            iterator.next().onH5SceneChangeListener(companyId)
        }
    }

    /**
     * Sets the current scene even when the fetch returns null, and neither notifies listeners nor
     * saves locally.
     */
    override fun changeSpace(companyId: String): SceneBean? {
        val scene = YLSpaceAdapterImpl.get()?.getSpace(companyId)
        //设置
        YLSpaceManager.setCurrentSpaceInfo(scene);
        return scene
    }

    override fun isCurrentCompany(companyId:String?): Boolean {
        // Returns false when no current scene is set.
        return getCurrentSpaceInfo()?.isCurrentCompany(companyId) ?: false
    }

    override fun getNotices(): Map<Any, Any>? {
        return YLSpaceAdapterImpl.get()?.getNotices()
    }

    override fun getLocalScene(): SceneBean? {
      return YLSpaceManager.getLocalSceneInfo()
    }

    override fun checkScoreDialog(context: Context): Boolean {
        return ScoreUtil.checkScoreDuration(context)
    }

    override fun showScoreDialog(context:Context){
        ScoreUtil.showScoreTipDialog(context);
    }
}
