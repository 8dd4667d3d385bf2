/*
 * Binds a record-time overlay whose root is a FrameLayout, holding a ConstraintLayout record
 * container, a time icon and a time text. The inflate overloads load the layout and hand its root
 * to bind. bind resolves the children in order and returns a binding only when all three exist,
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerSnapAndRecordBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout rather than a ConstraintLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRecordView;

  @NonNull
  public final ImageView playModuleRecordTimeIcon;

  @NonNull
  public final TextView tvRecordTime;

  private LayoutCustomViewPlayerSnapAndRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRecordView, @NonNull ImageView playModuleRecordTimeIcon,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.clRecordView = clRecordView;
    this.playModuleRecordTimeIcon = playModuleRecordTimeIcon;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_custom_view_player_snap_and_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cl_record_view;
      ConstraintLayout clRecordView = rootView.findViewById(id);
      if (clRecordView == null) {
        break missingId;
      }

      id = R.id.play_module_record_time_icon;
      ImageView playModuleRecordTimeIcon = rootView.findViewById(id);
      if (playModuleRecordTimeIcon == null) {
        break missingId;
      }

      // R.id.tv_record_time is also looked up by the other snap-and-record binding, but each
      // search covers only the subtree of the root passed to bind.
      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new LayoutCustomViewPlayerSnapAndRecordBinding((FrameLayout) rootView, clRecordView,
          playModuleRecordTimeIcon, tvRecordTime);
    }
    // id still holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
