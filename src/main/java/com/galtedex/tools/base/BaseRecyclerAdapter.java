/*
 * Base RecyclerView adapter that hands holder creation and binding to subclasses through
 * onCreateGeneralHolder and onBindGeneralHolder. After binding, it plays a scroll-in animation for
 * any position higher than every position animated so far. Views bound again at or below that mark
 * get their transforms reset instead, so a reused view starts untransformed. Subclasses can change
 * the animation by overriding getAnimators, getDuration and getInterpolator, or switch it off with
 * needItemScrollAnim. The adapter also stores click and long-click listeners for subclasses to
 * call, and BaseViewHolder caches child view lookups.
 */
package com.galtedex.tools.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    protected LayoutInflater mInflater;

    protected OnRecyclerItemClickListener mClickListener;
    protected OnRecyclerItemLongClickListener mLongClickListener;
    /**
     * Both listener setters overwrite this field, so the click and long-click listeners share
     * whichever id was passed last.
     */
    protected int mBindRecyclerId;
    /**
     * Animation length in milliseconds, returned by getDuration.
     */
    private int mDefaultDuration = 300;
    private Interpolator mDefaultInterpolator = new LinearInterpolator();
    // Highest position that has already played its scroll-in animation
    private int mLastPosition = -1;

    protected abstract BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType);
    protected abstract void onBindGeneralHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateGeneralHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what onCreateGeneralHolder
        // builds. Binding runs before the animation so the view shows its data while it moves.
        onBindGeneralHolder((BaseViewHolder) holder, position);
        if (needItemScrollAnim()) {
            // Example: scrolling down through positions 0 to 5 animates each one and leaves
            // mLastPosition at 5. Scrolling back to position 3 takes the else branch, since 3 is
            // not above 5. This class only ever raises mLastPosition, never lowers it.
            if (position > mLastPosition) {
                for (Animator animator : getAnimators(holder.itemView)) {
                    animator.setDuration(getDuration()).start();
                    animator.setInterpolator(getInterpolator());
                }
                mLastPosition = position;
            } else {
                clear(holder.itemView);
            }
        }
    }

    public void setOnRecyclerItemClickListener(int recyclerViewId, OnRecyclerItemClickListener listener) {
        mBindRecyclerId = recyclerViewId;
        mClickListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(int recyclerViewId, OnRecyclerItemLongClickListener listener) {
        mBindRecyclerId = recyclerViewId;
        mLongClickListener = listener;
    }

    /**
     * The default slides the item from its measured height below its resting place up to 0. If the
     * view has not been measured yet, its height is 0 and the item does not move.
     */
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

    protected Interpolator getInterpolator() {
        return mDefaultInterpolator;
    }

    protected int getDuration() {
        return mDefaultDuration;
    }

    /**
     * Puts back every transform an animation might have changed, with the pivot at the view's
     * centre.
     */
    private void clear(View v) {
        v.setAlpha(1);
        v.setScaleY(1);
        v.setScaleX(1);
        v.setTranslationY(0);
        v.setTranslationX(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
        v.setPivotY(v.getMeasuredHeight() / 2);
        v.setPivotX(v.getMeasuredWidth() / 2);
        v.animate().setInterpolator(null).setStartDelay(0);
    }

    /**
     * Return false to skip both the scroll-in animation and the reset in onBindViewHolder.
     */
    protected boolean needItemScrollAnim(){
        return true;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private View mConvertView;
        private SparseArray<View> mChildViews;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mChildViews = new SparseArray<>();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int viewId) {
            // A lookup that finds nothing stores null, so SparseArray.get returns null again and
            // the search is repeated on the next call.
            View view = mChildViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mChildViews.put(viewId, view);
            }
            // The unchecked cast only fails at the caller, with a ClassCastException, if T does
            // not match the view's real type.
            return (T) view;
        }

        public View getConvertView() {
            return mConvertView;
        }

    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int recyclerViewId, int position);
    }

    public interface OnRecyclerItemLongClickListener {
        void onRecyclerItemLongClick(int recyclerViewId, int position);
    }

}
