/*
 * Binds the pop_right_record layout, whose root FrameLayout doubles as the record container. bind
 * therefore needs no ID lookups and cannot report a missing view. The two inflate overloads build
 * the tree and defer to bind.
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

public final class PopRightRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popRecordContainer;

  private PopRightRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popRecordContainer) {
    this.rootView = rootView;
    this.popRecordContainer = popRecordContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the view is added to it
    // explicitly. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_right_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRightRecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. The cast fails with ClassCastException if the layout's top element
    // is not a FrameLayout.
    FrameLayout popRecordContainer = (FrameLayout) rootView;

    return new PopRightRecordBinding((FrameLayout) rootView, popRecordContainer);
  }
}
