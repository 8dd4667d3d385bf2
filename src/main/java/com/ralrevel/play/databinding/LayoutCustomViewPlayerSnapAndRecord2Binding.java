/*
 * Holds the views of a snapshot-and-record layout: a FrameLayout, a RoundImageView for the
 * snapshot and a record-time text. Both inflate overloads lead into bind. bind finds the three
 * children under a ConstraintLayout root and either returns a complete binding or throws an error
 * that names the first id it could not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class LayoutCustomViewPlayerSnapAndRecord2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSnapshot;

  @NonNull
  public final RoundImageView ivSnapshot;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Reached only from bind, once all three lookups have returned views.
   */
  private LayoutCustomViewPlayerSnapAndRecord2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSnapshot, @NonNull RoundImageView ivSnapshot,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.flSnapshot = flSnapshot;
    this.ivSnapshot = ivSnapshot;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecord2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecord2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout's own root is returned. Any attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_player_snap_and_record2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerSnapAndRecord2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.fl_snapshot;
      FrameLayout flSnapshot = rootView.findViewById(id);
      if (flSnapshot == null) {
        break missingId;
      }

      // findViewById infers RoundImageView from the assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      id = R.id.iv_snapshot;
      RoundImageView ivSnapshot = rootView.findViewById(id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails this cast.
      return new LayoutCustomViewPlayerSnapAndRecord2Binding((ConstraintLayout) rootView, flSnapshot,
          ivSnapshot, tvRecordTime);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
