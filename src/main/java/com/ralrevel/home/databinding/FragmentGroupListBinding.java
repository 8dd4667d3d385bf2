/*
 * Binds the group-list layout to typed fields for a create-group text view, a title bar and a
 * RecyclerView. Both inflate overloads produce the root and pass it to bind. bind verifies the
 * three children in declaration order and throws on the first missing one. The object stores only
 * these references; the list's adapter is set elsewhere.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvCreateGroup;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final RecyclerView rvGroupList;

  private FragmentGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvCreateGroup, @NonNull CommonTitle commonTitle,
      @NonNull RecyclerView rvGroupList) {
    this.rootView = rootView;
    this.actvCreateGroup = actvCreateGroup;
    this.commonTitle = commonTitle;
    this.rvGroupList = rvGroupList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; the root is never attached here
    // unless attachToParent is true, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.actv_create_group;
      AppCompatTextView actvCreateGroup = rootView.findViewById(id);
      if (actvCreateGroup == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      RecyclerView rvGroupList = rootView.findViewById(id);
      if (rvGroupList == null) {
        break missingId;
      }

      return new FragmentGroupListBinding((ConstraintLayout) rootView, actvCreateGroup, commonTitle,
          rvGroupList);
    }
    // For example, if actv_create_group and common_title exist but rv_group_list does not, id
    // holds R.id.rv_group_list when the block is left, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
