/*
 * Callback for a record tap, given its index across all hour groups.
 */
package com.talberel.videoplaybacktimeruler.dialog;

public interface OnItemClickListener {

  void onItemClick(int index);
}
