/*
 * Gives typed access to the activity_no_layout layout: a LinearLayout root holding one
 * FragmentContainerView, fragment_one_login. The inflate methods inflate the layout and delegate
 * to bind. bind finds that container or throws a NullPointerException carrying its resource name.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class ActivityNoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentOneLogin;

  private ActivityNoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentOneLogin) {
    this.rootView = rootView;
    this.fragmentOneLogin = fragmentOneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only for layout
    // params, and the root is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_one_login;
      // findViewById searches rootView and its descendants. If the view with this id is of another
      // type, the cast throws ClassCastException.
      FragmentContainerView fragmentOneLogin = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentOneLogin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ActivityNoLayoutBinding((LinearLayout) rootView, fragmentOneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
