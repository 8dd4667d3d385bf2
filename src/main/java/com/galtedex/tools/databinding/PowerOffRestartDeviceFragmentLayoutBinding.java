/*
 * Binds power_off_restart_device_fragment_layout, a ConstraintLayout root with three required
 * children, to a holder of final view fields. inflate builds the hierarchy and passes its root to
 * bind, and bind can also wrap a root inflated elsewhere. A lookup that finds nothing ends the
 * labeled block and becomes a NullPointerException naming that id.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class PowerOffRestartDeviceFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonResearch;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ToolsRestartTitleView title;

  private PowerOffRestartDeviceFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonResearch, @NonNull ImageView iv1, @NonNull ToolsRestartTitleView title) {
    this.rootView = rootView;
    this.buttonResearch = buttonResearch;
    this.iv1 = iv1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerOffRestartDeviceFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerOffRestartDeviceFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.power_off_restart_device_fragment_layout, parent, false);
    // Only reached with attachToParent true, where parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerOffRestartDeviceFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_research;
      TextView buttonResearch = (TextView) rootView.findViewById(id);
      if (buttonResearch == null) {
        break missingId;
      }

      // Reached only after button_research was found. If iv1 is absent, the message names iv1 and
      // title is not checked.
      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new PowerOffRestartDeviceFragmentLayoutBinding((ConstraintLayout) rootView,
          buttonResearch, iv1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
