/*
 * Binds the arc_emergency_dialog layout: a LinearLayout root with a close ImageView and six
 * LinearLayout rows. Callers get a binding either through inflate, which builds the view tree and
 * passes it to bind, or through bind on a tree they already hold. bind finds each of the seven
 * children by resource id in a fixed order. It builds the binding only when all seven are found,
 * so every public field of a constructed binding is non-null.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class ArcEmergencyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout llEmergencyAlarm;

  @NonNull
  public final LinearLayout llEmergencyAlarmLinkSiren;

  @NonNull
  public final LinearLayout llFireAlarm;

  @NonNull
  public final LinearLayout llFireAlarmLinkSiren;

  @NonNull
  public final LinearLayout llMedicalAlarm;

  @NonNull
  public final LinearLayout llMedicalAlarmLinkSiren;

  private ArcEmergencyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull LinearLayout llEmergencyAlarm, @NonNull LinearLayout llEmergencyAlarmLinkSiren,
      @NonNull LinearLayout llFireAlarm, @NonNull LinearLayout llFireAlarmLinkSiren,
      @NonNull LinearLayout llMedicalAlarm, @NonNull LinearLayout llMedicalAlarmLinkSiren) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.llEmergencyAlarm = llEmergencyAlarm;
    this.llEmergencyAlarmLinkSiren = llEmergencyAlarmLinkSiren;
    this.llFireAlarm = llFireAlarm;
    this.llFireAlarmLinkSiren = llFireAlarmLinkSiren;
    this.llMedicalAlarm = llMedicalAlarm;
    this.llMedicalAlarmLinkSiren = llMedicalAlarmLinkSiren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcEmergencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcEmergencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, since parent only supplies layout params here.
    // addView below attaches it when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.arc_emergency_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcEmergencyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break out of this block leaves the id of the first
    // missing view. For a tree lacking both ll_fire_alarm and ll_medical_alarm, the break at
    // ll_fire_alarm ends the block and ll_fire_alarm is the name reported.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.ll_emergency_alarm;
      LinearLayout llEmergencyAlarm = rootView.findViewById(id);
      if (llEmergencyAlarm == null) {
        break missingId;
      }

      id = R.id.ll_emergency_alarm_link_siren;
      LinearLayout llEmergencyAlarmLinkSiren = rootView.findViewById(id);
      if (llEmergencyAlarmLinkSiren == null) {
        break missingId;
      }

      id = R.id.ll_fire_alarm;
      LinearLayout llFireAlarm = rootView.findViewById(id);
      if (llFireAlarm == null) {
        break missingId;
      }

      id = R.id.ll_fire_alarm_link_siren;
      LinearLayout llFireAlarmLinkSiren = rootView.findViewById(id);
      if (llFireAlarmLinkSiren == null) {
        break missingId;
      }

      id = R.id.ll_medical_alarm;
      LinearLayout llMedicalAlarm = rootView.findViewById(id);
      if (llMedicalAlarm == null) {
        break missingId;
      }

      id = R.id.ll_medical_alarm_link_siren;
      LinearLayout llMedicalAlarmLinkSiren = rootView.findViewById(id);
      if (llMedicalAlarmLinkSiren == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all children were found.
      return new ArcEmergencyDialogBinding((LinearLayout) rootView, dialogClose, llEmergencyAlarm,
          llEmergencyAlarmLinkSiren, llFireAlarm, llFireAlarmLinkSiren, llMedicalAlarm,
          llMedicalAlarmLinkSiren);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
