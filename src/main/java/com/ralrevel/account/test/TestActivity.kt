/*
 * Screen that inflates its ActivityTestBinding layout through BaseActivity; its view, observer and
 * data setup hooks add nothing of their own.
 */
package com.ralrevel.account.test

import com.ralrevel.account.databinding.ActivityTestBinding
import com.galtedex.core.base.BaseActivity

class TestActivity: BaseActivity<ActivityTestBinding>(
    ActivityTestBinding::inflate
) {
    override fun initViewSMB() {
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initDataSMB() {
    }
}
