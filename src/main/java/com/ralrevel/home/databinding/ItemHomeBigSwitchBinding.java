/*
 * Binds the item_home_big_switch layout, whose root is a RoundRectConstraintLayout, and exposes
 * its setting image and DeviceInfoDisplayView as final fields. The inflate overloads create the
 * tree and delegate to bind. Bind checks both children by ID and builds the instance only when
 * every one is present. Otherwise it throws a NullPointerException that reports the missing ID.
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

public final class ItemHomeBigSwitchBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivSetting;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeBigSwitchBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivSetting, @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.acivSetting = acivSetting;
    this.didv = didv;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent.
    // That is the view bind needs to search.
    View root = inflater.inflate(R.layout.item_home_big_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigSwitchBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the child may sit at any depth
      // in the layout.
      id = R.id.aciv_setting;
      AppCompatImageView acivSetting = rootView.findViewById(id);
      if (acivSetting == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RoundRectConstraintLayout; getRoot
      // returns that same object with its specific type.
      return new ItemHomeBigSwitchBinding((RoundRectConstraintLayout) rootView, acivSetting, didv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
