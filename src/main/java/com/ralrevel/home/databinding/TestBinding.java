/*
 * Inflates the layout named test and exposes its ConstraintLayout root together with a
 * FrameLayout, an add-device image, a PointImageView and a text view. inflate builds the tree and
 * passes it to bind, which resolves the four children in order. If one is not found, bind stops
 * with a NullPointerException carrying that child's resource name. Otherwise it returns a holder
 * whose fields are all non-null.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final PointImageView ivMessage;

  @NonNull
  public final AppCompatTextView tvSpace;

  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFunction,
      @NonNull AppCompatImageView ivAddDevice, @NonNull PointImageView ivMessage,
      @NonNull AppCompatTextView tvSpace) {
    this.rootView = rootView;
    this.flFunction = flFunction;
    this.ivAddDevice = ivAddDevice;
    this.ivMessage = ivMessage;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Because id is updated before every findViewById, the code after the block reports the
      // right view; if fl_function is missing, nothing else is looked up.
      id = R.id.fl_function;
      FrameLayout flFunction = rootView.findViewById(id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_message;
      // The view under this id must be a PointImageView, or the assignment throws
      // ClassCastException.
      PointImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_space;
      AppCompatTextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      return new TestBinding((ConstraintLayout) rootView, flFunction, ivAddDevice, ivMessage,
          tvSpace);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
