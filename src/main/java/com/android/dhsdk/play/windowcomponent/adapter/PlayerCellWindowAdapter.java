/*
 * Lays out the play window list as an optional header, one cell per window info, and an optional
 * footer. It then routes creation, binding and holder lifecycle calls to a handler by view type.
 * The header and footer exist only when the resource's layout id for them is non-zero, and that id
 * is read again on every call rather than cached. Cell positions are shifted down by one when a
 * header exists, so the cell delegate always receives an index into the window info list.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of the play window's RecyclerView: an optional header (the resource's header layout),
 * one cell window per window info, and an optional footer. Cells are created and bound by
 * {@link DefaultCellWindowDelegate}, the footer by {@link DefaultFooterDelegate}.
 */
public class PlayerCellWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CELL = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The caller's own list is kept, so a change to it reaches getItemCount at once and needs a
     * notify call for RecyclerView to stay in step.
     */
    private final List<PlayerWindowInfo> playerWindowInfoList;
    private final PlayWindowResource resource;
    private final DefaultCellWindowDelegate cellWindowDelegate = new DefaultCellWindowDelegate();
    private final DefaultFooterDelegate footerDelegate;

    public PlayerCellWindowAdapter(Context context,
                                   List<PlayerWindowInfo> playerWindowInfoList,
                                   PlayWindowResource resource,
                                   IPlayGlobalConfigGet configGet,
                                   IMediaPlayInner mediaPlay,
                                   IPlayWindowInner windowInner,
                                   IWindowEvent windowEvent,
                                   WindowGestureManager windowGestureManager,
                                   PlayWindowMode playWindowMode) {
        this.playerWindowInfoList = playerWindowInfoList;
        this.resource = resource;
        // The cell delegate is created with its field and receives all of its collaborators here,
        // once per adapter.
        cellWindowDelegate.init(context, resource, configGet, mediaPlay, windowInner, windowEvent, windowGestureManager, playWindowMode);
        footerDelegate = new DefaultFooterDelegate(resource, playWindowMode);
    }

    public boolean hasHeader() {
        return resource.getPlayWindowHeader() != 0;
    }

    private boolean hasFooter() {
        return resource.getPlayWindowFooter() != 0;
    }

    /**
     * Passes the new mode to the cell delegate and the footer delegate. The header takes no mode.
     */
    public void switchPlayWindowMode(PlayWindowMode mode) {
        cellWindowDelegate.switchPlayWindowMode(mode);
        footerDelegate.switchPlayWindowMode(mode);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so when it exists position 0 is never offered to the footer
        // delegate or treated as a cell. After that, the footer delegate claims its position from
        // the list, and every other position is a cell.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        if (footerDelegate.isForViewType(playerWindowInfoList, position)) {
            return TYPE_FOOTER;
        }
        return TYPE_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header has no data to bind, so an anonymous holder just wraps the inflated view.
            // Passing false for attachToRoot leaves adding the view to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(resource.getPlayWindowHeader(), parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            return footerDelegate.onCreateViewHolder(parent);
        }
        return cellWindowDelegate.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind goes through the payload overload with an empty list, so both bind paths
        // share one routing.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Routing uses the holder's own view type. A header holder matches neither branch and gets
        // no binding.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            footerDelegate.onBindViewHolder(playerWindowInfoList, position, holder, payloads);
        } else if (viewType == TYPE_CELL) {
            // Worked example: with a header, adapter position 3 becomes list index 2. Without a
            // header, it stays 3.
            cellWindowDelegate.onBindViewHolder(playerWindowInfoList, hasHeader() ? position - 1 : position, holder, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // Worked example: 4 window infos with both header and footer ids set give 6 items. With
        // neither id set, they give 4.
        return playerWindowInfoList.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only cell holders reach the delegate on recycle, attach and detach. Header and footer
        // holders get no such calls.
        if (holder.getItemViewType() == TYPE_CELL) {
            cellWindowDelegate.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == TYPE_CELL) {
            cellWindowDelegate.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == TYPE_CELL) {
            cellWindowDelegate.onViewDetachedFromWindow(holder);
        }
    }
}
