/*
 * Wraps fragment_change_phone_number_my with direct references to its CommonTitle, PhoneView and
 * next button. inflate creates the view tree and passes it to bind. bind resolves title,
 * view_phone and btn_next in that order. It returns a binding once all three exist, and otherwise
 * throws NullPointerException with the resource name of the first missing id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.PhoneView;

/**
 * Binding for fragment_change_phone_number_my, which holds a title, a PhoneView and the next button.
 */
public final class FragmentChangePhoneNumberMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final PhoneView viewPhone;

  @NonNull
  public final Button btnNext;

  private FragmentChangePhoneNumberMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title,
      @NonNull PhoneView viewPhone,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.title = title;
    this.viewPhone = viewPhone;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneNumberMyBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload has no container to build LayoutParams from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneNumberMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_phone_number_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneNumberMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.title;
      // findViewById searches the whole subtree under rootView, so the views may sit at any depth.
      // The generic result is cast to CommonTitle, so a view of another class under this id throws
      // ClassCastException here.
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_phone;
      PhoneView viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      return new FragmentChangePhoneNumberMyBinding((ConstraintLayout) rootView, title, viewPhone, btnNext);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/view_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
