// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central:
// called when a pull up past the threshold ends at the list's end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
