/*
 * Binds the records no-network tip layout: its ConstraintLayout root, exposed again as clRoot, and
 * one required TextView found by id. inflate creates the tree and bind checks that single child,
 * throwing NullPointerException with its resource name if it is absent.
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

public final class LayoutRecordsNotNetworkTipBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutRecordsNotNetworkTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordsNotNetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordsNotNetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done afterwards by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_records_not_network_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordsNotNetworkTipBinding bind(@NonNull View rootView) {
    // The root cast comes first, so a wrong root type fails before the tv_tip lookup.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id = R.id.tv_tip;
    // findViewById checks the root itself and all its descendants.
    TextView tvTip = rootView.findViewById(id);
    if (tvTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutRecordsNotNetworkTipBinding((ConstraintLayout) rootView, clRoot, tvTip);
  }
}
