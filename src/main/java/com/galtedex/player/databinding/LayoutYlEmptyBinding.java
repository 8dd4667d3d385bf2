/*
 * Binds an empty-state layout: a ConstraintLayout root and a tip text view. bind casts the root
 * first and then requires tv_tip, so the two fields are filled by one cast and one lookup. The
 * emptyRoot field and getRoot return the same object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutYlEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    // Inflates against the parent for layout params but attaches manually, since attaching during
    // inflation returns the parent instead of the new root; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yl_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYlEmptyBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of the wrong type throws ClassCastException even if
    // tv_tip is present, so the type check always happens first.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so tv_tip may sit at any depth.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootLayout and rootView are the same object, so emptyRoot aliases the root.
      return new LayoutYlEmptyBinding((ConstraintLayout) rootView, rootLayout, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
