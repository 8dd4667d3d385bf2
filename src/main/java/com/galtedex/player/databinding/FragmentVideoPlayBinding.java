/*
 * Binds a ConstraintLayout-rooted screen to typed references for its views: a PlayWindow, shadow
 * overlays, split indicators, text labels, a PTZRockerView, a ZoomView, a seekbar, a ViewStub and
 * five included sub-layouts, each held as its own nested binding. inflate creates the tree and
 * hands it to bind. bind looks up each required view by id and stops at the first one missing.
 * Only when all are found does it call the private constructor. Nested bindings are built partway
 * through this walk, so a view missing inside a sub-layout surfaces as an exception from that
 * sub-binding's own bind.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.ZoomView;
import com.galtedex.core.ui.video.HorizontalSeekbarView;
import com.galtedex.player.R;

public final class FragmentVideoPlayBinding implements ViewBinding {
  /**
   * bind passes the same root object to both this field and fragmentVideoPlay, so getRoot and
   * fragmentVideoPlay return the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgShadowBottom;

  @NonNull
  public final FrameLayout bgShadowBottomContainer;

  @NonNull
  public final AppCompatImageView bgShadowTop;

  @NonNull
  public final ImageButton btnLeftPop;

  @NonNull
  public final ConstraintLayout clSplit;

  /**
   * Not looked up by id. bind assigns the root view itself here, so no missing-view check covers
   * it.
   */
  @NonNull
  public final ConstraintLayout fragmentVideoPlay;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final AppCompatImageButton ivSetting;

  @NonNull
  public final AppCompatImageButton ivShare;

  @NonNull
  public final ImageView ivSplitLeft;

  @NonNull
  public final ImageView ivSplitRight;

  /**
   * Each included sub-layout is held as its own binding, not as a view. Its root comes from that
   * binding's getRoot, and its children come from that binding's fields.
   */
  @NonNull
  public final LayoutHorizontalScreenControlBinding layoutHorizontalScreenControl;

  @NonNull
  public final LayoutPlayCaptureBinding layoutPlayCapture;

  @NonNull
  public final LayoutVerticalScreenControlBinding layoutVerticalScreenControl;

  /**
   * The field name follows the include's id, but the type follows the included layout, so the two
   * names do not match here.
   */
  @NonNull
  public final PlayDeviceNoRecordBinding layoutWindowContainerCustomCover;

  @NonNull
  public final PlayDeviceFailBinding playDeviceFail;

  /**
   * Holds the stub itself. A ViewStub removes itself from the hierarchy once inflated, so after
   * that this reference no longer points into the tree, and the inflated content must be found
   * another way.
   */
  @NonNull
  public final ViewStub playGuideTopbottomVs;

  @NonNull
  public final TextView playModuleRecordTimeTxt;

  /**
   * bind only casts the view found under this id. Any other class under the id, here or for the
   * other custom views, fails with ClassCastException.
   */
  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final ConstraintLayout playWindowContainer;

  @NonNull
  public final ProgressBar progressVertical;

  @NonNull
  public final PTZRockerView rockerViewHorizontal;

  @NonNull
  public final HorizontalSeekbarView seekbarHori;

  @NonNull
  public final AppCompatTextView textIndicator;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textRecord;

  @NonNull
  public final TextView tvBackChannelName;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final AppCompatTextView tvNavToLive;

  @NonNull
  public final TextView tvSplitIndicator;

  @NonNull
  public final ZoomView zoomViewHorizontal;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor stores the references without checking them again.
   */
  private FragmentVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgShadowBottom, @NonNull FrameLayout bgShadowBottomContainer,
      @NonNull AppCompatImageView bgShadowTop, @NonNull ImageButton btnLeftPop,
      @NonNull ConstraintLayout clSplit, @NonNull ConstraintLayout fragmentVideoPlay,
      @NonNull ImageButton ivBack, @NonNull AppCompatImageButton ivSetting,
      @NonNull AppCompatImageButton ivShare, @NonNull ImageView ivSplitLeft,
      @NonNull ImageView ivSplitRight,
      @NonNull LayoutHorizontalScreenControlBinding layoutHorizontalScreenControl,
      @NonNull LayoutPlayCaptureBinding layoutPlayCapture,
      @NonNull LayoutVerticalScreenControlBinding layoutVerticalScreenControl,
      @NonNull PlayDeviceNoRecordBinding layoutWindowContainerCustomCover,
      @NonNull PlayDeviceFailBinding playDeviceFail, @NonNull ViewStub playGuideTopbottomVs,
      @NonNull TextView playModuleRecordTimeTxt, @NonNull PlayWindow playWindow,
      @NonNull ConstraintLayout playWindowContainer, @NonNull ProgressBar progressVertical,
      @NonNull PTZRockerView rockerViewHorizontal, @NonNull HorizontalSeekbarView seekbarHori,
      @NonNull AppCompatTextView textIndicator, @NonNull AppCompatTextView textMessage,
      @NonNull AppCompatTextView textRecord, @NonNull TextView tvBackChannelName,
      @NonNull TextView tvBitrate, @NonNull TextView tvChannelName,
      @NonNull AppCompatTextView tvNavToLive, @NonNull TextView tvSplitIndicator,
      @NonNull ZoomView zoomViewHorizontal) {
    this.rootView = rootView;
    this.bgShadowBottom = bgShadowBottom;
    this.bgShadowBottomContainer = bgShadowBottomContainer;
    this.bgShadowTop = bgShadowTop;
    this.btnLeftPop = btnLeftPop;
    this.clSplit = clSplit;
    this.fragmentVideoPlay = fragmentVideoPlay;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivSplitLeft = ivSplitLeft;
    this.ivSplitRight = ivSplitRight;
    this.layoutHorizontalScreenControl = layoutHorizontalScreenControl;
    this.layoutPlayCapture = layoutPlayCapture;
    this.layoutVerticalScreenControl = layoutVerticalScreenControl;
    this.layoutWindowContainerCustomCover = layoutWindowContainerCustomCover;
    this.playDeviceFail = playDeviceFail;
    this.playGuideTopbottomVs = playGuideTopbottomVs;
    this.playModuleRecordTimeTxt = playModuleRecordTimeTxt;
    this.playWindow = playWindow;
    this.playWindowContainer = playWindowContainer;
    this.progressVertical = progressVertical;
    this.rockerViewHorizontal = rockerViewHorizontal;
    this.seekbarHori = seekbarHori;
    this.textIndicator = textIndicator;
    this.textMessage = textMessage;
    this.textRecord = textRecord;
    this.tvBackChannelName = tvBackChannelName;
    this.tvBitrate = tvBitrate;
    this.tvChannelName = tvChannelName;
    this.tvNavToLive = tvNavToLive;
    this.tvSplitIndicator = tvSplitIndicator;
    this.zoomViewHorizontal = zoomViewHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still applying layout params from parent when
    // one is given. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this block, the code below can
    // name the view that was not found. Views are checked in the order listed. For example, if
    // both cl_split and play_window are absent, only cl_split is reported because it is checked
    // first.
    missingId: {
      id = R.id.bg_shadow_bottom;
      AppCompatImageView bgShadowBottom = (AppCompatImageView) rootView.findViewById(id);
      if (bgShadowBottom == null) {
        break missingId;
      }

      id = R.id.bg_shadow_bottom_container;
      FrameLayout bgShadowBottomContainer = (FrameLayout) rootView.findViewById(id);
      if (bgShadowBottomContainer == null) {
        break missingId;
      }

      id = R.id.bg_shadow_top;
      AppCompatImageView bgShadowTop = (AppCompatImageView) rootView.findViewById(id);
      if (bgShadowTop == null) {
        break missingId;
      }

      id = R.id.btn_left_pop;
      ImageButton btnLeftPop = (ImageButton) rootView.findViewById(id);
      if (btnLeftPop == null) {
        break missingId;
      }

      id = R.id.cl_split;
      ConstraintLayout clSplit = (ConstraintLayout) rootView.findViewById(id);
      if (clSplit == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for. findViewById would also return
      // the root if its id matched, so a lookup would add nothing.
      ConstraintLayout fragmentVideoPlay = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageButton ivBack = (ImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageButton ivSetting = (AppCompatImageButton) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageButton ivShare = (AppCompatImageButton) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_split_left;
      ImageView ivSplitLeft = (ImageView) rootView.findViewById(id);
      if (ivSplitLeft == null) {
        break missingId;
      }

      id = R.id.iv_split_right;
      ImageView ivSplitRight = (ImageView) rootView.findViewById(id);
      if (ivSplitRight == null) {
        break missingId;
      }

      // This id belongs to the include, which applies it to the included layout's root. The lookup
      // finds that root, and the nested bind then searches only inside it.
      id = R.id.layout_horizontal_screen_control;
      View layoutHorizontalScreenControl = rootView.findViewById(id);
      if (layoutHorizontalScreenControl == null) {
        break missingId;
      }
      // The nested bind may itself throw for a view missing in the sub-layout. That error names
      // the sub-layout's id, not one from this file.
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

      id = R.id.layout_window_container_custom_cover;
      View layoutWindowContainerCustomCover = rootView.findViewById(id);
      if (layoutWindowContainerCustomCover == null) {
        break missingId;
      }
      PlayDeviceNoRecordBinding binding_layoutWindowContainerCustomCover = PlayDeviceNoRecordBinding.bind(layoutWindowContainerCustomCover);

      id = R.id.play_device_fail;
      View playDeviceFail = rootView.findViewById(id);
      if (playDeviceFail == null) {
        break missingId;
      }
      PlayDeviceFailBinding binding_playDeviceFail = PlayDeviceFailBinding.bind(playDeviceFail);

      // A second bind on a tree whose stub has already been inflated fails here. The lookup then
      // returns null or a view that is not a ViewStub.
      id = R.id.play_guide_topbottom_vs;
      ViewStub playGuideTopbottomVs = (ViewStub) rootView.findViewById(id);
      if (playGuideTopbottomVs == null) {
        break missingId;
      }

      id = R.id.play_module_record_time_txt;
      TextView playModuleRecordTimeTxt = (TextView) rootView.findViewById(id);
      if (playModuleRecordTimeTxt == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = (PlayWindow) rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.play_window_container;
      ConstraintLayout playWindowContainer = (ConstraintLayout) rootView.findViewById(id);
      if (playWindowContainer == null) {
        break missingId;
      }

      id = R.id.progress_vertical;
      ProgressBar progressVertical = (ProgressBar) rootView.findViewById(id);
      if (progressVertical == null) {
        break missingId;
      }

      id = R.id.rocker_view_horizontal;
      PTZRockerView rockerViewHorizontal = (PTZRockerView) rootView.findViewById(id);
      if (rockerViewHorizontal == null) {
        break missingId;
      }

      id = R.id.seekbar_hori;
      HorizontalSeekbarView seekbarHori = (HorizontalSeekbarView) rootView.findViewById(id);
      if (seekbarHori == null) {
        break missingId;
      }

      id = R.id.text_indicator;
      AppCompatTextView textIndicator = (AppCompatTextView) rootView.findViewById(id);
      if (textIndicator == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = (AppCompatTextView) rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_record;
      AppCompatTextView textRecord = (AppCompatTextView) rootView.findViewById(id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.tv_back_channel_name;
      TextView tvBackChannelName = (TextView) rootView.findViewById(id);
      if (tvBackChannelName == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = (TextView) rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      // The resource name keeps this id's mixed case, so a failure here reports id/tv_channelName
      // exactly as written.
      id = R.id.tv_channelName;
      TextView tvChannelName = (TextView) rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_nav_to_live;
      AppCompatTextView tvNavToLive = (AppCompatTextView) rootView.findViewById(id);
      if (tvNavToLive == null) {
        break missingId;
      }

      id = R.id.tv_split_indicator;
      TextView tvSplitIndicator = (TextView) rootView.findViewById(id);
      if (tvSplitIndicator == null) {
        break missingId;
      }

      id = R.id.zoom_view_horizontal;
      ZoomView zoomViewHorizontal = (ZoomView) rootView.findViewById(id);
      if (zoomViewHorizontal == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many parameters share a type
      // such as TextView or AppCompatTextView, so swapping two of them would still compile and
      // would store views in the wrong fields.
      return new FragmentVideoPlayBinding((ConstraintLayout) rootView, bgShadowBottom,
          bgShadowBottomContainer, bgShadowTop, btnLeftPop, clSplit, fragmentVideoPlay, ivBack,
          ivSetting, ivShare, ivSplitLeft, ivSplitRight, binding_layoutHorizontalScreenControl,
          binding_layoutPlayCapture, binding_layoutVerticalScreenControl,
          binding_layoutWindowContainerCustomCover, binding_playDeviceFail, playGuideTopbottomVs,
          playModuleRecordTimeTxt, playWindow, playWindowContainer, progressVertical,
          rockerViewHorizontal, seekbarHori, textIndicator, textMessage, textRecord,
          tvBackChannelName, tvBitrate, tvChannelName, tvNavToLive, tvSplitIndicator,
          zoomViewHorizontal);
    }
    // Reached only by a break, when id holds the first missing view's id. The resource name is a
    // "package:type/entry" string, so the message ends in the form id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
