/*
 * Binds the fragment_video_message layout: a LinearLayout root holding two ImageViews (ivEdit,
 * ivFilter), a FragmentContainerView, a TimeSelectView and an embedded block. For that block bind
 * builds a nested FragmentVideoNoPermissionBinding, so clNoEventPermission exposes the block's own
 * views rather than a plain View. bind looks up each child in order, and a failure anywhere in the
 * chain ends the whole bind with an exception.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class FragmentVideoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view with id cl_no_event_permission; its getRoot returns that block,
   * not this layout's root.
   */
  @NonNull
  public final FragmentVideoNoPermissionBinding clNoEventPermission;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FragmentContainerView messageFragment;

  @NonNull
  public final TimeSelectView tsvTime;

  private FragmentVideoMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentVideoNoPermissionBinding clNoEventPermission, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFilter, @NonNull FragmentContainerView messageFragment,
      @NonNull TimeSelectView tsvTime) {
    this.rootView = rootView;
    this.clNoEventPermission = clNoEventPermission;
    this.ivEdit = ivEdit;
    this.ivFilter = ivFilter;
    this.messageFragment = messageFragment;
    this.tsvTime = tsvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_no_event_permission;
      View clNoEventPermission = rootView.findViewById(id);
      if (clNoEventPermission == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws on its own if the block lacks
      // iv_no_permission or tv_no_permission, so that error names the inner id and the checks
      // below never run; it also casts the block to LinearLayout.
      FragmentVideoNoPermissionBinding binding_clNoEventPermission = FragmentVideoNoPermissionBinding.bind(clNoEventPermission);

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.message_fragment;
      FragmentContainerView messageFragment = rootView.findViewById(id);
      if (messageFragment == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      return new FragmentVideoMessageBinding((LinearLayout) rootView, binding_clNoEventPermission,
          ivEdit, ivFilter, messageFragment, tsvTime);
    }
    // For example, when iv_edit exists but iv_filter does not, id still holds iv_filter here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
