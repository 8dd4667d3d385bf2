/*
 * Binds the item_photo_picker layout: a ConstraintLayout root with a RoundImageView
 * (bga_collection), a CheckView (check_view), another ConstraintLayout (cl_name) and a TextView
 * (tv_pointName). inflate builds the tree, and bind resolves the four children in that order. bind
 * returns a binding only when all four are found; otherwise it throws with the first missing ID.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.widget.CheckView;

public final class ItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView bgaCollection;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final TextView tvPointName;

  private ItemPhotoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView bgaCollection, @NonNull CheckView checkView,
      @NonNull ConstraintLayout clName, @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.bgaCollection = bgaCollection;
    this.checkView = checkView;
    this.clName = clName;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching happens afterwards so that bind
    // receives the layout root, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.bga_collection;
      RoundImageView bgaCollection = rootView.findViewById(id);
      if (bgaCollection == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      // The ID keeps its mixed case. If it is the first absent view, the message ends with
      // <package>:id/tv_pointName.
      id = R.id.tv_pointName;
      TextView tvPointName = rootView.findViewById(id);
      if (tvPointName == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ItemPhotoPickerBinding((ConstraintLayout) rootView, bgaCollection, checkView,
          clName, tvPointName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
