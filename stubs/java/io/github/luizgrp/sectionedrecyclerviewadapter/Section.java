// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp): one section (optional header + items) of a SectionedRecyclerViewAdapter.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Section {
    private boolean visible = true;
    private final boolean hasHeader;
    final Integer itemResourceId;
    final Integer headerResourceId;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
        this.hasHeader = headerResourceId != null;
    }

    public final boolean isVisible() { return visible; }

    public final void setVisible(boolean visible) { this.visible = visible; }

    public final boolean hasHeader() { return hasHeader; }

    /** Rows this section takes in the adapter: 0 when hidden, else header (if any) plus items. */
    public final int getSectionItemsTotal() {
        // Unlike the library, no footer row is counted, and no loading, failed or empty state
        // replaces the items.
        return visible ? (hasHeader ? 1 : 0) + getContentItemsTotal() : 0;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {}
}
