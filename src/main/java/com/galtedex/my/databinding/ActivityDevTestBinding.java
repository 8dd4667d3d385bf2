/*
 * Binds the dev-test screen layout, whose root is a ScrollView, to eighteen typed fields: check
 * boxes, constraint layouts, spinners, text views, SettingBar rows and a CommonTitle. inflate
 * builds the tree and hands the root to bind. bind looks up the eighteen ids one after another and
 * builds the binding only if every one is found. If any lookup fails, bind throws at the first
 * missing id in that order, so callers never see a half-filled binding.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class ActivityDevTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox accbLogShare;

  @NonNull
  public final ConstraintLayout clDeviceId;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ConstraintLayout ensLog;

  @NonNull
  public final View lineAss;

  @NonNull
  public final ConstraintLayout miniProgramSkip;

  /**
   * Unlike the other sb-prefixed fields, which are SettingBar, this one is a plain TextView.
   */
  @NonNull
  public final TextView sbAliDeviceId;

  @NonNull
  public final SettingBar sbCurrentVersion;

  @NonNull
  public final SettingBar sbDes;

  @NonNull
  public final SettingBar sbPaas;

  @NonNull
  public final SettingBar sbSaas;

  @NonNull
  public final SettingBar sbZt;

  @NonNull
  public final Spinner spinnerId;

  /**
   * Despite its name, this is a check box (AppCompatCheckBox), not one of the two Spinner fields.
   */
  @NonNull
  public final AppCompatCheckBox spinnerSelect;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvSkip;

  /**
   * The constructor takes the root plus the eighteen views in the order bind finds them. It is
   * private, so bind is the only place an instance is created.
   */
  private ActivityDevTestBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox accbLogShare, @NonNull ConstraintLayout clDeviceId,
      @NonNull CommonTitle commonTitle, @NonNull ConstraintLayout ensLog, @NonNull View lineAss,
      @NonNull ConstraintLayout miniProgramSkip, @NonNull TextView sbAliDeviceId,
      @NonNull SettingBar sbCurrentVersion, @NonNull SettingBar sbDes, @NonNull SettingBar sbPaas,
      @NonNull SettingBar sbSaas, @NonNull SettingBar sbZt, @NonNull Spinner spinnerId,
      @NonNull AppCompatCheckBox spinnerSelect, @NonNull Spinner spinnerType,
      @NonNull TextView tvLog, @NonNull TextView tvNameValue, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.accbLogShare = accbLogShare;
    this.clDeviceId = clDeviceId;
    this.commonTitle = commonTitle;
    this.ensLog = ensLog;
    this.lineAss = lineAss;
    this.miniProgramSkip = miniProgramSkip;
    this.sbAliDeviceId = sbAliDeviceId;
    this.sbCurrentVersion = sbCurrentVersion;
    this.sbDes = sbDes;
    this.sbPaas = sbPaas;
    this.sbSaas = sbSaas;
    this.sbZt = sbZt;
    this.spinnerId = spinnerId;
    this.spinnerSelect = spinnerSelect;
    this.spinnerType = spinnerType;
    this.tvLog = tvLog;
    this.tvNameValue = tvNameValue;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. With attachToParent true it must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_dev_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevTestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so a break leaves id on the first failed lookup. Only
    // that view is reported. For example, if sb_des and tv_log are both absent, the break happens
    // at sb_des, and the message names sb_des alone.
    missingId: {
      id = R.id.accb_log_share;
      AppCompatCheckBox accbLogShare = rootView.findViewById(id);
      if (accbLogShare == null) {
        break missingId;
      }

      id = R.id.cl_device_id;
      ConstraintLayout clDeviceId = rootView.findViewById(id);
      if (clDeviceId == null) {
        break missingId;
      }

      id = R.id.common_title;
      // findViewById's result is cast to the declared type on assignment. If the view under this
      // id is not a CommonTitle, a ClassCastException is thrown here instead of the missing-view
      // error.
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.ens_log;
      ConstraintLayout ensLog = rootView.findViewById(id);
      if (ensLog == null) {
        break missingId;
      }

      id = R.id.line_ass;
      View lineAss = rootView.findViewById(id);
      if (lineAss == null) {
        break missingId;
      }

      id = R.id.miniProgram_skip;
      ConstraintLayout miniProgramSkip = rootView.findViewById(id);
      if (miniProgramSkip == null) {
        break missingId;
      }

      id = R.id.sb_ali_deviceId;
      TextView sbAliDeviceId = rootView.findViewById(id);
      if (sbAliDeviceId == null) {
        break missingId;
      }

      id = R.id.sb_current_version;
      // The same cast applies to each SettingBar lookup. Finding the id is not enough; the view
      // must also have that class.
      SettingBar sbCurrentVersion = rootView.findViewById(id);
      if (sbCurrentVersion == null) {
        break missingId;
      }

      id = R.id.sb_des;
      SettingBar sbDes = rootView.findViewById(id);
      if (sbDes == null) {
        break missingId;
      }

      id = R.id.sb_paas;
      SettingBar sbPaas = rootView.findViewById(id);
      if (sbPaas == null) {
        break missingId;
      }

      id = R.id.sb_saas;
      SettingBar sbSaas = rootView.findViewById(id);
      if (sbSaas == null) {
        break missingId;
      }

      id = R.id.sb_zt;
      SettingBar sbZt = rootView.findViewById(id);
      if (sbZt == null) {
        break missingId;
      }

      id = R.id.spinner_id;
      Spinner spinnerId = rootView.findViewById(id);
      if (spinnerId == null) {
        break missingId;
      }

      id = R.id.spinner_select;
      AppCompatCheckBox spinnerSelect = rootView.findViewById(id);
      if (spinnerSelect == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = rootView.findViewById(id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeed. The root must itself be a
      // ScrollView, or this cast throws ClassCastException.
      return new ActivityDevTestBinding((ScrollView) rootView, accbLogShare, clDeviceId, commonTitle,
          ensLog, lineAss, miniProgramSkip, sbAliDeviceId, sbCurrentVersion, sbDes, sbPaas, sbSaas,
          sbZt, spinnerId, spinnerSelect, spinnerType, tvLog, tvNameValue, tvSkip);
    }
    // The resource name of the first failed id becomes the text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
