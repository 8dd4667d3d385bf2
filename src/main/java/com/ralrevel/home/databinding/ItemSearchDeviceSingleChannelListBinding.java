/*
 * Holds references to one item_search_device_single_channel_list row: export, more and play-all
 * buttons, the device icon, the device ID, name and status texts, and the round-rect root. It is
 * used on its own through inflate, and is also nested as the top item of
 * ItemSearchDeviceMultiChannelListBinding, which calls bind on an included view. bind checks the
 * children in a fixed order and throws on the first missing one.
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

public final class ItemSearchDeviceSingleChannelListBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivExport;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final AppCompatImageView acivPlayAll;

  /**
   * Filled from a cast of the root, so it is the same object getRoot returns. When this binding is
   * nested, that object is the included top item view.
   */
  @NonNull
  public final RoundRectConstraintLayout itemRootView;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatTextView singleChannelDeviceIdTv;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceStatus;

  private ItemSearchDeviceSingleChannelListBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivExport, @NonNull PointImageView acivMore,
      @NonNull AppCompatImageView acivPlayAll, @NonNull RoundRectConstraintLayout itemRootView,
      @NonNull AppCompatImageView ivDeviceIcon,
      @NonNull AppCompatTextView singleChannelDeviceIdTv, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceStatus) {
    this.rootView = rootView;
    this.acivExport = acivExport;
    this.acivMore = acivMore;
    this.acivPlayAll = acivPlayAll;
    this.itemRootView = itemRootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.singleChannelDeviceIdTv = singleChannelDeviceIdTv;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeviceSingleChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeviceSingleChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView below is called on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_search_device_single_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeviceSingleChannelListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow, each setting id first. If both iv_device_icon and tv_device_name were
    // missing, the message would name iv_device_icon, because it is checked earlier and the break
    // skips the rest.
    missingId: {
      id = R.id.aciv_export;
      AppCompatImageView acivExport = rootView.findViewById(id);
      if (acivExport == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.aciv_play_all;
      AppCompatImageView acivPlayAll = rootView.findViewById(id);
      if (acivPlayAll == null) {
        break missingId;
      }

      // The root's own ID is never checked. A root of another type fails here with
      // ClassCastException before iv_device_icon and the later lookups run.
      RoundRectConstraintLayout itemRootView = (RoundRectConstraintLayout) rootView;

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.single_channel_deviceId_tv;
      AppCompatTextView singleChannelDeviceIdTv = rootView.findViewById(id);
      if (singleChannelDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      AppCompatTextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as itemRootView.
      return new ItemSearchDeviceSingleChannelListBinding((RoundRectConstraintLayout) rootView,
          acivExport, acivMore, acivPlayAll, itemRootView, ivDeviceIcon, singleChannelDeviceIdTv,
          tvDeviceName, tvDeviceStatus);
    }
    // getResourceName converts the failing numeric ID into its package:id/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
