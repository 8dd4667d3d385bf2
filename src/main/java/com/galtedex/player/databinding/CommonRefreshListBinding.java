/*
 * Binds the common_refresh_list layout, whose root is a MyLoadRefreshLayout that holds a
 * RecyclerView. Both inflate overloads pass the created layout to bind. bind takes the root itself
 * as one field and looks up the RecyclerView by id. When the RecyclerView is absent, it throws
 * with that id's resource name.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.player.R;

public final class CommonRefreshListBinding implements ViewBinding {
  @NonNull
  private final MyLoadRefreshLayout rootView;

  /**
   * The same object as the private root returned by getRoot, because bind assigns the root view to
   * both.
   */
  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  private CommonRefreshListBinding(@NonNull MyLoadRefreshLayout rootView,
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
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is this view itself, so there is no lookup or null check; a root of another class
      // fails the cast with ClassCastException.
      MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView;

      id = R.id.rcv_message;
      // The only lookup in this method that can lead to the missing-view error below.
      RecyclerView rcvMessage = (RecyclerView) rootView.findViewById(id);
      if (rcvMessage == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, giving the same object as lryLayout.
      return new CommonRefreshListBinding((MyLoadRefreshLayout) rootView, lryLayout, rcvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
