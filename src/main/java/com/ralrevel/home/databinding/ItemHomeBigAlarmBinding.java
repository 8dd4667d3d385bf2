/*
 * Gives typed access to the item_home_big_alarm layout, which exposes one DeviceInfoDisplayView
 * under a rounded root. inflate creates the view tree and delegates to bind. bind looks up didv
 * and either returns the holder or throws with the missing id.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeBigAlarmBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeBigAlarmBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.didv = didv;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigAlarmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.didv;
      // The generic findViewById casts to DeviceInfoDisplayView at this assignment. A view with id
      // didv of another class throws ClassCastException here instead of the missing-view error.
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      return new ItemHomeBigAlarmBinding((RoundRectConstraintLayout) rootView, didv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its readable resource name, so the crash message names
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
