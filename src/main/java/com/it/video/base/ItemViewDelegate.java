/*
 * Contract for one item type: its layout, which items it claims, and how it binds.
 */
package com.it.video.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
