/*
 * Wraps the pop_download_record layout, whose root is a FrameLayout, and exposes that one view
 * both as the root and as popDownloadRecordContain. bind does no id lookups: it checks the view
 * for null and casts it.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class PopDownloadRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root view to both fields.
   */
  @NonNull
  public final FrameLayout popDownloadRecordContain;

  private PopDownloadRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popDownloadRecordContain) {
    this.rootView = rootView;
    this.popDownloadRecordContain = popDownloadRecordContain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_download_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDownloadRecordBinding bind(@NonNull View rootView) {
    // Explicit check because no findViewById call runs first that would fail on a null root; a
    // null view gives a NullPointerException with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout popDownloadRecordContain = (FrameLayout) rootView;

    return new PopDownloadRecordBinding((FrameLayout) rootView, popDownloadRecordContain);
  }
}
