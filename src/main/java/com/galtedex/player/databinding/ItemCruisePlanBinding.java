/*
 * Binds the item_cruise_plan layout: inflate creates the tree, and bind checks four child views by
 * id and then wraps them. These are the enter icon, the switch and two text views. The wrapper
 * holds them as final fields, so one lookup pass serves all later access, and a layout without one
 * of these ids is rejected with a named error.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.SwitchView;
import com.galtedex.player.R;

public final class ItemCruisePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final SwitchView switchBtn;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvName;

  private ItemCruisePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnter,
      @NonNull SwitchView switchBtn, @NonNull TextView tvCollection, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.switchBtn = switchBtn;
    this.tvCollection = tvCollection;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruisePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruisePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, and the explicit addView below
    // attaches it only when asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cruise_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruisePlanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // SwitchView comes from the core UI module. Because findViewById is cast to the variable's
      // type, a view with this id of another class throws ClassCastException rather than the
      // missing-view error.
      SwitchView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemCruisePlanBinding((ConstraintLayout) rootView, ivEnter, switchBtn,
          tvCollection, tvName);
    }
    // Example: if switch_btn is missing, the break leaves id as R.id.switch_btn, and tv_collection
    // and tv_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
