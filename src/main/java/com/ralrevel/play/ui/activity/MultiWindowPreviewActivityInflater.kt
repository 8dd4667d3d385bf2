/*
 * Singleton function object that inflates the multi-window preview layout binding from a
 * LayoutInflater, so it can be passed wherever a (LayoutInflater) -> binding function is expected.
 */
package com.ralrevel.play.ui.activity

import android.view.LayoutInflater
import com.ralrevel.play.databinding.LayoutPlayMultiWindowPreviewBinding

object MultiWindowPreviewActivityInflater: (LayoutInflater) -> LayoutPlayMultiWindowPreviewBinding {
    override fun invoke(layoutInflater: LayoutInflater): LayoutPlayMultiWindowPreviewBinding =
        LayoutPlayMultiWindowPreviewBinding.inflate(layoutInflater)
}
