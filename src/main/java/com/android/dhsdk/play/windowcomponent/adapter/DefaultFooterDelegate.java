/*
 * Supplies an optional footer row for the play-window list, inflated from the layout id in
 * PlayWindowResource. It claims the position just after the data items, moved by one when a header
 * is set; e.g. 4 items with a header gives position 5. The footer is shown full width only in mode
 * 2 with at least one item, and otherwise it is hidden and sized 0x0 so it takes no space.
 * switchPlayWindowMode only changes the mode read on the next bind, so the footer must be bound
 * again before a switch shows.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.List;

public class DefaultFooterDelegate extends AdapterDelegate<List<PlayerWindowInfo>> {

    private final PlayWindowResource playWindowResource;
    private PlayWindowMode playWindowMode;

    public DefaultFooterDelegate(PlayWindowResource playWindowResource, PlayWindowMode playWindowMode) {
        this.playWindowResource = playWindowResource;
        this.playWindowMode = playWindowMode;
    }

    @Override
    protected boolean isForViewType(List<PlayerWindowInfo> items, int position) {
        // A footer layout id of 0 means no footer, so no position matches.
        return playWindowResource.getPlayWindowFooter() != 0 && position == items.size() + (playWindowResource.getPlayWindowHeader() != 0 ? 1: 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null root, so the view gets no layout params from its XML root; the null
        // checks below skip resizing while none are set.
        View view = LayoutInflater.from(parent.getContext()).inflate(playWindowResource.getPlayWindowFooter(), null);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<PlayerWindowInfo> dataList, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (dataList.size() > 0 && playWindowMode.getMode() == 2) {
            holder.itemView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(lp);
            }
        }else{
            // Hiding also shrinks the footer to 0x0, so the GONE footer leaves no gap in the list.
            holder.itemView.setVisibility(View.GONE);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.width = 0;
                lp.height = 0;
                holder.itemView.setLayoutParams(lp);
            }
        }
    }

    public void switchPlayWindowMode(PlayWindowMode playWindowMode){
        this.playWindowMode = playWindowMode;
    }
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
