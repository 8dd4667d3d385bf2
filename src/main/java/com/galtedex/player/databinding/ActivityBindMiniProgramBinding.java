/*
 * Typed handle to the views of the activity_bind_mini_program layout. Its FrameLayout root holds a
 * Button, a TextView named btnIgnore, a content ConstraintLayout, a Lottie animation view and a
 * tip TextView. inflate builds the layout and passes it to bind, which finds each child by id and
 * throws with the resource name of the first one that is absent.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.player.R;

public final class ActivityBindMiniProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LottieAnimationView ivBindMiniProgram;

  @NonNull
  public final TextView tvTip;

  private ActivityBindMiniProgramBinding(@NonNull FrameLayout rootView, @NonNull Button btnBind,
      @NonNull TextView btnIgnore, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flRoot, @NonNull LottieAnimationView ivBindMiniProgram,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnIgnore = btnIgnore;
    this.clContent = clContent;
    this.flRoot = flRoot;
    this.ivBindMiniProgram = ivBindMiniProgram;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind works on the detached view. The parent, when given, still
    // supplies the root's layout params. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMiniProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView btnIgnore = rootView.findViewById(id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // flRoot is the root view itself rather than the result of a lookup, so it can never be
      // missing, and flRoot and getRoot return the same object.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_bind_mini_program;
      LottieAnimationView ivBindMiniProgram = rootView.findViewById(id);
      if (ivBindMiniProgram == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Both this cast and the one above require the layout's root to be a FrameLayout. Any other
      // root type throws a ClassCastException at the earlier cast, before this point is reached.
      return new ActivityBindMiniProgramBinding((FrameLayout) rootView, btnBind, btnIgnore,
          clContent, flRoot, ivBindMiniProgram, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
