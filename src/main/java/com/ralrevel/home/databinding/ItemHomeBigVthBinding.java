/*
 * Holds typed references into the item_home_big_vth layout: a RoundRectConstraintLayout root, a
 * more button of type PointImageView, a DeviceInfoDisplayView and a DeviceRightActionView. Each
 * inflate overload produces the view tree and passes it to bind. Bind looks up the three children
 * in order and assembles the immutable binding. When a child is absent, bind reports that child's
 * resource name through a NullPointerException instead of returning a partial object.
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
import com.ralrevel.home.ui.widget.DeviceRightActionView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeBigVthBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  @NonNull
  public final DeviceRightActionView drav;

  private ItemHomeBigVthBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull PointImageView acivMore, @NonNull DeviceInfoDisplayView didv,
      @NonNull DeviceRightActionView drav) {
    this.rootView = rootView;
    this.acivMore = acivMore;
    this.didv = didv;
    this.drav = drav;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigVthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. This suits cases where the caller will place the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigVthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent is needed, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_home_big_vth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigVthBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The declared type is PointImageView, so the element with this ID in the layout must be
      // that class or a subclass.
      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      id = R.id.drav;
      DeviceRightActionView drav = rootView.findViewById(id);
      if (drav == null) {
        break missingId;
      }

      return new ItemHomeBigVthBinding((RoundRectConstraintLayout) rootView, acivMore, didv, drav);
    }
    // This is reached only through a break, so id names the first child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
