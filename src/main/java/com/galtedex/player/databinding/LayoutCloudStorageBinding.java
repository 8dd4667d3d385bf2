/*
 * Wraps the layout_cloud_storage layout, exposing storage and flow title and content texts, their
 * containers, a middle guideline, a state image and two dividers as fields next to the root.
 * Callers inflate it through either inflate overload or hand an existing view to bind; both routes
 * end in bind. bind looks up ten ids under the root in a fixed order and throws on the first one
 * it cannot find. layoutCloudStorage is the root itself, so it and getRoot return one object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutCloudStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is itself a view in the hierarchy, so it is found by id like the other children,
   * and if it is missing bind fails too.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final AppCompatImageView imgCloudState;

  /**
   * Not looked up: bind uses the root for this field.
   */
  @NonNull
  public final ConstraintLayout layoutCloudStorage;

  @NonNull
  public final AppCompatTextView textFlowContent;

  @NonNull
  public final AppCompatTextView textFlowTitle;

  @NonNull
  public final AppCompatTextView textStorageContent;

  @NonNull
  public final AppCompatTextView textStorageTitle;

  /**
   * Plain View fields accept whatever view type carries the id.
   */
  @NonNull
  public final View viewDivision;

  @NonNull
  public final ConstraintLayout viewFlow;

  @NonNull
  public final View viewFlowDivision;

  @NonNull
  public final ConstraintLayout viewStorage;

  private LayoutCloudStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle, @NonNull AppCompatImageView imgCloudState,
      @NonNull ConstraintLayout layoutCloudStorage, @NonNull AppCompatTextView textFlowContent,
      @NonNull AppCompatTextView textFlowTitle, @NonNull AppCompatTextView textStorageContent,
      @NonNull AppCompatTextView textStorageTitle, @NonNull View viewDivision,
      @NonNull ConstraintLayout viewFlow, @NonNull View viewFlowDivision,
      @NonNull ConstraintLayout viewStorage) {
    this.rootView = rootView;
    this.guidelineMiddle = guidelineMiddle;
    this.imgCloudState = imgCloudState;
    this.layoutCloudStorage = layoutCloudStorage;
    this.textFlowContent = textFlowContent;
    this.textFlowTitle = textFlowTitle;
    this.textStorageContent = textStorageContent;
    this.textStorageTitle = textStorageTitle;
    this.viewDivision = viewDivision;
    this.viewFlow = viewFlow;
    this.viewFlowDivision = viewFlowDivision;
    this.viewStorage = viewStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only to derive layout parameters, then attaches the view afterwards if
   * asked, so bind always gets the layout's own root; a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static LayoutCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the layout declares that type for the id; a mismatch throws
   * ClassCastException rather than the NullPointerException used for absent views.
   */
  @NonNull
  public static LayoutCloudStorageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in declaration order and stop at the first null. With view_flow absent, for
    // example, the seven lookups before it succeed and the message names view_flow.
    missingId: {
      id = R.id.guideline_middle;
      Guideline guidelineMiddle = (Guideline) rootView.findViewById(id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.img_cloud_state;
      AppCompatImageView imgCloudState = (AppCompatImageView) rootView.findViewById(id);
      if (imgCloudState == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps the value from the previous step.
      ConstraintLayout layoutCloudStorage = (ConstraintLayout) rootView;

      id = R.id.text_flow_content;
      AppCompatTextView textFlowContent = (AppCompatTextView) rootView.findViewById(id);
      if (textFlowContent == null) {
        break missingId;
      }

      id = R.id.text_flow_title;
      AppCompatTextView textFlowTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textFlowTitle == null) {
        break missingId;
      }

      id = R.id.text_storage_content;
      AppCompatTextView textStorageContent = (AppCompatTextView) rootView.findViewById(id);
      if (textStorageContent == null) {
        break missingId;
      }

      id = R.id.text_storage_title;
      AppCompatTextView textStorageTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textStorageTitle == null) {
        break missingId;
      }

      id = R.id.view_division;
      View viewDivision = rootView.findViewById(id);
      if (viewDivision == null) {
        break missingId;
      }

      id = R.id.view_flow;
      ConstraintLayout viewFlow = (ConstraintLayout) rootView.findViewById(id);
      if (viewFlow == null) {
        break missingId;
      }

      id = R.id.view_flow_division;
      View viewFlowDivision = rootView.findViewById(id);
      if (viewFlowDivision == null) {
        break missingId;
      }

      id = R.id.view_storage;
      ConstraintLayout viewStorage = (ConstraintLayout) rootView.findViewById(id);
      if (viewStorage == null) {
        break missingId;
      }

      // Only reached when none of the ten lookups returned null.
      return new LayoutCloudStorageBinding((ConstraintLayout) rootView, guidelineMiddle,
          imgCloudState, layoutCloudStorage, textFlowContent, textFlowTitle, textStorageContent,
          textStorageTitle, viewDivision, viewFlow, viewFlowDivision, viewStorage);
    }
    // Converts the last assigned id, which is the one that failed, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
