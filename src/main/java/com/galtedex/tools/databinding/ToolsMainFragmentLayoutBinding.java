/*
 * Wraps the tools main fragment layout, giving typed access to its title view, three
 * ConstraintLayout containers and three TextViews under the ConstraintLayout root. An instance
 * exists only after bind has found all seven children. That holds whether bind is called directly
 * on an existing tree or reached through either inflate overload, so callers can use the fields
 * without null checks.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class ToolsMainFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkWifi;

  /**
   * The lookup result in bind is assigned to this ConstraintLayout type, so a view of another
   * class with this id fails with ClassCastException there rather than being stored.
   */
  @NonNull
  public final ConstraintLayout clLanPreview;

  @NonNull
  public final ConstraintLayout clResetPassword;

  @NonNull
  public final ConstraintLayout clWifiCheck;

  @NonNull
  public final TextView lanPreview;

  @NonNull
  public final TextView resetPassword;

  @NonNull
  public final ToolsRestartTitleView title;

  private ToolsMainFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkWifi, @NonNull ConstraintLayout clLanPreview,
      @NonNull ConstraintLayout clResetPassword, @NonNull ConstraintLayout clWifiCheck,
      @NonNull TextView lanPreview, @NonNull TextView resetPassword,
      @NonNull ToolsRestartTitleView title) {
    this.rootView = rootView;
    this.checkWifi = checkWifi;
    this.clLanPreview = clLanPreview;
    this.clResetPassword = clResetPassword;
    this.clWifiCheck = clWifiCheck;
    this.lanPreview = lanPreview;
    this.resetPassword = resetPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is detached and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself rather than
    // parent, which is what bind needs. The optional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.tools_main_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsMainFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Seven ids are checked in turn, and a null at any step breaks out with id naming that view.
    // For example, a missing cl_wifi_check stops the search before lan_preview, reset_password and
    // title are looked up.
    missingId: {
      id = R.id.check_wifi;
      TextView checkWifi = rootView.findViewById(id);
      if (checkWifi == null) {
        break missingId;
      }

      id = R.id.cl_lan_preview;
      ConstraintLayout clLanPreview = rootView.findViewById(id);
      if (clLanPreview == null) {
        break missingId;
      }

      id = R.id.cl_reset_password;
      ConstraintLayout clResetPassword = rootView.findViewById(id);
      if (clResetPassword == null) {
        break missingId;
      }

      id = R.id.cl_wifi_check;
      ConstraintLayout clWifiCheck = rootView.findViewById(id);
      if (clWifiCheck == null) {
        break missingId;
      }

      id = R.id.lan_preview;
      TextView lanPreview = rootView.findViewById(id);
      if (lanPreview == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = rootView.findViewById(id);
      if (resetPassword == null) {
        break missingId;
      }

      // R.id.title is also looked up by the send-reset binding, but each binding searches only
      // under its own root, so the shared id does not clash.
      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ToolsMainFragmentLayoutBinding((ConstraintLayout) rootView, checkWifi,
          clLanPreview, clResetPassword, clWifiCheck, lanPreview, resetPassword, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
