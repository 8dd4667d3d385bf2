package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * A view binding class that holds onto a reference of the root view and all of it's descendant
 * views with IDs. It also has a {@link #getRoot()} method which returns the corresponding root
 * view of the XML file which was bound to. You can construct an instance of this class by
 * calling either the available {@code inflate} methods or the {@code bind} method.
 */
public final class ItemFeedbackPicBinding implements ViewBinding {
  /**
   * The root is a CardView, so bind casts to CardView and fails on any other root type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView pic;

  private ItemFeedbackPicBinding(@NonNull CardView rootView, @NonNull ImageView imageDelete,
      @NonNull ImageView pic) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.pic = pic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds to parent only when asked. A null parent with attachToParent
   * true throws.
   */
  @NonNull
  public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_delete before pic, and the first missing id is the one reported. Both ImageViews
   * are non-null in any instance returned.
   */
  @NonNull
  public static ItemFeedbackPicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      return new ItemFeedbackPicBinding((CardView) rootView, imageDelete, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
