/*
 * Holds typed references to the views of fragment_change_group_my: a back icon, a TextView and two
 * RecyclerViews. The inflate overloads create the layout detached, add it to the parent only when
 * asked, and hand the root to bind. bind looks up each id in turn and either builds the binding or
 * throws NullPointerException naming the first id it could not find. The root is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * Binding for fragment_change_group_my, the space switcher: personal spaces and organisation spaces in two lists.
 */
public final class FragmentChangeGroupMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RecyclerView recyclerView2;

  private FragmentChangeGroupMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView1,
      @NonNull TextView textView5,
      @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView1 = recyclerView1;
    this.textView5 = textView5;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeGroupMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand keeps the return value
    // as the layout's own root, because an attached inflate would return the parent. The parent
    // still supplies LayoutParams. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_group_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeGroupMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if iv_back is present but recycler_view1 is not, id equals R.id.recycler_view1 at
      // the break, and text_view5 and recycler_view2 are never looked up.
      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      return new FragmentChangeGroupMyBinding((ConstraintLayout) rootView, ivBack, recyclerView1, textView5, recyclerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
