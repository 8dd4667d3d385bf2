/*
 * Gives typed access to the views of the layout_play_live_landscape resource. The inflate
 * overloads inflate that layout and pass the root to bind, which looks up four children by id in a
 * fixed order. The first one missing ends in a NullPointerException naming its id. Unlike the
 * other bindings here, no field aliases the root, which is reachable only through getRoot.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutPlayLiveLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLandscapeBack;

  @NonNull
  public final TextView tvLandscapeBitrate;

  @NonNull
  public final TextView tvLandscapeChannelName;

  @NonNull
  public final AppCompatTextView tvLandscapeIndicator;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private LayoutPlayLiveLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLandscapeBack, @NonNull TextView tvLandscapeBitrate,
      @NonNull TextView tvLandscapeChannelName,
      @NonNull AppCompatTextView tvLandscapeIndicator) {
    this.rootView = rootView;
    this.ivLandscapeBack = ivLandscapeBack;
    this.tvLandscapeBitrate = tvLandscapeBitrate;
    this.tvLandscapeChannelName = tvLandscapeChannelName;
    this.tvLandscapeIndicator = tvLandscapeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below so the inflated root is
    // always what gets bound.
    View root = inflater.inflate(R.layout.layout_play_live_landscape, parent, false);
    // A null parent with attachToParent true fails at the addView call, before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayLiveLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" so a missing view can be reported by name.
    int id;
    // The success path returns from inside this block; a break skips to the throw with id naming
    // the view that was not found.
    missingId: {
      id = R.id.iv_landscape_back;
      ImageView ivLandscapeBack = rootView.findViewById(id);
      if (ivLandscapeBack == null) {
        break missingId;
      }

      id = R.id.tv_landscape_bitrate;
      TextView tvLandscapeBitrate = rootView.findViewById(id);
      if (tvLandscapeBitrate == null) {
        break missingId;
      }

      id = R.id.tv_landscape_channel_name;
      TextView tvLandscapeChannelName = rootView.findViewById(id);
      if (tvLandscapeChannelName == null) {
        break missingId;
      }

      id = R.id.tv_landscape_indicator;
      // findViewById returns null when the id is absent, but a view with this id of another class
      // makes this assignment throw a ClassCastException.
      AppCompatTextView tvLandscapeIndicator = rootView.findViewById(id);
      if (tvLandscapeIndicator == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type is reported only when
      // every child exists.
      return new LayoutPlayLiveLandscapeBinding((ConstraintLayout) rootView, ivLandscapeBack,
          tvLandscapeBitrate, tvLandscapeChannelName, tvLandscapeIndicator);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
