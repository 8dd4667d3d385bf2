/*
 * Holds references to the more button, channel name text, device icon and status text of one
 * item_search_device_multi_channel_expand_list row, plus the row's round-rect root. inflate
 * produces the row and hands it to bind, which resolves the children in a fixed order and throws
 * on the first one absent. The root is exposed twice: privately through getRoot and publicly as
 * multiChannelItemRootView.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemSearchDeviceMultiChannelExpandListBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final AppCompatTextView multiChannelChannelNameTv;

  @NonNull
  public final AppCompatImageView multiChannelDeviceIcon;

  /**
   * The same object as rootView, not a separate child; bind fills it from a cast of the root.
   */
  @NonNull
  public final RoundRectConstraintLayout multiChannelItemRootView;

  @NonNull
  public final AppCompatTextView tvChannelStatus;

  private ItemSearchDeviceMultiChannelExpandListBinding(
      @NonNull RoundRectConstraintLayout rootView, @NonNull PointImageView acivMore,
      @NonNull AppCompatTextView multiChannelChannelNameTv,
      @NonNull AppCompatImageView multiChannelDeviceIcon,
      @NonNull RoundRectConstraintLayout multiChannelItemRootView,
      @NonNull AppCompatTextView tvChannelStatus) {
    this.rootView = rootView;
    this.acivMore = acivMore;
    this.multiChannelChannelNameTv = multiChannelChannelNameTv;
    this.multiChannelDeviceIcon = multiChannelDeviceIcon;
    this.multiChannelItemRootView = multiChannelItemRootView;
    this.tvChannelStatus = tvChannelStatus;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelExpandListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelExpandListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, addView below is
    // called on it and it must be non-null.
    View root = inflater.inflate(R.layout.item_search_device_multi_channel_expand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelExpandListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the failing ID. For example, with
    // multi_channel_device_icon missing, the two earlier lookups succeed and the message names
    // that ID.
    missingId: {
      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.multi_channel_channelName_tv;
      AppCompatTextView multiChannelChannelNameTv = rootView.findViewById(id);
      if (multiChannelChannelNameTv == null) {
        break missingId;
      }

      id = R.id.multi_channel_device_icon;
      AppCompatImageView multiChannelDeviceIcon = rootView.findViewById(id);
      if (multiChannelDeviceIcon == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root has the wrong type and tv_channel_status
      // is also missing, the ClassCastException here is thrown first and the missing-view error
      // never appears.
      RoundRectConstraintLayout multiChannelItemRootView = (RoundRectConstraintLayout) rootView;

      id = R.id.tv_channel_status;
      AppCompatTextView tvChannelStatus = rootView.findViewById(id);
      if (tvChannelStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as
      // multiChannelItemRootView.
      return new ItemSearchDeviceMultiChannelExpandListBinding((RoundRectConstraintLayout) rootView,
          acivMore, multiChannelChannelNameTv, multiChannelDeviceIcon, multiChannelItemRootView,
          tvChannelStatus);
    }
    // Runs only after a break; getResourceName gives the readable name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
