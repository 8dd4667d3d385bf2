/*
 * Inflates or wraps the fragment_home_device layout, whose top view must be a FrameLayout, and
 * keeps a typed reference to its one HomeRecyclerView. Both inflate overloads end in bind, which
 * looks the child up by id and throws if it is absent.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.HomeRecyclerView;

public final class FragmentHomeDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeRecyclerView hrv;

  private FragmentHomeDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull HomeRecyclerView hrv) {
    this.rootView = rootView;
    this.hrv = hrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.hrv;
      HomeRecyclerView hrv = rootView.findViewById(id);
      if (hrv == null) {
        break missingId;
      }

      // The binding is built only after the lookup succeeds; a root that is not a FrameLayout
      // fails this cast.
      return new FragmentHomeDeviceBinding((FrameLayout) rootView, hrv);
    }
    // The only way here is a missing hrv, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
