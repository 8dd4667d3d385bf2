/*
 * Binds the item_cruise_empty layout: a ConstraintLayout root with two TextViews and two
 * ImageViews, all of which must be present. Both inflate overloads lead to bind. bind fetches each
 * view by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemCruiseEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddCruise;

  @NonNull
  public final ImageView ivAddCruise;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvTip;

  private ItemCruiseEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddCruise, @NonNull ImageView ivAddCruise, @NonNull ImageView ivEmpty,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAddCruise = btnAddCruise;
    this.ivAddCruise = ivAddCruise;
    this.ivEmpty = ivEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruiseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attach, so the root has no parent when
    // this returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruiseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cruise_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruiseEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: a layout lacking only tv_tip passes the first three checks and breaks with id set
    // to R.id.tv_tip, so the message ends with that resource name.
    missingId: {
      id = R.id.btn_add_cruise;
      TextView btnAddCruise = rootView.findViewById(id);
      if (btnAddCruise == null) {
        break missingId;
      }

      id = R.id.iv_add_cruise;
      ImageView ivAddCruise = rootView.findViewById(id);
      if (ivAddCruise == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // btnAddCruise is typed TextView here, so callers reach only TextView methods through it,
      // whatever the view's actual subclass is.
      return new ItemCruiseEmptyBinding((ConstraintLayout) rootView, btnAddCruise, ivAddCruise,
          ivEmpty, tvTip);
    }
    // If id is not a valid resource, getResourceName throws Resources.NotFoundException instead of
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
