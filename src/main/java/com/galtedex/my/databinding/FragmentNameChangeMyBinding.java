/*
 * Binds the fragment_name_change_my layout, which has two required children: a CommonTitle and a
 * NameView. inflate builds the layout and passes it to bind. bind looks up title and then
 * view_name, and the constructor stores both with the root in final fields. getRoot returns that
 * root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.NameView;

public final class FragmentNameChangeMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  /**
   * Typed as the NameView class from this module's view package. The view with id view_name in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final NameView viewName;

  private FragmentNameChangeMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title, @NonNull NameView viewName) {
    this.rootView = rootView;
    this.title = title;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameChangeMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameChangeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done below only when requested, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_name_change_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameChangeMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If title is absent, the error names title and view_name is never looked up.
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_name;
      NameView viewName = rootView.findViewById(id);
      if (viewName == null) {
        break missingId;
      }

      // Both views were found, so the binding's NonNull fields hold real views.
      return new FragmentNameChangeMyBinding((ConstraintLayout) rootView, title, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
