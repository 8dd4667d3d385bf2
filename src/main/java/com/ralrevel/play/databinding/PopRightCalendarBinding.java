/*
 * Binds the pop_right_calendar layout, whose top element is itself the calendar container, so no
 * child lookup happens and both fields refer to the same FrameLayout. inflate creates the tree,
 * and bind only checks and casts it.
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

public final class PopRightCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popCalendarContainer;

  private PopRightCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popCalendarContainer) {
    this.rootView = rootView;
    this.popCalendarContainer = popCalendarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRightCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRightCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_right_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRightCalendarBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so popCalendarContainer and getRoot return the same
    // object. A root that is not a FrameLayout throws ClassCastException.
    FrameLayout popCalendarContainer = (FrameLayout) rootView;

    return new PopRightCalendarBinding((FrameLayout) rootView, popCalendarContainer);
  }
}
