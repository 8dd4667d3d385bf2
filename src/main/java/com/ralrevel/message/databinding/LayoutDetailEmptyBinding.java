/*
 * Binds the layout_detail_empty layout to a holder with its root, exposed as emptyRoot, and one
 * tip text view. inflate creates the tree, adds it to a parent if asked, and passes it to bind.
 * bind throws if tv_tip is not found.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;

public final class LayoutDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. It is the root itself, cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutDetailEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater only applies the parent's layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailEmptyBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before the tip lookup, so a wrong root type throws ClassCastException
      // before tv_tip is checked.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutDetailEmptyBinding((ConstraintLayout) rootView, emptyRoot, tvTip);
    }
    // Only tv_tip can fail here, so the message always ends in "id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
