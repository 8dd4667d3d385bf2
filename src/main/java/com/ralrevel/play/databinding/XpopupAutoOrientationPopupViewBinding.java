/*
 * Wraps the _xpopup_auto_orientation_popup_view layout, whose root LinearLayout is the only view
 * exposed. Unlike the other bindings in this package, bind performs no id lookups:
 * layoutAutoOrientation is the root view itself.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class XpopupAutoOrientationPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAutoOrientation;

  private XpopupAutoOrientationPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAutoOrientation) {
    this.rootView = rootView;
    this.layoutAutoOrientation = layoutAutoOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAutoOrientationPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAutoOrientationPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout._xpopup_auto_orientation_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAutoOrientationPopupViewBinding bind(@NonNull View rootView) {
    // This is the only failure bind checks for; a null rootView throws immediately with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView, so getRoot() and layoutAutoOrientation always refer to one
    // view. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout layoutAutoOrientation = (LinearLayout) rootView;

    return new XpopupAutoOrientationPopupViewBinding((LinearLayout) rootView, layoutAutoOrientation
    );
  }
}
