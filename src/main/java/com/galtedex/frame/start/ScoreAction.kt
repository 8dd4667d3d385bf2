/*
 * Start-up step that shows the score dialog through the space provider, and handle itself does not
 * call doNext.
 */
package com.galtedex.frame.start

import androidx.fragment.app.FragmentActivity
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.AbsAction

/**
 * 应用评分
 */
class ScoreAction(private val context: FragmentActivity) : AbsAction() {

    override fun handle() {
            SMBProviderManager.getGalteDexSpaceProvider().showScoreDialog(context)
    }
}
