/*
 * Binds a layout made of a single DateSeekBar. inflate produces the view, and bind wraps it
 * without any child lookup. The exposed seekBar field and getRoot return the same view instance.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.timebar.DateSeekBar;

public final class YlRecordTimelineSeekbarBinding implements ViewBinding {
  @NonNull
  private final DateSeekBar rootView;

  @NonNull
  public final DateSeekBar seekBar;

  private YlRecordTimelineSeekbarBinding(@NonNull DateSeekBar rootView,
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
  public static YlRecordTimelineSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YlRecordTimelineSeekbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent to layout params only; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.yl_record_timeline_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YlRecordTimelineSeekbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The seek bar is the root itself, so a root of any other class makes this cast throw
    // ClassCastException.
    DateSeekBar seekBar = (DateSeekBar) rootView;

    return new YlRecordTimelineSeekbarBinding((DateSeekBar) rootView, seekBar);
  }
}
