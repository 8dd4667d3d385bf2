/*
 * Binds the views of the my_view_phone layout to typed fields so callers need no lookups of their
 * own. Both inflate overloads build the view tree and pass its root to bind. bind looks up three
 * required child IDs in order and wraps them, with the root, in a new instance; getRoot returns
 * that root for placing on a screen.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class MyViewPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvIphonePreffix;

  private MyViewPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLoginPhone,
      @NonNull RelativeLayout rlDelete, @NonNull TextView tvIphonePreffix) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.rlDelete = rlDelete;
    this.tvIphonePreffix = tvIphonePreffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters here, and attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyViewPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the ID of the first missing view
    // for the exception message. When all three views are found the block returns, and the throw
    // is never reached.
    missingId: {
      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_iphone_preffix;
      TextView tvIphonePreffix = rootView.findViewById(id);
      if (tvIphonePreffix == null) {
        break missingId;
      }

      return new MyViewPhoneBinding((ConstraintLayout) rootView, etLoginPhone, rlDelete,
          tvIphonePreffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
