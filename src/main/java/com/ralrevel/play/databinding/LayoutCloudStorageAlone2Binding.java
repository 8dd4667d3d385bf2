/*
 * Gives typed, final references to the views of the layout_cloud_storage_alone_2 layout. inflate
 * builds the tree and bind checks five children by id in order. The root ConstraintLayout is kept
 * as rootView for getRoot and is also exposed as viewStorage. Binding fails with a
 * NullPointerException naming the first child id that is not found.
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

public final class LayoutCloudStorageAlone2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivCloudStatus;

  /**
   * Its id, img_cloud_state_alone, differs from img_cloud_state, so each layout binds only its own
   * image id.
   */
  @NonNull
  public final AppCompatImageView imgCloudStateAlone;

  @NonNull
  public final AppCompatTextView textStorageContent;

  @NonNull
  public final AppCompatTextView textStorageTitle;

  @NonNull
  public final View viewDivision;

  /**
   * Same object as the root, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout viewStorage;

  /**
   * Only stores references that bind has already checked.
   */
  private LayoutCloudStorageAlone2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivCloudStatus, @NonNull AppCompatImageView imgCloudStateAlone,
      @NonNull AppCompatTextView textStorageContent, @NonNull AppCompatTextView textStorageTitle,
      @NonNull View viewDivision, @NonNull ConstraintLayout viewStorage) {
    this.rootView = rootView;
    this.aivCloudStatus = aivCloudStatus;
    this.imgCloudStateAlone = imgCloudStateAlone;
    this.textStorageContent = textStorageContent;
    this.textStorageTitle = textStorageTitle;
    this.viewDivision = viewDivision;
    this.viewStorage = viewStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageAlone2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStorageAlone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. attachToParent true requires a non-null parent
    // because of the addView call below.
    View root = inflater.inflate(R.layout.layout_cloud_storage_alone_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudStorageAlone2Binding bind(@NonNull View rootView) {
    // Always the most recently searched id, so a break leaves it on the missing view.
    int id;
    // Five searches run in order and the first null ends them. For example, with
    // text_storage_title and view_division both absent, only text_storage_title is reported.
    missingId: {
      id = R.id.aiv_cloud_status;
      AppCompatImageView aivCloudStatus = rootView.findViewById(id);
      if (aivCloudStatus == null) {
        break missingId;
      }

      id = R.id.img_cloud_state_alone;
      AppCompatImageView imgCloudStateAlone = rootView.findViewById(id);
      if (imgCloudStateAlone == null) {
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

      // Taken after the lookups, with no id search. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout viewStorage = (ConstraintLayout) rootView;

      // rootView and viewStorage receive the same root object.
      return new LayoutCloudStorageAlone2Binding((ConstraintLayout) rootView, aivCloudStatus,
          imgCloudStateAlone, textStorageContent, textStorageTitle, viewDivision, viewStorage);
    }
    // Produces the full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
