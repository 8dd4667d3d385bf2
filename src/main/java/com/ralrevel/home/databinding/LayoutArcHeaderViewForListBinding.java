/*
 * Binds the views of the layout_arc_header_view_for_list layout into typed public fields. inflate
 * builds the tree and hands its root to bind. bind finds four required children by id, casts the
 * root to ConstraintLayout and passes all five to the private constructor. Unlike the arc header
 * binding, acivMore is a plain AppCompatImageView, and a channel-count text view takes the place
 * of the status views.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;

public final class LayoutArcHeaderViewForListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final AppCompatTextView actvChannelCount;

  @NonNull
  public final ConstraintLayout clTopRightArea;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private LayoutArcHeaderViewForListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivMore, @NonNull AppCompatTextView actvChannelCount,
      @NonNull ConstraintLayout clTopRightArea, @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.acivMore = acivMore;
    this.actvChannelCount = actvChannelCount;
    this.clTopRightArea = clTopRightArea;
    this.didv = didv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArcHeaderViewForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArcHeaderViewForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. Attachment is a separate addView, so
    // bind still gets the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_arc_header_view_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArcHeaderViewForListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // Example: if aciv_more and actv_channel_count are found but cl_top_right_area is not, id
    // still holds R.id.cl_top_right_area when the break leaves the block. That name goes into the
    // message, and didv is never looked up.
    missingId: {
      id = R.id.aciv_more;
      AppCompatImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.actv_channel_count;
      AppCompatTextView actvChannelCount = rootView.findViewById(id);
      if (actvChannelCount == null) {
        break missingId;
      }

      id = R.id.cl_top_right_area;
      ConstraintLayout clTopRightArea = rootView.findViewById(id);
      if (clTopRightArea == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as a
      // ClassCastException only when the layout is otherwise complete.
      return new LayoutArcHeaderViewForListBinding((ConstraintLayout) rootView, acivMore,
          actvChannelCount, clTopRightArea, didv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
