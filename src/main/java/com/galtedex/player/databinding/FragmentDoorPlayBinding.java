/*
 * Turns the fragment_door_play layout resource into one object holding typed references to its
 * views, so callers use fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind, and bind can also be called on a tree that is already
 * inflated. bind looks up each required id under the root in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it. Three fields are nested bindings for
 * sub-trees: the view found under each of those ids is handed to that binding's own bind.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.galtedex.player.R;

public final class FragmentDoorPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgShadowBottom;

  @NonNull
  public final AppCompatImageView bgShadowTop;

  /**
   * Not looked up by id: bind casts the root view itself to ConstraintLayout, so this field and
   * rootView point to the same view.
   */
  @NonNull
  public final ConstraintLayout fragmentVideoPlay;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final AppCompatImageButton ivSetting;

  /**
   * Holds a binding object, not a view; it is built from the view found under
   * layout_horizontal_screen_control, and its own fields reach the views of that sub-tree.
   */
  @NonNull
  public final LayoutHorizontalScreenControlBinding layoutHorizontalScreenControl;

  @NonNull
  public final LayoutPlayCaptureBinding layoutPlayCapture;

  @NonNull
  public final LayoutVerticalScreenControlBinding layoutVerticalScreenControl;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final AppCompatTextView textIndicator;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvChannelName;

  private FragmentDoorPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgShadowBottom, @NonNull AppCompatImageView bgShadowTop,
      @NonNull ConstraintLayout fragmentVideoPlay, @NonNull ImageButton ivBack,
      @NonNull AppCompatImageButton ivSetting,
      @NonNull LayoutHorizontalScreenControlBinding layoutHorizontalScreenControl,
      @NonNull LayoutPlayCaptureBinding layoutPlayCapture,
      @NonNull LayoutVerticalScreenControlBinding layoutVerticalScreenControl,
      @NonNull PlayWindow playWindow, @NonNull AppCompatTextView textIndicator,
      @NonNull TextView tvBitrate, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.bgShadowBottom = bgShadowBottom;
    this.bgShadowTop = bgShadowTop;
    this.fragmentVideoPlay = fragmentVideoPlay;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layoutHorizontalScreenControl = layoutHorizontalScreenControl;
    this.layoutPlayCapture = layoutPlayCapture;
    this.layoutVerticalScreenControl = layoutVerticalScreenControl;
    this.playWindow = playWindow;
    this.textIndicator = textIndicator;
    this.tvBitrate = tvBitrate;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to turn into layout
   * params and the root is left unattached; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDoorPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for it;
    // attaching is always false here and done by hand below, so a true attachToParent needs a
    // non-null parent for parent.addView to work.
    View root = inflater.inflate(R.layout.fragment_door_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when attachToParent is true and a required view is
    // missing, the exception is thrown with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDoorPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Labeled block: each miss does break to the code after the block, where id still holds the
    // failed lookup, while a full pass returns from inside, so the throw is reached only on a
    // miss. Lookups run in the order written, so with several views absent the first one checked,
    // e.g. bg_shadow_bottom, is the one reported.
    missingId: {
      id = R.id.bg_shadow_bottom;
      // findViewById checks the root and then its descendants and returns the first match; the
      // result is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view message.
      AppCompatImageView bgShadowBottom = rootView.findViewById(id);
      if (bgShadowBottom == null) {
        break missingId;
      }

      id = R.id.bg_shadow_top;
      AppCompatImageView bgShadowTop = rootView.findViewById(id);
      if (bgShadowTop == null) {
        break missingId;
      }

      // Taken from the root itself with an unconditional cast, so this step never breaks to the
      // error path; a root that isn't a ConstraintLayout throws ClassCastException here, after the
      // two shadow views were already found.
      ConstraintLayout fragmentVideoPlay = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageButton ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_horizontal_screen_control;
      View layoutHorizontalScreenControl = rootView.findViewById(id);
      if (layoutHorizontalScreenControl == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind; if that call throws, the error
      // comes from there and not from the labeled block below.
      LayoutHorizontalScreenControlBinding binding_layoutHorizontalScreenControl = LayoutHorizontalScreenControlBinding.bind(layoutHorizontalScreenControl);

      id = R.id.layout_play_capture;
      View layoutPlayCapture = rootView.findViewById(id);
      if (layoutPlayCapture == null) {
        break missingId;
      }
      LayoutPlayCaptureBinding binding_layoutPlayCapture = LayoutPlayCaptureBinding.bind(layoutPlayCapture);

      id = R.id.layout_vertical_screen_control;
      View layoutVerticalScreenControl = rootView.findViewById(id);
      if (layoutVerticalScreenControl == null) {
        break missingId;
      }
      LayoutVerticalScreenControlBinding binding_layoutVerticalScreenControl = LayoutVerticalScreenControlBinding.bind(layoutVerticalScreenControl);

      id = R.id.play_window;
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.text_indicator;
      AppCompatTextView textIndicator = rootView.findViewById(id);
      if (textIndicator == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_channelName;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null as the @NonNull
      // fields require; the root is cast again for the rootView parameter.
      return new FragmentDoorPlayBinding((ConstraintLayout) rootView, bgShadowBottom, bgShadowTop,
          fragmentVideoPlay, ivBack, ivSetting, binding_layoutHorizontalScreenControl,
          binding_layoutPlayCapture, binding_layoutVerticalScreenControl, playWindow, textIndicator,
          tvBitrate, tvChannelName);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
