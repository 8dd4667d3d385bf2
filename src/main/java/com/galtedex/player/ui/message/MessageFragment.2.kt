package com.galtedex.player.ui.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.VideoHandlerShareViewModel

class MessageFragment : Fragment() {
    /**
     * Must be assigned before first read; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playInfoBean: PlayInfoBean

    /**
     * Activity-scoped, so fragments in one activity share it.
     */
    val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()

}
