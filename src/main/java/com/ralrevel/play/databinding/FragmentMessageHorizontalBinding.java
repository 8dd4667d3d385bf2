/*
 * Binds the fragment_message_horizontal layout, a LinearLayout root holding a FrameLayout, an
 * ImageView, a ConstraintLayout, a TimeSelectView and one included sub-layout. That sub-layout is
 * held as a FragmentVideoNoPermissionBinding. Both inflate overloads funnel into bind, which
 * resolves each id in a fixed order and throws a NullPointerException naming the first one not
 * found.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class FragmentMessageHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the include's root at
   * R.id.cl_no_event_permission and wraps it with FragmentVideoNoPermissionBinding.bind.
   */
  @NonNull
  public final FragmentVideoNoPermissionBinding clNoEventPermission;

  @NonNull
  public final FrameLayout fcvMessage;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final TimeSelectView tsvTime;

  private FragmentMessageHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentVideoNoPermissionBinding clNoEventPermission,
      @NonNull FrameLayout fcvMessage, @NonNull ImageView ivFilter,
      @NonNull ConstraintLayout layoutMsg, @NonNull TimeSelectView tsvTime) {
    this.rootView = rootView;
    this.clNoEventPermission = clNoEventPermission;
    this.fcvMessage = fcvMessage;
    this.ivFilter = ivFilter;
    this.layoutMsg = layoutMsg;
    this.tsvTime = tsvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the LinearLayout root, then attaches by hand;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so a missing include root is reported before any other missing view. id is
      // assigned before each lookup so the thrown message names the failing one.
      id = R.id.cl_no_event_permission;
      View clNoEventPermission = rootView.findViewById(id);
      if (clNoEventPermission == null) {
        break missingId;
      }
      FragmentVideoNoPermissionBinding binding_clNoEventPermission = FragmentVideoNoPermissionBinding.bind(clNoEventPermission);

      id = R.id.fcv_message;
      FrameLayout fcvMessage = rootView.findViewById(id);
      if (fcvMessage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = rootView.findViewById(id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      // Cast requires the bound root to be a LinearLayout.
      return new FragmentMessageHorizontalBinding((LinearLayout) rootView, binding_clNoEventPermission,
          fcvMessage, ivFilter, layoutMsg, tsvTime);
    }
    // Turns the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
