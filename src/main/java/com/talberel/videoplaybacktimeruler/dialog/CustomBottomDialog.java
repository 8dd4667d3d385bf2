/*
 * Shows the hour-grouped record list as a dialog that slides in from the right in landscape and
 * from the bottom in portrait, each with its own layout. Set listeners through setonClickListener
 * before the dialog is first shown, because onCreate's initView passes them to the close button
 * and the adapter. refreshPlayIndex later swaps in new data.
 */
package com.talberel.videoplaybacktimeruler.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord;
import com.ralrevel.common.R;

import java.util.List;

public class CustomBottomDialog extends Dialog {
  private List<SameHourVideoRecord> mDataList;
  private View.OnClickListener mListener;
  private OnItemClickListener mItemListener;
  private VideoAdapter mAdapter;
  private RecyclerView mRecyclerView;
  private RecordBitmapProducer bitmapProducer;
  private ImageView mCloseIv;
  private boolean isLandscape;

  public CustomBottomDialog(Context context, List<SameHourVideoRecord> videoRecordBeanList, boolean isLandscape, RecordBitmapProducer bitmapProducer) {
    super(context, R.style.bottomDialog);
    mDataList = videoRecordBeanList;
    this.bitmapProducer = bitmapProducer;
    this.isLandscape = isLandscape;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before initView, since findViewById searches this layout.
    setContentView(isLandscape ? R.layout.video_list_dialog_layout_landscape : R.layout.video_list_dialog_layout);
    setWindowTheme();
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    initView();
  }

  private void initView() {
    mRecyclerView = findViewById(R.id.videoRecycler);

    // 卡片间距：横屏固定 16dp，竖屏按屏幕宽度减去卡片总宽后均分
    mAdapter = new VideoAdapter(mDataList, (int) (isLandscape ? dp2px(getContext(), 16) : (getScreenWidth(getContext()) - dp2px(getContext(), 330)) / 4F), isLandscape, mItemListener, bitmapProducer);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
    mRecyclerView.setAdapter(mAdapter);

    mCloseIv = findViewById(R.id.closeIv);
    mCloseIv.setOnClickListener(mListener);
  }

  private void setWindowTheme() {
    Window window = this.getWindow();
    //设置弹出位置
    window.setGravity(isLandscape ? Gravity.RIGHT : Gravity.BOTTOM);
    //设置弹出动画
    window.setWindowAnimations(R.style.dialogWindowAnim);
    //设置对话框大小
    window.setLayout(isLandscape ? dp2px(getContext(), 288) : ViewGroup.LayoutParams.MATCH_PARENT
      , isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setonClickListener(View.OnClickListener listener, OnItemClickListener itemClickListener) {
    mListener = listener;
    mItemListener = itemClickListener;
  }

  public int dp2px(Context context, float dp) {
    // densityDpi / 160 is the pixels-per-dp factor and the result is truncated, e.g. 16 dp at 440
    // dpi is 44 px.
    return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
  }

  /**
   * 获取屏幕宽度
   *
   * @return 屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    if (context == null) {
      return -1;
    }
    return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
  }

  public void refreshPlayIndex(List<SameHourVideoRecord> videoRecordBeanList) {
    mDataList = videoRecordBeanList;
    // Before onCreate no adapter exists, so only mDataList is replaced, and the list is built from
    // it when the dialog is created.
    if (mAdapter != null) {
      mAdapter.refreshPlayIndex(videoRecordBeanList);
      mAdapter.notifyItemRangeChanged(0, mDataList.size());
    }
  }
}
