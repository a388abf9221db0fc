// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState.
package com.scwang.smartrefresh.layout.constant;

/** States of the pull-down header, in the order a refresh goes through them. */
public enum RefreshState {
    /**
     * The library's enum has more states, such as Loading.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
