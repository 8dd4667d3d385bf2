/*
 * Binds the views of the my_view_serial_number layout to typed fields. Callers either inflate the
 * layout, which passes the new root to bind, or call bind on a view they already have. bind
 * resolves the two required IDs in order and keeps the root for getRoot.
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

public final class MyViewSerialNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSerialNumberMy;

  @NonNull
  public final RelativeLayout rlDelete;

  private MyViewSerialNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSerialNumberMy, @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.etSerialNumberMy = etSerialNumberMy;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyViewSerialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyViewSerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout parameters; attaching happens by hand
    // below, so passing attachToParent true with a null parent throws. The one-argument overload
    // passes null and false.
    View root = inflater.inflate(R.layout.my_view_serial_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyViewSerialNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when a view is absent the break leaves that view's ID
    // for getResourceName and the NullPointerException message. rl_delete is searched only after
    // et_serial_number_my has been found.
    missingId: {
      id = R.id.et_serial_number_my;
      EditText etSerialNumberMy = rootView.findViewById(id);
      if (etSerialNumberMy == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      return new MyViewSerialNumberBinding((ConstraintLayout) rootView, etSerialNumberMy, rlDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
