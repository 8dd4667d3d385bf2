/*
 * Binds the layout_custom_view_multi_window_info tree to typed final fields: a FrameLayout root
 * holding a ConstraintLayout, an icon and three text views. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing root to bind. Both paths end in bind,
 * which resolves the five children in a fixed order and throws on the first missing one. Only a
 * complete set reaches the private constructor.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewMultiWindowInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRecordView;

  @NonNull
  public final ImageView playModuleRecordTimeIcon;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvRecordTime;

  private LayoutCustomViewMultiWindowInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRecordView, @NonNull ImageView playModuleRecordTimeIcon,
      @NonNull TextView tvBitrate, @NonNull TextView tvChannelName, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.clRecordView = clRecordView;
    this.playModuleRecordTimeIcon = playModuleRecordTimeIcon;
    this.tvBitrate = tvBitrate;
    this.tvChannelName = tvChannelName;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewMultiWindowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root view receives no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewMultiWindowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only borrows the parent's layout
    // params. The explicit addView below does the attaching and needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.layout_custom_view_multi_window_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewMultiWindowInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both cl_record_view and tv_bitrate are absent the error
      // reports cl_record_view.
      id = R.id.cl_record_view;
      ConstraintLayout clRecordView = rootView.findViewById(id);
      if (clRecordView == null) {
        break missingId;
      }

      id = R.id.play_module_record_time_icon;
      ImageView playModuleRecordTimeIcon = rootView.findViewById(id);
      if (playModuleRecordTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new LayoutCustomViewMultiWindowInfoBinding((FrameLayout) rootView, clRecordView,
          playModuleRecordTimeIcon, tvBitrate, tvChannelName, tvRecordTime);
    }
    // getResourceName turns the saved int ID into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
