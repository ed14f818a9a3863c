// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central:
// the refresh layout's interface, only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Ends the refresh state after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more state after delayed ms. */
    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
