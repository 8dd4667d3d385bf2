/*
 * Binds the views of fragment_account_security_my to typed fields. inflate creates the layout, and
 * bind looks up each required view by id and throws with the resource name of the first one that
 * is missing. Only bind calls the private constructor, so every field of a returned binding is
 * non-null, and getRoot returns the layout's ConstraintLayout root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.MyCircleImageView;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

/**
 * Binding for fragment_account_security_my, the account security list (password, close account, terminals, biometrics, WeChat binding) in a refresh layout.
 */
public final class FragmentAccountSecurityMyBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, the one method ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final SettingBar tvChangePassword;

  @NonNull
  public final SettingBar tvCloseAccount;

  @NonNull
  public final SettingBar tvTerminalManagement;

  @NonNull
  public final SettingBar tvBiometricManagement;

  @NonNull
  public final SettingBar tvWechatBind;

  @NonNull
  public final LinearLayout layoutWeixin;

  @NonNull
  public final MyCircleImageView ivHead;

  @NonNull
  public final TextView wechatName;

  /**
   * Stores the views as given; bind has already checked each of them for null.
   */
  private FragmentAccountSecurityMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title,
      @NonNull MyLoadRefreshLayout lryLayout,
      @NonNull SettingBar tvChangePassword,
      @NonNull SettingBar tvCloseAccount,
      @NonNull SettingBar tvTerminalManagement,
      @NonNull SettingBar tvBiometricManagement,
      @NonNull SettingBar tvWechatBind,
      @NonNull LinearLayout layoutWeixin,
      @NonNull MyCircleImageView ivHead,
      @NonNull TextView wechatName) {
    this.rootView = rootView;
    this.title = title;
    this.lryLayout = lryLayout;
    this.tvChangePassword = tvChangePassword;
    this.tvCloseAccount = tvCloseAccount;
    this.tvTerminalManagement = tvTerminalManagement;
    this.tvBiometricManagement = tvBiometricManagement;
    this.tvWechatBind = tvWechatBind;
    this.layoutWeixin = layoutWeixin;
    this.ivHead = ivHead;
    this.wechatName = wechatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes from the XML are not applied, because
    // LayoutInflater needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done by hand below; with
    // attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_security_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup, so when the block is left it still holds the id whose
      // view was null.
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      MyLoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      SettingBar tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      SettingBar tvCloseAccount = rootView.findViewById(id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = R.id.tv_terminal_management;
      SettingBar tvTerminalManagement = rootView.findViewById(id);
      if (tvTerminalManagement == null) {
        break missingId;
      }

      id = R.id.tv_biometric_management;
      SettingBar tvBiometricManagement = rootView.findViewById(id);
      if (tvBiometricManagement == null) {
        break missingId;
      }

      id = R.id.tv_wechat_bind;
      SettingBar tvWechatBind = rootView.findViewById(id);
      if (tvWechatBind == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the WeChat views are found
      // however deeply they are nested.
      id = R.id.layout_weixin;
      LinearLayout layoutWeixin = rootView.findViewById(id);
      if (layoutWeixin == null) {
        break missingId;
      }

      id = R.id.iv_head;
      MyCircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten views were found.
      id = R.id.wechat_name;
      TextView wechatName = rootView.findViewById(id);
      if (wechatName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAccountSecurityMyBinding((ConstraintLayout) rootView, title, lryLayout, tvChangePassword, tvCloseAccount, tvTerminalManagement, tvBiometricManagement, tvWechatBind, layoutWeixin, ivHead, wechatName);
    }
    // getResourceName gives the id's full resource name, ending in id/iv_head for example, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the id's name in the message, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
