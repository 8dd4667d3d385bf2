package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * A view binding class that holds onto a reference of the root view and all of it's descendant
 * views with IDs. It also has a {@link #getRoot()} method which returns the corresponding root
 * view of the XML file which was bound to. You can construct an instance of this class by
 * calling either the available {@code inflate} methods or the {@code bind} method.
 */
public final class ItemCloseAccountTeamMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both text views are guaranteed non-null, because only bind calls this constructor and it
   * checks them first.
   */
  private ItemCloseAccountTeamMyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloseAccountTeamMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_close_account_team_my detached and adds it by hand only when attachToParent is
   * set. A null parent with attachToParent true throws.
   */
  @NonNull
  public static ItemCloseAccountTeamMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_close_account_team_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_tip before tv_title, so when both are missing the error names tv_tip. rootView
   * must be a ConstraintLayout.
   */
  @NonNull
  public static ItemCloseAccountTeamMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCloseAccountTeamMyBinding((ConstraintLayout) rootView, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
