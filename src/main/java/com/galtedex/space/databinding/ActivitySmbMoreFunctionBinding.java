/*
 * Binds the activity_smb_more_function layout, a ConstraintLayout root holding a CommonTitle and a
 * RecyclerView, to typed fields. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id and throws if one is absent, so every public field is non-null once an instance
 * exists.
 */
package com.galtedex.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.space.R;

public final class ActivitySmbMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final RecyclerView rcvFunction;

  private ActivitySmbMoreFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull RecyclerView rcvFunction) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rcvFunction = rcvFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // root by hand when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smb_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmbMoreFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // set to the first missing view, whose resource name goes into the exception message.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = (CommonTitle) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.rcv_function;
      RecyclerView rcvFunction = (RecyclerView) rootView.findViewById(id);
      if (rcvFunction == null) {
        break missingId;
      }

      return new ActivitySmbMoreFunctionBinding((ConstraintLayout) rootView, commonTitle,
          rcvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
