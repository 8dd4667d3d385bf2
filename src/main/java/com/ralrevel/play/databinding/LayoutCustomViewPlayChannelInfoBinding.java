/*
 * Gives typed access to the two text views of the layout_custom_view_play_channel_info layout, a
 * scale label and a bitrate label, under a FrameLayout root. inflate builds the tree and delegates
 * to bind, which fails with a NullPointerException naming the first ID it cannot find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayChannelInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView scaleTv;

  @NonNull
  public final TextView tvBitrate;

  private LayoutCustomViewPlayChannelInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView scaleTv, @NonNull TextView tvBitrate) {
    this.rootView = rootView;
    this.scaleTv = scaleTv;
    this.tvBitrate = tvBitrate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with the parent's layout params, then attaches by hand only when
    // asked.
    View root = inflater.inflate(R.layout.layout_custom_view_play_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayChannelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches only this root's subtree, so tv_bitrate here does not clash with the
      // same ID in the multi-window layout.
      id = R.id.scale_tv;
      TextView scaleTv = rootView.findViewById(id);
      if (scaleTv == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutCustomViewPlayChannelInfoBinding((FrameLayout) rootView, scaleTv, tvBitrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
