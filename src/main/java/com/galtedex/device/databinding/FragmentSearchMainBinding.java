/*
 * Inflates or wraps the fragment_search_main layout and exposes its views as typed final fields.
 * Both inflate overloads end in bind, which finds each child by id inside the given root and
 * throws if one is absent, so a returned instance holds every view. The LinearLayout root is kept
 * privately for getRoot and also exposed as clContent.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class FragmentSearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FragmentContainerView searchFragmentFunction;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ToolsRestartTitleView title;

  private FragmentSearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clContent, @NonNull FragmentContainerView searchFragmentFunction,
      @NonNull View statusBar, @NonNull ToolsRestartTitleView title) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.searchFragmentFunction = searchFragmentFunction;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as clContent, so it needs no lookup and can't be missing; a root
      // that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout clContent = (LinearLayout) rootView;

      // id is set before each lookup so that, on break, it still holds the view that was not
      // found.
      id = R.id.search_fragment_function;
      FragmentContainerView searchFragmentFunction = rootView.findViewById(id);
      if (searchFragmentFunction == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSearchMainBinding((LinearLayout) rootView, clContent,
          searchFragmentFunction, statusBar, title);
    }
    // Turns the numeric id into its resource name for the message; with status_bar missing, the
    // text ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
