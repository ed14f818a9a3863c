/*
 * RecyclerView adapter that hands each item's view type, layout and binding to an
 * ItemViewDelegateManager. RecyclerView asks getItemViewType for each position. onCreateViewHolder
 * looks up that type's delegate, inflates its layout and wires the click listeners.
 * onBindViewHolder passes the item through bindData and convert to the matching delegate.
 * Delegates must be added before the list is shown, and the data list is kept as given, not
 * copied.
 */
package com.it.video.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> datas;
    protected ItemViewDelegateManager delegatesManager;
    protected OnItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns this package's ViewHolder.
        bindData((ViewHolder) holder, position);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        delegatesManager = new ItemViewDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasDelegates()) {
            // With no delegates, the default view type from the base adapter is returned.
            return super.getItemViewType(position);
        }
        return delegatesManager.getItemViewType(datas.get(position), position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // When delegates exist, viewType is a key that getItemViewType returned, so a delegate is
        // registered for it.
        ItemViewDelegate itemViewDelegate = delegatesManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.create(context, parent, layoutId);
        onViewHolderCreated(holder, holder.getItemView());
        setItemListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Empty hook, called once for each new holder before its listeners are set, so subclasses can
     * adjust the item view.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    public void convert(ViewHolder holder, T t) {
        // Delegates receive holder.getAdapterPosition(), not the position that bindData was given.
        delegatesManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Subclasses return false for a view type to leave its item views without click and long-click
     * listeners.
     */
    protected boolean isClickEnabled(int viewType) {
        return true;
    }

    protected void setItemListeners(ViewGroup parent, final ViewHolder holder, int viewType) {
        if (!isClickEnabled(viewType)) {
            return;
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it follows inserts and removals made
                    // after the holder was bound.
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return onItemClickListener.onItemLongClick(v, holder, position);
                }
                // Returning false when no listener is set leaves the long press unconsumed.
                return false;
            }
        });
    }

    public void bindData(ViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Returns this so adds can be chained.
     */
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegatesManager.addDelegate(itemViewDelegate);
        return this;
    }

    protected boolean hasDelegates() {
        return delegatesManager.getItemViewDelegateCount() > 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
