/*
 * Binds the layout_custom_view_player_no_channel tree, a FrameLayout root holding a LinearLayout,
 * an image and a text view, to typed fields. inflate creates the tree, optionally attaches it to a
 * parent and calls bind. bind looks up iv_no_channel, ll_root and tv_no_channel in turn and throws
 * on the first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerNoChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoChannel;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvNoChannel;

  private LayoutCustomViewPlayerNoChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoChannel, @NonNull LinearLayout llRoot, @NonNull TextView tvNoChannel) {
    this.rootView = rootView;
    this.ivNoChannel = ivNoChannel;
    this.llRoot = llRoot;
    this.tvNoChannel = tvNoChannel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerNoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerNoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching is done below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_view_player_no_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerNoChannelBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, the error names only the first in this order. For example,
    // with all three absent it reports iv_no_channel.
    missingId: {
      id = R.id.iv_no_channel;
      ImageView ivNoChannel = rootView.findViewById(id);
      if (ivNoChannel == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_no_channel;
      TextView tvNoChannel = rootView.findViewById(id);
      if (tvNoChannel == null) {
        break missingId;
      }

      return new LayoutCustomViewPlayerNoChannelBinding((FrameLayout) rootView, ivNoChannel, llRoot,
          tvNoChannel);
    }
    // The saved id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
