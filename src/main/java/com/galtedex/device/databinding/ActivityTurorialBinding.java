/*
 * Binds the activity_turorial layout to a holder of typed view fields. inflate builds the tree and
 * passes the root to bind. bind casts the root to ConstraintLayout, stores it twice, and then
 * resolves six child views by id. Instances come only from bind, through the private constructor,
 * so every field is set once bind returns. The first id that is not found aborts binding with an
 * exception that names it.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ActivityTurorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activityListVideo;

  @NonNull
  public final LinearLayout layoutDialog;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoFullContainer;

  @NonNull
  public final ListView videoList;

  /**
   * Receives the root twice, once as rootView and once as activityListVideo. The private
   * constructor is reached only after every lookup has passed.
   */
  private ActivityTurorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityListVideo, @NonNull LinearLayout layoutDialog,
      @NonNull View statusBar, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoFullContainer, @NonNull ListView videoList) {
    this.rootView = rootView;
    this.activityListVideo = activityListVideo;
    this.layoutDialog = layoutDialog;
    this.statusBar = statusBar;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.videoFullContainer = videoFullContainer;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached, with no parent to supply its layout params.
   */
  @NonNull
  public static ActivityTurorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. The explicit addView performs the attach,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityTurorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_turorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurorialBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a non-ConstraintLayout root throws ClassCastException
    // even if every child id exists.
    ConstraintLayout activityListVideo = (ConstraintLayout) rootView;

    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Resolves layout_dialog, status_bar, tv_sure, tv_title, video_full_container and video_list
    // in that order. The first null result breaks out of the block, leaving id set to that entry.
    // A view of the wrong class instead fails at its assignment, because findViewById is generic.
    missingId: {
      id = R.id.layout_dialog;
      LinearLayout layoutDialog = rootView.findViewById(id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_full_container;
      FrameLayout videoFullContainer = rootView.findViewById(id);
      if (videoFullContainer == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      return new ActivityTurorialBinding((ConstraintLayout) rootView, activityListVideo,
          layoutDialog, statusBar, tvSure, tvTitle, videoFullContainer, videoList);
    }
    // Only a break leads here, so id is the first id whose lookup returned null; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
