/*
 * Binds the layout_home_empty layout into eleven public fields: three image views, five text views
 * and three containers. inflate builds the tree and hands its root to bind. bind looks up ten
 * children by id in declaration order and takes clAddDeviceContainer from the root itself rather
 * than by id. The binding only holds references and changes no view. Two fields are
 * RoundRectConstraintLayout, so those ids must resolve to that type for bind's assignments to
 * succeed.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class LayoutHomeEmptyBinding implements ViewBinding {
  /**
   * Same object as clAddDeviceContainer, since bind derives both from one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivAddDeviceBg;

  @NonNull
  public final AppCompatImageView acivRecognizeIcon;

  @NonNull
  public final AppCompatImageView acivRightArrow;

  @NonNull
  public final AppCompatTextView actvAddDevice;

  @NonNull
  public final AppCompatTextView actvBindDeviceTip;

  @NonNull
  public final AppCompatTextView actvRecognizeApp;

  @NonNull
  public final AppCompatTextView actvRecognizeAppTip;

  @NonNull
  public final AppCompatTextView actvStartTravel;

  /**
   * Not found by id: bind sets it to the root, so it and getRoot() always return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clAddDeviceContainer;

  /**
   * Typed as RoundRectConstraintLayout, not LinearLayout. bind assigns the result of the
   * ll_login_btn_container lookup to this type, so a view of another type there ends in
   * ClassCastException.
   */
  @NonNull
  public final RoundRectConstraintLayout llLoginBtnContainer;

  @NonNull
  public final RoundRectConstraintLayout rrclRecognizeApp;

  private LayoutHomeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivAddDeviceBg, @NonNull AppCompatImageView acivRecognizeIcon,
      @NonNull AppCompatImageView acivRightArrow, @NonNull AppCompatTextView actvAddDevice,
      @NonNull AppCompatTextView actvBindDeviceTip, @NonNull AppCompatTextView actvRecognizeApp,
      @NonNull AppCompatTextView actvRecognizeAppTip, @NonNull AppCompatTextView actvStartTravel,
      @NonNull ConstraintLayout clAddDeviceContainer,
      @NonNull RoundRectConstraintLayout llLoginBtnContainer,
      @NonNull RoundRectConstraintLayout rrclRecognizeApp) {
    this.rootView = rootView;
    this.acivAddDeviceBg = acivAddDeviceBg;
    this.acivRecognizeIcon = acivRecognizeIcon;
    this.acivRightArrow = acivRightArrow;
    this.actvAddDevice = actvAddDevice;
    this.actvBindDeviceTip = actvBindDeviceTip;
    this.actvRecognizeApp = actvRecognizeApp;
    this.actvRecognizeAppTip = actvRecognizeAppTip;
    this.actvStartTravel = actvStartTravel;
    this.clAddDeviceContainer = clAddDeviceContainer;
    this.llLoginBtnContainer = llLoginBtnContainer;
    this.rrclRecognizeApp = rrclRecognizeApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies only layout params. Attachment is the separate addView, which
    // requires a non-null parent, so bind always gets the layout's root.
    View root = inflater.inflate(R.layout.layout_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeEmptyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // Example: if the first seven lookups succeed and actv_start_travel is missing, id is
    // R.id.actv_start_travel at the break. The two RoundRect lookups never run, and that id's name
    // goes into the exception.
    missingId: {
      id = R.id.aciv_add_device_bg;
      AppCompatImageView acivAddDeviceBg = rootView.findViewById(id);
      if (acivAddDeviceBg == null) {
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

      id = R.id.actv_add_device;
      AppCompatTextView actvAddDevice = rootView.findViewById(id);
      if (actvAddDevice == null) {
        break missingId;
      }

      id = R.id.actv_bind_device_tip;
      AppCompatTextView actvBindDeviceTip = rootView.findViewById(id);
      if (actvBindDeviceTip == null) {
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

      id = R.id.actv_start_travel;
      AppCompatTextView actvStartTravel = rootView.findViewById(id);
      if (actvStartTravel == null) {
        break missingId;
      }

      // Takes the root by cast rather than by id and leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the last two lookups.
      ConstraintLayout clAddDeviceContainer = (ConstraintLayout) rootView;

      id = R.id.ll_login_btn_container;
      RoundRectConstraintLayout llLoginBtnContainer = rootView.findViewById(id);
      if (llLoginBtnContainer == null) {
        break missingId;
      }

      id = R.id.rrcl_recognize_app;
      RoundRectConstraintLayout rrclRecognizeApp = rootView.findViewById(id);
      if (rrclRecognizeApp == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and clAddDeviceContainer
      // hold one reference.
      return new LayoutHomeEmptyBinding((ConstraintLayout) rootView, acivAddDeviceBg,
          acivRecognizeIcon, acivRightArrow, actvAddDevice, actvBindDeviceTip, actvRecognizeApp,
          actvRecognizeAppTip, actvStartTravel, clAddDeviceContainer, llLoginBtnContainer,
          rrclRecognizeApp);
    }
    // getResourceName gives the full name of the id whose lookup returned null, so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
