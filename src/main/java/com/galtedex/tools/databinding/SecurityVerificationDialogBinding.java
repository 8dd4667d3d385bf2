/*
 * Inflates or wraps the security verification dialog layout and exposes its one slider child as a
 * typed field beside the ConstraintLayout root. Both inflate overloads end in bind, the only place
 * an instance is constructed, so slider is never null on a live binding.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvara.sliderverification.SliderVersionViewGroup;
import com.galtedex.tools.R;

public final class SecurityVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SliderVersionViewGroup slider;

  private SecurityVerificationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SliderVersionViewGroup slider) {
    this.rootView = rootView;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, but it still gets parent so the root can take layout params
    // from it. Attaching is then done by hand, only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.security_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityVerificationDialogBinding bind(@NonNull View rootView) {
    int id;
    // If the slider lookup returns null, the block is left early and id still names the missing
    // view for the exception below.
    missingId: {
      id = R.id.slider;
      SliderVersionViewGroup slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      return new SecurityVerificationDialogBinding((ConstraintLayout) rootView, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
