/*
 * Binds reset_password_device_list_layout: eight required children under a ConstraintLayout root,
 * including two nested ConstraintLayout containers, a RecyclerView and a Lottie animation view.
 * inflate creates the tree and bind resolves each id in a fixed order. bind returns a holder of
 * final references, or throws a NullPointerException built from the first missing id's resource
 * name.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class ResetPasswordDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonResearch;

  /**
   * clDeviceList and clEmpty are both required. bind only looks them up and does not choose which
   * one is shown.
   */
  @NonNull
  public final ConstraintLayout clDeviceList;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Typed as LottieAnimationView, so the view under iv_search must be that class or the cast in
   * bind fails.
   */
  @NonNull
  public final LottieAnimationView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvSearch;

  private ResetPasswordDeviceListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonResearch, @NonNull ConstraintLayout clDeviceList,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty,
      @NonNull LottieAnimationView ivSearch, @NonNull RecyclerView recyclerView,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.buttonResearch = buttonResearch;
    this.clDeviceList = clDeviceList;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the root's layout_ attributes into layout
    // params. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_password_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDeviceListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_research;
      TextView buttonResearch = (TextView) rootView.findViewById(id);
      if (buttonResearch == null) {
        break missingId;
      }

      id = R.id.cl_device_list;
      ConstraintLayout clDeviceList = (ConstraintLayout) rootView.findViewById(id);
      if (clDeviceList == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = (ConstraintLayout) rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_search;
      LottieAnimationView ivSearch = (LottieAnimationView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The id is spelled recyclerView, unlike the snake_case ids around it, and must match the
      // layout resource exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Argument order must match the private constructor. clDeviceList and clEmpty share a type,
      // as do buttonResearch and tvSearch, so a swap would still compile.
      return new ResetPasswordDeviceListLayoutBinding((ConstraintLayout) rootView, buttonResearch,
          clDeviceList, clEmpty, ivEmpty, ivSearch, recyclerView, title, tvSearch);
    }
    // Example: if only tv_search is missing, all seven earlier lookups pass and this line names
    // tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
