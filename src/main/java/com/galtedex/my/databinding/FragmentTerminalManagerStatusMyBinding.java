/*
 * Binds the views of the fragment_terminal_manager_status_my layout to typed fields. Either
 * inflate overload builds the layout's view tree and hands its root to bind. bind looks up ten
 * required views by id and passes them, with the root, to the private constructor. bind can also
 * be called directly on a root that was inflated elsewhere. Every field is final and set once, so
 * a binding always reflects the tree it was bound from.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

public final class FragmentTerminalManagerStatusMyBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot. bind casts the root to
   * ConstraintLayout, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final ConstraintLayout toBindLayout;

  @NonNull
  public final ConstraintLayout toUnbindLayout;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTerminalSum;

  /**
   * The constructor is private, so instances only come from bind, after every required view has
   * been found.
   */
  private FragmentTerminalManagerStatusMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull CommonTitle title, @NonNull ConstraintLayout toBindLayout,
      @NonNull ConstraintLayout toUnbindLayout, @NonNull TextView tvExit,
      @NonNull TextView tvTerminalSum) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.recyclerView = recyclerView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.title = title;
    this.toBindLayout = toBindLayout;
    this.toUnbindLayout = toUnbindLayout;
    this.tvExit = tvExit;
    this.tvTerminalSum = tvTerminalSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalManagerStatusMyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalManagerStatusMyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, which bind needs. The parent still supplies LayoutParams, and attaching is done
    // separately through addView.
    View root = inflater.inflate(R.layout.fragment_terminal_manager_status_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalManagerStatusMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor, leaving id
    // set to the id that was not found. For example, if textView13 is absent, the four earlier
    // lookups succeed, id holds R.id.textView13, and the exception names that resource.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_bind_layout;
      ConstraintLayout toBindLayout = rootView.findViewById(id);
      if (toBindLayout == null) {
        break missingId;
      }

      id = R.id.to_unbind_layout;
      ConstraintLayout toUnbindLayout = rootView.findViewById(id);
      if (toUnbindLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_terminalSum;
      TextView tvTerminalSum = rootView.findViewById(id);
      if (tvTerminalSum == null) {
        break missingId;
      }

      return new FragmentTerminalManagerStatusMyBinding((ConstraintLayout) rootView, imageView3,
          recyclerView, textView12, textView13, textView14, title, toBindLayout, toUnbindLayout,
          tvExit, tvTerminalSum);
    }
    // getResourceName gives the full "package:type/entry" name of the id. When several views are
    // missing, the lookup order above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
