// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp): a RecyclerView adapter made of sections, each with an optional header and its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * Only the header and loaded-item types exist here. The library also has footer, loading,
     * failed and empty types, so the raw view types from getItemViewType differ from the
     * library's. For example, here the item rows of the section with key 2 get type 2 * 3 + 2 = 8.
     */
    private static final int VIEW_TYPE_QTY = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** viewType / VIEW_TYPE_QTY -> section, fixed per section for its lifetime in the adapter. */
    private final Map<Integer, Section> typeSections = new LinkedHashMap<>();
    private final Map<Section, Integer> sectionTypes = new LinkedHashMap<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        register(section);
    }

    public void addSection(int index, String tag, Section section) {
        LinkedHashMap<String, Section> copy = new LinkedHashMap<>(sections);
        sections.clear();
        int i = 0;
        for (Map.Entry<String, Section> e : copy.entrySet()) {
            if (i++ == index) sections.put(tag, section);
            sections.put(e.getKey(), e.getValue());
        }
        if (!sections.containsKey(tag)) sections.put(tag, section);
        register(section);
    }

    private void register(Section section) {
        if (sectionTypes.containsKey(section)) return;
        int key = typeSections.size();
        typeSections.put(key, section);
        sectionTypes.put(section, key);
    }

    public void removeAllSections() {
        sections.clear();
        typeSections.clear();
        sectionTypes.clear();
    }

    public Section getSection(String tag) { return sections.get(tag); }

    public Section getSection(int index) { return new ArrayList<>(sections.values()).get(index); }

    public int getSectionCount() { return sections.size(); }

    public Map<String, Section> getCopyOfSectionsMap() { return new LinkedHashMap<>(sections); }

    public SectionAdapter getAdapterForSection(Section section) { return new SectionAdapter(this, section); }

    /** Adapter position of the first row of section. */
    int getSectionPosition(Section section) {
        int pos = 0;
        for (Section s : sections.values()) {
            if (s == section) return pos;
            pos += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Invalid section");
    }

    public Section getSectionForPosition(int position) {
        int pos = 0;
        for (Section s : sections.values()) {
            int total = s.getSectionItemsTotal();
            if (position < pos + total) return s;
            pos += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** Index of the item at position inside its section (header rows are not counted). */
    public int getPositionInSection(int position) {
        Section s = getSectionForPosition(position);
        return position - getSectionPosition(s) - (s.hasHeader() ? 1 : 0);
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED for the row at position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections.values()) count += s.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = getSectionForPosition(position);
        boolean header = s.hasHeader() && position == getSectionPosition(s);
        return sectionTypes.get(s) * VIEW_TYPE_QTY + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section s = typeSections.get(viewType / VIEW_TYPE_QTY);
        boolean header = viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER;
        int layout = header ? s.headerResourceId : s.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? s.getHeaderViewHolder(view) : s.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section s = getSectionForPosition(position);
        if (getSectionItemViewType(position) == VIEW_TYPE_HEADER) s.onBindHeaderViewHolder(holder);
        else s.onBindItemViewHolder(holder, getPositionInSection(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Section s = getSectionForPosition(position);
        if (getSectionItemViewType(position) == VIEW_TYPE_HEADER) s.onBindHeaderViewHolder(holder);
        else s.onBindItemViewHolder(holder, getPositionInSection(position), payloads);
    }
}
