/*
 * Supplies a base fragment that gets its view model from the subclass's getViewModel before
 * delegating view creation to BaseFragment. It also offers a Flow extension that collects only
 * while the fragment is at least STARTED. Subclasses provide the binding inflater and the view
 * model, and initObserver is an empty default they may override.
 */
package com.galtedex.device.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.base.IUiView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseAddFragment<VB : ViewBinding, VM : BaseAddModel>(private val inflate: (layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean) -> VB) : BaseFragment<VB>(inflate),IUiView {
    /**
     * Set in onCreateView, so it stays null until the fragment's view is first created.
     */
    private var mBaseViewModel: VM? = null
    val mTAG: String = javaClass.simpleName
    private val mContext: FragmentActivity? = activity
    abstract fun getViewModel(): VM

    override fun initObserver() {

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before delegating to the base class, so the view model exists by the time the
        // binding is inflated.
        mBaseViewModel = getViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun <T> Flow<T>.fCollect(func: (T) -> Unit) {
        // The outer coroutine lives in the fragment's lifecycleScope and ends when the fragment is
        // destroyed, while the inner collection is cancelled whenever the lifecycle drops below
        // STARTED.
        lifecycleScope.launch {
            // restart collection each time the lifecycle reaches STARTED
            this@BaseAddFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect {
                    func(it)
                }

            }
        }
    }
}
