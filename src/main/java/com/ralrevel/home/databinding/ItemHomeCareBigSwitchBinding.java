/*
 * Binds the item_home_care_big_switch layout, giving typed access to its RoundRectConstraintLayout
 * root, a PointImageView more button and a DeviceInfoDisplayView. Both inflate overloads create
 * the view from that layout and route it to bind. Bind performs the child lookups and is the only
 * caller of the private constructor. Each returned instance therefore has non-null fields, and a
 * layout lacking either child makes bind throw with that child's ID.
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

public final class ItemHomeCareBigSwitchBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeCareBigSwitchBinding(@NonNull RoundRectConstraintLayout rootView,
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
  public static ItemHomeCareBigSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The call passes null and false, so nothing is attached and the root's parent-dependent
    // layout attributes are not resolved yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCareBigSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is handled by addView, because the inflater
    // would otherwise return the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.item_home_care_big_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCareBigSwitchBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      // This second lookup runs only after acivMore was found; an earlier failure has already left
      // the block.
      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      return new ItemHomeCareBigSwitchBinding((RoundRectConstraintLayout) rootView, acivMore, didv);
    }
    // The NullPointerException text is the fixed prefix followed by the resource name, for example
    // a name ending in id/didv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
