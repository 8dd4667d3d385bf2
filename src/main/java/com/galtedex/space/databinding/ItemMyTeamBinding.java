/*
 * Binds the item_my_team layout to typed fields: the ConstraintLayout root, exposed both as
 * rootView and as ctlRoot, plus an ImageView and a TextView. inflate builds the tree and hands it
 * to bind. bind checks the two children by id and throws a NullPointerException naming the first
 * absent one.
 */
package com.galtedex.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.space.R;

public final class ItemMyTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMyTeam;

  private ItemMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageView ivMore, @NonNull TextView tvMyTeam) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.ivMore = ivMore;
    this.tvMyTeam = tvMyTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlRoot is the root view itself rather than a child found by id, so it is never reported
      // missing. The same object is stored in both rootView and ctlRoot.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // Lookups run iv_more first, then tv_my_team. id keeps the last assigned value, so the
      // message names whichever lookup failed first.
      id = R.id.tv_my_team;
      TextView tvMyTeam = (TextView) rootView.findViewById(id);
      if (tvMyTeam == null) {
        break missingId;
      }

      return new ItemMyTeamBinding((ConstraintLayout) rootView, ctlRoot, ivMore, tvMyTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
