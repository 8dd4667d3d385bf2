/*
 * Lists recordings grouped by hour. Each row shows a group's hour label above a nested grid, which
 * a new VideoCardAdapter fills with that group's cards. A click in a nested grid is turned into an
 * index over all recordings in list order by adding the sizes of the earlier groups. One spacing
 * value, worked out from the orientation, sets each row's left margin and is passed to the card
 * adapter for its vertical margins.
 */
package com.galtedex.play2.ui.playback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord;
import com.talberel.videoplaybacktimeruler.dialog.OnItemClickListener;
import com.ralrevel.play.R;
import com.galtedex.core.utils.UIUtils;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private int verticalSpace;
    private VideoCardAdapter mAdapter;
    List<SameHourVideoRecord> mDataList;
    private OnItemClickListener mItemListener;
    private RecordBitmapProducer bitmapProducer;

    private boolean isLandscape;

    public VideoAdapter(Context context, List<SameHourVideoRecord> videoRecordBeanList, boolean isLandscape, OnItemClickListener listener, RecordBitmapProducer recordBitmapProducer) {
        mDataList = videoRecordBeanList;
        mItemListener = listener;
        this.bitmapProducer = recordBitmapProducer;

        this.isLandscape = isLandscape;
        // Landscape uses a fixed 16 dp. Portrait spreads the width left over after 330 dp across
        // four gaps: a 1080 px width with 990 px from dp2px gives (1080 - 990) / 4 = 22.5, which
        // the cast below cuts to 22.
        float h = isLandscape
                ? UIUtils.dp2px(context, 16.0F)
                : (UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 330)) / 4.0F;
        verticalSpace = (int) h;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playback_records, parent, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(verticalSpace, 0, 0, 0);
        inflate.setLayoutParams(params);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(mDataList.get(position).getHour());
        // A new card adapter is built on every bind, and mAdapter keeps only the most recent one.
        mAdapter = new VideoCardAdapter(mDataList.get(position).getData(), verticalSpace, this.bitmapProducer);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.textView.getContext(), isLandscape ? 2 : 3));
        // 前面各小时的录像总数，作为本组点击下标的偏移
        int indexPre = 0;
        // With groups of 3 and 5 cards, row 1 gets offset 3, so its second card reports 3 + 1 = 4.
        for (int i = 0; i < position; i++) {
            indexPre += mDataList.get(i).getData().size();
        }
        mAdapter.setOnItemClickListener(indexPre, mItemListener);
        holder.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void refreshPlayIndex(List<SameHourVideoRecord> list) {
        mDataList = list;
        // Swaps in the new list by reference. It refreshes only once some row has been bound,
        // which a non-null mAdapter marks, and it notifies changes, not insertions or removals,
        // over the new list's length.
        if (mAdapter != null)
            notifyItemRangeChanged(0, list.size());
    }

    public void setData(List<SameHourVideoRecord> list) {
        // Clears and refills the held list in place; after the constructor this is the caller's
        // list object, so the caller sees the change too.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * View Holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private final RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.timeText);
            recyclerView = view.findViewById(R.id.videoCardRv);
        }
    }
}
