/*
 * Binds the help-videos list layout: a ConstraintLayout root holding a CommonTitle, a separate
 * empty-state ConstraintLayout, a RecyclerView, a MyLoadRefreshLayout and a tip TextView. inflate
 * builds the tree and passes the root to bind. bind finds the five views in a fixed order and
 * builds the binding only when all are present, otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.my.R;

public final class ActivityMyHelpAllVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * This is a child layout found by id, distinct from the private root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final RecyclerView grVideo;

  @NonNull
  public final MyLoadRefreshLayout rlContent;

  @NonNull
  public final TextView tvTip;

  private ActivityMyHelpAllVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull ConstraintLayout emptyRoot,
      @NonNull RecyclerView grVideo, @NonNull MyLoadRefreshLayout rlContent,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.emptyRoot = emptyRoot;
    this.grVideo = grVideo;
    this.rlContent = rlContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHelpAllVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHelpAllVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_help_all_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHelpAllVideosBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps the failed id available after the break. For example, if
    // gr_video is missing, common_title and empty_root are found first, and the error names
    // gr_video.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_root;
      ConstraintLayout emptyRoot = rootView.findViewById(id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.gr_video;
      RecyclerView grVideo = rootView.findViewById(id);
      if (grVideo == null) {
        break missingId;
      }

      id = R.id.rl_content;
      MyLoadRefreshLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This is reached only when all five views exist. The root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyHelpAllVideosBinding((ConstraintLayout) rootView, commonTitle, emptyRoot,
          grVideo, rlContent, tvTip);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
