/*
 * Binds item_home_big_local_alarm: a rounded root with an aciv_more image and a
 * DeviceInfoDisplayView. Compared with the big alarm item, it adds aciv_more, which is looked up
 * before didv. The holder is built only after both are found; otherwise bind reports the first
 * missing id.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeBigLocalAlarmBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  /**
   * Typed AppCompatImageView here, while the one-door item binds the same aciv_more id as
   * PointImageView. Each binding requires its own layout to use the matching class for that id.
   */
  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeBigLocalAlarmBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivMore, @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.acivMore = acivMore;
    this.didv = didv;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigLocalAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigLocalAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_local_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigLocalAlarmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.aciv_more;
      AppCompatImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      // Returning inside the labeled block skips the error path below, which only a break reaches.
      return new ItemHomeBigLocalAlarmBinding((RoundRectConstraintLayout) rootView, acivMore, didv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
