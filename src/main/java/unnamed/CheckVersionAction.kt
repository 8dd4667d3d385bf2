/*
 * An action that, when handled, asks the device-status controller to check the version for a
 * device entity that may be null.
 */
package unnamed

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.AbsAction
import com.galtedex.play2.ui.live.controller.VideoMainDeviceStatusController

class CheckVersionAction(
    private val mController: VideoMainDeviceStatusController,
    private val devicePlayEntity: DevicePlayEntity?
) :
    AbsAction() {
    override fun handle() {
        mController.checkVersion(devicePlayEntity)
    }
}
