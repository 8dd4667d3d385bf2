package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * A view binding class that holds onto a reference of the root view and all of it's descendant
 * views with IDs. It also has a {@link #getRoot()} method which returns the corresponding root
 * view of the XML file which was bound to. You can construct an instance of this class by
 * calling either the available {@code inflate} methods or the {@code bind} method.
 */
public final class ItemDeviceUnbundleMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvUnbindStatus;

  /**
   * Private so that the three text views are always supplied by bind after its null checks.
   */
  private ItemDeviceUnbundleMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvSubmitTime,
      @NonNull TextView tvUnbindStatus) {
    this.rootView = rootView;
    this.tvOrderNumber = tvOrderNumber;
    this.tvSubmitTime = tvSubmitTime;
    this.tvUnbindStatus = tvUnbindStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceUnbundleMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws from addView. With false, parent can be null.
   */
  @NonNull
  public static ItemDeviceUnbundleMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_unbundle_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires tv_orderNumber, tv_submitTime and tv_unbindStatus, in that order. These ids use camel
   * case, unlike most others in this package, so renaming one in the layout breaks this lookup.
   */
  @NonNull
  public static ItemDeviceUnbundleMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_orderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_submitTime;
      TextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_unbindStatus;
      TextView tvUnbindStatus = rootView.findViewById(id);
      if (tvUnbindStatus == null) {
        break missingId;
      }

      return new ItemDeviceUnbundleMyBinding((ConstraintLayout) rootView, tvOrderNumber,
          tvSubmitTime, tvUnbindStatus);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
