/*
 * Binds the single required view of the my_view_verify layout, a SeparatedEditText, together with
 * its ConstraintLayout root. inflate builds the tree and delegates to bind, which either returns a
 * new binding or throws a NullPointerException naming the missing ID.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.separatededittext.SeparatedEditText;
import com.galtedex.my.R;

public final class MyViewVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeparatedEditText etMyVerify;

  private MyViewVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etMyVerify) {
    this.rootView = rootView;
    this.etMyVerify = etMyVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyViewVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyViewVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; the one-argument inflate passes a
    // null parent and false.
    View root = inflater.inflate(R.layout.my_view_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyViewVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_my_verify;
      SeparatedEditText etMyVerify = rootView.findViewById(id);
      if (etMyVerify == null) {
        break missingId;
      }

      // bind needs the layout root itself, because the view is cast to ConstraintLayout; passing
      // any other view type fails with ClassCastException.
      return new MyViewVerifyBinding((ConstraintLayout) rootView, etMyVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
