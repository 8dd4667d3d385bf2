/*
 * Wraps the R.layout.layout_four_flow_alone_2 tree: a ConstraintLayout root, also exposed as
 * viewFlowAlone, holding two AppCompatTextViews and a plain View. Both inflate overloads end in
 * bind, which resolves the three children by id in a fixed order and then casts the root. A child
 * that is not found ends the lookup at once with a NullPointerException naming its id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutFourFlowAlone2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textStorageContent;

  @NonNull
  public final AppCompatTextView textStorageTitle;

  @NonNull
  public final View viewDivision;

  /**
   * Same object as rootView, since bind derives both from the root passed in.
   */
  @NonNull
  public final ConstraintLayout viewFlowAlone;

  private LayoutFourFlowAlone2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textStorageContent, @NonNull AppCompatTextView textStorageTitle,
      @NonNull View viewDivision, @NonNull ConstraintLayout viewFlowAlone) {
    this.rootView = rootView;
    this.textStorageContent = textStorageContent;
    this.textStorageTitle = textStorageTitle;
    this.viewDivision = viewDivision;
    this.viewFlowAlone = viewFlowAlone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFourFlowAlone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFourFlowAlone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent give layout params without adding
    // the view; adding happens on the next lines.
    View root = inflater.inflate(R.layout.layout_four_flow_alone_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFourFlowAlone2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Typed as View, so a view of any class with this id passes the lookup.
      id = R.id.view_division;
      View viewDivision = rootView.findViewById(id);
      if (viewDivision == null) {
        break missingId;
      }

      ConstraintLayout viewFlowAlone = (ConstraintLayout) rootView;

      return new LayoutFourFlowAlone2Binding((ConstraintLayout) rootView, textStorageContent,
          textStorageTitle, viewDivision, viewFlowAlone);
    }
    // Reached only by break; id then holds the first absent child, for example text_storage_title
    // when the content view was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
