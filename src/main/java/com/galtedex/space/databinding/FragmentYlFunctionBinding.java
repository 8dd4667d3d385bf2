/*
 * Binds the fragment_yl_function layout, whose root is itself a RecyclerView, so bind needs no
 * child lookup. It casts the given view and stores it both as the root and as rcvList. inflate
 * creates the tree and hands it to bind.
 */
package com.galtedex.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.space.R;

public final class FragmentYlFunctionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentYlFunctionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYlFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYlFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_yl_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYlFunctionBinding bind(@NonNull View rootView) {
    // With no id lookup to report, a null root is rejected with the plain message "rootView"
    // instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView rcvList = (RecyclerView) rootView;

    return new FragmentYlFunctionBinding((RecyclerView) rootView, rcvList);
  }
}
