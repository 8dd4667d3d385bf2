/*
 * Gives typed access to the three required children of the fragment_search_business layout: a
 * plain View, a SearchTabView and a ViewPager2. inflate builds the layout and passes its root to
 * bind. bind finds each child by ID and returns a binding, or throws naming the first ID it could
 * not find.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.SearchTabView;

public final class FragmentSearchBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineTab;

  @NonNull
  public final SearchTabView tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentSearchBusinessBinding(@NonNull ConstraintLayout rootView, @NonNull View lineTab,
      @NonNull SearchTabView tlBottom, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.lineTab = lineTab;
    this.tlBottom = tlBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_search_business, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBusinessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. If tl_bottom is missing, the break leaves id at
      // R.id.tl_bottom and the message names it.
      id = R.id.line_tab;
      View lineTab = rootView.findViewById(id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.tl_bottom;
      SearchTabView tlBottom = rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and otherwise throws
      // ClassCastException.
      return new FragmentSearchBusinessBinding((ConstraintLayout) rootView, lineTab, tlBottom,
          vpContent);
    }
    // Turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
