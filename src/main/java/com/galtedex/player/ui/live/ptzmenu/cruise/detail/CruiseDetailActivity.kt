/*
 * Shows one cruise plan of a device channel and lets the user rename it, delete it, or hand it
 * back to the caller from the settings row. Channel, device and cruise bean come from the intent.
 * Clicks call the CruisePlanModel, and its flows are collected in lifecycleScope to toggle
 * loading, show toasts, update the bean and finish. Renaming goes through CruiseNameActivity,
 * whose returned name is sent to the model, and the model's rename result then updates the bean
 * and label. The caller gets RESULT_OK after a change or a successful delete, or DELETE_RESULT
 * with the bean from the settings row.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.databinding.ActivityCruiseDetailBinding
import com.galtedex.player.ui.live.ptzmenu.cruise.CruisePlanModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CruiseDetailActivity :
    BaseActivity<ActivityCruiseDetailBinding>(ActivityCruiseDetailBinding::inflate) {
    private val mViewModel: CruisePlanModel by viewModels()
    private var channelId = ""
    private var deviceId = ""
    lateinit var bean: CruiseInfo
    /**
     * Snapshots taken in initViewSMB. back() compares the current bean against them to decide
     * whether to report a change.
     */
    private var initName = ""
    private var initOpen=0

    private lateinit var requestDataLauncher : ActivityResultLauncher<Intent>
    override fun initDataSMB() {
        channelId = intent?.getStringExtra(CHANNEL_ID).orEmpty()
        deviceId = intent?.getStringExtra(DEVICE_ID).orEmpty()
        // Without a cruise bean in the intent, the page closes, setup stops here and the result
        // launcher below is never registered.
        bean = (intent?.getParcelableExtra<CruiseInfo>(CRUISE_BEAN) ?: run { finish(); return })
        // Only a RESULT_OK reply carrying a non-null "name" extra triggers a rename, and it is
        // keyed by bean.index. The label is not touched here; it changes only when renameUiStatus
        // reports success.
        requestDataLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == RESULT_OK) {
               it.data?.getStringExtra("name")?.let { name->
                   mViewModel.renameCruisePlan(channelId,deviceId,name,bean.index)
               }
            }
        }
    }

    override fun initViewSMB() {
        // If initDataSMB finished early, bean was never set, and reading it below would throw
        // UninitializedPropertyAccessException.
        if (!::bean.isInitialized) return
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.statusBarColor = 0xFFFFFFFF.toInt()
        }
        actViewBinding.tvName.text = bean.name
        initName = bean.name
        initOpen = bean.enable
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                if (id == 0) {
                    back()
                }
            }
        })
        actViewBinding.clName.setOnClickListener {
            CruiseNameActivity.launch(requestDataLauncher,this,deviceId,channelId,bean)
        }
        // Nothing is opened here. The bean goes back to the caller under result code
        // DELETE_RESULT, and the caller decides what to do with it.
        actViewBinding.clCruiseSetting.setOnClickListener {
            val intent = Intent ()
            intent.putExtra(DELETE_BEAN, bean)
            setResult(DELETE_RESULT, intent)
            finish()
        }
        // The outcome of the request arrives through deleteUiStatus in initObserver.
        actViewBinding.tvDelete.setOnClickListener {
            mViewModel.deleteCruisePlan(bean,channelId, deviceId)
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mViewModel.loadingShow.collect { if(it) showLoading() else hideLoading() }
        }
        lifecycleScope.launch {
            // The first value is the success flag and the second is a message, which is toasted in
            // both cases. Only success ends the page with RESULT_OK.
            mViewModel.deleteUiStatus.collect { Pair ->
                val isSuccess = Pair.first
                ToastUtils.showShortText(baseContext, Pair.second)
                if (isSuccess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            // On success the second value is the new name; on failure it is the text shown in the
            // toast.
            mViewModel.renameUiStatus.collect { Pair ->
                if (Pair.first) {
                    bean.name=Pair.second
                    actViewBinding.tvName.text=bean.name
                }else{
                    ToastUtils.showLongText(baseContext, Pair.second)
                }
            }
        }
        lifecycleScope.launch {
            // Success always sets enable to 0, since the only call shown asks to turn the cruise
            // off. For example, with initOpen 1, back() then sees 0 and reports RESULT_OK.
            mViewModel.turnUiStatus.collect { Pair ->
                val isSuccess = Pair.first
                ToastUtils.showLongText(baseContext, Pair.second)
                if (isSuccess) {
                    bean.enable = 0
                }
            }
        }
        // Every emission opens the dialog; showCruiseDialog does not read the Boolean.
        observe(mViewModel.enableCruiseDialogShow,::showCruiseDialog)
    }

    /**
     * The dialog asks the user to turn the cruise off before deleting. Its confirm action requests
     * enable 0 for bean.index, and the result returns via turnUiStatus.
     */
    fun showCruiseDialog(b : Boolean){
        XPopup.Builder(this)
            .hasNavigationBar(true) //是否显示导航栏
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)    //是否支持点击外部关闭弹窗
            .autoDismiss(true)
            .asCustom(
                DialogPopup(
                    this,
                    "提示",
                    "请先关闭巡航，才能进行删除操作",
                    "取消",
                    "关闭巡航", null, R.color.color_eb4d44, false,
                    null,
                    {
                        mViewModel.turnCruisePlan(channelId, deviceId,bean.index, 0)
                    }
                )
            )
            .show()
    }

    /**
     * Collects the flow for as long as the activity's lifecycleScope lives, calling func for each
     * value.
     */
    private fun <T> observe(observer: SharedFlow<T>, func: (T) -> Unit) {
        lifecycleScope.launch {
            observer.collect { func(it) }
        }
    }

    companion object {
        const val DEVICE_ID = "deviceId_msg"
        const val CHANNEL_ID = "channelId_msg"
        const val CRUISE_BEAN = "cruise_bean"
        /**
         * Result code paired with DELETE_BEAN, used only by the settings-row click.
         */
        const val DELETE_RESULT = 1
        const val DELETE_BEAN = "delete_bean"

        /**
         * 打开巡航详情页
         * @param bean 为空时不传递
         */
        @JvmStatic
        fun launch(
            requestDataLauncher : ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: String?,
            bean: CruiseInfo?
        ) {
            val intent= Intent(activity,CruiseDetailActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(DEVICE_ID, deviceId)
            // For a null bean, CRUISE_BEAN is left out of the intent.
            bean?.let {
                intent.putExtra(CRUISE_BEAN, bean)
            }
            requestDataLauncher.launch(intent)
        }
    }
    /**
     * Both checks set the same result. If neither name nor enable changed, no result is set, and
     * the caller receives the default cancelled result.
     */
    private fun back() {
        if (bean.name != initName) {
            setResult(Activity.RESULT_OK)
        }
        if (bean.enable != initOpen) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }
    /**
     * Routes the system back press through back() so the result matches the title back button.
     */
    override fun onBackPressed() {
        back()
    }
}
