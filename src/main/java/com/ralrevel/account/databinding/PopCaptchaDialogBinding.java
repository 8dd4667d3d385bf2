/*
 * Holds references to the ten named children of the pop_captcha_dialog layout under a
 * ConstraintLayout root, so callers reach them through fields instead of repeated id lookups.
 * inflate builds the view tree and delegates to bind, and bind resolves each child in a fixed
 * order, then either returns a fully populated holder or throws. Every field is final and set once
 * in the private constructor, so a returned instance never holds a null view.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.LoadingView;
import com.ralrevel.account.R;

public final class PopCaptchaDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; this is the single view a caller adds to a window
   * or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessFailed;

  @NonNull
  public final TextView accessFailedText;

  @NonNull
  public final LinearLayout accessRight;

  @NonNull
  public final TextView accessText;

  @NonNull
  public final FrameLayout fraContent;

  @NonNull
  public final ImageView fullImageView;

  /**
   * LoadingView comes from the imported popup library rather than the Android framework, so the
   * view at this id must be that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ImageView queImageView;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView tvTitle;

  private PopCaptchaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accessFailed, @NonNull TextView accessFailedText,
      @NonNull LinearLayout accessRight, @NonNull TextView accessText,
      @NonNull FrameLayout fraContent, @NonNull ImageView fullImageView,
      @NonNull LoadingView loading, @NonNull ImageView queImageView, @NonNull ImageView refresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accessFailed = accessFailed;
    this.accessFailedText = accessFailedText;
    this.accessRight = accessRight;
    this.accessText = accessText;
    this.fraContent = fraContent;
    this.fullImageView = fullImageView;
    this.loading = loading;
    this.queImageView = queImageView;
    this.refresh = refresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root has no parent and
    // its layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is used only to build layout params, and the check
    // below adds the root when asked.
    View root = inflater.inflate(R.layout.pop_captcha_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCaptchaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child: id keeps that child's id, the break jumps past the
    // return, and the throw below reports it. For example, if accessFailed is found but
    // accessFailedText is not, the message names accessFailedText and the later ids are never
    // checked.
    missingId: {
      id = R.id.accessFailed;
      LinearLayout accessFailed = rootView.findViewById(id);
      if (accessFailed == null) {
        break missingId;
      }

      id = R.id.accessFailedText;
      TextView accessFailedText = rootView.findViewById(id);
      if (accessFailedText == null) {
        break missingId;
      }

      id = R.id.accessRight;
      LinearLayout accessRight = rootView.findViewById(id);
      if (accessRight == null) {
        break missingId;
      }

      id = R.id.accessText;
      TextView accessText = rootView.findViewById(id);
      if (accessText == null) {
        break missingId;
      }

      id = R.id.fraContent;
      FrameLayout fraContent = rootView.findViewById(id);
      if (fraContent == null) {
        break missingId;
      }

      id = R.id.fullImageView;
      ImageView fullImageView = rootView.findViewById(id);
      if (fullImageView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.queImageView;
      ImageView queImageView = rootView.findViewById(id);
      if (queImageView == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs the root passed in to be a
      // ConstraintLayout.
      return new PopCaptchaDialogBinding((ConstraintLayout) rootView, accessFailed,
          accessFailedText, accessRight, accessText, fraContent, fullImageView, loading,
          queImageView, refresh, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
