/*
 * Typed handle to the activity_collect_batch layout, which has the same five children and
 * LinearLayout root as the batch-process binding: a title, two CheckedTextViews, a fragment
 * container and a delete TextView. inflate creates the view tree and hands it to bind. bind checks
 * the children in order and either returns the binding or throws, naming the first child it could
 * not find.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityCollectBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final CheckedTextView ctvAll;

  @NonNull
  public final CheckedTextView ctvThis;

  @NonNull
  public final FragmentContainerView messageFragment;

  @NonNull
  public final TextView tvDelete;

  private ActivityCollectBatchBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull CheckedTextView ctvAll,
      @NonNull CheckedTextView ctvThis, @NonNull FragmentContainerView messageFragment,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ctvAll = ctvAll;
    this.ctvThis = ctvThis;
    this.messageFragment = messageFragment;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind sees the tree before it joins any parent. A given parent
    // only supplies layout params here. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_collect_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.ctv_all;
      CheckedTextView ctvAll = rootView.findViewById(id);
      if (ctvAll == null) {
        break missingId;
      }

      id = R.id.ctv_this;
      CheckedTextView ctvThis = rootView.findViewById(id);
      if (ctvThis == null) {
        break missingId;
      }

      id = R.id.message_fragment;
      FragmentContainerView messageFragment = rootView.findViewById(id);
      if (messageFragment == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Runs only once all five lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivityCollectBatchBinding((LinearLayout) rootView, commonTitle, ctvAll, ctvThis,
          messageFragment, tvDelete);
    }
    // For example, if ctv_this is missing, id still holds its value, so the message names ctv_this
    // and the later message_fragment and tv_delete lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
