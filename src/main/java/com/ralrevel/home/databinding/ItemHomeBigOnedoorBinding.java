/*
 * Binds item_home_big_onedoor: a rounded root holding a PointImageView under aciv_more, a
 * DeviceInfoDisplayView and a DeviceRightActionView. bind checks aciv_more, didv and drav in that
 * order and builds the holder only once all three exist. The first missing view is reported by
 * resource name. Both inflate methods create the tree and then call bind.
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

public final class ItemHomeBigOnedoorBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  @NonNull
  public final DeviceRightActionView drav;

  private ItemHomeBigOnedoorBinding(@NonNull RoundRectConstraintLayout rootView,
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
  public static ItemHomeBigOnedoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and layout params are not created from the layout's
    // root element. The caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigOnedoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_onedoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigOnedoorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.aciv_more;
      // This is the same id name as in the local alarm item but typed PointImageView here, so this
      // layout must use that class for aciv_more.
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

      // The constructor stores the views as given, and the holder keeps no other state. Binding
      // the same root twice yields two holders over the same views.
      return new ItemHomeBigOnedoorBinding((RoundRectConstraintLayout) rootView, acivMore, didv, drav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
