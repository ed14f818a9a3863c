// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central:
// called when a pull down past the threshold ends.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
