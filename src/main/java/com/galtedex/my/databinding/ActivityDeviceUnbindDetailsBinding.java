/*
 * Binds the device-unbind details layout, whose root is a LinearLayout, to twelve typed views.
 * Most are SettingBar rows; the rest are an EditText, two RoundImageViews and a CommonTitle.
 * inflate builds the tree and passes the root to bind. bind finds the views in a fixed order and
 * throws a NullPointerException naming the first missing one, so a binding is only created when
 * all twelve exist.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class ActivityDeviceUnbindDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar bindStatus;

  /**
   * devicePhotos and devicePicture are SettingBar rows, and ivDevicePhotos and ivDevicePicture are
   * separate RoundImageView fields, so each pair maps to two distinct views.
   */
  @NonNull
  public final SettingBar devicePhotos;

  @NonNull
  public final SettingBar devicePicture;

  @NonNull
  public final SettingBar deviceSerial;

  @NonNull
  public final SettingBar deviceUnbundleTime;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final SettingBar failReasonTitle;

  @NonNull
  public final RoundImageView ivDevicePhotos;

  @NonNull
  public final RoundImageView ivDevicePicture;

  @NonNull
  public final SettingBar submitTime;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final SettingBar tvAuditTime;

  /**
   * The constructor is private and is fed only by bind, with the arguments in the same order as
   * the lookups.
   */
  private ActivityDeviceUnbindDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar bindStatus, @NonNull SettingBar devicePhotos,
      @NonNull SettingBar devicePicture, @NonNull SettingBar deviceSerial,
      @NonNull SettingBar deviceUnbundleTime, @NonNull EditText etContent,
      @NonNull SettingBar failReasonTitle, @NonNull RoundImageView ivDevicePhotos,
      @NonNull RoundImageView ivDevicePicture, @NonNull SettingBar submitTime,
      @NonNull CommonTitle title, @NonNull SettingBar tvAuditTime) {
    this.rootView = rootView;
    this.bindStatus = bindStatus;
    this.devicePhotos = devicePhotos;
    this.devicePicture = devicePicture;
    this.deviceSerial = deviceSerial;
    this.deviceUnbundleTime = deviceUnbundleTime;
    this.etContent = etContent;
    this.failReasonTitle = failReasonTitle;
    this.ivDevicePhotos = ivDevicePhotos;
    this.ivDevicePicture = ivDevicePicture;
    this.submitTime = submitTime;
    this.title = title;
    this.tvAuditTime = tvAuditTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnbindDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnbindDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_device_unbind_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnbindDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. For
    // example, if et_content is missing, the first five SettingBar lookups pass, the break happens
    // with id equal to R.id.et_content, and the message names et_content.
    missingId: {
      id = R.id.bind_status;
      SettingBar bindStatus = rootView.findViewById(id);
      if (bindStatus == null) {
        break missingId;
      }

      id = R.id.device_photos;
      SettingBar devicePhotos = rootView.findViewById(id);
      if (devicePhotos == null) {
        break missingId;
      }

      id = R.id.device_picture;
      SettingBar devicePicture = rootView.findViewById(id);
      if (devicePicture == null) {
        break missingId;
      }

      id = R.id.device_serial;
      SettingBar deviceSerial = rootView.findViewById(id);
      if (deviceSerial == null) {
        break missingId;
      }

      id = R.id.device_unbundle_time;
      SettingBar deviceUnbundleTime = rootView.findViewById(id);
      if (deviceUnbundleTime == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fail_reason_title;
      SettingBar failReasonTitle = rootView.findViewById(id);
      if (failReasonTitle == null) {
        break missingId;
      }

      id = R.id.iv_device_photos;
      // The assignment casts the result to RoundImageView. A view of another class under this id
      // throws ClassCastException instead of taking the missing-view path.
      RoundImageView ivDevicePhotos = rootView.findViewById(id);
      if (ivDevicePhotos == null) {
        break missingId;
      }

      id = R.id.iv_device_picture;
      RoundImageView ivDevicePicture = rootView.findViewById(id);
      if (ivDevicePicture == null) {
        break missingId;
      }

      id = R.id.submit_time;
      SettingBar submitTime = rootView.findViewById(id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_audit_time;
      SettingBar tvAuditTime = rootView.findViewById(id);
      if (tvAuditTime == null) {
        break missingId;
      }

      // This is reached only when all twelve views exist. The root must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ActivityDeviceUnbindDetailsBinding((LinearLayout) rootView, bindStatus, devicePhotos,
          devicePicture, deviceSerial, deviceUnbundleTime, etContent, failReasonTitle, ivDevicePhotos,
          ivDevicePicture, submitTime, title, tvAuditTime);
    }
    // The numeric id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
