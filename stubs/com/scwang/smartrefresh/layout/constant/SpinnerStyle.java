// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how the header moves; Translate (the one used)
// moves it down together with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
