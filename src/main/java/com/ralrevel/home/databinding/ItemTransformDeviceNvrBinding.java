/*
 * Binds the item_transform_device_nvr layout: a LinearLayout root with a RecyclerView, a text view
 * and two image views. The inflate overloads inflate the layout and hand the root to bind, which
 * requires all four children and stores them. getRoot returns the LinearLayout.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemTransformDeviceNvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a bare view, so any adapter or layout manager must be set by whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView channelRv;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatImageView deviceSelectIv;

  @NonNull
  public final AppCompatImageView expendIcon;

  private ItemTransformDeviceNvrBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelRv, @NonNull AppCompatTextView deviceNameTv,
      @NonNull AppCompatImageView deviceSelectIv, @NonNull AppCompatImageView expendIcon) {
    this.rootView = rootView;
    this.channelRv = channelRv;
    this.deviceNameTv = deviceNameTv;
    this.deviceSelectIv = deviceSelectIv;
    this.expendIcon = expendIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransformDeviceNvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransformDeviceNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. addView below attaches it when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_transform_device_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransformDeviceNvrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is channel_rv, device_name_tv, device_select_iv, then expend_icon, and the
      // first absent one is the id reported. For example, a root missing only expend_icon passes
      // three checks and then fails on it.
      id = R.id.channel_rv;
      RecyclerView channelRv = rootView.findViewById(id);
      if (channelRv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_select_iv;
      AppCompatImageView deviceSelectIv = rootView.findViewById(id);
      if (deviceSelectIv == null) {
        break missingId;
      }

      id = R.id.expend_icon;
      AppCompatImageView expendIcon = rootView.findViewById(id);
      if (expendIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // after all lookups succeed.
      return new ItemTransformDeviceNvrBinding((LinearLayout) rootView, channelRv, deviceNameTv,
          deviceSelectIv, expendIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
