/*
 * Single-layout adapter on top of MultiItemTypeAdapter. It registers one delegate that claims
 * every item with layoutId and forwards binding to the subclass convert. Every item therefore gets
 * view type 0, and setData and addData refresh the whole list.
 */
package com.it.video.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context context;
    protected int layoutId;
    protected List<T> dataList = new ArrayList<>();
    protected LayoutInflater inflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // The same list object is also given to super, so changes made through dataList are what
        // binding reads.
        this.dataList = datas;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public void setData(List<T> articles) {
        // articles must be a different list from dataList, because it is cleared first and would
        // leave nothing to copy.
        dataList.clear();
        dataList.addAll(articles);
        notifyDataSetChanged();
    }

    public void addData(List<T> articles) {
        dataList.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getDatas() {
        return dataList;
    }
}
