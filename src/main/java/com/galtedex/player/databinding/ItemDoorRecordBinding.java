/*
 * Binds the item_door_record layout. inflate builds the tree and bind checks six child views by
 * id, in order, before the private constructor stores them. These are a guideline, a picture, and
 * text views for name, open way, status and time. Any absent id stops binding with an exception
 * naming it, so a caller holding an instance can use every field without null checks.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemDoorRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout positioning helper. It is still required, so bind fails if the layout lacks
   * this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenWay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind after all six lookups succeed.
   */
  private ItemDoorRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RoundImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvOpenWay,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvOpenWay = tvOpenWay;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and the conditional addView below does the attaching.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_door_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing it reports guideline even if later
      // views are also absent.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_way;
      TextView tvOpenWay = rootView.findViewById(id);
      if (tvOpenWay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemDoorRecordBinding((ConstraintLayout) rootView, guideline, ivPic, tvName,
          tvOpenWay, tvStatus, tvTime);
    }
    // Example: if tv_open_way is the first missing view, id holds R.id.tv_open_way, and the
    // message carries its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
