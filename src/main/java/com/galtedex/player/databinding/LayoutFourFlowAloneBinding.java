/*
 * Holds typed references to the views of the layout_four_flow_alone layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id and stops at the first one that is absent, then builds the
 * holder, whose fields never change afterwards. getRoot and layoutFourFlowAlone return the same
 * ConstraintLayout object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutFourFlowAloneBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose top element is some other
   * class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconFlowAlone;

  @NonNull
  public final ConstraintLayout layoutFourFlowAlone;

  @NonNull
  public final AppCompatTextView textStorageContent;

  @NonNull
  public final AppCompatTextView textStorageTitle;

  @NonNull
  public final View viewDivision;

  @NonNull
  public final ConstraintLayout viewFourFlow;

  private LayoutFourFlowAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconFlowAlone, @NonNull ConstraintLayout layoutFourFlowAlone,
      @NonNull AppCompatTextView textStorageContent, @NonNull AppCompatTextView textStorageTitle,
      @NonNull View viewDivision, @NonNull ConstraintLayout viewFourFlow) {
    this.rootView = rootView;
    this.iconFlowAlone = iconFlowAlone;
    this.layoutFourFlowAlone = layoutFourFlowAlone;
    this.textStorageContent = textStorageContent;
    this.textStorageTitle = textStorageTitle;
    this.viewDivision = viewDivision;
    this.viewFourFlow = viewFourFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFourFlowAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFourFlowAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params,
    // and bind receives the layout's own root rather than the parent. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_four_flow_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFourFlowAloneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // was not found. When several views are absent, the order of the steps decides which one is
    // reported.
    missingId: {
      id = R.id.icon_flow_alone;
      AppCompatImageView iconFlowAlone = rootView.findViewById(id);
      if (iconFlowAlone == null) {
        break missingId;
      }

      // Aliases the root, so this step has no id to check and cannot fail.
      ConstraintLayout layoutFourFlowAlone = (ConstraintLayout) rootView;
      id = R.id.text_storage_content;
      AppCompatTextView textStorageContent = rootView.findViewById(id);
      if (textStorageContent == null) {
        break missingId;
      }

      id = R.id.text_storage_title;
      AppCompatTextView textStorageTitle = rootView.findViewById(id);
      if (textStorageTitle == null) {
        break missingId;
      }

      id = R.id.view_division;
      View viewDivision = rootView.findViewById(id);
      if (viewDivision == null) {
        break missingId;
      }

      id = R.id.view_four_flow;
      ConstraintLayout viewFourFlow = rootView.findViewById(id);
      if (viewFourFlow == null) {
        break missingId;
      }

      return new LayoutFourFlowAloneBinding((ConstraintLayout) rootView, iconFlowAlone,
          layoutFourFlowAlone, textStorageContent, textStorageTitle, viewDivision, viewFourFlow);
    }
    // getResourceName turns the numeric id into a readable package:type/name string such as one
    // ending in id/view_division. It throws Resources.NotFoundException instead if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
