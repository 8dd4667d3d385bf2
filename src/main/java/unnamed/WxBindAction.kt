/*
 * Drives one step of an action chain that binds a WeChat mini program. handle asks the play view
 * model to start binding and, at the same time, listens on the event bus for the bind-destroy
 * event. Both paths go through doNextOnce, so the chain moves on at most once.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.galtedex.core.utils.AbsAction
import com.galtedex.play2.ui.VideoPlayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 绑定微信小程Action
 */
class WxBindAction(private val context: Context,
                   private val mPlayViewModel: VideoPlayViewModel,
                   private val lifecycleOwner: LifecycleOwner) : AbsAction() {
    /**
     * This flag is shared by the binding callback and the bus collector, and compareAndSet lets
     * only the first caller through.
     */
    private val mNextDone = AtomicBoolean(false)

    private fun doNextOnce() {
        if (mNextDone.compareAndSet(false, true)) {
            doNext()
        }
    }

    override fun handle() {
        mPlayViewModel.handBindMiniProgram(context) {
            doNextOnce()
        }
        // The collector runs in the owner's lifecycle scope, so it is cancelled when that scope
        // ends.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.WxMiniBindDestoryEvent::class.java.simpleName, false).collect {
                // Each event is handled only once the owner is at least CREATED; doNext runs once,
                // from the callback or from this event, whichever comes first.
                lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                    if (it is Event.WxMiniBindDestoryEvent) {
                        doNextOnce()
                    }
                }
            }
        }
    }
}
