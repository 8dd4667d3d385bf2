/*
 * Wraps the item_home_group layout, a ConstraintLayout root with an indicator image and a
 * group-name text, in an object with typed final fields. The inflate overloads build the tree from
 * R.layout.item_home_group and pass it to bind. Bind resolves both children by ID and creates the
 * binding. Because bind either returns a complete binding or throws a NullPointerException naming
 * the missing view, callers can use the fields without null checks.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemHomeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivIndicator;

  @NonNull
  public final AppCompatTextView actvGroupName;

  private ItemHomeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivIndicator, @NonNull AppCompatTextView actvGroupName) {
    this.rootView = rootView;
    this.acivIndicator = acivIndicator;
    this.actvGroupName = actvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater apply the root's layout_width and layout_height as
    // params for that parent type, even though attaching is deferred.
    View root = inflater.inflate(R.layout.item_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The indicator is checked first. When both children are absent, the error therefore names
      // aciv_indicator.
      id = R.id.aciv_indicator;
      AppCompatImageView acivIndicator = rootView.findViewById(id);
      if (acivIndicator == null) {
        break missingId;
      }

      id = R.id.actv_group_name;
      AppCompatTextView actvGroupName = rootView.findViewById(id);
      if (actvGroupName == null) {
        break missingId;
      }

      // Unlike the round-rect item layouts, this one expects a plain ConstraintLayout at its root,
      // and the cast fails for any other type.
      return new ItemHomeGroupBinding((ConstraintLayout) rootView, acivIndicator, actvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
