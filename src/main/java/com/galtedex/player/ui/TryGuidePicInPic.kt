/*
 * Runs the two picture-in-picture guide steps in order, with inGuide set around them, only when
 * multiFlag is set and at least one stored step flag is not true.
 */
package com.galtedex.player.ui

import com.galtedex.core.utils.storage.PreferencesMMKVHelper

suspend fun VideoPlayFragment.tryGuidePicInPic() {
    // 如果没有是小画面就直接不走
    if( mVideoPlayFragmentModel.getCurrentPlayInfoBean().multiFlag.not() ){
        return
    }

    // 已经展示过了 就不展示了
    if(PreferencesMMKVHelper.get("play_guide_picinpic_stip1_key",false) && PreferencesMMKVHelper.get("play_guide_picinpic_step_2_key",false) ){
        return
    }

    inGuide=true

    tryGuidePicInPicStep1()
    tryGuidePicInPicStep2()

    inGuide=false
}
