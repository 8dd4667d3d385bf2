/*
 * Shows the installed version name next to the offered version and its description, and opens
 * NewVersionDialog when upgrade is tapped. Callers start the activity through toThis, which puts
 * the bean into the intent under "versionBean". initDataSMB reads it back into the lateinit field,
 * so it must run before initViewSMB reads that field.
 */
package com.galtedex.my.ui.about

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.talberel.autonet.tabmy.bean.GetVersionResp
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.Utils
import com.galtedex.my.databinding.ActivityNewVersionDetailsBinding
import com.galtedex.core.utils.AppUtils
import com.galtedex.my.upgrade.NewVersionDialog
import java.io.Serializable

class NewVersionActivity : BaseActivity<ActivityNewVersionDetailsBinding>(ActivityNewVersionDetailsBinding::inflate) {

    private lateinit var versionBean: GetVersionResp.DataBean

    override fun initDataSMB() {
        // The cast target is non-null, so a missing extra or an object of another type makes this
        // line throw.
        versionBean = intent.getSerializableExtra("versionBean") as GetVersionResp.DataBean
    }

    override fun initViewSMB() {
        actViewBinding.myCurrentVersion.setRightText(AppUtils.getVersionName(Utils.getContext()))
        actViewBinding.myNewVersion.setRightText(versionBean.version)
        actViewBinding.newVersionContent.text = versionBean.desc
        actViewBinding.btnUpgrade.setOnClickListener {
            NewVersionDialog.showDialog(supportFragmentManager, versionBean){

            }
        }
    }

    companion object {
        const val RESULT_DOWNLOADING = 2
        /**
         * Starting through the launcher sends any result this activity sets to the caller's
         * registered callback. Casting to Serializable selects the putExtra overload that matches
         * getSerializableExtra in initDataSMB.
         */
        fun toThis(context: Context, launcher: ActivityResultLauncher<Intent>, versionBean: GetVersionResp.DataBean) {
            val intent = Intent(context, NewVersionActivity::class.java)
            intent.putExtra("versionBean", versionBean as Serializable)
            launcher.launch(intent)
        }
    }
}
