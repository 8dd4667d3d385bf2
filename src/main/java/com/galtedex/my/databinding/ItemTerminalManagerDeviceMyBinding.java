/*
 * Gives typed access to the four text views in the item_terminal_manager_device_my layout. inflate
 * creates the layout and passes its root to bind. bind finds tv_loginDate, tv_now_log,
 * tv_terminalMode and tv_unbind_btn in that order and returns a holder only when all four exist.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class ItemTerminalManagerDeviceMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLoginDate;

  @NonNull
  public final TextView tvNowLog;

  @NonNull
  public final TextView tvTerminalMode;

  @NonNull
  public final TextView tvUnbindBtn;

  /**
   * The constructor is private, so the only way to get an instance is through bind after all four
   * lookups have succeeded.
   */
  private ItemTerminalManagerDeviceMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLoginDate, @NonNull TextView tvNowLog, @NonNull TextView tvTerminalMode,
      @NonNull TextView tvUnbindBtn) {
    this.rootView = rootView;
    this.tvLoginDate = tvLoginDate;
    this.tvNowLog = tvNowLog;
    this.tvTerminalMode = tvTerminalMode;
    this.tvUnbindBtn = tvUnbindBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalManagerDeviceMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalManagerDeviceMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false for attachToRoot keeps the return value as the new root view;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_terminal_manager_device_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalManagerDeviceMyBinding bind(@NonNull View rootView) {
    int id;
    // When several views are missing, the first one in lookup order is reported. With tv_now_log
    // and tv_unbind_btn both absent, the block exits at tv_now_log and the message names it.
    missingId: {
      id = R.id.tv_loginDate;
      TextView tvLoginDate = rootView.findViewById(id);
      if (tvLoginDate == null) {
        break missingId;
      }

      id = R.id.tv_now_log;
      TextView tvNowLog = rootView.findViewById(id);
      if (tvNowLog == null) {
        break missingId;
      }

      id = R.id.tv_terminalMode;
      TextView tvTerminalMode = rootView.findViewById(id);
      if (tvTerminalMode == null) {
        break missingId;
      }

      id = R.id.tv_unbind_btn;
      TextView tvUnbindBtn = rootView.findViewById(id);
      if (tvUnbindBtn == null) {
        break missingId;
      }

      return new ItemTerminalManagerDeviceMyBinding((ConstraintLayout) rootView, tvLoginDate,
          tvNowLog, tvTerminalMode, tvUnbindBtn);
    }
    // The NullPointerException carries the full resource name in package:type/entry form and is
    // thrown before any holder exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
