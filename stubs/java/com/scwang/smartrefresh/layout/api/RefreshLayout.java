// Stand-in for scwang SmartRefreshLayout 1.x (not served by any registry): the refresh layout handed to listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
