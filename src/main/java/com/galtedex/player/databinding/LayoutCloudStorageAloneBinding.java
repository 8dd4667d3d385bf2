/*
 * Wraps the layout_cloud_storage_alone layout, giving callers direct fields for its icon, state
 * image, two text views, divider and inner storage container along with the root. The inflate
 * overloads inflate the layout and pass it to bind. bind resolves six ids under the root in a
 * fixed order and throws on the first one it cannot find. The root also serves as
 * layoutCloudStorageAlone, so that field and getRoot share one object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutCloudStorageAloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconCloudStorage;

  @NonNull
  public final AppCompatImageView imgCloudStateAlone;

  /**
   * The same object as the root: bind casts rootView here instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout layoutCloudStorageAlone;

  @NonNull
  public final AppCompatTextView textStorageContent;

  @NonNull
  public final AppCompatTextView textStorageTitle;

  /**
   * Held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewDivision;

  /**
   * Found by id beneath the root, unlike layoutCloudStorageAlone, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout viewStorage;

  private LayoutCloudStorageAloneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconCloudStorage, @NonNull AppCompatImageView imgCloudStateAlone,
      @NonNull ConstraintLayout layoutCloudStorageAlone,
      @NonNull AppCompatTextView textStorageContent, @NonNull AppCompatTextView textStorageTitle,
      @NonNull View viewDivision, @NonNull ConstraintLayout viewStorage) {
    this.rootView = rootView;
    this.iconCloudStorage = iconCloudStorage;
    this.imgCloudStateAlone = imgCloudStateAlone;
    this.layoutCloudStorageAlone = layoutCloudStorageAlone;
    this.textStorageContent = textStorageContent;
    this.textStorageTitle = textStorageTitle;
    this.viewDivision = viewDivision;
    this.viewStorage = viewStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; inflating without attaching keeps the inflated
   * root, not parent, as the view handed to bind.
   */
  @NonNull
  public static LayoutCloudStorageAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cloud_storage_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudStorageAloneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // On a break, id still holds the lookup that failed. If text_storage_title is absent, the
    // icon, state image and content lookups have already succeeded, and the exception names
    // text_storage_title.
    missingId: {
      id = R.id.icon_cloud_storage;
      AppCompatImageView iconCloudStorage = (AppCompatImageView) rootView.findViewById(id);
      if (iconCloudStorage == null) {
        break missingId;
      }

      id = R.id.img_cloud_state_alone;
      AppCompatImageView imgCloudStateAlone = (AppCompatImageView) rootView.findViewById(id);
      if (imgCloudStateAlone == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out and leaves id unchanged.
      ConstraintLayout layoutCloudStorageAlone = (ConstraintLayout) rootView;

      id = R.id.text_storage_content;
      AppCompatTextView textStorageContent = (AppCompatTextView) rootView.findViewById(id);
      if (textStorageContent == null) {
        break missingId;
      }

      id = R.id.text_storage_title;
      AppCompatTextView textStorageTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textStorageTitle == null) {
        break missingId;
      }

      id = R.id.view_division;
      View viewDivision = rootView.findViewById(id);
      if (viewDivision == null) {
        break missingId;
      }

      id = R.id.view_storage;
      ConstraintLayout viewStorage = (ConstraintLayout) rootView.findViewById(id);
      if (viewStorage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new LayoutCloudStorageAloneBinding((ConstraintLayout) rootView, iconCloudStorage,
          imgCloudStateAlone, layoutCloudStorageAlone, textStorageContent, textStorageTitle,
          viewDivision, viewStorage);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
