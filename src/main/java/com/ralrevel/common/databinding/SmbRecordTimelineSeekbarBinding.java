/*
 * Binds the smb_record_timeline_seekbar layout, whose root is itself a DateSeekBar, so callers get
 * it already typed without a lookup. Both inflate overloads end in bind, which rejects a null view
 * and then casts the root.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.timebar.DateSeekBar;

public final class SmbRecordTimelineSeekbarBinding implements ViewBinding {
  @NonNull
  private final DateSeekBar rootView;

  @NonNull
  public final DateSeekBar seekBar;

  private SmbRecordTimelineSeekbarBinding(@NonNull DateSeekBar rootView,
      @NonNull DateSeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public DateSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbRecordTimelineSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbRecordTimelineSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_record_timeline_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbRecordTimelineSeekbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child to search for. The seek bar is the root, so rootView and seekBar
    // name the same object, and a root of any other type fails here with ClassCastException.
    DateSeekBar seekBar = (DateSeekBar) rootView;

    return new SmbRecordTimelineSeekbarBinding((DateSeekBar) rootView, seekBar);
  }
}
