/*
 * Extends the share item row so that its switch shows whether message notification is on for the
 * item's device channel. Each configuration applies the base setup first. Then, when the view sits
 * in a FragmentActivity, it fetches the setting through the activity's HomeViewModel within that
 * activity's lifecycle scope. The result checks or unchecks the switch and is cached under the
 * device serial number followed by the notify channel id.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.home.viewmodel.HomeViewModel
import com.ralrevel.utils.NotificationStatusCache
import com.galtedex.core.utils.getActivity
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeNotifyItemView constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : HomeShareItemView(ctx, attrs) {

    /**
     * Resolved once at construction. If it is null, configShareItem applies only the base
     * configuration and never runs the query.
     */
    private val activity = getActivity(context) as FragmentActivity?

    private lateinit var mViewModel: HomeViewModel

    private var notifyJob: Job? = null

    override fun configShareItem(item: HomeShareItem) {
        super.configShareItem(item)
        activity?.let {
            mViewModel = ViewModelProvider(it).get(HomeViewModel::class.java)
            accb_share_switch.setLottiePath("smb_green_loading_lottie.json")
            // The query is tied to the activity lifecycle, so it is cancelled when the activity is
            // destroyed, and the previous query is cancelled when this view is configured again.
            notifyJob?.cancel()
            notifyJob = it.lifecycleScope.launch {
                launchCatchFlow({
                    DHTraceLogger.debug("HomeAlarmItemView requestBlock...")
                    // Each Boolean this emits is handled by the collect block below. A failure
                    // only prints its stack trace.
                    mViewModel.getDeviceMessageNotify(item.data.getSn(), item.data.notifyChannelId)
                }, catchCallback = {
                    it.printStackTrace()
                }, completeCallback = {
                    DHTraceLogger.debug("HomeAlarmItemView configShareItem completeCallback")
                })
                    .collect {
                    DHTraceLogger.debug("HomeAlarmItemView configShareItem result:$it")
                    accb_share_switch.setCheck(isCheck = it)
                    NotificationStatusCache.save(item.data.getSn() + item.data.notifyChannelId, it)
                }
            }
        }
    }
}
