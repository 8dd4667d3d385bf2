/*
 * Inflates the pop_home_play_without_wifi layout and binds its LinearLayout root and three
 * TextViews: tvAlways, tvCancel and tvOnce. Both inflate overloads end in bind, which finds each
 * TextView by id. The holder is built only when all three are present; otherwise bind throws,
 * naming the missing id.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class PopHomePlayWithoutWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlways;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOnce;

  private PopHomePlayWithoutWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlways, @NonNull TextView tvCancel, @NonNull TextView tvOnce) {
    this.rootView = rootView;
    this.tvAlways = tvAlways;
    this.tvCancel = tvCancel;
    this.tvOnce = tvOnce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomePlayWithoutWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomePlayWithoutWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent
    // while still returning the inflated view itself.
    View root = inflater.inflate(R.layout.pop_home_play_without_wifi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomePlayWithoutWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked in the order always, cancel, once; if both tv_cancel and tv_once are missing, only
      // tv_cancel is reported.
      id = R.id.tv_always;
      TextView tvAlways = rootView.findViewById(id);
      if (tvAlways == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_once;
      TextView tvOnce = rootView.findViewById(id);
      if (tvOnce == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new PopHomePlayWithoutWifiBinding((LinearLayout) rootView, tvAlways, tvCancel, tvOnce);
    }
    // Reached only through a break, so id names a view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
