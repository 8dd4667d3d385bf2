/*
 * Gives typed access to the single FragmentContainerView of the native_tools_navigation_activity
 * layout, held beside its ConstraintLayout root. inflate builds the view tree and passes the root
 * to bind. bind looks up my_nav_host_fragment and, if it is absent, throws a NullPointerException
 * naming it.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class NativeToolsNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root rather than being the root itself, so bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final FragmentContainerView myNavHostFragment;

  private NativeToolsNavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView myNavHostFragment) {
    this.rootView = rootView;
    this.myNavHostFragment = myNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeToolsNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeToolsNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root comes back. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.native_tools_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeToolsNavigationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.my_nav_host_fragment;
      FragmentContainerView myNavHostFragment = rootView.findViewById(id);
      if (myNavHostFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NativeToolsNavigationActivityBinding((ConstraintLayout) rootView,
          myNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
