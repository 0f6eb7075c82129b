/*
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the layout as the 1.x
 * listeners receive it. The 1.x SmartRefreshLayout implements it with the served 2.x layout's own methods.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Returns the 2.x layout here, while 1.x's RefreshLayout returns its own 1.x type for chaining
     * and has many more methods than these two.
     */
    com.scwang.smart.refresh.layout.api.RefreshLayout finishRefresh();

    com.scwang.smart.refresh.layout.api.RefreshLayout finishLoadMore();
}
