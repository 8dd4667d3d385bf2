/*
 * Binds layout_multi_door_header_view, whose root must be a ConstraintLayout, and holds one
 * required child found by the id didv. The inflate overloads build the view without attaching it,
 * attach it only on request, and then call bind. bind throws, naming the id, if that child is
 * absent.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;

public final class LayoutMultiDoorHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private LayoutMultiDoorHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.didv = didv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiDoorHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiDoorHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent only shapes the layout params, and
    // attachToParent decides the addView below.
    View root = inflater.inflate(R.layout.layout_multi_door_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiDoorHeaderViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // id is set before the lookup so that a break leaves it naming the missing view for the error
    // message.
    missingId: {
      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LayoutMultiDoorHeaderViewBinding((ConstraintLayout) rootView, didv);
    }
    // getResourceName yields package:type/entry, so the message ends in ":id/didv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
