/*
 * Provides typed access to the item_home_list_ipc layout: a RoundRectConstraintLayout root, a
 * PointImageView more button and a DeviceInfoDisplayView. Inflation goes through bind, which looks
 * each child up by ID and builds the binding only when both are present. When a child is absent,
 * bind throws a NullPointerException whose message gives the absent view's resource name.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeListIpcBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeListIpcBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull PointImageView acivMore, @NonNull DeviceInfoDisplayView didv) {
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
  public static ItemHomeListIpcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root keeps no layout params until it is added to a container
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the item root, not the parent. Any attaching is
    // done in the next step.
    View root = inflater.inflate(R.layout.item_home_list_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListIpcBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.aciv_more;
      // findViewById may return any matching view in the subtree, including the root itself if it
      // carries this ID.
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      return new ItemHomeListIpcBinding((RoundRectConstraintLayout) rootView, acivMore, didv);
    }
    // The id still holds the last value assigned before the break, which is the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
