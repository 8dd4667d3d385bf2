package com.galtedex.play2.ui.playback.download

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrevel.play.databinding.FragmentPlaybackRecordsDownloadBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Stands in for the FragmentPlaybackRecordsDownloadBinding::inflate reference, so a binding helper
 * can take it as a three-argument factory; the descriptor string must match the generated inflate
 * signature.
 */
internal object RecordListFragmentBindingInflater :
    FunctionReferenceImpl(3, FragmentPlaybackRecordsDownloadBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ralrevel/play/databinding/FragmentPlaybackRecordsDownloadBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPlaybackRecordsDownloadBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentPlaybackRecordsDownloadBinding {
        // The third argument is attachToParent, forwarded unchanged.
        return FragmentPlaybackRecordsDownloadBinding.inflate(p1, p2, p3)
    }
}
