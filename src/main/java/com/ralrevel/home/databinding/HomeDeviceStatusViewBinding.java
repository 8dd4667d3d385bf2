/*
 * Inflates or wraps the home_device_status_view layout and keeps typed references to eleven of its
 * views: two image views, four text views, three LinearLayout containers, the SmbCheckBox scb, and
 * the root ConstraintLayout again as rlRoot. Both inflate overloads end in bind. bind searches the
 * root for ten ids in a fixed order and builds the binding only when every one is found; otherwise
 * it throws and names the first missing id. The root is held privately for getRoot and is also
 * exposed through rlRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.SmbCheckBox;

public final class HomeDeviceStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivAbnormalBg;

  @NonNull
  public final AppCompatImageView acivPlayIcon;

  @NonNull
  public final AppCompatTextView actvHelp;

  @NonNull
  public final AppCompatTextView actvPrivacy;

  @NonNull
  public final AppCompatTextView actvStatus;

  @NonNull
  public final AppCompatTextView actvWechatTip;

  @NonNull
  public final LinearLayout homeDeviceStatusContainer;

  @NonNull
  public final LinearLayout llPrivacyIconContainer;

  @NonNull
  public final LinearLayout llWechatTipContainer;

  /**
   * This is the same object as the private root that getRoot returns; it comes from the cast root
   * and is not looked up.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * The field is typed as SmbCheckBox, so the generic findViewById result is cast on assignment.
   * Another view type under id scb would fail with ClassCastException.
   */
  @NonNull
  public final SmbCheckBox scb;

  private HomeDeviceStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivAbnormalBg, @NonNull AppCompatImageView acivPlayIcon,
      @NonNull AppCompatTextView actvHelp, @NonNull AppCompatTextView actvPrivacy,
      @NonNull AppCompatTextView actvStatus, @NonNull AppCompatTextView actvWechatTip,
      @NonNull LinearLayout homeDeviceStatusContainer, @NonNull LinearLayout llPrivacyIconContainer,
      @NonNull LinearLayout llWechatTipContainer, @NonNull ConstraintLayout rlRoot,
      @NonNull SmbCheckBox scb) {
    this.rootView = rootView;
    this.acivAbnormalBg = acivAbnormalBg;
    this.acivPlayIcon = acivPlayIcon;
    this.actvHelp = actvHelp;
    this.actvPrivacy = actvPrivacy;
    this.actvStatus = actvStatus;
    this.actvWechatTip = actvWechatTip;
    this.homeDeviceStatusContainer = homeDeviceStatusContainer;
    this.llPrivacyIconContainer = llPrivacyIconContainer;
    this.llWechatTipContainer = llWechatTipContainer;
    this.rlRoot = rlRoot;
    this.scb = scb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDeviceStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDeviceStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with false and adds the view by hand, so root is always the layout's top view.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_device_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDeviceStatusViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the error names the
      // earliest. For example, with actv_help and actv_status both absent, it reports actv_help.
      id = R.id.aciv_abnormal_bg;
      AppCompatImageView acivAbnormalBg = rootView.findViewById(id);
      if (acivAbnormalBg == null) {
        break missingId;
      }

      id = R.id.aciv_play_icon;
      AppCompatImageView acivPlayIcon = rootView.findViewById(id);
      if (acivPlayIcon == null) {
        break missingId;
      }

      id = R.id.actv_help;
      AppCompatTextView actvHelp = rootView.findViewById(id);
      if (actvHelp == null) {
        break missingId;
      }

      id = R.id.actv_privacy;
      AppCompatTextView actvPrivacy = rootView.findViewById(id);
      if (actvPrivacy == null) {
        break missingId;
      }

      id = R.id.actv_status;
      AppCompatTextView actvStatus = rootView.findViewById(id);
      if (actvStatus == null) {
        break missingId;
      }

      id = R.id.actv_wechat_tip;
      AppCompatTextView actvWechatTip = rootView.findViewById(id);
      if (actvWechatTip == null) {
        break missingId;
      }

      id = R.id.home_device_status_container;
      LinearLayout homeDeviceStatusContainer = rootView.findViewById(id);
      if (homeDeviceStatusContainer == null) {
        break missingId;
      }

      id = R.id.ll_privacy_icon_container;
      LinearLayout llPrivacyIconContainer = rootView.findViewById(id);
      if (llPrivacyIconContainer == null) {
        break missingId;
      }

      id = R.id.ll_wechat_tip_container;
      LinearLayout llWechatTipContainer = rootView.findViewById(id);
      if (llWechatTipContainer == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root itself. id is left unchanged here and is set
      // to scb just below, before that check.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.scb;
      SmbCheckBox scb = rootView.findViewById(id);
      if (scb == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlRoot. The cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new HomeDeviceStatusViewBinding((ConstraintLayout) rootView, acivAbnormalBg,
          acivPlayIcon, actvHelp, actvPrivacy, actvStatus, actvWechatTip, homeDeviceStatusContainer,
          llPrivacyIconContainer, llWechatTipContainer, rlRoot, scb);
    }
    // Only one of the ten breaks reaches this line. getResourceName expands id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
