/*
 * Holds the ConstraintLayout root of activity_set_alarm_host_for_bind and a single
 * ToolsRestartTitleView found under the id title. inflate always inflates detached, optionally
 * adds the result to the parent, and hands the root to bind. bind either returns a binding with
 * both fields set or throws a NullPointerException carrying the resource name of title.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class ActivitySetAlarmHostForBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolsRestartTitleView title;

  private ActivitySetAlarmHostForBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolsRestartTitleView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAlarmHostForBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAlarmHostForBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true the inflater would return
    // the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_set_alarm_host_for_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAlarmHostForBindBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // title is the only required child, so it is the only id that can ever be reported as
      // missing.
      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast runs only after the lookup succeeds; a root of another class then throws
      // ClassCastException.
      return new ActivitySetAlarmHostForBindBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
