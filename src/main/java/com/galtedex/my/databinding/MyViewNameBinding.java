/*
 * Holds the my_view_name layout's EditText and RelativeLayout as fields. inflate creates the
 * layout, and bind looks up et_name_my and then rl_delete. If one is absent, bind throws with the
 * resource name of the first missing view; otherwise the private constructor stores both with the
 * ConstraintLayout root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class MyViewNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNameMy;

  @NonNull
  public final RelativeLayout rlDelete;

  private MyViewNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNameMy,
      @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.etNameMy = etNameMy;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyViewNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyViewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_view_name, parent, false);
    if (attachToParent) {
      // Adding after inflating means bind receives the inflated root, not the parent. A true flag
      // requires the parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyViewNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name_my;
      EditText etNameMy = rootView.findViewById(id);
      if (etNameMy == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new MyViewNameBinding((ConstraintLayout) rootView, etNameMy, rlDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
