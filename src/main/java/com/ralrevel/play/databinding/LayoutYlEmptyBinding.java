/*
 * Binds the empty-state layout, whose ConstraintLayout root also serves as emptyRoot and which has
 * one required child, the tip TextView. inflate creates the tree detached, attaches it only on
 * request and then binds it.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutYlEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, exposed under its layout name.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutYlEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyRoot, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYlEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYlEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout parameters; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_yl_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYlEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID check, so a wrong root type throws ClassCastException
      // rather than the missing-ID exception.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutYlEmptyBinding((ConstraintLayout) rootView, emptyRoot, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
