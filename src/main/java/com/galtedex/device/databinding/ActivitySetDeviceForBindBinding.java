/*
 * Binds the activity_set_device_for_bind layout as a ConstraintLayout root plus one
 * ToolsRestartTitleView under the id title. Both inflate overloads build the tree without
 * attaching it, add it to the parent only on request, and call bind. bind checks for the title
 * view and returns a binding or throws a NullPointerException naming the missing id.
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

public final class ActivitySetDeviceForBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolsRestartTitleView title;

  private ActivitySetDeviceForBindBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetDeviceForBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container sets the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDeviceForBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_device_for_bind, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDeviceForBindBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySetDeviceForBindBinding((ConstraintLayout) rootView, title);
    }
    // Reached only when title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
