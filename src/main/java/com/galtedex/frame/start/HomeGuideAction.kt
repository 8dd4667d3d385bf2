/*
 * Start-up step that posts HomeGuideEvent while the cached newbie-guide flag is true, which is its
 * default when unset. Otherwise it calls doNext at once.
 */
package com.galtedex.frame.start

import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.galtedex.core.utils.AbsAction
import com.galtedex.core.utils.storage.DHCacheHelper

class HomeGuideAction : AbsAction() {

    override fun handle() {
        if (DHCacheHelper.get("smb_home_newbie_guide", true)) {
            FlowEventBus.post(Event.HomeGuideEvent)
        } else {
            doNext()
        }
    }
}
