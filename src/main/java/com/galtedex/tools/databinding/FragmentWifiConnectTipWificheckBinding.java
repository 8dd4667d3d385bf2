/*
 * Gives typed access to the views of the fragment_wifi_connect_tip_wificheck layout (an ImageView,
 * three TextViews and a LinearLayout), held next to the RelativeLayout root. inflate creates the
 * view tree and passes its root to bind, and bind may also be used on a root inflated elsewhere.
 * bind checks the five ids in a fixed order and throws on the first one that is absent, so a
 * returned binding never holds a null view.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class FragmentWifiConnectTipWificheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGotoConnect;

  @NonNull
  public final LinearLayout tvGotoConnectLl;

  @NonNull
  public final TextView tvImageShowTip;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private FragmentWifiConnectTipWificheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvConfirm, @NonNull TextView tvGotoConnect,
      @NonNull LinearLayout tvGotoConnectLl, @NonNull TextView tvImageShowTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvGotoConnect = tvGotoConnect;
    this.tvGotoConnectLl = tvGotoConnectLl;
    this.tvImageShowTip = tvImageShowTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiConnectTipWificheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without container layout params, so the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiConnectTipWificheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not the parent. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_wifi_connect_tip_wificheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiConnectTipWificheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break reports exactly that one. If iv_icon and tv_confirm
    // exist but tv_goto_connect does not, the message names tv_goto_connect.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_goto_connect;
      TextView tvGotoConnect = rootView.findViewById(id);
      if (tvGotoConnect == null) {
        break missingId;
      }

      id = R.id.tv_goto_connect_ll;
      LinearLayout tvGotoConnectLl = rootView.findViewById(id);
      if (tvGotoConnectLl == null) {
        break missingId;
      }

      id = R.id.tv_image_show_tip;
      TextView tvImageShowTip = rootView.findViewById(id);
      if (tvImageShowTip == null) {
        break missingId;
      }

      return new FragmentWifiConnectTipWificheckBinding((RelativeLayout) rootView, ivIcon, tvConfirm,
          tvGotoConnect, tvGotoConnectLl, tvImageShowTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
