/*
 * Typed handle to the activity_collection_point_select layout. Under a ConstraintLayout root it
 * exposes two ConstraintLayouts, a title, two ImageViews, a LoadRefreshLayout and a RecyclerView.
 * inflate creates the view tree and passes it to bind. bind resolves the seven children by id in
 * declaration order and returns the binding only when all are present; otherwise it throws with
 * the first missing child's resource name.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.refresh.LoadRefreshLayout;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityCollectionPointSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTitleTip;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final LoadRefreshLayout lrlCollections;

  @NonNull
  public final RecyclerView rcvCollections;

  private ActivityCollectionPointSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clTitleTip,
      @NonNull CommonTitle commonTitle, @NonNull ImageView ivEmpty, @NonNull ImageView ivPlaceHolder,
      @NonNull LoadRefreshLayout lrlCollections, @NonNull RecyclerView rcvCollections) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clTitleTip = clTitleTip;
    this.commonTitle = commonTitle;
    this.ivEmpty = ivEmpty;
    this.ivPlaceHolder = ivPlaceHolder;
    this.lrlCollections = lrlCollections;
    this.rcvCollections = rcvCollections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionPointSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionPointSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind runs before the view joins parent. A
    // non-null parent still shapes the root's layout params. Passing true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_collection_point_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionPointSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception
    int id;
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_title_tip;
      ConstraintLayout clTitleTip = rootView.findViewById(id);
      if (clTitleTip == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = rootView.findViewById(id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lrl_collections;
      // The id is looked up as a LoadRefreshLayout. If the layout places a different view type
      // there, the generic assignment throws a ClassCastException rather than the missing-view
      // error.
      LoadRefreshLayout lrlCollections = rootView.findViewById(id);
      if (lrlCollections == null) {
        break missingId;
      }

      id = R.id.rcv_collections;
      // Found by id anywhere in the tree, not only among direct children, so the RecyclerView may
      // sit inside the LoadRefreshLayout.
      RecyclerView rcvCollections = rootView.findViewById(id);
      if (rcvCollections == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The root must be a ConstraintLayout, or
      // this cast throws.
      return new ActivityCollectionPointSelectBinding((ConstraintLayout) rootView, clEmpty,
          clTitleTip, commonTitle, ivEmpty, ivPlaceHolder, lrlCollections, rcvCollections);
    }
    // id holds the first failed lookup. For example, a missing iv_empty is reported while
    // iv_place_holder, lrl_collections and rcv_collections stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
