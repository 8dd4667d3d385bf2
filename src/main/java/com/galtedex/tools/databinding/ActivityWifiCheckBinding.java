/*
 * Holds typed references to the views of the activity_wifi_check layout: a LinearLayout root, the
 * FrameLayout with id content, and a nested title bar wrapped in DeviceAddTitleBinding. The
 * inflate methods build the layout and pass it to bind. bind looks up each required id and throws
 * an exception that names the first one it cannot find.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class ActivityWifiCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DeviceAddTitleBinding devTreeTitle;

  private ActivityWifiCheckBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull DeviceAddTitleBinding devTreeTitle) {
    this.rootView = rootView;
    this.content = content;
    this.devTreeTitle = devTreeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called without attaching, so it returns the layout's own root.
    // Attaching is a separate addView call. The one-argument inflate passes a null parent and
    // never attaches.
    View root = inflater.inflate(R.layout.activity_wifi_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step puts its id in id before searching. A break therefore leaves id pointing at the
    // view that was missing, and reaching the return means every view was found.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dev_tree_title;
      View devTreeTitle = rootView.findViewById(id);
      if (devTreeTitle == null) {
        break missingId;
      }
      // The nested title view is checked by its own bind, which can throw for ids inside it.
      DeviceAddTitleBinding binding_devTreeTitle = DeviceAddTitleBinding.bind(devTreeTitle);

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWifiCheckBinding((LinearLayout) rootView, content, binding_devTreeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
