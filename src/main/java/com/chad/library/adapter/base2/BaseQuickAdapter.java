/*
 * Bridges RecyclerView's adapter callbacks to typed hooks that subclasses implement. The final
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder either serve the
 * empty-view row or forward to the protected overloads with the item at that position. Every data
 * method works on the one items field, and the mutators send the narrowest notify call for their
 * change. They also remove or insert the empty-view row at position 0 whenever its visibility
 * flips. Click handlers are wired when a holder is created, and getRecyclerView and getContext
 * work only between attach and detach.
 */
package com.chad.library.adapter.base2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base2.util.AdapterUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List adapter: items of type T bound into holders of type VH, an optional empty view shown as the
 * single row while the list is empty, and item / item-child click listeners.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type reserved for the empty-view row. A subclass view type equal to it would make
     * onCreateViewHolder build an EmptyViewHolder for that row.
     */
    private static final int EMPTY_VIEW = 0x10000555;
    /** Payload that rebinds the empty view row without recreating it. */
    private static final int EMPTY_PAYLOAD = 0;

    /**
     * An ArrayList passed in is changed in place by set, add, remove and move. Any other list type
     * is copied into an ArrayList on the first such change.
     */
    private List<T> items;
    /** Last position shown; reset when a new list is submitted. */
    protected int mLastPosition = -1;

    private View emptyView;
    /**
     * Starts false, so setting an empty view alone shows nothing. The row needs a non-null view,
     * this flag and an empty list.
     */
    private boolean emptyViewEnable;
    /**
     * Set on attach and cleared on detach. getRecyclerView throws while it is null.
     */
    private RecyclerView recyclerView;

    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    /**
     * Keyed by child view id. Each click looks its listener up here, so removing an id stops
     * clicks on existing rows. An id added later reaches only holders created afterwards.
     */
    private final SparseArray<OnItemChildClickListener<T>> childClickListeners = new SparseArray<>();

    /**
     * Starts with an immutable empty list, which mutableItems copies into an ArrayList on the
     * first add.
     */
    public BaseQuickAdapter() {
        this(Collections.emptyList());
    }

    /**
     * Keeps the given list by reference.
     */
    public BaseQuickAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract VH onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position, T item);

    /**
     * By default the payloads are ignored and a full bind is done. Override this to apply partial
     * updates.
     */
    protected void onBindViewHolder(VH holder, int position, T item, List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    /**
     * Row count of the content. The empty-row decision still looks only at whether the list is
     * empty, not at this count.
     */
    protected int getItemCount(List<T> items) {
        return items.size();
    }

    /**
     * The default 0 puts every content row in one view type.
     */
    protected int getItemViewType(int position, List<T> list) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        // Example: with the empty view set and enabled, a list of 0 items gives 1 row. A list of 3
        // gives getItemCount(items), which is 3 by default.
        return displayEmptyView() ? 1 : getItemCount(items);
    }

    @Override
    public final int getItemViewType(int position) {
        // While the empty row shows, it is the only row, so every position reports EMPTY_VIEW.
        return displayEmptyView() ? EMPTY_VIEW : getItemViewType(position, items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty row gets a fresh MATCH_PARENT FrameLayout. The empty view itself is put into
        // it at bind time by EmptyViewHolder.show.
        if (viewType == EMPTY_VIEW) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new EmptyViewHolder(container);
        }
        VH holder = onCreateViewHolder(parent.getContext(), parent, viewType);
        // Handlers are attached only here, once per created holder. They read the adapter position
        // at click time, so a recycled holder reports its current row.
        bindViewClickListener(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind moves the current emptyView into this holder, so a view swapped by
        // setEmptyView appears on rebind.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).show(emptyView);
            return;
        }
        // getItem gives null for positions past the list, which happens if getItemCount is
        // overridden above items.size(). The subclass bind must then accept a null item.
        onBindViewHolder((VH) holder, position, getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                       @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it goes through the two-argument path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Any payload, EMPTY_PAYLOAD included, just reattaches the current empty view.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).show(emptyView);
            return;
        }
        onBindViewHolder((VH) holder, position, getItem(position), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof EmptyViewHolder) {
            AdapterUtilsKt.asStaggeredGridFullSpan(holder);
        }
    }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to a position. That, or a listener
                // cleared since the holder was created, drops the click.
                if (position == RecyclerView.NO_POSITION || onItemClickListener == null) return;
                onItemClickListener.onClick(this, v, position);
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemLongClickListener == null) return false;
                // The listener's result decides whether the long click is consumed. Dropped long
                // clicks return false, so they are not consumed.
                return onItemLongClickListener.onLongClick(this, v, position);
            });
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            int id = childClickListeners.keyAt(i);
            // Ids missing from this holder's layout are skipped, so one id map can serve several
            // view types.
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // Read again at click time, so removeOnItemChildClickListener also stops clicks on
                // rows already created.
                OnItemChildClickListener<T> listener = childClickListeners.get(id);
                if (position == RecyclerView.NO_POSITION || listener == null) return;
                listener.onItemClick(this, v, position);
            });
        }
    }

    // ---- data ----

    @NonNull
    public List<T> getItems() {
        // Returns the live list, not a copy. Changing it directly sends no notify calls.
        return items;
    }

    public void setItems(@NonNull List<T> items) {
        // Replaces the list with no notify call and no empty-view check, unlike submitList. The
        // caller must notify the adapter itself.
        this.items = items;
    }

    /** The list itself when it can be changed, else a changeable copy that replaces it. */
    private List<T> mutableItems() {
        // A non-ArrayList, such as Collections.emptyList() or Arrays.asList, may reject add or
        // remove, so it is copied once. After that, the same ArrayList is changed in place.
        if (!(items instanceof ArrayList)) {
            items = new ArrayList<>(items);
        }
        return items;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void submitList(@Nullable List<T> list) {
        // The same instance counts as no change. Resubmitting a list that was mutated in place
        // does nothing, so pass a new list.
        if (list == items) return;
        mLastPosition = -1;
        // A null list is treated as an empty list.
        List<T> newList = list == null ? Collections.emptyList() : list;
        // Empty-row visibility is compared before and after the swap, to pick notify calls that
        // fit the row count RecyclerView last saw.
        boolean oldDisplayEmpty = displayEmptyView();
        boolean newDisplayEmpty = displayEmptyView(newList);
        // The empty row leaves: items is swapped, row 0 is removed and the new rows are inserted.
        // For example, 0 to 4 items sends remove(0) and then insertRange(0, 4).
        if (oldDisplayEmpty && !newDisplayEmpty) {
            items = newList;
            notifyItemRemoved(0);
            notifyItemRangeInserted(0, newList.size());
        } else if (newDisplayEmpty && !oldDisplayEmpty) {
            notifyItemRangeRemoved(0, items.size());
            items = newList;
            notifyItemInserted(0);
        } else if (oldDisplayEmpty) {
            items = newList;
            notifyItemChanged(0, EMPTY_PAYLOAD);
        } else {
            // Both lists have content. No diff is computed, so every row is rebound.
            items = newList;
            notifyDataSetChanged();
        }
    }

    public void set(int position, T data) {
        // Only existing positions, 0 to size-1, can be replaced.
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException("position: " + position + ". size:" + items.size());
        }
        mutableItems().set(position, data);
        notifyItemChanged(position);
    }

    public void add(T data) {
        // A showing empty row is removed first, so the row count goes 1, then 0, then 1, with the
        // new item at row 0.
        if (displayEmptyView()) notifyItemRemoved(0);
        mutableItems().add(data);
        // Index read after the add: a list of 3 becomes 4 and row 3 is inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void add(int position, T data) {
        // position may equal size, which appends.
        if (position < 0 || position > items.size()) {
            throw new IndexOutOfBoundsException("position: " + position + ". size:" + items.size());
        }
        if (displayEmptyView()) notifyItemRemoved(0);
        mutableItems().add(position, data);
        notifyItemInserted(position);
    }

    public void addAll(Collection<T> collection) {
        // An empty collection returns early, so the empty row is not removed with nothing to
        // replace it.
        if (collection.isEmpty()) return;
        if (displayEmptyView()) notifyItemRemoved(0);
        // The size before adding is where the new range starts: 5 items plus 3 more inserts rows 5
        // to 7.
        int oldSize = items.size();
        mutableItems().addAll(collection);
        notifyItemRangeInserted(oldSize, collection.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException("position: " + position + ". size:" + items.size());
        }
        mutableItems().remove(position);
        notifyItemRemoved(position);
        // Removing the last item brings the empty row back at row 0 when the empty view is set and
        // enabled.
        if (displayEmptyView()) notifyItemInserted(0);
    }

    public void remove(T data) {
        // Only the first item that equals data is removed.
        int index = items.indexOf(data);
        if (index == -1) return;
        removeAt(index);
    }

    public void move(int fromPosition, int toPosition) {
        // Out-of-range positions are ignored silently, while set, add and removeAt throw.
        if (fromPosition < 0 || fromPosition >= items.size()
                || toPosition < 0 || toPosition >= items.size()) return;
        // Removing and then inserting shifts the items between the two positions. Moving 0 to 2 in
        // [A,B,C] gives [B,C,A].
        T e = mutableItems().remove(fromPosition);
        items.add(toPosition, e);
        notifyItemMoved(fromPosition, toPosition);
    }

    // ---- empty view ----

    @Nullable
    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(@Nullable View view) {
        // Visibility is captured before the change so notifyEmptyViewChange can compare.
        boolean oldDisplay = displayEmptyView();
        emptyView = view;
        notifyEmptyViewChange(oldDisplay);
    }

    public void setEmptyViewLayout(Context context, @LayoutRes int layoutResId) {
        // A spare FrameLayout supplies layout params for inflating without attaching. The view
        // later joins the holder's own frame at bind.
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false));
    }

    public boolean isEmptyViewEnable() {
        return emptyViewEnable;
    }

    public void setEmptyViewEnable(boolean enable) {
        boolean oldDisplay = displayEmptyView();
        emptyViewEnable = enable;
        notifyEmptyViewChange(oldDisplay);
    }

    /**
     * Each visibility change maps to one notify. Shown to hidden removes row 0, hidden to shown
     * inserts it, shown to shown rebinds it with EMPTY_PAYLOAD, and hidden to hidden sends
     * nothing.
     */
    private void notifyEmptyViewChange(boolean oldDisplay) {
        boolean newDisplay = displayEmptyView();
        if (oldDisplay && !newDisplay) {
            notifyItemRemoved(0);
        } else if (newDisplay && !oldDisplay) {
            notifyItemInserted(0);
        } else if (oldDisplay) {
            notifyItemChanged(0, EMPTY_PAYLOAD);
        }
    }

    public boolean displayEmptyView() {
        return displayEmptyView(items);
    }

    /** Whether the empty view would be the only row for this list. */
    public boolean displayEmptyView(List<T> list) {
        // emptyViewEnable defaults to false, so both setEmptyView and setEmptyViewEnable(true) are
        // needed.
        if (emptyView == null || !emptyViewEnable) return false;
        return list.isEmpty();
    }

    // ---- attachment ----

    @NonNull
    public RecyclerView getRecyclerView() {
        // Valid only while attached, because onDetachedFromRecyclerView clears the field.
        if (recyclerView == null) {
            throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
        }
        return recyclerView;
    }

    @NonNull
    public Context getContext() {
        return getRecyclerView().getContext();
    }

    // ---- listeners ----

    public BaseQuickAdapter<T, VH> setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        // Rows created while this was null get no click handler. Rows created with a listener read
        // this field at each click, so replacing or clearing it reaches them.
        onItemClickListener = listener;
        return this;
    }

    @Nullable
    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public BaseQuickAdapter<T, VH> setOnItemLongClickListener(@Nullable OnItemLongClickListener<T> listener) {
        // Same rule as setOnItemClickListener: rows created while this was null get no long-click
        // handler.
        onItemLongClickListener = listener;
        return this;
    }

    public BaseQuickAdapter<T, VH> addOnItemChildClickListener(@IdRes int id,
                                                               @NonNull OnItemChildClickListener<T> listener) {
        // One listener per id; putting the same id again replaces the earlier listener.
        childClickListeners.put(id, listener);
        return this;
    }

    public BaseQuickAdapter<T, VH> removeOnItemChildClickListener(@IdRes int id) {
        childClickListeners.remove(id);
        return this;
    }

    public interface OnItemClickListener<T> {
        void onClick(@NonNull BaseQuickAdapter<T, ?> adapter, @NonNull View view, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onLongClick(@NonNull BaseQuickAdapter<T, ?> adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemClick(@NonNull BaseQuickAdapter<T, ?> adapter, @NonNull View view, int position);
    }

    /** Holds the empty view; the view moves into this holder's frame when bound. */
    private static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(@NonNull FrameLayout itemView) {
            super(itemView);
        }

        void show(@Nullable View view) {
            // The cast holds because EmptyViewHolder is only built with a FrameLayout.
            FrameLayout container = (FrameLayout) itemView;
            // A null view empties the frame, leaving a blank row.
            if (view == null) {
                container.removeAllViews();
                return;
            }
            // The view is already in this frame, so there is nothing to do.
            if (view.getParent() == container) return;
            // A View can have only one parent, so it is detached from its old parent, such as
            // another holder's frame, before being added here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }
}
