/*
 * Binds the empty-records layout: a ConstraintLayout root, also exposed as emptyRoot, holding one
 * required TextView. inflate builds the tree and bind resolves that single child; with only one
 * lookup, bind throws directly instead of using a labeled block.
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

public final class LayoutRecordsEmptyBinding implements ViewBinding {
  /**
   * Same object as emptyRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutRecordsEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRecordsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach false keeps the inflated root as the returned view; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_records_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordsEmptyBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a ConstraintLayout, before tv_tip is
    // searched.
    ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

    int id = R.id.tv_tip;
    TextView tvTip = rootView.findViewById(id);
    if (tvTip == null) {
      // Gives a name of the form package:id/tv_tip for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutRecordsEmptyBinding((ConstraintLayout) rootView, emptyRoot, tvTip);
  }
}
