/*
 * Wraps the layout_collection_empty view tree so callers reach its button, image, inner
 * ConstraintLayout and text view through typed fields instead of repeated lookups. Both inflate
 * overloads build the tree and pass it to bind. bind finds each child by ID and stops at the first
 * one absent, so a returned instance has all four fields set.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCollectionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCruise;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutAddCollection;

  @NonNull
  public final TextView tvTip;

  private LayoutCollectionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCruise, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout layoutAddCollection, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAddCruise = btnAddCruise;
    this.ivEmpty = ivEmpty;
    this.layoutAddCollection = layoutAddCollection;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply, and attaching is always left to the
    // next step. Passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_collection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. A null result breaks out of the block with id still naming the
    // missing view, and the code after the block turns that into the error.
    missingId: {
      id = R.id.btn_add_cruise;
      Button btnAddCruise = rootView.findViewById(id);
      if (btnAddCruise == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_add_collection;
      ConstraintLayout layoutAddCollection = rootView.findViewById(id);
      if (layoutAddCollection == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutCollectionEmptyBinding((ConstraintLayout) rootView, btnAddCruise, ivEmpty,
          layoutAddCollection, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
