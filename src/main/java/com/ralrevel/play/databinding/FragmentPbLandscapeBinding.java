/*
 * Wraps the views of the fragment_pb_landscape layout in one object, so callers use typed final
 * fields instead of repeated id lookups. Either inflate overload builds the tree from that layout
 * and hands its root to bind. bind finds each required child by id, wraps the included
 * no-permission layout in its own binding, and passes everything to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. Every field is set once, so the object
 * keeps references to that one tree for as long as it lives.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class FragmentPbLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeRecord;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FragmentVideoNoPermissionBinding clNoRecordPermission;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvSdcard;

  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  private FragmentPbLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeRecord, @NonNull ConstraintLayout clContent,
      @NonNull FragmentVideoNoPermissionBinding clNoRecordPermission,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivFilter, @NonNull TextView tvCloud,
      @NonNull TextView tvSdcard, @NonNull TimeSelectView videoPlaybackTimeTv) {
    this.rootView = rootView;
    this.changeRecord = changeRecord;
    this.clContent = clContent;
    this.clNoRecordPermission = clNoRecordPermission;
    this.flFragment = flFragment;
    this.ivFilter = ivFilter;
    this.tvCloud = tvCloud;
    this.tvSdcard = tvSdcard;
    this.videoPlaybackTimeTv = videoPlaybackTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentPbLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPbLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so the inflater can still build layout params from it, while the
    // actual add happens below and only on request.
    View root = inflater.inflate(R.layout.fragment_pb_landscape, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPbLandscapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported. For example, if change_record and tv_cloud are both absent, id still holds
      // change_record when the block is left.
      id = R.id.change_record;
      LinearLayout changeRecord = rootView.findViewById(id);
      if (changeRecord == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_no_record_permission;
      View clNoRecordPermission = rootView.findViewById(id);
      if (clNoRecordPermission == null) {
        break missingId;
      }
      // The include's root is wrapped only after its null check, so the nested bind never receives
      // a null view.
      FragmentVideoNoPermissionBinding binding_clNoRecordPermission = FragmentVideoNoPermissionBinding.bind(clNoRecordPermission);

      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_sdcard;
      TextView tvSdcard = rootView.findViewById(id);
      if (tvSdcard == null) {
        break missingId;
      }

      id = R.id.video_playback_time_tv;
      TimeSelectView videoPlaybackTimeTv = rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child surfaces as the
      // exception below even when the root is not a ConstraintLayout.
      return new FragmentPbLandscapeBinding((ConstraintLayout) rootView, changeRecord, clContent,
          binding_clNoRecordPermission, flFragment, ivFilter, tvCloud, tvSdcard,
          videoPlaybackTimeTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names a view such as id/iv_filter instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
