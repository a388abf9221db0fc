// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (the members the app uses).
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its header and listeners see it. */
public interface RefreshLayout {
    /** Runs the refresh listener after {@code delayed} ms, opening the header. */
    boolean autoRefresh(int delayed);

    /** Ends the running refresh: the header shows its result, then closes. */
    RefreshLayout finishRefresh();
}
