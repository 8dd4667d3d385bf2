/*
 * Binds the fragment_door_record layout, whose root is a MyLoadRefreshLayout that must contain a
 * RecyclerView with id rcv_message. With only one lookup, bind checks it inline rather than with a
 * labeled block and throws a NullPointerException naming rcv_message when it is absent.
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

public final class FragmentDoorRecordBinding implements ViewBinding {
  @NonNull
  private final MyLoadRefreshLayout rootView;

  /**
   * Same view as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  private FragmentDoorRecordBinding(@NonNull MyLoadRefreshLayout rootView,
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
  public static FragmentDoorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_door_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorRecordBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another class throws ClassCastException even
    // when rcv_message is present.
    MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView;

    int id = R.id.rcv_message;
    RecyclerView rcvMessage = rootView.findViewById(id);
    if (rcvMessage == null) {
      // getResourceName gives the full package:type/entry name of the id, so the message names the
      // layout id that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentDoorRecordBinding((MyLoadRefreshLayout) rootView, lryLayout, rcvMessage);
  }
}
