/*
 * Shows every function of a scene in a three-column grid with dividers, and a tap runs that item's
 * own onClick. initViewSMB builds the adapter from the scene read in initDataSMB, so the base
 * class must call them in that order.
 */
package com.galtedex.space.ui.function.more

import androidx.recyclerview.widget.GridLayoutManager
import com.ralrevel.common.SMBFunctionBean
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.space.databinding.ActivitySmbMoreFunctionBinding
import com.galtedex.space.ui.adapter.FunctionAdapter

class MoreFunctionActivity : BaseActivity<ActivitySmbMoreFunctionBinding>(
    ActivitySmbMoreFunctionBinding::inflate
) {
    private var mSceneBean: SceneBean? = null

    private var mToBFunctionAdapter: FunctionAdapter? = null
    override fun initDataSMB() {
        mSceneBean = intent?.getParcelableExtra(SCENE_KEY)
    }

    override fun initViewSMB() {
        mToBFunctionAdapter = FunctionAdapter(this, mSceneBean, true)
        val gridLayoutManager = GridLayoutManager(this, 3)
        actViewBinding.rcvFunction.layoutManager = gridLayoutManager
        actViewBinding.rcvFunction.addItemDecoration(RecycleGridDivider(26))
        actViewBinding.rcvFunction.adapter = mToBFunctionAdapter
        mToBFunctionAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter.items[position] as SMBFunctionBean).onClick()
        }
    }

    companion object {
        /**
         * Callers must put the SceneBean under this key; without it the adapter gets a null scene.
         */
        const val SCENE_KEY = "scene_key"
    }
}
