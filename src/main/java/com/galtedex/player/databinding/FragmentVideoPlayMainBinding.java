/*
 * Binds a ConstraintLayout-rooted layout that nests the playback screen bound by
 * FragmentVideoPlayBinding and a function bar bound by LayoutPlayFunctionBarBinding. bind looks up
 * its own views, hands each of those two subtrees to the matching nested bind, and stores the
 * results. A failure in a nested walk propagates out of this bind, so one call checks the whole
 * combined tree.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;
import com.galtedex.player.ui.playcustomview.VoiceStatusButton;

public final class FragmentVideoPlayMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceStatusButton btnHowlingClose;

  /**
   * A nested binding whose getRoot and fragmentVideoPlay field both refer to the view found under
   * fragment_video_play in this layout.
   */
  @NonNull
  public final FragmentVideoPlayBinding fragmentVideoPlay;

  /**
   * The same object as getRoot, because bind passes the root for both values.
   */
  @NonNull
  public final ConstraintLayout fragmentVideoPlayMain;

  @NonNull
  public final TextView howlingText;

  @NonNull
  public final ConstraintLayout howlingTips;

  @NonNull
  public final TextView howlingWarn;

  @NonNull
  public final LayoutPlayFunctionBarBinding layoutPlayFunctionBar;

  private FragmentVideoPlayMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceStatusButton btnHowlingClose,
      @NonNull FragmentVideoPlayBinding fragmentVideoPlay,
      @NonNull ConstraintLayout fragmentVideoPlayMain, @NonNull TextView howlingText,
      @NonNull ConstraintLayout howlingTips, @NonNull TextView howlingWarn,
      @NonNull LayoutPlayFunctionBarBinding layoutPlayFunctionBar) {
    this.rootView = rootView;
    this.btnHowlingClose = btnHowlingClose;
    this.fragmentVideoPlay = fragmentVideoPlay;
    this.fragmentVideoPlayMain = fragmentVideoPlayMain;
    this.howlingText = howlingText;
    this.howlingTips = howlingTips;
    this.howlingWarn = howlingWarn;
    this.layoutPlayFunctionBar = layoutPlayFunctionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout params and is not attached; the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_play_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayMainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view in this
    // order.
    missingId: {
      id = R.id.btn_howling_close;
      VoiceStatusButton btnHowlingClose = (VoiceStatusButton) rootView.findViewById(id);
      if (btnHowlingClose == null) {
        break missingId;
      }

      id = R.id.fragment_video_play;
      View fragmentVideoPlay = rootView.findViewById(id);
      if (fragmentVideoPlay == null) {
        break missingId;
      }
      // The view found here must be a ConstraintLayout, because the nested bind casts it to that
      // class. The nested lookups search only inside this subtree.
      FragmentVideoPlayBinding binding_fragmentVideoPlay = FragmentVideoPlayBinding.bind(fragmentVideoPlay);

      // Taken from rootView without a lookup, so no missing-view check covers it.
      ConstraintLayout fragmentVideoPlayMain = (ConstraintLayout) rootView;

      id = R.id.howling_text;
      TextView howlingText = (TextView) rootView.findViewById(id);
      if (howlingText == null) {
        break missingId;
      }

      id = R.id.howling_tips;
      ConstraintLayout howlingTips = (ConstraintLayout) rootView.findViewById(id);
      if (howlingTips == null) {
        break missingId;
      }

      id = R.id.howling_warn;
      TextView howlingWarn = (TextView) rootView.findViewById(id);
      if (howlingWarn == null) {
        break missingId;
      }

      id = R.id.layout_play_function_bar;
      View layoutPlayFunctionBar = rootView.findViewById(id);
      if (layoutPlayFunctionBar == null) {
        break missingId;
      }
      // Any view missing inside the function bar is reported by that binding's bind, not by the
      // code below.
      LayoutPlayFunctionBarBinding binding_layoutPlayFunctionBar = LayoutPlayFunctionBarBinding.bind(layoutPlayFunctionBar);

      return new FragmentVideoPlayMainBinding((ConstraintLayout) rootView, btnHowlingClose,
          binding_fragmentVideoPlay, fragmentVideoPlayMain, howlingText, howlingTips, howlingWarn,
          binding_layoutPlayFunctionBar);
    }
    // Only this layout's own ids reach here. For example, a missing howling_warn gives a message
    // ending in id/howling_warn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
