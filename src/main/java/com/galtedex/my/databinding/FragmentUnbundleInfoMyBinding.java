/*
 * Binds the views of the fragment_unbundle_info_my layout to typed fields: an EditText, a
 * TextView, a CommonTitle and six SettingBar rows. The inflate overloads create the tree and
 * delegate to bind. bind resolves each required id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class FragmentUnbundleInfoMyBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final SettingBar tvAuditTime;

  @NonNull
  public final SettingBar tvDeviceUnbundleStatus;

  @NonNull
  public final SettingBar tvPhotos;

  @NonNull
  public final SettingBar tvPicture;

  @NonNull
  public final SettingBar tvSerialNumber;

  @NonNull
  public final SettingBar tvSubmitTime;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after all nine
   * child views have resolved.
   */
  private FragmentUnbundleInfoMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull TextView textView20, @NonNull CommonTitle title,
      @NonNull SettingBar tvAuditTime, @NonNull SettingBar tvDeviceUnbundleStatus,
      @NonNull SettingBar tvPhotos, @NonNull SettingBar tvPicture,
      @NonNull SettingBar tvSerialNumber, @NonNull SettingBar tvSubmitTime) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.textView20 = textView20;
    this.title = title;
    this.tvAuditTime = tvAuditTime;
    this.tvDeviceUnbundleStatus = tvDeviceUnbundleStatus;
    this.tvPhotos = tvPhotos;
    this.tvPicture = tvPicture;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSubmitTime = tvSubmitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnbundleInfoMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and its layout_ attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbundleInfoMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects. When
    // attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_unbundle_info_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbundleInfoMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id. For example, if
    // tv_photos is missing, the five earlier lookups pass, id equals R.id.tv_photos, and control
    // jumps to the exception below.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_audit_time;
      // The generic findViewById result is cast on assignment. A view with this id that is not a
      // SettingBar therefore throws a ClassCastException here instead of falling through to the
      // missing-view report.
      SettingBar tvAuditTime = rootView.findViewById(id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = R.id.tv_device_unbundle_status;
      SettingBar tvDeviceUnbundleStatus = rootView.findViewById(id);
      if (tvDeviceUnbundleStatus == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      SettingBar tvPhotos = rootView.findViewById(id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      SettingBar tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      SettingBar tvSerialNumber = rootView.findViewById(id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      SettingBar tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      return new FragmentUnbundleInfoMyBinding((ConstraintLayout) rootView, etContent, textView20,
          title, tvAuditTime, tvDeviceUnbundleStatus, tvPhotos, tvPicture, tvSerialNumber,
          tvSubmitTime);
    }
    // The reported name is the full resource name of the id that broke the block, so only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
