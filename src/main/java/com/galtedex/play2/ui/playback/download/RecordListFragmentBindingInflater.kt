/*
 * Inflates the playback record download binding as a reusable function object that takes an
 * inflater, an optional parent and an attach flag.
 */
package com.galtedex.play2.ui.playback.download

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrevel.play.databinding.FragmentPlaybackRecordsDownloadBinding
import kotlin.jvm.functions.Function3

internal object RecordListFragmentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPlaybackRecordsDownloadBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPlaybackRecordsDownloadBinding {
        // The arguments are passed unchanged to the generated binding's inflate.
        return FragmentPlaybackRecordsDownloadBinding.inflate(inflater, parent, attachToParent)
    }
}
