/*
 * Binds the device selection screen's layout to typed view references. The inflate overloads build
 * the view tree from the layout resource and hand its root to bind. bind looks up seven child
 * views by id and wraps them, with the root, in one holder whose fields are final. Lookup stops at
 * the first id it cannot find and throws rather than returning a partial holder, so every public
 * field is set once an instance exists.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class ActivityDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceAlarm;

  @NonNull
  public final ConstraintLayout deviceDh;

  @NonNull
  public final ConstraintLayout deviceElec;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline divideLine;

  @NonNull
  public final Guideline divideLine1;

  @NonNull
  public final Guideline divideLine2;

  @NonNull
  public final ToolsRestartTitleView title;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceAlarm, @NonNull ConstraintLayout deviceDh,
      @NonNull ConstraintLayout deviceElec, @NonNull Guideline divideLine,
      @NonNull Guideline divideLine1, @NonNull Guideline divideLine2,
      @NonNull ToolsRestartTitleView title) {
    this.rootView = rootView;
    this.deviceAlarm = deviceAlarm;
    this.deviceDh = deviceDh;
    this.deviceElec = deviceElec;
    this.divideLine = divideLine;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it. Attaching is done by addView only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // naming that view. For example, if device_dh is absent, id holds R.id.device_dh and the
    // message reports that resource name.
    missingId: {
      id = R.id.device_alarm;
      ConstraintLayout deviceAlarm = rootView.findViewById(id);
      if (deviceAlarm == null) {
        break missingId;
      }

      id = R.id.device_dh;
      ConstraintLayout deviceDh = rootView.findViewById(id);
      if (deviceDh == null) {
        break missingId;
      }

      id = R.id.device_elec;
      ConstraintLayout deviceElec = rootView.findViewById(id);
      if (deviceElec == null) {
        break missingId;
      }

      id = R.id.divide_line;
      Guideline divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.divide_line1;
      Guideline divideLine1 = rootView.findViewById(id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.divide_line2;
      Guideline divideLine2 = rootView.findViewById(id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element has another type fails
      // here with ClassCastException even if all seven children were found.
      return new ActivityDeviceSelectBinding((ConstraintLayout) rootView, deviceAlarm, deviceDh,
          deviceElec, divideLine, divideLine1, divideLine2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
