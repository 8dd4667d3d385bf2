/*
 * Gives typed access to the login_pop_problem layout, whose root is a ConstraintLayout also
 * exposed as the public field container. inflate builds the tree and calls bind. bind takes
 * container from the root itself, then finds six descendants by id in a fixed order. It either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first missing id.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class LoginPopProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind sets it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForget;

  @NonNull
  public final ImageView ivReciver;

  @NonNull
  public final ConstraintLayout layoutForget;

  @NonNull
  public final ConstraintLayout layoutReciver;

  @NonNull
  public final TextView tvTitle;

  private LoginPopProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivForget,
      @NonNull ImageView ivReciver, @NonNull ConstraintLayout layoutForget,
      @NonNull ConstraintLayout layoutReciver, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivForget = ivForget;
    this.ivReciver = ivReciver;
    this.layoutForget = layoutForget;
    this.layoutReciver = layoutReciver;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPopProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts and
    // uses as container.
    View root = inflater.inflate(R.layout.login_pop_problem, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopProblemBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    missingId: {
      // container needs no lookup and cannot be missing. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before any lookup, so no missing-id message is
      // produced.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, each lookup sets id before searching, so the error path always reports the
      // id that failed.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_forget;
      ImageView ivForget = rootView.findViewById(id);
      if (ivForget == null) {
        break missingId;
      }

      id = R.id.iv_reciver;
      ImageView ivReciver = rootView.findViewById(id);
      if (ivReciver == null) {
        break missingId;
      }

      id = R.id.layout_forget;
      ConstraintLayout layoutForget = rootView.findViewById(id);
      if (layoutForget == null) {
        break missingId;
      }

      id = R.id.layout_reciver;
      ConstraintLayout layoutReciver = rootView.findViewById(id);
      if (layoutReciver == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both fields end up referring to one object.
      return new LoginPopProblemBinding((ConstraintLayout) rootView, container, ivClose, ivForget,
          ivReciver, layoutForget, layoutReciver, tvTitle);
    }
    // The message names the first id, in the order above, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
