/*
 * Holds the views of the activity_video_record layout: a RelativeLayout root, two ImageViews and a
 * VideoRecordView, all in final fields filled once. inflate builds the tree and hands it to bind,
 * and bind can also take a tree inflated elsewhere; bind resolves each child in turn and refuses
 * to build a binding with any view missing.
 */
package com.talberel.dhbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dhbridge.R;
import com.landatix.videorecord.VideoRecordView;

public final class ActivityVideoRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideoClose;

  @NonNull
  public final ImageView imgVideoSwitch;

  @NonNull
  public final VideoRecordView movieRecorderView;

  /**
   * Private, so the only route to an instance is bind, after every view has been found non-null.
   */
  private ActivityVideoRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideoClose, @NonNull ImageView imgVideoSwitch,
      @NonNull VideoRecordView movieRecorderView) {
    this.rootView = rootView;
    this.imgVideoClose = imgVideoClose;
    this.imgVideoSwitch = imgVideoSwitch;
    this.movieRecorderView = movieRecorderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, since attach is false here; the explicit
    // addView then attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run close, switch, then movie_recorder_view, and the first that finds nothing sets
      // the id reported in the exception.
      id = R.id.img_video_close;
      ImageView imgVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoClose == null) {
        break missingId;
      }

      id = R.id.img_video_switch;
      ImageView imgVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoSwitch == null) {
        break missingId;
      }

      id = R.id.movie_recorder_view;
      VideoRecordView movieRecorderView = ViewBindings.findChildViewById(rootView, id);
      if (movieRecorderView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout's top; any other root type throws
      // ClassCastException.
      return new ActivityVideoRecordBinding((RelativeLayout) rootView, imgVideoClose,
          imgVideoSwitch, movieRecorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
