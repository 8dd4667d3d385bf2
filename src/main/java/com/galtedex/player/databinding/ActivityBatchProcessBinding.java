/*
 * Typed handle to the views of the activity_batch_process layout: a title, two CheckedTextViews, a
 * fragment container and a delete TextView under a LinearLayout root. inflate creates the layout
 * and hands it to bind. bind looks up each required child by id and builds the binding only if all
 * five are found; otherwise it throws with the missing view's resource name.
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

public final class ActivityBatchProcessBinding implements ViewBinding {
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

  private ActivityBatchProcessBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind runs on the detached view.
    // A non-null parent still supplies the root's layout params. Passing true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_batch_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchProcessBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityBatchProcessBinding((LinearLayout) rootView, commonTitle, ctvAll, ctvThis,
          messageFragment, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
