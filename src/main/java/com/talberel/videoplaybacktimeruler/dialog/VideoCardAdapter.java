/*
 * Grid of record cards for one hour, each showing start time, formatted duration, a preview image
 * and a playing marker. A preview bitmap already on the record is shown with rounded corners.
 * Otherwise a record with a thumbnail URL is fetched on ThreadPoolsManager and the bitmap stored
 * back on the record. The card is then rebound on the UI thread so the stored bitmap is used.
 * Clicks report the card position plus the offset given to setOnItemClickListener.
 */
package com.talberel.videoplaybacktimeruler.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager;
import com.talberel.videoplaybacktimeruler.util.TimeUtilKt;
import com.facebook.react.bridge.UiThreadUtil;
import com.ralrevel.common.R;

import java.util.Date;
import java.util.List;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.ViewHolder> {
  private List<VideoRecordBean> mData;
  private int mVerticalSpace;
  private OnItemClickListener mListener;
  private int mPreIndex;//当前时间点前面小时监控片段个数
  private Context context;
  private RecordBitmapProducer bitmapProducer;

  VideoCardAdapter(List<VideoRecordBean> videoRecordBeanList, int mVerticalSpace, RecordBitmapProducer bitmapProducer) {
    this.mData = videoRecordBeanList;
    this.mVerticalSpace = mVerticalSpace;
    this.bitmapProducer = bitmapProducer;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_record_item, viewGroup, false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    //设置上下边距
    params.setMargins(0, mVerticalSpace / 2, 0, mVerticalSpace / 2);
    view.setLayoutParams(params);
    context = viewGroup.getContext();
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    VideoRecordBean videoRecordBean = mData.get(position);
    Date startTime = videoRecordBean.getStartTime();
    String duration = TimeUtilKt.formatTimeDurationStr(videoRecordBean.getDuration());
    viewHolder.mDurationTv.setText(duration);
    // Date's hour, minute and second getters use the default time zone, and %02d pads each part,
    // e.g. 9:05:03 shows as 09:05:03.
    viewHolder.mStartTv.setText(String.format("%02d:%02d:%02d", startTime.getHours(), startTime.getMinutes(), startTime.getSeconds()));

    // The placeholder is set first so a recycled card never keeps the previous record's image
    // while its own loads.
    viewHolder.mPreviewIv.setImageResource(R.drawable.placeholder_picture);
    if (videoRecordBean.getPreviewPicBitmap() != null) { //本地附带的
      Bitmap roundedCornerBitmap = getRoundedCornerBitmap(videoRecordBean.getPreviewPicBitmap(), 14);
      viewHolder.mPreviewIv.setImageBitmap(roundedCornerBitmap);
    } else if (videoRecordBean.getThumbUrl() != null) { //远端穿过来的
      // Each bind of a card with a URL but no bitmap starts its own download; the lambda captures
      // this position for the later refresh.
      ThreadPoolsManager.getInstance().execute(() -> {
        // 下载并解密图片
        Bitmap bitmap = bitmapProducer.downloadAndDecryptBitmap(videoRecordBean);
        if (bitmap != null) {
          videoRecordBean.setPreviewPicPath(bitmap);
          UiThreadUtil.runOnUiThread(() -> {
            // Rebinding this card takes the stored-bitmap branch above, so the downloaded image is
            // shown rounded.
            notifyItemChanged(position);
          });
        } else {
          // On a failed download only this flag is set and the placeholder stays.
          videoRecordBean.setAbnormalThumbnail(true);
        }
      });
    }
    // isPlaying may be a null Boolean; null counts as not playing and hides the marker while
    // keeping its space.
    viewHolder.mPreviewBgIv.setVisibility(Boolean.TRUE.equals(videoRecordBean.isPlaying()) ? View.VISIBLE : View.INVISIBLE);
    viewHolder.itemView.setOnClickListener(v -> {
      // The reported index is flat across hours, e.g. card 1 with mPreIndex 4 gives 5, and it goes
      // to the listener last passed to setOnItemClickListener.
      mListener.onItemClick(position + mPreIndex);
    });
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }


  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView mDurationTv;
    private final TextView mStartTv;
    private final ImageView mPreviewIv;
    private final ImageView mPreviewBgIv;

    public ViewHolder(View view) {
      super(view);
      mDurationTv = (TextView) view.findViewById(R.id.durationTv);
      mStartTv = (TextView) view.findViewById(R.id.startTimeTv);
      mPreviewIv = (ImageView) view.findViewById(R.id.previewIv);
      mPreviewBgIv = (ImageView) view.findViewById(R.id.previewBgIv);
    }
  }

  public void setOnItemClickListener(int indexTemp, OnItemClickListener listener) {
    mPreIndex = indexTemp;
    this.mListener = listener;
  }


  /**
   * 获取圆角bitmap
   *
   * @Params [bitmap] 源bitmap,[pixels]圆角弧度
   */
  private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
    Bitmap output = null;
    try {
      output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      final Paint paint = new Paint();
      final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(Color.BLACK);
      // Paints an opaque rounded rectangle on a transparent canvas; with SRC_IN the source bitmap
      // is then kept only where that shape was drawn, which trims the corners to the given radius.
      canvas.drawRoundRect(rectF, pixels, pixels, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, rect, rect, paint); // 通过Mode.SRC_IN设置paint模式，在此拦截了bitmap的绘制
    } catch (Exception e) {
      // On any exception the source bitmap is returned without rounding.
      output = bitmap;
    }
    return output;
  }
}
