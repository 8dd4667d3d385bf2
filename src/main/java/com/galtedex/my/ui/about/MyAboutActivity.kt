/*
 * Hosts the about screen by adding a MyAboutFragment into the fragment_my container under the tag
 * "MyAboutFragment", and asks for the neutral status bar color through its app bar config.
 */
package com.galtedex.my.ui.about

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyAboutActivity :
	BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

	override fun getAppBarConfig(): AppBarConfig {
		return AppBarConfig(statusBarColor = R.color.neutral_bg_6_normal)
	}

	override fun initViewSMB() {
		// If the fragment manager already holds the tagged fragment, for example one restored
		// after the activity was recreated, nothing is added, so no second copy is stacked.
		if (supportFragmentManager.findFragmentByTag("MyAboutFragment") != null) return
		val myAboutFragment = MyAboutFragment()
		val bundle = Bundle()

		myAboutFragment.arguments = bundle
		supportFragmentManager
			.beginTransaction()
			.add(R.id.fragment_my, myAboutFragment, "MyAboutFragment")
			.commitAllowingStateLoss()

	}

	override fun initDataSMB() {


	}

}
