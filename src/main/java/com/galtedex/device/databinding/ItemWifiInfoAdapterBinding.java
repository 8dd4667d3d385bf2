/*
 * Exposes the item_wifi_info_adapter layout: the ConstraintLayout root as itemBg, a right-hand
 * image, a plain View held as linePassword, and a Wi-Fi name text. inflate builds the hierarchy
 * and passes it to bind. bind resolves the three children by id in order and throws
 * NullPointerException with the name of the first absent id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ItemWifiInfoAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as View, so any view class under line_password satisfies the lookup.
   */
  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvWifiName;

  private ItemWifiInfoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivRight, @NonNull View linePassword,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivRight = ivRight;
    this.linePassword = linePassword;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiInfoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiInfoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_info_adapter, parent, false);
    // addView is called only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiInfoAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast fills itemBg without a lookup, so it can never trigger the missing-id path.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = rootView.findViewById(id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      // If the view under tv_wifi_name is not a TextView, this assignment fails with
      // ClassCastException rather than taking the missing-id path.
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemWifiInfoAdapterBinding((ConstraintLayout) rootView, itemBg, ivRight,
          linePassword, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
