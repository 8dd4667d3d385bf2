/*
 * Gives typed access to the views of the include_tools_title layout: a ConstraintLayout root
 * holding two TextViews, an ImageView and a plain View. inflate inflates the layout and passes its
 * root to bind, which also works on a root inflated elsewhere. bind fetches four ids in a fixed
 * order and throws on the first one that is absent.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class IncludeToolsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centerTitle;

  /**
   * The same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewUnderline;

  private IncludeToolsTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeToolsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_tools_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolsTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      // title is the root itself, so it is cast rather than searched for. This needs the root to
      // be a ConstraintLayout and can never lead to the missing-id path.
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

      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_underline;
      View viewUnderline = rootView.findViewById(id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new IncludeToolsTitleBinding((ConstraintLayout) rootView, centerTitle, title, titleBack,
          tvRight, viewUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
