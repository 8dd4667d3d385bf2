/*
 * Binds a preview-window info overlay under a FrameLayout root: a top background view, two
 * AppCompatTextView texts and three plain text views for scale, page tip and bitrate. Both inflate
 * overloads pass the inflated root to bind. bind finds the six children in order and returns a
 * binding only when all are present, otherwise it throws an error that names the first absent id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPreviewWindowInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class with id bg_tip_top satisfies the lookup. The other
   * fields need views of their declared classes.
   */
  @NonNull
  public final View bgTipTop;

  /**
   * The two hor-prefixed fields must be AppCompatTextView instances, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView horChannelNameTv;

  @NonNull
  public final AppCompatTextView horTipPageTv;

  @NonNull
  public final TextView scaleTv;

  @NonNull
  public final TextView tipPageTv;

  @NonNull
  public final TextView tvBitrate;

  /**
   * Only bind calls this, with all six children already confirmed non-null.
   */
  private LayoutCustomViewPreviewWindowInfoBinding(@NonNull FrameLayout rootView,
      @NonNull View bgTipTop, @NonNull AppCompatTextView horChannelNameTv,
      @NonNull AppCompatTextView horTipPageTv, @NonNull TextView scaleTv,
      @NonNull TextView tipPageTv, @NonNull TextView tvBitrate) {
    this.rootView = rootView;
    this.bgTipTop = bgTipTop;
    this.horChannelNameTv = horChannelNameTv;
    this.horTipPageTv = horTipPageTv;
    this.scaleTv = scaleTv;
    this.tipPageTv = tipPageTv;
    this.tvBitrate = tvBitrate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPreviewWindowInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPreviewWindowInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. addView then
    // attaches it when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_custom_view_preview_window_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPreviewWindowInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run bg_tip_top, hor_channel_name_tv, hor_tip_page_tv, scale_tv, tip_page_tv,
      // tv_bitrate; if scale_tv and tv_bitrate are both absent, the error names scale_tv.
      id = R.id.bg_tip_top;
      View bgTipTop = rootView.findViewById(id);
      if (bgTipTop == null) {
        break missingId;
      }

      id = R.id.hor_channel_name_tv;
      AppCompatTextView horChannelNameTv = rootView.findViewById(id);
      if (horChannelNameTv == null) {
        break missingId;
      }

      id = R.id.hor_tip_page_tv;
      AppCompatTextView horTipPageTv = rootView.findViewById(id);
      if (horTipPageTv == null) {
        break missingId;
      }

      id = R.id.scale_tv;
      TextView scaleTv = rootView.findViewById(id);
      if (scaleTv == null) {
        break missingId;
      }

      id = R.id.tip_page_tv;
      TextView tipPageTv = rootView.findViewById(id);
      if (tipPageTv == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new LayoutCustomViewPreviewWindowInfoBinding((FrameLayout) rootView, bgTipTop,
          horChannelNameTv, horTipPageTv, scaleTv, tipPageTv, tvBitrate);
    }
    // Turns the failing id into its resource name so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
