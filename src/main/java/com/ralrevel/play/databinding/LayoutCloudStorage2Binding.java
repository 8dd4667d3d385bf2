/*
 * Gives typed, final references to the eleven views of the layout_cloud_storage_2 layout. inflate
 * builds the tree and hands it to bind. bind searches ten children by id in field order, throwing
 * a NullPointerException naming the first absent one. The root is held as rootView for getRoot and
 * also exposed as the public layoutCloudStorage. viewFlow and viewStorage are separate
 * ConstraintLayout children found by id, not the root.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCloudStorage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The name stands as the layout's id for this image view. It is the first id bind searches.
   */
  @NonNull
  public final AppCompatImageView ddddddddddddddddd;

  @NonNull
  public final AppCompatImageView imgCloudState;

  /**
   * Same object as the root. It is filled by a cast in bind, never by a search.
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

  @NonNull
  public final View viewDivision;

  /**
   * A child ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout viewFlow;

  @NonNull
  public final View viewFlowDivision;

  @NonNull
  public final ConstraintLayout viewStorage;

  /**
   * Assignments only; bind has already verified that each argument is non-null.
   */
  private LayoutCloudStorage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ddddddddddddddddd, @NonNull AppCompatImageView imgCloudState,
      @NonNull ConstraintLayout layoutCloudStorage, @NonNull AppCompatTextView textFlowContent,
      @NonNull AppCompatTextView textFlowTitle, @NonNull AppCompatTextView textStorageContent,
      @NonNull AppCompatTextView textStorageTitle, @NonNull View viewDivision,
      @NonNull ConstraintLayout viewFlow, @NonNull View viewFlowDivision,
      @NonNull ConstraintLayout viewStorage) {
    this.rootView = rootView;
    this.ddddddddddddddddd = ddddddddddddddddd;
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
  public static LayoutCloudStorage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not applied against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStorage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off in the inflater and is done below. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_storage_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudStorage2Binding bind(@NonNull View rootView) {
    // Holds the id of the last search. The root cast does not change it, so a failure always
    // reports a searched child.
    int id;
    // Lookups stop at the first null. For example, if both view_flow and view_storage are absent,
    // the message names view_flow because it is searched first.
    missingId: {
      id = R.id.ddddddddddddddddd;
      AppCompatImageView ddddddddddddddddd = rootView.findViewById(id);
      if (ddddddddddddddddd == null) {
        break missingId;
      }

      id = R.id.img_cloud_state;
      AppCompatImageView imgCloudState = rootView.findViewById(id);
      if (imgCloudState == null) {
        break missingId;
      }

      // Placed between the lookups, but it cannot fail the null check, because it is the root
      // itself. A root of another type throws ClassCastException here rather than a
      // NullPointerException.
      ConstraintLayout layoutCloudStorage = (ConstraintLayout) rootView;

      id = R.id.text_flow_content;
      AppCompatTextView textFlowContent = rootView.findViewById(id);
      if (textFlowContent == null) {
        break missingId;
      }

      id = R.id.text_flow_title;
      AppCompatTextView textFlowTitle = rootView.findViewById(id);
      if (textFlowTitle == null) {
        break missingId;
      }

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

      id = R.id.view_flow;
      ConstraintLayout viewFlow = rootView.findViewById(id);
      if (viewFlow == null) {
        break missingId;
      }

      id = R.id.view_flow_division;
      View viewFlowDivision = rootView.findViewById(id);
      if (viewFlowDivision == null) {
        break missingId;
      }

      id = R.id.view_storage;
      ConstraintLayout viewStorage = rootView.findViewById(id);
      if (viewStorage == null) {
        break missingId;
      }

      // Reached only after all ten searches succeeded. rootView and layoutCloudStorage receive the
      // same object.
      return new LayoutCloudStorage2Binding((ConstraintLayout) rootView, ddddddddddddddddd,
          imgCloudState, layoutCloudStorage, textFlowContent, textFlowTitle, textStorageContent,
          textStorageTitle, viewDivision, viewFlow, viewFlowDivision, viewStorage);
    }
    // Maps the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
