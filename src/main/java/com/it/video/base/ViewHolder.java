/*
 * RecyclerView holder that keeps its item view and caches child views by id, so repeated lookups
 * skip findViewById.
 */
package com.it.video.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private SparseArray<View> views;
    private Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, ViewGroup container, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, container, false);
        return new ViewHolder(context, itemView);
    }

    public <T extends View> T getView(int viewId) {
        // A missing id caches null, which reads as absent, so it is searched again on the next
        // call. The caller's target type must match the view, or the cast fails where the result
        // is used.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
