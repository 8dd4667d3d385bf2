/*
 * Wraps common_refresh_list2, whose root is itself the refresh layout and contains one required
 * RecyclerView. inflate builds the tree and passes it to bind. bind casts the root and looks up
 * the list by id, so rootView and lryLayout end up as the same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;

public final class CommonRefreshList2Binding implements ViewBinding {
  @NonNull
  private final MyLoadRefreshLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  private CommonRefreshList2Binding(@NonNull MyLoadRefreshLayout rootView,
      @NonNull MyLoadRefreshLayout lryLayout, @NonNull RecyclerView rcvMessage) {
    this.rootView = rootView;
    this.lryLayout = lryLayout;
    this.rcvMessage = rcvMessage;
  }

  @Override
  @NonNull
  public MyLoadRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind casts. Attaching, if asked for,
    // happens separately.
    View root = inflater.inflate(R.layout.common_refresh_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshList2Binding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView;

    int id = R.id.rcv_message;
    // View.findViewById also checks the view it is called on, so any view in the tree with
    // rcv_message satisfies this lookup.
    RecyclerView rcvMessage = rootView.findViewById(id);
    if (rcvMessage == null) {
      // Only one view needs a lookup, so the error is raised inline without a labeled block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root is passed twice: once as the binding's root and once as lryLayout.
    return new CommonRefreshList2Binding((MyLoadRefreshLayout) rootView, lryLayout, rcvMessage);
  }
}
