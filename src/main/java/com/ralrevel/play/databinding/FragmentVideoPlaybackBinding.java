/*
 * Binds the fragment_video_playback layout: a LinearLayout root with the ConstraintLayout
 * condition_select, a FrameLayout, two ImageViews, a TabLayout, a TimeSelectView and an embedded
 * block. Either inflate overload builds the tree and calls bind, which resolves seven children in
 * a fixed order and stops at the first absent one. The embedded block is wrapped in its own
 * FragmentVideoNoPermissionBinding, so its views are reached through clNoRecordPermission.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class FragmentVideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id cl_no_record_permission; its getRoot returns that
   * block, not this layout's root.
   */
  @NonNull
  public final FragmentVideoNoPermissionBinding clNoRecordPermission;

  @NonNull
  public final ConstraintLayout conditionSelect;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivChangeMode;

  @NonNull
  public final ImageView ivRecordFilter;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  private FragmentVideoPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentVideoNoPermissionBinding clNoRecordPermission,
      @NonNull ConstraintLayout conditionSelect, @NonNull FrameLayout flFragment,
      @NonNull ImageView ivChangeMode, @NonNull ImageView ivRecordFilter,
      @NonNull TabLayout tabGroup, @NonNull TimeSelectView videoPlaybackTimeTv) {
    this.rootView = rootView;
    this.clNoRecordPermission = clNoRecordPermission;
    this.conditionSelect = conditionSelect;
    this.flFragment = flFragment;
    this.ivChangeMode = ivChangeMode;
    this.ivRecordFilter = ivRecordFilter;
    this.tabGroup = tabGroup;
    this.videoPlaybackTimeTv = videoPlaybackTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to inflate stays false, so inflate returns the layout root, which is what
    // bind and its LinearLayout cast need; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_no_record_permission;
      View clNoRecordPermission = rootView.findViewById(id);
      if (clNoRecordPermission == null) {
        break missingId;
      }
      // Because the block is bound first, a block without its icon or text throws from the nested
      // bind with the inner id, before condition_select and the later ids are checked.
      FragmentVideoNoPermissionBinding binding_clNoRecordPermission = FragmentVideoNoPermissionBinding.bind(clNoRecordPermission);

      id = R.id.condition_select;
      ConstraintLayout conditionSelect = rootView.findViewById(id);
      if (conditionSelect == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_change_mode;
      ImageView ivChangeMode = rootView.findViewById(id);
      if (ivChangeMode == null) {
        break missingId;
      }

      id = R.id.iv_record_filter;
      ImageView ivRecordFilter = rootView.findViewById(id);
      if (ivRecordFilter == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.video_playback_time_tv;
      TimeSelectView videoPlaybackTimeTv = rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point; only the root cast can still fail, with a
      // ClassCastException when the top view is not a LinearLayout.
      return new FragmentVideoPlaybackBinding((LinearLayout) rootView,
          binding_clNoRecordPermission, conditionSelect, flFragment, ivChangeMode, ivRecordFilter,
          tabGroup, videoPlaybackTimeTv);
    }
    // For example, when the five views before tab_group were found but tab_group was not, id holds
    // tab_group and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
