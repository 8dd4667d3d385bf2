/*
 * Binds the fragment_collection_refresh_list layout, whose root is a MyLoadRefreshLayout holding a
 * RecyclerView. bind uses the root itself as lryLayout and looks up only rcv_message. An absent
 * RecyclerView is therefore the only way to reach the missing-view error; otherwise both
 * references go into the private constructor.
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

public final class FragmentCollectionRefreshListBinding implements ViewBinding {
  @NonNull
  private final MyLoadRefreshLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  private FragmentCollectionRefreshListBinding(@NonNull MyLoadRefreshLayout rootView,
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
  public static FragmentCollectionRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as both rootView and lryLayout. This cast throws ClassCastException if the
      // layout root is another type.
      MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView;

      id = R.id.rcv_message;
      RecyclerView rcvMessage = rootView.findViewById(id);
      if (rcvMessage == null) {
        break missingId;
      }

      return new FragmentCollectionRefreshListBinding((MyLoadRefreshLayout) rootView, lryLayout,
          rcvMessage);
    }
    // With a single lookup, id can only be R.id.rcv_message at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
