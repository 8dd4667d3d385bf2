/*
 * Binds the include_tools_title1 layout, a ConstraintLayout root holding a centre title, a back
 * image, a right-hand text and an underline view. inflate creates the hierarchy and hands it to
 * bind, which looks up four children in a fixed order and stops at the first absent one.
 * Construction succeeds only when all four are present.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * Fields are final and set once in the private constructor; rootView and title refer to the same
 * ConstraintLayout.
 */
public final class IncludeToolsTitle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewUnderline;

  private IncludeToolsTitle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView centerTitle, @NonNull ConstraintLayout title,
      @NonNull ImageView titleBack, @NonNull TextView tvRight, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.title = title;
    this.titleBack = titleBack;
    this.tvRight = tvRight;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolsTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolsTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the root is added afterwards, and only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.include_tools_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolsTitle1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null jumps past the return to the throw below, leaving id set to the
    // failed lookup.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      // title is the root cast, not a child lookup, so id is not changed here; a missing
      // center_title is already reported before this cast is reached.
      ConstraintLayout title = (ConstraintLayout) rootView;

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = rootView.findViewById(id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new IncludeToolsTitle1Binding((ConstraintLayout) rootView, centerTitle, title,
          titleBack, tvRight, viewUnderline);
    }
    // Example: with title_back absent, id holds R.id.title_back at the break, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
