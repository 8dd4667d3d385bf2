package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * A view binding class for a layout whose root view is itself the only bound view, a
 * {@link TextView}. You can construct an instance of this class by calling one of the available
 * {@code inflate} methods or the {@code bind} method.
 */
public final class ItemFeedbackMyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  /**
   * rootView and tvName are always the same TextView object, passed in twice.
   */
  private ItemFeedbackMyBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookup is done, because the root itself is the bound view. The cast throws
   * ClassCastException if rootView is not a TextView.
   */
  @NonNull
  public static ItemFeedbackMyBinding bind(@NonNull View rootView) {

    // Gives an explicit NullPointerException for a null root, since there is no lookup that could
    // report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvName = (TextView) rootView;

    return new ItemFeedbackMyBinding((TextView) rootView, tvName);
  }
}
