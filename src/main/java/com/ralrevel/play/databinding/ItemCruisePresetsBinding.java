/*
 * Binds item_cruise_presets: a ConstraintLayout root with a Guideline, an ImageView, a SwitchView
 * and two TextViews, all of them required. Callers either inflate the layout or pass an existing
 * root to bind. bind looks up the five ids in declaration order and builds the binding when all of
 * them exist. Otherwise it throws a NullPointerException whose message names the first absent id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.SwitchView;

public final class ItemCruisePresetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final SwitchView switchBtn;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvName;

  private ItemCruisePresetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivEnter, @NonNull SwitchView switchBtn,
      @NonNull TextView tvCollection, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline = guideline;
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
  public static ItemCruisePresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruisePresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching in this method's hands, and the root is
    // added through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cruise_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruisePresetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A Guideline is a view in the hierarchy, so its id must resolve like any other; without it
      // bind fails even if the other four views exist.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      // Worked case: guideline and iv_enter are present and switch_btn is absent, so id stays
      // R.id.switch_btn, the message names it, and tv_collection and tv_name are never searched.
      id = R.id.switch_btn;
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

      return new ItemCruisePresetsBinding((ConstraintLayout) rootView, guideline, ivEnter,
          switchBtn, tvCollection, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
