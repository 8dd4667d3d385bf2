/*
 * Binds the views of the two-tab search header layout into typed fields: an image, an indicator
 * image and a text label for each tab, plus a divider view. Callers inflate the layout through
 * inflate, which delegates to bind, or bind an existing root directly. The result holds seven
 * non-null views, or bind throws for the first one missing.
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

public final class ViewSearchTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with the line_tab id satisfies the lookup.
   */
  public final View lineTab;

  public final ImageView tabImg1;

  public final ImageView tabImg2;

  public final ImageView tabIndicator1;

  public final ImageView tabIndicator2;

  public final TextView tabText1;

  public final TextView tabText2;

  private ViewSearchTabBinding(ConstraintLayout rootView, View lineTab, ImageView tabImg1,
      ImageView tabImg2, ImageView tabIndicator1, ImageView tabIndicator2, TextView tabText1,
      TextView tabText2) {
    this.rootView = rootView;
    this.lineTab = lineTab;
    this.tabImg1 = tabImg1;
    this.tabImg2 = tabImg2;
    this.tabIndicator1 = tabIndicator1;
    this.tabIndicator2 = tabIndicator2;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.view_search_tab, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order from line_tab to tab_text_2, and id is set before each one. A
    // break therefore leaves id at the first missing view, and the later views are not searched.
    missingId: {
      id = R.id.line_tab;
      View lineTab = rootView.findViewById(id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.tab_img_1;
      ImageView tabImg1 = rootView.findViewById(id);
      if (tabImg1 == null) {
        break missingId;
      }

      id = R.id.tab_img_2;
      ImageView tabImg2 = rootView.findViewById(id);
      if (tabImg2 == null) {
        break missingId;
      }

      id = R.id.tab_indicator_1;
      ImageView tabIndicator1 = rootView.findViewById(id);
      if (tabIndicator1 == null) {
        break missingId;
      }

      id = R.id.tab_indicator_2;
      ImageView tabIndicator2 = rootView.findViewById(id);
      if (tabIndicator2 == null) {
        break missingId;
      }

      id = R.id.tab_text_1;
      TextView tabText1 = rootView.findViewById(id);
      if (tabText1 == null) {
        break missingId;
      }

      id = R.id.tab_text_2;
      TextView tabText2 = rootView.findViewById(id);
      if (tabText2 == null) {
        break missingId;
      }

      // Reached only once all seven views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ViewSearchTabBinding((ConstraintLayout) rootView, lineTab, tabImg1, tabImg2,
          tabIndicator1, tabIndicator2, tabText1, tabText2);
    }
    // getResourceName converts the numeric id into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
