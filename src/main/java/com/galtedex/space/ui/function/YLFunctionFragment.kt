/*
 * Shows a scene's function items in a grid and rebuilds it whenever YLSpaceManager reports an
 * updated scene. The scene starts from the "space_list" argument. The listener is registered in
 * initData and removed in onDestroy, and both initView and scene updates go through refreshUI,
 * which replaces the adapter each time.
 */
package com.galtedex.space.ui.function

import com.ralrevel.common.SMBFunctionBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.protocol.router.scene.SceneImpl
import com.galtedex.space.databinding.FragmentYlFunctionBinding
import com.galtedex.space.router.YLSpaceManager
import com.galtedex.space.ui.adapter.FunctionAdapter
import androidx.recyclerview.widget.GridLayoutManager

class YLFunctionFragment : BaseFragment<FragmentYlFunctionBinding>(FragmentYlFunctionBinding::inflate) {

    private var mSceneBean: SceneBean? = null

    private var mToBFunctionAdapter: FunctionAdapter? = null

    private val mSceneImpl = object : SceneImpl() {
        override fun updateSceneListener(scene: SceneBean?) {
            mSceneBean = scene
            refreshUI()
        }

        //执行scene监听
        override fun onSwitchSceneListener(scene: SceneBean) {
            // A switch only passes the scene to the current adapter; mSceneBean is not updated, so
            // a later rebuild uses the previous scene.
            mToBFunctionAdapter?.setSceneBean(scene)
        }
    }

    override fun initData() {
        mSceneBean = arguments?.getParcelable("space_list")
        YLSpaceManager.addSceneListener(mSceneImpl)
    }

    override fun initView() {
        refreshUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        YLSpaceManager.removeSceneCallback(mSceneImpl)
    }

    private fun refreshUI() {
        mToBFunctionAdapter = FunctionAdapter(requireActivity(), mSceneBean, false)
        val gridLayoutManager =
            GridLayoutManager(requireContext(), mToBFunctionAdapter?.items?.size ?: 5)
        fgViewBinding?.rcvList?.layoutManager = gridLayoutManager
        fgViewBinding?.rcvList?.adapter = mToBFunctionAdapter
        mToBFunctionAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter.items[position] as SMBFunctionBean).onClick()
        }
    }

}
