// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled: Translate = it slides down with the content. */
public enum SpinnerStyle {
    /**
     * The library also has Scale, FixedBehind and FixedFront.
     */
    Translate
}
