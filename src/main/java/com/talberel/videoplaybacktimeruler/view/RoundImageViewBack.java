package com.talberel.videoplaybacktimeruler.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galtedex.core.ui.roundImageView.RoundImageView;

/**
 * Preview image of a record card (preview_record_item): an image clipped to rounded corners.
 */
public class RoundImageViewBack extends RoundImageView {

  public RoundImageViewBack(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
