/*
 * Extends RecordTimeLineView so that one call sets its start date to the current time.
 */
package unnamed

import com.galtedex.core.ui.playback.OnPlaybackDateChangeListener
import com.galtedex.core.ui.timebar.RecordTimeLineView
import java.util.Date

/**
 * 时间轴的扩展的 方法
 */
fun RecordTimeLineView.config(listener: OnPlaybackDateChangeListener) {
    this.setStartDate(Date())
}
