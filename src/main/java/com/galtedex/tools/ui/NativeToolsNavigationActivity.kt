package com.galtedex.tools.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galtedex.tools.databinding.NativeToolsNavigationActivityBinding

/**
 * Hosts the device password reset tool: its pages are the fragments of native_tools_navigation,
 * shown by the NavHostFragment of the layout and moved between with the navigation actions.
 */
class NativeToolsNavigationActivity : AppCompatActivity() {
    private lateinit var mBinding: NativeToolsNavigationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NativeToolsNavigationActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }
}
