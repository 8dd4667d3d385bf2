// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp): notifies the adapter about changes inside one section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /** Adapter position of the section's first row. */
    private int start() { return adapter.getSectionPosition(section); }

    private int firstItem() { return start() + (section.hasHeader() ? 1 : 0); }

    public void notifyHeaderChanged() {
        // A section without a header does nothing here, whereas the library throws
        // IllegalStateException when asked for a header position.
        if (section.hasHeader()) adapter.notifyItemChanged(start());
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(firstItem() + positionStart, itemCount);
    }

    public void notifyAllItemsInserted() {
        adapter.notifyItemRangeInserted(firstItem(), section.getContentItemsTotal());
    }

    public void notifyAllItemsChanged() {
        adapter.notifyItemRangeChanged(firstItem(), section.getContentItemsTotal());
    }

    public void notifyAllItemsChanged(Object payload) {
        adapter.notifyItemRangeChanged(firstItem(), section.getContentItemsTotal(), payload);
    }
}
