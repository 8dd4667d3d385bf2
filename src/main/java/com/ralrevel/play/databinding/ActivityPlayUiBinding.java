/*
 * Wraps the view tree of the activity_play_ui layout in an object whose public final fields give
 * typed access to its required views, so callers do not repeat findViewById. A caller gets an
 * instance either from inflate, which inflates the layout and can add it to a parent, or from
 * bind, which takes a root that is already inflated; both inflate overloads end by calling bind.
 * bind looks up each view by id in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. Two fields hold nested
 * bindings for sub-layouts rather than views, and the root object is reachable both through
 * getRoot and through videoRoot.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.ralrevel.play.R;
import com.galtedex.core.ui.video.HorizontalSeekbarView;
import com.galtedex.play2.view.SingleWindowBottomToolbar;
import com.galtedex.play2.view.YLPlayerDragLayout;
import com.galtedex.play2.view.timebar.RecordTimeLineView;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so a binding always reflects the tree it was bound to. If a view is later removed from that
 * tree, the field still points to it.
 */
public final class ActivityPlayUiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView bgShadowBottom;

  public final AppCompatImageView bgShadowTop;

  public final ConstraintLayout clTitle;

  public final ConstraintLayout dragView;

  public final FragmentContainerView flVideoFunctionRoot;

  public final FragmentContainerView fragmentContainerPtz;

  public final ImageButton ibRecordVerticalBack;

  public final ImageButton ibRecordVerticalPlayStop;

  public final ImageButton ibRecordVerticalPre;

  public final ImageView ivBack;

  public final ImageView ivCollapseSeekbar;

  public final ImageView ivLandscapeRecordBack;

  public final ImageButton ivRecordPortraitScreenSwitch;

  public final TextView ivRecordVerticalSpeed;

  public final ImageView ivSettingButton;

  public final ImageView ivShare;

  /**
   * Holds a nested binding rather than a View. bind finds the view with id
   * layout_play_control_landscape and passes it to that binding's own bind, so the sub-layout's
   * children are reached through this object's fields.
   */
  public final LayoutPlayLiveLandscapeBinding layoutPlayControlLandscape;

  public final LayoutPlayLiveVerticalBinding layoutPlayControlVertical;

  public final ProgressBar pbRecordVerticalProgress;

  public final PlayWindow playWindow;

  public final ConstraintLayout playWindowContainer;

  public final HorizontalSeekbarView seekbarHori;

  public final SingleWindowBottomToolbar singleWindowToolbar;

  public final TextView tvLandscapeRecordChannelName;

  public final TextView tvPortraitBitrate;

  public final AppCompatTextView tvPortraitIndicator;

  public final TextView tvTitle;

  public final YLPlayerDragLayout videoDrag;

  public final RecordTimeLineView videoPlaybackSeekbarLandscape;

  public final ConstraintLayout videoPlaybackSeekbarLandscapeContainer;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by an id lookup,
   * so videoRoot and getRoot() are always identical.
   */
  public final ConstraintLayout videoRoot;

  public final View viewTemp;

  public final View viewTemp11;

  public final ImageView vsbRecordVerticalVoice;

  public final View landPTZLayout;

  public final View layoutLandQuality;

  public final ImageView ivRecordLandType;

  public final ImageView ivRecordLandFullHalfScreen;

  public final ImageView ivRecordAlarm;

  public final SeekBar tvSeekTime;

  public final View ihBackMenu;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type
   * (ImageView, TextView, View, ConstraintLayout), so putting two arguments in the wrong order in
   * bind's call would still compile and would silently give the wrong view to a field. The order
   * here and in that call must stay in step.
   */
  private ActivityPlayUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgShadowBottom, @NonNull AppCompatImageView bgShadowTop,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout dragView,
      @NonNull FragmentContainerView flVideoFunctionRoot,
      @NonNull FragmentContainerView fragmentContainerPtz,
      @NonNull ImageButton ibRecordVerticalBack, @NonNull ImageButton ibRecordVerticalPlayStop,
      @NonNull ImageButton ibRecordVerticalPre, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollapseSeekbar, @NonNull ImageView ivLandscapeRecordBack,
      @NonNull ImageButton ivRecordPortraitScreenSwitch,
      @NonNull TextView ivRecordVerticalSpeed, @NonNull ImageView ivSettingButton,
      @NonNull ImageView ivShare, @NonNull LayoutPlayLiveLandscapeBinding layoutPlayControlLandscape,
      @NonNull LayoutPlayLiveVerticalBinding layoutPlayControlVertical,
      @NonNull ProgressBar pbRecordVerticalProgress, @NonNull PlayWindow playWindow,
      @NonNull ConstraintLayout playWindowContainer, @NonNull HorizontalSeekbarView seekbarHori,
      @NonNull SingleWindowBottomToolbar singleWindowToolbar,
      @NonNull TextView tvLandscapeRecordChannelName, @NonNull TextView tvPortraitBitrate,
      @NonNull AppCompatTextView tvPortraitIndicator, @NonNull TextView tvTitle,
      @NonNull YLPlayerDragLayout videoDrag,
      @NonNull RecordTimeLineView videoPlaybackSeekbarLandscape,
      @NonNull ConstraintLayout videoPlaybackSeekbarLandscapeContainer,
      @NonNull ConstraintLayout videoRoot, @NonNull View viewTemp, @NonNull View viewTemp11,
      @NonNull ImageView vsbRecordVerticalVoice, @NonNull View landPTZLayout, @NonNull View layoutLandQuality, @NonNull ImageView ivRecordLandType, @NonNull ImageView ivRecordLandFullHalfScreen, @NonNull ImageView ivRecordAlarm, @NonNull SeekBar tvSeekTime, @NonNull View ihBackMenu) {
    this.rootView = rootView;
    this.bgShadowBottom = bgShadowBottom;
    this.bgShadowTop = bgShadowTop;
    this.clTitle = clTitle;
    this.dragView = dragView;
    this.flVideoFunctionRoot = flVideoFunctionRoot;
    this.fragmentContainerPtz = fragmentContainerPtz;
    this.ibRecordVerticalBack = ibRecordVerticalBack;
    this.ibRecordVerticalPlayStop = ibRecordVerticalPlayStop;
    this.ibRecordVerticalPre = ibRecordVerticalPre;
    this.ivBack = ivBack;
    this.ivCollapseSeekbar = ivCollapseSeekbar;
    this.ivLandscapeRecordBack = ivLandscapeRecordBack;
    this.ivRecordPortraitScreenSwitch = ivRecordPortraitScreenSwitch;
    this.ivRecordVerticalSpeed = ivRecordVerticalSpeed;
    this.ivSettingButton = ivSettingButton;
    this.ivShare = ivShare;
    this.layoutPlayControlLandscape = layoutPlayControlLandscape;
    this.layoutPlayControlVertical = layoutPlayControlVertical;
    this.pbRecordVerticalProgress = pbRecordVerticalProgress;
    this.playWindow = playWindow;
    this.playWindowContainer = playWindowContainer;
    this.seekbarHori = seekbarHori;
    this.singleWindowToolbar = singleWindowToolbar;
    this.tvLandscapeRecordChannelName = tvLandscapeRecordChannelName;
    this.tvPortraitBitrate = tvPortraitBitrate;
    this.tvPortraitIndicator = tvPortraitIndicator;
    this.tvTitle = tvTitle;
    this.videoDrag = videoDrag;
    this.videoPlaybackSeekbarLandscape = videoPlaybackSeekbarLandscape;
    this.videoPlaybackSeekbarLandscapeContainer = videoPlaybackSeekbarLandscapeContainer;
    this.videoRoot = videoRoot;
    this.viewTemp = viewTemp;
    this.viewTemp11 = viewTemp11;
    this.vsbRecordVerticalVoice = vsbRecordVerticalVoice;
    this.landPTZLayout = landPTZLayout;
    this.layoutLandQuality = layoutLandQuality;
    this.ivRecordLandType = ivRecordLandType;
    this.ivRecordLandFullHalfScreen = ivRecordLandFullHalfScreen;
    this.ivRecordAlarm = ivRecordAlarm;
    this.tvSeekTime = tvSeekTime;
    this.ihBackMenu = ihBackMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build layout params from. The
    // layout_ attributes on the root element are therefore not applied until the view is added
    // somewhere that supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params that match
    // the parent's type. Adding the view is left to the explicit step below, which lets both paths
    // share one bind call.
    View root = inflater.inflate(R.layout.activity_play_ui, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception comes from bind,
    // and by then the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayUiBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up. When a lookup fails and control leaves the
    // labeled block, id still names the failed view, and the code after the block reads it to
    // build the error message.
    int id;
    // A labeled block used in place of nested ifs. Each break jumps straight past the return to
    // the code that reports the missing id, so reaching the end of the block means every lookup
    // succeeded.
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if both iv_back and
      // iv_share were missing, the error would name iv_back, because it is checked first.
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type, so a view of the wrong class would throw ClassCastException rather than reach the
      // null check.
      id = R.id.bg_shadow_bottom;
      AppCompatImageView bgShadowBottom = rootView.findViewById(id);
      if (bgShadowBottom == null) {
        break missingId;
      }

      id = R.id.bg_shadow_top;
      AppCompatImageView bgShadowTop = rootView.findViewById(id);
      if (bgShadowTop == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.drag_view;
      ConstraintLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fl_video_function_root;
      FragmentContainerView flVideoFunctionRoot = rootView.findViewById(id);
      if (flVideoFunctionRoot == null) {
        break missingId;
      }

      id = R.id.fragment_container_ptz;
      FragmentContainerView fragmentContainerPtz = rootView.findViewById(id);
      if (fragmentContainerPtz == null) {
        break missingId;
      }

      id = R.id.ib_record_vertical_back;
      ImageButton ibRecordVerticalBack = rootView.findViewById(id);
      if (ibRecordVerticalBack == null) {
        break missingId;
      }

      id = R.id.ib_record_vertical_play_stop;
      ImageButton ibRecordVerticalPlayStop = rootView.findViewById(id);
      if (ibRecordVerticalPlayStop == null) {
        break missingId;
      }

      id = R.id.ib_record_vertical_pre;
      ImageButton ibRecordVerticalPre = rootView.findViewById(id);
      if (ibRecordVerticalPre == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collapse_seekbar;
      ImageView ivCollapseSeekbar = rootView.findViewById(id);
      if (ivCollapseSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_landscape_record_back;
      ImageView ivLandscapeRecordBack = rootView.findViewById(id);
      if (ivLandscapeRecordBack == null) {
        break missingId;
      }

      id = R.id.iv_record_portrait_screen_switch;
      ImageButton ivRecordPortraitScreenSwitch = rootView.findViewById(id);
      if (ivRecordPortraitScreenSwitch == null) {
        break missingId;
      }

      id = R.id.iv_record_vertical_speed;
      TextView ivRecordVerticalSpeed = rootView.findViewById(id);
      if (ivRecordVerticalSpeed == null) {
        break missingId;
      }

      id = R.id.iv_setting_button;
      ImageView ivSettingButton = rootView.findViewById(id);
      if (ivSettingButton == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_play_control_landscape;
      View layoutPlayControlLandscape = rootView.findViewById(id);
      if (layoutPlayControlLandscape == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before the remaining lookups.
      // Anything this bind call throws propagates out unchanged and is not turned into the
      // missing-id message below.
      LayoutPlayLiveLandscapeBinding binding_layoutPlayControlLandscape = LayoutPlayLiveLandscapeBinding.bind(layoutPlayControlLandscape);

      id = R.id.layout_play_control_vertical;
      View layoutPlayControlVertical = rootView.findViewById(id);
      if (layoutPlayControlVertical == null) {
        break missingId;
      }
      // Same pattern as the landscape control: only the null check on the view happens here, and
      // the check of the sub-layout's own children is left to the nested bind.
      LayoutPlayLiveVerticalBinding binding_layoutPlayControlVertical = LayoutPlayLiveVerticalBinding.bind(layoutPlayControlVertical);

      id = R.id.pb_record_vertical_progress;
      ProgressBar pbRecordVerticalProgress = rootView.findViewById(id);
      if (pbRecordVerticalProgress == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.play_window_container;
      ConstraintLayout playWindowContainer = rootView.findViewById(id);
      if (playWindowContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_hori;
      HorizontalSeekbarView seekbarHori = rootView.findViewById(id);
      if (seekbarHori == null) {
        break missingId;
      }

      id = R.id.single_window_toolbar;
      SingleWindowBottomToolbar singleWindowToolbar = rootView.findViewById(id);
      if (singleWindowToolbar == null) {
        break missingId;
      }

      id = R.id.tv_landscape_record_channel_name;
      TextView tvLandscapeRecordChannelName = rootView.findViewById(id);
      if (tvLandscapeRecordChannelName == null) {
        break missingId;
      }

      id = R.id.tv_portrait_bitrate;
      TextView tvPortraitBitrate = rootView.findViewById(id);
      if (tvPortraitBitrate == null) {
        break missingId;
      }

      id = R.id.tv_portrait_indicator;
      AppCompatTextView tvPortraitIndicator = rootView.findViewById(id);
      if (tvPortraitIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_drag;
      YLPlayerDragLayout videoDrag = rootView.findViewById(id);
      if (videoDrag == null) {
        break missingId;
      }

      id = R.id.video_playback_seekbar_landscape;
      RecordTimeLineView videoPlaybackSeekbarLandscape = rootView.findViewById(id);
      if (videoPlaybackSeekbarLandscape == null) {
        break missingId;
      }

      id = R.id.video_playback_seekbar_landscape_container;
      ConstraintLayout videoPlaybackSeekbarLandscapeContainer = rootView.findViewById(id);
      if (videoPlaybackSeekbarLandscapeContainer == null) {
        break missingId;
      }

      // The root is cast here, not looked up, and id is not updated. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the lookups above have
      // already run and before the ones below.
      ConstraintLayout videoRoot = (ConstraintLayout) rootView;

      id = R.id.view_temp;
      View viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      id = R.id.view_temp_11;
      View viewTemp11 = rootView.findViewById(id);
      if (viewTemp11 == null) {
        break missingId;
      }

      id = R.id.vsb_record_vertical_voice;
      ImageView vsbRecordVerticalVoice = rootView.findViewById(id);
      if (vsbRecordVerticalVoice == null) {
        break missingId;
      }

      id = R.id.land_ptz_layout;
      View landPTZLayout = rootView.findViewById(id);
      if (landPTZLayout == null) {
        break missingId;
      }

      id = R.id.layout_land_quality;
      View layoutLandQuality = rootView.findViewById(id);
      if (layoutLandQuality == null) {
        break missingId;
      }

      id = R.id.iv_record_land_type;
      ImageView ivRecordLandType = rootView.findViewById(id);
      if (ivRecordLandType == null) {
        break missingId;
      }

      id = R.id.iv_record_land_full_half_screen;
      ImageView ivRecordLandFullHalfScreen = rootView.findViewById(id);
      if (ivRecordLandFullHalfScreen == null) {
        break missingId;
      }

      id = R.id.iv_record_alarm;
      ImageView ivRecordAlarm = rootView.findViewById(id);
      if (ivRecordAlarm == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      SeekBar tvSeekTime = rootView.findViewById(id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.ih_back_menu;
      View ihBackMenu = rootView.findViewById(id);
      if (ihBackMenu == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast a second time here, and
      // that same object is also passed as videoRoot.
      return new ActivityPlayUiBinding((ConstraintLayout) rootView, bgShadowBottom, bgShadowTop,
          clTitle, dragView, flVideoFunctionRoot, fragmentContainerPtz, ibRecordVerticalBack,
          ibRecordVerticalPlayStop, ibRecordVerticalPre, ivBack, ivCollapseSeekbar,
          ivLandscapeRecordBack, ivRecordPortraitScreenSwitch, ivRecordVerticalSpeed,
          ivSettingButton, ivShare, binding_layoutPlayControlLandscape,
          binding_layoutPlayControlVertical, pbRecordVerticalProgress, playWindow,
          playWindowContainer, seekbarHori, singleWindowToolbar, tvLandscapeRecordChannelName,
          tvPortraitBitrate, tvPortraitIndicator, tvTitle, videoDrag,
          videoPlaybackSeekbarLandscape, videoPlaybackSeekbarLandscapeContainer, videoRoot, viewTemp,
          viewTemp11, vsbRecordVerticalVoice, landPTZLayout, layoutLandQuality, ivRecordLandType, ivRecordLandFullHalfScreen, ivRecordAlarm, tvSeekTime, ihBackMenu);
    }
    // Reached only through a break. getResourceName returns the full resource name in the form
    // package:type/entry, so the message names the view's id and not just its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_title gives a message ending in id/tv_title. The exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
