/*
 * Exposes the item_home_big_web_control layout as an object with typed final fields for its
 * RoundRectConstraintLayout root, a PointImageView more button and a DeviceInfoDisplayView.
 * Inflation from R.layout.item_home_big_web_control always ends in bind. Bind finds both children
 * by ID and constructs the binding only after both are found. Lookup failures are reported as a
 * NullPointerException carrying the resource name of the missing view.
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

public final class ItemHomeBigWebControlBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeBigWebControlBinding(@NonNull RoundRectConstraintLayout rootView,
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
  public static ItemHomeBigWebControlBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a container. The resulting root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigWebControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_web_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding the view before binding has no effect on lookup, since findViewById searches the
    // subtree under root.
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigWebControlBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The id is recorded first so that the message after the labeled block names this view if
      // the lookup below fails.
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

      // The root is not looked up by ID; the view passed in is cast and used as it is.
      return new ItemHomeBigWebControlBinding((RoundRectConstraintLayout) rootView, acivMore, didv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
