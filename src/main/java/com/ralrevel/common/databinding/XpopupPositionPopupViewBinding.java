/*
 * Inflates the position popup layout, whose root is a FrameLayout, and exposes that root. It is
 * reachable both through getRoot and as positionPopupContainer. bind finds no children by id, so
 * it fails only on a null view or a root that is not a FrameLayout.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class XpopupPositionPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout positionPopupContainer;

  private XpopupPositionPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout positionPopupContainer) {
    this.rootView = rootView;
    this.positionPopupContainer = positionPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout params; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout._xpopup_position_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPositionPopupViewBinding bind(@NonNull View rootView) {
    // Explicit guard, since without child lookups nothing else would report a null root by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and container are one object; any other root type throws ClassCastException at this
    // cast.
    FrameLayout positionPopupContainer = (FrameLayout) rootView;

    return new XpopupPositionPopupViewBinding((FrameLayout) rootView, positionPopupContainer);
  }
}
