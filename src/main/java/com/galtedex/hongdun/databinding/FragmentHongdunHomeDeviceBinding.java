/*
 * Wraps the fragment_hongdun_home_device layout: a FrameLayout root with one child, hrv, of type
 * HongDunHomeRecyclerView. inflate builds the layout and calls bind. bind confirms the child is
 * present and throws NullPointerException with its resource name if it is not.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;
import com.galtedex.hongdun.ui.widget.HongDunHomeRecyclerView;

public final class FragmentHongdunHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HongDunHomeRecyclerView hrv;

  private FragmentHongdunHomeDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull HongDunHomeRecyclerView hrv) {
    this.rootView = rootView;
    this.hrv = hrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHongdunHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout parameters resolved from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHongdunHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned root is what gets bound. When
    // attachToParent is true, addView is called and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_hongdun_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHongdunHomeDeviceBinding bind(@NonNull View rootView) {
    int id;
    // hrv is the only lookup, so a break always means that ID was absent. A view with that ID but
    // a different class throws ClassCastException instead.
    missingId: {
      id = R.id.hrv;
      HongDunHomeRecyclerView hrv = rootView.findViewById(id);
      if (hrv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout as the layout root.
      return new FragmentHongdunHomeDeviceBinding((FrameLayout) rootView, hrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
