/*
 * Binds the pop_home_play_without_wifi layout, a LinearLayout root with three TextViews found
 * under it by the ids tv_always, tv_cancel and tv_once. inflate builds the layout and passes its
 * root to bind. bind returns a binding only when all three are found, and otherwise throws
 * NullPointerException naming the first id missing.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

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
    // The parent only supplies layout parameters; addView attaches, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_home_play_without_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomePlayWithoutWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order tv_always, tv_cancel, tv_once, so with tv_cancel and tv_once both
      // absent the message names tv_cancel.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookups
      // succeed.
      return new PopHomePlayWithoutWifiBinding((LinearLayout) rootView, tvAlways, tvCancel,
          tvOnce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
