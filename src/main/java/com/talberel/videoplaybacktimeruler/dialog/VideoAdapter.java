/*
 * Outer list of the record dialog: one row per hour showing the hour text and a nested grid of
 * record cards. Each bind creates a fresh VideoCardAdapter for that hour. It also passes the count
 * of records in earlier hours, so a tapped card reports one index over the whole list.
 */
package com.talberel.videoplaybacktimeruler.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord;
import com.ralrevel.common.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
  List<SameHourVideoRecord> mDataList;
  private int verticalSpace;
  private OnItemClickListener mItemListener;
  private VideoCardAdapter mAdapter;
  private RecordBitmapProducer bitmapProducer;
  private boolean isLandscape;

  public VideoAdapter(List<SameHourVideoRecord> videoRecordBeanList, int vSpace, boolean isLandscape, OnItemClickListener itemClickListener, RecordBitmapProducer bitmapProducer) {
    mDataList = videoRecordBeanList;
    verticalSpace = vSpace;
    mItemListener = itemClickListener;
    this.bitmapProducer = bitmapProducer;
    this.isLandscape = isLandscape;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_record_item, viewGroup, false);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    //设置左边距
    params.setMargins(verticalSpace, 0, 0, 0);
    view.setLayoutParams(params);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    viewHolder.textView.setText(mDataList.get(position).getHour());
    mAdapter = new VideoCardAdapter(mDataList.get(position).getData(), verticalSpace, bitmapProducer);
    // Two card columns in landscape, three in portrait.
    viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(viewHolder.textView.getContext(), isLandscape ? 2 : 3));
    int indexTemp = 0;
    // The offset is the number of cards in earlier hours: with groups of 4 and 2 records, row 1
    // gets 4, so its second card reports 5.
    for (int i = 0; i < position; i++) {
      int currentSize = mDataList.get(i).getData().size();
      indexTemp += currentSize;
    }
    mAdapter.setOnItemClickListener(indexTemp, mItemListener);
    viewHolder.recyclerView.setAdapter(mAdapter);
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  public void refreshPlayIndex(List<SameHourVideoRecord> mDataList) {
    this.mDataList = mDataList;
    // mAdapter is the card adapter from the latest bind, so the refresh is skipped until at least
    // one row has been bound.
    if (mAdapter != null) {
      this.notifyItemRangeChanged(0, mDataList.size());
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private final RecyclerView recyclerView;

    public ViewHolder(View view) {
      super(view);
      textView = (TextView) view.findViewById(R.id.timeText);
      recyclerView = (RecyclerView) view.findViewById(R.id.videoCardRv);
    }
  }
}
