package com.chad.library.adapter.base2.fullspan

/**
 * Marks an adapter whose rows take the full span of a grid.
 */
interface FullSpanAdapterType
