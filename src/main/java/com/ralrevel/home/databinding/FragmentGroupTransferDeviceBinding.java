/*
 * Inflates or wraps the fragment_group_transfer_device layout and keeps typed references to its
 * title bar, confirm text view and RecyclerView. Both inflate overloads end in bind. bind finds
 * the three children by id in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws and names the first missing id.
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

public final class FragmentGroupTransferDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final RecyclerView singleGroupRv;

  private FragmentGroupTransferDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull AppCompatTextView confirmTv,
      @NonNull RecyclerView singleGroupRv) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.confirmTv = confirmTv;
    this.singleGroupRv = singleGroupRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false and attaches by hand, so root is the layout's own
    // top view, which bind needs. When attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_transfer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTransferDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.single_group_rv;
      RecyclerView singleGroupRv = rootView.findViewById(id);
      if (singleGroupRv == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentGroupTransferDeviceBinding((ConstraintLayout) rootView, commonTitle,
          confirmTv, singleGroupRv);
    }
    // Only a break reaches this line. For example, if confirm_tv is absent, id still names
    // confirm_tv and single_group_rv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
