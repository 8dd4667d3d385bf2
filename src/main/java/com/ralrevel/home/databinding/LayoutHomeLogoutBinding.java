/*
 * Holds typed references to the seventeen views of layout_home_logout, all stored as plain views
 * with no nested bindings. inflate attaches the layout's contents to a given parent and then binds
 * against that parent. bind looks up each id in a fixed order, and a missing view makes it throw
 * with the resource name of that id. The finished object only returns the references passed to its
 * constructor.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

import java.util.Objects;

public final class LayoutHomeLogoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView acivAddDeviceLogout;

  @NonNull
  public final AppCompatImageView acivDeviceImage;

  @NonNull
  public final AppCompatImageView acivRecognizeIcon;

  @NonNull
  public final AppCompatImageView acivRightArrow;

  @NonNull
  public final AppCompatTextView actvAppName;

  @NonNull
  public final AppCompatTextView actvBottomTip;

  @NonNull
  public final AppCompatTextView actvDeviceImageLogin;

  @NonNull
  public final AppCompatTextView actvLogin;

  @NonNull
  public final AppCompatTextView actvLogoutDeviceImageTip;

  @NonNull
  public final AppCompatTextView actvLogoutTip;

  @NonNull
  public final AppCompatTextView actvRecognizeApp;

  @NonNull
  public final AppCompatTextView actvRecognizeAppTip;

  @NonNull
  public final ConstraintLayout clLoginContainer;

  @NonNull
  public final ConstraintLayout clLogoutRecognizeContainer;

  @NonNull
  public final LinearLayout llLoginBtnContainer;

  @NonNull
  public final RoundRectConstraintLayout llLoginBtnDeviceImageContainer;

  @NonNull
  public final RoundRectConstraintLayout rrclRecognizeApp;

  /**
   * Only bind calls this, after every lookup succeeded. Many parameters share a type (twelve of
   * them are image or text views), so the argument order in bind must line up with this list.
   */
  private LayoutHomeLogoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView acivAddDeviceLogout, @NonNull AppCompatImageView acivDeviceImage,
      @NonNull AppCompatImageView acivRecognizeIcon, @NonNull AppCompatImageView acivRightArrow,
      @NonNull AppCompatTextView actvAppName, @NonNull AppCompatTextView actvBottomTip,
      @NonNull AppCompatTextView actvDeviceImageLogin, @NonNull AppCompatTextView actvLogin,
      @NonNull AppCompatTextView actvLogoutDeviceImageTip,
      @NonNull AppCompatTextView actvLogoutTip, @NonNull AppCompatTextView actvRecognizeApp,
      @NonNull AppCompatTextView actvRecognizeAppTip, @NonNull ConstraintLayout clLoginContainer,
      @NonNull ConstraintLayout clLogoutRecognizeContainer,
      @NonNull LinearLayout llLoginBtnContainer,
      @NonNull RoundRectConstraintLayout llLoginBtnDeviceImageContainer,
      @NonNull RoundRectConstraintLayout rrclRecognizeApp) {
    this.rootView = rootView;
    this.acivAddDeviceLogout = acivAddDeviceLogout;
    this.acivDeviceImage = acivDeviceImage;
    this.acivRecognizeIcon = acivRecognizeIcon;
    this.acivRightArrow = acivRightArrow;
    this.actvAppName = actvAppName;
    this.actvBottomTip = actvBottomTip;
    this.actvDeviceImageLogin = actvDeviceImageLogin;
    this.actvLogin = actvLogin;
    this.actvLogoutDeviceImageTip = actvLogoutDeviceImageTip;
    this.actvLogoutTip = actvLogoutTip;
    this.actvRecognizeApp = actvRecognizeApp;
    this.actvRecognizeAppTip = actvRecognizeAppTip;
    this.clLoginContainer = clLoginContainer;
    this.clLogoutRecognizeContainer = clLogoutRecognizeContainer;
    this.llLoginBtnContainer = llLoginBtnContainer;
    this.llLoginBtnDeviceImageContainer = llLoginBtnDeviceImageContainer;
    this.rrclRecognizeApp = rrclRecognizeApp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Without a third argument, LayoutInflater.inflate attaches the contents to parent, and its
    // return value is discarded.
    inflater.inflate(R.layout.layout_home_logout, parent);
    // Binding against parent lets the ids be found anywhere in its subtree, not only inside the
    // newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeLogoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    // id is assigned before each lookup, so when a check breaks out, id still names the view that
    // was missing. Later ids are then not searched.
    missingId: {
      id = R.id.aciv_add_device_logout;
      // findViewById returns null for an id not present under rootView, and that null triggers the
      // break below.
      AppCompatImageView acivAddDeviceLogout = rootView.findViewById(id);
      if (acivAddDeviceLogout == null) {
        break missingId;
      }

      id = R.id.aciv_device_image;
      AppCompatImageView acivDeviceImage = rootView.findViewById(id);
      if (acivDeviceImage == null) {
        break missingId;
      }

      id = R.id.aciv_recognize_icon;
      AppCompatImageView acivRecognizeIcon = rootView.findViewById(id);
      if (acivRecognizeIcon == null) {
        break missingId;
      }

      id = R.id.aciv_right_arrow;
      AppCompatImageView acivRightArrow = rootView.findViewById(id);
      if (acivRightArrow == null) {
        break missingId;
      }

      id = R.id.actv_app_name;
      AppCompatTextView actvAppName = rootView.findViewById(id);
      if (actvAppName == null) {
        break missingId;
      }

      id = R.id.actv_bottom_tip;
      AppCompatTextView actvBottomTip = rootView.findViewById(id);
      if (actvBottomTip == null) {
        break missingId;
      }

      id = R.id.actv_device_image_login;
      AppCompatTextView actvDeviceImageLogin = rootView.findViewById(id);
      if (actvDeviceImageLogin == null) {
        break missingId;
      }

      id = R.id.actv_login;
      AppCompatTextView actvLogin = rootView.findViewById(id);
      if (actvLogin == null) {
        break missingId;
      }

      id = R.id.actv_logout_device_image_tip;
      AppCompatTextView actvLogoutDeviceImageTip = rootView.findViewById(id);
      if (actvLogoutDeviceImageTip == null) {
        break missingId;
      }

      id = R.id.actv_logout_tip;
      AppCompatTextView actvLogoutTip = rootView.findViewById(id);
      if (actvLogoutTip == null) {
        break missingId;
      }

      id = R.id.actv_recognize_app;
      AppCompatTextView actvRecognizeApp = rootView.findViewById(id);
      if (actvRecognizeApp == null) {
        break missingId;
      }

      id = R.id.actv_recognize_app_tip;
      AppCompatTextView actvRecognizeAppTip = rootView.findViewById(id);
      if (actvRecognizeAppTip == null) {
        break missingId;
      }

      id = R.id.cl_login_container;
      ConstraintLayout clLoginContainer = rootView.findViewById(id);
      if (clLoginContainer == null) {
        break missingId;
      }

      id = R.id.cl_logout_recognize_container;
      ConstraintLayout clLogoutRecognizeContainer = rootView.findViewById(id);
      if (clLogoutRecognizeContainer == null) {
        break missingId;
      }

      id = R.id.ll_login_btn_container;
      LinearLayout llLoginBtnContainer = rootView.findViewById(id);
      if (llLoginBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_login_btn_device_image_container;
      // Declared as RoundRectConstraintLayout, so the view under this id must be one. A different
      // view type fails the implicit cast with ClassCastException rather than reaching the
      // missing-id path.
      RoundRectConstraintLayout llLoginBtnDeviceImageContainer = rootView.findViewById(id);
      if (llLoginBtnDeviceImageContainer == null) {
        break missingId;
      }

      id = R.id.rrcl_recognize_app;
      RoundRectConstraintLayout rrclRecognizeApp = rootView.findViewById(id);
      if (rrclRecognizeApp == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The arguments follow the
      // constructor's parameter order.
      return new LayoutHomeLogoutBinding(rootView, acivAddDeviceLogout, acivDeviceImage,
          acivRecognizeIcon, acivRightArrow, actvAppName, actvBottomTip, actvDeviceImageLogin,
          actvLogin, actvLogoutDeviceImageTip, actvLogoutTip, actvRecognizeApp, actvRecognizeAppTip,
          clLoginContainer, clLogoutRecognizeContainer, llLoginBtnContainer,
          llLoginBtnDeviceImageContainer, rrclRecognizeApp);
    }
    // getResourceName renders the id as package:type/entry. If rrcl_recognize_app is absent, the
    // message ends in ":id/rrcl_recognize_app".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no partly filled binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
