package com.it.video.base;

import android.support.v4.g.m;

public class ItemViewDelegateManager<T> {
    m<ItemViewDelegate<T>> delegates = new m<>();

    public int getItemViewDelegateCount() {
        return delegates.b();
    }

    /**
     * The view type is delegates.b() taken before the insert. A null delegate is skipped and adds
     * nothing.
     */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = delegates.b();
        if (delegate != null) {
            delegates.b(viewType, delegate);
        }
        return this;
    }

    /**
     * Searches from the highest index down, while convert searches upward. isForViewType
     * predicates should not overlap, or type and binding can come from different delegates.
     */
    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.b();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.f(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.e(i);
            }
        }
        // Every item must be matched by some delegate.
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        int delegatesCount = delegates.b();
        for (int i = 0; i < delegatesCount; i++) {
            ItemViewDelegate<T> delegate = delegates.f(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(int viewType) {
        return delegates.a(viewType);
    }
}
