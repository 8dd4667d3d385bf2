/*
 * Runs one step of an action chain that may show a vertical-player guide overlay before passing
 * control on with doNext. In landscape, or when the view model has no current device entity, it
 * calls doNext at once. Otherwise it builds and starts the guide controller on the main thread,
 * and doNext runs only from the controller's finish callback.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.galtedex.core.utils.AbsAction
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.live.PlayLiveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideAction(
    val context: Context,
    val mPlayViewModel: VideoPlayViewModel,
    private val lifecycleScope: LifecycleCoroutineScope,
    val functionview: View,
    val toolBarView: View,
    val playWindow: View,
) : AbsAction() {
    override fun handle() {
        lifecycleScope.launch {
            //判断屏幕方向,为横屏时则不需要走蒙层引导
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                doNext()
                return@launch
            }
            // With no current device entity the guide is skipped and the chain continues.
            mPlayViewModel.currentDevicePlayEntity?.let {
                // True only when supportPTAndPTZ() holds and getAbilityToMenu returns a non-empty
                // list; it is passed as the controller's last flag.
                val isMore = it.supportPTAndPTZ()
                        && PlayLiveUtils.getAbilityToMenu(it, it.isSuper).size > 0

                lifecycleScope.launch {
                    // The 320 ms wait happens only when shouldDelayPop() is true; the guide is
                    // still created afterwards either way.
                    if (mPlayViewModel.shouldDelayPop()) {
                        delay(320)
                    }
                    withContext(Dispatchers.Main) {
                        val guideController = VerticalPlayerGuideController(
                            context,
                            functionview,
                            toolBarView,
                            playWindow,
                            it.isMultiCameraDevice,//双目设备，引导提示显示预录功能引导
                            isMore,
                        ) {
                            doNext()
                        }
                        guideController.start()
                    }
                }
            } ?: doNext()
        }

    }
}
