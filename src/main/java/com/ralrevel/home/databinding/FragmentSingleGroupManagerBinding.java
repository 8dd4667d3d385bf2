/*
 * Inflates or wraps the fragment_single_group_manager layout and keeps typed references to its
 * title bar, its groupAddDevice text view and its RecyclerView. Both inflate overloads end in
 * bind, which searches the root and its descendants for the three ids in order. It returns a
 * binding only if every one is found, and it keeps the root itself privately for getRoot.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentSingleGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final TextView groupAddDevice;

  @NonNull
  public final RecyclerView singleGroupRv;

  private FragmentSingleGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull TextView groupAddDevice,
      @NonNull RecyclerView singleGroupRv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.groupAddDevice = groupAddDevice;
    this.singleGroupRv = singleGroupRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated layout rather than the
    // parent. bind must receive that top view for the cast and the lookups to work.
    View root = inflater.inflate(R.layout.fragment_single_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleGroupManagerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // The view is looked up as a plain TextView, so any TextView subclass placed under this id
      // is accepted.
      id = R.id.group_add_device;
      TextView groupAddDevice = rootView.findViewById(id);
      if (groupAddDevice == null) {
        break missingId;
      }

      id = R.id.single_group_rv;
      RecyclerView singleGroupRv = rootView.findViewById(id);
      if (singleGroupRv == null) {
        break missingId;
      }

      return new FragmentSingleGroupManagerBinding((ConstraintLayout) rootView, commonTitle,
          groupAddDevice, singleGroupRv);
    }
    // Only a break gets here. id holds the first absent view in the order common_title,
    // group_add_device, single_group_rv, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
