// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central:
// a layout around one scrolling child that turns a vertical pull at the child's top into a refresh
// and at its end into a load-more. The content is not moved while pulling.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    /** Distance a pull must cover to fire, 60dp. */
    private final float threshold;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private int pull = PULL_NONE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Takes the gesture over only once it is a pull this layout can act on. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullOf(ev.getY() - downY);
                break;
            default:
                break;
        }
        return pull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down: keep the gesture to watch for a pull.
                downY = ev.getY();
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE) {
                    pull = pullOf(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == PULL_DOWN && dy >= threshold && !refreshing) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull == PULL_UP && -dy >= threshold && !loading) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    /** The kind of pull a move of dy makes, or PULL_NONE when it is not one this layout handles. */
    private int pullOf(float dy) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && refreshListener != null && !refreshing
                && (child == null || !child.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (-dy > touchSlop && loadMoreListener != null && !loading
                && (child == null || !child.canScrollVertically(1))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }
}
