/*
 * Hosts the door-unit preview screen. launch packs a PlayInfoBean list and a selected index into
 * an intent, and the activity places a DoorMainFragment built from those extras in R.id.content.
 * Later intents either rebuild that fragment or ask it to refresh. The back key goes to the view
 * model, and tasks rooted in this activity are hidden from recents on destroy.
 */
package com.galtedex.player.humanoidui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.ActivityFragmentContentBinding
import com.galtedex.player.reactrouter.RNReactNativeRouterModule

/**
 * 门禁机预览页面（UI层）
 */
open class DoorMainActivity : BaseActivity<ActivityFragmentContentBinding>(ActivityFragmentContentBinding::inflate){

    /**
     * Scoped to this activity through viewModels(), so it is created on first access and outlives
     * configuration changes.
     */
    private val mViewModel: DoorHandlerShareViewModel by viewModels()

    private lateinit var mDoorFragment: DoorMainFragment


    override fun initDataSMB() {
        mViewModel.initListener()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//保持屏幕常亮

        val mConnManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetInfo = mConnManager.activeNetworkInfo
        // A null active network counts as non-WiFi, so the toast also shows when the device is
        // offline.
        if (mNetInfo == null || mNetInfo.type != ConnectivityManager.TYPE_WIFI) {
            ToastUtils.showShortText(this, this.getString(R.string.tip_wifi_state))//（提示当前无WiFi）
        }
    }


    /**
     * Left empty, so this screen applies no immersion-bar setup of its own.
     */
    override fun setupImmersionBar() {

    }

    override fun initViewSMB() {

        // The whole extras bundle is passed on, so the fragment's arguments hold the nested bundle
        // under KEY_BUNDLE_INFO rather than the list itself.
        mDoorFragment = DoorMainFragment.newInstance(intent.extras)//（门禁机播放页面）

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, mDoorFragment)
            .commitAllowingStateLoss()
    }


    companion object{

        const val KEY_BUNDLE_INFO: String = "key_bundle_info"
        const val KEY_PREVIEW_CHANNEL_INFO_LIST: String = "preview_channel_info_list"//（门禁机信息集合）
        const val KEY_FROM: String = "from"
        const val KEY_SEL_INDEX: String = "sel_index"
        const val KEY_RN_BACK = "isRnBack"


        @JvmStatic
        fun launch(context: Context, listPlayInfoBean: ArrayList<PlayInfoBean>, selectIndex: Int) {//（启动门禁机预览）

            val intent = Intent(context, DoorMainActivity::class.java)
            // Required because context may not be an Activity, and starting an activity from
            // another context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_PREVIEW_CHANNEL_INFO_LIST, listPlayInfoBean)//（门禁机信息集合）
            bundle.putInt(KEY_SEL_INDEX, selectIndex)
            intent.putExtra(KEY_BUNDLE_INFO, bundle)
            // onNewIntent checks for this value 0 to decide that the fragment must be rebuilt.
            intent.putExtra(KEY_FROM, 0)

            context.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.getIntExtra(KEY_FROM, -1) == 0) {//（重新刷新门禁机预览）
            // Replaces the stored intent so later reads of intent see the new extras.
            setIntent(intent)
            mDoorFragment = DoorMainFragment.newInstance(intent.extras)//（门禁机播放页面）
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, mDoorFragment)
                .commitAllowingStateLoss()
        } else if (intent != null && intent.getBooleanExtra(KEY_RN_BACK, false)) {//（刷新门禁机播放信息）
            mDoorFragment.getSingleDeviceInfo()
        }
    }

    override fun onDestroy() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        try {
            var appTasks: List<ActivityManager.AppTask?>? = emptyList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appTasks = activityManager.appTasks
            }
            // Below LOLLIPOP the list stays empty and no task is changed.
            if (appTasks!!.size > 0) {
                for (appTask in appTasks) {
                    val intent = appTask!!.getTaskInfo().baseIntent
                    // Matched by fully qualified class name: a task whose base intent targets this
                    // activity is excluded from recents, and any other task is left alone.
                    if (intent.component?.className == "com.galtedex.player.humanoidui.DoorMainActivity") appTask.setExcludeFromRecents(
                        true
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so super.onDestroy still runs.
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs here.
        mViewModel.handleBackPress(true)//（处理返回键）
    }

    /**
     * 结束页面并通知RN返回
     */
    fun finishWithGoMainActivity() {

        finish()
        val params: WritableMap = Arguments.createMap()
        // The event carries an empty map as its payload, with GOBACK_RN as the event type.
        RNReactNativeRouterModule.getInstance().sendCmdRespEventType(params, "GOBACK_RN")
    }
}
