// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp): the layouts of a section's header and items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Unlike the library, no footer, loading, failed or empty layouts can be set.
     */
    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder itemResourceId(int id) { this.itemResourceId = id; return this; }

        public Builder headerResourceId(int id) { this.headerResourceId = id; return this; }

        public SectionParameters build() { return new SectionParameters(this); }
    }
}
