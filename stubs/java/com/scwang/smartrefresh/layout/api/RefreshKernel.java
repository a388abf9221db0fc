// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshKernel (the handle a header is given; the app calls none of its members).
package com.scwang.smartrefresh.layout.api;

/** The layout's side handed to a header in onInitialized. */
public interface RefreshKernel {
}
