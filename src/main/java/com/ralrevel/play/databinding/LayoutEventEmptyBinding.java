/*
 * Wraps the R.layout.layout_event_empty tree: the ConstraintLayout root, exposed both as rootView
 * and as emptyRoot, plus one TextView found by id. bind has a single required child, so it checks
 * it directly instead of through a labeled block.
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

public final class LayoutEventEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutEventEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutEventEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_event_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventEmptyBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // even when tv_tip is present.
    ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

    int id = R.id.tv_tip;
    TextView tvTip = rootView.findViewById(id);
    if (tvTip == null) {
      // getResourceName yields the package:type/entry name of tv_tip for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutEventEmptyBinding((ConstraintLayout) rootView, emptyRoot, tvTip);
  }
}
