/*
 * Wraps the R.layout.layout_device_detail tree, a ConstraintLayout root holding three TextViews
 * that bind resolves by id in the order record time, bitrate, channel name. Inflating goes through
 * inflate, which ends in bind, and bind can also take a root the caller inflated. The first
 * TextView not found stops the lookup and raises a NullPointerException naming its id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playModuleRecordTimeTxt;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvChannelName;

  private LayoutDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playModuleRecordTimeTxt, @NonNull TextView tvBitrate,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.playModuleRecordTimeTxt = playModuleRecordTimeTxt;
    this.tvBitrate = tvBitrate;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, if given, only supplies layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.layout_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it identifies the absent view; if
    // tv_bitrate is missing, tv_channel_name is never searched and the message names tv_bitrate.
    int id;
    missingId: {
      id = R.id.play_module_record_time_txt;
      TextView playModuleRecordTimeTxt = rootView.findViewById(id);
      if (playModuleRecordTimeTxt == null) {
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

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new LayoutDeviceDetailBinding((ConstraintLayout) rootView, playModuleRecordTimeTxt,
          tvBitrate, tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
