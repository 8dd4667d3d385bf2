/*
 * Inflates the group manager screen layout and binds its FrameLayout root plus one child frame
 * found by id. bind either returns a complete binding or throws a NullPointerException naming the
 * fragment_container id when that view is absent.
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

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityGroupManagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    // Both references are fixed here and never reassigned.
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is a separate addView so bind gets the
    // inflated root rather than the parent, and attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id the missing-view error can ever name.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes after the lookup, so a missing fragment_container
      // is reported before a wrong root type is.
      return new ActivityGroupManagerBinding((FrameLayout) rootView, fragmentContainer);
    }
    // Reached only by the break above, with id still set to the fragment_container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
