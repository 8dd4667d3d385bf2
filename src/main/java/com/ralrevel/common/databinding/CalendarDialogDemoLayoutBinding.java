/*
 * Wraps the root LinearLayout of calendar_dialog_demo_layout; no child views are bound, so the
 * binding only exposes getRoot.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class CalendarDialogDemoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalendarDialogDemoLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogDemoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogDemoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without joining it. addView attaches it only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_dialog_demo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogDemoLayoutBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime. The cast below also throws for a root
    // that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarDialogDemoLayoutBinding((LinearLayout) rootView);
  }
}
