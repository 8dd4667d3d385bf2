/*
 * Binds one hour's recordings into cards that show the duration, the start time of day, a preview
 * image and a marker on the recording that is playing. Each bind gives an existing preview bitmap
 * rounded corners by masking, and shows a placeholder when there is no bitmap. A click reports the
 * card's position plus an offset set through setOnItemClickListener, which turns it into an index
 * over the parent adapter's whole list.
 */
package com.galtedex.play2.ui.playback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.talberel.videoplaybacktimeruler.dialog.OnItemClickListener;
import com.talberel.videoplaybacktimeruler.util.TimeUtilKt;
import com.ralrevel.play.R;

import java.util.Date;
import java.util.List;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.ViewHolder> {

    private int mVerticalSpace;
    private OnItemClickListener mListener;
    /**
     * Number of recordings in the groups before this one; it is added to each clicked position.
     */
    private int mPreIndex;
    private List<VideoRecordBean> mData;

    private RecordBitmapProducer bitmapProducer;

    private Context context;

    VideoCardAdapter(List<VideoRecordBean> mDataList, int verticalSpace, RecordBitmapProducer recordBitmapProducer) {
        mData = mDataList;
        this.mVerticalSpace = verticalSpace;
        bitmapProducer = recordBitmapProducer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playback_sub_records, parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the spacing goes above and below each card, so two stacked cards sit about one
        // spacing apart; with spacing 23, integer division gives 11 on each side.
        params.setMargins(0, mVerticalSpace / 2, 0, mVerticalSpace / 2);
        inflate.setLayoutParams(params);
        context = parent.getContext();
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoRecordBean videoRecordBean = mData.get(position);
        Date startTime = videoRecordBean.getStartTime();
        String duration = TimeUtilKt.formatTimeDurationStr(videoRecordBean.getDuration());
        holder.mDurationTv.setText(duration);
        // Date's hour, minute and second getters use the default time zone and are zero-padded, so
        // 9, 5 and 3 show as 09:05:03.
        holder.mStartTv.setText(String.format("%02d:%02d:%02d", startTime.getHours(), startTime.getMinutes(), startTime.getSeconds()));
        if (videoRecordBean.getPreviewPicBitmap() != null) {
            // The corner radius is 14 pixels of the bitmap itself, not scaled by density, and a
            // new bitmap is made on every bind.
            Bitmap roundedCornerBitmap = getRoundedCornerBitmap(videoRecordBean.getPreviewPicBitmap(), 14);
            holder.mPreviewIv.setImageBitmap(roundedCornerBitmap);
        } else {
            holder.mPreviewIv.setImageResource(R.drawable.placeholder_picture);
            videoRecordBean.getThumbUrl();
        }
        // Only Boolean.TRUE shows the marker; false and null both hide it, and INVISIBLE keeps its
        // space in the layout.
        holder.mPreviewBgIv.setVisibility(!Boolean.TRUE.equals(videoRecordBean.isPlaying()) ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // mListener must be set before any click; VideoAdapter sets it before attaching this
            // adapter.
            mListener.onItemClick(position + mPreIndex);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(int preIndex, OnItemClickListener listener) {
        mPreIndex = preIndex;
        mListener = listener;
    }

    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        try {
            // An opaque rounded rectangle is drawn on a transparent ARGB_8888 canvas as a mask.
            // SRC_IN then keeps source pixels only where the mask is opaque, which leaves the
            // corners transparent.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent so that only the mask shape is opaque.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, pixels, pixels, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mDurationTv;
        private final TextView mStartTv;
        private final ImageView mPreviewIv;
        private final ImageView mPreviewBgIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mDurationTv = itemView.findViewById(R.id.durationTv);
            mStartTv = itemView.findViewById(R.id.startTimeTv);
            mPreviewIv = itemView.findViewById(R.id.previewIv);
            mPreviewBgIv = itemView.findViewById(R.id.previewBgIv);
        }
    }
}
