/*
 * Holds the generated view binding inflate function for the record list layout as a reference that
 * takes an inflater, an optional parent and an attach flag.
 */
package com.galtedex.player.ui.playback.download

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.player.databinding.FragmentPlaybackRecordListDownloadBinding

private val selfBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaybackRecordListDownloadBinding = FragmentPlaybackRecordListDownloadBinding::inflate
