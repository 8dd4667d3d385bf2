/*
 * Wraps the layout_device_detail layout and exposes its three text views as fields alongside the
 * root ConstraintLayout. Inflating through either overload leads to bind, which finds the three
 * views by id in a fixed order and throws a NullPointerException naming the first id that is
 * absent.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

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

  /**
   * Inflation uses parent only for layout parameters; the view is attached afterwards when asked,
   * which requires parent to be non-null.
   */
  @NonNull
  public static LayoutDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and each found view a TextView, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static LayoutDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // If both tv_bitrate and tv_channel_name are missing, the search stops at tv_bitrate, so only
    // that id appears in the message.
    missingId: {
      id = R.id.play_module_record_time_txt;
      TextView playModuleRecordTimeTxt = (TextView) rootView.findViewById(id);
      if (playModuleRecordTimeTxt == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = (TextView) rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = (TextView) rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Every field has been found by this point.
      return new LayoutDeviceDetailBinding((ConstraintLayout) rootView, playModuleRecordTimeTxt,
          tvBitrate, tvChannelName);
    }
    // id still holds the failed lookup, which getResourceName converts into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
